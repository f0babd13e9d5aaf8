/*
 * Hosts a payment screen whose behaviour is delegated to a PayPageComponent picked from the
 * intent's user type. The presenter reports each response through a ProjectPayView callback, and
 * the activity forwards it to the component as a fixed numeric code, through onRequestResult for
 * raw responses or onPayEvent for parsed data. A flag set when a WeChat payment is launched gates
 * the WeChat result events from EventBus, so each launch accepts one result. Restart and back
 * press are also handed to the component.
 */
package com.jalrelor.people.publishpage.machine.activity;

import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.publishpage.machine.bean.ProjectPayBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import com.jalrelor.people.publishpage.machine.component.PayOrderComponent;
import com.jalrelor.people.publishpage.machine.component.PayPageComponent;
import com.jalrelor.people.publishpage.machine.component.ReleaseOrderComponent;
import com.jalrelor.people.publishpage.machine.presenter.impl.ProjectPayPresenter;
import com.jalrelor.people.vip.bean.WXPayMessageEvent;

import app.publish.view.ProjectPayView;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单支付
 *
 */
@Route(path = "/publish/OrderPayActivity")
public class OrderPayActivity extends BaseStateBarActivity<ProjectPayPresenter> implements ProjectPayView {

    @BindView(R.id.mAppTitleTv)
    TextView mAppTitleTv;
    @BindView(R.id.mAppBackIb)
    ImageButton mAppBackIb;

    /**
     * Created in initView and used by every callback below, so it must be set before any of them
     * run.
     */
    private PayPageComponent payComponent;
    //用户类型
    private String userType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_pay;
    }

    @Override
    protected boolean regEvent() {
        return true;
    }

    @Override
    protected ProjectPayPresenter createPresenter() {
        return new ProjectPayPresenter();
    }

    /**
     * True only between a successful WeChat launch (msgCode "0") and the first result event,
     * warning or error that follows.
     */
    private boolean awaitingWxPay = false;

    @Override
    protected void initView() {
        // Only "1" and "2" create a component; a null extra makes the String switch throw
        // NullPointerException, and any other value leaves payComponent null for every later
        // callback.
        userType = getIntent().getStringExtra("user_type");
        switch (userType) {
            case "1":
                payComponent = PayOrderComponent.create(this, mPresenter);
                payComponent.init();
                break;

            case "2":
                payComponent = ReleaseOrderComponent.create(this, mPresenter);
                payComponent.init();
                break;
        }
    }

    /**
     * Delivered on the main thread; events arriving while no payment is pending are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXPayMessageEvent messageEvent) {
        if (!awaitingWxPay) {
            return;
        }
        // Cleared before the type is checked, so one launch consumes exactly one event even if its
        // type matches neither case.
        awaitingWxPay = false;
        switch (messageEvent.getType()) {
            case PAY:
                payComponent.setPayState(2, messageEvent.getErrorStr());
                break;

            case ERROR:
                payComponent.setPayState(3, messageEvent.getErrorStr());
                break;
        }
    }


    /**
     * onRestart runs when the activity returns from being stopped, not on first start, letting the
     * component refresh after another screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        payComponent.onResume();
    }

    @Override
    public void onBalanceLoaded(BaseResp resp) {
        // Every raw-response callback passes false as the third argument; only the numeric code
        // tells the component which request answered.
        payComponent.onRequestResult(6, resp, false);
    }

    @Override
    public void onPayInfoLoaded(ProjectPayBean projectDetail) {
        payComponent.onPayEvent(2, projectDetail);
    }

    @Override
    public void onPayItemsLoaded(List<Map<String, Object>> payWays) {
        payComponent.setPayWays(payWays);
    }

    @Override
    public void onPayConfirmed(BaseResp resp) {
        payComponent.onRequestResult(9, resp, false);
    }

    @Override
    public void onPayResult(BaseResp<ReleaseResultBean> resp) {
        payComponent.onPayEvent(9, resp.data);
    }

    /**
     * TextUtils.equals handles a null msgCode, which counts as a failure: the loading state ends
     * and a toast reports that WeChat could not be started.
     */
    @Override
    public void onPayVerified(ProjectPayBean response) {
        if (TextUtils.equals(response.getMsgCode(), "0")) {
            // Armed before handing off so the result event that follows is accepted by onEvent.
            awaitingWxPay = true;
            payComponent.onPayEvent(5, response);
        } else {
            showNetLoadSuccess();
            ToastUtils.showGrayMessage("调起微信失败");
        }
    }

    @Override
    public void onRefundResult(BaseResp response) {
        payComponent.onRequestResult(2, response, false);
    }

    @Override
    public void onPayFailed(BaseResp response) {
        payComponent.onRequestResult(8, response, false);
    }

    @Override
    public void onPayNotified(BaseResp response) {
        payComponent.onRequestResult(7, response, false);
    }

    @Override
    public void onPayCancelled(BaseResp response) {
        payComponent.onRequestResult(1, response, false);
    }

    @Override
    public void onCouponFailed(BaseResp response) {
        payComponent.onRequestResult(4, response, false);
    }

    @Override
    public void onPayStarted(ProjectPayBean response) {
        if (TextUtils.equals(response.getMsgCode(), "0")) {
            awaitingWxPay = true;
            payComponent.onPayEvent(3, response);
        } else {
            showNetLoadSuccess();
            ToastUtils.showGrayMessage("调起微信失败");
        }
    }

    /**
     * A warning or an error ends the pending WeChat payment, so a late result event is then
     * ignored.
     */
    @Override
    public void onPayWarning(BaseResp response) {
        awaitingWxPay = false;
        payComponent.onRequestResult(5, response, false);
    }

    @Override
    public void onPayDetailLoaded(ProjectPayBean response) {
        payComponent.onPayEvent(6, response);
    }

    @Override
    public void onPayMessage(String message) {
        payComponent.onPayEvent(8, message);
    }

    @Override
    public void onPayInfoUpdated(ProjectPayBean response) {
        payComponent.onPayEvent(4, response);
    }

    @Override
    public void onPayTimeout() {
        payComponent.onPayEvent(1, null);
    }

    @Override
    public void onPayError(BaseResp resp) {
        awaitingWxPay = false;
        payComponent.onRequestResult(3, resp, false);
    }

    @Override
    public void onPayTextError(String message) {
        payComponent.onPayEvent(7, message);
    }

    /**
     * super is not called, so the activity does not finish here; leaving the screen is up to the
     * component.
     */
    @Override
    public void onBackPressed() {
        payComponent.onBackClick();
    }

}
