/*
 * Drives the machine section of a mine page: showMachines splits the machines by status into busy
 * and idle lists, fills the count labels and picks a tab. switchTab then recolours the two tab
 * labels and passes the chosen list to the horizontal RecyclerView through updateList. The
 * progress bar follows the RecyclerView's horizontal scroll and goes back to zero each time the
 * list is swapped. The RecyclerView, its spacing, adapter and item binder are built once in the
 * constructor, and the click handlers open other pages by route path.
 */
package com.jalrelor.people.minepage.component

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickGuardListener
import app.util.AppContextHolder
import app.util.BundleUtils
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.R
import com.jalrelor.people.minepage.bean.MineInfoBean
import com.jalrelor.people.minepage.item.MineMechanicalAdapter
import com.jalrelor.people.minepage.view.HorizontalProgressBar
import com.evrirex.arouter.NavigationHelper
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import display.DensityUtils
import display.IntentUtils

/**
 * 我的-我的机械
 */
class MechanicalMenuModel(val mRootView: View) {

    private val context: Context = mRootView.context

    private val numberText: TextView by lazy { mRootView.findViewById(R.id.mechanical_num) }

    private val progressBar: HorizontalProgressBar by lazy { mRootView.findViewById(R.id.progressBar) }

    private val busyText: TextView by lazy { mRootView.findViewById(R.id.tv_busy) }

    private val copyAddressText: TextView by lazy { mRootView.findViewById(R.id.tv_computer_address_copy) }

    private val freeText: TextView by lazy { mRootView.findViewById(R.id.tv_free) }

    private val recyclerView: RecyclerView by lazy { mRootView.findViewById(R.id.mechanical2RecyclerView) }

    private val skipText: TextView by lazy { mRootView.findViewById(R.id.mechanical2Skip) }

    private val arrowImage: AppCompatImageView by lazy { mRootView.findViewById(R.id.img_mechanical_arrow) }

    private val addText: TextView by lazy { mRootView.findViewById(R.id.mechanical_add) }

    /**
     * 0 忙碌, 1 空闲
     */
    private var selectedTab: Int = 0

    /**
     * Kotlin runs initializers in declaration order, so this block runs before busyMachines and
     * idleMachines exist; nothing called here may read those lists directly, only from listeners
     * that fire later.
     */
    init {
        bindListeners()
        initRecyclerView()
    }

    /**
     * 忙碌机器
     */
    private val busyMachines = mutableListOf<MineInfoBean.MachineListBean>()

    /**
     * 空闲机器
     */
    private val idleMachines = mutableListOf<MineInfoBean.MachineListBean>()

    /**
     * 通用刷新方法
     * @param index 0: 显示忙碌机器
     *              1: 显示空闲机器
     */
    private fun updateList(index: Int) {
        // Hands the adapter the busy or idle list that showMachines filled; any index other than 0
        // shows the idle list.
        val localList = recyclerView.adapter as JacenMultiAdapter<MineInfoBean.MachineListBean>
        if (index == 0) {
            localList.setData(busyMachines)
        } else {
            localList.setData(idleMachines)
        }
        // Both the bar and the scroll position start at zero for the newly shown list.
        progressBar.setProgress(0)
        recyclerView.scrollToPosition(0)
    }

    /**
     * 计算每个itemView宽度
     */
    private fun computeItemWidth(activity: Activity): Float {
        val screenWidth: Int = DensityUtils.getScreenWidth(activity)
        val perDp: Int = DensityUtils.dp2px(activity, 1f) //1dp
        // Adds fixed dp amounts (24 + 15 + 25 + 20 = 84 dp) and splits the rest of the screen
        // width over three items; on a 1080 px screen at 3 px per dp that is (1080 - 252) / 3 =
        // 276 px.
        val itemMinWidth: Int = perDp * 12 * 2 + perDp * 15 + perDp * 25 + perDp * 10 * 2
        return (screenWidth - itemMinWidth) / 3f
    }

