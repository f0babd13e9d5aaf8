/*
 * Shows received orders as a tab strip over a view pager, with one child fragment per tab keyed by
 * the tab's getStatus(false) string. initData and onRetryData call loadData, which shows the
 * loading state and asks the presenter to refresh; the presenter answers through showQuantityTabs,
 * which rebuilds tabs, the child map, the adapter binding and the titles. An OrderCountEvent of
 * type 2 changes the counts on matching tabs and rewrites the titles. Visibility changes reach the
 * child of the current tab, and tab selection toggles visibility across all children.
 */
package com.jalrelor.ordermodule.frag

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.eventbugmsg.OrderCountEvent
import com.jalrelor.common.eventbugmsg.OrderNewIntentBean
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.OrderQuantityBean
import com.jalrelor.ordermodule.bean.NorsaNixOrderTabEntity as OrderTabEntity
import com.jalrelor.ordermodule.mvp.presenter.impl.OrderTabPresenter2
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import kotlinx.android.synthetic.main.fragment_received_order.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import order.view2.OrderQuantityView

class ReceivedOrderFragment : BaseMvpFragment<OrderTabPresenter2>(), OrderQuantityView {

    /**
     * Holds one child per tab, keyed by getStatus(false); populateFragments refills it, and
     * instantiateItem replaces an entry with the instance the pager actually holds.
     */
    private val fragmentsByStatus = HashMap<String, ReceivedOrderItemFragment>()
    
