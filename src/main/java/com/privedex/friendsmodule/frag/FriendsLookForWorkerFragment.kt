package com.privedex.friendsmodule.frag

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import app.util.MapBuilder
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.bean.AllWorkerTypeBean
import com.privedex.friendsmodule.bean.CitySelectBean
import com.privedex.friendsmodule.bean.FriendsLookDetailsBean
import com.privedex.friendsmodule.bean.PublishContentBean
import com.privedex.friendsmodule.bean.TotalCityBean
import com.privedex.friendsmodule.model.FriendsLookForSupplementModelUI
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.toolslib.dialog.CustomViewDialog
import com.jalrelor.toolslib.view.CommonlyEditText
import com.jalrelor.toolslib.view.LevelSelectView
import com.jalrelor.toolslib.view.LlReuseAddView
import com.jalrelor.toolslib.view.dialog.BottomLevelSelectDialog
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.LoginService
import display.DensityUtils

/**
 * Publish or edit form for a 找工作 post. A non-empty friendId marks edit mode throughout.
 */
class FriendsLookForWorkerFragment : FriendsLookForBaseFragment() {
    private val selectedWorkTypes = ArrayList<AllWorkerTypeBean.ChildsBean>()
    private val selectedMachineTypes = ArrayList<AllWorkerTypeBean>()
    private val selectedCities = ArrayList<CitySelectBean>()
    /**
     * The first access also sets selectedTeamIndex, to the last entry flagged selected == 1. Later
     * reads do not touch it, so assignments made after that first access stay.
     */
    private val teamTypeNames by lazy {
        ArrayList<String>().apply {
            for (index in shareIssueInit.teamTypes.withIndex()) {
                add(index.value.name)
                if (index.value.selected == 1) {
                    selectedTeamIndex = index.index
                }
            }
        }
    }
    private var totalCities: List<TotalCityBean>? = null

    /**
     * Stays 0 when no team type is flagged selected.
     */
    private var selectedTeamIndex = 0
    private var selectedCityIndexes: List<List<Int>>? = null
    private var selectedWorkTypeIndexes: List<List<Int>>? = null
    private var supplementUi: FriendsLookForSupplementModelUI? = null
    private val whiteColor by lazy {
        // context!! requires the fragment to be attached on first read; the color is cached
        // afterward.
        ResourcesCompat.getColor(context!!.resources, R.color.white, null)
    }
    private val darkTextColor by lazy {
        ResourcesCompat.getColor(context!!.resources, R.color.color_333333, null)
    }
    private val leftMargin by lazy {
        DensityUtils.dp2px(
            context,
            10f
        )
    }

    override fun onInitWidgets() {
        super.onInitWidgets()
        // The inflate listener must be registered before inflate() below, since it runs during
        // inflation. The supplement UI is built only in edit mode (non-empty friendId). Otherwise
        // supplementUi stays null and every ?. call on it does nothing.
        requireView().findViewById<ViewStub>(R.id.bottomStub).setOnInflateListener { _, inflated ->
            if (!TextUtils.isEmpty(friendId)) {
                val recyclerView = inflated.findViewById<RecyclerView>(R.id.rootRecyclerView)
                recyclerView.visibility = View.VISIBLE
                supplementUi =
                    FriendsLookForSupplementModelUI(recyclerView, 1)
                supplementUi?.setAllowAddPic(false)
                supplementUi?.initView()
            }
        }
        requireView().findViewById<ViewStub>(R.id.bottomStub)
            .setLayoutResource(R.layout.friends_item_friends_look_for_worker_2)
        requireView().findViewById<ViewStub>(R.id.bottomStub).inflate()
        // The tag holds the team switch state as a Boolean. The click handler casts it and submit
        // compares it, so it must be set before either runs.
        requireView().findViewById<AppCompatImageView>(R.id.teamSwitch).tag = false
        requireView().findViewById<AppCompatImageView>(R.id.teamSwitch)
            .setImageResource(R.drawable.corners_ffffff_0a7efc_stroke_solid40)
        requireView().findViewById<LlReuseAddView>(R.id.teamTypeRoot).visibility = View.GONE
    }

