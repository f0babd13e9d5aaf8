/*
 * Shows an OrderFragment under a title chosen from the injected page indexes, reached through the
 * route path below. The two extras are mapped lazily to a main and a child tab index. initView
 * injects the extras, configures the title for the main tab and hands the fragment a chain of
 * OrderNewIntentBean objects that names the tabs to select. Injection must run before tabIndex or
 * childTabIndex is first read, because each lazy value is cached on first access.
 */
package com.jalrelor.ordermodule.activity

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.ClickGuardListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.eventbugmsg.OrderNewIntentBean
import com.jalrelor.ordermodule.OrderFragment
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.mvp.presenter.impl.OrderDetailPresenter
import com.jalrelor.toolslib.dialog.CommonDialog
import display.IntentUtils

@Route(path = "/ordermodule/OrderActivtiy")
class OrderActivity:BaseStateBarActivity<OrderDetailPresenter>() {
    @JvmField()
    @Autowired(name = "pageIndex")
    var pageIndex: Int = 0

    @JvmField()
    @Autowired(name = "pageChildIndex")
    var pageChildIndex: Int = -1

    /**
     * Any pageIndex other than 0 maps to tab 1; for example, pageIndex 3 gives 1.
     */
    private val tabIndexLazy = lazy {
        if(pageIndex==0)0
        else 1
    }
    /**
     * Shifts the child index up by one, so -1 becomes tab 0; values outside -1..2 fall back to 0,
     * so 5 gives 0.
     */
    private val childTabIndexLazy = lazy {
        when(pageChildIndex){
            -1->0
            0->1
            1->2
            2->3
            else->0
        }
    }

    override fun getLayoutId(): Int =R.layout.activtiy_order
    override fun createPresenter(): OrderDetailPresenter= OrderDetailPresenter()

    private fun configTitle() {
        // Only main tab 0 shows the customer-service entry and wires its call dialog, while tab 1
        // hides it.
        if(tabIndex==0){
            findViewById<TextView>(R.id.titleView).setText("已接订单")
            findViewById<AppCompatTextView>(R.id.callCustomerService).visibility=View.VISIBLE
            findViewById<AppCompatTextView>(R.id.callCustomerService).setOnClickListener(object:ClickGuardListener(){
                override fun onClick(v: View?) {
                    super.onClick(v)
                    if(lastViewId<=0)return
                    CommonDialog.CommonDialogBuilder()
                        .setTitleVisible(true)
                        .setContentVisible(true)
                        .setTitle("联系客服")
                        .setContent("拨打客服热线：400-000-0000")
                        .setLeftVisible(true)
                        .setRightVisible(true)
                        .setLeftText("取消")
                        .setRightText("立即拨打")
                        .setRightListener {
                            // Dialing is triggered only from the dialog's right button.
                            IntentUtils.dialPhone(
                                this@OrderActivity,
                                "400-000-0000"
                            )
                        }
                        .createForActivity(this@OrderActivity).showWithTag("call_server")
                }

            })
        }else{
            findViewById<TextView>(R.id.titleView).setText("已发订单")
            findViewById<AppCompatTextView>(R.id.callCustomerService).visibility=View.GONE
        }
    }


    override fun initView() {
        // Must run before configTitle, which is the first code to read the lazy tab indexes.
        ARouter.getInstance().inject(this);
        configTitle()
        val fragment = OrderFragment()
        val buildNewIntentBean = buildNewIntentBean()
        // The selection chain is handed to the fragment before the transaction below attaches it.
        fragment.baseSelectChildFragment(buildNewIntentBean)
        supportFragmentManager.beginTransaction().add(R.id.fragment_root, fragment).commit()
        findViewById<AppCompatImageButton>(R.id.back).setOnClickListener(object:
            ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if(lastViewId<=0)return
                finish()
            }
        })

    }
    /**
     * Builds a three-link chain: main tab (status tabIndex), then child tab (status
     * childTabIndex), then a closing bean with count 1 and status -1. With the extras
     * GrabOrderDetailsActivity sends (pageIndex 0, pageChildIndex -1), both tab statuses become 0.
     */
    private fun buildNewIntentBean(): OrderNewIntentBean {
        val closingBean = OrderNewIntentBean()
        closingBean.count = 1
        closingBean.status = -1
        //子Tab
        val childTabBean = OrderNewIntentBean()
        childTabBean.count = 0
        childTabBean.status = childTabIndex
        childTabBean.nextBean = closingBean
        //主Tab
        val mainTabBean = OrderNewIntentBean()
        mainTabBean.count = 0
        mainTabBean.status = tabIndex
        mainTabBean.nextBean = childTabBean
        return mainTabBean
    }
    //外Tab位置
    private val tabIndex
            by tabIndexLazy
    //内Tab位置
    private val childTabIndex
            by childTabIndexLazy
}
