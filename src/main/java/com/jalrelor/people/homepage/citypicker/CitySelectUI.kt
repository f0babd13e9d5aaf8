/*
 * Runs a province, city and area picker over the shared AppComplication.mSaveBeen.totalCityList. A
 * first fragment lists provinces along with history and positioning entries, and a second fragment
 * lists either cities or areas. Both fragments report taps through the same CitySelectListener,
 * which uses CityLevel to drill down a level. The listener rebuilds the tab bar from cityData and
 * records provincePosition and cityPosition, so later levels index into the same list. When a
 * level has no children, or an area is tapped in single-select mode, finishWithSelection ends the
 * screen in a way chosen by the launch flags: a multi-select result, a JSON result intent, a map
 * search event, or a saved history entry plus an UpdateMainLocationEvent. The flags are filled by
 * ARouter injection at the start of initView, so nothing may read them before that.
 */
package com.jalrelor.people.homepage.citypicker

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.bean.CitySelectBeen
import com.jalrelor.common.base.bean.MainGpsLocationBean
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.eventbugmsg.UpdateMainLocationEvent
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.common.utils.SpUtils
import com.jalrelor.people.R
import com.jalrelor.people.common.base.AppComplication
import com.jalrelor.people.eventbusmsg.CityMapSearchCityEventBean
import com.jalrelor.people.framework.eventbus.NetWorkStatusEventBean
import com.jalrelor.people.publishpage.machine.bean.UserEntity
import com.github.promeg.pinyinhelper.Pinyin
import com.github.promeg.pinyinhelper.PinyinMapDict
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict
import com.google.gson.Gson
import kotlinx.android.synthetic.main.ui_city_select.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import app.util.IntentRouter
import app.util.MapBuilder

@Route(path = "/homepage/LocationSelectActivity")
class CitySelectUI : BaseStateBarActivity<BasePresenter<*, *>>() {

    /**
     * When set, and neither multiSelectArea nor returnSetResult is set, finishWithSelection posts
     * a CityMapSearchCityEventBean and finishes instead of replacing the main location.
     */
    @Autowired
    @JvmField
    var isCityMapSelected = false

    /**
     * Makes finishWithSelection save history and return the choice as a JSON string under
     * cityMapStr through setResult; it is checked after multiSelectArea and before
     * isCityMapSelected.
     */
    @Autowired(name = "isReturnSetResult")
    @JvmField
    var returnSetResult = false

    /**
     * A non-zero value makes initView lock the tabs (unless canSelectProvince) and scroll to the
     * city whose code converts to this number; 0 means no preset city.
     */
    @Autowired(name = "cityCode")
    @JvmField
    var cityCode = 0 // 初始选中的城市

    /**
     * Read only by highlightArea; a non-zero value that matches no area of the preset city
     * highlights row 0.
     */
    @Autowired(name = "areaCode")
    @JvmField
    var areaCode = 0 // 初始选中的区域

    /**
     * Matters only when a preset cityCode is given; it then clears isTabLocked and leaves
     * mUnClickView without a click handler.
     */
    @Autowired(name = "canSelectProvince")
    @JvmField
    var canSelectProvince = false // 是否可以选择省级

    /**
     * In this mode an area tap never finishes the screen; the result comes from the second
     * fragment's confirm callback, and any finish through finishWithSelection returns no areas.
     */
    @Autowired(name = "isMultiSelectArea")
    @JvmField
    var multiSelectArea = false//second界面 区域是否多选

    /**
     * Created in initView and passed to setNowShowFragment with mContentView whenever the visible
     * list changes.
     */
    var firstFragment: CitySelectFragment? = null
    /**
     * True when a preset cityCode was given without canSelectProvince; it blocks back navigation
     * to tab 0 and drops the province tab when a city is tapped.
     */
    var isTabLocked = false
    var secondFragment: CitySelectSecondFragment? = null