    override fun showCities(list: List<TotalCityBean>?) {
        super.showCities(list)
        // Cached so later clicks open the picker from this list without asking the presenter.
        totalCities = list
        showCityPicker(list)
    }

    override fun showWorkerTypes(bean: List<AllWorkerTypeBean>?, type: Int) {
        super.showWorkerTypes(bean, type)
        // Null or empty data shows a failure toast and opens no picker.
        if (bean == null || bean.isEmpty()) {
            ToastUtils.showGrayMessage("获取数据失败")
            return
        }
        // Type 2 is the value sent from selectMechanicalType; any other type opens the work-type
        // picker.
        if (type == 2) {
            // Marks machines chosen earlier, matched by id, on the fresh server list so the dialog
            // opens with them checked.
            for (serverItem in bean) {
                for (bean1 in selectedMachineTypes) {
                    if (serverItem.id == bean1.id) {
                        serverItem.setSelect(true)
                    }
                }
            }
            CustomViewDialog.CustomViewBuilder()
                .setWidthRatio(1f)
                .setHeightRatio(0.75f)
                .setGravity(Gravity.BOTTOM)
                .setWindowAnimations(R.style.bottom_screening_anim)
                .setLayoutRes(R.layout.dialog_select_mechanical).setViewCreatedListener { dialog, v ->
                    mPresenter.showSelectDialog(
                        dialog,
                        v,
                        shareIssueInit.workTypeNum,
                        bean
                    ) {
                        showMechanicalTypes(it)
                    }
                }.createForFragment(this).showWithTag("select_mechanical")
        } else {
            showWorkTypePicker(bean)
        }
    }

    override fun initData() {
        super.initData()
        initTeamTypes()
        initLocationCity()
    }

    override fun onPublishSaved(bean: PublishContentBean?) {
        super.onPublishSaved(bean)
        // In edit mode the screen closes with the edited id. A new post opens the supplement page
        // for the new id, and a null bean does nothing.
        if (!TextUtils.isEmpty(friendId)) {
            finishWithResult(friendId!!)
        } else {
            if (bean == null) return
            // 发布后进入补充信息页
            NavigationHelper.startActivityWithBundleForResult(
                this.getHostActivity(),
                "/friends/FriendsLookForSupplementActivity",
                BundleUtils.createBundle(
                    "look_for_type", 1,
                    "look_for_id", bean.id
                ),
                resultRequestCode
            )
        }
    }

