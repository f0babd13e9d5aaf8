/*
 * Loads the video list from VideoListRepository and sends the outcome to the view. Successful
 * responses go to showVideoList; unsuccessful responses and transport failures both go to onError
 * with their message.
 */
package com.jalrelor.people.school.video.videolist;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.school.video.videolist.bean.SchoolVideoBean;

import io.reactivex.disposables.Disposable;

public class VideoListPresenterImpl extends BasePresenter<SchoolVideoListContract.VideoListView,VideoListRepository> implements SchoolVideoListContract.VideoListPresenter {
    @Override
    protected VideoListRepository createModel() {
        return new VideoListRepository();
    }

    @Override
    public void loadVideoList() {
        getModel().fetchVideoList().subscribe(new DefaultApiObserver<BaseResp<SchoolVideoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<SchoolVideoBean> videoListBeanBaseResp) {
                // isSuccess judges the delivered response body, so a response that arrives but
                // fails the check still reaches onError with its msg. On success, data may be
                // null, and showVideoList ignores null.
                if(isSuccess(videoListBeanBaseResp)) {
                    getView().showVideoList(videoListBeanBaseResp.data);
                }else {
                    getView().onError(videoListBeanBaseResp.msg);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().onError(e.msg);
            }
        });
    }
}
