/*
 * Runs an address search screen: text typed into the search box is debounced by 500 ms and sent as
 * an input-tips query, and those suggestions fill the result list. A confirmed search goes through
 * the presenter in pages of 20, and its results arrive in showAddressResult or showAddressError.
 * The fields page, keyword and city carry the last search so that load-more can repeat it. Picking
 * an entry that has a location records it in a per-user history, returns its region and
 * coordinates with setResult, and then either finishes or opens the map through the router. The
 * history is read from KvStore in initData and written back as JSON on every onPause.
 */
package com.jalrelor.people.search.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiSearch
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.DensityUtils
import com.jalrelor.common.utils.JsonDateTextUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.people.search.R
import com.jalrelor.people.search.bean.SearchAddressBean
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.AMapUtilsService
import com.evrirex.arouter.service.LoginService
import com.evrirex.arouter.service.RouterService
import com.google.gson.Gson
import com.elleren.jacenmultiadapter.JacenMultiAdapter

import com.scwang.smartrefresh.layout.api.RefreshLayout

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import app.search.adapter.AddressPoiAdapter
import app.search.adapter.CityMapHistoryAdapter
import app.search.adapter.SearchAddressPoiAdapter

import app.storage.KvStore

import kotlinx.android.synthetic.main.sm_ui_search_address_list.*

@Route(path = "/search/SearchAddressUI")
class SearchAddressUI: SearchBaseActivity(), Inputtips.InputtipsListener {
    // Shared by input-tips suggestions and presenter results, so whichever arrives last replaces
    // the list.
    private var resultAdapter: JacenMultiAdapter<SearchAddressBean.Poi>? = null
    private var historyAdapter: JacenMultiAdapter<SearchAddressBean.Poi>? = null

    // City and keyword of the last presenter search, reused unchanged by onLoadMore.
    private var city: String? = null
    private var keyword: String = ""
    private var page = 1 //当前页码
    private var searchQuery: PoiSearch.Query? = null
    // Only used to debounce input-tips requests; searchPoi and onDestroy clear its pending
    // callbacks.
    private val handler = Handler()
    // False after input tips are shown and true after presenter results, which decides what a
    // footer tap does.
    private var resultsLoaded = false
    // -1 means the screen only returns a result; any other value also opens the map with this
    // type.
    private var mapType = -1

    override fun getLayoutId(): Int {
        return R.layout.sm_ui_search_address_list
    }

    override fun initData() {
        // initHistory and initListeners attach click listeners to the adapters, so resultAdapter
        // must be created before they run.
        mapType = intent.getIntExtra("mapType", -1)
        resultAdapter = JacenMultiAdapter(
            this,
            null,
            AddressPoiAdapter(),
            SearchAddressPoiAdapter()
        )
        mRecyclerView.adapter = resultAdapter
        // Only load-more paging is used here; pull-to-refresh stays off.
        mSmartRefreshLayout.setEnableRefresh(false)
        mSmartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        mFooterView.fixWidth()
        mSmartRefreshLayout.refreshFooter?.view?.setOnClickListener {
            //未加载到搜索结果时重新搜索，否则聚焦输入框
            if(!resultsLoaded){
                searchFromInput()
            }else{
                focusSearchInput()
            }
        }
        initHistory()
        initListeners()
        focusSearchInput()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(mSearchEt, this)
        val gson = Gson()
        // Serialises the whole history list; the user id in the key keeps each account's history
        // separate.
        val json = gson.toJson(historyAdapter?.getList())
        KvStore.putString("search_address_history" + NavigationHelper.getService(LoginService::class.java).getUserId(), json)
    }

    private fun openMapPoi(poi: SearchAddressBean.Poi){
        // Parsing failures leave both coordinates at 0.0 rather than aborting the navigation.
        var lat = 0.0
        var lon = 0.0
        try{
            // Locations are stored as "lon,lat", so "116.4,39.9" gives lat 39.9 and lon 116.4.
            lat = poi.location.split(",")[1].toDouble()
            lon = poi.location.split(",")[0].toDouble()
        }catch (e: Exception){
            e.printStackTrace()
        }
        NavigationHelper.getService(RouterService::class.java).postCitySearchAddress(lat, lon, poi.name, mapType)
    }