    override fun showLookDetails(data: FriendsLookDetailsBean?) {
        super.showLookDetails(data)
        if (data == null) return
        // ranks arrives as a name and is matched against teamTypeNames. A match turns the switch
        // on, selects that index and re-renders the items; no match leaves the switch as it was.
        if (!data.ranks.isNullOrEmpty()) {
            for (index in teamTypeNames.withIndex()) {
                if (data.ranks == index.value) {
                    updateTeamSwitch(true)
                    selectedTeamIndex = index.index
                    requireView().findViewById<LlReuseAddView>(R.id.teamTypeRoot)
                        .setItemCount(teamTypeNames.size)
                }
            }
        }
        if (!data.workTypes.isNullOrEmpty()) {
            val workTypes = data.workTypes!!
            // Names are joined with a comma, and showWorkTypeText cuts the last character, which
            // is that trailing comma.
            val s = StringBuilder()
            selectedWorkTypes.clear()
            for (serverItem in workTypes) {
                s.append(serverItem.name).append(",")
                // Only id, pid and name are copied; matchWorkTypeIndexes finds the picker position
                // from pid and id.
                val childsBean = AllWorkerTypeBean.ChildsBean()
                childsBean.id = serverItem.id
                childsBean.pid = serverItem.pid
                childsBean.name = serverItem.name
                selectedWorkTypes.add(childsBean)
            }
            showWorkTypeText(s.toString().trim())
        }
        if (!data.machineTypes.isNullOrEmpty()) {
            val machineTypes = data.machineTypes!!
            ArrayList<AllWorkerTypeBean>(machineTypes.size).apply {
                for (serverItem in machineTypes) {
                    val clone = AllWorkerTypeBean()
                    clone.id = serverItem.id
                    clone.pid = serverItem.pid
                    clone.name = serverItem.name
                    add(clone)
                }
                showMechanicalTypes(this)
            }
        }

        if (!data.wishCitys.isNullOrEmpty()) {
            selectedCities.clear()
            val s = StringBuilder()
            for (city in data.wishCitys!!) {
                val selectBean = CitySelectBean()
                selectBean.provinceName = city.provinceName
                // A zero id means the level is absent and becomes null, which matchCityIndexes
                // reads as the whole province or whole city.
                selectBean.provinceId = if (city.provinceId == 0) null else "${city.provinceId}"
                selectBean.cityName = city.cityName
                selectBean.cityId = if (city.cityId == 0) null else "${city.cityId}"
                selectBean.areaName = city.areaName
                selectBean.areaId = if (city.areaId == 0) null else "${city.areaId}"
                selectedCities.add(selectBean)

                // The label is the most specific level with a non-zero id.
                if (city.areaId != 0) {
                    s.append(city.areaName).append(",")
                } else if (city.cityId != 0) {
                    s.append(city.cityName).append(",")
                } else if (city.provinceId != 0) {
                    s.append(city.provinceName).append(",")
                }
            }
            // Cuts the trailing comma, so "A,B," becomes "A,B".
            requireView().findViewById<TextView>(R.id.expectedWorkingCity)
                .text = s.toString().trim().substring(0, s.toString().trim().length - 1)
        }
        supplementUi?.bindDetails(data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the supplement UI, when present, sees every result.
        supplementUi?.onActivityResult(requestCode, resultCode, data)
    }

    override fun setClick() {
        super.setClick()
        requireView().findViewById<LlReuseAddView>(R.id.teamTypeRoot)
            .setOnAssignmentOperation { _, view, position ->
                val textView = view as TextView
                // The selected index gets the filled background and white text, and every item
                // after the first gets a 10dp left margin.
                textView.text = teamTypeNames[position]
                textView
                    .setBackgroundResource(if (selectedTeamIndex == position) R.drawable.corners_0a7efc_solid100 else R.drawable.corners_ffffff_0a7efc_stroke_solid40)
                textView.setTextColor(if (selectedTeamIndex == position) whiteColor else darkTextColor)
                val lp = textView.layoutParams as LinearLayout.LayoutParams
                lp.setMargins(if (position == 0) 0 else leftMargin, 0, 0, 0)
            }
        requireView().findViewById<AppCompatImageView>(R.id.teamSwitch).setOnClickListener(clickListener)
        requireView().findViewById<TextView>(R.id.selectWorkersType).setOnClickListener(clickListener)
        requireView().findViewById<TextView>(R.id.selectMechanicalType).setOnClickListener(clickListener)
        requireView().findViewById<TextView>(R.id.expectedWorkingCity).setOnClickListener(clickListener)
        requireView().findViewById<TextView>(R.id.expectedWorkingCityTitle)
            .setOnClickListener(clickListener)
    }

    override fun showSubmitLoading() {
        super.showSubmitLoading()
        val content = requireView().findViewById<CommonlyEditText>(R.id.edit).textValue
        // Empty content ends the submit with a toast, clears the loading state and sends no
        // request.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showGrayIfNotEmpty("请填写您的需求")
            showNetLoadSuccess()
            return
        }
        val phone =
            NavigationHelper.getService(LoginService::class.java).getPhone()
        val userPosition = createGpsLocation()
        // ranks is sent only while the switch is on; otherwise it is null.
        val ranks =
            (if (requireView().findViewById<AppCompatImageView>(R.id.teamSwitch).tag == true) teamTypeNames[selectedTeamIndex] else null)
        val requestBodyMap: MutableMap<String, Any?> = MapBuilder.createMap(
            "content", content,
            "mobile", phone,
            "userPosition", userPosition,
            "workTypes", selectedWorkTypes,
            "machineTypes", selectedMachineTypes,
            "wishCitys", selectedCities,
            "ranks", ranks
        )
        // id and imgs are added only in edit mode, and imgs only when the supplement UI exists.
        if (!TextUtils.isEmpty(friendId)) {
            requestBodyMap["id"] = friendId
            supplementUi?.let {
                requestBodyMap["imgs"] = it.buildImageMapsFromAdapter()
            }
        }
        mPresenter.showDetail(requestBodyMap)
    }

