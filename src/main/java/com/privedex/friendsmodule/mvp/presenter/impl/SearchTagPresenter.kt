package com.privedex.friendsmodule.mvp.presenter.impl

import app.friends.view.InputFormView
import app.friends.view2.SearchTagView
import com.privedex.friendsmodule.bean.FriendsSearchHotTagBean
import com.privedex.friendsmodule.mvp.model.impl.FriendsSearchModel
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.dblib.bean.FriendsSearchTagHistoryBean
import friends.api2.SearchTagApi
import io.reactivex.disposables.Disposable

class SearchTagPresenter : BasePresenter<SearchTagView, SearchTagApi>(), InputFormView {

    override fun createModel(): SearchTagApi =
            FriendsSearchModel()

    /**
     * An empty history and a failed load both hide the history section, so the view is never given
     * an empty list.
     */
    override fun loadSearchHistory() {
        model.getSearchHistory()
                .subscribe(object : DefaultApiObserver<List<FriendsSearchTagHistoryBean>>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onFailure(e: ApiException) {
                        super.onFailure(e)
                        view.hideSearchHistory()
                    }

                    override fun onNext(t: List<FriendsSearchTagHistoryBean>) {
                        if (t.isEmpty()) {
                            view.hideSearchHistory()
                        } else {
                            view.showSearchHistory(t)
                        }
                    }
                })
    }

    /**
     * Resets model state without touching the view.
     */
    override fun clearInput() {
        model.resetSearch()
    }

    /**
     * The Boolean result drives the loading state; a failure calls onTagCheckFailed.
     */
    override fun setInputValue(value: String) {
        model.checkTagValid(value)
                .subscribe(object : DefaultApiObserver<Boolean>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onFailure(e: ApiException) {
                        super.onFailure(e)
                        view.onTagCheckFailed()
                    }

                    override fun onNext(t: Boolean) {
                        view.setLoadingState(t)
                    }
                })
    }

    /**
     * hotTags is a property of the model; an unsuccessful response and a failure both report
     * through showHotTagError.
     */
    override fun loadHotTags() {
        model.getHotTags()
                .subscribe(object : DefaultApiObserver<BaseResp<FriendsSearchHotTagBean>>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onFailure(e: ApiException) {
                        super.onFailure(e)
                        view.showHotTagError(e.msg)
                    }

                    override fun onNext(data: BaseResp<FriendsSearchHotTagBean>) {
                        if (!isSuccess(data)) view.showHotTagError(data.msg)
                        else view.showHotTags(data.data)
                    }
                })
    }

    /**
     * Clears stored history in the model only; nothing here tells the view to hide it.
     */
    override fun showEmpty() {
        model.clearHistory()
    }

}
