/*
 * Gives the search screens a common base: it creates a SearchPresenterImpl as the presenter and
 * sends initView on to the abstract initData hook. It also implements every
 * SearchContract.SearchView callback with an empty body, so subclasses override only the results
 * they display.
 */
package com.jalrelor.people.search.ui

import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.people.search.bean.SearchAddressBean
import com.jalrelor.people.search.bean.SearchResultBean
import com.jalrelor.people.search.mvp.SearchContract
import com.jalrelor.people.search.mvp.SearchPresenterImpl

abstract class SearchBaseActivity: BaseStateBarActivity<SearchPresenterImpl>(), SearchContract.SearchView {

    override fun createPresenter(): SearchPresenterImpl {
        return SearchPresenterImpl()
    }

    override fun initView() {
        initData()
    }

    /**
     * Subclasses do their view setup here. It is reached only through initView, so views and
     * listeners are ready once the base class has called initView.
     */
    abstract fun initData()


    /**
     * Empty defaults: any presenter callback that a subclass does not override is ignored.
     */
    override fun showHistory(data: List<String>?) {

    }

    override fun showPrompts(data: List<String>?) {

    }

    override fun showSearchResult(searchResultBean: SearchResultBean?) {

    }

    override fun showAddressResult(data: SearchAddressBean?) {

    }

    override fun showSearchError(msg: String?) {

    }

    override fun showAddressError(msg: String?) {

    }

    override fun showHistoryError(msg: String?) {

    }

    override fun showPromptError(msg: String?) {

    }

    override fun showDeleteError(msg: String?) {

    }

    override fun onDeleteSuccess() {

    }
}
