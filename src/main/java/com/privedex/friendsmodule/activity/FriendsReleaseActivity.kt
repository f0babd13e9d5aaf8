/*
 * Runs a release form with five fields: title, category, demand count, address and content. The
 * submit button is enabled only while every field is non-blank. The category starts in a
 * four-entry list dialog. Entries "0", "1" and "2" lead on to a cascade picker; if that picker's
 * list is not cached yet, the presenter loads it and calls back an onXxxLoaded method, which
 * caches the list and reopens the same picker. Choosing in one picker clears the stored choices of
 * the other two. The address comes back from a location screen and is cached as JSON in
 * PreferenceStore, which pre-fills it on the next visit.
 */
package com.privedex.friendsmodule.activity

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.bean.CraftTypeBean
import com.privedex.friendsmodule.bean.CraftsmanTypeBean
import com.privedex.friendsmodule.bean.MachineListModelTypeBean
import com.privedex.friendsmodule.bean.MachineTypeBean
import com.privedex.friendsmodule.bean.WorkerSelectBean
import com.privedex.friendsmodule.contract.view.ReleaseView
import com.privedex.friendsmodule.mvp.p.impl.FriendsReleasePresenter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.ui.tips.ToastHelper
import com.jalrelor.common.eventbugmsg.EventMessage
import com.jalrelor.people.customdialog.select.SelectListDialog
import com.jalrelor.toolslib.helper.MapHelper
import com.jalrelor.toolslib.listener.CheckClickUtil
import com.jalrelor.toolslib.view.CommonlyEditText
import com.jalrelor.toolslib.view.dialog.picker.CascadePickerBuilder
import com.evrirex.arouter.NavigationHelper
import core.base.app.helper.PreferenceStore
import net.evrirex.custom.AppTitleLayout
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern
import kotlin.properties.Delegates

/**
 * Implements ReleaseView so the presenter can pass back loaded type lists and failure messages;
 * the presenter built in createPresenter is reached through mPresenter.
 */
class FriendsReleaseActivity : BaseStateBarActivity<FriendsReleasePresenter>(), ReleaseView {

    /**
     * Each picker kind keeps three fields: the chosen bean, the list loaded from the presenter,
     * and the picker indexes of the last choice. The list stays null until a load succeeds, and a
     * null list makes the picker request a load instead of opening. The stored indexes preselect
     * the previous choice when the picker reopens.
     */
    private var selectedCraftType: CraftTypeBean? = null
    private var craftTypeList: List<CraftTypeBean>? = null
    private var craftTypeIndexes: List<Int>? = null

    private var selectedCraftsmanType: CraftsmanTypeBean? = null
    private var craftsmanTypeList: List<CraftsmanTypeBean>? = null
    private var craftsmanTypeIndexes: List<Int>? = null

    private var selectedMachineType: MachineTypeBean? = null
    private var machineTypeList: List<MachineTypeBean>? = null
    private var machineTypeIndexes: List<Int>? = null

    /**
     * The first-level list dialog from showClassifyDialog; the craft and craftsman selection
     * callbacks dismiss it and reset it to null.
     */
    private var pickerDialog: SelectListDialog? = null
    /**
     * Set by whichever picker completes (or by entry "3"); updateDemandLabel reads its id to pick
     * the unit text.
     */
    private var selectedWorker: WorkerSelectBean? = null
    /**
     * The second level of a machine choice, taken from the chosen machine type's modelTypeList.
     */
    private var selectedModelType: MachineListModelTypeBean? = null
    private val workerList = ArrayList<WorkerSelectBean>()

    /**
     * Delegates.notNull throws IllegalStateException if this is read before readIsEditExtra
     * assigns it, so initData must call that first.
     */
    private var mIsEdit: Boolean by Delegates.notNull()
    /**
     * Attached to all five form fields so that every edit reruns updateSubmitButton.
     */
    private var textWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

