/*
 * Lets the user type a place name, searches points of interest in the chosen city, and sends the
 * picked place's coordinates and title out through CityMapSearchAddressEventBean. A search starts
 * one second after typing stops or at once on the keyboard search key, and load-more asks for the
 * next page of the same query. Typed texts and picked places both go into a history list of at
 * most 50 entries, read from KvStore in initView and written back in onPause. Searches are
 * asynchronous, so onPoiSearched shows a page only while its query is still currentQuery, which
 * drops late answers to older queries.
 */
package com.jalrelor.people.homepage.search

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import app.storage.KvStore
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.JsonDateTextUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.people.R
import com.jalrelor.people.common.utils.PageRouter
import com.jalrelor.people.eventbusmsg.CityMapSearchAddressEventBean
import com.jalrelor.people.eventbusmsg.CityMapSearchCityEventBean
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils
import com.google.gson.Gson
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import kotlinx.android.synthetic.main.activity_city_map_search.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 类名称: CityMapSearchUI
 *
 * 类功能描述：搜索地址UI
 *
 */
class CityMapSearchUI : BaseStateBarActivity<BasePresenter<*, *>>(), PoiSearch.OnPoiSearchListener {
    var mAdapter: JacenMultiAdapter<PoiItem>? = null
    var historyAdapter: JacenMultiAdapter<PoiItem>? = null
    /**
     * The last query sent. Load-more reads its page number, and onPoiSearched compares against it
     * to tell a current result from a stale one.
     */
    private var currentQuery: PoiSearch.Query? = null
    var pageNum: Int = 0
    /**
     * The city every search is limited to. It starts from the GPS bean and is replaced by the city
     * event.
     */
    private var city: String = ""
    /**
     * Holds at most the one pending delayed search, because every text change clears it before
     * posting a new one.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun getLayoutId(): Int = R.layout.activity_city_map_search

    override fun createPresenter(): BasePresenter<*, *>? = null

    override fun regEvent(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(cityEvent: CityMapSearchCityEventBean) {
        // Only later searches use the new city; results already on screen stay.
        city = cityEvent.cityName
        mSearchCityTv.text = city
    }

    override fun initView() {
        city = BaseApplication.sMainGpsBean.cityName
        mSmartRefreshLayout.setEnableRefresh(false)
        mSearchCityTv.text = city
        mAdapter = JacenMultiAdapter(this, null, SearchResultAdapter())
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter

        historyAdapter = JacenMultiAdapter(this, null, HistoryAdapter())
        mHistoryRecyclerView.layoutManager = LinearLayoutManager(this)
        mHistoryRecyclerView.adapter = historyAdapter
        //读取历史记录
        val history = JsonDateTextUtils.parseJsonArray(
            KvStore.getString("city_map_history${LoginUtils.getUserId()}", ""),
            PoiItem::class.java
        )
        // The history is stored as a JSON array of PoiItem under a key ending in the user id, so
        // each account keeps its own list.
        historyAdapter?.setData(history)
        // INVISIBLE hides an empty history panel but keeps its space in the layout.
        mHistoryLinear.visibility = if (historyAdapter?.itemCount == 0) View.INVISIBLE else View.VISIBLE

        historyAdapter?.apply {
            setOnClickListener { _, position ->
                val poiItem = getItem(position) as PoiItem
                // An entry with no poiId is a saved search text. Putting it back in the box fires
                // the text watcher, which schedules a search, instead of selecting a place.
                if (TextUtils.isEmpty(poiItem.poiId)) {
                    mSearchAddressEt.setText(poiItem.title)
                    mSearchAddressEt.setSelection(poiItem.title.length)
                    mHistoryLinear.visibility = View.INVISIBLE
                } else {
                    // An entry with a poiId is a picked place. Selecting it again moves it to the
                    // top of history and posts its coordinates.
                    selectPoi(poiItem, poiItem.latLonPoint.latitude, poiItem.latLonPoint.longitude, poiItem.title)
                }
            }
        }

        mSmartRefreshLayout.setOnLoadMoreListener {
            val key = mSearchAddressEt.text.toString()
            // Does nothing before the first search. Otherwise it asks for the page after the last
            // query's page, using whatever text is in the box now.
            currentQuery?.let { query ->
                searchPoi(key, query.pageNum + 1)
            }
        }

        // Only the adapter is emptied; the stored copy is replaced when onPause saves the now
        // empty list.
        mClearHistoryTv.setOnClickListener {
            historyAdapter?.setData(null)
            mHistoryLinear.visibility = View.GONE
            mSmartRefreshLayout.setEnableLoadMore(false)
            showNetLoadSuccess()
        }

        mSearchAddressEt.requestFocus()
        KeyboardUtils.showSoftInput(mSearchAddressEt, this)

        mCancelTv.setOnClickListener {
            finish()
        }

        mAdapter?.setOnClickListener { view, i ->
            val poiItem = mAdapter?.getItem(i)
            // Results without a latLonPoint do nothing on click.
            poiItem?.latLonPoint?.let {
                selectPoi(poiItem, it.latitude, it.longitude, poiItem.title)
            }
        }

        mSearchCityTv.setOnClickListener {
            PageRouter.getInstance().openLocationSelectNoArgs()
        }

        mSearchAddressEt.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Cancels the pending search, so only the text left after a full second without
                // edits gets searched.
                handler.removeCallbacksAndMessages(null)
                // Clearing the box brings back the history panel and drops the results and
                // load-more.
                if (TextUtils.isEmpty(s?.toString())) {
                    mHistoryLinear.visibility = View.VISIBLE
                    mAdapter?.setData(null)
                    mSmartRefreshLayout.setEnableLoadMore(false)
                    showNetLoadSuccess()
                } else {
                    handler.postDelayed({
                        searchWithInputText()
                    }, 1000)

                    mHistoryLinear.visibility = View.INVISIBLE
                }
            }
        })

        // The listener returns true for every action, so it consumes them all, but it searches
        // only on IME_ACTION_SEARCH.
        mSearchAddressEt.setOnEditorActionListener { tv, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                searchWithInputText()
            }
            true
        }
    }

    /**
     * History is recorded before the event is posted, so the picked place is at the top when the
     * list is next saved.
     */
    private fun selectPoi(data: PoiItem?, latitude: Double, longitude: Double, searchText: String?) {
        recordHistory(data)
        CityMapSearchAddressEventBean.post(latitude, longitude, searchText)
    }

