/*
 * Requests a page of documents through the model and routes the outcome to the view. A successful
 * response goes to showList with the caller's isRefresh flag. A failed call or an unsuccessful
 * response goes to onError with its message.
 */
package com.jalrelor.people.school.document.fragment;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.school.document.fragment.bean.DocumentItemBean;

import io.reactivex.disposables.Disposable;

public class DocumentCommonPresenterImpl extends BasePresenter<DocumentCommonContract.DocumentCommonView,DocumentCommonModelImpl> implements DocumentCommonContract.DocumentCommonPresenter {
    @Override
    public void requestPage(long typeCode, int page, boolean isRefresh) {
        getModel().fetchPage(typeCode, page)
                .subscribe(new DefaultApiObserver<BaseResp<DocumentItemBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers each subscription through the presenter base's addDisposable
                        // as soon as it starts.
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getView().onError(e.msg);
                    }

                    @Override
                    public void onNext(BaseResp<DocumentItemBean> baseResp) {
                        // isSuccess decides on the response body. A response that arrives but
                        // fails this check shows the server's msg instead of the list.
                        if (isSuccess(baseResp)) {
                            getView().showList(baseResp.data,isRefresh);
                        } else {
                            getView().onError(baseResp.msg);
                        }
                    }
                });

    }

    @Override
    protected DocumentCommonModelImpl createModel() {
        return new DocumentCommonModelImpl();
    }
}