    /**
     * Indexes into totalCityList and into that province's city list, written by getCityEntities
     * and getAreaEntities; the later branches read them back, so a province must be chosen before
     * a city and a city before an area.
     */
    var provincePosition = 0
    var cityPosition = 0

    /**
     * Codes of areas to pre-highlight in multi-select mode; highlightArea removes each code it
     * matches, so the list shrinks after use.
     */
    @Autowired(name = "areaCodeList")
    @JvmField
    var areaCodes = ArrayList<Int>()//高亮选中的地区 area 编码集合
    /**
     * Set to true only when a province has exactly one city and that city is opened directly.
     */
    var isAreaListShown: Boolean = false

    @Autowired(name = "isShowPositioning")
    @JvmField
    var showPositioning = true

    @Autowired(name = "isShowAll")
    @JvmField
    var showAll = true

    @Autowired(name = "isShowHistory")
    @JvmField
    var showHistory = true

    /**
     * Entries for mCommonTabLayout: the chosen province and city names, followed by a placeholder
     * tab asking the user to choose.
     */
    var cityData = ArrayList<CustomTabEntity>()

    /**
     * Returns at most the first five names stored under city_history_name; for example, seven
     * stored names give the first five in stored order.
     */
    private fun loadHistoryCities(): ArrayList<String> {
        val historyCities = ArrayList<String>()

        val list = SpUtils.getList("city_history_name")
        if (list.size > 5) {
            for (i in 0 until 5) {
                historyCities.add(list[i])
            }
        } else {
            historyCities.addAll(list)
        }
        return historyCities
    }

    /**
     * Also stores provinceCity in cityPosition as a side effect; an out-of-range index throws, and
     * the listener's catch absorbs the exception.
     */
    private fun getAreaEntities(
        provincePosition: Int,
        provinceCity: Int
    ): ArrayList<UserEntity> {
        cityPosition = provinceCity
        val areaList = ArrayList<UserEntity>()
        val cityBean = AppComplication.mSaveBeen.totalCityList[provincePosition].city[provinceCity]
        val area = cityBean.area

        for (areaBean in area) {
            areaList.add(UserEntity(areaBean.name, areaBean.code))
        }
        return areaList
    }

    /**
     * Records position as provincePosition before reading, so the city branch that follows works
     * inside this province.
     */
    private fun getCityEntities(position: Int): ArrayList<UserEntity> {
        provincePosition = position
        val cityList = ArrayList<UserEntity>()
        val citySelectBeen = AppComplication.mSaveBeen.totalCityList[position]
        val cityBeen = citySelectBeen.city
        for (cityBean in cityBeen) {
            cityList.add(UserEntity(cityBean.name, cityBean.code))
        }
        return cityList
    }

    /**
     * Maps every province in order, so a position in this list equals an index into totalCityList.
     */
    private fun getProvinceEntities(): ArrayList<UserEntity> {
        val provinceList = ArrayList<UserEntity>()
        val totalCityList = AppComplication.mSaveBeen.totalCityList
        for (citySelectBeen in totalCityList) {
            provinceList.add(UserEntity(citySelectBeen.name, citySelectBeen.code))
        }
        return provinceList
    }