    private fun addToHistory(data: SearchAddressBean.Poi?){
        // Removes at most one earlier match, moves the new entry to the top and caps the list at
        // 50 by dropping the oldest.
        historyAdapter?.let { adapter->
            for (index in 0 until adapter.itemCount) {
                val tempData = adapter.getItem(index)
                //原来的值没有location，但是输入的值有。那么视作两个不同的地址（同名不同地址）
                if (!TextUtils.equals(tempData.name, data?.name) ||
                    !TextUtils.isEmpty(tempData.location) || !TextUtils.isEmpty(data?.location)) {
                    if (!TextUtils.equals(data?.location, tempData.location) || TextUtils.isEmpty(tempData.location)) {
                        continue
                    }
                }
                // Breaking right after the removal keeps the loop index valid.
                historyAdapter?.removeItem(index)
                break
            }
            adapter.insertItem(data, 0) //添加条目索引为0
            if (adapter.itemCount > 50) {
                adapter.removeItem(adapter.itemCount - 1)
            }
        }
        mHistoryRecyclerView.scrollToPosition(0)
    }

    private fun searchPoi(searchWords: String, city: String?) {
        if (TextUtils.isEmpty(searchWords)) {
            // Stops any running load-more spinner even though nothing is requested.
            mSmartRefreshLayout.finishLoadMore()
            return
        }
        this.keyword = searchWords
        this.city = city
        mSmartRefreshLayout.setEnableLoadMore(true)
        // Drops a pending debounced tips request so it cannot overwrite the coming search results.
        handler.removeCallbacksAndMessages(null)
        // The keyword itself goes into history as a plain-text entry without a location.
        addToHistory(SearchAddressBean.Poi(searchWords))
        // The page size 20 must match the total % 20 check in showAddressResult.
        mPresenter.searchAddress(searchWords, city, 20, page)
    }

    private fun searchFromInput() {
        val keyWord = mSearchEt.text.toString()
        // isFastClick guards against repeated taps starting duplicate searches.
        if (ClickUtils.isFastClick() || keyWord.isEmpty())
            return
        KeyboardUtils.hideSoftInput(mSearchEt, this)
        page = 1
        // An empty city string means a new search from the input is not limited to a city.
        searchPoi(keyWord, "")
    }

