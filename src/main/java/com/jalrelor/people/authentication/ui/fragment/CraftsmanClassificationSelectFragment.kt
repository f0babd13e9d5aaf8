/*
 * Lets a craftsman pick work categories from a three-level tree: a main list of level-one items
 * beside a child list that shows the level-two items of the current level one together with their
 * level-three items. Every choice lives in mSelectMap, which both list items read through
 * SelectMapProvider, so each change is followed by adapter refreshes and configSelectContent,
 * which rebuilds the summary and the complete button state. Data arrives in
 * listAllCraftTypesAndMaxCountSuccess, which sets the limit and restores earlier choices from the
 * static PeopleSharedBean. The complete button turns the choices into ClassificationBean chains,
 * stores them on that shared bean and opens the price screen, whose result can either close the
 * host or reload the choices.
 */
package com.jalrelor.people.authentication.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.classify.ClassifySelectListener
import app.classify.SelectMapProvider
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import app.util.IntentRouter
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.ClassificationSelectBean
import com.jalrelor.people.authentication.bean.ClassificationSelectPeopleBean
import com.jalrelor.people.authentication.bean.ClassificationSelectSearchBean
import com.jalrelor.people.authentication.bean.PeopleSharedBean
import com.jalrelor.people.authentication.item.ClassificationChildSelectItem
import com.jalrelor.people.authentication.item.ClassificationSelectAdapter
import com.jalrelor.people.authentication.mvp.classfication.ClassificationSelectPeopleContract
import com.jalrelor.people.authentication.mvp.classfication.ClassificationSelectPeoplePresenter
import com.jalrelor.people.authentication.ui.ClassificationSelectActivity
import com.evrirex.arouter.NavigationHelper
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import net.evrirex.custom.component.LineView
import net.evrirex.custom.component.SubmitButton

/**
 * Same value as the request code used when opening the price screen and checked in
 * onActivityResult, both of which use the literal 1001.
 */
const val CRAFTSMAN_SKIP_EDIT_PRICE_REQUEST_CODE = 1001

