/*
 * Shows a city picker inside an indexable list, configured only from the argument bundle that
 * newInstance builds. At province level it sorts the app-wide province list into regional groups
 * for CityPickerAdapter; otherwise it shows the passed-in list in CityListAdapter. An optional
 * header row lists the GPS location at position 0 and history names after it. Tapping one either
 * returns a JSON result to the calling activity, posts a map-search event or posts a main-location
 * update, then finishes the activity. List taps and the all-districts title are forwarded to
 * selectListener together with cityType.
 */
package com.jalrelor.people.homepage.citypicker

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.bean.CitySelectBeen
import com.jalrelor.common.base.bean.MainGpsLocationBean
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.eventbugmsg.UpdateMainLocationEvent
import com.jalrelor.common.utils.JsonDateTextUtils
import com.jalrelor.common.utils.SpUtils
import com.jalrelor.people.R
import com.jalrelor.people.common.base.AppComplication
import com.jalrelor.people.eventbusmsg.CityMapSearchCityEventBean
import com.jalrelor.people.publishpage.machine.bean.UserEntity

import app.util.IntentRouter
import app.util.MapBuilder

import kotlinx.android.synthetic.main.fragment_city_select.*

import org.greenrobot.eventbus.EventBus

/**
 * 城市选择
 **/
class CitySelectFragment : BaseMvpFragment<BasePresenter<*,*>>() {
    private var cityAdapter: CityListAdapter? = null
    private var headerAdapter: LocationHeaderAdapter? = null
    private var provinceAdapter: CityPickerAdapter? = null
    /**
     * When true, header taps post CityMapSearchCityEventBean instead of UpdateMainLocationEvent;
     * it is checked only after returnSetResult.
     */
    private var cityMapSelected:Boolean = false
    /**
     * Takes priority over both event paths: header taps set an activity result and finish instead.
     */
    private var returnSetResult:Boolean = false
    /**
     * At province level the value held when initView runs is handed to CityPickerAdapter, so
     * assigning it later only reaches list-item and all-districts clicks.
     */
    var selectListener: CitySelectListener? = null
    var cityType: CitySelectUI.CityLevel? = null  //判断是省级城市还是区级

    var cityGroups: MutableMap<String, List<CitySelectBeen>> = mutableMapOf<String, List<CitySelectBeen>>()

    override fun getLayoutId(): Int = R.layout.fragment_city_select

    override fun createPresenter(): BasePresenter<*,*>? = null

    override fun initData() {

    }

