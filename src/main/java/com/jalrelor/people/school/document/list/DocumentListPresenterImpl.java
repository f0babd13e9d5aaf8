/*
 * Requests the document categories through the model and reports the outcome to the view, ending
 * the loading indicator first on both the success and failure paths. A successful response hands
 * its data list to showDocumentList; otherwise the message goes to onError.
 */
package com.jalrelor.people.school.document.list;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.school.document.list.bean.DocumentListBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class DocumentListPresenterImpl extends BasePresenter<DocumentListContract.DocumentListView, DocumentListModelImpl> implements DocumentListContract.DocumentListPresenter {
    @Override
    public void requestDocumentList() {
        getModel().fetchDocumentList()
                .subscribe(new DefaultApiObserver<BaseResp<List<DocumentListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the subscription through the presenter base as soon as it
                        // starts.
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        // dismissLoading comes before onError so the indicator is gone when the
                        // error message appears.
                        getView().dismissLoading();
                        getView().onError(e.msg);
                    }

                    @Override
                    public void onNext(BaseResp<List<DocumentListBean>> baseResp) {
                        getView().dismissLoading();
                        // A reply that arrives but fails isSuccess still counts as an error and is
                        // shown with its msg.
                        if (isSuccess(baseResp)) {
                            getView().showDocumentList(baseResp.data);
                        } else {
                            getView().onError(baseResp.msg);
                        }
                    }
                });


    }

    @Override
    protected DocumentListModelImpl createModel() {
        return new DocumentListModelImpl();
    }
}
