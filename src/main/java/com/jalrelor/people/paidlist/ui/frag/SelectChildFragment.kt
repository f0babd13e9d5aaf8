/*
 * Shows one category of skill types as a square grid, loads that category through the presenter
 * and reports taps to an outside listener. The category comes from the "type" argument. initData
 * installs the adapter and the grid-line decoration, then loadData asks mPresenter for a config.
 * showSkills receives the SkillsBean, converts it with buildItems and hands the list to the
 * adapter. selectedId is shared by buildItems and updateSelection to set each item's isSelect
 * flag, so a selection pushed in before the data arrives still shows once it loads.
 */
package com.jalrelor.people.paidlist.ui.frag

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import com.jalrelor.people.paidlist.R
import com.jalrelor.people.paidlist.base.BasePaidListFragment
import com.jalrelor.people.paidlist.bean.SkillsBean
import com.jalrelor.people.paidlist.item.SkillsAdapter
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import display.DensityUtils
import kotlinx.android.synthetic.main.plm_fragment_select_child.*

class SelectChildFragment : BasePaidListFragment() {

    private fun configRecyclerView() {
        mRecyclerView.adapter = createAdapter()
        // The decoration only paints lines and adds no item offsets, so cell sizes stay as the
        // adapter makes them; nothing is drawn unless the layout manager is a GridLayoutManager.
        mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private val paint = Paint()

            init {
                paint.strokeWidth = 2f // 设置线条宽度
                paint.color = Color.parseColor("#e5e5e5") // 设置线条颜色为浅灰色
                paint.isAntiAlias = true // 设置为抗锯齿 避免线条黑边
            }

            override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDrawOver(c, parent, state)
                // 如果没有设置适配器 直接返回 不用管
                val adapter = parent.adapter ?: return
                // 如果没有设置布局管理器 直接退出
                val gridManager = parent.layoutManager ?: return
                // 如果不是格格布局 直接退出
                if (gridManager !is GridLayoutManager) return
                // Worked example: width 1080 with 4 columns gives cells 270 high; 10 items give
                // xCount 3, so horizontal lines are drawn at y = 0, 270, 540 and 810.
                val count = adapter.itemCount
                // 得到一共有多少列
                val mColumns = gridManager.spanCount
                // 列表的总宽度
                val width = parent.width.toFloat()
                // 得到每个item的高度  因为是正方形  所以高度和宽度相同
                val height = width / mColumns

                // 计算有多少行
                val xCount: Int = (count + mColumns - 1) / mColumns

                // 绘制横线
                var i = 0
                // 遍历 画出f每一个item的左侧和顶部线条就可以 然后根据元素的多少画出最后的一行或者一列即可
                while (i <= xCount) {
                    c.drawLine(0f, height * i, width, height * i, paint)
                    i++
                }
                // 绘制竖线
                for (j in 1..count) {
                    // A line is drawn only where j is not a multiple of the column count, so no
                    // line is drawn on a row's right edge. With 4 columns and 10 items, j=5 gives
                    // x=270 and endY=270, the second row. The last row gets lines only after items
                    // 9 and 10, at x=270 and x=540 with endY=540.
                    if ((j % mColumns) != 0 && (j % mColumns) != mColumns) {
                        // 当前item所在行的顶部
                        val endY = (j / mColumns) * height
                        // The cells are square, so the cell height also serves as the column width
                        // for x.
                        val x: Float = height * (j % mColumns)
                        c.drawLine(x, endY, x, endY + height, paint)
                    }
                }
            }
        })
    }

    // The item renderer is built first and then given the adapter that holds it; the adapter
    // starts with an empty list, which showSkills fills.
    private fun createAdapter(): JacenMultiAdapter<SkillsBean.ItemBean> {
        val iJacenItem = createItem()
        val jacenMultiAdapter = JacenMultiAdapter(context, ArrayList<SkillsBean.ItemBean>(), iJacenItem)
        iJacenItem.setAdapter(jacenMultiAdapter)
        return jacenMultiAdapter
    }

    private fun createItem(): SkillsAdapter {
        val itemAdapter =
            SkillsAdapter(DensityUtils.getScreenWidth(requireContext()) / 4)
        itemAdapter.setMOnClickListener(
            object : ClickGuardListener() {
                override fun onClick(v: View?) {
                    super.onClick(v)
                    // After super.onClick, the tap is ignored unless the inherited lastViewId is
                    // positive.
                    if (lastViewId <= 0) return
                    if (v == null) return
                    // The position is read from the R.id.tag_nine view tag, and a view without
                    // that tag is ignored; the tag is cast to Int and used to fetch the ItemBean
                    // from itemAdapter's participating adapter.
                    val tagPosition = v.getTag(R.id.tag_nine) ?: return
                    val item = itemAdapter.getParticipateAdapter()
                        .getItem(tagPosition as Int) as SkillsBean.ItemBean
                    mOnSelectListener?.onItemSelected(item)
                }
            }
        )
        return itemAdapter
    }

    // 选择事件监听
    var mOnSelectListener: ItemSelectListener? = null

    // 已选择的项目ID
    private var selectedId: Int = -1

    // 根据类型将技能数据转换为列表项
    private fun buildItems(skillsBean: SkillsBean): List<SkillsBean.ItemBean> {
        // The fallback to MACHINE_TYPE applies only when arguments is null; a bundle without the
        // key yields 0, which matches no branch and returns an empty list.
        val type = arguments?.getInt(TYPE_KEY) ?: MACHINE_TYPE
        val newData = ArrayList<SkillsBean.ItemBean>()
        // Every branch copies typeName, icoPath and id, and sets isSelect by comparing the id with
        // selectedId, so selectedId 7 marks only entries with id 7. The branches differ only in
        // the source list and in which bean field keeps the source entry.
        when(type) {
            // 机械
            MACHINE_TYPE -> {
                val data = skillsBean.machine
                data.forEach {
                    val itemBean = SkillsBean.ItemBean()
                    itemBean.name = it.typeName
                    itemBean.icoPath = it.icoPath
                    itemBean.typeId = it.id
                    itemBean.isSelect = selectedId == it.id
                    itemBean.machineBean = it
                    newData.add(itemBean)
                }
            }
            // 工人
            WORKMAN_TYPE -> {
                // Workman and artisan both read craftsmanByTpe, which is why loadData requests the
                // same config for both types.
                val data = skillsBean.craftsmanByTpe.workman
                data.forEach {
                    val itemBean = SkillsBean.ItemBean()
                    itemBean.name = it.typeName
                    itemBean.icoPath = it.icoPath
                    itemBean.typeId = it.id
                    itemBean.isSelect = selectedId == it.id
                    itemBean.workmanBean = it
                    newData.add(itemBean)
                }
            }
            // 匠人
            ARTISAN_TYPE -> {
                val data = skillsBean.craftsmanByTpe.artisan
                data.forEach {
                    val itemBean = SkillsBean.ItemBean()
                    itemBean.name = it.typeName
                    itemBean.icoPath = it.icoPath
                    itemBean.typeId = it.id
                    itemBean.isSelect = selectedId == it.id
                    itemBean.artisanBean = it
                    newData.add(itemBean)
                }
            }
            // 商家
            BUSINESS_TYPE -> {
                val data = skillsBean.business
                data.forEach {
                    val itemBean = SkillsBean.ItemBean()
                    itemBean.name = it.typeName
                    itemBean.icoPath = it.icoPath
                    itemBean.typeId = it.id
                    itemBean.isSelect = selectedId == it.id
                    itemBean.businessBean = it
                    newData.add(itemBean)
                }
            }
            // 家政
            HOUSEHOLD_TYPE -> {
                val data = skillsBean.household
                data.forEach {
                    val itemBean = SkillsBean.ItemBean()
                    itemBean.name = it.typeName
                    itemBean.icoPath = it.icoPath
                    itemBean.typeId = it.id
                    itemBean.isSelect = selectedId == it.id
                    itemBean.householdBean = it
                    newData.add(itemBean)
                }
            }
        }
        return newData
    }

    // 使用外部的SelectID来同步当前的所选择的ID
    fun updateSelection(selectId: Int) {
        // The id is stored first so that a later buildItems call applies it even when the list is
        // not loaded yet.
        selectedId = selectId
        // 列表加载后才允许操作
        if (mRecyclerView != null) {
            val adapter = mRecyclerView.adapter as JacenMultiAdapter<SkillsBean.ItemBean>
            if (adapter.itemCount > 0) {
                val dataList = adapter.getList()
                dataList.forEach {
                    // Every item's flag is rewritten, so the previous selection is cleared in the
                    // same pass.
                    it.isSelect = (it.typeId == selectId)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.plm_fragment_select_child

    override fun initView() {
        // 设置背景色为透明
        view?.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
    }

    override fun initData() {
        // configRecyclerView must come before loadData, because showSkills and updateSelection
        // cast mRecyclerView.adapter to JacenMultiAdapter.
        configRecyclerView()
        loadData()
    }

    private fun loadData() {
        val type = arguments?.getInt(TYPE_KEY) ?: MACHINE_TYPE
        // The overlay is reset to transparent on every load and retry, because onSubmitFailed
        // switches it to white.
        setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
        showNetLoading()
        // Workman and artisan share config 1, business maps to 3 and household to 6; any other
        // type, including MACHINE_TYPE, maps to 2.
        when(type) {
            WORKMAN_TYPE, ARTISAN_TYPE -> mPresenter.loadSystemConfig(1)
            BUSINESS_TYPE -> mPresenter.loadSystemConfig(3)
            HOUSEHOLD_TYPE -> mPresenter.loadSystemConfig(6)
            else -> mPresenter.loadSystemConfig(2)
        }
    }

    // 失败重试
    override fun onRetryData() {
        super.onRetryData()
        loadData()
    }

    override fun onSubmitFailed(msg: String?) {
        setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.white, null))
        showNetErrorMsg(msg)
    }

    override fun showSkills(skillsBean: SkillsBean?) {
        // Loading is cleared before the null check, so a null result ends the loading state but
        // leaves the current list as it was.
        showNetLoadSuccess()
        if (skillsBean == null) return
        val dataItems = buildItems(skillsBean)
        val adapter = mRecyclerView.adapter as JacenMultiAdapter<SkillsBean.ItemBean>
        adapter.setData(dataItems)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // 选择事件监听接口
    interface ItemSelectListener {
        fun onItemSelected(itemBean: SkillsBean.ItemBean)
    }

    // These type numbers belong to this fragment and differ from SelectFragment's, which maps its
    // own types onto these when it creates children.
    companion object Factory {
        // 类型下标从1开始
        const val MACHINE_TYPE = 1   // 机械
        const val WORKMAN_TYPE = 2   // 工人
        const val ARTISAN_TYPE = 3   // 匠人
        const val BUSINESS_TYPE = 4  // 商家
        const val HOUSEHOLD_TYPE = 5 // 家政

        const val TYPE_KEY = "type"

        const val SELECT_ID_KEY = "selectId"

        fun create(type: Int, selectId: String?) : SelectChildFragment {
            return SelectChildFragment().apply {
                arguments = BundleUtils.bundleOf(TYPE_KEY, type, SELECT_ID_KEY, selectId)
            }
        }
    }
}
