/*
 * Screen for buying a VIP membership for one or more regions. It loads membership types and
 * benefits from the presenter and lets the user pick a type, cities, a coupon, a coin deduction
 * and a payment channel, then shows the price the server computes. Each change of selection builds
 * a RequestVipOrderInfoBean in buildOrderInfoBean and asks the presenter to reprice, and the reply
 * arrives in showOrderPayInfo and showVipPayMoney. The city tags, the coupon dialog and every
 * request share provinceCityList, which is kept ending with a "+ 添加" placeholder. Payment results
 * come back through PayHandler for the Alipay SDK or through an EventBus event for WeChat. Each
 * result either finishes the screen with a success result or may show a freeze notice.
 */
package com.jalrelor.people.vip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.DialogBean;
import com.jalrelor.common.base.ui.utils.DisplayUtils;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.dialog.CommonDialog2;
import com.jalrelor.common.eventbugmsg.TakeOrderEvent;
import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.common.utils.ExecutorUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.flowlayout.FlowLayout;
import com.jalrelor.people.common.ui.flowlayout.TagAdapter;
import com.jalrelor.people.common.ui.flowlayout.TagFlowLayout;
import com.jalrelor.toolslib.view.GridLayoutItemDecoration;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.homepage.home.activity.HomeActivity;
import com.jalrelor.people.map.ProvinceCitySelectActivity;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.minepage.subscibe.bean.ProvinceCityBean;
import com.jalrelor.people.vip.adapter.impl.VipTypeAdapter;
import com.jalrelor.people.vip.bean.CouponsBean;
import com.jalrelor.people.vip.bean.PayResult;
import com.jalrelor.people.vip.bean.RequestVipOrderInfoBean;
import com.jalrelor.people.vip.bean.VipAliPayBean;
import com.jalrelor.people.vip.bean.VipBidsBean;
import com.jalrelor.people.vip.bean.VipBidsCreateOrderBean;
import com.jalrelor.people.vip.bean.VipCenterInfoBean;
import com.jalrelor.people.vip.bean.VipOrderPayInfoBean;
import com.jalrelor.people.vip.bean.VipPayMoneyBean;
import com.jalrelor.people.vip.bean.VipPayMoneyCountBean;
import com.jalrelor.people.vip.bean.VipRecordResponse;
import com.jalrelor.people.vip.bean.VipWeChatPayBean;
import com.jalrelor.people.vip.bean.WXPayMessageEvent;
import com.jalrelor.people.vip.mvp.VipContract;
import com.jalrelor.people.vip.mvp.VipPresenterImpl;
import com.jalrelor.people.vip.util.CityUtils;
import com.jalrelor.people.vip.util.CouponDialog;
import com.jalrelor.people.vip.util.WeChatPayUtils;
import com.jalrelor.people.wxapi.WXPayEntryActivity;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.vip.adapter.VipBenefitAdapter;

/**
 * 购买会员中心
 */
@Route(path = "/vip/VipCenterActivity")
public class VipCenterActivity extends BaseStateBarActivity<VipPresenterImpl> implements VipContract.VipView {
    private static final String TAG = "VipCenterActivity";

    @BindView(com.jalrelor.common.base.R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mBidRecyclerView)
    RecyclerView mBidRecyclerView;

