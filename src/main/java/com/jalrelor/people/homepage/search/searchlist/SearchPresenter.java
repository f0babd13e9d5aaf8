/*
 * Runs one search request through SearchModel and reports the outcome to the view. A success
 * response passes its data to onSearchSuccess, while a failed call or a non-success response sends
 * a message to onSearchError.
 */
package com.jalrelor.people.homepage.search.searchlist;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.ApiErrorHandler;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.homepage.search.searchlist.bean.SearchPageBean;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class SearchPresenter extends BasePresenter<SearchContract.SearchViewContract, SearchModel>
    implements SearchContract.SearchPresenterContract {

    @Override
    protected SearchModel createModel() {
        return new SearchModel();
    }

    @Override
    public void requestSearchList(Map<String, Object> params, int type) {
        // Each call makes a new subscription to the model's stream for the given params and type.
        getModel().requestSearchList(params, type).subscribe(new DefaultApiObserver<BaseResp<SearchPageBean>>() {

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                // super.onFailure runs the shared failure handling first, and then the view gets
                // the exception's message.
                getView().onSearchError(e.msg);
            }

            @Override
            public void onNext(BaseResp<SearchPageBean> response) {
                if (isSuccess(response)) {
                    getView().onSearchSuccess(response.data);
                } else {
                    // A response that arrived but is not a success has its code and message turned
                    // into display text by ApiErrorHandler.
                    String error = ApiErrorHandler.getErrorMessage(response.code, response.msg);
                    getView().onSearchError(error);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Passes the subscription to BasePresenter.addDisposable so it is tracked along
                // with the presenter's other subscriptions.
                addDisposable(d);
            }

        });
    }
}
