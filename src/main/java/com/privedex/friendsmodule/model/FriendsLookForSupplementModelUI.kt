/*
 * Drives a three-column RecyclerView that collects optional work types and up to nine pictures
 * before a confirm action. The adapter list starts with a header bean whose text shows the chosen
 * work types, and picture beans (type 3) are inserted ahead of the type-4 item. initView must run
 * before the other methods, because they cast recyclerView.adapter. Work types come either from
 * bindDetails or from the multi-select dialog, and both fill workTypeList and refresh the header
 * label. Picked images come back through onActivityResult, and the confirm listener checks the
 * inputs for the head type before passing images and work types to mOnConfirmListener.
 */
package com.privedex.friendsmodule.model

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import app.util.MapBuilder
import app.util.SharedPrefs
import com.alibaba.fastjson.JSON
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.adapter.FriendsLookForSupplementAdapter
import com.privedex.friendsmodule.bean.AllWorkerTypeBean
import com.privedex.friendsmodule.bean.FriendsLookDetailsBean
import com.privedex.friendsmodule.bean.FriendsPicBean
import com.privedex.friendsmodule.bean.FriendsSupplementBean
import com.privedex.friendsmodule.bean.ItemViewTypeBean
import com.privedex.friendsmodule.bean.ShareIssueInitBean
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.toolslib.view.dialog.BottomLevelSelectDialog
import com.evrirex.arouter.NavigationHelper
import kotlin.jvm.internal.Ref

class FriendsLookForSupplementModelUI(rootView: View, lookForType: Int = 1) {

    var mOnSelectClickListener: OnSelectClickListener? = null

    var mOnConfirmListener: OnConfirmListener? = null

    /**
     * The cast requires rootView to be the RecyclerView itself, and activity requires its context
     * to be an AppCompatActivity.
     */
    private val recyclerView: RecyclerView by lazy { rootView as RecyclerView }

    private val activity by lazy { rootView.context as AppCompatActivity }

    /**
     * Index 0 must stay the FriendsSupplementBean, because updateWorkTypeLabel casts item 0.
     * allowAddPic is read only when this list is first built, during initView, so it must be set
     * before that call.
     */
    private val adapterItems by lazy {
        arrayListOf<ItemViewTypeBean>().apply {
            add(FriendsSupplementBean().apply { itemViewType = 1 })
            add(ItemViewTypeBean { 4 })
            if (allowAddPic) {
                add(ItemViewTypeBean { 2 })
            }
        }
    }

    //发布设置参数
    private val shareIssueInit: ShareIssueInitBean by lazy {
        // An empty stored string falls back to built-in defaults: three wish cities, three work
        // types and three team-size options with the first one selected. Any other value is parsed
        // as JSON.
        val json = SharedPrefs.getString(activity, "friends_release_auxiliary", "")
        if (json == "") {
            ShareIssueInitBean().apply {
                wishCityNum = 3
                workTypeNum = 3
                teamTypes = ArrayList<ShareIssueInitBean.TeamTypesBean?>().apply {
                    var item = ShareIssueInitBean.TeamTypesBean().apply {
                        name = "10人以下"
                        selected = 1
                    }
                    add(item)
                    item = ShareIssueInitBean.TeamTypesBean().apply {
                        name = "10-30人"
                        selected = 0
                    }
                    add(item)
                    item = ShareIssueInitBean.TeamTypesBean().apply {
                        name = "30人以上"
                        selected = 0
                    }
                    add(item)
                }
            }
        } else {
            JSON.parseObject(json, ShareIssueInitBean::class.java)
        }
    }


    /**
     * This is copied into the adapter's headType only when the adapter is created. bindDetails
     * reads the current value.
     */
    var lookForType = lookForType

    var allowAddPic = true

    /**
     * These are the parent/child index paths last confirmed in the dialog. They are reused to
     * pre-select entries when the dialog opens again.
     */
    private var selectedIndexes: List<List<Int>>? = null

    //选择的工种类别
    val workTypeList = arrayListOf<AllWorkerTypeBean.ChildsBean>()

