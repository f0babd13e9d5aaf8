/*
 * Shows a refreshable list of machines in one of two modes, chosen by the "type" argument. In buy
 * mode, tapping an item opens a purchase page; in select mode, items toggle a selection and a
 * confirm button returns the chosen machines to the hosting activity. initData and onRetryData
 * call reloadData, which asks mPresenter for the list, and the presenter answers through
 * showMachineList or showMachineListError. An empty result also requests a system config code,
 * whose answer reaches getSystemCodeSuccess. In select mode the selection lives in each
 * MachineBean's isSelect flag inside the adapter, and mergeSelection carries it across refreshes.
 */
package com.jalrelor.people.vipcentermodule.ui.fragment

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.vipcentermodule.R
import com.jalrelor.people.vipcentermodule.base.VipBaseFragment
import com.jalrelor.people.vipcentermodule.bean.MachineBean
import com.jalrelor.people.authentication.bean.SystemConfigCodeBean
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import display.DensityUtils
import kotlinx.android.synthetic.main.vcm_ui_vip_machine_list_fragment.*
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import app.util.IntentRouter
import vipcenter.ui.MachineAdapter

class VipMachineListFragment constructor() : VipBaseFragment() {
    /**
     * Falls back to buyType when there are no arguments or no type entry.
     */
    private val type by lazy {
        arguments?.getString(typeKey, buyType) ?: buyType
    }

    /**
     * Holds the ids to preselect on the first select-mode load. mergeSelection clears this list
     * once it has been applied, so later refreshes keep the user's own choices instead.
     */
    private val topSelectList by lazy {
        arguments?.getIntegerArrayList(machineIdsKey) ?: ArrayList()
    }
    /**
     * Holds the cached result of loadSystemCode; while it is non-null, an empty list does not
     * request the config again.
     */
    private var systemConfig: SystemConfigCodeBean? = null
    private var loadStatusListener: LoadStatusListener? = null

    override fun getLayoutId() = R.layout.vcm_ui_vip_machine_list_fragment

    /**
     * type is read lazily from arguments on first use here, so arguments must already be set, as
     * newInstance does before the fragment is shown.
     */
    override fun initView() {
        setClick()
        updateConfirmVisibility()
        setupRefreshLayout()
        configRecyclerView()
    }

    override fun initData() {
        reloadData()
    }

    override fun onRetryData() {
        super.onRetryData()
        reloadData()
    }

    /**
     * With an empty adapter, this shows the full-page loading state, calls the presenter directly
     * and returns before autoRefresh. With items already present, it keeps them visible, scrolls
     * to the top and lets the refresh header reload through the listener set in
     * setupRefreshLayout.
     */
    fun reloadData() {
        val recyclerView = mRecyclerView
        if (recyclerView != null) {
            val adapter = recyclerView.adapter
            if (adapter != null && adapter.itemCount <= 0) {
                showNetLoading()
                nullPageView.visibility = View.GONE
                mPresenter.loadMachineList()
                return
            }
            showNetLoadSuccess()
            recyclerView.scrollToPosition(0)
        }
        // Also reached when mRecyclerView is null.
        mSmartRefreshLayout?.autoRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun configRecyclerView() {
        mRecyclerView
            .addItemDecoration(object : RecyclerView.ItemDecoration() {
                private var spacing = 0

                // Adds bottom spacing below the last item only.
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Converts 20dp to pixels once, on the first call, and keeps the result in the
                    // decoration.
                    if (spacing == 0) {
                        spacing = DensityUtils.dipToPx(view.context, 20f)
                    }
                    super.getItemOffsets(outRect, view, parent, state)
                    // Views without an Int under R.id.tag_nine get no extra offset. For example,
                    // with 5 items lastIndex is 4, so only the view tagged 4 gets the bottom
                    // spacing.
                    val tagPosition = view.getTag(R.id.tag_nine) as Int? ?: return
                    val lastIndex = (parent.adapter?.itemCount ?: 0) - 1
                    if (tagPosition == lastIndex) {
                        outRect.bottom = spacing
                    }
                }
            })
        // Later code casts mRecyclerView.adapter to JacenMultiAdapter<MachineBean>, relying on the
        // adapter assigned here.
        mRecyclerView.adapter = createAdapter()
    }