    override fun initView() {
        mIndexableLayout.setLayoutManager(LinearLayoutManager(activity))
        mIndexableLayout.showAllLetter(false)
        mIndexableLayout.setOverlayStyle_Center()
        mIndexableLayout.setStickyEnable(false)//关闭悬停title
        mIndexableLayout.getRecyclerView()
        mIndexableLayout.setIndexBarVisibility(false)//隐藏字母表
        //区市数据的头部title
        val drawable = resources.getDrawable(R.mipmap.icon_city_all)
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its intrinsic size here.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        mIndexableLayout.setCompareMode(1)//设置比较模式
        // A missing argument leaves cityType null, which skips both title branches and takes the
        // plain list path below.
        cityType = arguments?.getSerializable("cityType") as CitySelectUI.CityLevel?
        cityMapSelected = arguments?.getBoolean("isCityMapSelected")?:false
        returnSetResult = arguments?.getBoolean("isReturnSetResult")?:false
        // At area level the title becomes a clickable all-districts entry; at city level it is a
        // plain label; otherwise it keeps the layout's own state.
        when(cityType){
            CitySelectUI.CityLevel.area->{
                tv_name.text = "全部区县"
                tv_name.setCompoundDrawables(drawable,null,null,null)
                tv_name.setTypeface(null, Typeface.BOLD)
                tv_name.setTextColor(Color.parseColor("#0D80FC"))
                tv_name.visibility = View.VISIBLE
                tv_name.setOnClickListener(::onAllDistrictClick)
            }
            CitySelectUI.CityLevel.city->{
                tv_name.text = "选择城市"
                tv_name.visibility = View.VISIBLE
            }
            else -> {}
        }

        if(cityType == CitySelectUI.CityLevel.province ){
            // Each province code is matched against the table; a code listed under a region joins
            // that region's group, and any code not in the table hits continue and never appears.
            for (item in AppComplication.mSaveBeen.totalCityList) {
                val groupName = when(item.code){
                    "110000","120000","130000","140000","150000"->"华北地区"
                    "210000","220000","230000"->"东北地区"
                    "310000","320000","330000","340000","350000","360000","370000"->"华东地区"
                    "410000","420000","430000"-> "华中地区"
                    "440000","450000","460000"->  "华南地区"
                    "500000","510000","520000","530000","540000"->"西南地区"
                    "610000","620000","630000","640000","650000"-> "西北地区"
                    "710000", "810000", "820000"->"港澳台"
                    else -> continue
                }
                // The first item of a region creates its list; later items of the same region
                // append to it.
                val beans = cityGroups[groupName] as MutableList<CitySelectBeen>? ?: ArrayList<CitySelectBeen>()
                beans.add(item)
                cityGroups[groupName] = beans
            }
            provinceAdapter = CityPickerAdapter( cityGroups,selectListener,cityType)
            mIndexableLayout.setAdapter(provinceAdapter)
            // A single empty UserEntity is the only data row; the grouped provinces reach the
            // adapter through its constructor.
            provinceAdapter?.setDatas(mutableListOf(UserEntity("","")))
        }else{
            cityAdapter = CityListAdapter(activity)
            mIndexableLayout.setAdapter(cityAdapter)
            // The list is null if the caller passed none.
            val listData = arguments?.getParcelableArrayList<UserEntity>("listData")
            cityAdapter?.setDatas(listData)
        }
        //title
        val isShowHistory = arguments?.getBoolean("isShowHistory") ?: false
        val isShowPositioning = arguments?.getBoolean("isShowPositioning") ?: false
        // listHeader holds the history list only when a header is shown, and it stays null
        // otherwise; the header's listener indexes into it below.
        val listHeader = if (isShowHistory || isShowPositioning) {
            val list = arguments?.getStringArrayList("listHeader")
            val mList = ArrayList<String>()
            mList.add("")
            headerAdapter = LocationHeaderAdapter("", null, mList, activity, list)
            headerAdapter?.setShowRecent(isShowHistory)
            headerAdapter?.setShowLocation(isShowPositioning)
            mIndexableLayout.addHeaderAdapter(headerAdapter!!)
            list
        } else null
        // Only originalPosition is used, so the index refers to the adapter's item list.
        cityAdapter?.setOnItemContentClickListener { v, originalPosition, currentPosition, entity -> onItemSelected(originalPosition, v) }
        headerAdapter?.setListener {
            try {
                // Position 0 is the current GPS location; any other position is used directly as
                // an index into listHeader.
                if (it == 0) {
                    if(returnSetResult) {
                        returnCityResult(BaseApplication.sMainGpsBean)
                        return@setListener
                    }
                    if (cityMapSelected){
                        //是定位
                        CityMapSearchCityEventBean.post(
                            BaseApplication.sMainGpsBean.cityName?:BaseApplication.sMainGpsBean.provinceName,
                            if (BaseApplication.sMainGpsBean.cityCode ==0)
                                BaseApplication.sMainGpsBean.provinceCode
                            else BaseApplication.sMainGpsBean.cityCode,
                            BaseApplication.sMainGpsBean.districtCode,
                            BaseApplication.sMainGpsBean.districtName,
                            BaseApplication.sMainGpsBean.latitude,
                            BaseApplication.sMainGpsBean.longitude
                        )
                        activity?.finish()
                        return@setListener
                    }
                    EventBus.getDefault().post(UpdateMainLocationEvent(BaseApplication.sMainGpsBean.gpsBeanWithOutAreaData))
                    activity?.finish()
                } else {
                    val locationCity = listHeader!![it]
                    // The chosen name is appended to the history key. The full location is read
                    // back as JSON stored under the name itself, with "" when nothing is stored.
                    SpUtils.appendValue("city_history_name", locationCity)
                    val resBean = JsonDateTextUtils.fromJsonWithStringAdapter(
                        SpUtils.getValue(locationCity, ""),
                        MainGpsLocationBean::class.java
                    )
                    if(returnSetResult) {
                        returnCityResult(resBean)
                        return@setListener
                    }
                    if (cityMapSelected){
                        //历史定位
                        CityMapSearchCityEventBean.post(
                            resBean.cityName?:resBean.provinceName,
                            if (resBean.cityCode ==0)
                                resBean.provinceCode
                            else resBean.cityCode,
                            resBean.districtCode,
                            resBean.districtName,
                            resBean.latitude,
                            resBean.longitude
                        )
                        activity?.finish()
                        return@setListener
                    }
                    EventBus.getDefault().post(UpdateMainLocationEvent(resBean))
                    activity?.finish()
                }
            } catch (e: Exception) {
                // Any exception, including a null listHeader or a failed parse, is only printed.
                // The tap then does nothing else and the activity stays open.
                e.printStackTrace()
            }
        }
    }