    fun showWorkTypeDialog(workTypeList: List<AllWorkerTypeBean>) {
        // This runs first, so that work types restored by bindDetails appear pre-selected the
        // first time the dialog opens.
        buildSelectedIndexes(workTypeList)
        BottomLevelSelectDialog.Builder()
            .setMultiSelectListener { mSelectable, indexesList ->
                this.workTypeList.clear()
                // workTypeList is rebuilt from scratch on each confirm, so removing a selection in
                // the dialog also removes it from the list.
                selectedIndexes = indexesList
                val workTypeBuilder = StringBuilder()
                indexesList.forEach { indexOne ->
                    // An entry with only a parent index names no work type and is skipped.
                    if (indexOne.size < 2) return@forEach
                    // The path [parent, child] indexes both the dialog's selectable tree and the
                    // workTypeList argument. The two must therefore keep the same order.
                    val childSelectMoudle = mSelectable[indexOne[0]].childSelectMoudles[indexOne[1]]
                    workTypeBuilder.append(childSelectMoudle.selectName)
                    // A third index only extends the label, e.g. "A-B". The entry stored in
                    // workTypeList is still the second-level child.
                    if (indexOne.size > 2) {
                        workTypeBuilder.append("-")
                        val childSelectMoudle = mSelectable[indexOne[0]].childSelectMoudles[indexOne[1]].childSelectMoudles[indexOne[2]]
                        workTypeBuilder.append(childSelectMoudle.selectName)
                    }
                    // Every name is followed by "、". updateWorkTypeLabel strips the last
                    // character, so "A、B、" becomes "A、B".
                    workTypeBuilder.append("、")

                    this.workTypeList.add(workTypeList[indexOne[0]].childs[indexOne[1]])
                }

                updateWorkTypeLabel(workTypeBuilder.toString().trim())
            }
            .setColumnCount(3)
            .setShowCloseButton(true)
            .setItems(workTypeList)
            .setDisableEmptyConfirm(false)
            .setTitle("选择工种")
            .setSubtitle("（最多可选择" + shareIssueInit.workTypeNum + "个工种）")
            .setTip("最多选择" + shareIssueInit.workTypeNum + "个工种")
            .setMultiSelectIndexes(selectedIndexes)
            .setMaxSelect(shareIssueInit.workTypeNum)
            .setMultiSelect(true)
            .build(activity).show()
    }

    fun bindDetails(dataBean: FriendsLookDetailsBean) {
        // Saved work types are restored only for type 2. The label uses "," as its separator, and
        // updateWorkTypeLabel drops the trailing one.
        if (lookForType == 2) {
            if (!dataBean.workTypes.isNullOrEmpty()) {
                val workTypeBuilder = StringBuilder()
                workTypeList.clear()
                dataBean.workTypes.forEach {
                    workTypeBuilder.append(it.name).append(",")
                    // Only id, pid and name are copied. buildSelectedIndexes later uses pid and id
                    // to locate each entry in the dialog tree.
                    val childsBean = AllWorkerTypeBean.ChildsBean().apply {
                        id = it.id
                        pid = it.pid
                        name = it.name
                    }
                    workTypeList.add(childsBean)
                }
                updateWorkTypeLabel(workTypeBuilder.toString().trim())
            }
        }

        if (dataBean.imgs != null) {
            val picBeans = arrayListOf<FriendsPicBean>()
            dataBean.imgs.forEach {
                picBeans.add(FriendsPicBean().apply {
                    itemViewType = 3
                    width = it.width
                    height = it.height
                    url = it.url
                    smallUrl = it.smallUrl
                })
            }
            // An empty image list leaves the adapter unchanged and skips the refresh.
            if (picBeans.isNotEmpty()) {
                insertPicItems(picBeans)
            }
        }
    }

    fun buildImageMapsFromAdapter(): ArrayList<Map<String, Any?>> {
        val adapter = recyclerView.adapter as FriendsLookForSupplementAdapter
        // Returns maps only for the picture items currently in the adapter, in list order.
        return toImageMaps(adapter.getItemList())
    }

