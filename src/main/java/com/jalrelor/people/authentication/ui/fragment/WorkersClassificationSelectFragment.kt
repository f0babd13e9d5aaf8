/*
 * Provides a two-level work-type picker. A main list of first-level types sits beside a child list
 * that shows the second-level entries of the first level being browsed. All selection state lives
 * in mSelectMap, keyed by main-list position, and both item renderers read it through
 * SelectMapProvider. Each change is followed by notifyDataSetChanged and configSelectContent,
 * which rebuilds the summary text and refreshes the complete button. The list is loaded by
 * listAllCraftTypesAndMaxCount(2) and seeded from PeopleSharedBean.sPeopleSharedBean. The complete
 * button writes the selection back into that shared bean and opens the price-edit route for a
 * result.
 */
package com.jalrelor.people.authentication.ui.fragment

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.classify.ClassifySelectListener
import app.classify.SelectMapProvider
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.ClassificationSelectBean
import com.jalrelor.people.authentication.bean.ClassificationSelectPeopleBean
import com.jalrelor.people.authentication.bean.ClassificationSelectSearchBean
import com.jalrelor.people.authentication.bean.PeopleSharedBean
import com.jalrelor.people.authentication.item.ClassificationChildSelectItem
import com.jalrelor.people.authentication.item.ClassificationSelectAdapter
import com.jalrelor.people.authentication.mvp.classfication.ClassSelectPresenter
import com.jalrelor.people.authentication.mvp.classfication.ClassificationPeopleContract
import com.jalrelor.people.authentication.ui.ClassificationSelectActivity
import com.evrirex.arouter.NavigationHelper
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import app.listeners.ClickGuardListener
import net.evrirex.custom.component.LineView
import net.evrirex.custom.component.SubmitButton
import app.util.BundleUtils
import app.util.IntentRouter
import app.util.Logger

/**
 * Has the same value as the request-code literal used in the launch and in onActivityResult.
 */
const val WORKERS_SKIP_EDIT_PRICE_REQUEST_CODE = 1001

/**
 * onItemClick takes the same ClassificationSelectSearchBean that
 * SearchClassificationSelectFragment passes to its listener.
 */
