/*
 * Runs the model's detail and like requests and routes each outcome to the view. Each subscription
 * is passed to addDisposable. Transport failures and responses that isSuccess rejects both go to
 * the view's onError.
 */
package com.jalrelor.people.school.techonology.detail;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.school.techonology.detail.bean.TechonologyDetailBean;

import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class TechonologyDetailPresenter extends BasePresenter<TechonologyDetailContract.TechonologyDetailView, TechonologyDetailModelImpl> implements TechonologyDetailContract.TechonologyDetailPresenterContract {

    @Override
    protected TechonologyDetailModelImpl createModel() {
        return new TechonologyDetailModelImpl();
    }

    @Override
    public void loadDetail(long detailId) {
        getModel().loadDetail(detailId).subscribe(new DefaultApiObserver<BaseResp<TechonologyDetailBean>>() {
            @Override
            public void onFailure(ApiException error) {
                super.onFailure(error);
                getView().onError(error.msg);
            }

            @Override
            public void onNext(BaseResp<TechonologyDetailBean> response) {
                // Loading is dismissed before the success check, so it is cleared on both
                // branches.
                getView().dismissLoading();
                if (isSuccess(response)) {
                    try {
                        getView().showDetail(response.data);
                    } catch (UnsupportedEncodingException e) {
                        // The encoding exception declared by showDetail is only printed and never
                        // reported to onError.
                        e.printStackTrace();
                    }
                } else {
                    getView().onError(response.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }
        });
    }

    @Override
    public void submitLike(String url, Map<String, String> params) {
        getModel().submitLike(url, params).subscribe(new DefaultApiObserver<BaseResp>() {
            @Override
            public void onFailure(ApiException error) {
                super.onFailure(error);
                getView().onError(error.msg);
            }

            @Override
            public void onNext(BaseResp response) {
                // Only successful responses reach onLikeResult, which then checks resp.data
                // itself. Unlike loadDetail, loading is not dismissed here, because onLikeResult
                // and onError both do it.
                if (isSuccess(response)) {
                    getView().onLikeResult(response);
                } else {
                    getView().onError(response.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }
        });
    }

}