    private fun updateWorkTypeLabel(workType: String) {
        val adapter = recyclerView.adapter as FriendsLookForSupplementAdapter
        (adapter.getItemList()[0] as FriendsSupplementBean).also {
            // An empty string shows the placeholder text. Any other string loses its last
            // character, which is assumed to be a separator.
            it.value = if (workType.isEmpty()) { "选择工种（选填）" } else { "选择工种：${workType.substring(0, workType.length - 1)}" }
        }
        adapter.notifyDataSetChanged()
    }

    fun initView() {
        setupRecyclerView()
    }

    //返回的数据处理
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are ignored unless they answer REQUEST_PICK_IMAGE with RESULT_OK and carry an
        // intent.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_IMAGE && data != null) {
            // The picker is expected to return a serializable list of maps with width, height and
            // ossUrl keys.
            val ossList = data.getSerializableExtra("ossList") as ArrayList<Map<String, Any?>>
            val picBeans = arrayListOf<FriendsPicBean>()
            ossList.forEach { map -> picBeans.add(createPicBean(map)) }
            insertPicItems(picBeans)
        }
    }

    private fun insertPicItems(friendsPicBeans: List<FriendsPicBean>) {
        val adapter = recyclerView.adapter as FriendsLookForSupplementAdapter
        var insertIndex = 0
        var removePosition = -1
        // This finds the last type-4 item, so the new pictures land just before it. If none
        // exists, insertIndex stays 0.
        adapter.getItemList().forEachIndexed { index, itemViewTypeBean -> if (itemViewTypeBean.itemViewType == 4) insertIndex = index }
        adapter.getItemList().addAll(insertIndex, friendsPicBeans)

        var imageItemCount = 0
        adapter.getItemList().forEachIndexed { index, itemViewTypeBean ->
            if (itemViewTypeBean.itemViewType == 3) imageItemCount++
            if (itemViewTypeBean.itemViewType == 4) removePosition = index
        }
        // Example: six pictures plus three new ones gives nine, and 9 >= 9 removes the type-4
        // item. At eight pictures it stays.
        if (removePosition != -1 && imageItemCount >= MAX_PIC_COUNT) {
            adapter.getItemList().removeAt(removePosition) // 移除照片数超过限制
        }
        adapter.notifyDataSetChanged()
    }

    private fun setupRecyclerView() {
        recyclerView.addItemDecoration(createItemDecoration())
        recyclerView.layoutManager = createLayoutManager(recyclerView)
        recyclerView.adapter = createAdapter()
    }
    private fun createAdapter(): FriendsLookForSupplementAdapter {
        return FriendsLookForSupplementAdapter().apply {
            setItemList(adapterItems)
            headType = lookForType

            // Each handler returns early when lastViewId, as left by the base onClick, is not
            // positive.
            mSelectListener = object : ClickGuardListener() {
                override fun onClick(view: View?) {
                    super.onClick(view)

                    if (lastViewId <= 0) return

                    mOnSelectClickListener?.onSelect()
                }
            }

            //确认按钮监听
            mConfirmListener = object : ClickGuardListener() {
                override fun onClick(view: View?) {
                    super.onClick(view)
                    if (lastViewId <= 0) return

                    val imgs = toImageMaps(getItemList())

                    // Type 2 accepts either work types or pictures. Types 1 and 3 require at least
                    // one picture. Any other head type skips validation.
                    when(headType) {
                        2 -> {
                            if (imgs.isEmpty() && workTypeList.isEmpty()) {
                                ToastUtils.showGrayMessage("请选择工种或添加照片")
                                return
                            }
                        }
                        1, 3 -> {
                            if (imgs.isEmpty()) {
                                ToastUtils.showGrayMessage("请添加照片")
                                return
                            }
                        }
                    }

                    // Empty collections are passed as null, so the listener receives either null
                    // or a non-empty list.
                    val imgsParams = if (imgs.isEmpty()) null else imgs
                    mOnConfirmListener?.onConfirm(imgsParams, if (workTypeList.isNotEmpty()) workTypeList else null)
                }
            }

            // 跳转选取图片
            mAddPicListener = object : ClickGuardListener() {
                override fun onClick(view: View?) {
                    super.onClick(view)

                    if (lastViewId <= 0) return

                    // The picker is limited to the free slots, e.g. with four pictures already
                    // present mCount is 9 - 4 = 5.
                    val adapter = recyclerView.adapter as FriendsLookForSupplementAdapter
                    var imageItemCount = 0
                    adapter.getItemList().forEach { itemViewTypeBean ->
                        if (itemViewTypeBean.itemViewType == 3) imageItemCount++
                    }

                    NavigationHelper.startActivityWithBundleForResult(
                        activity,
                        "/photo/MatisseSelectPage",
                        BundleUtils.bundleOf(
                            "needToast", true,
                            "mCount",FriendsLookForSupplementModelUI.MAX_PIC_COUNT - imageItemCount,
                            "mAliPrefix","craftsman"
                        ),
                        REQUEST_PICK_IMAGE
                    )
                }
            }

            // The click handlers for picture items and for deleting a picture are separate classes
            // built on this adapter.
            mPicItemListener = PicItemClickListener(this, this@FriendsLookForSupplementModelUI)

            mDeleteListener = PicDeleteListener(this)
        }
    }

    private fun createPicBean(map: Map<String, Any?>): FriendsPicBean {
        return FriendsPicBean().apply {
            itemViewType = 3
            width = map["width"] as Int
            height = map["height"] as Int
            // The same ossUrl fills both url and smallUrl. width and height must be Int values, or
            // the cast throws.
            url = map["ossUrl"] as String
            smallUrl = map["ossUrl"] as String
        }
    }

    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        val space = Ref.IntRef()
        val divider = Ref.IntRef()
        return LookForItemDecoration(divider, space)
    }

    private fun createLayoutManager(recyclerView: RecyclerView): RecyclerView.LayoutManager {
        // Three spans per row, with LookForSpanSizeLookup deciding how many spans each item takes.
        return GridLayoutManager(recyclerView.context, 3).apply {
            spanSizeLookup = LookForSpanSizeLookup(recyclerView)
        }
    }

    private fun toImageMaps(mList: ArrayList<ItemViewTypeBean>): ArrayList<Map<String, Any?>> {
        val result = arrayListOf<Map<String, Any?>>()
        mList.forEach {
            if (it.itemViewType == 3) {
                val item = it as FriendsPicBean
                // Only url, height and width are sent. smallUrl is not included.
                result.add(MapBuilder.create("url", item.url, "height", item.height, "width", item.width))
            }
        }
        return result
    }

    private fun buildSelectedIndexes(workTypeList: List<AllWorkerTypeBean>) {
        // 关键位置选中工种
        if (this.workTypeList.size <= 0) { return }
        if (selectedIndexes != null && selectedIndexes!!.isNotEmpty()) return

        val indexes = arrayListOf<List<Int>>()
        // The list is assigned before it is filled, and the loop below adds to the same list.
        selectedIndexes = indexes
        workTypeList.forEachIndexed { parentIndex, m ->
            this.workTypeList.forEach { n ->
                if (m.id == n.pid) {
                    indexes.add(arrayListOf<Int>().apply {
                        add(parentIndex)
                        // If the parent has no children, or no child id matches, the entry holds
                        // only the parent index.
                        val childWorkList = m.childs ?: return@apply
                        for ((childIndex, child) in childWorkList.withIndex()) {
                            if (child.id == n.id) {
                                add(childIndex)
                                break
                            }
                        }
                    })
                }
            }
        }

    }

    companion object {
        /**
         * onActivityResult only accepts results that carry this request code.
         */
        const val REQUEST_PICK_IMAGE = 1012
        /**
         * Limits the number of picture items. It also sets the picker's remaining count and
         * controls when the type-4 item is removed.
         */
        const val MAX_PIC_COUNT = 9

        interface OnSelectClickListener {
            fun onSelect()
        }

        interface OnConfirmListener {
            fun onConfirm(imgs: ArrayList<Map<String, Any?>>?, workTypes: ArrayList<AllWorkerTypeBean.ChildsBean>?)
        }
    }
}
