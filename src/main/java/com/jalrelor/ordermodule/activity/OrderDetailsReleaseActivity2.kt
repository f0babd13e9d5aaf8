/*
 * Hosts one OrderDetailsReleaseFragment for the routed order id, along with a share button.
 * initView injects the id and shows the fragment in rlOrderDeReleaseFragmentRoot. onNewIntent
 * re-injects and hands the new id to that same fragment instead of replacing it. Sharing asks the
 * shown fragment for a ShareBean and passes it to ServiceRegistry.shareBridge, and an
 * "order_delete" event swaps in an empty state and hides the share button. The tab callbacks
 * required by OrderTabView have empty bodies here.
 */
package com.jalrelor.ordermodule.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import bridge.ServiceRegistry
import bridge.ShareBridge
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.bean.ShareBean
import com.jalrelor.common.eventbugmsg.EventMessage
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.NorsaNixOrderTabEntity as OrderTabEntity
import com.jalrelor.ordermodule.frag.OrderDetailsReleaseFragment
import com.jalrelor.ordermodule.mvp.presenter.impl.OrderTabPresenter
import app.listeners.ClickGuardListener
import order.view2.OrderTabView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderDetailsReleaseActivity2 : BaseStateBarActivity<OrderTabPresenter>(), OrderTabView {

    @JvmField
    @Autowired(name = "id")
    var orderId: String? = null

    //分享事件监听
    private val shareListener = ShareClickListener()

    override fun initView() {
        ARouter.getInstance().inject(this)
        setClick()
        // orderId!! relies on injection having set the id; a null id throws here.
        setNowShowFragment(R.id.rlOrderDeReleaseFragmentRoot, OrderDetailsReleaseFragment.newInstance(orderId!!))
    }

    /**
     * Same check as the tab screen: there must be an intent and it must carry the "id" extra.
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
        if (event != null && "order_delete" == event.action) {
            //删除任务后，显示空界面
            showNetLoadEmpty(event.params["errorMsg"].toString(), R.mipmap.empty_seven, false)
            //隐藏分享按钮
            findViewById<LinearLayout>(R.id.mShareBgView).visibility = View.GONE
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        ARouter.getInstance().inject(this)
        (getNowShowFragment(R.id.rlOrderDeReleaseFragmentRoot) as? OrderDetailsReleaseFragment)?.let {
            it.setIsRefreashTag(true)
            it.setOrderId(orderId)
        }
    }

    private fun setClick() {
        findViewById<LinearLayout>(R.id.mShareBgView).setOnClickListener(shareListener)
    }

    ///////////////////////////// OVERRIDE START /////////////////////////
    override fun getLayoutId(): Int {
        return R.layout.order_activity_order_details_release2
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun createPresenter(): OrderTabPresenter {
        return OrderTabPresenter()
    }

    /**
     * This screen never requests tabs, so both tab callbacks do nothing.
     */
    override fun showOrderTabs(data: List<OrderTabEntity>?) {
    }

    override fun showTabError(msg: String?) {
    }
    ///////////////////////////// OVERRIDE END /////////////////////////

    private inner class ShareClickListener : ClickGuardListener() {
        override fun onClick(v: View?) {
            super.onClick(v)

            // Acts only when the guarded click came from the share button.
            when (this.lastViewId) {
                //点击了分享按钮
                R.id.mShareBgView -> {
                    val nowShowFragment = getNowShowFragment(R.id.rlOrderDeReleaseFragmentRoot)
                    val shareBean: ShareBean? = if (nowShowFragment is OrderDetailsReleaseFragment) {
                        nowShowFragment.buildShareBean()
                    } else {
                        null
                    }
                    // No share happens when no detail fragment is shown or it builds no ShareBean.
                    if (shareBean == null) {
                        return
                    }
                    ServiceRegistry.shareBridge.share(this@OrderDetailsReleaseActivity2, shareBean, ShareResultListener())
                }
            }
        }

        /**
         * Every callback is empty, so the outcome of the share is ignored.
         */
        inner class ShareResultListener : ShareBridge.ShareListener {
            override fun onStart(sharePlatform: Int) {}
            override fun onCancel(sharePlatform: Int) {}
            override fun onError(sharePlatform: Int) {}
            override fun onResult(sharePlatform: Int) {}
        }
    }
}
