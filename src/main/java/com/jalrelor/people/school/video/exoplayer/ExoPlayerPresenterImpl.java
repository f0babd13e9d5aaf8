package com.jalrelor.people.school.video.exoplayer;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.utils.LogUtils;

import io.reactivex.disposables.Disposable;

/**
 * Requests video detail from the model and only logs the outcome. A successful response is logged
 * as it is, and an unsuccessful one is logged with a fixed prefix and the video id. No result
 * reaches the view. The subscription's Disposable is registered with the base presenter.
 */
public class ExoPlayerPresenterImpl extends BasePresenter<ExoPlayerContract.ExoPlayerView, ExoPlayerModelImpl> implements ExoPlayerContract.ExoPlayerPresenter {

    @Override
    public void fetchVideoDetail(final long videoId) {
        getModel()
                .fetchVideoDetail(videoId)
                .subscribe(new DefaultApiObserver<BaseResp>() {
                    // onFailure is not overridden, so transport errors get only
                    // DefaultApiObserver's own handling.
                    @Override
                    public void onNext(BaseResp responseData) {
                        if (isSuccess(responseData)) {
                            LogUtils.logError(responseData.toString());
                        } else {
                            LogUtils.logError("video_classroom/showDetails" + videoId + "----" + responseData.toString());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                });
    }

    @Override
    protected ExoPlayerModelImpl createModel() {
        return new ExoPlayerModelImpl();
    }
}
