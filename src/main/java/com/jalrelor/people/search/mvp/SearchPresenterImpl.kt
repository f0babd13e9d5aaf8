/*
 * Presenter for the search screen. Each public method builds a DefaultApiObserver, subscribes it
 * to the matching SearchRepository Observable, and routes the outcome to the view. When isSuccess
 * accepts a response, the data goes to the view's data method. Otherwise, or when onFailure
 * receives an ApiException, the message goes to the matching error method. Every subscription is
 * registered with addDisposable in onSubscribe. Model and view are accessed with safe calls, so
 * with no model nothing is requested, and with no attached view the results are dropped.
 */
package com.jalrelor.people.search.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.search.bean.SearchAddressBean
import com.jalrelor.people.search.bean.SearchResultBean
import io.reactivex.disposables.Disposable

/**
 * @des 搜索 presenter 实现类
 */
class SearchPresenterImpl
    : BasePresenter<SearchContract.SearchView, SearchRepository>(), SearchContract.SearchPresenter {

    // Loading is dismissed on both outcomes, though this method never calls showLoading itself.
    override fun searchPrompts(searchText: String, startNum: Int, queryNum: Int) {
        val commitCallback = object : DefaultApiObserver<BaseResp<List<String>>>() {
            override fun onNext(response: BaseResp<List<String>>) {
                view?.dismissLoading()
                if (isSuccess(response)) {
                    view?.showPrompts(response.data)
                } else {
                    view?.showPromptError(response.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                // Calling super keeps DefaultApiObserver's own onSubscribe behaviour.
                // addDisposable then records the subscription in the presenter.
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                view?.showPromptError(e.msg)
            }

        }
        model?.requestPrompts(searchText, startNum, queryNum)?.subscribe(commitCallback)
    }

    // History loading does not touch any loading indicator. A rejected BaseResp and an
    // ApiException both end in showHistoryError.
    override fun loadHistory() {
        val commitCallback = object : DefaultApiObserver<BaseResp<List<String>>>() {
            override fun onNext(response: BaseResp<List<String>>) {
                if (isSuccess(response)) {
                    view?.showHistory(response.data)
                } else {
                    view?.showHistoryError(response.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.showHistoryError(e.msg)
            }

        }
        model?.requestHistory()?.subscribe(commitCallback)
    }

    // Clearing history sends no body. onDeleteSuccess runs only when isSuccess accepts the
    // response, and the String data is ignored.
    override fun deleteHistory() {
        val commitCallback = object : DefaultApiObserver<BaseResp<String>>() {
            override fun onNext(response: BaseResp<String>) {
                if (isSuccess(response)) {
                    view?.onDeleteSuccess()
                } else {
                    view?.showDeleteError(response.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.showDeleteError(e.msg)
            }

        }
        model?.requestDeleteHistory()?.subscribe(commitCallback)
    }

    override fun searchAddress(keywords: String, city: String?, pageSize: Int, pageNum: Int) {
        val commitCallback = object : DefaultApiObserver<BaseResp<SearchAddressBean>>() {
            override fun onNext(response: BaseResp<SearchAddressBean>) {
                view?.dismissLoading()
                if (isSuccess(response)) {
                    view?.showAddressResult(response.data)
                } else {
                    view?.showAddressError(response.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                // The spinner is shown only for the first page: pageNum 1 shows it and pageNum 2
                // does not. onNext and onFailure still call dismissLoading for every page,
                // including pages where nothing was shown.
                if (pageNum == 1)
                    view?.showLoading()
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                view?.showAddressError(e.msg)
            }

        }
        model?.requestAddress(keywords, city, pageSize, pageNum)?.subscribe(commitCallback)
    }

    // These parameter names differ from the contract but are passed in the same order to
    // requestSearch. There, pageIndex becomes start_num and pageSize becomes query_num.
    override fun searchResults(search_word: String, search_type: Int, is_close: Int, cityCode: Int, mLatitude: Double?, mLongitude: Double?, pageIndex: Int?, pageSize: Int?) {
        val commitCallback = object : DefaultApiObserver<BaseResp<SearchResultBean>>() {
            override fun onNext(response: BaseResp<SearchResultBean>) {
                if (isSuccess(response)) {
                    view?.showSearchResult(response.data)
                } else {
                    view?.showSearchError(response.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.showSearchError(e.msg)
            }

        }
        model?.requestSearch(search_word, search_type, is_close, cityCode, mLatitude, mLongitude, pageIndex, pageSize)
            ?.subscribe(commitCallback)
    }

    // Returns a new SearchRepository, whose SearchApi service is created only when its first
    // request runs.
    override fun createModel(): SearchRepository {
        return SearchRepository()
    }
}