    /**
     * The adapter starts with an empty list and receives items later through setData in
     * showMachineList. Only the click listener matching type is attached.
     */
    private fun createAdapter(): JacenMultiAdapter<MachineBean> {
        val dataList = ArrayList<MachineBean>()
        val machineAdapter = MachineAdapter(
            if (type == selectType) MachineAdapter.MachineMode.SELECT else MachineAdapter.MachineMode.BUY
        )

        if (type == selectType) {
            machineAdapter.mOnSelectClick = (object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (v == null) return
                    // The clicked view carries its item position under the same tag the item
                    // decoration reads.
                    val position = v.getTag(R.id.tag_nine) as Int? ?: return
                    val recyclerView =
                        mRecyclerView.adapter as JacenMultiAdapter<MachineBean>
                    val item = recyclerView.getItem(position.toInt())
                    // Flips the selection in place on the bean, then recounts for the confirm text
                    // and redraws the whole list.
                    item.isSelect = !item.isSelect
                    updateConfirmText(recyclerView.getList())
                    recyclerView.notifyDataSetChanged()
                }
            })
        } else if (type == buyType) {
            machineAdapter.mOnBuyClick = (object : ClickGuardListener() {
                override fun onClick(v: View?) {
                    super.onClick(v)
                    // Stops when lastViewId is not positive after super.onClick has run.
                    if (lastViewId <= 0) return
                    if (v == null) return
                    val position = v.getTag(R.id.tag_nine) as Int? ?: return
                    val recyclerView =
                        mRecyclerView.adapter as JacenMultiAdapter<MachineBean>
                    val item = recyclerView.getItem(position.toInt())
                    // Only items with status "0" or a null status open the purchase page, passing
                    // the id as a string and payType 3; any other status does nothing.
                    if (item.status == "0") {
                        NavigationHelper.startActivityWithBundle(
                            activity,
                            "/vip/OpenLanveNorPage",
                            BundleUtils.bundleOf("machineId", item.id.toString(), "payType", 3)
                        )
                    } else if (item.status == null) {
                        NavigationHelper.startActivityWithBundle(
                            activity,
                            "/vip/OpenLanveNorPage",
                            BundleUtils.bundleOf("machineId", item.id.toString(), "payType", 3)
                        )
                    }
                }
            })
        }
        return JacenMultiAdapter(context, dataList, machineAdapter)
    }

    private fun setClick() {
        mComfirm.setConditionListener { true }
        mComfirm.updateState()
        mComfirm.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                val activity = this@VipMachineListFragment.activity ?: return
                // The list is found through the activity's view tree by id, so the activity must
                // contain a RecyclerView with the id mRecyclerView.
                val recyclerView = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
                    .adapter as JacenMultiAdapter<MachineBean>
                val selectedList = ArrayList<MachineBean>()
                // Collects every item with isSelect set, in list order. An empty selection still
                // returns RESULT_OK with an empty list.
                recyclerView.getList().forEach { machine ->
                    if (machine.isSelect) {
                        selectedList.add(machine)
                    }
                }
                activity.setResult(
                    Activity.RESULT_OK,
                    IntentRouter.buildIntent("selectMachines", selectedList)
                )
                activity.finish()
            }
        })
        nullGoAdd.setConditionListener { true }
        nullGoAdd.updateState()
        nullGoAdd.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                // Reads the type argument directly with the same buyType default as the lazy
                // field. The select type maps to "vipSelect" and any other value maps to "vipBuy".
                val aloneType = if ((arguments?.getString(typeKey) ?: buyType) == selectType) {
                    "vipSelect"
                } else {
                    "vipBuy"
                }
                NavigationHelper.startActionFromContextWithBundle(
                    context,
                    "/auth/MachineAuthInfoPage",
                    BundleUtils.bundleOf("aloneType", aloneType)
                )
            }
        })
        nullBuyImage.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                NavigationHelper.startActionFromContext(
                    context,
                    "/authenticationmodule/NorsaNixOActivity"
                )
            }
        })
    }

    /**
     * For example, with 3 of 7 items selected the text becomes 确认（已选3个）, and with none selected it
     * is plain 确认.
     */
    private fun updateConfirmText(dataList: List<MachineBean>) {
        var selectedCount = 0
        dataList.forEach { item ->
            if (item.isSelect) {
                selectedCount++
            }
        }
        val confirmText =
            if (selectedCount > 0) "确认（已选${selectedCount}个）" else "确认"
        mComfirm.text = confirmText
    }

    private fun updateConfirmVisibility() {
        if (type == buyType) {
            mComfirm.visibility = View.GONE
        } else if (type == selectType) {
            mComfirm.visibility = View.VISIBLE
        }
    }

    private fun setupRefreshLayout() {
        val refreshLayout = mSmartRefreshLayout
        // Only pull-to-refresh is enabled, so each refresh reloads the whole list through the
        // presenter.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setOnRefreshListener { mPresenter.loadMachineList() }
    }

    // On first load marks the ids passed in the arguments as selected,
    // afterwards carries the selection over from the previous list.
    private fun mergeSelection(
        oldData: List<MachineBean>,
        newData: List<MachineBean>,
        topSelectList: ArrayList<Int>
    ) {
        // topSelectList is the fragment's lazily read argument list, so clearing it makes the
        // preselection happen once. Every item in newData whose id matches gets the flag,
        // including duplicates.
        if (topSelectList.isNotEmpty()) {
            topSelectList.forEach { id ->
                newData.forEach {
                    if (it.id == id) {
                        it.isSelect = true
                    }
                }
            }
            topSelectList.clear()
        } else {
            oldData.forEach { oldItem ->
                newData.forEach { newItem ->
                    if (oldItem.id == newItem.id) {
                        // Items missing from the old list keep whatever isSelect value they
                        // arrived with.
                        newItem.isSelect = oldItem.isSelect
                    }
                }
            }
        }
    }

    private fun finishRefresh() {
        mSmartRefreshLayout?.finishRefresh()
    }

    override fun showMachineListError(msg: String?) {
        val recyclerView = mRecyclerView
        // Does nothing when the list view or its adapter is absent.
        val adapter = recyclerView?.adapter ?: return
        // If items are already shown, the error only appears as a toast and the list stays. If
        // none are shown, the full error page is used instead.
        if (adapter.itemCount > 0) {
            finishRefresh()
            loadStatusListener?.onStatusChanged(true)
            nullPageView.visibility = View.GONE
            showNetLoadSuccess()
            ToastUtils.showGrayMessage(msg)
        } else {
            finishRefresh()
            loadStatusListener?.onStatusChanged(false)
            nullPageView.visibility = View.GONE
            showNetErrorMsg(msg)
        }
    }

    override fun showMachineList(machineBeans: MutableList<MachineBean>?) {
        finishRefresh()
        val dataList = machineBeans ?: ArrayList()
        val recyclerView = mRecyclerView
        if (recyclerView != null) {
            val adapter = recyclerView.adapter as JacenMultiAdapter<MachineBean>?
            if (adapter != null) {
                // The merge must run before setData, while adapter.getList() still returns the
                // previous items.
                if (TextUtils.equals(type, selectType)) {
                    val oldList = adapter.getList()
                    mergeSelection(oldList, dataList, topSelectList)
                    updateConfirmText(dataList)
                }
                adapter.setData(dataList)
                if (dataList.isNotEmpty()) {
                    loadStatusListener?.onStatusChanged(true)
                    nullPageView.visibility = View.GONE
                    showNetLoadSuccess()
                    return
                }
            }
        }
        // Reached for a null or empty result, and when the list view or its adapter is missing.
        loadStatusListener?.onStatusChanged(false)
        nullPageView.visibility = View.VISIBLE
        // The config code is chosen by the result of RouterService.isWeixinApplet().
        val code =
            if (NavigationHelper.getService(RouterService::class.java).isWeixinApplet()) {
                "GPS_WEIXIN_APPLET_PURCHASE_ADDRESS"
            } else {
                "GPS_PURCHASE_ADDRESS"
            }
        if (systemConfig == null) {
            mPresenter.loadSystemCode(code)
        }
        showNetLoadSuccess()
    }

    private fun updateBuyImage(bean: SystemConfigCodeBean) {
        nullBuyImage.visibility = View.VISIBLE
    }

    /**
     * A null bean leaves systemConfig null, so the next empty list requests the code again.
     */
    override fun getSystemCodeSuccess(bean: SystemConfigCodeBean?) {
        systemConfig = bean
        bean?.let {
            updateBuyImage(it)
        }
    }

    /**
     * Called with true when a non-empty list is on screen. Called with false for an empty list, or
     * for a load error when nothing is shown.
     */
    interface LoadStatusListener {
        fun onStatusChanged(isStatus: Boolean)
    }

    companion object {
        val typeKey = "type"
        val machineIdsKey = "machineIds"
        val selectType = "select"
        val buyType = "buy"

        /**
         * The listener is kept in a field, not in the Bundle, so only the instance built here has
         * it. A null bundle leaves arguments unset, and type then defaults to buyType.
         */
        fun newInstance(
            bundle: Bundle? = null,
            onLoadStatusListener: LoadStatusListener? = null
        ): VipMachineListFragment {
            return VipMachineListFragment().apply {
                loadStatusListener = onLoadStatusListener
                if (bundle != null) {
                    arguments = bundle
                }
            }
        }
    }
}