class WorkersClassificationSelectFragment :
    BaseMvpFragment<ClassSelectPresenter>(),
    ClassificationPeopleContract.ClassificationPeopleView,
    ClassifySelectListener {
    /**
     * Stays 0 until the list loads. With 0, isSelectMaxCount is true even for an empty map.
     */
    private var mMaxCount = 0
    /**
     * Seeds the first selection in configSelectMap and receives the finished selection on
     * completion.
     */
    private var mPeopleSharedBean: PeopleSharedBean? = null

    // 一级下标 -> 已选二级的 [父位置, 下标] 列表
    private val mSelectMap = HashMap<Int, ArrayList<Array<Int>>>()

    override fun createPresenter(): ClassSelectPresenter {
        return ClassSelectPresenter()
    }

    /**
     * Created in configChildAdapter. The main click handler and updateNotifyDataSetChanged use it,
     * so it must exist before either runs.
     */
    private lateinit var mClassificationChildSelectItem: ClassificationChildSelectItem

    override fun getLayoutId(): Int {
        return R.layout.auth_layout_frag_workers_classification_select
    }

    /**
     * The loading state stays on until one of the two listAllCraftTypesAndMaxCount callbacks
     * answers.
     */
    override fun initData() {
        showNetLoading()
        mPresenter.listAllCraftTypesAndMaxCount(2)
    }

    override fun initView() {
        configArguments()
        configMainAdapter()
        configChildAdapter()
        setClick()
    }

    private fun configArguments() {
        // Reads the static shared bean, not the fragment arguments. It is called again when the
        // price screen asks for a refresh.
        mPeopleSharedBean = PeopleSharedBean.sPeopleSharedBean
    }

    private fun configMainAdapter() {
        val mainRecyclerView = requireView().findViewById<RecyclerView>(R.id.mainRecyclerView)
        mainRecyclerView.addItemDecoration(createBottomItemDecoration())
        val classificationAdapter = ClassificationSelectAdapter()
        classificationAdapter.listener = object : SelectMapProvider {
            override val selectMap: HashMap<Int, ArrayList<Array<Int>>> get() {
                return mSelectMap
            }
        }
        val adapter: JacenMultiAdapter<ClassificationSelectBean> =
            JacenMultiAdapter(context, ArrayList(), classificationAdapter)
        classificationAdapter.setAdapter(adapter)
        adapter.setOnClickListener { _, position ->
            if (mSelectMap.containsKey(position) || !isSelectMaxCount(mSelectMap, mMaxCount)) {
                val list = adapter.getList()
                // Keeps the tapped position but drops the empty "browsed" keys of other first
                // levels that have children.
                removeFakeSelectIndex(list, position)
                if (mSelectMap.containsKey(position)) {
                    val childs = adapter.getItem(position).childs
                    // A second tap on a childless first level deselects it. A first level with
                    // children keeps its entry and is only browsed again.
                    if (childs == null || childs.isEmpty()) {
                        mSelectMap.remove(position)
                    }
                } else {
                    mSelectMap[position] = ArrayList()
                }
                mClassificationChildSelectItem.setParentPosition(position)
                val childAdapter: JacenMultiAdapter<ClassificationSelectBean> =
                    requireView().findViewById<RecyclerView>(R.id.childRecyclerView).adapter as JacenMultiAdapter<ClassificationSelectBean>
                val childList = childAdapter.getList()
                childList.clear()
                // The child adapter holds a single wrapper bean whose list is the tapped first
                // level's list, and ClassificationChildSelectItem renders it.
                val newClassificationSelectBean = ClassificationSelectBean()
                newClassificationSelectBean.list = adapter.getItem(position).list
                childList.add(newClassificationSelectBean)
                childAdapter.setData(childList)
                requireView().findViewById<RecyclerView>(R.id.childRecyclerView)
                    .scrollToPosition(0)
                adapter.notifyDataSetChanged()
                Logger.info("zzh", "woziazou 1")
                configSelectContent()
            } else {
                // Example: with mMaxCount 3 and three picks counted, tapping a new first level
                // only shows this toast.
                ToastUtils.showGrayMessage("最多选择" + mMaxCount + "个")
            }
        }
        mainRecyclerView.adapter = adapter
    }

    private fun createBottomItemDecoration(): RecyclerView.ItemDecoration {
        // The decoration overrides nothing, so it adds no offsets and draws nothing.
        return object : RecyclerView.ItemDecoration() {}
    }

    private fun configChildAdapter() {
        val childRecyclerView = requireView().findViewById<RecyclerView>(R.id.childRecyclerView)
        childRecyclerView.addItemDecoration(createBottomItemDecoration())
        mClassificationChildSelectItem = ClassificationChildSelectItem()
        mClassificationChildSelectItem.setSelectState(object : SelectMapProvider {
            override val selectMap: HashMap<Int, ArrayList<Array<Int>>> get() {
                return mSelectMap
            }
        })
        mClassificationChildSelectItem.setShowTitle(false)
        // The child list starts empty and at parent position 0 until a first level is browsed or
        // data loads.
        mClassificationChildSelectItem.setParentPosition(0)
        mClassificationChildSelectItem.setMOnSelectListener(object :
            ClassificationChildSelectItem.OnSelectListener {
            // Toggles the pair (parentPosition, position) in the list of the browsed first level.
            // mSelectMap must hold parentParentPosition; the main click and the load path add that
            // key before the child panel is shown.
            override fun onSelect(parentParentPosition: Int, parentPosition: Int, position: Int) {
                var selectIndex = -1
                val selectList = mSelectMap[parentParentPosition]
                // Scans the whole list, so if more than one entry matches, the last match is
                // removed.
                for (i in selectList!!.indices) {
                    val selectItem = selectList[i]
                    if (selectItem[0] == parentPosition && selectItem[1] == position) {
                        selectIndex = i
                    }
                }
                if (selectIndex > -1) {
                    mSelectMap[parentParentPosition]!!.removeAt(selectIndex)
                } else {
                    // Only adding is limited. Removing a selection is always allowed.
                    val isSelectMax = isSelectMaxCount(mSelectMap, mMaxCount)
                    if (isSelectMax) {
                        ToastUtils.showGrayMessage("最多选择$mMaxCount" + "个")
                        return
                    }
                    mSelectMap[parentParentPosition]!!.add(arrayOf(parentPosition, position))
                }
                // Despite the local names, this one refreshes childRecyclerView and the next one
                // refreshes mainRecyclerView, so both lists redraw their selection.
                val mainAdapter: JacenMultiAdapter<ClassificationSelectBean> =
                    requireView().findViewById<RecyclerView>(R.id.childRecyclerView).adapter as JacenMultiAdapter<ClassificationSelectBean>
                mainAdapter.notifyDataSetChanged()
                val childAdapter =
                    requireView().findViewById<RecyclerView>(R.id.mainRecyclerView).adapter as JacenMultiAdapter<ClassificationSelectBean>
                childAdapter.notifyDataSetChanged()
                configSelectContent()
            }
        })
        val childBeanList = ArrayList<ClassificationSelectBean>()
        val adapter: JacenMultiAdapter<ClassificationSelectBean> =
            JacenMultiAdapter(context, childBeanList, mClassificationChildSelectItem)
        mClassificationChildSelectItem.setAdapter(adapter)
        childRecyclerView.adapter = adapter
    }

    private fun setClick() {
        val complete = requireView().findViewById<SubmitButton>(R.id.complete)
        // Enabled when some key holds at least one child pick, or holds an empty list for a
        // childless first level. Example: {0:[]} with first level 0 having children gives false,
        // and {0:[], 3:[[0,2]]} gives true.
        complete.setConditionListener {
            if (mSelectMap.size > 0) {
                var isEnable = false
                for (selectIndex in mSelectMap.keys) {
                    val selectList = mSelectMap[selectIndex]
                    val selectSize = selectList!!.size
                    if (selectSize <= 0) {
                        val hintAdapter =
                            requireView().findViewById<RecyclerView>(R.id.mainRecyclerView).adapter as JacenMultiAdapter<ClassificationSelectBean>
                        // With no rows loaded, keys cannot be matched to first levels, so the
                        // button stays disabled.
                        if (hintAdapter.getList().size <= 0) {
                            return@setConditionListener false
                        }
                        val selectBean = hintAdapter.getItem(selectIndex)
                        val childs = selectBean.childs
                        if (childs != null && childs.isNotEmpty()) {
                            continue
                        }
                    }
                    isEnable = true
                    break
                }
                return@setConditionListener isEnable
            }
            false
        }
        complete.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(view: View?) {
                super.onClick(view)
                // Continues only when lastViewId from ClickGuardListener is positive after
                // super.onClick.
                if (lastViewId <= 0) {
                    return
                }
                if (mPeopleSharedBean == null) {
                    mPeopleSharedBean = PeopleSharedBean()
                }
                val mainAdapter =
                    requireView().findViewById<RecyclerView>(R.id.mainRecyclerView).adapter as JacenMultiAdapter<ClassificationSelectBean>
                // Entries follow the HashMap's key iteration order, not the order the user picked
                // them in.
                val shardList = ArrayList<PeopleSharedBean.ClassificationBean>()
                for (selectIndex in mSelectMap.keys) {
                    val selectList = mSelectMap[selectIndex]
                    // Each child pick becomes a bean with a second level. An empty list on a
                    // childless first level becomes a first-level-only bean (index -1), and an
                    // empty list on a first level with children is skipped.
                    if (selectList!!.size > 0) {
                        for (i in selectList.indices) {
                            shardList.add(
                                getSharedClassificationBean(
                                    selectIndex,
                                    selectList[i][1],
                                    mainAdapter.getList(),
                                    mPeopleSharedBean!!.classificationBeans
                                )
                            )
                        }
                    } else {
                        val list = mainAdapter.getList()
                        val childs = list[selectIndex].childs
                        if (childs != null && childs.isNotEmpty()) {
                            continue
                        }
                        shardList.add(
                            getSharedClassificationBean(
                                selectIndex,
                                -1,
                                mainAdapter.getList(),
                                mPeopleSharedBean!!.classificationBeans
                            )
                        )
                    }
                }
                // The shared bean is published statically before launching the price-edit route.
                mPeopleSharedBean?.classificationBeans = shardList
                mPeopleSharedBean?.maxTypeCount = mMaxCount
                PeopleSharedBean.sPeopleSharedBean = mPeopleSharedBean
                // The "isEdit" flag is forwarded from the host activity's intent and defaults to
                // false.
                val bundle =
                    BundleUtils.bundleOf(
                        "type",
                        2,
                        "isEdit",
                        activity?.intent?.getBooleanExtra("isEdit", false) ?: false
                    )
                // The result comes back to onActivityResult with request code 1001.
                NavigationHelper.startActivityWithBundleForResult(
                    activity,
                    "/auth/certification_edit_price",
                    bundle, 1001
                )
            }
        })
    }

    /**
     * Counts each child pick, plus one for each empty key whose first level has no children.
     * Browse-only keys do not count. Example: max 3 with {1:[[0,0],[0,2]], 4:[]}, where 4 is
     * childless, counts 3 and returns true.
     */
    private fun isSelectMaxCount(selectMap: HashMap<Int, ArrayList<Array<Int>>>, maxCount: Int): Boolean {
        var selectCount = 0
        for (selectIndex in selectMap.keys) {
            val selectList = selectMap[selectIndex]
            val selectSize = selectList?.size ?: 0
            if (selectSize > 0) {
                selectCount += selectSize
            } else {
                val mainAdapter =
                    requireView().findViewById<RecyclerView>(R.id.mainRecyclerView).adapter as JacenMultiAdapter<ClassificationSelectBean>
                val parentBean = mainAdapter.getItem(selectIndex)
                val childs = parentBean.childs
                if (childs == null || childs.isEmpty()) {
                    selectCount++
                }
            }
        }
        return selectCount >= maxCount
    }

    /**
     * Reuses a matching bean already in the shared list and refreshes its names, so other fields
     * of that bean carry over. Otherwise it builds a new one. A levelTwoIndex of -1 means there is
     * no second level.
     */
    private fun getSharedClassificationBean(
        levelOneIndex: Int,
        levelTwoIndex: Int,
        allList: List<ClassificationSelectBean>,
        classificationBeans: ArrayList<PeopleSharedBean.ClassificationBean>?,
    ): PeopleSharedBean.ClassificationBean {
        val fistClassification = allList[levelOneIndex]
        var sharedClassificationBean: PeopleSharedBean.ClassificationBean? = null
        val sencondClassification =
            if (levelTwoIndex == -1) null else fistClassification.childs[levelTwoIndex]
        if (classificationBeans != null) {
            for (shareWorkType in classificationBeans) {
                if (shareWorkType.id == fistClassification.id) {
                    // With no second level, any shared bean with the same first-level id matches,
                    // whatever its next bean holds. If several match, the last one wins.
                    if (levelTwoIndex == -1) {
                        shareWorkType.name = fistClassification.typeName
                        sharedClassificationBean = shareWorkType
                        continue
                    }
                    // sencondClassification is non-null here because levelTwoIndex is not -1 on
                    // this path.
                    if (shareWorkType.nextClassificationBean != null && shareWorkType.nextClassificationBean!!.id == sencondClassification!!.id) {
                        shareWorkType.name = fistClassification.typeName
                        shareWorkType.nextClassificationBean!!.name = sencondClassification.typeName
                        sharedClassificationBean = shareWorkType
                    }
                }
            }
        }
        return sharedClassificationBean ?: PeopleSharedBean.ClassificationBean().apply {
            id = fistClassification.id
            name = fistClassification.typeName
            nextClassificationBean = if (sencondClassification == null) null else
                PeopleSharedBean.ClassificationBean().apply {
                    id = sencondClassification.id
                    name = sencondClassification.typeName
                }
        }
    }

    override fun listAllCraftTypesAndMaxCountSuccess(bean: ClassificationSelectPeopleBean) {
        showNetLoadSuccess()
        // Example: a userCraftTypeSum of 5 allows 4 selections.
        mMaxCount = bean.userCraftTypeSum - 1
        updateRecyclerView(bean.workTypeList)
    }

    override fun listAllCraftTypesAndMaxCountError(msg: String?) {
        showNetLoadEmpty(msg, R.mipmap.net_error)
    }

    override fun onRetryData() {
        super.onRetryData()
        // Repeats the same type-2 load used in initData.
        mPresenter.listAllCraftTypesAndMaxCount(2)
    }

    override fun onItemClick(bean: ClassificationSelectSearchBean): Boolean {
        // Type 2 results are merged into this picker and return true. Other types go to the host
        // activity's requestOtherClassificationDetails and return false.
        return if (bean.craftsmanType == 2) {
            val hintAdapter =
                requireView().findViewById<RecyclerView>(R.id.mainRecyclerView).adapter as JacenMultiAdapter<ClassificationSelectBean>
            var selectParentIndex = -1
            val iterable: MutableIterator<ClassificationSelectBean> = hintAdapter.getList().iterator()
            var index = 0
            while (iterable.hasNext()) {
                val firstLevel = iterable.next()
                // Matches the result's threeCraftTypeId against first-level ids. The loop checks
                // every row, so if several rows match, the last one is the row shown.
                if (bean.threeCraftTypeId == firstLevel.id) {
                    // A first level that is not yet a key is refused when the limit is reached. A
                    // key that already exists can still gain child picks.
                    if (!mSelectMap.containsKey(index) && isSelectMaxCount(mSelectMap, mMaxCount)) {
                        ToastUtils.showGrayMessage("最多选择" + mMaxCount + "个")
                        return true
                    }
                    selectParentIndex = index
                    val list = hintAdapter.getList()
                    removeFakeSelectIndex(list, index)
                    var selectList: ArrayList<Array<Int>>? = null
                    if (mSelectMap.containsKey(index)) {
                        selectList = mSelectMap[index]
                    }
                    selectList = selectList ?: ArrayList()
                    // Makes sure the first level is a key even when no child gets added, so it at
                    // least becomes the browsed level.
                    mSelectMap[index] = selectList
                    if (bean.workChildCraftTypeId > 0) {
                        val childList = firstLevel.childs
                        if (childList != null && childList.isNotEmpty()) {
                            for (childIndex in childList.indices) {
                                val childBean = childList[childIndex]
                                // Skips a child that is already selected, comparing index [1]
                                // only.
                                if (bean.workChildCraftTypeId == childBean.id && selectList.none { it[1] == childIndex }) {
                                    if (isSelectMaxCount(mSelectMap, mMaxCount)) {
                                        ToastUtils.showGrayMessage("最多选择" + mMaxCount + "个")
                                    } else {
                                        // Uses 0 as the parent slot, the same form configSelectMap
                                        // writes.
                                        selectList.add(arrayOf(0, childIndex))
                                    }
                                }
                            }
                        }
                    }
                }
                index++
            }
            // The list is redrawn only when a first level matched, and it shows that level's
            // children.
            if (selectParentIndex > -1) {
                val allList = hintAdapter.getList()
                updateNotifyDataSetChanged(allList, selectParentIndex)
            }
            true
        } else {
            if (activity is ClassificationSelectActivity) {
                (activity as ClassificationSelectActivity).requestOtherClassificationDetails(bean)
            }
            false
        }
    }

    /**
     * Builds the "name" or "parent：child" summary joined by "、" and counts the picks. Example:
     * first level "A" with child "B" selected gives "A：B" and a count of 1. A child whose name
     * equals its parent's shows just "A". Browse-only keys add nothing.
     */
    private fun configSelectContent() {
        val content = StringBuilder()
        val adapter =
            requireView().findViewById<RecyclerView>(R.id.mainRecyclerView).adapter as JacenMultiAdapter<ClassificationSelectBean>
        val allList = adapter.getList()
        var safeWorkCount = 0
        for (indexFirst in mSelectMap.keys) {
            val list = mSelectMap[indexFirst]
            // Keys that point past the loaded list are skipped.
            val fistClassification = getChildBean(allList, indexFirst) ?: continue
            if (list != null && list.size > 0) {
                for (subCls in list) {
                    val typeTitle = fistClassification.typeName
                    var sencondClassification: ClassificationSelectBean? = null
                    if (subCls.size >= 2) {
                        sencondClassification = getChildBean(
                            fistClassification.childs,
                            subCls[1]
                        )
                    }
                    if (sencondClassification == null || TextUtils.equals(
                            typeTitle,
                            sencondClassification.typeName
                        )
                    ) {
                        content.append(typeTitle)
                        content.append("、")
                    } else {
                        content.append(typeTitle)
                        content.append("：")
                        content.append(sencondClassification.typeName)
                        content.append("、")
                    }
                    safeWorkCount++
                }
            } else {
                val childList = fistClassification.childs
                if (childList == null || childList.isEmpty()) {
                    content.append(fistClassification.typeName)
                    content.append("、")
                    safeWorkCount++
                }
            }
        }
        if (content.isNotEmpty()) {
            // Removes the final separator. The separator is one character, so one character is
            // deleted.
            content.delete(content.length - 1, content.length)
        }
        requireView().findViewById<TextView>(R.id.selectTitle).text = "已选择" + safeWorkCount + "个工种"
        if (content.isNotEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.selectContent).visibility =
                View.VISIBLE
            requireView().findViewById<LineView>(R.id.selectLine).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.selectContent).text =
                content.toString()
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.selectContent).visibility =
                View.GONE
            requireView().findViewById<LineView>(R.id.selectLine).visibility = View.GONE
        }
        // Refreshes the complete button after the selection changes.
        requireView().findViewById<SubmitButton>(R.id.complete).updateState()
    }

    private fun getChildBean(
        childs: List<ClassificationSelectBean>?,
        index: Int
    ): ClassificationSelectBean? {
        // A bounds-checked lookup that returns null for a null or empty list or an index at or
        // beyond its size.
        if (childs == null || childs.isEmpty()) {
            return null
        }
        return if (childs.size <= index) {
            null
        } else childs[index]
    }

    private fun removeFakeSelectIndex(list: List<ClassificationSelectBean>, noRemovePosition: Int) {
        // Keys are collected first and removed after the scan, because removing from a HashMap
        // while looping over its keys would throw ConcurrentModificationException.
        val needRemove = ArrayList<Int>()
        for (key in mSelectMap.keys) {
            val selectList = mSelectMap[key]!!
            if (selectList.size <= 0) {
                needRemove.add(key)
            }
        }
        for (index in needRemove) {
            if (index != noRemovePosition) {
                val bean = list[index]
                val childBeans = bean.childs
                // Only empty keys on first levels that have children are dropped. An empty key on
                // a childless level is a real pick and stays.
                if (childBeans != null && childBeans.isNotEmpty()) {
                    mSelectMap.remove(index)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only RESULT_OK with data for request 1001. "isClose" passes RESULT_OK and
        // "isClose" up to the host and finishes it. "isRefresh" rebuilds the selection from the
        // shared bean, using the rows already loaded.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1001) {
                if (data.getBooleanExtra("isClose", false)) {
                    val activity = activity
                    if (activity != null) {
                        activity.setResult(
                            Activity.RESULT_OK, IntentRouter.buildIntent(
                                "isClose", true
                            )
                        )
                        activity.finish()
                    }
                } else if (data.getBooleanExtra("isRefresh", false)) {
                    mSelectMap.clear()
                    configArguments()
                    val mainAdapter =
                        requireView().findViewById<RecyclerView>(R.id.mainRecyclerView).adapter as JacenMultiAdapter<ClassificationSelectBean>
                    val allList = mainAdapter.getList()
                    updateRecyclerView(allList)
                }
            }
        }
    }

    private fun updateRecyclerView(allList: List<ClassificationSelectBean>) {
        // Key 0 is added when nothing is shared or nothing shared matched, so the first first
        // level starts out browsed.
        configSelectMap(allList)
        if (mSelectMap.isEmpty()) {
            mSelectMap[0] = ArrayList()
        }
        // keys.last() is the last key in the HashMap's iteration order, and that first level's
        // children are shown.
        val maxIndex = mSelectMap.keys.last()
        updateNotifyDataSetChanged(allList, maxIndex)
    }

    private fun configSelectMap(allList: List<ClassificationSelectBean>) {
        // Adds to the map without clearing it. The refresh path clears the map first, and the
        // first load starts with it empty.
        if (mPeopleSharedBean == null) {
            mSelectMap[0] = ArrayList()
        } else {
            val sharedList = mPeopleSharedBean!!.classificationBeans
            if (sharedList == null || sharedList.isEmpty()) {
                mSelectMap[0] = ArrayList()
            } else {
                // Example: a shared bean with id 7 and next id 12, against first level 3 with id 7
                // whose child 1 has id 12, gives {3:[[0,1]]}.
                for (parentIndex in allList.indices) {
                    val beanFirst = allList[parentIndex]
                    for (shareBean in sharedList) {
                        if (shareBean.id == beanFirst.id) {
                            if (shareBean.nextClassificationBean == null) {
                                mSelectMap[parentIndex] = ArrayList()
                                continue
                            }
                            // A first level without childs cannot hold a second-level match, so
                            // that shared entry is skipped.
                            val childs = beanFirst.childs ?: continue
                            for (childIndex in childs.indices) {
                                val beanSecond = childs[childIndex]
                                if (beanSecond.id == shareBean.nextClassificationBean!!.id) {
                                    val selectList = if (mSelectMap.containsKey(parentIndex)) {
                                        mSelectMap[parentIndex]!!
                                    } else {
                                        ArrayList()
                                    }
                                    selectList.add(arrayOf(0, childIndex))
                                    mSelectMap[parentIndex] = selectList
                                    // Stops at the first child with the matching id.
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 用一级的index更新列表
     */
    private fun updateNotifyDataSetChanged(allList: List<ClassificationSelectBean>, showIndex: Int) {
        // Sets the main data and points the child item at showIndex. When showIndex is within
        // allList, the child panel gets one wrapper bean; otherwise it is left empty. The main
        // list then scrolls to showIndex and the summary is rebuilt.
        val mainAdapter =
            requireView().findViewById<RecyclerView>(R.id.mainRecyclerView).adapter as JacenMultiAdapter<ClassificationSelectBean>
        val childAdapter =
            requireView().findViewById<RecyclerView>(R.id.childRecyclerView).adapter as JacenMultiAdapter<ClassificationSelectBean>
        mainAdapter.setData(allList)
        mClassificationChildSelectItem.setParentPosition(showIndex)
        val childList = ArrayList<ClassificationSelectBean>()
        if (showIndex in allList.indices) {
            val newClassificationSelectBean = ClassificationSelectBean()
            newClassificationSelectBean.list = allList[showIndex].list
            childList.add(newClassificationSelectBean)
        }
        childAdapter.setData(childList)
        if (showIndex >= 0) {
            requireView().findViewById<RecyclerView>(R.id.mainRecyclerView)
                .scrollToPosition(showIndex);
        }
        configSelectContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
