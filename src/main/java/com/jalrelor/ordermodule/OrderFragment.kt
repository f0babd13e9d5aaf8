/*
 * Shows one of two order lists, the received and the released, under a tab bar, and lets an
 * incoming OrderNewIntentBean pick the tab and pass its nextBean down to the child fragment now
 * showing. Tab titles come from the presenter in initData, and isDataReady is set only after that.
 * A bean that arrives earlier is parked in pendingIntentBean and replayed once by
 * handlePendingIntent. Both user tab clicks and intent beans go through selectTab, which swaps
 * fragments in the root container. setVisibleOrGone pushes this fragment's refresh flag down to
 * every child before the base visibility logic runs.
 */
package com.jalrelor.ordermodule

import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.eventbugmsg.OrderNewIntentBean
import com.jalrelor.ordermodule.frag.ReceivedOrderFragment
import com.jalrelor.ordermodule.frag.ReleaseOrderFragment
import com.jalrelor.ordermodule.mvp.presenter.impl.OrderListPresenter
import com.flyco.tablayout.CommonTabLayout
import kotlinx.android.synthetic.main.fragment_module_order.*
import order.view2.EmptyOrderView
import com.flyco.tablayout.listener.OnTabSelectListener

//订单tab页
@Route(path = "/ordermodule/ModuleOrderFragment")// 注意这里声明的路径，不同的Fragment路径必须不同
open class OrderFragment : BaseMvpFragment<OrderListPresenter>(), EmptyOrderView {

    /**
     * Index last passed to selectTab. onTabSelect ignores a click on this index, so the shown
     * fragment is not swapped again.
     */
    private var currentPosition = 0

    //待解析的数据
    private var pendingIntentBean: OrderNewIntentBean? = null
    /**
     * Until initData sets this, baseSelectChildFragment only stores its bean. A second early call
     * overwrites the first, and that includes an early null.
     */
    private var isDataReady: Boolean = false

    /**
     * Built on the first selectTab(0) and reused after that, so switching tabs keeps each list's
     * instance.
     */
    private val receivedFragment: ReceivedOrderFragment by lazy {
        ReceivedOrderFragment.create()
    }
    private val releaseFragment: ReleaseOrderFragment by lazy {
        ReleaseOrderFragment.create()
    }

    //  更新tab标题
    override fun initData() {
        orderTabLayout.setTabData(mPresenter.getItems())
        orderTabLayout.currentTab = 0
        // This must be set before handlePendingIntent runs, because selectTab's callers rely on
        // the tab layout already having its data.
        isDataReady = true

        //处理待解析数据
        if (!handlePendingIntent()) {
            // A pending bean has already chosen a tab. Without one, the received list is shown by
            // default.
            selectTab(0)
        }
    }

    //点击和跳转
    private fun setClick() {
        //tap点击
        orderTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (currentPosition == position) return
                selectTab(position)
            }
            override fun onTabReselect(position: Int) {
                return
            }
        })
    }

    /**
     * status 0我接收的，1我发布的
     **/
    private fun selectTab(position: Int, isStatusBar: Boolean = false) {
        // isStatusBar is true only when the switch comes from code. It moves the tab indicator to
        // match, while a user click has already moved it. A position outside 0..1 still updates
        // currentPosition but shows no fragment.
        currentPosition = position
        if (isStatusBar) {
            orderTabLayout.currentTab = position
        }
        when (position) {
            //我接收的
            0 -> {
                showFragment(receivedFragment)
            }
            //我发布的
            1 -> {
                showFragment(releaseFragment)
            }
        }
    }

    override fun baseSelectChildFragment(orderNewIntentBean: OrderNewIntentBean?) {
        super.baseSelectChildFragment(orderNewIntentBean)
        // Early beans are cached rather than applied, since the tab layout has no tab data yet.
        if (!isDataReady) {
            pendingIntentBean = orderNewIntentBean
            return
        }
        if (orderNewIntentBean != null) {
            // A status outside 0..1 leaves the current tab in place. nextBean is still passed to
            // whichever fragment is showing.
            if (orderNewIntentBean.status in 0..1) {
                selectTab(orderNewIntentBean.status, isStatusBar = true)
            }
            if (orderNewIntentBean.nextBean != null) {
                //是否传递过来要显示哪个子Fragment
                (mNowShowFragment as BaseMvpFragment<*>).baseSelectChildFragment(orderNewIntentBean.nextBean)
            }
        }
    }

    /**
    *  处理缓存的 Intent 数据
    **/
    private fun handlePendingIntent(): Boolean {
        // Unlike the live path, a status outside 0..1 falls back to tab 0, because no fragment is
        // shown yet. For example, status 1 gives the released list and status 5 gives the received
        // list.
        val pending = pendingIntentBean
        if (pending != null) {
            if (pending.status in 0..1) {
                selectTab(pending.status, isStatusBar = true)
            } else {
                selectTab(0)
            }
            // This cast relies on the selectTab call just above having made a BaseMvpFragment
            // current.
            pending.nextBean?.let {
                //是否传递过来要显示哪个子Fragment
                (mNowShowFragment as BaseMvpFragment<*>).baseSelectChildFragment(it)
            }
            // The pending bean is cleared so it is replayed only once.
            pendingIntentBean = null
            return true
        }
        return false
    }

    /**
     * 更新可见性
     */
    override fun setVisibleOrGone(isStatus: Boolean) {
        //判断这个页面是否需要刷新
        if (mIsRefreashTag) {
            //判断这个页面是否创建
            if (!mIsCreatStatus) {
                //如果未创建就不执行其他的了
                mIsRefreashTag = false
                // This returns before super.setVisibleOrGone, so the base visibility handling is
                // skipped for a page that is not created.
                return
            }
            //这个控件存在就说明这个页面存在
            if (view?.findViewById<CommonTabLayout>(R.id.orderTabLayout) != null) {
                //修改所有子类的mIsRefreashTag值  意思就是即使不在哪个页面都给我刷新数据
                for (fragment in childFragmentManager.fragments) {
                    if (fragment is BaseMvpFragment<*>) {
                        fragment.setIsRefreashTag(mIsRefreashTag)
                    }
                }
                // The flag is cleared after it has reached every child, so the push happens once
                // per refresh request.
                mIsRefreashTag = false
            }
        }
        super.setVisibleOrGone(isStatus)
    }

    //动态切换
    private fun showFragment(fragment: BaseMvpFragment<*>) {
        // The chosen child is handed to the base class's setNowShowFragment with
        // rlOrderFragmentRoot as the container.
        setNowShowFragment(R.id.rlOrderFragmentRoot, fragment)
    }

    override fun createPresenter(): OrderListPresenter {
        return OrderListPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_module_order
    }

    override fun initView() {
        // Only the tab listener is wired here. Tab data is set later in initData.
        setClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