    /**
     * Puts data at the top of history, or, when data is null, a new entry built from the box text.
     * First it removes one earlier duplicate: for a text entry, one with the same title and no
     * poiId; for a place, one with the same non-empty poiId. Then it trims the tail. Example: 50
     * entries plus a new one make 51, and the last is removed, leaving 50.
     */
    private fun recordHistory(data: PoiItem?) {
        val searchText = mSearchAddressEt.text.toString()
        historyAdapter?.let {
            val count = it.itemCount
            for (i in 0 until count) {
                val p = it.getItem(i)
                if ((TextUtils.equals(p.title, searchText) && TextUtils.isEmpty(p.poiId) && data == null) ||
                    (TextUtils.equals(data?.poiId, p.poiId) && !TextUtils.isEmpty(p.poiId))
                ) {
                    historyAdapter?.removeItem(i)
                    break
                }
            }
            it.insertItem(data ?: PoiItem(null, null, searchText, null), 0)
            if (it.itemCount > 50) {
                it.removeItem(it.itemCount - 1)
            }
        }
        // Brings the new top entry into view.
        mHistoryRecyclerView.scrollToPosition(0)
    }

    /**
     * Page 0 marks a fresh search, which is recorded in history and shows the loading view.
     */
    private fun searchWithInputText() {
        searchPoi(mSearchAddressEt.text.toString(), 0)
    }

