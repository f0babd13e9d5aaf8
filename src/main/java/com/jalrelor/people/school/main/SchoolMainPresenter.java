/*
 * Runs the two school home requests and routes their outcomes to the view. loadBanner dismisses
 * loading on every outcome and reports anything other than a successful, non-empty banner list
 * through showBannerError. checkVideoAuth passes a successful response whole to handleVideoAuth,
 * and it shows a toast for an unsuccessful response or a failed call. Each subscription is
 * registered with addDisposable.
 */
package com.jalrelor.people.school.main;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.been.CodeBean;
import com.jalrelor.people.school.main.bean.SchoolMainBannerBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SchoolMainPresenter extends BasePresenter<SchoolMainContract.View2, SchoolMainModelImpl> implements SchoolMainContract.Presenter {
    @Override
    protected SchoolMainModelImpl createModel() {
        return new SchoolMainModelImpl();
    }

    @Override
    public void loadBanner() {
        getModel().fetchBannerList()
                .subscribe(new DefaultApiObserver<BaseResp<List<SchoolMainBannerBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getView().dismissLoading();
                        getView().showBannerError(e.msg);
                    }

                    @Override
                    public void onNext(BaseResp<List<SchoolMainBannerBean>> resp) {
                        getView().dismissLoading();
                        if (isSuccessWithData(resp)) {
                            // A successful response with an empty list falls through to
                            // showBannerError with the response's message, so the banner is hidden
                            // rather than shown blank.
                            if (!resp.data.isEmpty()) {
                                getView().showBanner(resp.data);
                                return;
                            }
                        }
                        getView().showBannerError(resp.msg);
                    }
                });
    }

    @Override
    public void checkVideoAuth() {
        getModel().fetchVideoAuthCodes().subscribe(new DefaultApiObserver<BaseResp<List<CodeBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                // A failed call gets the same toast as an unsuccessful response, and
                // handleVideoAuth is not called.
                ToastUtils.showGrayIfNotEmpty("敬请期待");
                getView().dismissLoading();
            }

            @Override
            public void onNext(BaseResp<List<CodeBean>> resp) {
                // Only isSuccess is checked here. A null or empty data list is left for
                // handleVideoAuth, which turns it into a toast.
                if (isSuccess(resp)) {
                    //请求成功
                    getView().handleVideoAuth(resp);
                } else {
                    ToastUtils.showGrayIfNotEmpty("敬请期待");
                }
                // Dismissal follows either branch, so the indicator shown on the video tap is
                // cleared whatever the server answers.
                getView().dismissLoading();
            }
        });
    }
}
