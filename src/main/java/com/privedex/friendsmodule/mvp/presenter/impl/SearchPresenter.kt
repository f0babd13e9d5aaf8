/*
 * Checks a typed search value and turns the answer into the view's loading state. setInputValue
 * subscribes to the model's checkTagValid for the value and passes the Boolean result straight to
 * setLoadingState. A failed check sets it to false, so the view is not left loading after an
 * error. clearInput only asks the model to resetSearch and does not touch the view.
 */
package com.privedex.friendsmodule.mvp.presenter.impl

import app.friends.view.InputView
import app.friends.view2.LoadingView
import com.privedex.friendsmodule.mvp.model.impl.SearchHistoryDbModel
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import friends.api2.SearchTagInputApi
import io.reactivex.disposables.Disposable

class SearchPresenter : BasePresenter<LoadingView, SearchTagInputApi>(), InputView {

    override fun createModel(): SearchTagInputApi = SearchHistoryDbModel()

    override fun clearInput() {
        model.resetSearch()
    }

    override fun setInputValue(value: String) {
        model.checkTagValid(value)
                .subscribe(object : DefaultApiObserver<Boolean>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onFailure(e: ApiException) {
                        super.onFailure(e)
                        view.setLoadingState(false)
                    }

                    override fun onNext(t: Boolean) {
                        super.onNext(t)
                        view.setLoadingState(t)
                    }
                })
    }

}
