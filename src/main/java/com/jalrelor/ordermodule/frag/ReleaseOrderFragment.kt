/*
 * Shows released orders as a tab strip whose selected tab swaps one child fragment into a single
 * container, rather than using a pager. initData and onRetryData call requestData, which shows the
 * loading state and asks the presenter to refresh; the presenter answers through showQuantityTabs,
 * which rebuilds the tabs, the child map and the titles, then shows the first child.
 * selectedPosition records the shown tab, so the listener registered in initView can skip a tab
 * that is already shown. An OrderCountEvent of type 1 updates one tab's count.
 */
package com.jalrelor.ordermodule.frag

import android.text.TextUtils
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.eventbugmsg.OrderCountEvent
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.OrderQuantityBean
import com.jalrelor.ordermodule.bean.NorsaNixOrderTabEntity as OrderTabEntity
import com.jalrelor.ordermodule.mvp.presenter.impl.OrderTabListPresenter
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import kotlinx.android.synthetic.main.fragment_release_order.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import order.view2.OrderQuantityPageView

class ReleaseOrderFragment : BaseMvpFragment<OrderTabListPresenter>(), OrderQuantityPageView {

    companion object Factory {
        fun create() = ReleaseOrderFragment()
    }

    /**
     * Null until the first tab data arrives, so every lookup goes through a safe call.
     */
    private var fragmentsByStatus: HashMap<String, ReleaseOrderItemFragment>? = null
    
    private fun requestData() {
        showNetLoading()
        mPresenter.refresh()
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun getLayoutId(): Int = R.layout.fragment_release_order

    override fun initData() {
        requestData()
    }

    override fun initView() {
        setClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



    /**
     * Records the position, moves the tab indicator only when isClickTab is true, and shows the
     * child mapped to the tab's getStatus(false) in rlReleaseOrderFragmentRoot; index must lie
     * within tabs or the lookup throws.
     */
    fun selectTab(index: Int, isClickTab: Boolean = false) {
        selectedPosition = index
        if (isClickTab) {
            orderRelaseTabLayout.currentTab = index
        }
        val fragment = fragmentsByStatus?.get((tabs[index] as OrderTabEntity).getStatus(false))
        if (fragment != null) {
            setNowShowFragment(R.id.rlReleaseOrderFragmentRoot, fragment)
        }
    }

        /**
         * -1 means no tab has been shown yet.
         */
        private var selectedPosition: Int = -1

        @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onEvent(orderCountEvent: OrderCountEvent) {

        // Returns when the tab layout view is gone; it stops at the first tab whose
        // getStatus(true) matches and rewrites every title once.
        if (orderCountEvent.type == 1) {
            if(orderRelaseTabLayout == null) return
            for (i in tabs.indices) {
                val item = tabs[i] as OrderTabEntity
                val status = item.getStatus(true)
                if (status == orderCountEvent.status) {
                    item.num = orderCountEvent.num
                    updateTabTitles(tabs)
                    break
                }
            }
        }
    }
    
    override fun onRetryData() {
        super.onRetryData()
        requestData()
    }

    override fun setVisibleOrGone(isStatus: Boolean) {
        if (mIsRefreashTag) {
            if (!mIsCreatStatus) {
                mIsRefreashTag = false
                return
            }

            // Passes the flag to every child the child fragment manager holds, whether or not it
            // is in the map.
            if(orderRelaseTabLayout != null) {
                val childFragments = childFragmentManager.fragments
                for (fragment in childFragments) {
                    (fragment as? BaseMvpFragment<*>)?.setIsRefreashTag(mIsRefreashTag)
                }
            }
            mIsRefreashTag = false
        }
        super.setVisibleOrGone(isStatus)
    }


    private val tabs: ArrayList<CustomTabEntity> = ArrayList()
    
    private val tabListener: OnTabSelectListener by lazy {
        object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Skips a tab that is already shown.
                if(selectedPosition == position) return
                selectTab(position)
            }

            override fun onTabReselect(position: Int) {}
        }
    }


    private fun setClick() {
        orderRelaseTabLayout.setOnTabSelectListener(tabListener)
    }

    override fun createPresenter(): OrderTabListPresenter = OrderTabListPresenter()

    override fun showQuantityTabs(data: List<OrderTabEntity>?) {
        val validTabs = ArrayList<CustomTabEntity>()
        data?.let {
            for (item in it) {
                validTabs.add(item)
            }
        }

        // Null or empty data shows the empty state and leaves the previous tabs and map untouched.
        if (validTabs.isEmpty()) {
            showNetLoadEmpty("tab获取失败", R.mipmap.empty_four)
            return
        }
        showNetLoadSuccess()
        setupTabs(validTabs)
        
    }

    private fun setupTabs(validTabs: ArrayList<CustomTabEntity>) {
        tabs.clear()
        tabs.addAll(validTabs)
        buildFragmentMap(validTabs)
        orderRelaseTabLayout.setTabData(validTabs)
        orderRelaseTabLayout.setCurrentTab(0)
        // Calls selectTab directly, so the freshly built fragment for the first tab is always
        // shown.
        selectTab(0)
        updateTabTitles(validTabs)
    }

    private fun buildFragmentMap(validTabs: ArrayList<CustomTabEntity>) {
        // The same map instance is reused; clear drops the old children, and each call creates
        // fresh child instances.
        val map = fragmentsByStatus ?: HashMap<String, ReleaseOrderItemFragment>().also { fragmentsByStatus = it }
        map.clear()
        validTabs.forEach { t ->
            val item = t as OrderTabEntity
            val statusKey = item.getStatus(false)
            map[statusKey] = ReleaseOrderItemFragment.newInstance(item.getStatus(true))
        }
    }


    /**
     * Reads entity.status directly rather than getStatus(true); "3" or "0" shows the plain title,
     * and any other status appends a positive count, for example "B" with num 2 becomes "B(2)".
     */
    private fun updateTabTitles(validTabs: ArrayList<CustomTabEntity>) {
        validTabs.forEachIndexed { index, tab ->
            val entity = tab as OrderTabEntity
            val status = entity.status
            if (TextUtils.equals(status, "3") || TextUtils.equals(status, "0")) {
                orderRelaseTabLayout.getTitleView(index).text = entity.tabTitle
            } else {
                val num = entity.num
                orderRelaseTabLayout.getTitleView(index).text = if (num > 0) "${entity.tabTitle}($num)" else entity.tabTitle
            }
        }
    }

    override fun showOrderQuantity(bean: OrderQuantityBean?) {
    }
    
    override fun showQuantityError(msg: String?) {

    }

    override fun showQuantityWarning(msg: String?) {
        showNetErrorMsg(msg)
    }


}