    override fun getEmptyPlaceholder(): String {
        return "找工作"
    }

    private fun initTeamTypes() {
        val itemCount = teamTypeNames.size
        requireView().findViewById<LlReuseAddView>(R.id.teamTypeRoot).setItemCount(itemCount)
        val listener = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                if (v == null) return
                val position = v.getTag(R.id.tag_nine) as Int
                selectedTeamIndex = position
                // Calling setItemCount again re-runs the assignment callback so the highlight
                // moves to the new index.
                requireView().findViewById<LlReuseAddView>(R.id.teamTypeRoot).setItemCount(itemCount)
            }
        }
        // Relies on setItemCount above having created itemCount children. Each child gets its
        // position in tag_nine for the listener to read.
        for (position in 0 until itemCount) {
            val textView = requireView().findViewById<LlReuseAddView>(R.id.teamTypeRoot).getChildAt(position)
            textView.setOnClickListener(listener)
            textView.setTag(R.id.tag_nine, position)
        }

    }


    private val clickListener: ClickGuardListener = object : ClickGuardListener() {
        override fun onClick(v: View?) {
            super.onClick(v)
            if (lastViewId <= 0) return
            when (lastViewId) {
                R.id.teamSwitch -> {
                    val switchStatus =
                        !(requireView().findViewById<AppCompatImageView>(R.id.teamSwitch).tag as Boolean)
                    updateTeamSwitch(switchStatus)
                }

                R.id.selectWorkersType -> {
                    setNetLoadingBackgroundColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.transparent,
                            null
                        )
                    )
                    showNetLoading()
                    // Type 1 here and type 2 below are the values showWorkerTypes tests to choose
                    // the picker.
                    mPresenter.updateType(1)
                }

                R.id.selectMechanicalType -> {
                    setNetLoadingBackgroundColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.transparent,
                            null
                        )
                    )
                    showNetLoading()
                    mPresenter.updateType(2)
                }

                R.id.expectedWorkingCity, R.id.expectedWorkingCityTitle -> {
                    // Only the city entries add isFastClick on top of ClickGuardListener.
                    if (ClickUtils.isFastClick()) return
                    onExpectedCityClicked()
                }
            }
        }
    }

    /**
     * Keeps the icon, the team list visibility and the tag in step, and the tag is what submit
     * reads.
     */
    private fun updateTeamSwitch(status: Boolean) {
        requireView().findViewById<AppCompatImageView>(R.id.teamSwitch)
            .setImageResource(if (status) R.drawable.corners_selected_solid100_s else R.drawable.corners_0a7efc_stroke_solid22)
        requireView().findViewById<LlReuseAddView>(R.id.teamTypeRoot)
            .setVisibility(if (status) View.VISIBLE else View.GONE)
        requireView().findViewById<AppCompatImageView>(R.id.teamSwitch).tag = status
    }


    /**
     * 计算预设的两级/三级城市选中索引
     */
    private fun matchCityIndexes(datas: List<TotalCityBean>) {
        // 选择过
        if (selectedCities.isNotEmpty() && selectedCityIndexes.isNullOrEmpty()) {
            // Runs only when cities are chosen but no picker indexes are cached, for example after
            // the location default or loaded details. Indexes cached by the picker are kept as
            // they are. Each matched city yields one path of province, city and area indexes.
            selectedCityIndexes = arrayListOf()
            // Provinces drive the outer loop, so paths come out in province order, not in the
            // order of selectedCities. A city whose province id is absent from datas yields no
            // path.
            for (provinceIndex in datas.withIndex()) {
                out@ for (selectedCity in selectedCities.withIndex()) {
                    val province = provinceIndex.value
                    // Ids are compared as integers, so stored ids must be decimal strings. A null
                    // provinceId becomes -1 and matches nothing.
                    if (province != null && province.id == (selectedCity.value.provinceId?.toInt()
                            ?: -1)
                    ) {
                        val position = ArrayList<Int>()
                        (selectedCityIndexes as ArrayList).add(position)
                        position.add(provinceIndex.index)
                        val cityId = selectedCity.value.cityId
                        // Without a city id the path ends in index 0, which buildCitySelectBean
                        // and getCityLabel read as the whole province.
                        if (cityId.isNullOrEmpty()) {
                            if (!province.childs.isNullOrEmpty()) {
                                position.add(0)
                            }
                        } else {
                            if (!province.childs.isNullOrEmpty()) {
                                // When the province and city names are equal, the area is looked
                                // up directly among the province's children, giving a two-index
                                // path of province and area.
                                if (TextUtils.equals(
                                        selectedCity.value.provinceName,
                                        selectedCity.value.cityName
                                    )
                                ) {
                                    val areaId = selectedCity.value.areaId
                                    if (areaId.isNullOrEmpty()) {
                                        if (province.childs.isNotEmpty()) {
                                            position.add(0)
                                        }
                                        continue@out
                                    } else {
                                        for (city in province.childs.withIndex()) {
                                            // If no child has the area id, the search falls
                                            // through to the city loop below.
                                            if (city.value.id == areaId.toInt()) {
                                                position.add(city.index)
                                                continue@out
                                            }
                                        }
                                    }
                                }
                                // A city that is not found leaves the path holding only the
                                // province index.
                                in2@ for (city in province.childs.withIndex()) {
                                    if (city.value.id == cityId.toInt()) {
                                        position.add(city.index)
                                        val areaId = selectedCity.value.areaId
                                        // With no area id the path ends in 0, meaning the whole
                                        // city.
                                        if (areaId.isNullOrEmpty()) {
                                            if (!city.value.childs.isNullOrEmpty()) {
                                                position.add(0)
                                            }
                                            break@in2
                                        } else {
                                            if (!city.value.childs.isNullOrEmpty()) {
                                                for (area in city.value.childs.withIndex()) {
                                                    if (area.value.id == areaId.toInt()) {
                                                        position.add(area.index)
                                                        break@in2
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns one picker path back into a CitySelectBean, and index 0 below the top level leaves
     * that level unset. For example, [3] or [3, 0] give the province only. [3, 2] on a normal
     * province adds child 2 as the city. On a directly == 1 province, the city repeats the
     * province and child 2 becomes the area. [3, 2, 0] gives province and city without an area.
     */
    private fun buildCitySelectBean(
        datas: List<TotalCityBean>,
        indexs: List<Int>?
    ): CitySelectBean {
        if (indexs.isNullOrEmpty()) return CitySelectBean()
        // 第一个肯定是省
        val first = datas[indexs[0]]
        when (indexs.size) {
            1 -> {
                return CitySelectBean().apply {
                    provinceId = "${first.id}"
                    provinceName = first.name
                }
            }

            2 -> {
                val second = indexs[1]
                val secondName = first.childs[second]
                return CitySelectBean().apply {
                    provinceId = "${first.id}"
                    provinceName = first.name
                    if (second != 0) {
                        if (first.directly == 1) {
                            cityId = "${first.id}"
                            cityName = first.name
                        } else {
                            cityId = "${secondName.id}"
                            cityName = secondName.name
                        }

                    }
                    if (second != 0 && first.directly == 1) {
                        areaId = "${secondName.id}"
                        areaName = secondName.name
                    }
                }
            }

            3 -> {
                val second = first.childs[indexs[1]]
                val thirdIndex = indexs[2]
                // third is read before the 0 check, so index 0 must exist among the city's
                // children.
                val third = second.childs[thirdIndex]
                return CitySelectBean().apply {
                    provinceId = "${first.id}"
                    provinceName = first.name
                    cityId = "${second.id}"
                    cityName = second.name
                    if (thirdIndex != 0) {
                        areaId = "${third.id}"
                        areaName = third.name
                    }
                }
            }
        }
        // Paths longer than three give an empty bean.
        return CitySelectBean()
    }



    /**
     * 获取预设的两级/三级城市名称
     */
    private fun getCityLabel(datas: List<TotalCityBean>, indexs: List<Int>?): String {
        // Mirrors buildCitySelectBean: a trailing 0 labels the parent, otherwise the deepest
        // chosen item's selectName is used.
        if (indexs.isNullOrEmpty()) return ""
        // 第一个肯定是省
        val first = datas[indexs[0]]
        when (indexs.size) {
            1 -> {
                return first.selectName
            }

            2 -> {
                val second = indexs[1]
                if (second == 0) return first.selectName
                val secondName = first.childSelectMoudles[second]
                return secondName.selectName
            }

            3 -> {
                val second =
                    first.childSelectMoudles[indexs[1]] as LevelSelectView.SelectableItem
                if (indexs[2] == 0) return second.selectName
                val thirdIndex = indexs[2]
                val third = second.childSelectMoudles[thirdIndex]
                return third.selectName
            }
        }
        return ""
    }

    /**
     * Like matchCityIndexes, this runs only with selected types and no cached indexes. Each
     * selected child matched through pid gives [pageIndex, childIndex]. When the page has no
     * childs, the path keeps just the page index. Paths follow page order.
     */
    private fun matchWorkTypeIndexes(bean: List<AllWorkerTypeBean>) {
        if (selectedWorkTypes.size > 0 && (selectedWorkTypeIndexes == null || selectedWorkTypeIndexes!!.isEmpty())) {
            selectedWorkTypeIndexes = arrayListOf()
            for (page in bean.withIndex()) {
                val pageItem = page.value
                for (child in selectedWorkTypes) {
                    if (pageItem.id == child.pid) {
                        val position = ArrayList<Int>()
                        (selectedWorkTypeIndexes as ArrayList).add(position)
                        position.add(page.index)
                        val types = pageItem.childs
                        if (types == null) {
                            continue
                        }
                        for (item in types.withIndex()) {
                            if (item.value.id == child.id) {
                                position.add(item.index)
                                break
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Replaces the chosen machines rather than merging them. Names are joined with 、 and the last
     * one cut, so "A、B、" gives "机械分类：A、B". No items restore the optional placeholder.
     */
    private fun showMechanicalTypes(data: ArrayList<AllWorkerTypeBean>) {
        val s = StringBuilder()
        selectedMachineTypes.clear()
        for (item in data) {
            s.append(item.name).append('、')
            selectedMachineTypes.add(item)
        }
        val length = s.length
        if (length == 0) {
            requireView().findViewById<TextView>(R.id.selectMechanicalType).text =
                "我有机械（选填）"
            return
        }
        requireView().findViewById<TextView>(R.id.selectMechanicalType).text =
            "机械分类：" + s.removeRange(length - 1, length)
    }


    /**
     * Seeds one expected city from the selected location; showLookDetails and the picker replace
     * it. The label shows only the city name, though the bean carries all three levels.
     */
    private fun initLocationCity() {
        val location = BaseApplication.selectLocationBean
        val selectBean = CitySelectBean()
        selectBean.areaId = "${location.districtCode}"
        selectBean.areaName = location.districtName
        selectBean.cityId = "${location.cityCode}"
        selectBean.cityName = location.cityName
        selectBean.provinceId = "${location.provinceCode}"
        selectBean.provinceName = location.provinceName

        requireView().findViewById<TextView>(R.id.expectedWorkingCity)
            .setText(selectBean.cityName.trim())
        selectedCities.add(selectBean)
    }

    private fun showCityPicker(list: List<TotalCityBean>?) {
        if (list == null) return
        matchCityIndexes(list)
        BottomLevelSelectDialog.Builder()
            .setSearch(true, "全部")
            .setMultiSelectListener { _, indexs ->
                if (indexs.isNullOrEmpty()) return@setMultiSelectListener
                // An empty confirmation returns above, so the previous cities stay. Otherwise the
                // list is replaced, never merged.
                selectedCities.clear()
                // Caching the chosen indexes lets the next opening restore them and keeps
                // matchCityIndexes from rebuilding them.
                selectedCityIndexes = indexs
                val s = StringBuilder()
                for (index in indexs) {
                    val selectBean1 = buildCitySelectBean(list, index)
                    s.append(getCityLabel(list, index)).append("、")
                    selectedCities.add(selectBean1)
                }
                // Labels are joined with 、 and the last character is cut off, so "A、B、" becomes
                // "A、B".
                requireView().findViewById<TextView>(R.id.expectedWorkingCity).text =
                    s.toString().trim().substring(0, s.toString().trim().length - 1)
            }
            .setColumnCount(3)
            .setShowCloseButton(true)
            .setItems(list)
            .setTitle("选择工作城市")
            .setMultiSelectIndexes(selectedCityIndexes)
            .setSubtitle("（最多可选择" + shareIssueInit.wishCityNum + "个城市）")
            .setTip("最多选择" + shareIssueInit.wishCityNum + "个城市")
            .setMaxSelect(shareIssueInit.wishCityNum)
            .setMultiSelect(true)
            .build(this.getHostActivity()).show()
    }

    private fun onExpectedCityClicked() {
        // Until showCities has cached a list, showEmpty is called on the presenter instead of
        // opening the picker.
        if (totalCities == null) {
            mPresenter.showEmpty()
        } else {
            showCityPicker(totalCities!!)
        }
    }


    private fun showWorkTypePicker(bean: List<AllWorkerTypeBean>) {
        matchWorkTypeIndexes(bean)
        BottomLevelSelectDialog.Builder()
            .setMultiSelectListener { items, indexs ->
                selectedWorkTypes.clear()
                // An empty confirmation is allowed here, so the selection can become empty and
                // showWorkTypeText falls back to the optional placeholder.
                selectedWorkTypeIndexes = indexs
                val s = StringBuilder()
                for (index in indexs) {
                    // Labels are "child" or "child-grandchild", joined by 、, and showWorkTypeText
                    // then cuts the final separator.
                    if (index.size > 1) {
                        val item = items[index[0]] as LevelSelectView.SelectableItem
                        s.append(item.childSelectMoudles[index[1]].selectName)
                    }
                    if (index.size > 2) {
                        val item = items[index[0]] as LevelSelectView.SelectableItem
                        val firstModel =
                            item.childSelectMoudles[index[1]] as LevelSelectView.SelectableItem
                        s.append("-").append(firstModel.childSelectMoudles[index[2]].selectName)
                    }
                    s.append("、")
                    // Only the second-level item is stored, even for a three-level path, so every
                    // path needs at least two indexes.
                    bean[index[0]].childs[index[1]].also { item ->
                        selectedWorkTypes.add(item)
                    }
                }
                showWorkTypeText(s.toString().trim())
            }
            .setColumnCount(3)
            .setShowCloseButton(true)
            .setDisableEmptyConfirm(false)
            .setItems(bean)
            .setTitle("选择工种")
            .setSubtitle("（最多可选择" + shareIssueInit.workTypeNum + "个工种）")
            .setTip("最多选择" + shareIssueInit.workTypeNum + "个工种")
            .setMultiSelectIndexes(selectedWorkTypeIndexes)
            .setMaxSelect(shareIssueInit.workTypeNum)
            .setMultiSelect(true)
            .build(this.getHostActivity()).show()
    }

    /**
     * Expects value to end in one separator, which it cuts: "A,B," gives "选择工种：A,B". An empty
     * value shows the placeholder.
     */
    private fun showWorkTypeText(value: String) {
        val text =
            if (value.isEmpty()) "选择工种（选填）" else "选择工种：" + value.substring(
                0,
                value.length - 1
            )
        requireView().findViewById<TextView>(R.id.selectWorkersType).text = text
    }

}
