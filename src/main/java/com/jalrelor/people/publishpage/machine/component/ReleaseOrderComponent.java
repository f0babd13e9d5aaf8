/*
 * Drives the order-release page. loadIntentData reads the project code, id and prices from the
 * Intent. Because isSubmitRequired returns true, the pay button in state 1 sends a submit request
 * of kind 1, while the offline button sends kind 2, both keyed by projectCode. onPayEvent handles
 * the replies: a type 9 reply closes the page and opens the dashboard for kind 1 or shows success
 * otherwise, and other types launch WeChat or Alipay payment or mark success. setPayState switches
 * the three layouts and shows the offline button only in state 1.
 */
package com.jalrelor.people.publishpage.machine.component;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.ExecutorUtils;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.publishpage.machine.bean.PayMessage;
import com.jalrelor.people.publishpage.machine.bean.ProjectPayBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import com.jalrelor.people.vip.util.WeChatPayUtils;

import java.util.Map;

import payapi.PageStatusView;

/**
 * 发布订单
 */
public class ReleaseOrderComponent extends PayPageComponent {

    /**
     * Key for the submit requests in onPayExtra and onOfflineDeal. orderId holds "project_id" for
     * the payService payment calls.
     */
    private String projectCode;
    /**
     * Set to 1 by the pay button and 2 by the offline button, and 0 before either. The type 9
     * reply reads it to decide what happens next.
     */
    private int submitType;

    /**
     * Same flow as on the pay-order page: it blocks in payV2 on an executor thread, then posts a
     * what=1 message to payHandler.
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
     * Only state 1 shows the offline button. init calls this with 1, and this page leaves
     * hideOfflineDeal empty, so the button is visible at start. For state 3 with info "x", the
     * error text is the release-failed prefix, a newline, then "x".
     */
    public void setPayState(int state, String info) {
        super.setPayState(state, info);
        switch (state) {
            case 1:
                payLayout.setVisibility(View.VISIBLE);
                paySuccessLayout.setVisibility(View.GONE);
                payErrorLayout.setVisibility(View.GONE);
                payButton.setText("线上交易");
                offlineDealButton.setVisibility(View.VISIBLE);
                return;
            case 2:
                paySuccessLayout.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.GONE);
                payErrorLayout.setVisibility(View.GONE);
                payButton.setText("去查看");
                offlineDealButton.setVisibility(View.GONE);
                break;
            case 3:
                payErrorLayout.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.GONE);
                paySuccessLayout.setVisibility(View.GONE);
                payButton.setText("重新支付");
                offlineDealButton.setVisibility(View.GONE);
                payErrorText.setText(String.format("订单发布失败！\n%s", info));
                break;
        }
    }

    /**
     * Pay way indexes 0, 1 and 2 map to these three payService calls on orderId, each behind the
     * loading view.
     */
    protected void startPayment() {
        activity.showNetLoading();
        payService.showPageInfo(orderId);
    }


    protected void confirmPayment() {
        activity.showNetLoading();
        payService.showPageDetail(orderId);
    }

    protected void retryPayment() {
        activity.showNetLoading();
        payService.showPageNotice(orderId);
    }

    /**
     * Example: price "80" with original price "100" shows "80" in the pay field and 订单金额100 in the
     * order field. A missing original price prints as null inside the formatted text.
     */
    protected void loadIntentData() {
        Intent intent = activity.getIntent();
        String title = intent.getStringExtra("title");
        String pCode = intent.getStringExtra("project_code");
        String price = intent.getStringExtra("project_price");
        String originPrice = intent.getStringExtra("project_original_price");
        orderId = intent.getStringExtra("project_id");
        projectCode = pCode;
        payCodeValue.setText(pCode);
        payPriceValue.setText(price);
        orderPriceValue.setText(String.format("订单金额%s", originPrice));
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void onRequestResult(int requestCode, BaseResp result, boolean isSuccess) {
        activity.showNetLoadSuccess();
        if (!isSuccess) {
            ToastUtils.showGrayMessage(result.msg);
        }
    }


    @Override
    protected void setTitleTexts() {
        titleView.setText("发布订单");
        payCodeLabel.setText("项目编号：");
    }

    /**
     * Success leads to the order list instead of a plain finish.
     */
    @Override
    protected void onSuccessClick() {
        jumpToOrderList();
    }

    @Override
    public void onBackClick() {
        finishActivity(payState == 2);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets submitType to 1 before sending, so the type 9 reply knows it came from the pay button.
     */
    @Override
    protected void onPayExtra() {
        super.onPayExtra();
        activity.showNetLoading();
        this.submitType = 1;
        payService.showPageResult(projectCode, "1");
    }


    /**
     * Sends the same submit request with kind "2". Its type 9 reply shows the success view instead
     * of leaving the page.
     */
    @Override
    protected void onOfflineDeal() {
        super.onOfflineDeal();
        activity.showNetLoading();
        this.submitType = 2;
        payService.showPageResult(projectCode, "2");
    }

    /**
     * Type 7 moves to success only for result code "500048". Type 9 is the submit reply, and type
     * 6 only clears loading. Types 3 and 2 start WeChat and Alipay payment with a ProjectPayBean,
     * and type 1 shows success directly.
     */
    public void onPayEvent(int type, Object msg) {
        switch (type) {
            case 7:
                activity.showNetLoadSuccess();
                resultCode = (String) msg;
                if ("500048".equals(resultCode)) {
                    setPayState(2, "");
                }
                break;
            case 9:
                //去提交结果
                activity.showNetLoadSuccess();
                // Kind 1 finishes with a success result, then opens the dashboard with the
                // returned item id and actual amount; msg must be a ReleaseResultBean. Any other
                // submitType, including 0, shows the success view.
                if (submitType == 1) {
                    finishActivity(true);
                    ReleaseResultBean bean = (ReleaseResultBean) msg;
                    PageRouter.getInstance().openDashboardWithOrder(bean.getItemsId(), bean.getActualMoney(), 1);
                } else {
                    setPayState(2, "");
                }
                break;
            case 6:
                activity.showNetLoadSuccess();
                break;
            case 3:
                activity.showNetLoadSuccess();
                WeChatPayUtils.payWithWeChat(((ProjectPayBean) msg).getWxparam());
                break;

            case 1:
                activity.showNetLoadSuccess();
                setPayState(2, "");
                break;
            case 2:
                activity.showNetLoadSuccess();
                ExecutorUtils.execute(() -> startAlipay(msg));
                break;
        }
    }

    private ReleaseOrderComponent(BaseStateBarActivity activity, PageStatusView payService) {
        super(activity, payService);
    }

    /**
     * The constructor is private, so instances come only from here. Callers must still call init()
     * on the result.
     */
    public static ReleaseOrderComponent create(BaseStateBarActivity activity, PageStatusView payService) {
        return new ReleaseOrderComponent(activity, payService);
    }

    /**
     * No pay-way list, so the pay ways are never loaded for this page.
     */
    @Override
    protected boolean isListVisible() {
        return false;
    }

    @Override
    protected boolean isSubmitRequired() {
        // Every pay-button tap in state 1 therefore goes to onPayExtra.
        return true;
    }
}
