/*
 * Drives a pay-order page on top of PayPageComponent. loadIntentData fills the order code, price
 * and orderId from the launching Intent. The pay button sends a payService request keyed by
 * orderId, and onPayEvent handles the replies. A reply either launches WeChat pay, runs an Alipay
 * payment on an executor thread whose result comes back through payHandler, or switches the page
 * to its success view when the result code matches. setPayState keeps the pay, success and error
 * layouts mutually exclusive and relabels the button for states 1, 2 and 3.
 */
package com.jalrelor.people.publishpage.machine.component;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.ExecutorUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.publishpage.machine.bean.PayMessage;
import com.jalrelor.people.publishpage.machine.bean.ProjectPayBean;
import com.jalrelor.people.vip.util.WeChatPayUtils;

import java.util.Map;

import payapi.PageStatusView;

/**
 * 支付订单
 */
public class PayOrderComponent extends PayPageComponent {

    /**
     * Runs on the ExecutorUtils thread started by onPayEvent, because payV2 blocks until the
     * Alipay flow ends. The result map and the task travel together in a what=1 message, so
     * PayHandler can dismiss the task's loading and map the status on the handler's thread.
     */
    private void startAlipay(Object msg) {
        PayTask task = new PayTask(activity);
        Map<String, String> payResult = task.payV2(((ProjectPayBean) msg).getOrderInfo(), true);
        Message message = Message.obtain();
        message.what = 1;
        PayMessage payMessage = new PayMessage();
        payMessage.setMap(payResult);
        payMessage.setPayTask(task);
        message.obj = payMessage;
        payHandler.sendMessage(message);
    }

    /**
     * State 1 returns early while 2 and 3 break, but the effect is the same. Any other value only
     * records payState in the superclass. For state 3 with info "timeout", the error text becomes
     * the failure prefix, a newline, then "timeout".
     */
    public void setPayState(int state, String info) {
        super.setPayState(state, info);
        switch (state) {
            case 1:
                payLayout.setVisibility(View.VISIBLE);
                paySuccessLayout.setVisibility(View.GONE);
                payErrorLayout.setVisibility(View.GONE);
                payButton.setText("支付");
                return;
            case 2:
                paySuccessLayout.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.GONE);
                payErrorLayout.setVisibility(View.GONE);
                payButton.setText("关闭");
                break;
            case 3:
                payErrorLayout.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.GONE);
                paySuccessLayout.setVisibility(View.GONE);
                payButton.setText("重新支付");
                payErrorText.setText(String.format("支付失败！\n%s", info));
                break;
        }
    }

    /**
     * Handles pay way index 0 from the click listener. The loading shown here is cleared by
     * showNetLoadSuccess in onPayEvent or onRequestResult.
     */
    protected void startPayment() {
        activity.showNetLoading();
        payService.showPageLoading(orderId);
    }

    /**
     * Handles pay way index 1 the same way, with a different payService call on orderId.
     */
    protected void confirmPayment() {
        activity.showNetLoading();
        payService.showPageError(orderId);
    }

    /**
     * Pay way index 2 only shows a toast, so no request is sent and no loading view appears.
     */
    protected void retryPayment() {
        ToastUtils.showGrayMessage("暂不支持");
    }


    /**
     * orderId comes from "pay_id" and is used by every payment call and by onResume. init calls
     * this after setTitleTexts, so a non-empty "title" replaces the default heading. This page
     * hides the order price and the offline button.
     */
    protected void loadIntentData() {
        Intent intent = activity.getIntent();
        String pCode = intent.getStringExtra("project_code");
        String price = intent.getStringExtra("project_price");
        String title = intent.getStringExtra("title");
        orderId = intent.getStringExtra("pay_id");
        payCodeValue.setText(pCode);
        payPriceValue.setText(price);
        orderPriceValue.setVisibility(View.GONE);
        offlineDealButton.setVisibility(View.GONE);
        TextView payWay = activity.getWindow().findViewById(R.id.order_pay_way);
        payWay.setText("支付金额");
        paySuccessText.setText("支付成功");
        payErrorText.setText("支付失败！");
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

    }

    /**
     * Clears the loading view for every result. On failure it shows the server message and leaves
     * payState unchanged, so the user can tap again.
     */
    public void onRequestResult(int requestCode, BaseResp result, boolean isSuccess) {
        activity.showNetLoadSuccess();
        if (!isSuccess) {
            ToastUtils.showGrayMessage(result.msg);
        }
    }


    @Override
    protected void setTitleTexts() {
        titleView.setText("修改金额");
        payCodeLabel.setText("订单编号：");
    }

    protected void onSuccessClick() {
        finishActivity(true);
    }

    /**
     * Reports a successful result to the caller only when the page has reached state 2; otherwise
     * it just finishes.
     */
    @Override
    public void onBackClick() {
        finishActivity(payState == 2);
    }

    /**
     * Each resume while the page is still in state 1 shows the loading view and sends another
     * request for orderId. States 2 and 3 skip it.
     */
    public void onResume() {
        super.onResume();
        if (payState == 1) {
            activity.showNetLoading();
            payService.showPageWarning(orderId);
        }
    }

    /**
     * Type 8 stores the code in resultCode and moves to success only for "500048"; any other code
     * keeps the current state. Type 5 hands the WeChat parameters to WeChatPayUtils, and type 4
     * runs startAlipay on an ExecutorUtils thread. msg must be a ProjectPayBean for types 4 and 5.
     */
    public void onPayEvent(int type, Object msg) {
        switch (type) {
            case 8:
                activity.showNetLoadSuccess();
                resultCode = (String) msg;
                if ("500048".equals(resultCode)) {
                    setPayState(2, "");
                }
                break;
            case 5:
                activity.showNetLoadSuccess();
                WeChatPayUtils.payWithWeChat(((ProjectPayBean) msg).getWxparam());
                break;
            case 4:
                activity.showNetLoadSuccess();
                ExecutorUtils.execute(() -> startAlipay(msg));
                break;
        }
    }

    /**
     * init calls this last, so the offline button stays hidden even after the initial
     * setPayState(1).
     */
    @Override
    protected void hideOfflineDeal() {
        super.hideOfflineDeal();
        offlineDealButton.setVisibility(View.GONE);
    }



    private PayOrderComponent(BaseStateBarActivity activity, PageStatusView payService) {
        super(activity, payService);
    }

    /**
     * The constructor is private, so instances come only from here. Callers still need init()
     * afterwards, because views are bound there.
     */
    public static PayOrderComponent create(BaseStateBarActivity activity, PageStatusView payService) {
        return new PayOrderComponent(activity, payService);
    }
}
