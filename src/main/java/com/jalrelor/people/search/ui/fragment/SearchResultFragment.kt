/*
 * Shows one category of search results, chosen by the flagType given to newInstance, in a paged
 * list with pull-to-refresh and load-more. initData reads the arguments, builds a multi-type
 * adapter from the selected location, requests the first page and wires the refresh layout. Each
 * response either replaces or appends the items whose data_flag equals flagType. pageIndex is the
 * shared paging state: refresh and retry reset it to 0, each response advances it, and every
 * request sends it as the offset.
 */
package com.jalrelor.people.search.ui.fragment

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.people.search.R
import com.jalrelor.people.search.bean.SearchAddressBean
import com.jalrelor.people.search.bean.SearchFullBean
import com.jalrelor.people.search.bean.SearchResultBean
import com.jalrelor.people.search.mvp.SearchContract
import com.jalrelor.people.search.mvp.SearchPresenterImpl
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import app.search.adapter.HouseKeepingResultAdapter
import app.search.adapter.MachineResultAdapter
import app.search.adapter.ShopResultAdapter
import app.search.adapter.WorkerResultAdapter

import com.scwang.smartrefresh.layout.api.RefreshLayout

class SearchResultFragment : BaseMvpFragment<SearchPresenterImpl>(), SearchContract.SearchView {

    /**
     * Only items whose data_flag matches this value are shown.
     */
    var flagType: Int = 0
    /**
     * Offset for the next request; it counts every returned item, including ones filtered out.
     */
    var pageIndex = 0

    var adapter: JacenMultiAdapter<SearchFullBean>? = null
    var searchWords: String = ""

    companion object Factory {
        /**
         * Both values travel in the arguments bundle, which initData reads back.
         */
        fun newInstance(flagType: Int, searchWords: String): SearchResultFragment {
            val args = Bundle()
            args.putInt("flagType", flagType)
            args.putString("searchWords", searchWords)
            val fragment = SearchResultFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.sm_fragment_search_result
    }

    override fun initView() {
    }

    override fun createPresenter(): SearchPresenterImpl {
        return SearchPresenterImpl()
    }

    /**
     * The SearchView callbacks below that have empty bodies do nothing in this fragment.
     */
    override fun showPrompts(data: List<String>?) {

    }

    override fun showSearchResult(searchResultBean: SearchResultBean?) {
        showNetLoadSuccess()
        // Both finish calls run whichever action started the request, ending any running refresh
        // or load-more animation.
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMore(true)
        val mutableList: MutableList<SearchFullBean> =
            ArrayList(searchResultBean?.datas?.size ?: 0)

        // Items of other categories are dropped, so the list may be empty even when datas is not.
        searchResultBean?.datas?.forEach {
            if (it.data_flag == flagType) {
                mutableList.add(it)
            }
        }
        // pageIndex 0 means a first load or a refresh, so the data is replaced and load-more is
        // enabled again. Otherwise the items are appended after the current ones.
        if (pageIndex == 0) {
            adapter?.setData(mutableList)
            requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setNoMoreData(false)
        } else {
            adapter?.insertItems(mutableList, adapter?.itemCount ?: 0)
        }
        // Advances by the full returned count, not the filtered count. Example: 10 returned with 7
        // matching moves pageIndex from 0 to 10 while the list gains 7 rows.
        pageIndex += searchResultBean?.datas?.size ?: 0
        // Load-more stops only on an exact match with num, and a missing num counts as 0. Example:
        // num 23 after pages of 10, 10 and 3 gives 23 and ends loading.
        if ((searchResultBean?.num ?: 0) == pageIndex) {
            requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMoreWithNoMoreData()
        }
    }

    override fun onDeleteSuccess() {

    }

    override fun showDeleteError(msg: String?) {

    }

    override fun showHistory(data: List<String>?) {

    }

    override fun showHistoryError(msg: String?) {

    }

    override fun showAddressResult(data: SearchAddressBean?) {

    }

    override fun showAddressError(msg: String?) {

    }

    override fun initData() {
        flagType = arguments?.getInt("flagType") ?: 0
        searchWords = arguments?.getString("searchWords") ?: "0"
        // View types 1 to 5 sit by position beside the five item adapters below, with types 2 and
        // 3 both given a WorkerResultAdapter.
        val viewTypeArray = intArrayOf(1, 2, 3, 4, 5)

        val lat = BaseApplication.selectLocationBean.latitude
        val lon = BaseApplication.selectLocationBean.longitude

        adapter = JacenMultiAdapter(
            requireContext(), null, viewTypeArray,
            MachineResultAdapter(lat, lon),
            WorkerResultAdapter(lat, lon), WorkerResultAdapter(lat, lon),
            ShopResultAdapter(lat, lon),
            HouseKeepingResultAdapter(lat, lon)
        )
        // The adapter is attached before the first request, so the first response has a list to
        // fill.
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter

        showNetLoading()
        requestPage()
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
            .setOnRefreshLoadMoreListener(object :
                OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Refresh restarts from offset 0 so the next response replaces the list, while
                    // load-more keeps the current offset.
                    this@SearchResultFragment.pageIndex = 0
                    this@SearchResultFragment.requestPage()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    this@SearchResultFragment.requestPage()
                }
            })
    }

    private fun requestPage() {
        // Sends this fragment's flagType and the current pageIndex as offset, with a page size of
        // 10.
        mPresenter.searchResults(
            searchWords, flagType, 0,
            cityCode = BaseApplication.selectLocationBean.cityCode,
            mLatitude = BaseApplication.selectLocationBean.latitude,
            mLongitude = BaseApplication.selectLocationBean.longitude,
            pageIndex = pageIndex,
            pageSize = 10
        )
    }

    override fun showPromptError(msg: String?) {
    }

    override fun onRetryData() {
        // Retry reloads from the first page, replacing whatever was shown.
        pageIndex = 0
        requestPage()
    }

    override fun showSearchError(msg: String?) {
        showNetErrorMsg(msg)
        // Stops both animations so the layout does not stay in a refreshing or loading state after
        // a failure.
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishLoadMore(true)
    }
}
