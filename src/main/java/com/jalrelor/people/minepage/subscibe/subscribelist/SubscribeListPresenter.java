/*
 * Passes list requests from SubscribeListActivity to SubscribeListModel and routes every outcome
 * back to the view. A response that passes isSuccess goes to showSubscribeList, while an
 * unsuccessful response or a transport failure goes to showError with its message. It keeps no
 * page state of its own; paging lives in the activity.
 */
package com.jalrelor.people.minepage.subscibe.subscribelist;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.homepage.engineeringinfo.fragment.bean.EngineerCommendBeen;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class SubscribeListPresenter extends
        BasePresenter<SubscribeListContract.View2, SubscribeListModel>
        implements SubscribeListContract.Presenter {

    @Override
    protected SubscribeListModel createModel() {
        return new SubscribeListModel();
    }

    @Override
    public void requestSubscribeList(String url, Map params) {
        getModel().requestSubscribeList(url, params).subscribe(new DefaultApiObserver<BaseResp<EngineerCommendBeen>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Each subscription is handed to addDisposable from BasePresenter after
                // DefaultApiObserver's own onSubscribe.
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().showError(e.msg);
            }

            @Override
            public void onNext(BaseResp<EngineerCommendBeen> listBaseResp) {
                // Both failure paths end in showError, which is where the activity rolls back a
                // failed load-more.
                if (isSuccess(listBaseResp)) {
                    getView().showSubscribeList(listBaseResp);
                } else {
                    getView().showError(listBaseResp.msg);
                }
            }
        });
    }

}