    /**
     * Picks the most specific level whose code is non-zero. For example, districtCode 0 and
     * cityCode 5 give lastName = cityName, lastCode 5 and level 2. The map is sent as JSON under
     * "cityMapStr" with RESULT_OK, then the activity finishes.
     */
    private fun returnCityResult(bean: MainGpsLocationBean){
        activity?.apply {
            setResult(Activity.RESULT_OK, IntentRouter.buildIntent(
                    "cityMapStr",
                    JSON.toJSONString(
                        when {
                            bean.districtCode !=0 -> {
                                MapBuilder.build(
                                    "lastName", bean.districtName,
                                    "lastCode", bean.districtCode,
                                    "lastLat", bean.latitude,
                                    "lastLon", bean.longitude,
                                    "level", 3
                                )

                            }
                            bean.cityCode !=0 ->{
                                MapBuilder.build(
                                    "lastName", bean.cityName,
                                    "lastCode", bean.cityCode,
                                    "lastLat", bean.latitude,
                                    "lastLon", bean.longitude,
                                    "level", 2
                                )
                            }
                            else ->{
                                MapBuilder.build(
                                    "lastName", bean.provinceName,
                                    "lastCode", bean.provinceCode,
                                    "lastLat", bean.latitude,
                                    "lastLon", bean.longitude,
                                    "level", 1
                                )

                            }
                        }
                    )
                )

            )
            finish()
        }

    }

    /**
     *
     * @param isReturnSetResult 是否回调一个regionmap的字符串给上个页面
     * @param listHeader ArrayList<String> 历史记录
     * @param listData List<UserEntity> 区县列表
     */
    fun newInstance(
        listData: java.util.ArrayList<UserEntity>?,
        listHeader: java.util.ArrayList<String>?,
        isReturnSetResult: Boolean,
        isCityMapSelected: Boolean,
        isShowPositioning: Boolean=true,
        isShowHistory: Boolean=true,
        cityType: CitySelectUI.CityLevel

    ): CitySelectFragment = CitySelectFragment().apply {
        // newInstance is a member function, so callers need an existing fragment to build a new
        // one. These keys must match the ones initView reads, and isShowPositioning and
        // isShowHistory default to true.
        arguments = Bundle().apply {
            putParcelableArrayList("listData", listData)
            putStringArrayList("listHeader", listHeader)
            putBoolean("isShowPositioning", isShowPositioning)
            putBoolean("isShowHistory", isShowHistory)
            putBoolean("isCityMapSelected", isCityMapSelected)
            putSerializable("cityType", cityType)
            putBoolean("isReturnSetResult" , isReturnSetResult)
        }
    }

    /**
     * Redraws both adapters from their current data without changing it.
     */
    fun refreshData() {
        cityAdapter?.notifyDataSetChanged()
        headerAdapter?.notifyDataSetChanged()
    }

    /**
     * Clears every entity's selected flag before marking the tapped one, so at most one stays
     * selected. originalPosition must be within the item list, and a null list throws.
     */
    fun onItemSelected(originalPosition: Int, v: View?) {
        if (cityAdapter != null) {
            for (entity in cityAdapter!!.items!!) {
                entity.setSelected(false)
            }
            val user = cityAdapter!!.items!![originalPosition]
            user.setSelected(true)
            cityAdapter!!.notifyDataSetChanged()
        }
        if (selectListener != null)
            selectListener!!.onCitySelected(v, originalPosition, cityType)
    }
    /**
     * The listener receives a null view and position -1, which no real list item produces.
     */
    private fun onAllDistrictClick(v: View?){
        if (selectListener != null)
            selectListener!!.onCitySelected(null, -1, cityType)
    }

    /**
     * At province level cityAdapter is null, so this does nothing.
     */
    fun setListData(data: ArrayList<UserEntity>?) {
        cityAdapter?.setDatas(data)
    }

    fun getCityItems(): List<UserEntity>? {
        return cityAdapter?.items
    }

    /**
     * Returns null unless the fragment was built at province level.
     */
    fun getSelectedProvince(): UserEntity?{
        return provinceAdapter?.selectedEntity

    }
}
