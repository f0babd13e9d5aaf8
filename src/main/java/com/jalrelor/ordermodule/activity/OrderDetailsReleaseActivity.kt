/*
 * Loads the tabs of one order through the presenter and shows one list fragment per tab, in a
 * ViewPager under a sliding tab bar. initView injects the route arguments and calls loadData, and
 * the presenter answers through showOrderTabs or showTabError. showOrderTabs refills orderTabs,
 * rebuilds fragmentMap keyed by each tab's getStatus(false), attaches the pager adapter, binds the
 * tab bar and writes the titles. The adapter, the tab listener and the event handlers all read
 * orderTabs and fragmentMap, so both must be filled before the adapter is attached. Event bus
 * messages update tab counts or swap the screen to an empty state, and the title bar opens
 * OrderDetailsReleaseActivity2 for the same id.
 */
package com.jalrelor.ordermodule.activity

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.eventbugmsg.EventMessage
import com.jalrelor.common.eventbugmsg.OrderCountEvent
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.NorsaNixOrderTabEntity as OrderTabEntity
import com.jalrelor.ordermodule.frag.OrderDetailsReleaseListFragment
import com.jalrelor.ordermodule.mvp.presenter.impl.OrderTabPresenter
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import app.listeners.ClickGuardListener
import net.evrirex.custom.AppTitleLayout
import order.view2.OrderTabView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.BundleUtils

@Route(path = "/ordermodule/ItemsDetails")
class OrderDetailsReleaseActivity : BaseStateBarActivity<OrderTabPresenter>(), OrderTabView {

    /**
     * Filled by ARouter injection from the "id" extra; when it is null, loadData shows the empty
     * state instead of requesting data.
     */
    @JvmField
    @Autowired(name = "id")
    var orderId: String? = null

    private var orderTabs: ArrayList<OrderTabEntity>? = null
    /**
     * Fragments are keyed by each tab's getStatus(false) string, and getItem, the tab listener and
     * onResume look them up through that key.
     */
    private var fragmentMap: HashMap<String, OrderDetailsReleaseListFragment>? = null
    /**
     * Incremented on every createFragments call and placed in the high 32 bits of each page id.
     */
    private var fragmentGeneration = 0

    /**
     * Passed unchanged to every list fragment; createFragments unwraps it with !!.
     */
    @JvmField
    @Autowired(name = "privedexPay")
    var privedexPay: Boolean? = false

    override fun initView() {
        // Injection must run before loadData, which reads orderId.
        ARouter.getInstance().inject(this)
        setClick()
        loadData()
    }

