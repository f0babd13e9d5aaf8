/*
 * Shared base for the pay pages. init binds views from the activity window, lets the subclass set
 * titles and read its Intent extras, builds the optional pay-way list and the PayHandler, wires
 * clicks, and then enters pay state 1. payState drives a single click listener, which routes the
 * pay button to onSuccessClick, to a pre-submit step, or to one of three abstract payment actions
 * chosen by the tapped list position. Alipay results arrive as messages to PayHandler, which maps
 * the status to a code and calls handlePayCallback to switch the state. finishActivity and
 * jumpToOrderList close the page and report success to the caller.
 */
package com.jalrelor.people.publishpage.machine.component;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.R;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.publishpage.machine.bean.PayMessage;
import com.jalrelor.people.vip.bean.PayResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.login.LoginRequiredClickListener;
import payapi.PageStatusView;

public abstract class PayPageComponent {

    protected BaseStateBarActivity activity;
    protected PageStatusView payService;

    TextView titleView;
    ImageButton backButton;
    View payLayout;
    View paySuccessLayout;
    View payErrorLayout;
    TextView payCodeLabel;
    TextView payCodeValue;
    TextView payPriceValue;
    TextView orderPriceValue;
    RecyclerView payWayList;
    Button payButton;
    TextView offlineDealButton;
    TextView paySuccessText;
    TextView payErrorText;
    /**
     * 1 shows the pay view, 2 the success view and 3 the error view in the subclasses. It is
     * written only through setPayState.
     */
    protected int payState;
    /**
     * Filled by the subclass in loadIntentData and used as the key for its payService calls.
     */
    protected String orderId;
    protected String resultCode;
    /**
     * Position of the tapped pay-way row. It stays 0 until the user taps, so startPayment is the
     * default action; positions above 2 lead to the error state.
     */
    private int selectedPayWay = 0;
    protected PayHandler payHandler;


    /**
     * payHandler is created on both branches, as an Alipay order can come with the list hidden too.
     * Only the visible list loads the pay ways.
     */
    private void initPayList() {
        if (isListVisible()) {
            payWayList.setVisibility(View.VISIBLE);
            bindAdapter();
            initPayHandler();
        } else {
            payWayList.setVisibility(View.GONE);
            payHandler = new PayHandler(activity, (what, id, msg) -> handlePayCallback(what, id, msg));
        }
    }

    /**
     * 绑定view
     */
    private void bindViews() {
        // Lookups go through the activity's window, so the activity's layout has to be in place
        // before init runs; an id that is not found leaves its field null.
        Window window = activity.getWindow();
        titleView = window.findViewById(R.id.mAppTitleTv);
        backButton = (ImageButton) window.findViewById(R.id.mAppBackIb);
        payLayout = window.findViewById(R.id.rl_pay);
        paySuccessLayout = window.findViewById(R.id.rl_pay_success);
        payErrorLayout = window.findViewById(R.id.rl_pay_error);
        payCodeLabel = (TextView) window.findViewById(R.id.order_pay_code);
        payCodeValue = (TextView) window.findViewById(R.id.order_pay_code_value);
        payPriceValue = (TextView) window.findViewById(R.id.order_pay_price);
        orderPriceValue = (TextView) window.findViewById(R.id.order_price);
        payWayList = window.findViewById(R.id.order_pay_list);
        payButton = window.findViewById(R.id.bt_pay);
        offlineDealButton = window.findViewById(R.id.tv_offline_deal);
        paySuccessText = (TextView) window.findViewById(R.id.tv_order_pay_seccess);
        payErrorText = (TextView) window.findViewById(R.id.tv_order_pay_error);
    }

    /**
     * Reached only from the visible-list branch, so the hidePageLoading call is skipped when the
     * list is hidden.
     */
    private void initPayHandler() {
        this.payService.hidePageLoading();
        payHandler = new PayHandler(activity, (what, id, msg) -> handlePayCallback(what, id, msg));
    }