    /**
     * Saves history each time the screen pauses and cancels any pending search so it cannot run
     * while paused.
     */
    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(mSearchAddressEt, this)
        KvStore.putString(
            "city_map_history${LoginUtils.getUserId()}",
            Gson().toJson(historyAdapter?.getList())
        )
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Each call builds a new Query for city with 20 results per page and makes it currentQuery
     * before starting the async search, so any earlier query's answer no longer matches. An
     * exception is only printed, which leaves the screen state as it was.
     */
    protected fun searchPoi(key: String?, page: Int) {
        try {
            if (page == 0) {
                recordHistory(null)
            }
            currentQuery = PoiSearch.Query(key, "", city)
            currentQuery?.pageSize = 20
            currentQuery?.pageNum = page
            currentQuery?.isCityLimit = true
            val search = PoiSearch(this, currentQuery)
            search.setOnPoiSearchListener(this)
            search.searchPOIAsyn()
            if (page == 0) showNetLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPoiItemSearched(result: PoiItem?, rCode: Int) {
    }

    /**
     * isNoMoreData goes to the load-more footer at the end for every code. It stays false unless a
     * page came back short or empty.
     */
    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        var isNoMoreData = false
        // Only rCode 1000 carries results. Every other code shows a toast, and all branches also
        // end the loading state.
        when (rCode) {
            1000 -> {
                mSearchHintTv.visibility = View.VISIBLE
                // A missing result or query clears the list and shows the empty view with
                // load-more turned off.
                if (result == null || result.query == null) {
                    mAdapter?.setData(null)
                    mSmartRefreshLayout.setEnableLoadMore(false)
                    showNetLoadEmpty(
                        "没有找到想要的结果吗？\n您可以尝试更换城市，再次搜索。",
                        R.mipmap.empty_seven,
                        false
                    )
                    isNoMoreData = false
                } else {
                    val query = result.query
                    //搜索词相同再显示
                    if (query == currentQuery && !TextUtils.isEmpty(query.queryString)) {
                        // Items with an empty snippet are left out of what is shown, but the
                        // end-of-data test uses the raw count. Example: 20 items with 3 lacking a
                        // snippet show 17 and still allow another page.
                        val poiItems = result.pois
                        val tempList = arrayListOf<PoiItem>()
                        poiItems.forEach {
                            if (!TextUtils.isEmpty(it.snippet)) {
                                tempList.add(it)
                            }
                        }
                        // runOnUiThread runs the block at once when already on the main thread.
                        // Only then do the isNoMoreData values set inside it reach setNoMoreData
                        // below.
                        runOnUiThread {
                            // The first page replaces the list; an empty first page shows the
                            // empty view.
                            if (query.pageNum == 0) {
                                if (tempList.size > 0) {
                                    mAdapter?.setData(tempList)
                                    isNoMoreData = poiItems.size < 20
                                    showNetLoadSuccess()
                                } else {
                                    mAdapter?.setData(null)
                                    mSmartRefreshLayout.setEnableLoadMore(false)
                                    showNetLoadEmpty(
                                        "没有找到想要的结果吗？\n您可以尝试更换城市，再次搜索。",
                                        R.mipmap.empty_seven,
                                        false
                                    )
                                    isNoMoreData = false
                                }
                                pageNum = query.pageNum
                            } else {
                                // Later pages are appended after the last row.
                                if (tempList.size > 0) {
                                    mAdapter?.insertItems(
                                        tempList,
                                        mAdapter?.itemCount ?: 0
                                    )
                                    pageNum = query.pageNum
                                    isNoMoreData = poiItems.size < 20
                                    showNetLoadSuccess()
                                } else {
                                    // An empty later page ends paging but keeps the rows already
                                    // shown.
                                    isNoMoreData = true
                                }
                            }
                        }
                    }
                }
            }
            // Codes other than 1000 only choose a toast string and end the loading view; the
            // results already shown stay.
            32 -> {
                showNetLoadSuccess()
                ToastUtils.showGrayIfNotEmpty(resources.getString(R.string.error_key))
            }
            27 -> {
                ToastUtils.showGrayIfNotEmpty(resources.getString(R.string.network_not_available))
                showNetLoadSuccess()
            }
            1802 -> {
                ToastUtils.showGrayIfNotEmpty(resources.getString(R.string.net_overtime))
                showNetLoadSuccess()
            }
            1902 -> {
                ToastUtils.showGrayIfNotEmpty(resources.getString(R.string.net_overtime))
                showNetLoadSuccess()
            }
            1804 -> {
                ToastUtils.showGrayIfNotEmpty(resources.getString(R.string.network_not_available))
                showNetLoadSuccess()
            }
            else -> {
                ToastUtils.showGrayIfNotEmpty(resources.getString(R.string.net_overtime))
                showNetLoadSuccess()
            }
        }
        // Runs after every code, so load-more always stops spinning.
        mSmartRefreshLayout.setNoMoreData(isNoMoreData)
        mSmartRefreshLayout.finishLoadMore()
    }
}