    /**
     * Created on the first setupViewPager call and kept for the life of this fragment; it reads
     * tabs and fragmentsByStatus on each call, so both must be filled before the adapter is set on
     * the pager.
     */
    private val pagerAdapter: FragmentPagerAdapter by lazy {
        object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int = tabs.size
            
            override fun getItem(position: Int): Fragment {
                val status = (tabs[position] as OrderTabEntity).getStatus(false)
                // Throws if the map has no entry for this tab's status, so populateFragments must
                // run before the pager asks for items.
                return fragmentsByStatus[status]!!
            }

            // The pager reuses a child it already holds for a position, so the map keeps the one shown.
            override fun instantiateItem(container: ViewGroup, position: Int): Any = super.instantiateItem(container, position).also {
                fragmentsByStatus[(tabs[position] as OrderTabEntity).getStatus(false)] = it as ReceivedOrderItemFragment
            }
        }
    }

    companion object Factory {
        fun create() = ReceivedOrderFragment()
    }

    /**
     * Index order matches tab layout positions, so a tab position indexes this list directly.
     */
    private val tabs = ArrayList<CustomTabEntity>()

    
    /**
     * While the refresh flag is set, the method clears it and returns early, before super, when
     * mIsCreatStatus is false; otherwise it passes the flag to every mapped child and then clears
     * it.
     */
    override fun setVisibleOrGone(isStatus: Boolean) {
        if (mIsRefreashTag) {
            if (!mIsCreatStatus) {
                mIsRefreashTag = false
                return
            }

            if(orderReceivedTabLayout != null) {
                for (fragment in fragmentsByStatus.values) {
                    (fragment as? BaseMvpFragment<*>)?.setIsRefreashTag(mIsRefreashTag)
                }
            }
            mIsRefreashTag = false
        }
        setupState()
        super.setVisibleOrGone(isStatus)
        if (isStatus) {
            // Returns when the tab layout view is gone; the empty check stops indexing into tabs
            // before any tab data has arrived.
            val currentFragmentPosition = orderReceivedTabLayout?.currentTab ?: return
            if (tabs.isEmpty()) return
            val status = (tabs[currentFragmentPosition] as OrderTabEntity).getStatus(false)
            val fragment = fragmentsByStatus[status]
            fragment?.setVisibleOrGone(isStatus)
        }
    }


    private fun setupState() {

    }

    private fun setClick() {

    }

    override fun createPresenter(): OrderTabPresenter2 = OrderTabPresenter2()

    override fun getLayoutId(): Int = R.layout.fragment_received_order

    override fun initData() {
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun showOrderQuantity(bean: OrderQuantityBean?) {
    }

    override fun regEvent(): Boolean {
        return true
    }



    /**
     * Null or empty data shows the empty state and leaves the previous tabs and children in place.
     */
    override fun showQuantityTabs(data: List<OrderTabEntity>?) {
        val validTabs = ArrayList<CustomTabEntity>()
        data?.let { validTabs.addAll(it) }

        if (validTabs.isEmpty()) {
            showNetLoadEmpty("tab获取失败", R.mipmap.empty_four)
            return
        }

        setupTabs(validTabs)
        showNetLoadSuccess()
    }

    override fun initView() {
        setClick()
        setupState()
    }


    /**
     * Matches on getStatus(true), while the child map is keyed by getStatus(false).
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onEvent(orderCountEvent: OrderCountEvent) {
        if (orderCountEvent.type == 2) {
            tabs.forEach { tab ->
                val entity = tab as OrderTabEntity
                if (entity.getStatus(true) == orderCountEvent.status) {
                    entity.num = orderCountEvent.num
                }
            }
            updateTabTitles(tabs)
        }
    }
    
    override fun onRetryData() {
        super.onRetryData()
        loadData()
    }
    
    private fun loadData() {
        showNetLoading()
        mPresenter.refresh()
    }
    
    /**
     * tabs is filled first because the adapter's count and getItem read it, and the map is filled
     * before the adapter is attached; titles are written last because getTitleView needs the tab
     * views created by setViewPager.
     */
    private fun setupTabs(validTabs: ArrayList<CustomTabEntity>) {
        tabs.clear()
        tabs.addAll(validTabs)
        populateFragments(validTabs)
        setupViewPager()
        val tabTitles = validTabs.map { it.tabTitle }.toTypedArray()
        setupTabLayout(tabTitles)
        updateTabTitles(validTabs)
    }
    
    private fun populateFragments(validTabs: ArrayList<CustomTabEntity>) {
        fragmentsByStatus.clear()
        validTabs.forEach { t ->
            val item = t as OrderTabEntity
            val statusKey = item.getStatus(false)
            fragmentsByStatus[statusKey] = ReceivedOrderItemFragment.newInstance(item.getStatus(true))
        }
    }
    
    private fun setupViewPager() {
        orderReceivedViewPager.adapter = pagerAdapter
        // Keeps every page alive: with 5 tabs the limit is 5.
        orderReceivedViewPager.offscreenPageLimit = pagerAdapter.count
    }
    
    private fun setupTabLayout(tabTitles: Array<String>) {
        orderReceivedTabLayout.setViewPager(orderReceivedViewPager, tabTitles)
        orderReceivedTabLayout.setCurrentTab(0)
        // The child at the selected index gets true and every other child gets false.
        orderReceivedTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                tabs.forEachIndexed { index, tab ->
                    val statusKey = (tab as OrderTabEntity).getStatus(false)
                    val fragment = fragmentsByStatus[statusKey]
                    fragment?.setVisibleOrGone(index == position)
                }
            }

            override fun onTabReselect(position: Int) {}
        })
    }
    
    /**
     * A null, "0", "1" or "-1" status shows the plain title; any other status appends a positive
     * count, so title "A" with num 3 becomes "A(3)", and with num 0 stays "A".
     */
    private fun updateTabTitles(validTabs: ArrayList<CustomTabEntity>) {
        validTabs.forEachIndexed { index, tab ->
            val entity = tab as OrderTabEntity
            val status = entity.getStatus(true)
            
            // 状态为0、1或-1时不显示数量
            if (status == null || status == "0" || status == "1"|| status == "-1") {
                orderReceivedTabLayout.getTitleView(index).text = entity.tabTitle
            } else {
                val num = entity.num
                orderReceivedTabLayout.getTitleView(index).text = if (num > 0) "${entity.tabTitle}($num)" else entity.tabTitle
            }
        }
    }



    override fun baseSelectChildFragment(orderNewIntentBean: OrderNewIntentBean?) {
        super.baseSelectChildFragment(orderNewIntentBean)
    }

    override fun showQuantityError(msg: String?) {
    }

    override fun showQuantityWarning(msg: String?) {
        showNetErrorMsg(msg)
    }

    override fun unexpectedlyLogin() {
        super.unexpectedlyLogin()
    }


}