    /**
     * Reports missing parameters when there is no intent or it lacks an "id" extra, and otherwise
     * defers to the base class.
     */
    override fun isMissingNecessaryParameters(intent: Intent?): Boolean {
        if (intent == null) {
            return true
        }
        if (!intent.hasExtra("id")) {
            return true
        }
        return super.isMissingNecessaryParameters(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage?) {
        // Reacts only to the "order_delete" action and shows the empty state with the event's
        // errorMsg parameter as its text.
        if (event != null && "order_delete" == event.action) {
            //删除任务后，显示空界面
            showNetLoadEmpty(event.params["errorMsg"].toString(), R.mipmap.empty_seven, false)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent is stored before injection so that ARouter reads its extras, and then the
        // tabs are reloaded for the new id.
        setIntent(intent)
        ARouter.getInstance().inject(this)
        loadData()
    }

    override fun onResume() {
        super.onResume()
        val tabLayout = findViewById<SlidingTabLayout?>(R.id.orderDeReleaseTabLayout)
        if (tabLayout != null) {
            // Returns before any tabs have loaded, when the current tab index has no entry to map
            // to.
            if (orderTabs == null || orderTabs!!.isEmpty()) return
            // Maps the selected tab index to its status key and marks that fragment visible again
            // on resume.
            val currentFragment = fragmentMap?.get(orderTabs?.get(tabLayout.currentTab)?.getStatus(false))
            currentFragment?.setVisibleOrGone(true)
        }
    }

    override fun onRetryData() {
        super.onRetryData()
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OrderCountEvent) {
        // Handles only type 3 and matches a tab on getStatus(true), not the map key; the first
        // match gets the new num, all titles are rewritten, and the loop stops.
        if (event.type == 3) {
            val tabLayout = findViewById<SlidingTabLayout?>(R.id.orderDeReleaseTabLayout)
            if (tabLayout != null) {
                if (orderTabs == null) return
                for (orderTabEntity in orderTabs!!) {
                    if (orderTabEntity?.getStatus(true) == event.status) {
                        orderTabEntity?.num = event.num
                        updateTabTitles(orderTabs!!)
                        break
                    }
                }
            }
        }
    }

    private fun setupTabs(tabs: ArrayList<OrderTabEntity>) {
        // One title per tab, in the same order as the pager pages, so title index i labels page i.
        val titleArray = arrayOfNulls<String>(tabs.size)
        for ((i, item) in tabs.withIndex()) {
            titleArray[i] = item.tabTitle
        }
        // Binding needs the adapter already set by setupViewPager, which showOrderTabs calls
        // first.
        findViewById<SlidingTabLayout>(R.id.orderDeReleaseTabLayout).setViewPager(findViewById(R.id.viewPager), titleArray)
        findViewById<SlidingTabLayout>(R.id.orderDeReleaseTabLayout).currentTab = 0
        findViewById<SlidingTabLayout>(R.id.orderDeReleaseTabLayout).setOnTabSelectListener(TabSelectListener(tabs, this@OrderDetailsReleaseActivity))
    }

    private class TabSelectListener(private val tabs: ArrayList<OrderTabEntity>, private val activity: OrderDetailsReleaseActivity) : OnTabSelectListener {
        override fun onTabSelect(position: Int) {
            // Only the selected fragment is made visible; with three tabs and position 1, indexes
            // 0 and 2 get false and index 1 gets true.
            tabs.forEachIndexed { index, entity ->
                activity.fragmentMap?.get(entity.getStatus(false))?.setVisibleOrGone(index == position)
            }
        }

        override fun onTabReselect(position: Int) {}
    }

    private fun setupViewPager() {
        findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
        // The offscreen limit equals the page count, so every tab's fragment stays alive while the
        // user swipes.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = pagerAdapter.count
    }

    private val pagerAdapter: FragmentPagerAdapter = object : FragmentPagerAdapter(this.supportFragmentManager) {
        override fun getItem(position: Int): Fragment {
            // Goes from position to tab status to fragment; it throws if the list or the map entry
            // is absent.
            return fragmentMap!![orderTabs!![position].getStatus(false)]!!
        }

        // With generation 2 and position 1, the id is (2 shl 32) or 1 = 8589934593.
        override fun getItemId(position: Int): Long {
            // Each load gets its own ids, so pages from an earlier load are never reused by tag.
            return (fragmentGeneration.toLong() shl 32) or position.toLong()
        }

        override fun getCount(): Int {
            return orderTabs!!.size
        }
    }

    private fun createFragments(tabs: ArrayList<OrderTabEntity>) {
        if (fragmentMap == null) fragmentMap = HashMap()
        fragmentMap!!.clear()
        // Incremented before the new fragments are built so that their page ids differ from those
        // of the previous load.
        fragmentGeneration++
        tabs.forEach {
            // Each fragment gets the order id, the tab's getStatus(true) and privedexPay, and is
            // stored under getStatus(false).
            fragmentMap!![it.getStatus(false)] = OrderDetailsReleaseListFragment.createInstance(orderId!!, it.getStatus(true), privedexPay!!)
        }
    }

    private fun loadData() {
        val id = orderId
        if (id == null) {
            // error
            showNetLoadEmpty("获取数据失败", R.mipmap.empty_four)
            return
        }
        // Shows the loading state; the result arrives later in showOrderTabs or showTabError.
        showNetLoading()
        mPresenter.reportProgress(id)
    }

    private fun updateTabTitles(orderTabEntity: ArrayList<OrderTabEntity>) {
        val tabLayout = findViewById<SlidingTabLayout?>(R.id.orderDeReleaseTabLayout)
        if (tabLayout != null) {
            orderTabEntity.forEachIndexed { i, it ->
                var isUpdate = true
                // tabs with status 0, 1, -1 or none never show a count
                when (it.getStatus(true)) {
                    null, "0", "1", "-1" -> isUpdate = false
                    else -> isUpdate = true
                }
                if (isUpdate) {
                    // A num of 5 on title "A" gives "A(5)"; a num of 0 or less leaves just "A".
                    tabLayout.getTitleView(i).text = if (it.num > 0) it.tabTitle + "(" + it.num + ")" else it.tabTitle
                } else {
                    tabLayout.getTitleView(i).text = it.tabTitle
                }
            }
        }
    }

    private fun setClick() {
        findViewById<AppTitleLayout>(R.id.mOrderDeReleaseTitleLayout).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // Proceeds only when lastViewId, read after super.onClick, is positive.
                if (this.lastViewId <= 0) return
                // Opens the second detail screen with the same order id in its extras.
                startActivity(Intent(
                        this@OrderDetailsReleaseActivity,
                        OrderDetailsReleaseActivity2::class.java).putExtras(BundleUtils.bundleOf("id", orderId))
                )
            }
        })
    }

    ///////////////////////////// OVERRIDE /////////////////////////
    override fun getLayoutId(): Int {
        return R.layout.activity_order_details_release
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun createPresenter(): OrderTabPresenter {
        return OrderTabPresenter()
    }

    /**
     * The list is cleared and refilled in place, so null or empty data leads to the empty state
     * below.
     */
    override fun showOrderTabs(data: List<OrderTabEntity>?) {
        if (orderTabs == null) orderTabs = ArrayList()
        orderTabs!!.clear()
        data?.let { orderTabs!!.addAll(data) }
        if (orderTabs == null || orderTabs!!.isEmpty()) {
            // error
            showNetLoadEmpty("获取数据失败", R.mipmap.empty_four)
            return
        }
        // The order matters: the adapter reads fragmentMap, the tab bar needs the adapter, and the
        // titles need the tab views.
        createFragments(orderTabs!!)
        setupViewPager()
        setupTabs(orderTabs!!)
        updateTabTitles(orderTabs!!)
        showNetLoadSuccess()
    }

    override fun showTabError(msg: String?) {
        // Presenter failures are shown as the base class's network error state with the given
        // message.
        showNetErrorMsg(msg)
    }
    ///////////////////////////// END /////////////////////////
}