    /**
     * Registers the city lexicon and PinyinOverrideDict with Pinyin; initView calls it before it
     * builds the fragments.
     */
    private fun registerPinyinDicts() {
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)).with(PinyinOverrideDict()))
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.ui_city_select
    }

    /**
     * Same rule as onBackPressed: an unlocked tab other than 0 returns to tab 0 and the first
     * fragment, and otherwise onBackPressed runs and repeats the same check.
     */
    private fun onAppBackClick(view: View) {
        if (mCommonTabLayout.currentTab != 0 && !isTabLocked) {
            try {
                mCommonTabLayout.currentTab = 0
                setNowShowFragment(R.id.mContentView, firstFragment
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            onBackPressed()
        }
    }

    /**
     * Network status events and location update events both lead to the same delayed refresh of
     * the first fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventBean: NetWorkStatusEventBean?) {
        reloadLocationAfterDelay()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateMainLocationEvent?) {
        reloadLocationAfterDelay()
    }

    /**
     * Builds the listener that both fragments share. cityType chooses the level, and a null
     * cityType does nothing. Any exception inside is caught and printed, leaving the screen as it
     * was.
     */
    private fun createCityTabListener(): CitySelectListener {
        return object : CitySelectListener {
            override fun onCitySelected(view: View?, position: Int, cityType: CityLevel?) {
                cityType?.let {

                    try {
                        when (cityType) {
                            // A province tap: if the province has no cities, the province itself
                            // is the choice and the screen finishes.
                            CityLevel.province -> {
                                val cityEntities = getCityEntities(position)
                                if (cityEntities.isEmpty()) {
                                    // 如果当前下级为空，则用户选的就是那一级
                                    finishWithSelection(AppComplication.mSaveBeen.totalCityList[provincePosition], null, null)
                                    // The early returns here and in the city branch also skip
                                    // mCommonTabLayout.notifyDataSetChanged() below.
                                    return
                                } else {
                                    // Rebuilds the tabs as the chosen province plus a placeholder,
                                    // using an empty entry if the first fragment returns no
                                    // province.
                                    mCommonTabLayout.visibility = View.VISIBLE
                                    cityData.clear()
                                    cityData.add(firstFragment?.getSelectedProvince() ?: UserEntity("", ""))
                                    cityData.add(UserEntity("请选择", ""))
                                    mCommonTabLayout.setTabData(cityData)
                                    isAreaListShown = false
                                    // A lone city is skipped. It is loaded and selected, then the
                                    // listener calls itself at city level with index 0 and a null
                                    // view, so the tabs show the province and the placeholder but
                                    // not the city name.
                                    if (cityEntities.size == 1) {
                                        isAreaListShown = true
                                        secondFragment?.updateCityList(cityEntities)
                                        secondFragment?.selectDefaultCity()
                                        onCitySelected(null, 0, CityLevel.city)
                                    } else {
                                        // With several cities, the second fragment shows the list
                                        // and selects index 0, and the tapped view is passed
                                        // along.
                                        setNowShowFragment(R.id.mContentView, secondFragment)
                                        secondFragment?.updateCityList(cityEntities)
                                        secondFragment?.selectCity(0, view)
                                    }
                                }
                            }
                            CityLevel.city -> {
                                // A city tap: if the city has no areas, the city is the final
                                // choice.
                                val areaEntities = getAreaEntities(provincePosition, position)

                                if (areaEntities.isEmpty()) {
                                    val cityBean = AppComplication.mSaveBeen.totalCityList[provincePosition]

                                    finishWithSelection(cityBean, cityBean.city[cityPosition], null)
                                    return
                                } else {
                                    setNowShowFragment(R.id.mContentView, secondFragment)
                                    cityPosition = position

                                    secondFragment?.updateAreaList(areaEntities)
                                    // Keeps tab 0 (the province) and appends the tapped city only
                                    // when there is a real view. When the tabs are locked, the
                                    // province tab is dropped. Example: an unlocked tap gives
                                    // [province, city, placeholder]; a locked tap gives [city,
                                    // placeholder].
                                    val areaBean = cityData[0]
                                    cityData.clear()
                                    cityData.add(areaBean)

                                    if (view != null) {
                                        cityData.add(
                                            secondFragment?.getCityList()!![position])
                                        if (isTabLocked) cityData.removeAt(0)
                                    }
                                    cityData.add(UserEntity("请选择", ""))
                                    mCommonTabLayout.setTabData(cityData)
                                    // Moves to the last tab, the placeholder, after 50 ms; with
                                    // three tabs that is index 2.
                                    mCommonTabLayout.postDelayed({
                                        try {
                                            mCommonTabLayout.currentTab = cityData.size - 1
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }, 50)
                                }
                            }
                            // An area tap: position -1 leaves areaBean null, so the result stops
                            // at city level.
                            CityLevel.area -> {
                                val provinceBean = AppComplication.mSaveBeen.totalCityList[provincePosition]
                                var areaBean: CitySelectBeen.CityBean.AreaBean? = null
                                if (position != -1) {
                                    areaBean = provinceBean.city[cityPosition].area[position]
                                }
                                // In multi-select mode a single tap does nothing here.
                                if (!multiSelectArea) {
                                    finishWithSelection(AppComplication.mSaveBeen.totalCityList[provincePosition],
                                        provinceBean.city[cityPosition], areaBean)
                                }

                            }
                        }
                        mCommonTabLayout.notifyDataSetChanged()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
        }
    }

    /**
     * Waits one second on the IO dispatcher, then refreshes the first fragment on the main thread
     * unless the activity is finishing.
     */
    private fun reloadLocationAfterDelay() {
        GlobalScope.launch(Dispatchers.IO) {
            delay(1000)
            launch(Dispatchers.Main) {
                if (!isFinishing) {
                    firstFragment?.refreshData()
                }
            }
        }
    }

    /**
     * Set on mUnClickView only when the tabs are locked, so clicks landing on that view go
     * nowhere.
     */
    private fun onUnClickViewClick(view: View) {
        // 仅拦截点击
    }

    /**
     * Looks for the city whose code, converted with toInt, equals cityCode. It selects that city's
     * province in the first fragment, opens the city in the second fragment when the city does not
     * have exactly one area, and then applies area highlighting.
     */
    private fun scrollToCurrentCity() {
        val totalCityList = AppComplication.mSaveBeen.totalCityList
        for ((index, citySelectBeen) in totalCityList.withIndex()) {
            for ((cityPosition, cityBean) in citySelectBeen.city.withIndex()) {
                if (cityBean.code.toInt() == cityCode) {
                    firstFragment?.onItemSelected(index, null)
                    // A city with exactly one area is not opened here; the third argument is true
                    // only when the city has no areas.
                    if (cityBean.area.size != 1) {
                        secondFragment?.apply {
                            selectCity(cityPosition, View(this@CitySelectUI),
                                cityBean.area.size < 2)
                        }
                        // With no areas, the area list is cleared by passing null.
                        if (cityBean.area.isEmpty())
                            secondFragment?.updateAreaList(null)
                    }
                    highlightArea(cityBean)
                    break
                }
            }
        }
    }

    /**
     * With a non-zero areaCode, highlights the matching area, shifting the row by one when showAll
     * is on; for example, area index 2 becomes row 3. The return inside let skips the multi-select
     * block. With no match, row 0 is highlighted and the multi-select block still runs.
     */
    private fun highlightArea(cityBean: CitySelectBeen.CityBean) {
        // 高亮选择 单地区
        if (areaCode != 0) {
            cityBean.area
                ?.withIndex()
                ?.find { areaCode == it.value.code.toInt() }
                ?.let {
                    secondFragment?.selectSingleArea(if (showAll) it.index + 1 else it.index)
                    return
                }
            secondFragment?.selectSingleArea(0)
        }

        // 高亮选择 多地区
        if (multiSelectArea) {
            // Collects the names of the preset city's areas whose codes are in areaCodes, removes
            // each matched code from areaCodes, and hands the names to the second fragment.
            if (areaCodes.isNotEmpty() && !cityBean.area.isNullOrEmpty()) {
                val areaList = arrayListOf<String>()
                cityBean.area?.let {
                    it.forEach {
                        if (areaCodes.contains(it.code.toInt())) {
                            areaList.add(it.name)
                            areaCodes.remove(it.code.toInt())
                        }
                    }
                }
                secondFragment?.setSelectedAreas(areaList)
            }
        }

    }

    /**
     * Ends the picker with the deepest non-null level. The flags are checked in the order
     * multiSelectArea, returnSetResult, isCityMapSelected, and only when all three are false is
     * the main location replaced.
     */
    private fun finishWithSelection(
        provinceBean: CitySelectBeen?,
        cityBean: CitySelectBeen.CityBean?,
        areaBean: CitySelectBeen.CityBean.AreaBean?
    ) {
        // The deepest code wins: area, else city, else province, else "0".
        val cityCodeStr = areaBean?.code ?: cityBean?.code ?: provinceBean?.code ?: "0"
        // The GPS code falls back the same way, from district to city to province, treating 0 as
        // missing.
        var gpsCode = BaseApplication.sMainGpsBean.districtCode
        if (gpsCode == 0) gpsCode = BaseApplication.sMainGpsBean.cityCode
        if (gpsCode == 0) gpsCode = BaseApplication.sMainGpsBean.provinceCode
        val title = areaBean?.name ?: cityBean?.name ?: provinceBean?.name

        if (multiSelectArea) {
            // Passes a null list, so the result carries the province and city but no areas.
            returnCitySelection(null, provinceBean, cityBean)
            return
        } else if (returnSetResult) {
            // 保存当前选中的城市去本地的 城市数据里
            saveHistory(title, buildGpsLocation(provinceBean, cityBean, areaBean))
            finishWithCityMapResult(provinceBean, cityBean, areaBean)
            // 返回值到 cityMapStr
            return
        } else if (isCityMapSelected) {
            // The map event takes the city name and code (or the province's if there is no city)
            // and the area code separately, using 0 when there is no area; coordinates fall back
            // from area to city to province to 0.0.
            val mapCityName = cityBean?.name ?: provinceBean?.name
            val mapCityCode = cityBean?.code ?: provinceBean?.code ?: "0"
            val mapLon = areaBean?.longitude ?: cityBean?.longitude ?: provinceBean?.longitude ?: 0.0
            val mapLat = areaBean?.latitude ?: cityBean?.latitude ?: provinceBean?.latitude ?: 0.0
            CityMapSearchCityEventBean.post(mapCityName, mapCityCode.toInt(),areaBean?.code?.toInt()?:0,areaBean?.name,mapLat,mapLon)
            finish()
            return
        }

        LogUtils.logInfo("xyz", "cityCode = " + cityCodeStr + " gpsCode = " + gpsCode)
        val gpsBean: MainGpsLocationBean
        // If the chosen code equals the GPS code, the current GPS bean is reused as it is;
        // otherwise a new bean is built from the selection. Example: with district code 0 and city
        // code 101, choosing city 101 reuses the GPS bean.
        if (cityCodeStr.toInt() == gpsCode) {
            gpsBean = BaseApplication.sMainGpsBean
        } else {
            gpsBean = buildGpsLocation(provinceBean, cityBean, areaBean)
        }
        saveHistory(title, gpsBean)

        // Posts the chosen location to EventBus subscribers before finishing.
        val sEvent = UpdateMainLocationEvent(gpsBean)
        EventBus.getDefault().post(sEvent)
        finish()
    }

    /**
     * Puts the selection into a map whose level is 3, 2 or 1 for area, city or province. The last*
     * keys hold the deepest level's name, code and coordinates. When cityBean and areaBean are
     * both null, provinceBean must not be null. The map is returned as JSON under cityMapStr.
     */
    private fun finishWithCityMapResult(
        provinceBean: CitySelectBeen?,
        cityBean: CitySelectBeen.CityBean?,
        areaBean: CitySelectBeen.CityBean.AreaBean?
    ) {
        val map: Map<String, Any?>
        if (areaBean != null) {
            map = MapBuilder.mapOf(
                "cityName", cityBean?.name,
                "cityCode", cityBean?.code,
                "provinceName", provinceBean?.name,
                "provinceCode", provinceBean?.code,
                "areaName", areaBean.name,
                "areaCode", areaBean.code,
                "lastName", areaBean.name,
                "lastCode", areaBean.code,
                "lastLat", areaBean.latitude,
                "lastLon", areaBean.longitude,
                "level", 3
            )
        } else if (cityBean != null) {
            map = MapBuilder.mapOf(
                "cityName", cityBean.name,
                "cityCode", cityBean.code,
                "provinceName", provinceBean?.name,
                "provinceCode", provinceBean?.code,
                "areaName", null,
                "areaCode", null,
                "lastName", cityBean.name,
                "lastCode", cityBean.code,
                "lastLat", cityBean.latitude,
                "lastLon", cityBean.longitude,
                "level", 2
            )
        } else {
            map = MapBuilder.mapOf(
                "cityName", null,
                "cityCode", null,
                "provinceName", provinceBean!!.name,
                "provinceCode", provinceBean.code,
                "areaName", null,
                "areaCode", null,
                "lastName", provinceBean.name,
                "lastCode", provinceBean.code,
                "lastLat", provinceBean.latitude,
                "lastLon", provinceBean.longitude,
                "level", 1
            )
        }
        setResult(RESULT_OK, IntentRouter.buildIntent("cityMapStr", JSON.toJSONString(map)))
        finish()
    }

    /**
     * Builds a location bean from the selection. A province-only choice also fills cityName and
     * cityCode with the province. Without an area the district fields stay null and 0, and the
     * coordinates come from the deepest level present, else 0.0.
     */
    private fun buildGpsLocation(
        provinceBean: CitySelectBeen?,
        cityBean: CitySelectBeen.CityBean?,
        areaBean: CitySelectBeen.CityBean.AreaBean?
    ): MainGpsLocationBean {
        val bean = MainGpsLocationBean()
        bean.provinceName = provinceBean?.name
        bean.provinceCode = provinceBean?.code?.toInt() ?: 0
        bean.cityName = cityBean?.name ?: provinceBean?.name
        bean.cityCode = cityBean?.code?.toInt() ?: provinceBean?.code?.toInt() ?: 0
        bean.districtName = areaBean?.name
        bean.districtCode = areaBean?.code?.toInt() ?: 0
        bean.longitude = areaBean?.longitude ?: cityBean?.longitude ?: provinceBean?.longitude ?: 0.0
        bean.latitude = areaBean?.latitude ?: cityBean?.latitude ?: provinceBean?.latitude ?: 0.0
        return bean
    }

    /**
     * Does nothing if either argument is null. Otherwise it appends the name to the
     * city_history_name list, and because the JSON is stored under the name itself, a repeated
     * name replaces its earlier location.
     */
    private fun saveHistory(showHistoryCityName: String?, mainGpsLocationBean: MainGpsLocationBean?) {
        if (showHistoryCityName == null) return
        if (mainGpsLocationBean == null) return

        val gson = Gson()

        SpUtils.appendValue("city_history_name", showHistoryCityName)

        // 以城市名为 key 保存定位信息
        SpUtils.putValue(showHistoryCityName, gson.toJson(mainGpsLocationBean))
    }

    /**
     * Builds the multi-select result. A non-empty list of area positions replaces the given beans
     * with the current provincePosition and cityPosition entries, while a null or empty list keeps
     * the given ones. The result is a new CitySelectBeen holding the province, at most one city
     * and only the chosen areas, sent as JSON under cityString.
     */
    private fun returnCitySelection(
        list: ArrayList<Int>?,
        givenProvince: CitySelectBeen?,
        givenCity: CitySelectBeen.CityBean?
    ) {
        var province = givenProvince
        var city = givenCity
        if (list != null && list.isNotEmpty()) {
            val provinceBean = AppComplication.mSaveBeen.totalCityList[provincePosition]
            val cityBean = provinceBean.city[cityPosition]
            province = provinceBean
            city = cityBean
        }
        val intent = Intent()
        var souces = ""// 地区名拼接
        val areaBeenfordSet = arrayListOf<CitySelectBeen.CityBean.AreaBean?>()
        // Each position is looked up in the city's area list in the order given; a position
        // outside that list throws.
        list
            ?.forEach { index ->
                val area = city?.area?.get(index)
                souces = "$souces${area?.name},"// 拼接 永川,沙坪坝,
                areaBeenfordSet.add(area)
            }

        val regionCityBeen = CitySelectBeen()
        regionCityBeen.code = province?.code
        regionCityBeen.name = province?.name
        regionCityBeen.latitude = province?.latitude ?: 0.0
        regionCityBeen.longitude = province?.longitude ?: 0.0
        // Without a city, the result holds only the province fields.
        city?.let {
            val resultCity = CitySelectBeen.CityBean()
            val resultCities = mutableListOf<CitySelectBeen.CityBean>()
            resultCities.add(resultCity)
            resultCity.area = areaBeenfordSet

            resultCity.code = it.code
            resultCity.name = it.name
            resultCity.latitude = it.latitude
            resultCity.longitude = it.longitude
            regionCityBeen.city = resultCities
        }

        intent.putExtra("cityString", Gson().toJson(regionCityBeen))
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun initView() {
        // Injection has to come first so that every flag read below holds its launch value.
        ARouter.getInstance().inject(this)
        registerPinyinDicts()
        val cityEntities: ArrayList<String> = if (showHistory) loadHistoryCities() else arrayListOf()

        // The positioning entry goes in front of the history names.
        if (showPositioning) {
            cityEntities.add(0, "定位中...")
        }
        firstFragment = CitySelectFragment().newInstance(getProvinceEntities(),
            cityEntities, returnSetResult, isCityMapSelected, showPositioning, showHistory,
            CityLevel.province)
        secondFragment = CitySelectSecondFragment().newInstance(showAll, multiSelectArea)

        setNowShowFragment(R.id.mContentView, secondFragment)
        setNowShowFragment(R.id.mContentView, firstFragment)


        // A multi-select confirm returns the given area positions against the current province and
        // city.
        secondFragment?.setMultiSelectListener(object : MultiSelectListener {
            override fun onMultiSelectConfirmed(areaPositions: ArrayList<Int>) {
                returnCitySelection(areaPositions, null, null)
            }
        })
        mAppTitleLayout.getAppBackView().setOnClickListener { view -> onAppBackClick(view) }

        // Each fragment gets its own listener object, but both run the same logic and share this
        // activity's state.
        firstFragment?.selectListener = createCityTabListener()
        secondFragment?.setSelectListener(createCityTabListener())

        // A preset city locks the tabs unless provinces may be chosen; the scroll is posted, so it
        // runs after initView returns.
        if (cityCode != 0) {
            isTabLocked = true
            if (canSelectProvince) {
                isTabLocked = false
            } else {
                mUnClickView.setOnClickListener { view -> onUnClickViewClick(view) }
            }
            mAppTitleLayout.post{ scrollToCurrentCity() }
        }


        // Tab 0 shows the provinces and tabs 1 and 2 show the second fragment; any other index
        // does nothing.
        mCommonTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                when (position) {
                    0 -> setNowShowFragment(R.id.mContentView, firstFragment)
                    1, 2 -> setNowShowFragment(R.id.mContentView, secondFragment)
                    else -> {
                    }
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    /**
     * An unlocked tab other than 0 goes back to the province list; otherwise back is handled as
     * usual.
     */
    override fun onBackPressed() {
        if (mCommonTabLayout.currentTab != 0 && !isTabLocked) {
            try {
                mCommonTabLayout.currentTab = 0
                setNowShowFragment(R.id.mContentView, firstFragment)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            super.onBackPressed()
        }
    }

    /**
     * The level reported with each tap; the listener's when chooses its branch by this value.
     */
    enum class CityLevel {
        province, city, area
    }

    /**
     * Maps one two-character name to a fixed two-syllable reading; registerPinyinDicts adds it
     * after the city lexicon.
     */
    internal class PinyinOverrideDict : PinyinMapDict() {
        override fun mapping(): Map<String, Array<String>> {
            val map = HashMap<String, Array<String>>()
            map["重庆"] = arrayOf("CHONG", "QING")
            return map
        }
    }
}