class CraftsmanClassificationSelectFragment : BaseMvpFragment<ClassificationSelectPeoplePresenter>(),
    ClassificationSelectPeopleContract.View, ClassifySelectListener {

    /* 最多选择多少类 */
    private var mMaxCount: Int = 0

    private lateinit var mClassificationChildSelectItem: ClassificationChildSelectItem
    /**
     * Keyed by level-one position in the main list; each value holds [level-two index, level-three
     * index] pairs, and an empty list marks a level one that was tapped with nothing picked below
     * it. Example: {2: [[1, 4]]} means level one 2, its level two 1 and that item's level three 4.
     */
    private val mSelectMap = HashMap<Int, ArrayList<Array<Int>>>()

    private var mPeopleSharedBean: PeopleSharedBean? = null

    /**
     * The shared bean is read first, then both lists and the complete button are wired; the lists
     * stay empty until the presenter callback fills them.
     */
    override fun initView() {
        configArguments()
        configMainAdapter()
        configChildAdapter()
        setClick()
    }


    private fun configArguments() {
        mPeopleSharedBean = PeopleSharedBean.sPeopleSharedBean
    }

    /**
     * 配置二级列表 adapter 活着数据源
     */
    private fun configChildAdapter() {
        view!!.findViewById<RecyclerView>(R.id.childRecyclerView).addItemDecoration(createBottomItemDecoration())
        mClassificationChildSelectItem = ClassificationChildSelectItem()
        mClassificationChildSelectItem.setSelectState(object : SelectMapProvider {
            override val selectMap: HashMap<Int, ArrayList<Array<Int>>> get() {
                return mSelectMap
            }
        })
        mClassificationChildSelectItem.setShowTitle(true)
        // Level-one position the child item reports as parentParentPosition; starts at 0 and is
        // moved by refreshMainAdapter and updateNotifyDataSetChanged.
        mClassificationChildSelectItem.setParentPosition(0)
        mClassificationChildSelectItem.setMOnSelectListener(object :
            ClassificationChildSelectItem.OnSelectListener {
            // Toggles one level-three pick under the current level one. Needs an entry for
            // parentParentPosition in mSelectMap, which the main list click, onItemClick or the
            // restore step creates first.
            override fun onSelect(parentParentPosition: Int, parentPosition: Int, position: Int) {

                val list = mSelectMap[parentParentPosition]!!
                var removeIndex = -1
                for ((index, it) in list.withIndex()) {
                    if (it[0] == parentPosition && it[1] == position) {
                        removeIndex = index
                    }
                }
                if (removeIndex > -1) {
                    mSelectMap[parentParentPosition]!!.removeAt(removeIndex)
                } else {
                    // The limit is checked only when adding; removing a pick has no check.
                    if (isSelectMaxCount(mSelectMap, mMaxCount)) {
                        ToastUtils.showGrayMessage("最多选择${mMaxCount}个")
                        return
                    }
                    mSelectMap[parentParentPosition]!!.add(arrayOf(parentPosition, position))
                }
                (view!!.findViewById<RecyclerView>(R.id.childRecyclerView).adapter as JacenMultiAdapter<ClassificationSelectBean>).notifyDataSetChanged()
                (view!!.findViewById<RecyclerView>(R.id.mainRecyclerView).adapter as JacenMultiAdapter<ClassificationSelectBean>).notifyDataSetChanged()
                // Runs after both adapters are notified, since both draw their selection state
                // from mSelectMap.
                configSelectContent()
            }

        })

        val adapter = JacenMultiAdapter<ClassificationSelectBean>(
            context,
            ArrayList<ClassificationSelectBean>(),
            mClassificationChildSelectItem
        )
        mClassificationChildSelectItem.setAdapter(adapter)
        view!!.findViewById<RecyclerView>(R.id.childRecyclerView).adapter = adapter
    }


    /**
     * 配置一级列表 adapter 活着数据源
     */
    private fun configMainAdapter() {
        view!!.findViewById<RecyclerView>(R.id.mainRecyclerView).addItemDecoration(createBottomItemDecoration())
        val itemLiteListener = ClassificationSelectAdapter()
        itemLiteListener.listener = object : SelectMapProvider {
            override val selectMap: HashMap<Int, ArrayList<Array<Int>>> get() {
                return mSelectMap
            }
        }
        val adapter = JacenMultiAdapter(context, ArrayList<ClassificationSelectBean>(), itemLiteListener)

        // Steps run in order: limit check, pruning other empty entries, toggling this position,
        // pointing the child list at it, then rebuilding the summary. Tapping a level one that has
        // no entry yet is refused once the pick count reaches the limit.
        adapter.setOnClickListener { _, position ->

            if (!mSelectMap.containsKey(position) &&
                isSelectMaxCount(mSelectMap, mMaxCount)
            ) { // 超过最大选择
                ToastUtils.showGrayMessage("最多选择${mMaxCount}个")
                return@setOnClickListener
            }

            val allList = adapter.list

            // 从已选集合里删除未展开二级的一级选项
            removeFakeSelectIndex(allList, position)

            // 点击 当前位置已选中会取消选中
            disposeCurrentClick(position)

            // 更新一级和二级列表
            refreshMainAdapter(position)
            // 更新已选内容
            configSelectContent()
        }
        itemLiteListener.setAdapter(adapter)
        view!!.findViewById<RecyclerView>(R.id.mainRecyclerView).adapter = adapter
    }


    /**
     * 配置已选内容
     */
    private fun configSelectContent() {
        val content = StringBuilder()
        val adapter = view!!.findViewById<RecyclerView>(R.id.mainRecyclerView).adapter as JacenMultiAdapter<ClassificationSelectBean>

        // Counts each listed pair plus each chosen level one without children; this is the number
        // shown in the title.
        var classCount = 0 // 已选择工种

        val list = adapter.list

        for (key in mSelectMap.keys) {
            val selectIndexArray = mSelectMap[key]
            // Keys past the end of the main list are skipped.
            val parent = getChildBean(list, key) ?: continue
            if (null != selectIndexArray && selectIndexArray.size > 0) { // 选中一级列表，且二级有选中
                for (indexArray in selectIndexArray) {
                    content.append(parent.typeName)
                    // 防止越界
                    var parentChild = if (indexArray.isNotEmpty()) getChildBean(parent.childs, indexArray[0]) else null
                    var parentChildChild: ClassificationSelectBean? = null
                    if (null != parentChild && indexArray.size >= 2) {
                        parentChildChild = getChildBean(parentChild.childs, indexArray[1])
                    }
                    // A level two named like its level one adds nothing, which hides the [0, 0]
                    // pair made for a lone same-named child. Example: level one "A", level two
                    // "B", level three "C" gives "A：B-C、"; with the level two also named "A" it
                    // gives just "A、".
                    if (null != parentChild && !TextUtils.equals(parent.typeName, parentChild.typeName)) {
                        content.append("：")
                        content.append(parentChild.typeName)
                        if (null != parentChildChild) {
                            content.append("-")
                            content.append(parentChildChild.typeName)
                        }
                    }
                    content.append("、")
                    classCount++
                }
            } else { //  选中一级列表未展开
                // An empty entry is listed only when its level one has no children; a level one
                // with children but no pick is left out.
                if (parent.childs.isNullOrEmpty()) {
                    content.append(parent.typeName)
                    content.append("、")
                    classCount++
                }
            }
        }
        //已选择4个工种
        if (content.isNotEmpty()) {
            // Drops the trailing "、".
            content.delete(content.length - 1, content.length)
        }
        view!!.findViewById<TextView>(R.id.selectTitle).text = "已选择${classCount}个工种"
        if (content.isNotEmpty()) {
            view!!.findViewById<AppCompatTextView>(R.id.selectContent).visibility = View.VISIBLE
            view!!.findViewById<LineView>(R.id.selectLine).visibility = View.VISIBLE
            view!!.findViewById<AppCompatTextView>(R.id.selectContent).text = content.toString()
        } else {
            view!!.findViewById<AppCompatTextView>(R.id.selectContent).visibility = View.GONE
            view!!.findViewById<LineView>(R.id.selectLine).visibility = View.GONE
        }
        // Called after each rebuild; the button's condition is the one set in setClick.
        view!!.findViewById<SubmitButton>(R.id.complete).updateState()
    }

    /**
     * 职业选择记忆
     *
     * @param list    网络获取到的所有列表数据
     */
    private fun configSelectMap(list: List<ClassificationSelectBean>) {
        // 为空不走下面逻辑 防止参数为空
        if (null == mPeopleSharedBean) {
            // Without a shared bean, or below without saved classifications, level one 0 gets an
            // empty entry so the child list opens there.
            mSelectMap[0] = ArrayList()
            return
        }
        val classificationBeans = mPeopleSharedBean?.classificationBeans
        if (null != classificationBeans && classificationBeans.isNotEmpty()) {

            // Matches saved chains to the list by id, level by level, and stores the matches as
            // index pairs. Example: a saved chain 7, 12, 30 against a list where id 7 is at index
            // 2, its child 12 at index 1 and that child's child 30 at index 4 adds [1, 4] under
            // key 2. A chain whose lower ids are not found adds no pair, but its level one still
            // gets an entry. Matched level ones and level twos need non-null childs.
            for ((firstListIndex, firstBean) in list.withIndex()) {
                for (luRu in classificationBeans) { // 一级匹配到一个和选中一级相同的
                    if (firstBean.id == luRu.id) {
                        val secondArray = if (mSelectMap.containsKey(firstListIndex)) mSelectMap[firstListIndex]!! else arrayListOf()

                        for ((secondListIndex, secondBean) in firstBean.childs!!.withIndex()) {
                            if (secondBean.id == luRu.nextClassificationBean?.id) { // 二级匹配到一个和选中二级相同的
                                for ((threeListIndex, threeBean) in secondBean.childs!!.withIndex()) {
                                    if (threeBean.id == luRu.nextClassificationBean?.nextClassificationBean?.id) { // 三级匹配到一个和选中三级相同的
                                        secondArray.add(arrayOf(secondListIndex, threeListIndex))
                                    }
                                }
                            }
                        }
                        mSelectMap[firstListIndex] = secondArray
                    }
                }
            }

        } else {
            mSelectMap[0] = ArrayList()
        }
    }

    /**
     * 处理当前点击事件
     *
     * @param position 一级列表点击位置
     */
    private fun disposeCurrentClick(position: Int) {
        val adapter = view!!.findViewById<RecyclerView>(R.id.mainRecyclerView).adapter as JacenMultiAdapter<ClassificationSelectBean>
        val beanLevelOne = adapter.getItem(position)  // json 数据解析bean 一级行业列表
        val listLevelTwo: List<ClassificationSelectBean>? = beanLevelOne.childs // json 数据解析bean 二级行业列表
        // 1、如果当前已经是选中状态，则将选中项remove
        if (mSelectMap.containsKey(position)) {

            // 没有二级，或唯一的二级与一级同名时取消选中
            if (listLevelTwo.isNullOrEmpty() || listLevelTwo.size == 1 && TextUtils.equals(beanLevelOne.typeName, listLevelTwo[0].typeName)) {
                // A level one with real children keeps its entry on a second tap; the tap only
                // reopens its child list.
                mSelectMap.remove(position)
            }
        } else { // 2、如果当前没有选中状态，则将当前项添加到选中项
            val listSecond = ArrayList<Array<Int>>()  // 存二级、三级下标
            // 如果二级列表有数据，则第二层插入数据
            if (listLevelTwo != null && listLevelTwo.size == 1) { // 条件成立为选中数据，条件不成立马上进入二级界面
                val beanLevelTwoItem = listLevelTwo[0]
                if (TextUtils.equals(beanLevelOne.typeName, beanLevelTwoItem.typeName)) {
                    // A lone child named like its parent makes the level one act as a leaf stored
                    // as the pair [0, 0], which counts toward the limit; otherwise the entry
                    // starts empty until a level three is picked.
                    listSecond.add(arrayOf(0, 0))
                }
            }
            mSelectMap[position] = listSecond
        }
    }

    /**
     * @param selectMap    已选择    map<一级position，二级position三级position>
     */
    private fun isSelectMaxCount(selectMap: HashMap<Int, ArrayList<Array<Int>>>, maxCount: Int): Boolean {
        // Sums the pairs over all level ones, so empty entries add nothing, and is true once the
        // sum reaches maxCount. Example: maxCount 4 with 3 + 1 pairs returns true, so a fifth pick
        // is refused.
        var i = 0
        for (key in selectMap.keys) {
            i += selectMap[key]?.size ?: 0
        }
        return i >= maxCount
    }

    /**
     * Returns null for a null or empty list or an index past its end instead of throwing.
     */
    private fun getChildBean(list: List<ClassificationSelectBean>?, index: Int): ClassificationSelectBean? {
        if (list.isNullOrEmpty()) {
            return null
        }
        return if (list.size > index) list[index] else null
    }

    /**
     * 根据三级下标生成提交用的分类，已有相同分类时复用并更新名称
     */
    private fun getSharedClassificationBean(
        levelOneIndex: Int,
        levelTwoIndex: Int,
        levelThreeIndex: Int,
        allList: List<ClassificationSelectBean>,
        classificationBeans: ArrayList<PeopleSharedBean.ClassificationBean>?
    ): PeopleSharedBean.ClassificationBean {
        // The three indices come from mSelectMap and must be valid; these lookups are not guarded.
        val levelOne = allList[levelOneIndex]
        val levelTwo = levelOne.childs[levelTwoIndex]
        val levelThree = levelTwo.childs[levelThreeIndex]
        var shared: PeopleSharedBean.ClassificationBean? = null
        if (classificationBeans != null) {
            for (item in classificationBeans) {
                // A saved entry matching all three ids is reused with its names refreshed from the
                // current list; when several match, the last one is returned. With no match a new
                // three-node chain is built.
                if (item.id == levelOne.id && item.nextClassificationBean.id == levelTwo.id
                    && item.nextClassificationBean.nextClassificationBean.id == levelThree.id
                ) {
                    item.name = levelOne.typeName
                    val next = item.nextClassificationBean
                    next.name = levelTwo.typeName
                    next.nextClassificationBean.name = levelThree.typeName
                    shared = item
                }
            }
        }
        if (shared == null) {
            shared = PeopleSharedBean.ClassificationBean()
            shared.id = levelOne.id
            shared.name = levelOne.typeName
            val second = PeopleSharedBean.ClassificationBean()
            second.id = levelTwo.id
            second.name = levelTwo.typeName
            val third = PeopleSharedBean.ClassificationBean()
            third.id = levelThree.id
            third.name = levelThree.typeName
            second.nextClassificationBean = third
            shared.nextClassificationBean = second
        }
        return shared
    }


    /**
     * @param firstPosition   一级列表当前position
     */
    private fun refreshMainAdapter(firstPosition: Int) {
        val adapterMain = view!!.findViewById<RecyclerView>(R.id.mainRecyclerView).adapter as JacenMultiAdapter<ClassificationSelectBean>
        val adapterChild = view!!.findViewById<RecyclerView>(R.id.childRecyclerView).adapter as JacenMultiAdapter<ClassificationSelectBean>
        (mClassificationChildSelectItem).setParentPosition(firstPosition)
        // 更新二级
        val beanFirstPosition = adapterMain.getItem(firstPosition)
        val firstChilds = beanFirstPosition.childs
        // A level one whose only child carries its own name shows an empty child list, as
        // disposeCurrentClick treats it as a leaf.
        val childsList = if (firstChilds != null && firstChilds.size == 1 && TextUtils.equals(beanFirstPosition.typeName, firstChilds[0].typeName)) {
            arrayListOf()
        } else {
            firstChilds
        }
        adapterChild.setData(childsList)
        view!!.findViewById<RecyclerView>(R.id.childRecyclerView).scrollToPosition(0)
        adapterMain.notifyDataSetChanged()
    }


    /**
     * 移除假选中状态的 selectIndex firstPosition
     */
    private fun removeFakeSelectIndex(allList: List<ClassificationSelectBean>, noRemovePosition: Int) {
        // Keys are collected first and removed afterwards, so the map is not changed while its
        // keys are iterated.
        val removeIndexList = arrayListOf<Int>()
        for (firstIndex in mSelectMap.keys) {
            val secondsList = mSelectMap[firstIndex]!!
            if (secondsList.size <= 0) { // 一级列表点击，未展开二级
                removeIndexList.add(firstIndex)
            }
        }

        for (removeIndex in removeIndexList) {
            // The tapped position is kept, and so is an empty entry for a level one without
            // children, since that entry is the selection itself.
            if (removeIndex != noRemovePosition) {
                val childs = allList[removeIndex].childs
                if (!childs.isNullOrEmpty()) {
                    mSelectMap.remove(removeIndex)
                }
            }
        }
    }


    private fun setClick() {
        view!!.findViewById<SubmitButton>(R.id.complete).setConditionListener {
            // Enabled only when at least one pair is picked; empty entries alone, including
            // childless level ones, do not enable it.
            mSelectMap.isNotEmpty() && mSelectMap.values.any { list -> list.size > 0 }
        }
        view!!.findViewById<SubmitButton>(R.id.complete).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0)
                    return
                if (null == mPeopleSharedBean) { // 没输入入驻信息，先插入入驻信息
                    mPeopleSharedBean = PeopleSharedBean()
                }
                val adapter = view!!.findViewById<RecyclerView>(R.id.mainRecyclerView).adapter as JacenMultiAdapter<ClassificationSelectBean>

                val classificationBeans = ArrayList<PeopleSharedBean.ClassificationBean>()

                // Every pair becomes one ClassificationBean chain. The bean's previous list is
                // passed so matching entries are reused, and it is then replaced by the new list.
                for (key in mSelectMap.keys) {
                    val selectList = mSelectMap[key]!!

                    for (indexArray in selectList) { // [0 0]
                        classificationBeans.add(
                            getSharedClassificationBean(
                                key, indexArray[0], indexArray[1], adapter.list, mPeopleSharedBean?.classificationBeans
                            )
                        )
                    }

                }
                mPeopleSharedBean?.classificationBeans = classificationBeans
                mPeopleSharedBean?.maxTypeCount = mMaxCount
                // Written back to the static shared bean, which configArguments reads when choices
                // are restored.
                PeopleSharedBean.sPeopleSharedBean = mPeopleSharedBean
                // Request code 1001 is the one onActivityResult checks; isEdit is copied from the
                // host activity's intent and is false when absent.
                NavigationHelper.startActivityWithBundleForResult(
                    activity,
                    "/auth/certification_edit_price",
                    BundleUtils.bundleOf(
                        "type", 1,
                        "isEdit", (activity?.intent?.getBooleanExtra("isEdit", false) ?: false)
                    ),
                    1001
                )
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // isClose passes an OK result carrying isClose true to the host activity and closes it;
        // isRefresh clears every choice, rereads the shared bean and rebuilds the choices against
        // the current main list.
        if (resultCode == Activity.RESULT_OK && null != data && requestCode == 1001) {
            if (data.getBooleanExtra("isClose", false)) {
                activity?.run {
                    setResult(Activity.RESULT_OK, IntentRouter.buildIntent("isClose", true))
                    finish()
                }
            } else if (data.getBooleanExtra("isRefresh", false)) {
                // 更新条目
                mSelectMap.clear()
                configArguments()
                val adapter = view!!.findViewById<RecyclerView>(R.id.mainRecyclerView).adapter as JacenMultiAdapter<ClassificationSelectBean>
                val allData = adapter.list
                updateRecyclerView(allData)
            }

        }
    }

    /**
     * 刷新
     */
    private fun updateRecyclerView(allData: List<ClassificationSelectBean>) {

        // After configSelectMap the map is made to hold at least one key, so keys.last below
        // always has an entry.
        configSelectMap(allData) // mSelectMap没有的默认为无选中，参数为容器内数据源
        if (mSelectMap.isEmpty()) {
            mSelectMap[0] = ArrayList()
        }

        // The level one to show is the last empty entry met while iterating the keys, or else the
        // last key; the level-two index of its last pair becomes the child list scroll position.
        var firstPosition = -1
        var secondPosition = -1
        for (key in mSelectMap.keys) {
            val secondArrays = mSelectMap[key]
            if (null != secondArrays && secondArrays.size == 0) { // 当前选择全是空的
                firstPosition = key
            }
        }

        firstPosition = (if (firstPosition == -1) mSelectMap.keys.last() else firstPosition)

        val secondArrays = mSelectMap[firstPosition]

        if (null != secondArrays && secondArrays.isNotEmpty()) {
            val secondArray = secondArrays.last()
            secondPosition = secondArray[0]
        }

        updateNotifyDataSetChanged(allData, firstPosition, secondPosition)
    }

    private fun updateNotifyDataSetChanged(list: List<ClassificationSelectBean>, firstPosition: Int, secondPosition: Int) {
        val adapterMain = view!!.findViewById<RecyclerView>(R.id.mainRecyclerView).adapter as JacenMultiAdapter<ClassificationSelectBean>
        val adapterChild = view!!.findViewById<RecyclerView>(R.id.childRecyclerView).adapter as JacenMultiAdapter<ClassificationSelectBean>
        adapterMain.setData(list)
        (mClassificationChildSelectItem).setParentPosition(firstPosition)
        // An empty list or a first level without childs shows no second level.
        val secondList = list.getOrNull(firstPosition)?.childs ?: arrayListOf()
        // A lone child named like its level one is hidden here too; list[firstPosition] is only
        // read when secondList has one item, so the index is valid then.
        val freshLevelTwoList: List<ClassificationSelectBean> =
            if (secondList.size == 1 && TextUtils.equals(list[firstPosition].typeName, secondList[0].typeName)) {
                arrayListOf()
            } else {
                secondList
            }
        adapterChild.setData(freshLevelTwoList)
        // Scrolls are skipped for -1, which callers pass when no position was found.
        if (firstPosition >= 0) {
            view!!.findViewById<RecyclerView>(R.id.mainRecyclerView).scrollToPosition(firstPosition)
        }
        if (freshLevelTwoList.isNotEmpty() && secondPosition >= 0) {
            view!!.findViewById<RecyclerView>(R.id.childRecyclerView).scrollToPosition(secondPosition)
        }

        configSelectContent()
    }

    /**
     * 生成测试用的多级分类数据
     */
    private fun tests(index: Int): List<ClassificationSelectBean> {
        // Builds ten items per level with ids 1 to 10, nested through childPermission until index
        // reaches 3; called with 1 it gives three levels of ten.
        val list = ArrayList<ClassificationSelectBean>()
        for (i in 1 until 11) {
            val bean = ClassificationSelectBean()
            bean.typeName = ">$index>$i>"
            bean.id = i
            if (index < 3) {
                bean.childPermission = tests(index + 1)
            }
            list.add(bean)
        }
        return list
    }

    override fun initData() {
        showNetLoading()
        mPresenter.listAllCraftTypesAndMaxCount(1) // 查询所有分类信息和最大可选分类数
    }

    override fun getLayoutId(): Int {
        return R.layout.auth_layout_frag_craftsman_classification_select
    }

    override fun createPresenter(): ClassificationSelectPeoplePresenter {
        return ClassificationSelectPeoplePresenter()
    }

    override fun listAllCraftTypesAndMaxCountSuccess(bean: ClassificationSelectPeopleBean) {
        showNetLoadSuccess()
        // The limit is one less than userCraftTypeSum. Example: 5 gives 4, and isSelectMaxCount
        // then refuses a pick once four pairs are chosen.
        mMaxCount = bean.userCraftTypeSum - 1
        updateRecyclerView(bean.craftTypeList)
    }

    override fun listAllCraftTypesAndMaxCountError(msg: String?) {
        showNetLoadEmpty(msg, R.mipmap.net_error)
    }

    override fun onRetryData() {
        super.onRetryData()
        mPresenter.listAllCraftTypesAndMaxCount(1)
    }

    /**
     * For craftsmanType 1 the level one is found by firstCraftTypeId, other empty entries are
     * pruned and an entry is ensured; the pair for the matching level two and level three is added
     * unless already present or the limit is reached. Both lists then move to that level one and
     * true is returned. Other types are passed to the host ClassificationSelectActivity and false
     * is returned.
     */
    override fun onItemClick(bean: ClassificationSelectSearchBean): Boolean {
        if (bean.craftsmanType == 1)
        {
            // 刷新当前位置
            val ivView = view!!.findViewById<RecyclerView>(R.id.mainRecyclerView)
            val adapter = ivView.adapter as JacenMultiAdapter<ClassificationSelectBean>

            var oneTypeName: Int = -1
            var secondPosition = -1 // 当前点击的拥有的

            for ((indexOne, beanOne) in adapter.list.withIndex()) { // 1 刷新一级和二级
                if (bean.firstCraftTypeId == beanOne.id) { // 有匹配到

                    val allList = adapter.list
                    // 从已选集合里删除未展开二级的一级选项
                    removeFakeSelectIndex(allList, indexOne)

                    oneTypeName = indexOne
                    // The entry is created even when no level three matches, so the level one
                    // stays as an empty entry and its child list is still shown.
                    var firstArray = mSelectMap[indexOne]
                    if (null == firstArray) {
                        firstArray = ArrayList<Array<Int>>()
                        mSelectMap[indexOne] = firstArray
                    }
                    // 2级列表
                    for ((indexTwo, beanTwo) in beanOne.childs!!.withIndex()) {
                        if (bean.secondCraftTypeId == beanTwo.id) { // 匹配到二级

                            // Set as soon as the level two matches, even if no level three does,
                            // so the child list still scrolls to it.
                            secondPosition = indexTwo

                            //3 列表
                            for ((indexThree, beanThree) in beanTwo.childs!!.withIndex()) {
                                if (beanThree.id == bean.threeCraftTypeId) { // 匹配到
                                    // 同样的不添加
                                    var same = false
                                    for (doubles in firstArray) {
                                        if (doubles[0] == indexTwo && doubles[1] == indexThree) {
                                            same = true
                                        }
                                    }
                                    if (!same) { // 不一样再添加
                                        if (isSelectMaxCount(mSelectMap, mMaxCount)) {
                                            ToastUtils.showGrayMessage("最多选择${mMaxCount}个")
                                        } else {
                                            firstArray.add(arrayOf(indexTwo, indexThree))
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }

            // Refreshes only when a level one matched; otherwise nothing changes and true is still
            // returned.
            if (oneTypeName > -1) {

                val list = adapter.list

                updateNotifyDataSetChanged(list, oneTypeName, secondPosition)

            }

            return true
        } else {
            (activity as? ClassificationSelectActivity)?.requestOtherClassificationDetails(bean)
            return false
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun createBottomItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val itemPosition = parent.getChildAdapterPosition(view)  // 获取位置信息
                // Only the last item gets 150 pixels of bottom offset; the others keep what the
                // base class gives.
                if (itemPosition == parent.adapter!!.itemCount - 1) {
                    outRect.bottom = 150
                }
            }
        }
    }

}