    /**
     * 处理RecyclerView
     */
    private fun initRecyclerView() {

        // 设置item间隔 (LinearLayoutManager)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            private var spacing: Int = 0

            private var edgeSpacing: Int = 0

            // Gives the first item 15 dp on the left and each later item 10 dp, and only the last
            // item 15 dp on the right, so a single item gets 15 dp on both sides; the pixel sizes
            // are worked out once, on the first call, from the view's context.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                if (spacing == 0) {
                    spacing = DensityUtils.dp2px(view.context, 10f)
                    edgeSpacing = DensityUtils.dp2px(view.context, 15f)
                }
                val itemPosition: Int = parent.getChildAdapterPosition(view)
                outRect.left = if (itemPosition == 0) edgeSpacing else spacing
                val last: Int = (parent.adapter?.itemCount ?: 0) - 1
                outRect.right = if (itemPosition == last) edgeSpacing else 0
            }

        })


        recyclerView.adapter = createAdapter()
    }

    private fun createAdapter(): JacenMultiAdapter<MineInfoBean.MachineListBean?> {
        val itemBinder: MineMechanicalAdapter = createItemBinder()
        // The adapter starts empty, and the binder gets a reference back to it here; that must
        // happen before any item click reads participateAdapter.
        val adapter = JacenMultiAdapter(context, arrayListOf<MineInfoBean.MachineListBean?>(), itemBinder)
        itemBinder.setAdapter(adapter)
        return adapter
    }

    private fun createItemBinder(): MineMechanicalAdapter {
        val itemBinder = MineMechanicalAdapter()
        // Throws ClassCastException if the root view's context is not an Activity.
        itemBinder.imageSize = computeItemWidth(context as Activity).toInt()
        itemBinder.setMOnItemClick(object : ClickGuardListener() {

            override fun onClick(v: View?) {
                super.onClick(v)
                // Does nothing unless the ClickGuardListener base left lastViewId positive after
                // its own onClick.
                if (lastViewId <= 0) return
                val i: View = v ?: return
                // The adapter position comes from a view tag; a click on a view without that tag
                // is ignored, and a tag that is not an Int would throw.
                val viewHolderPosition: Int = (i.getTag(R.id.tag_nine) ?: return) as Int
                val machineListBean: MineInfoBean.MachineListBean =
                    itemBinder.participateAdapter.getItem(viewHolderPosition) as MineInfoBean.MachineListBean
                // The machine's id is put into the bundle as a Long under the key machineId.
                NavigationHelper.startActionFromContextWithBundle(
                    i.context,
                    "/machinemanager/MachineManagerUI",
                    BundleUtils.bundleOf("machineId", machineListBean.machineId.toLong())
                )
            }
        })
        return itemBinder
    }

    private fun bindListeners() {

        progressBar.setOnProgressChangedListener(object : HorizontalProgressBar.OnProgressChangeListener {

            override fun onProgressChanged(progressBar: HorizontalProgressBar?, max: Int, progress: Int) {
            }

            override fun onProgressFinished(progressBar: HorizontalProgressBar?, max: Int, progress: Int) {
            }

        })

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Progress is the percentage of the scrollable width already passed: with a range
                // of 2000 px, a width of 1000 px and an offset of 250 px it is 250 / 1000 * 100 =
                // 25. When the content fits, total is not above zero and the bar is left as it is,
                // which also avoids dividing by zero.
                val totalHorizontal: Int = recyclerView.computeHorizontalScrollRange() - recyclerView.width
                val computeHorizontalScrollOffset: Int = recyclerView.computeHorizontalScrollOffset()
                if (totalHorizontal > 0) {
                    progressBar.setProgress((computeHorizontalScrollOffset.toFloat() / totalHorizontal.toFloat() * 100).toInt())
                }
            }

        })

        copyAddressText.setOnClickListener {
            val copy = "https://pc.example"
            IntentUtils.copyToClipboard(AppContextHolder.getContext(), copy)
            ToastUtils.showGrayMessage("已复制")
        }

        busyText.setOnClickListener {
            switchTab(0)
        }
        freeText.setOnClickListener {
            switchTab(1)
        }


        arrowImage.setOnClickListener(object : ClickGuardListener() {

            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                NavigationHelper.startActionFromContext(context, "/auth/MachineListPage")
            }

        })

        skipText.setOnClickListener(object : ClickGuardListener() {

            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                NavigationHelper.startActionFromContext(context, "/auth/MachineListPage")
            }

        })

        addText.setOnClickListener(object : ClickGuardListener() {

            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                NavigationHelper.startActionFromContext(context, "/auth/MachineAuthInfoPage")
            }

        })

    }

    /**
     * 更新 TAB-UI
     */
    private fun switchTab(index: Int) {
        // selectedTab is set even for an index other than 0 or 1, which then changes no colours
        // and leaves the list as it was.
        selectedTab = index
        when (index) {
            0 -> {
                busyText.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.white))
                freeText.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_333333))
                busyText.setBackgroundResource(R.drawable.shape_min_ship_item_select_tv_bg)
                freeText.setBackgroundResource(R.drawable.shape_min_ship_item_unselect_tv_bg)
                updateList(index)
            }

            1 -> {
                busyText.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_333333))
                freeText.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.white))
                busyText.setBackgroundResource(R.drawable.shape_min_ship_item_unselect_tv_bg)
                freeText.setBackgroundResource(R.drawable.shape_min_ship_item_select_tv_bg)
                updateList(index)
            }
        }
    }

    /**
     * 显示机械列表
     */
    @SuppressLint("SetTextI18n")
    fun showMachines(machineListBeans: List<MineInfoBean.MachineListBean>?) {
        // Returns before the busy and idle lists are cleared, so they keep whatever the previous
        // call put there.
        if (machineListBeans.isNullOrEmpty()) {
            hide()
            return
        }

        show()

        numberText.text = "(${machineListBeans.size}台)"

        busyMachines.clear()
        idleMachines.clear()

        // Only status 1 counts as busy; every other status goes to the idle list, so statuses [1,
        // 0, 2] give one busy machine and two idle ones.
        for (bean in machineListBeans) {
            if (bean.status == 1) {
                busyMachines.add(bean)
            } else {
                idleMachines.add(bean)
            }
        }

        // The last branch is reached only when the busy list is empty, and since the input was not
        // empty the idle list then holds every machine.
        if (busyMachines.isNotEmpty() && idleMachines.isNotEmpty()) {
            // 1.有忙碌也有空闲时显示忙碌那边
            busyText.text = "忙碌:${busyMachines.size}台"
            freeText.text = "空闲:${idleMachines.size}台"
            switchTab(0)

        } else if (busyMachines.isNotEmpty()) {
            // 2.所有都是忙碌的显示忙碌那边
            busyText.text = "忙碌:${busyMachines.size}台"
            freeText.text = "空闲:0台"
            switchTab(0)

        } else {
            // 3.所有都是空闲的显示空闲那边
            busyText.text = "忙碌:0台"
            freeText.text = "空闲:${idleMachines.size}台"
            switchTab(1)
        }
    }

    fun show() {
        mRootView.visibility = View.VISIBLE
    }

    fun hide() {
        mRootView.visibility = View.GONE
    }

}
