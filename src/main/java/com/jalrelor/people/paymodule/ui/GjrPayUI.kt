/*
 * A payment screen that reads an order id, display amount and order type from the launching
 * intent, and lets the user choose WeChat or Alipay through a radio group. Tapping pay builds a
 * parameter bean for that method and sends it to the presenter, whose showPayInfo reply is handed
 * to PayHelper. An Alipay result reaches the shared listener directly, while a WeChat result
 * arrives as a MessageEvent that is routed to the same listener. Success returns payStatus true
 * and closes the screen; backing out returns payStatus false.
 */
package com.jalrelor.people.paymodule.ui

import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import app.event2.MessageEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.people.paymodule.PayHelper
import com.jalrelor.people.paymodule.R
import com.jalrelor.people.paymodule.bean.CoinOrderInfoBean
import com.jalrelor.people.paymodule.bean.CoinRechargeInfoBean
import com.jalrelor.people.paymodule.bean.GjrPayParamsBean
import com.jalrelor.people.paymodule.bean.PayInfoBean
import com.jalrelor.people.paymodule.mvp.PaymentContract
import com.jalrelor.people.paymodule.mvp.PaymentPresenterImpl
import kotlinx.android.synthetic.main.pm_ui_pay.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/pay/GjrPayUI")
class GjrPayUI : BaseStateBarActivity<PaymentPresenterImpl>(), PaymentContract.PaymentView {


    //----------------------------------------------------- Fields -----------------------------------------------------

    /** 订单ID */
    var orderId: Long? = null

    /** 【pay】用户想要支付的金额 */
    var payMoney: String? = null

    /** 订单的类型 */
    var orderType: Int? = null

    /** 支付结果监听 */
    var listener: PayHelper.PayCallback? = null

    /** 支付方式 */
    var payType: PayType = PayType.wechat

    override fun regEvent(): Boolean {
        return true
    }


    override fun initView() {
        // getLongExtra falls back to 0, so a missing extra yields 0L rather than null, and the
        // check below catches it.
        orderId = intent.getLongExtra("orderId", 0)
        payMoney = intent.getStringExtra("payMoney")
        orderType = intent.getIntExtra("orderType", 0)
        // The early return stops the views and callbacks from being wired for a screen that is
        // already finishing.
        if (orderId != null && orderId == 0L) {
            ToastUtils.showGrayMessage("订单信息获取失败，请稍后重试！")
            finish()
            return
        }
        // 设置中心显示支付金额
        mPayMoneyTv.text = payMoney
        // 设置标题返回事件
        mAppTitleLayout.appBackView.setOnClickListener(this::onBackClick)
        // 支付方式选择监听
        mPayGroup.setOnCheckedChangeListener(this::onPayGroupChanged)
        // The change listener is set first, so this check also runs onPayGroupChanged and leaves
        // payType at wechat.
        mPayGroup.check(R.id.mWechatPayRb)
        // 点击支付操作
        mPayTv.setOnClickListener(this::onPayClick)
        // 支付的回调
        listener = object : PayHelper.PayCallback {
            override fun onCancel() {
                // 不做处理
            }

            override fun onFailure() {
                ToastUtils.showWarning("支付失败，请稍后重试！")
            }

            override fun onSuccess() {
                setPayResult(true)
                // setPayResult runs before finish so the caller receives payStatus true.
                finish()
            }
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        // The result is set before super, which closes the activity. The result code is RESULT_OK
        // for both outcomes, so callers must read payStatus.
        setPayResult(false)
        super.onBackPressed()
    }

    override fun getLayoutId(): Int {
        return R.layout.pm_ui_pay
    }

    override fun createPresenter(): PaymentPresenterImpl {
        return PaymentPresenterImpl()
    }

    override fun onDestroy() {
        listener = null
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(wxPayMessageEvent: MessageEvent) {

        // Each event code maps to one listener method. Once the listener is cleared, a late event
        // is dropped.
        if (wxPayMessageEvent.code == MessageEvent.counter) {        // 微信支付成功
            listener?.onSuccess()
        } else if (wxPayMessageEvent.code == MessageEvent.mode) {     // 微信支付错误
            listener?.onFailure()
        } else if (wxPayMessageEvent.code == MessageEvent.level) {    // 微信取消支付
            listener?.onCancel()
        }
    }

    override fun onPause() {
        super.onPause()
        // The listener is cleared as soon as the screen is closing, so a late result cannot call
        // setPayResult or finish again.
        if (isFinishing) {
            listener = null
        }
    }

    /**
     * 支付按钮点击事件.
     * @param view 点击View
     */
    private fun onPayClick(view: View) {
        // 防止快速点击操作
        if (ClickUtils.isFastClick()) {
            return
        }
        // 组装支付参宿
        val payParams = buildPayParams(payType)
        // 执行服务器微信\支付宝支付流程
        this.mPresenter.doPay(payParams)
    }

    /**
     * 切换支付方式.
     *
     * @param group   RadioGroup
     * @param checkId Int
     */
    private fun onPayGroupChanged(group: RadioGroup, checkId: Int) {
        // Any other id leaves payType unchanged.
        when (checkId) {
            R.id.mWechatPayRb -> payType = PayType.wechat
            R.id.mAliPayRb -> payType = PayType.alipay
        }
    }

    /**
     * 设置支付结果.
     *
     * @param isPaySuccess 是否支付成功
     */
    private fun setPayResult(isPaySuccess: Boolean) {
        val intent = Intent().apply {
            putExtra("payStatus", isPaySuccess)
        }
        setResult(RESULT_OK, intent)
    }

    /**
     * 根据支付方式封装支付参数.
     * @param payType 支付方式. [PayType]
     * @return [GjrPayParamsBean]
     */
    private fun buildPayParams(payType: PayType): GjrPayParamsBean {
        // Both branches fill the same fields and differ only in trade type, "APP" versus "ALIPAY".
        // The !! operators cannot fail after initView, because the intent getters there return 0
        // instead of null.
        val payParamsBean = GjrPayParamsBean()
        when (payType) {
            PayType.wechat -> { // 微信支付
                payParamsBean.setOrderId(orderId!!)
                payParamsBean.setOs("Androidwl")
                payParamsBean.setOrderType(orderType!!)
                payParamsBean.setTradeType("APP")
            }
            PayType.alipay -> { // 支付宝支付
                payParamsBean.setOrderId(orderId!!)
                payParamsBean.setOs("Androidwl")
                payParamsBean.setOrderType(orderType!!)
                payParamsBean.setTradeType("ALIPAY")
            }
        }

        return payParamsBean
    }

    /**
     * The branch follows payType at the moment the presenter replies.
     */
    override fun showPayInfo(data: PayInfoBean?) {
        if (payType == PayType.wechat) {
            PayHelper.payByWechat(data?.wxparam)
        } else if (payType == PayType.alipay) {
            PayHelper.payByAlipay(this, data?.orderInfo, listener)
        }
    }

    /**
     * Presenter errors are shown as a warning toast, and the screen stays open so the user can
     * retry.
     */
    override fun onError(errorMsg: String?) {
        ToastUtils.showWarning(errorMsg)
    }

    /**
     * 支付方式.
     */
    enum class PayType {
        alipay,
        wechat
    }


    /**
     * These view callbacks are left empty on this screen.
     */
    override fun showToast(msg: String?) {

    }

    override fun showNetError(msg: String?) {

    }

    override fun showCoinRechargeInfo(data: CoinRechargeInfoBean?) {

    }

    override fun navigateToPay(data: CoinOrderInfoBean?) {

    }

}