        override fun afterTextChanged(editable: Editable?) {
            updateSubmitButton()
        }
    }
    /**
     * Strips leading zeros from the demand count: "007" becomes "7", and a lone "0" becomes empty.
     * Each delete changes the Editable again; the loop stops once the first character is no longer
     * '0'.
     */
    private var leadingZeroWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            s?.apply {
                while (startsWith("0")) {
                    delete(0, 1)
                }
            }
        }
    }
    /**
     * One array shared by the title field and the content field, so both get the same space and
     * special-character rules.
     */
    private var inputFilters = arrayOf<InputFilter>(SpaceInputFilter(), SpecialCharInputFilter())
    /**
     * Handles taps on the category field, the address field and the title bar's right text;
     * super.onClick runs before the id dispatch.
     */
    private val clickListener = object : CheckClickUtil() {
        override fun onClick(v: View?) {
            super.onClick(v)

            when (v?.id) {
                R.id.classifyValue -> {
                    showClassifyDialog()
                }

                // The result is handled in onActivityResult under the same request code.
                R.id.addressValue -> {
                    NavigationHelper.navigateForResult(
                        this@FriendsReleaseActivity,
                        "/map/LocationAddressActivity",
                        null,
                        ActivityRequestCodes.getAddressRequestCode()
                    )
                }

                // Posts EventMessage 1002 and closes the screen; this text is visible only in edit
                // mode (see updatePublishButton).
                net.evrirex.custom.R.id.mAppRightTv -> {
                    EventBus.getDefault().post(EventMessage(1002))
                    finish()
                }

            }
        }

    }

    /**
     * Runs at construction, before initData. The ids "0" to "3" are the keys that
     * onClassifyItemSelected and updateDemandLabel switch on.
     */
    init {
        workerList.add(WorkerSelectBean("0", "工程机械"))
        workerList.add(WorkerSelectBean("1", "工人"))
        workerList.add(WorkerSelectBean("2", "匠人"))
        workerList.add(WorkerSelectBean("3", "施工队伍"))
    }

    /**
     * Rejects an insertion by returning "" only when the inserted text equals a single space.
     * Returning null keeps the input, so a pasted chunk that merely contains spaces passes.
     */
    private class SpaceInputFilter : InputFilter {
        override fun filter(
            p0: CharSequence?,
            p1: Int,
            p2: Int,
            p3: Spanned?,
            p4: Int,
            p5: Int
        ): CharSequence? {
            return if (p0 == null) {
                null
            } else if (p0 == " ") {
                ""
            } else null
        }

    }

    /**
     * The five checks only ever clear hasData, so one blank field is enough to disable the button.
     * Every value is trimmed first, which means whitespace alone counts as empty.
     */
    private fun updateSubmitButton() {

        var hasData = true

        //标题没填写不可以提交
        val title = findViewById<EditText>(R.id.titleValue).text.toString()
        if (TextUtils.isEmpty(title.trim())) {
            hasData = false
        }

        //分类没填写不可以提交
        val typeName = findViewById<TextView>(R.id.classifyValue).text.toString()
        if (TextUtils.isEmpty(typeName.trim())) {
            hasData = false
        }

        //需求数量没填写不可以提交
        val demandNumber = findViewById<EditText>(R.id.demandValue).text.toString()
        if (TextUtils.isEmpty(demandNumber.trim())) {
            hasData = false
        }

        //地址没填写不可以提交
        val address = findViewById<TextView>(R.id.addressValue).text.toString()
        if (TextUtils.isEmpty(address.trim())) {
            hasData = false
        }

        //内容没填写不可以提交
        val content = findViewById<CommonlyEditText>(R.id.commonlyEditText).textValue
        // The content field is checked only when the first four fields all passed.
        if (hasData && TextUtils.isEmpty(content.trim())) {
            hasData = false
        }

        //没有数据设置按钮不可点击
        findViewById<TextView>(R.id.tvButton).isClickable = hasData
        // Sets both clickable and enabled so the button ignores taps and shows its disabled look
        // together.
        findViewById<TextView>(R.id.tvButton).isEnabled = hasData
    }

    override fun showMessage(message: String?) {
        ToastHelper.show(message)
    }

    /**
     * Caches the loaded list and reopens the craft picker with the worker that triggered the load.
     * If the data is null, the list stays null and the next open requests it again.
     */
    override fun onCraftTypesLoaded(
        value: BaseResp<MutableList<CraftTypeBean>>,
        workerSelectBean: WorkerSelectBean
    ) {
        craftTypeList = value.data
        if (craftTypeList == null) {
            ToastHelper.show("获取数据失败")
            return
        }
        showCraftTypeDialog(workerSelectBean, "工人")
    }

    /**
     * Same flow as onCraftTypesLoaded, for the three-level craftsman list.
     */
    override fun onCraftsmanTypesLoaded(
        value: BaseResp<MutableList<CraftsmanTypeBean>>,
        workerSelectBean: WorkerSelectBean
    ) {
        craftsmanTypeList = value.data
        if (craftsmanTypeList == null) {
            ToastHelper.show("获取数据失败")
            return
        }
        showCraftsmanTypeDialog(workerSelectBean, "匠人")
    }

    /**
     * Same flow for machine types; the reopened picker uses the worker passed through the
     * presenter.
     */
    override fun onMachineTypesLoaded(
        baseResp: BaseResp<MutableList<MachineTypeBean>>,
        workerSelectBean: WorkerSelectBean
    ) {
        machineTypeList = baseResp.data
        if (machineTypeList == null) {
            ToastHelper.show("获取机械类型数据失败")
            return
        }
        showMachineTypeDialog(workerSelectBean)
    }

    override fun showLoadFailure(message: String?) {
        ToastHelper.show(message)
    }

    override fun showSubmitFailure(message: String?) {
        ToastHelper.show(message)
    }

    override fun createPresenter(): FriendsReleasePresenter {
        return FriendsReleasePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_friends_release
    }

    /**
     * Order matters: the edit flag must be read before updatePublishButton uses it. Listeners are
     * bound before the cached address is filled, so filling it already triggers validation.
     */
    override fun initData() {
        readIsEditExtra()
        updatePublishButton()
        bindListeners()
        fillAddressFromCache()
        updateDemandLabel()
    }

    //填充地址信息
    private fun fillAddressFromCache() {
        // Reads the JSON map that onActivityResult writes under the same key. The address text
        // goes into the view, and the coordinates become view tags under ID_latitude and
        // ID_longitude so they stay with the shown text.
        val addressMapStr = PreferenceStore.get("find_address_map", String::class.java)
        if (!TextUtils.isEmpty(addressMapStr)) {
            val map: Map<String, String> =
                JSON.parseObject(addressMapStr, Map::class.java) as Map<String, String>
            findViewById<TextView>(R.id.addressValue).text = map["find_address"]
            findViewById<TextView>(R.id.addressValue).setTag(R.id.ID_latitude, map["find_address_lat"])
            findViewById<TextView>(R.id.addressValue).setTag(R.id.ID_longitude, map["find_address_lon"])
        }
    }

    /**
     * 更新需求提交按钮样式
     */
    private fun updatePublishButton() {
        // Edit mode shows the title bar's right text (handled by clickListener); a new release
        // hides it.
        if (mIsEdit) {
            findViewById<TextView>(R.id.tvButton).text = "提交"
            findViewById<AppTitleLayout>(R.id.appTitleLayout).appRightTv.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvButton).text = "发布"
            findViewById<AppTitleLayout>(R.id.appTitleLayout).appRightTv.visibility = View.GONE
        }
    }

    /**
     * 读取是否编辑页面
     */
    private fun readIsEditExtra() {
        intent?.let {
            // The flag is missing unless the caller put EXTRA_IS_EDIT; a missing flag reads as
            // false.
            mIsEdit = it.getBooleanExtra(EXTRA_IS_EDIT, false)
        }
    }

    /**
     * 更新需求数量的文本
     */
    private fun updateDemandLabel() {
        // With no worker chosen yet (as on the first call from initData), the label keeps its
        // layout text. Entry "0" gets the first unit and every other entry the second.
        val currentWorker = selectedWorker ?: return
        val labelView = findViewById<TextView>(R.id.demand) ?: return
        val unit = if (currentWorker.id == "0") "台" else "人"
        labelView.text = "需求数量（$unit）"
    }

    /**
     * 地址回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result for the address request code is handled; any other result
        // leaves the field and the cache unchanged.
        if (resultCode == RESULT_OK && requestCode == ActivityRequestCodes.getAddressRequestCode()) {

            if (data != null) {
                val address = data.getStringExtra("address")
                val lon = data.getStringExtra("longitude")
                val lat = data.getStringExtra("latitude")
                data.getStringExtra("proviceCity")
                data.getStringExtra("proviceCode")
                data.getStringExtra("cityCode")
                data.getStringExtra("areaCode")
                data.getStringExtra("areaCode")
                data.getStringExtra("cityCode")
                data.getStringExtra("proviceCode")
                val proviceName = data.getStringExtra("proviceName")
                val cityName = data.getStringExtra("cityName")
                val areaName = data.getStringExtra("areaName")

                findViewById<TextView>(R.id.addressValue).text = address

                //拼接显示文本，如果城市名称和省名称一样那么城市名称取值为空
                var cityNameStr = cityName
                if (TextUtils.equals(cityNameStr, proviceName)) {
                    cityNameStr = ""
                }

                // Example: province "P", city "P", area "A", address "X" gives "PAX"; with city
                // "C" instead it gives "PCAX".
                val addressText = "$proviceName$cityNameStr${areaName}${address}"

                // Overwrites the plain address set just above with the combined text; the
                // coordinates are stored as tags in the same way as in fillAddressFromCache.
                findViewById<TextView>(R.id.addressValue).text = addressText
                findViewById<TextView>(R.id.addressValue).setTag(R.id.ID_latitude, lat)
                findViewById<TextView>(R.id.addressValue).setTag(R.id.ID_longitude, lon)

                //缓存信息到本地
                val city = MapHelper.toMap(

                    "find_address", addressText,
                    "find_address_lat", lat,
                    "find_address_lon", lon
                )

                PreferenceStore.put("find_address_map", JSON.toJSONString(city))

            }

        }
    }


    /**
     * 绑定监听器
     */
    private fun bindListeners() {
        findViewById<TextView>(R.id.classifyValue).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.addressValue).setOnClickListener(clickListener)
        findViewById<AppTitleLayout>(R.id.appTitleLayout).appRightTv.setOnClickListener(clickListener)

        //设置输入监听
        findViewById<EditText>(R.id.titleValue).addTextChangedListener(textWatcher)
        // The category and address fields are filled in code rather than typed, so their watchers
        // fire when a picker or the location result sets their text.
        findViewById<TextView>(R.id.classifyValue).addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.demandValue).addTextChangedListener(textWatcher)
        findViewById<TextView>(R.id.addressValue).addTextChangedListener(textWatcher)
        findViewById<CommonlyEditText>(R.id.commonlyEditText).setAddTextWatcher(textWatcher)

        //禁止数字以0开头
        findViewById<EditText>(R.id.demandValue).addTextChangedListener(leadingZeroWatcher)

        //禁止输入特殊字符
        findViewById<EditText>(R.id.titleValue).filters = inputFilters
        findViewById<CommonlyEditText>(R.id.commonlyEditText).setInputFilters(inputFilters)
    }


    /**
     * 显示类型对话框
     */
    private fun showClassifyDialog() {
        mPresenter.prepare()
        // Each open builds a new dialog from the fixed workerList; the choice goes to
        // onClassifyItemSelected.
        pickerDialog = SelectListDialog.create(this).setItems(workerList).setCancelOnTouchOutside(true)
            .setDialogTitle("选择类型")
            .setOnItemSelectListener { list, index ->
                onClassifyItemSelected(list, index)
            }
        pickerDialog?.show()
    }
    /**
     * Entries "0", "1" and "2" open their cascade picker, which may first load its data. Entry "3"
     * has no second level: it clears every picker's choice and indexes and writes the entry name
     * directly. The list dialog is dismissed in every case.
     */
    private fun onClassifyItemSelected(list: List<*>?, index: Int) {
        val bean = list?.get(index) as WorkerSelectBean
        when (bean.id) {
            "0" -> {
                showMachineTypeDialog(bean)
            }
            "3" -> {
                //施工队伍
                machineTypeIndexes = null
                selectedMachineType = null
                selectedModelType = null

                selectedCraftsmanType = null
                craftsmanTypeIndexes = null

                selectedCraftType = null
                craftTypeIndexes = null

                selectedWorker = bean
                updateDemandLabel()

                findViewById<TextView>(R.id.classifyValue).text = bean.name
            }
            "2" -> showCraftsmanTypeDialog(bean, "匠人")
            "1" -> showCraftTypeDialog(bean, "工人")
        }
        pickerDialog?.dismiss()
    }
    /**
     * If machineTypeList is null, this requests it and returns. onMachineTypesLoaded then calls
     * this method again with the same worker.
     */
    private fun showMachineTypeDialog(worker: WorkerSelectBean) {
        val list = machineTypeList
        if (list == null) {
            // 没有数据时先请求机械类型
            mPresenter.prepare()
            mPresenter.loadMachineTypes(worker)
        } else {
            // The remembered indexes win; they are rebuilt from the selected beans only when they
            // are null.
            machineTypeIndexes = findMachineTypeIndexes(list, machineTypeIndexes, selectedMachineType, selectedModelType)

            CascadePickerBuilder().setTitle("机械").setLevel(2).setCancelable(true)
                .setBackIcon(true, R.mipmap.base_black_back_icon).setSelectIndexes(machineTypeIndexes)
                .setData(machineTypeList)
                .setOnSelectListener { _, indexs ->
                    selectedWorker = worker

                    updateDemandLabel()

                    machineTypeIndexes = indexs
                    // indexs[0] picks the machine type, and indexs[1] picks the model inside that
                    // type's modelTypeList.
                    selectedMachineType = machineTypeList!![indexs[0]]
                    selectedModelType = selectedMachineType?.modelTypeList?.get(indexs[1])


                    //清空其他选项
                    selectedCraftsmanType = null
                    craftsmanTypeIndexes = null

                    selectedCraftType = null
                    craftTypeIndexes = null

                    // Displays "type：model"; the other two pickers' choices are cleared above so
                    // only one kind stays selected.
                    findViewById<TextView>(R.id.classifyValue).text = String.format(
                        "%s：%s",
                        selectedMachineType?.name,
                        selectedModelType?.name
                    )
                }
                .build(this).show()
        }
    }
    /**
     * Returns currentIndexes whenever it is set. Otherwise it needs both a type and a model.
     * Example: the type at position 2 with the model at position 5 gives [2, 5]; a type found
     * without its model gives [2]; a type that is not found gives an empty list.
     */
    private fun findMachineTypeIndexes(
        data: List<MachineTypeBean>?,
        currentIndexes: List<Int>?,
        selectType: MachineTypeBean?,
        selectModel: MachineListModelTypeBean?
    ): List<Int>? {
        // 已有选中索引时直接使用
        if (currentIndexes != null) {
            return currentIndexes
        }
        if (selectType == null) {
            return null
        }
        if (selectModel == null) {
            return null
        }
        val result = ArrayList<Int>()
        if (data != null) {
            // 第一步查找类别索引
            for (i in data.indices) {
                val childBean = data[i]
                if (childBean.id == selectType.id) {
                    result.add(i)

                    // 第二步查找型号列表索引
                    val modelTypeList: List<MachineListModelTypeBean> = childBean.modelTypeList
                    for (j in modelTypeList.indices) {
                        if (TextUtils.equals(modelTypeList[j].id, selectModel.id)) {
                            result.add(j)
                            return result
                        }
                    }
                    return result
                }
            }
        }
        return result
    }
    /**
     * The 1L argument is passed to the presenter unchanged; as with the other pickers, the load
     * callback reopens this dialog.
     */
    private fun showCraftsmanTypeDialog(worker: WorkerSelectBean, title: String) {
        val list = craftsmanTypeList
        if (list == null) {
            // 没有数据时先请求匠人类型
            mPresenter.prepare()
            mPresenter.loadCraftsmanTypes(1L, worker)
            return
        }
        craftsmanTypeIndexes = findCraftsmanTypeIndexes(
            list,
            craftsmanTypeIndexes,
            selectedCraftsmanType
        )
        CascadePickerBuilder()
            .setTitle(title).setData(craftsmanTypeList).setLevel(3)
            .setCancelable(true)
            .setBackIcon(true, R.mipmap.base_black_back_icon)
            .setSelectIndexes(craftsmanTypeIndexes)
            .setBackIcon(true, R.mipmap.base_black_back_icon)
            .setOnSelectListener { mDatas, indexs ->
                selectedWorker = worker
                updateDemandLabel()

                // 获取选中的匠人类别
                selectedCraftsmanType = mDatas[indexs[0]] as CraftsmanTypeBean

                // 获取选中的二级选项
                val innerOptions = selectedCraftsmanType!!.childSelectMoudles
                val displayOpt =
                    innerOptions[indexs[1]] as CraftsmanTypeBean.ChildPermissionBeanX

                // 获取选中的三级选项
                val secondOptions = displayOpt.childSelectMoudles
                val actualOpt =
                    secondOptions[indexs[2]] as CraftsmanTypeBean.ChildPermissionBeanX.ChildPermissionBean

                // 记录选中的子级选项
                displayOpt.selectChildPermissionBean = actualOpt
                selectedCraftsmanType!!.selectChildPermissionBeanX = displayOpt

                // 拼接每个类型的选项文本段
                val displayStr = StringBuilder(selectedCraftsmanType!!.typeName)

                if (!selectedCraftsmanType!!.isIgnoreChilds) {
                    displayStr.apply {
                        append("/")
                        append(displayOpt.typeName)
                    }

                    //如果子节点可以忽略那么就不添加
                    if (!displayOpt.isIgnoreChilds) {
                        displayStr.apply {
                            append("/")
                            append(actualOpt.typeName)
                        }
                    }
                }

                // 将类别显示文本更新到UI
                findViewById<TextView>(R.id.classifyValue).text = displayStr.toString()

                //清空其他选项
                selectedCraftType = null
                craftTypeIndexes = null

                machineTypeIndexes = null
                selectedMachineType = null
                selectedModelType = null

                // Stored after the other kinds are cleared, so reopening this picker preselects
                // the path just chosen.
                craftsmanTypeIndexes = indexs

                // 关闭类型选择对话框
                pickerDialog?.dismiss()
                pickerDialog = null
            }
            .build(this).show()
    }
    /**
     * Matches ids level by level using the children recorded on selectedType, and stops at the
     * first level with no match. The result holds the indexes found so far, such as [1, 0, 3], [1,
     * 0] or [].
     */
    private fun findCraftsmanTypeIndexes(
        data: List<CraftsmanTypeBean>?,
        currentIndexes: List<Int>?,
        selectedType: CraftsmanTypeBean?
    ): List<Int>? {
        // 已有选中索引时直接使用
        if (currentIndexes != null) {
            return currentIndexes
        }
        if (selectedType == null) {
            return null
        }
        val result = ArrayList<Int>()

        // 第一步查找主体类别索引
        var childrenFirst: List<CraftsmanTypeBean.ChildPermissionBeanX>? = null
        if (data != null) {
            for (i in data.indices) {
                if (data[i].id == selectedType.id) {
                    result.add(i)
                    childrenFirst = data[i].childPermission
                    break
                }
            }
        }
        if (childrenFirst == null) {
            return result
        }

        // 第二步查找二级类别索引
        var childrenSecond: List<CraftsmanTypeBean.ChildPermissionBeanX.ChildPermissionBean>? = null
        for (i in childrenFirst.indices) {
            if (childrenFirst[i].id == selectedType.selectChildPermissionBeanX.id) {
                result.add(i)
                childrenSecond = childrenFirst[i].childPermission
                break
            }
        }
        if (childrenSecond == null) {
            return result
        }

        // 第三步查找具体选项索引
        for (i in childrenSecond.indices) {
            if (childrenSecond[i].id == selectedType.selectChildPermissionBeanX.selectChildPermissionBean.id) {
                result.add(i)
                return result
            }
        }
        return result
    }
    /**
     * Same load-then-reopen flow as the other pickers, for a two-level craft list.
     */
    private fun showCraftTypeDialog(worker: WorkerSelectBean, title: String) {
        val list = craftTypeList
        if (list == null) {
            // 没有数据时先请求工人类型
            mPresenter.prepare()
            mPresenter.loadCraftTypes(worker)
            return
        }
        craftTypeIndexes = findCraftTypeIndexes(
            data = list,
            currentIndexes = craftTypeIndexes,
            selectedType = selectedCraftType
        )
        CascadePickerBuilder()
            .setTitle(title).setLevel(2).setCancelable(true).setData(craftTypeList)
            .setSelectIndexes(craftTypeIndexes)
            .setBackIcon(true, R.mipmap.base_black_back_icon)
            .setOnSelectListener { _, indexs ->
                craftTypeIndexes = indexs
                selectedWorker = worker
                updateDemandLabel()

                //工人的选择
                val selectCraftTypeBean = craftTypeList!![indexs[0]]
                // Stores a new bean built from the chosen item's id (as a string) and typeName,
                // not the list element itself; the display text starts from its selectName.
                selectedCraftType = CraftTypeBean(selectCraftTypeBean.id.toString(), selectCraftTypeBean.typeName)

                val displayStr = selectedCraftType?.selectName?.let { StringBuilder(it) }
                // A second index is present only when the picker returned two levels. The child is
                // then attached as childCraftTypeBean and appended after "：".
                if (indexs.size == 2) {
                    val childCraftTypeBean_secondOptions: CraftTypeBean =
                        selectCraftTypeBean.list[indexs[1]]

                    selectedCraftType?.apply {
                        childCraftTypeBean = childCraftTypeBean_secondOptions
                    }

                    displayStr?.apply {
                        append("：")
                        append(childCraftTypeBean_secondOptions.typeName)
                    }
                }

                // 将类别显示文本更新到UI
                findViewById<TextView>(R.id.classifyValue).text = displayStr.toString()

                //清空其他选项
                selectedCraftsmanType = null
                craftsmanTypeIndexes = null

                machineTypeIndexes = null
                selectedMachineType = null
                selectedModelType = null

                // 关闭类型选择对话框
                pickerDialog?.dismiss()
                pickerDialog = null
            }
            .build(this).show()
    }
    /**
     * Returns currentIndexes whenever it is set. Otherwise it matches the top-level id, then looks
     * for selectedType.childCraftTypeBean among that item's list. Example: top level at 4 with
     * child at 1 gives [4, 1]; with no matching child it gives [4].
     */
    private fun findCraftTypeIndexes(
        data: List<CraftTypeBean>?,
        currentIndexes: List<Int>?,
        selectedType: CraftTypeBean?
    ): List<Int>? {
        // 已有选中索引时直接使用
        if (currentIndexes != null) {
            return currentIndexes
        }
        if (selectedType == null) {
            return null
        }
        val result = ArrayList<Int>()

        // 第一步查找主体类别索引
        for (i in data!!.indices) {
            val childBean = data[i]
            if (childBean.id == selectedType.id) {
                result.add(i)

                // 第二步查找子类别索引
                val childCraftTypeBean: CraftTypeBean = selectedType.childCraftTypeBean
                val childrenFirst: List<CraftTypeBean> = childBean.list
                for (j in childrenFirst.indices) {
                    if (childrenFirst[j].id == childCraftTypeBean.id) {
                        result.add(j)
                        return result
                    }
                }
                return result
            }
        }
        return result
    }

    /**
     * Rejects the whole inserted chunk when any character matches the class, so pasting "ab#c"
     * inserts nothing. The pattern is compiled again on each call.
     */
    private class SpecialCharInputFilter : InputFilter {

        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            //包含特殊字符的输入将被过滤
            val pattern = Pattern.compile(
                "[`~@#_\$%^&*+=|{}\\[\\]<>/~@#￥%……&*—+|{}【】]"
            )
            val matcher = pattern.matcher(source.toString())
            return if (matcher.find()) {
                ""
            } else {
                null
            }
        }
    }

    companion object {
        /**
         * The intent extra key that readIsEditExtra reads; callers set it to true to open the
         * screen in edit mode.
         */
        val EXTRA_IS_EDIT = "isEdit"
    }
}