    private fun initHistory() {
        val json = KvStore.getString("search_address_history" + NavigationHelper.getService(LoginService::class.java).getUserId(), "")
        val cityHis = JsonDateTextUtils.parseJsonArray(json, SearchAddressBean.Poi::class.java)
        historyAdapter = JacenMultiAdapter(this, cityHis, CityMapHistoryAdapter())
        mHistoryRecyclerView.adapter = historyAdapter
        // Shows the history block only when it has entries.
        mHistoryLinear.visibility = if(historyAdapter == null || historyAdapter!!.itemCount != 0) View.VISIBLE else View.INVISIBLE

        historyAdapter?.setOnClickListener { _, position ->
            try{
                val poi = historyAdapter!!.getItem(position)
                // Setting the text triggers the TextWatcher, which schedules an input-tips request
                // for that name.
                if(poi.location==null){ //没有经纬度的是纯文本记录
                    mSearchEt.setText(poi.name)
                    mSearchEt.setSelection(mSearchEt.text.toString().length)
                    mHistoryLinear.visibility = View.INVISIBLE
                }else{
                    onPoiSelected(poi)
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    private fun onPoiSelected(poi: SearchAddressBean.Poi?) {
        // Items of type 1 repeat the current text search with that item's name as the city,
        // starting from page 1.
        if (poi?.iViewItemType==1) {
            page = 1
            searchPoi(mSearchEt.text.toString(), poi.name)
        } else if (poi != null) {
            addToHistory(poi)
            finishWithPoi(poi)
            // With mapType -1 the activity finishes with the result; otherwise it stays open and
            // the map is opened.
            if(mapType==-1){
                finish()
            }else{
                openMapPoi(poi)
            }
        }
    }

    private fun initListeners() {
        mSearchEt.setOnEditorActionListener { _, _, event ->
            // A hardware Enter press gives a non-null event here, the soft keyboard's search action
            // a null one. Returning false leaves the default editor handling in place.
            if (event == null || (KeyEvent.KEYCODE_ENTER == event.keyCode && event.action == KeyEvent.ACTION_DOWN)) {
                searchFromInput()
            }
            false
        }
        mSearchEt.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke cancels the previous pending request, so tips are only fetched
                // 500 ms after the last change.
                handler.removeCallbacksAndMessages(null)
                if (!TextUtils.isEmpty(s)) {
                    mHistoryLinear.visibility = View.INVISIBLE
                    handler.postDelayed({
                        requestInputTips(s.toString(), 1)
                    }, 500)
                } else {
                    // Clearing the text empties the results and brings back the history if it has
                    // entries.
                    resultAdapter?.setData(null)
                    if(historyAdapter==null || historyAdapter!!.itemCount != 0){
                        mHistoryLinear.visibility = View.VISIBLE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        mCancelTv.setOnClickListener {
            finish()
        }

        resultAdapter?.setOnClickListener { _, position ->
            try{
                val poi = resultAdapter?.getItem(position)
                // Entries without a location act as keywords. Replacing the text schedules a tips
                // request, which searchPoi then cancels before running the full search.
                if(poi?.location.isNullOrEmpty()){
                    mSearchEt.editableText.delete(0, mSearchEt.text.toString().length)
                        .append(poi?.name)
                    page = 1
                    searchPoi(poi?.name?: "", "")
                }else{
                    onPoiSelected(poi)
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page only advances for a real keyword; with an empty one, searchPoi just
                // ends the load-more.
                if (keyword.isNotEmpty()) page++
                searchPoi(keyword, city)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {

            }

        })

        mClearHistoryTv.setOnClickListener {
            // Only the in-memory list is cleared; onPause then saves the empty list over the
            // stored history.
            historyAdapter?.setData(null)
            mHistoryLinear.visibility = View.GONE
            mSmartRefreshLayout.setEnableLoadMore(false)
            showNetLoadSuccess()
        }
    }

    private fun focusSearchInput(){
        mSearchEt.requestFocus()
        KeyboardUtils.showSoftInput(mSearchEt, this)
    }

    /**
     * 输入提示
     */
    protected fun requestInputTips(key: String?, page: Int) {
        try {
            val inputtipsQuery = InputtipsQuery(key, "")
            // Suggestions are biased towards the main GPS position in BaseApplication, and the
            // empty city string passed above does not limit them to a city.
            inputtipsQuery.setLocation(LatLonPoint(BaseApplication.sMainGpsBean.latitude, BaseApplication.sMainGpsBean.longitude))
            val inputTips = Inputtips(this, inputtipsQuery)
            // The activity is its own listener, so results come back in onGetInputtips; any
            // exception is swallowed and no tips appear.
            inputTips.setInputtipsListener(this)
            inputTips.requestInputtipsAsyn()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    //*********************加载关于地图搜索地址的结果*****************//

    fun finishWithPoi(searchPoi: SearchAddressBean.Poi) {
        val intent = Intent()
        // When the region service returns a list, its six entries overwrite the province, city and
        // district names and codes in this order. Otherwise the entry's own values are sent.
        NavigationHelper.getService(AMapUtilsService::class.java).getRegionInfo(searchPoi.adcode, searchPoi.adname)?.let {
            searchPoi.pname = it[0]
            searchPoi.pcode = it[1]
            searchPoi.cityname = it[2]
            searchPoi.citycode = it[3]
            searchPoi.adname = it[4]
            searchPoi.adcode = it[5]
            LogUtils.logInfo(it.toString())
        }
        intent.putExtra("pname", searchPoi.pname)
        intent.putExtra("pcode", searchPoi.pcode)
        intent.putExtra("cityname", searchPoi.cityname)
        intent.putExtra("citycode", searchPoi.citycode)
        intent.putExtra("adcode", searchPoi.adcode)
        intent.putExtra("adname", searchPoi.adname)
        intent.putExtra("address", searchPoi.address)
        intent.putExtra("name", searchPoi.name)

        try {
            // If the location is missing or unparsable, the lat and lon extras are left out.
            intent.putExtra("lat", searchPoi.location.split(",")[1].toDouble())
            intent.putExtra("lon", searchPoi.location.split(",")[0].toDouble())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only sets the result; the caller decides whether to finish.
        setResult(Activity.RESULT_OK, intent)
    }

    override fun showAddressResult(data: SearchAddressBean?) {
        showNetLoadSuccess()
        if(data!=null) {
            // Page 1 replaces the list and scrolls to the top, while later pages are appended. In
            // both cases the cities list takes precedence over pois when it is not empty.
            if(page == 1){
                if(data.cities.isNullOrEmpty()){
                    resultAdapter?.setData(data.pois)
                }else{
                    resultAdapter?.setData(data.cities)
                }
                mRecyclerView.layoutManager?.scrollToPosition(0)
            }else{
                if(data.cities.isNullOrEmpty()){
                    resultAdapter?.insertItems(data.pois, resultAdapter?.itemCount?:0)
                }else{
                    resultAdapter?.insertItems(data.cities, resultAdapter?.itemCount?:0)
                }
            }

            val total = (resultAdapter?.itemCount?:0)
            // A partial page marks the end. For example, 20 + 7 items give a total of 27, so there
            // is no more data, while 40 allows another load.
            if(total%20 != 0){
                //凑不足一页则代表没有下一页
                mSmartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true)
                mSmartRefreshLayout.setNoMoreData(true)
            }else{
                mSmartRefreshLayout.setEnableFooterFollowWhenNoMoreData(false)
                mSmartRefreshLayout.setNoMoreData(false)
            }

            mFooterView.setTextBgColor(Color.TRANSPARENT)
            mFooterView.setTextPadding(0, 0, 0, 0)
            mFooterView.setTextColor(resources.getColor(R.color.color_999999))
            // From now on a footer tap focuses the input instead of searching again.
            resultsLoaded = true
        }
        mSmartRefreshLayout.finishLoadMore(true)
        // The empty-state view is also shown when data is null and the list is still empty.
        if((resultAdapter?.itemCount ?: 0) == 0){
            showNetLoadEmpty("没有找到想要的结果吗？\n您可以尝试更换搜索词，再次搜索。", R.mipmap.empty_seven, false)
        }
    }

    override fun showAddressError(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
        // Rolls back the page that failed, so the next load-more asks for it again; for example, a
        // failed page 3 returns to 2 and is retried as 3.
        if (page > 1) page--
        mSmartRefreshLayout.finishLoadMore(false)
    }

    override fun onGetInputtips(tipList: MutableList<Tip>?, resultCode: Int) {
        val results = arrayListOf<SearchAddressBean.Poi>()
        tipList?.let {
            for (tip in it){
                val poi = SearchAddressBean.Poi()
                poi.name = tip.name
                poi.adcode = tip.adcode
                // Uses the same "lon,lat" order that openMapPoi and finishWithPoi parse; tips
                // without a point get no location and are treated as keywords when tapped.
                if(tip.point!=null) poi.location = "${tip.point.longitude},${tip.point.latitude}"
                poi.address = "${tip.district}${tip.address}"
                results.add(poi)
            }
        }

        // UI changes are posted to the main thread.
        runOnUiThread {
            resultAdapter?.setData(results)
            mRecyclerView.layoutManager?.scrollToPosition(0)
            mSmartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true)
            // Marking no more data stops load-more from paging the tips, and the footer is styled
            // as a button that invites a full search.
            mSmartRefreshLayout.setNoMoreData(true)
            mFooterView.setTextBgColor(resources.getColor(R.color.blue_line))
            mFooterView.setTextColor(resources.getColor(R.color.white))
            val rHPadding = DensityUtils.dp2px(30f)
            val rVPadding = DensityUtils.dp2px(5f)
            mFooterView.setTextPadding(rHPadding, rVPadding, rHPadding, rVPadding)
            mFooterView.setText("查看更多搜索结果")
            // A footer tap now runs searchFromInput.
            resultsLoaded = false
        }
    }
}