    /**
     * Replaces the rows of the adapter installed by bindAdapter. Each map needs "logo", "isSelect"
     * and "name" entries for convert. The null check covers a call before bindViews has run.
     */
    public void setPayWays(List<Map<String, Object>> payWays) {
        if (payWayList != null) {
            PayWayAdapter adapter = (PayWayAdapter) payWayList.getAdapter();
            adapter.replaceData(payWays);
        }
    }

    /**
     * 支付结果回调
     */
    private void handlePayCallback(int what, int id, Object msg) {
        // id is the code mapped by PayHandler. 0 shows success and 1 leaves the page unchanged. -1
        // and any other value fall through to the error state, with msg (the memo) as text, or an
        // empty text when msg is null.
        switch (id) {
            case 0:
                setPayState(2, "");
                break;
            case 1:
                break;
            case -1:
                //支付失败
            default:
                setPayState(3, (msg != null) ? (String) msg : "");
        }
    }

    /**
     * 配置事件
     */
    private void bindClicks() {
        // One shared listener serves all three views and tells them apart by id.
        payButton.setOnClickListener(clickListener);
        offlineDealButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
    }

    /**
     * super.onClick runs first, and dispatch then reads lastViewId from
     * LoginRequiredClickListener.
     */
    private LoginRequiredClickListener clickListener = new LoginRequiredClickListener() {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            switch (lastViewId) {
                case R.id.mAppBackIb:
                    onBackClick();
                    break;

                case R.id.bt_pay:
                    // In state 2 the button goes to onSuccessClick. In state 3 it only returns the
                    // page to state 1 so the user can try again. State 1 starts the payment.
                    switch (payState) {
                        case 2:
                            onSuccessClick();
                            break;
                        case 1:
                            //校验
                            if (isSubmitRequired()) {
                                //去提交试试
                                onPayExtra();
                                return;
                            }

                            // Example: tapping the second row sets selectedPayWay to 1, so the tap
                            // calls confirmPayment. An index of 3 or more shows the error state
                            // with an empty message.
                            if (selectedPayWay == 0) {
                                startPayment();
                            } else if (selectedPayWay == 1) {
                                confirmPayment();
                            } else if (selectedPayWay == 2) {
                                retryPayment();
                            } else {
                                setPayState(3, "");
                            }
                            break;
                        case 3:
                            setPayState(1, "");
                    }
                    break;
                case R.id.tv_offline_deal:
                    onOfflineDeal();
                    break;
            }

        }
    };


    protected abstract void startPayment();


    protected void onPayExtra() {
    }

    protected void onOfflineDeal() {

    }

    protected abstract void onSuccessClick();


    private void setSelectedPayWay(int index) {
        this.selectedPayWay = index;
    }

    protected abstract void confirmPayment();

    /**
     * Starts with no rows; rows arrive through setPayWays. Every row tap stores its position as
     * selectedPayWay.
     */
    private PayWayAdapter createAdapter() {
        return new PayWayAdapter(new ArrayList<>(), index -> {
            setSelectedPayWay(index);
        });
    }


    /**
     * 选择第三种支付方式时支付
     */
    protected abstract void retryPayment();


    /**
     * Rows are plain maps read in convert: "logo" is an Integer drawable id, "isSelect" a Boolean
     * and "name" a String. All three must be present, and the maps must be mutable because clicks
     * write into them.
     */
    static class PayWayAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
        public interface PayWayListener {
            void onPayWaySelected(int index);
        }


        public PayWayAdapter(@Nullable List<Map<String, Object>> data, PayWayListener listener) {
            super(R.layout.item_pay_way, data);
            // A tap writes "isSelect" into every row so that exactly one is true, reports the
            // position, then redraws all rows. Example: with three rows, tapping position 2 leaves
            // rows 0 and 1 false and row 2 true.
            setOnItemClickListener((adapter, view, position) -> {
                for (int i = 0; i < getItemCount(); i++) {
                    getItem(i).put("isSelect", position == i);
                }
                listener.onPayWaySelected(position);
                notifyDataSetChanged();
            });
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Map<String, Object> item) {
            helper.setImageResource(R.id.im_pay_way_logo, (Integer) item.get("logo"))
                    .setImageResource(R.id.im_pay_way_status, (boolean) item.get("isSelect") ?
                            R.mipmap.icon_select_status_s : R.mipmap.icon_select_status_n)
                    .setText(R.id.tv_pay_way_name, (String) item.get("name")
                    );
        }
    }

    /**
     * 配置标题
     */
    protected abstract void setTitleTexts();


    /**
     * A subclass returns false to hide the list; initPayList then skips the adapter and the
     * hidePageLoading call.
     */
    protected boolean isListVisible() {
        return true;
    }

    /**
     * 是否需要先提交
     */
    protected boolean isSubmitRequired() {
        // When a subclass returns true, a pay-button tap in state 1 calls onPayExtra instead of a
        // payment action.
        return false;
    }

    /**
     * Only stores the collaborators; nothing is bound until init.
     */
    protected PayPageComponent(BaseStateBarActivity activity, PageStatusView payService) {
        this.activity = activity;
        this.payService = payService;

    }

    protected abstract void loadIntentData();

    /**
     * The order matters. Views are bound before any subclass hook touches them. loadIntentData
     * runs after setTitleTexts, so an Intent title overrides the default. setPayState(1) runs
     * before hideOfflineDeal, so a subclass can hide a button that state 1 shows.
     */
    public PayPageComponent init() {
        bindViews();
        setTitleTexts();
        initPayList();
        bindClicks();
        loadIntentData();
        setPayState(1, "");
        hideOfflineDeal();
        return this;
    }

    protected void hideOfflineDeal() {

    }

    public abstract void onBackClick();

    /**
     * With isSuccess, the caller receives RESULT_OK with perform_status 1; otherwise no result is
     * set before finishing.
     */
    public void finishActivity(boolean isSuccess) {
        if (isSuccess) {
            Intent intent = new Intent();
            intent.putExtra("perform_status", 1);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }

    /**
     * Finishes with a success result first, then asks PageRouter to open the home route with
     * pageType order, orderType 1 and status 0.
     */
    protected void jumpToOrderList() {
        finishActivity(true);
        String url = "gjrrouter:///homepage/Home" + "?"
                + "pageType"
                + "=" + "order"
                + "&orderType=" + 1
                + "&status=" + 0
                + "&isRefresh=" //是否需要刷新
                + "1"
                + "&isLogin=" //是否登录状态跳转
                + "1";
        PageRouter.getInstance().openLinkGlobal(url);
    }

    private void bindAdapter() {
        PayWayAdapter adapter = createAdapter();
        payWayList.setAdapter(adapter);
    }


    public abstract void onRequestResult(int requestCode, BaseResp result, boolean isSuccess);

    public void onResume() {

    }

    /**
     * The base only records the state. Subclasses call this first, so payState already holds the
     * new value while they update the views.
     */
    public void setPayState(int state, String info) {
        this.payState = state;
    }

    public abstract void onPayEvent(int type, Object msg);


    /**
     * Handler() without a Looper binds to the Looper of the creating thread. Results posted from
     * the Alipay worker thread are therefore handled on the thread that ran init.
     */
    protected static class PayHandler extends Handler {
        /**
         * Held weakly, so a pending message does not keep a finished activity alive; such messages
         * are dropped once the activity is collected.
         */
        WeakReference<Activity> activityRef;
        PayCallback callback;

        private PayHandler() {
        }

        public PayHandler(Activity activity, PayCallback callback) {
            activityRef = new WeakReference<>(activity);
            this.callback = callback;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (activityRef.get() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    PayMessage payMessage = (PayMessage) msg.obj;
                    //请先关闭加载loading再回调
                    payMessage.getPayTask().dismissLoading();
                    PayResult payResult = new PayResult(payMessage.getMap());
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (activityRef.get() != null && callback != null) {
                        // Maps the status: "9000" becomes 0 (success state), "6001" becomes 1 (no
                        // change), and anything else becomes -1 (error state showing the memo).
                        // what is always 1 here.
                        callback.onPayFinished(1, TextUtils.equals(resultStatus, "9000") ? 0 : (TextUtils.equals(resultStatus, "6001") ? 1 : -1), payResult.getMemo());
                    }
                default:
            }

        }

    }

    public interface PayCallback {
        void onPayFinished(int what, int code, Object msg);
    }

}
