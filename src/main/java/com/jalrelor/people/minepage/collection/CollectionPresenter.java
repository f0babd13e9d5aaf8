/*
 * Presenter for the collection page that turns model calls into view callbacks. Each public method
 * subscribes to one model Observable with a DefaultApiObserver and hands the Disposable to
 * addDisposable. When a response arrives, isSuccess picks between the view's success callback and
 * an error callback that carries the server msg. Transport failures go through super.onFailure
 * first, then reach the view with the exception's msg.
 */
package com.jalrelor.people.minepage.collection;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.minepage.collection.bean.CollectionBean;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class CollectionPresenter extends BasePresenter<CollectContract.CollectView, CollectionModel> implements CollectContract.CollectPresenter {
    @Override
    public void cancelBatch(List<Long> ids, final List<CollectionBean.ListBean> beans) {
        // The beans list is never sent to the server; only ids are. The list goes back unchanged
        // to onDeleteSuccess, so the view gets the same items alongside the response.
        getModel().cancelCollects(ids).subscribe(new DefaultApiObserver<BaseResp>() {
            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().onError(e.msg);
            }

            @Override
            public void onNext(BaseResp value) {
                // A response that arrives but fails isSuccess is reported through onError with the
                // server's msg, the same callback used for transport failures.
                if (isSuccess(value)) {
                    getView().onDeleteSuccess(value, beans);
                } else {
                    getView().onError(value.msg);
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
    public void loadCollectList(Map<String, String> params) {
        getModel().requestCollectList(params)
                .subscribe(new DefaultApiObserver<BaseResp<CollectionBean>>() {
                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getView().onLoadCollectListFailed(e.msg);
                    }

                    @Override
                    public void onNext(BaseResp<CollectionBean> value) {
                        if (isSuccess(value)) {
                            // Only value.data is passed on and the wrapper is dropped. A failed
                            // check goes to onLoadCollectListFailed rather than onError.
                            getView().onLoadCollectListSuccess(value.data);
                        } else {
                            getView().onLoadCollectListFailed(value.msg);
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
    public void cancelSingle(Map<String, String> params, final List<CollectionBean.ListBean> beans) {
        // Same flow as cancelBatch, except that params describe the request and success goes to
        // onCancelSuccess.
        getModel().cancelCollect(params).subscribe(new DefaultApiObserver<BaseResp>() {

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().onError(e.msg);
            }

            @Override
            public void onNext(BaseResp value) {
                if (isSuccess(value)) {
                    getView().onCancelSuccess(value, beans);
                } else {
                    getView().onError(value.msg);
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
    protected CollectionModel createModel() {
        return new CollectionModel();
    }
}