    @BindView(R.id.mPayTotalCountTv)
    TextView mPayTotalCountTv;
    @BindView(R.id.mTagFlowLayout)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.mRootView)
    ConstraintLayout mRootView;
    @BindView(R.id.mCouponDeductionTv)
    TextView mCouponDeductionTv;
    @BindView(R.id.mCouponRl)
    RelativeLayout mCouponRl;
    @BindView(R.id.mWeChatPayIv)
    ImageView mWeChatPayIv;
    @BindView(R.id.mAliPayIv)
    ImageView mAliPayIv;
    @BindView(R.id.mPeoplePaySwitch)
    Switch mPeoplePaySwitch;
    @BindView(R.id.mPeoplePayRl)
    RelativeLayout mPeoplePayRl;
    @BindView(R.id.mPeoplePayTv)
    TextView mPeoplePayTv;
    @BindView(R.id.mCoinDeductionTv)
    TextView mCoinDeductionTv;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    /**
     * Adapter for the membership-type grid. onVipTypeClick keeps the select flag set on exactly
     * one of its items.
     */
    JacenMultiAdapter<VipBidsBean.VipTypesMapBean.VipTypeListBean> vipTypeAdapter;
    /**
     * ARouter.inject fills this in initView. It holds the chosen cities plus, once initCityTags
     * has run, a trailing placeholder with id -1, so size() - 1 is the real city count and a size
     * below 2 means no city is chosen.
     */
    @Autowired(name = "list")// 把用于显示标签的数据列表传递过来
    ArrayList<ProvinceCityBean> provinceCityList;
    /**
     * Renders provinceCityList as tags. A getCount() of 1 means only the placeholder is left.
     */
    TagAdapter<ProvinceCityBean> cityTagAdapter;

    /**
     * Holds "WeChat" or "AliPay" once selectPayType has run, and initData sets "WeChat" as the
     * default.
     */
    String payType = "";
    /**
     * Carries Alipay results to the main thread and runs the delayed status query. It is set to
     * null on back or destroy, so any later result is dropped.
     */
    private PayHandler payHandler;
    /**
     * The type used for every price request. selectVipType sets it even when no city is chosen
     * yet.
     */
    VipBidsBean.VipTypesMapBean.VipTypeListBean selectedVipType;
    /**
     * Coupon sent as couponConNos. It is cleared whenever the type or the cities change, and a
     * coupon suggested by the server replaces it in showOrderPayInfo.
     */
    private CouponsBean selectedCoupon;
    /**
     * Latest price reply, or null when no city is chosen. Its canUseCoinNum supplies the coin
     * amount for the next request.
     */
    private VipPayMoneyBean payMoney;

    /**
     * Supplies the usable and claimable coupon counts that are shown when no coupon discount
     * applies.
     */
    private VipOrderPayInfoBean orderPayInfo;
    /**
     * Read only in onResume, where a non-zero value, together with coinPending and coinCount,
     * triggers a status query.
     */
    private long orderId;
    private JacenMultiAdapter<VipCenterInfoBean.MemberBenefitsMapBean.MemberBenefitsListBean> benefitsAdapter;
    private VipBidsBean vipBids;
    /**
     * When either pending flag is set, a failed, cancelled or errored payment shows the freeze
     * notice. showFreezeDialog resets both flags.
     */
    boolean coinPending = false;
    boolean couponPending = false;
    /**
     * Makes the next buildOrderInfoBean call drop the coupon and switch coin payment off, and then
     * resets itself.
     */
    boolean couponReset = false;

    /**
     * Creates the order from the current selection. The presenter answers with onBidsOrderCreated
     * or showBidsOrderError.
     */
    private void requestPayOrder() {
        RequestVipOrderInfoBean vipOrderInfoBean = buildOrderInfoBean();
        mPresenter.requestBidsOrder(vipOrderInfoBean);
    }

    /**
     * Only records the type while only the "+ 添加" tag remains, i.e. no city chosen. Cancels pending
     * requests first so a late price reply for an older selection cannot overwrite this one.
     */
    private void selectVipType(VipBidsBean.VipTypesMapBean.VipTypeListBean vipType) {
        selectedVipType = vipType;
        if (cityTagAdapter.getCount()==1) return;
        RequestVipOrderInfoBean vipOrderInfoBean = buildOrderInfoBean();
        mPresenter.cancelRequests();
        mPresenter.requestVipOrderInit(vipOrderInfoBean);
    }

    /**
     * Collects the selection into a request. The ids and names of every city except the trailing
     * placeholder are joined with commas: for [A id 3, B id 7, placeholder] the loop builds "3,7,"
     * and "A,B,", and the last comma is then removed to give "3,7" and "A,B". With only the
     * placeholder, both strings stay empty and nothing is removed.
     */
    @NonNull
    private RequestVipOrderInfoBean buildOrderInfoBean() {
        // Runs before the coin amount is read below, so a switch unchecked here also sends zero
        // coins.
        if (couponReset) {
            couponReset = false;
            selectedCoupon = null;
            mPeoplePaySwitch.setChecked(false);
        }

        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder citySb = new StringBuilder();
        for (int i = 0; i < provinceCityList.size(); i++) {
            if (i != provinceCityList.size() - 1) {
                stringBuilder.append(provinceCityList.get(i).getId());
                stringBuilder.append(",");
                citySb.append(provinceCityList.get(i).getName());
                citySb.append(",");
            }
        }
        // Guards deleteCharAt. With no real city there is no comma, and lastIndexOf would return
        // -1.
        if (provinceCityList.size() > 1) {
            // 去掉最后面的逗号
            citySb.deleteCharAt(citySb.lastIndexOf(","));
            stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
        }
        RequestVipOrderInfoBean vipOrderInfoBean = new RequestVipOrderInfoBean();
        vipOrderInfoBean.setAreas(stringBuilder.toString());
        vipOrderInfoBean.setPayNames(citySb.toString());
        vipOrderInfoBean.setPriceId(selectedVipType.getId());
        // True after a type change and false once the user has tapped the coupon row, so the
        // server picks a default coupon only until the user chooses one.
        vipOrderInfoBean.setCouponDefaultSelectedStatus(needDefaultCoupon);

        // Coins are sent only when the switch is on and a price has been loaded. The amount is
        // canUseCoinNum from the previous reply; otherwise it is 0.
        vipOrderInfoBean.setCoinNum(mPeoplePaySwitch.isChecked() && payMoney != null ? payMoney.getCanUseCoinNum() : 0);
        if (selectedCoupon != null) {
            vipOrderInfoBean.setCouponConNos(selectedCoupon.getConNo());
        }
        return vipOrderInfoBean;
    }

    /**
     * Clicking the type that is already selected does nothing, so no duplicate price request is
     * made.
     */
    private void onVipTypeClick(View view, int position) {
        if (vipTypeAdapter.getItem(position).isSelect()) {
            return;
        }
        int count = vipTypeAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            VipBidsBean.VipTypesMapBean.VipTypeListBean vipTypeBean = vipTypeAdapter.getItem(i);
            // Only the clicked position ends up selected. That entry also clears the coupon and
            // triggers a reprice before the grid is redrawn.
            vipTypeBean.setSelect(i == position);
            if (vipTypeBean.isSelect()) {
                // 选择了新的VIP类型，清空选择的优惠券，优惠券重新显示可用、领取等的数量
                selectedCoupon = null;
                needDefaultCoupon = true;
                selectVipType(vipTypeBean);
            }
        }
        vipTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Only the last tag, the placeholder, reacts to taps. Fast repeated taps are ignored, so the
     * picker is not opened twice.
     */
    private void onCityTagClick(View view, int position, FlowLayout parent) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (position == provinceCityList.size()-1) {
            // 点击新增城市标签
            Intent intent = new Intent(this, ProvinceCitySelectActivity.class);
            // Passes the chosen cities without the placeholder. The picker's result comes back in
            // onActivityResult under REQUEST_CODE_CITY.
            ArrayList<ProvinceCityBean> list = new ArrayList<>();
            for (int i = 0; i < provinceCityList.size(); i++) {
                if (i != provinceCityList.size() - 1) {
                    list.add(provinceCityList.get(i));
                }
            }
            intent.putExtra("list", list);
            startActivityForResult(intent, REQUEST_CODE_CITY);
        }
    }

    /**
     * "WeChat" and "AliPay" swap the check icons and store the channel. Any other value, such as
     * the empty string sent by the coin row, instead toggles the coin switch and reprices, leaving
     * payType unchanged.
     */
    private void selectPayType(String payType) {
        switch (payType) {
            case "WeChat":
                mWeChatPayIv.setImageResource(R.mipmap.icon_check_checked);
                mAliPayIv.setImageResource(R.mipmap.icon_check_uncheck);
                this.payType = payType;
                break;
            case "AliPay":
                mAliPayIv.setImageResource(R.mipmap.icon_check_checked);
                mWeChatPayIv.setImageResource(R.mipmap.icon_check_uncheck);
                this.payType = payType;
                break;
            default:
                mPeoplePaySwitch.setChecked(!mPeoplePaySwitch.isChecked());
                // 切换之后要去重新获计算支付金额
                selectVipType(selectedVipType);
                break;
        }
    }
    /**
     * Returns RESULT_OK with jumpType set to PAY_SUCCESS. Every success path calls this before
     * finish().
     */
    private void setPaySuccessResult() {
        Intent data = new Intent();
        data.putExtra("jumpType", PAY_SUCCESS);
        setResult(RESULT_OK, data);
    }

    public static final String PAY_SUCCESS = "paySuccess";
    /**
     * Opens the coupon picker with the total formatted by "#.##" (99.50 becomes "99.5", 100.00
     * becomes "100") and the real city count. Choosing a coupon stores it and reprices.
     */
    private void showCouponDialog(VipPayMoneyBean vipPayMoney) {
        CouponDialog.showTabsInActivity("0", new DecimalFormat("#.##").format(vipPayMoney.getTotalMoney()), String.valueOf(provinceCityList.size() - 1),
                selectedCoupon, this, "coupon_dialog", new CouponDialog.OnCouponSelectListener() {
            @Override
            public void onCouponSelected(int position, Fragment selectedFragment, CouponsBean selectedCoupon) {
                VipCenterActivity.this.selectedCoupon = selectedCoupon;
                // 选中优惠券后重新获取支付金额
                selectVipType(selectedVipType);
            }

            @Override
            public void onCouponMissing(CouponsBean toCouponCenter) {

            }
        });
    }

    /**
     * Shows the message as a dialog with one button, and either callback just dismisses it. It
     * also clears coinPending.
     */
    private void showFailedDialog(String message) {
        LogUtils.logInfo("vipdev", "showFailedDialog = " + message);
        coinPending = false;
        DialogBean dialogBean = new DialogBean();
        dialogBean.title = message;
        dialogBean.titleGravity = 1;
        dialogBean.desGravity = 1;
        dialogBean.buttons = new ArrayList<>();
        dialogBean.buttons.add(new DialogBean.DialogButton("确定", "", 0, "", 1));
        CommonDialog2 dialog = new CommonDialog2(this);
        dialog.setDescription("这是一个自定义Dialog。").setDialogBean(dialogBean).setListener(new CommonDialog2.DialogClickListener() {
            @Override
            public void onNegtiveClick(DialogBean.DialogButton button) {
                dialog.dismiss();
            }

            @Override
            public void onPositiveClick(DialogBean.DialogButton button) {

                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Hides the loading view, then falls back to defaultMessage when the server text is empty.
     */
    private void showError(String message, String defaultMessage) {
        dismissLoading();
        ToastUtils.showGrayIfNotEmpty(TextUtils.isEmpty(message) ? defaultMessage : message);
    }

    /**
     * Chooses the text from the pending flags: both set gives the coin-and-coupon text, only the
     * coupon gives the coupon text, and otherwise the coin text with coinCount is used. Both flags
     * are cleared before the dialog is shown, so the notice appears once per failure, and nothing
     * is shown if the screen is finishing.
     */
    private void showFreezeDialog(AppCompatActivity mContext, int coinCount) {
        String message = String.format("%d匠币暂冻结10分钟", coinCount);
        if (coinPending && couponPending) {
            message = String.format("%d匠币和优惠券暂冻结10分钟", coinCount);
        } else if (!coinPending && couponPending) {
            message = "优惠券暂冻结10分钟";
        }
        LogUtils.logInfo("vipdev", "content = " + message);
        coinPending = false;
        couponPending = false;
        if (!isFinishing()) {
            showFailedDialog(message);
        }

    }

    /**
     * Presenter callback. It shows the freeze notice only while coins or a coupon are pending.
     */
    @Override
    public void onPayStatusChanged() {
        if (coinPending || couponPending) {
            showFreezeDialog(this, coinCount);
        }
    }

    /**
     * Seeds the list with the current city when nothing was passed in, then appends the
     * placeholder with id -1, which the rest of the class treats as the last element. This must
     * run before any price request, because buildOrderInfoBean and selectVipType read both the
     * list and cityTagAdapter.
     */
    protected void initCityTags() {
        if (provinceCityList == null || provinceCityList.isEmpty()) {
            if (provinceCityList == null) {
                provinceCityList = new ArrayList<>();
            }
            ProvinceCityBean provinceCityBean = CityUtils.getCurrentCity();
            provinceCityList.add(provinceCityBean);
        }
        ProvinceCityBean addProvinceCityBean = new ProvinceCityBean();
        addProvinceCityBean.setName("+ 添加");
        addProvinceCityBean.setId(-1);
        provinceCityList.add(addProvinceCityBean);
        cityTagAdapter = new TagAdapter<ProvinceCityBean>(provinceCityList) {
            // Removes the tag, redraws, and clears the coupon. When no real city is left, it shows
            // the empty price state instead of requesting a price.
            private void removeCity(int position, View view) {
                provinceCityList.remove(position);
                cityTagAdapter.setData(provinceCityList);
                cityTagAdapter.notifyDataChanged();
                // 删除或增加城市，清空选择的优惠券，优惠券重新显示可用、领取等的数量
                selectedCoupon = null;
                // A count below 2 means only the placeholder remains.
                if (cityTagAdapter.getCount() < 2) {
                    showVipPayMoney(null);
                    return;
                }
                showLoading();
                selectVipType(selectedVipType);
            }

            @Override
            public View getView(FlowLayout parent, int position, ProvinceCityBean provinceCityBean) {
                View convertView = LayoutInflater.from(VipCenterActivity.this).inflate(R.layout.tag_city_item_close, mTagFlowLayout, false);
                TextView mContentTv = convertView.findViewById(R.id.mContentTv);
                ImageView mCloseIv = convertView.findViewById(R.id.mCloseIv);
                ViewGroup.LayoutParams layoutParams = mContentTv.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                int px15 = DisplayUtils.dpToPx(VipCenterActivity.this, 15);
                mContentTv.setPadding(px15, 0, px15, 0);
                mContentTv.setLayoutParams(layoutParams);
                mContentTv.setText(provinceCityBean.getName());
                // The placeholder is recognised by its name and drawn without a close icon, so it
                // cannot be removed through removeCity.
                if (TextUtils.equals(provinceCityBean.getName(), "+ 添加")) {
                    mCloseIv.setVisibility(View.GONE);
                    mContentTv.setBackgroundResource(R.drawable.question_answer_drawable);
                    mContentTv.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mCloseIv.setVisibility(View.VISIBLE);
                    mContentTv.setBackgroundResource(R.drawable.button_eighteen_fillet_unpressed);
                    mContentTv.setTextColor(getResources().getColor(R.color.color_333333));
                }
                // Closes the tag at the position this view was bound with.
                mCloseIv.setOnClickListener(v -> {
                    removeCity(position, v);
                });
                return convertView;
            }
        };
        mTagFlowLayout.setOnTagClickListener(this::onCityTagClick);
        mTagFlowLayout.setAdapter(cityTagAdapter);
    }

    /**
     * Clears moneyLoaded and payAfterLoad so a failed price load cannot place an order later, and
     * shows "--" as the total.
     */
    @Override
    public void showPayMoneyError(String message) {
        ToastUtils.showGrayIfNotEmpty(message);
        moneyLoaded = false;
        payAfterLoad = false;
        mPayTotalCountTv.setText("--");
    }

    /**
     * Order creation failed. The freeze notice follows the toast if coins or a coupon were held.
     */
    @Override
    public void showWeChatPayError(String message) {
        showError(message, "订单创建失败，请重试！");
        if (coinPending || couponPending) {
            showFreezeDialog(this, coinCount);
        }
    }

    /**
     * Clears the activity stack down to HomeActivity, then opens the dashboard with the order id
     * and amount as strings.
     */
    @Override
    public void onBidsOrderCreated(VipBidsCreateOrderBean vipBidsCreateOrderBean) {
        ActivityStackManager.getInstance().popUntilClass(HomeActivity.class);
        PageRouter.getInstance().openDashboardWithOrder(vipBidsCreateOrderBean.getOrderId() + "", vipBidsCreateOrderBean.getMoney() + "", 2);
    }

    @Override
    public void showBidsError(String message) {
        dismissLoading();
        showNetErrorMsg(message);
    }

    /**
     * Preselects the first type and asks for its price with the coin switch off; the null check on
     * mPayTotalCountTv skips this step when the views are not bound. The coin label shows the
     * usable coins, or 0 when there is no coin-deduction data.
     */
    @Override
    public void showBidsInfo(VipBidsBean vipBidsBean) {
        vipBids = vipBidsBean;
        List<VipBidsBean.VipTypesMapBean.VipTypeListBean> vipTypeListBeans = vipBidsBean.getVipTypesMap().getVipTypeList();
        if (vipTypeListBeans != null && !vipTypeListBeans.isEmpty()) {
            vipTypeListBeans.get(0).setSelect(true);
            if (mPayTotalCountTv != null) {
                mPeoplePaySwitch.setChecked(false);
                selectVipType(vipTypeListBeans.get(0));
            }
        }
        if (vipTypeAdapter != null) {
            vipTypeAdapter.setData(vipTypeListBeans);
        }
        if (vipBids != null && vipBids.getCoinDeduction() != null) {
            mPeoplePayTv.setText(String.format("匠币(%s)", vipBids.getCoinDeduction().getUsableCoins()));
        } else {
            mPeoplePayTv.setText("匠币(0)");
        }
        benefitsAdapter.setData(vipBids.getMemberBenefitsMap().getMemberBenefitsList());
        dismissLoading();
        showNetLoadSuccess();
    }

    @Override
    public void showPayMoneyCount(VipPayMoneyCountBean vipPayMoneyCount) {
    }

    /**
     * payV2 blocks until the user leaves the Alipay flow, so it runs on a worker thread. The
     * result map goes back to PayHandler as message 1, and it is dropped if the handler has
     * already been cleared.
     */
    @Override
    public void showAliPayInfo(VipAliPayBean vipAliPayBean) {
        dismissLoading();
        ExecutorUtils.execute(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(VipCenterActivity.this);
                Map<String, String> result = alipay.payV2(vipAliPayBean.getOrderInfo(), true);
                Log.i("msp", result.toString());

                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = result;
                if (payHandler != null) {
                    payHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * A coupon suggested by the server replaces the current one before the price is shown, so the
     * next request sends it too.
     */
    @Override
    public void showOrderPayInfo(VipOrderPayInfoBean vipOrderPayInfoBean) {
        orderPayInfo = vipOrderPayInfoBean;
        if (vipOrderPayInfoBean.getPresentCoupon() != null) {
            selectedCoupon = vipOrderPayInfoBean.getPresentCoupon();
        }
        showVipPayMoney(vipOrderPayInfoBean.getOrderMoneyDto());
    }

    @Override
    public void showBuyLogs(List<VipRecordResponse.VipRecordBean> vipRecordBeans) {

    }

    @Override
    public void showBuyLogError(String message) {

    }

    @Override
    public void showPayMoneyCountError(String message) {

    }

    @Override
    public void showBidsOrderError(String message) {
        showError(message, "订单创建失败，请重试！");
    }

    /**
     * Pricing failures reuse the price-error handling: a toast, cleared load flags and a "--"
     * total.
     */
    @Override
    public void showOrderError(String message) {
        showPayMoneyError(message);
    }

    /**
     * Hands the parameters to WeChat. The outcome arrives later in onEventMainThread.
     */
    @Override
    public void showWeChatPayInfo(VipWeChatPayBean vipWeChatPayBean) {
        WeChatPayUtils.payWithWeChat(vipWeChatPayBean.getWxparam());
        dismissLoading();
    }

    /**
     * Used only by the delayed check in onResume.
     */
    private void queryPayStatus() {
        mPresenter.requestPayResult(orderId);
    }

    /**
     * The presenter reports the order as paid. This takes the same success path as the Alipay and
     * WeChat callbacks.
     */
    @Override
    public void onPayFinished() {
        ToastUtils.showGrayMessage("支付成功");
        TakeOrderEvent.post();
        setPaySuccessResult();
        finish();
    }

    @Override
    public void showAliPayError(String message) {
        showError(message, "订单创建失败，请重试！");
        if (coinPending || couponPending) {
            showFreezeDialog(this, coinCount);
        }
    }

    @Override
    protected VipPresenterImpl createPresenter() {
        return new VipPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_center;
    }

    /**
     * A retry reloads the bids info, whose reply reselects the first type and reprices.
     */
    @Override
    protected void onRetryData() {
        loadVipInfo();
    }

    protected void loadVipInfo() {
        mPresenter.requestBidsInfo();
    }

    /**
     * Sets WeChat as the default channel and builds the type and benefit grids (3 columns, 10 dp
     * spacing) with no data. It then sets up the city tags before requesting the bids info, whose
     * reply fills both adapters.
     */
    protected void initData() {
        selectPayType("WeChat");
        vipTypeAdapter = new JacenMultiAdapter<>(this, null, new VipTypeAdapter());
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new GridLayoutItemDecoration(3, DisplayUtils.dpToPx(this, 10), false));
        initCityTags();
        mRecyclerView.setAdapter(vipTypeAdapter);
        vipTypeAdapter.setOnClickListener((v, position)->{onVipTypeClick(v, position);});

        benefitsAdapter = new JacenMultiAdapter<>(this, null, new VipBenefitAdapter());
        mBidRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mBidRecyclerView.addItemDecoration(new GridLayoutItemDecoration(3, DisplayUtils.dpToPx(this, 10), false));
        mBidRecyclerView.setAdapter(benefitsAdapter);

        showNetLoading();
        loadVipInfo();
    }

    @Override
    protected boolean regEvent() {
        return true;
    }

    /**
     * Injection must come before initData, because initCityTags reads the injected list. The
     * handler is created here, on this thread's looper, so Alipay results reach the main thread.
     */
    @Override
    protected void initView() {
        ARouter.getInstance().inject(this);
        payHandler = new PayHandler(this);
        initData();
    }

    /**
     * Coin count named in the freeze notice.
     */
    int coinCount = 0;
    /**
     * Any price reply sets moneyLoaded. payAfterLoad holds back a pay click until that reply
     * arrives.
     */
    private boolean moneyLoaded = false;
    private boolean payAfterLoad = false;
    /**
     * Renders a price reply, or the empty state when the reply is null. It relies on
     * selectedVipType being set, and on orderPayInfo when no coupon discount applies.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showVipPayMoney(VipPayMoneyBean vipPayMoneyBean) {
        moneyLoaded = true;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        payMoney = vipPayMoneyBean;
        // Coupon row: the discount if one applies, "请选择" when there is no price, and otherwise how
        // many coupons are usable or can be claimed.
        if (vipPayMoneyBean != null && vipPayMoneyBean.getCouponDisMoney() > 0) {
            mCouponDeductionTv.setText(Html.fromHtml(getResources().getString(R.string.vip_deduction_money, decimalFormat.format(vipPayMoneyBean.getCouponDisMoney()))));
        } else if (vipPayMoneyBean == null) {
            mCouponDeductionTv.setText("请选择");
        } else {
            // 没有选中优惠券
            int couponNum = orderPayInfo.getCouponNum();
            int getCouponNum = orderPayInfo.getAvailableCouponNum();
            if (couponNum > 0) {
                mCouponDeductionTv.setText(String.format("%d张可用", couponNum));
            } else if (getCouponNum > 0) {
                mCouponDeductionTv.setText(String.format("%d张可领取", getCouponNum));
            } else {
                mCouponDeductionTv.setText("无可用");
            }
        }
        double needMoney = vipPayMoneyBean != null ? vipPayMoneyBean.getNeedMoney() : 0;
        String text = decimalFormat.format(needMoney);
        if (text.endsWith(".0")) {
            text = text.split(".0")[0];
        }
        // "0.00" always gives two decimals, so 12.0 becomes "12.00" and then "12", while 12.5
        // stays "12.50".
        if (text.endsWith(".00")) {
            // 去掉末尾的 ".00"，点号需转义
            text = text.split("\\.00")[0];
        }
        mPayTotalCountTv.setText(text);
        BigDecimal coins = new BigDecimal(vipPayMoneyBean != null ? vipPayMoneyBean.getCanUseCoinNum() : 0);
        BigDecimal rate = new BigDecimal(selectedVipType.getExchangeRate());
        // DECIMAL128 avoids the exception a non-terminating division would throw. For example, 500
        // coins at rate 100 gives "5.00".
        String coinDiscount = decimalFormat.format(coins.divide(rate, MathContext.DECIMAL128).floatValue());

        // With no price, or a changed rate (coinUseableChange 1), the switch is forced off, so the
        // next request sends no coins.
        if (vipPayMoneyBean == null || vipPayMoneyBean.getCoinUseableChange() == 1) {
            // 比率变化了，匠币不可用，重新选择
            mPeoplePaySwitch.setChecked(false);
        }
        // When the switch is on, the deduction is shown as -¥amount; when it is off, the label
        // shows the usable coins and their value.
        if (mPeoplePaySwitch.isChecked()) {
            mPeoplePayTv.setText(String.format("匠币"));
            mCoinDeductionTv.setText(String.format("-¥%s", coinDiscount));
        } else {
            int canUseCoinNum = vipPayMoneyBean != null ? vipPayMoneyBean.getCanUseCoinNum() : 0;
            String text1 = String.valueOf(canUseCoinNum);
            if (text1.endsWith(".0")) {
                text1 = text1.split(".0")[0];
            }
            if (text1.endsWith(".00")) {
                String sssds = text1.split(".00")[0];
            }
            mPeoplePayTv.setText(Html.fromHtml(getString(R.string.vip_people_money, canUseCoinNum, coinDiscount)));
            mCoinDeductionTv.setText("");
        }
        // When no coins can be used, the coin row is made invisible rather than gone, so it keeps
        // its space in the layout.
        if (coins.floatValue() > 0) {
            mPeoplePayRl.setVisibility(View.VISIBLE);
        } else {
            mPeoplePayRl.setVisibility(View.INVISIBLE);
        }
        // Completes a pay click that was made before the price had loaded.
        if (payAfterLoad) {
            payAfterLoad = false;
            showLoading();
            requestPayOrder();
        }
    }

    /**
     * Request code for the city picker started in onCityTagClick.
     */
    private final int REQUEST_CODE_CITY = 1000;
    /**
     * The picker returns the full city list without the placeholder, so the placeholder is
     * appended again and the coupon cleared. No price is requested here; onResume, which runs
     * after this, reprices while the user is logged in.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CITY) {
                provinceCityList = (ArrayList<ProvinceCityBean>) data.getSerializableExtra("list");
                // 必须要加上添加城市标签入口
                ProvinceCityBean addProvinceCityBean = new ProvinceCityBean();
                addProvinceCityBean.setName("+ 添加");
                addProvinceCityBean.setId(-1);
                provinceCityList.add(addProvinceCityBean);
                // 弹出选择城市时，清空优惠券，优惠券重新显示可用、领取等的数量
                selectedCoupon = null;
                cityTagAdapter.setData(provinceCityList);
                cityTagAdapter.notifyDataChanged();
            }
        }
    }

    /**
     * Lets the server choose a default coupon. It is turned off when the coupon row is tapped and
     * back on at the next type change.
     */
    private boolean needDefaultCoupon = true;
    @OnClick({R.id.mWeChatPayRl, R.id.mAliPayRl, R.id.mCouponRl, R.id.mPayConfirmTv, R.id.mPeoplePayRl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mWeChatPayRl:
                selectPayType("WeChat");
                break;
            case R.id.mAliPayRl:
                selectPayType("AliPay");
                break;
            case R.id.mCouponRl:
                // Set before the city check, so even a refused tap stops default coupons.
                needDefaultCoupon = false;
                if (provinceCityList.size() < 2) {
                    ToastUtils.showGrayIfNotEmpty("请选择要开通的地区");
                    return;
                }
                if (payMoney != null) {
                    showCouponDialog(payMoney);
                }
                break;
            // Pay checks run in order: fast click, then channel and type, then at least one real
            // city, then the price. Without a loaded price it only reprices and leaves
            // showVipPayMoney to place the order.
            case R.id.mPayConfirmTv:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (TextUtils.isEmpty(payType) || selectedVipType == null) {
                    ToastUtils.showGrayIfNotEmpty("请选择要开通的会员类型");
                    return;
                }
                if (provinceCityList.size() < 2) {
                    ToastUtils.showGrayIfNotEmpty("请选择要开通的地区");
                    return;
                }
                if (!moneyLoaded) {
                    payAfterLoad = true;
                    selectVipType(selectedVipType);
                    return;
                }
                showLoading();
                requestPayOrder();
                break;
            // The empty string makes selectPayType toggle the coin switch.
            case R.id.mPeoplePayRl:
                selectPayType("");
                break;
        }
    }

    /**
     * Clearing the handler before leaving drops any queued Alipay result or delayed status query.
     */
    @Override
    public void onBackPressed() {
        if (payHandler != null) {
            payHandler.removeCallbacksAndMessages(null);
            payHandler = null;
        }
        super.onBackPressed();
    }

    /**
     * Same handler cleanup for any other way the screen ends.
     */
    @Override
    protected void onDestroy() {
        if (payHandler != null) {
            payHandler.removeCallbacksAndMessages(null);
            payHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Static, with a weak reference, so a queued message does not keep a closed screen alive.
     * Messages are ignored once the activity is gone or finishing.
     */
    private static class PayHandler extends Handler {
        WeakReference<VipCenterActivity> activityRef;

        public PayHandler(VipCenterActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            VipCenterActivity mContext = activityRef.get();
            if (mContext != null && !mContext.isFinishing()) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                LogUtils.logInfo("vipdev", "payResult = " + payResult);
                // Status 9000 is success: a toast, the success result, finish, then the order
                // event. 6001 and every other status only show the freeze notice when something is
                // pending, and only the last branch also hides the loading view.
                payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 支付成功
                    LogUtils.logInfo(TAG, "handleMessage==支付成功");
                    ToastUtils.showGrayMessage("支付成功");
                    mContext.setPaySuccessResult();
                    mContext.finish();
                    TakeOrderEvent.post();
                    return;
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    LogUtils.logInfo(TAG, "handleMessage==6001");
                    if (mContext.coinPending || mContext.couponPending) {
                        mContext.showFreezeDialog(mContext, mContext.coinCount);
                    }
                } else {
                    mContext.dismissLoading();
                    LogUtils.logInfo(TAG, "handleMessage==else");
                    // 判断resultStatus 为非9000则代表可能支付失败
                    if (mContext.coinPending || mContext.couponPending) {
                        mContext.showFreezeDialog(mContext, mContext.coinCount);
                    }
                }
            }
        }
    }

    /**
     * WeChat result delivered through EventBus on the main thread. PAY follows the success path,
     * while ERROR and CANCLE only show the freeze notice when coins or a coupon are pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayMessageEvent event) {
        Log.i("vipdev", "WXPayMessageEvent = " + event.getType().name());
        if (WXPayEntryActivity.PayResultType.PAY.equals(event.getType())) {
            ToastUtils.showGrayMessage("支付成功");
            TakeOrderEvent.post();
            setPaySuccessResult();
            finish();
        } else if (WXPayEntryActivity.PayResultType.ERROR.equals(event.getType())) {
            if (coinPending || couponPending) {
                showFreezeDialog(this, coinCount);
            }
        } else if (WXPayEntryActivity.PayResultType.CANCLE.equals(event.getType())) {
            if (coinPending || couponPending) {
                showFreezeDialog(this, coinCount);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns while the user is logged in, the price is refreshed so the
        // coin and coupon counts are current.
        if (LoginUtils.isLoggedIn()) {
            // 重新获取金额，刷新匠币几张，优惠卷几张等状态
            if (selectedVipType != null) {
                selectVipType(selectedVipType);
            }

            // When an order with coins exists but no result has come back, the status is queried
            // once after 2000 ms through the handler. This is skipped if the handler has been
            // cleared.
            if (coinPending && coinCount != 0 && orderId != 0) {
                if (payHandler != null) {
                    /**
                     * 支付完成，结果状态没返回的情况下，查询一次支付结果状态
                     * */
                    payHandler.postDelayed(() -> {
                        queryPayStatus();
                    }, 2000);
                }
            }
        }
    }
}
