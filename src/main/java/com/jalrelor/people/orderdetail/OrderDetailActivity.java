/*
 * Shows one dispatch order's details and lets the user grab it. initView first runs ARouter
 * injection, then reads the ORDER_ID_KEY extra, shows a loading state and asks the presenter for
 * the order; showDispatchOrderDetail and showError are the view callbacks for that load.
 * bindDetail fills the data-bound views and wires the grab button to a confirm dialog, whose
 * positive button calls grabOrder. A successful grab reloads the order, and both grab outcomes
 * pass any response to DialogHelper with takeOrderListener, whose buttons can close the screen by
 * result code. binding comes from viewDataBinding and must exist before details can be shown.
 */
package com.jalrelor.people.orderdetail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.bean.DialogBean;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.dialog.CommonDialog2;
import com.jalrelor.common.eventbugmsg.TakeOrderEvent;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.helper.DialogHelper;
import com.jalrelor.people.common.utils.DispatchOrderDialog;
import com.jalrelor.people.common.utils.MapNavigator;
import com.jalrelor.people.databinding.ActivityDispatchOrderDetailBinding;
import com.jalrelor.people.main.MainDialogActivity;
import com.jalrelor.people.main.MainDialogBean;
import com.jalrelor.people.order.bean.DispatchOrderBean;
import com.jalrelor.people.orderdetail.bean.DispatchOrderDetailBean;
import com.jalrelor.people.orderdetail.mvp.DispatchOrderContract;
import com.jalrelor.people.orderdetail.mvp.DispatchOrderPresenter;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;

import display.DensityUtils;
import imageurl.ImageUrls;

/**
 * The "orderId" route parameter sent through ARouter reaches the orderId field through the
 * generated injector that initView invokes.
 */
@Route(path = "/orderdetail/OrderDetailActivity")
public class OrderDetailActivity extends BaseStateBarActivity<DispatchOrderPresenter> implements View.OnClickListener, DispatchOrderContract.ViewContract {
    private static final String TAG = OrderDetailActivity.class.getSimpleName();
    private ActivityDispatchOrderDetailBinding binding;
    /**
     * Extra key written by startOrderDetail. parseOrderIdFromIntent reads it after router
     * injection, so a value under this key wins over a routed "orderId".
     */
    private static final String ORDER_ID_KEY = "ACTIVITY_INTENT_ORDERDETAIL_ORDERID";
    /**
     * Holds the latest confirm dialog; the dialog's listener dismisses it through this field.
     */
    private DispatchOrderDialog sendOrderDialog;
    /**
     * Set by showError for code 600127, after which onRetryData finishes the screen instead of
     * reloading.
     */
    private boolean closeOnRetry;
    /**
     * Package-private so the generated injector can write it. It stays 0 when neither extra is
     * present, and that 0 is still passed to getDispatchOrder.
     */
    @Autowired(name = "orderId")
    long orderId;

    /**
     * Built once by initTakeOrderListener from setClick and handed to DialogHelper for grab
     * results, so setClick must run before any grab response arrives.
     */
    private CommonDialog2.DialogClickListener takeOrderListener;

    /**
     * Fills the publisher block only when the detail carries contact data; otherwise the views
     * keep their layout defaults.
     */
    private void bindContactWay(DispatchOrderDetailBean detail) {
        LogUtils.logInfo(TAG, "initContactWay==");
        if (detail.getContactWay() != null) {
            binding.contact.setText(detail.getContactWay().getName());
            binding.score.setStar((float) detail.getContactWay().getGrade());
            binding.scoreText.setText(detail.getContactWay().getGradeAndComment());
            binding.name.setText(detail.getContactWay().getRealName());
            binding.realName.setText(detail.getContactWay().getRealNameStatus());
            // The avatar URL asks for an image as tall as 60dp in pixels, e.g. 180px on a
            // density-3 screen, with a placeholder shown until it loads.
            GlideUtils.loadImageWithPlaceholder(getContext(), ImageUrls.getHeightUrl(DensityUtils.dpToPx(this, 60.0F), detail.getContactWay().getHeadImg()), binding.header, R.mipmap.heard_logo);
        }
    }

    /**
     * A null detail is ignored. A null binding skips all view work, including wiring the grab
     * button.
     */
    private void bindDetail(DispatchOrderDetailBean detail) {
        LogUtils.logInfo(TAG, "initData==" + detail);
        if (detail == null)
            return;
        if (binding != null) {
            bindContactWay(detail);
            bindItemMsg(detail);
            if (detail.getItemsDesc() != null) {
                binding.description.setText(detail.getItemsDesc().getName());
                binding.content.setText(detail.getItemsDesc().getDesc());
            }

            // The handler captures this detail, so the confirm dialog shows the data from the load
            // that bound it.
            RxView.clicks(binding.getOrder).subscribe(o -> onGrabClick(detail, o));
        }
    }

    /**
     * Makes a new dialog on every grab click and replaces sendOrderDialog. Confirming dismisses
     * the dialog, shows loading and grabs by id and item type; closing only dismisses.
     */
    private void showGrabDialog(DispatchOrderBean.SendOrderBean orderBean) {
        sendOrderDialog = new DispatchOrderDialog(getContext());
        sendOrderDialog.setMessage("这是一个自定义Dialog。")
                .setTitleText("请确认订单信息")
                .setOrder(orderBean)
                .setPositiveText("确定抢单")
                .setNegativeText("关闭")
                .setListener(new DispatchOrderDialog.OnDispatchOrderListener() {
                    @Override
                    public void onPositiveClick(DispatchOrderBean.SendOrderBean sendOrderBean) {
                        sendOrderDialog.dismiss();
                        LogUtils.logInfo(TAG, "onPositiveClick==" + sendOrderBean);
                        // This loading indicator is cleared by onGrabOrderSuccess or
                        // onGrabOrderFailure.
                        showLoading();
                        mPresenter.grabOrder(sendOrderBean.getId(), sendOrderBean.getItemsType());
                    }

                    @Override
                    public void onNegativeClick(DispatchOrderBean.SendOrderBean sendOrderBean) {
                        LogUtils.logInfo(TAG, "onNegtiveClick==" + sendOrderBean);
                        sendOrderDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Does nothing unless both the included baseDetail layout and the item message are present.
     */
    private void bindItemMsg(DispatchOrderDetailBean detail) {
        LogUtils.logInfo(TAG, "initItemMsg==");
        if (binding.baseDetail != null && detail.getItemsMsg() != null) {
            binding.project.setText(detail.getItemsMsg().getName());
            binding.baseDetail.typeName.setText(detail.getItemsMsg().getTypeName());
            binding.baseDetail.orderInfo.setTexts(detail.getItemsMsg().getOrderInfoList());
            binding.baseDetail.income.setText(detail.getItemsMsg().getIncome());

            // item type 3 shows the delivery method instead of the order amount
            if (detail.getItemsMsg().getItemsType() == 3) {
                binding.baseDetail.incomeLabel.setText("配送方式：");
                binding.baseDetail.deliveryMethod.setText(detail.getItemsMsg().getMethod());
                binding.baseDetail.deliveryMethod.setVisibility(View.VISIBLE);
                binding.baseDetail.income.setVisibility(View.GONE);
            } else {
                binding.baseDetail.incomeLabel.setText("订单金额：");
                binding.baseDetail.income.setText(detail.getItemsMsg().getIncome());
                binding.baseDetail.deliveryMethod.setVisibility(View.GONE);
                binding.baseDetail.income.setVisibility(View.VISIBLE);
            }

            binding.baseDetail.itemsDate.setText(detail.getItemsMsg().getItemsDate());
            binding.baseDetail.address.setText(detail.getItemsMsg().getAddress());
            binding.createTimeValue.setText(detail.getItemsMsg().getCreatedTime());

            // The transaction type value and its label are shown or hidden together. A null or
            // empty name hides both.
            boolean isVisible = !TextUtils.isEmpty(detail.getItemsMsg().getTransactionTypeName());
            binding.baseDetail.transactionType.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            binding.baseDetail.transactionTypeLabel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            if (isVisible)
                binding.baseDetail.transactionType.setText(detail.getItemsMsg().getTransactionTypeName());

            // Navigation is wired only when both coordinates are nonzero, so a point whose
            // latitude or longitude is exactly 0 gets no click handler.
            if (detail.getItemsMsg().getLat() != 0 && detail.getItemsMsg().getLon() != 0) {
                RxView.clicks(binding.baseDetail.navigation).subscribe(o -> onAddressClick(detail, o));
            }
        }

    }

    /**
     * The throws clause lets it serve as an RxJava consumer. Without an item message it shows a
     * toast asking the user to retry later instead of a dialog.
     */
    private void onGrabClick(DispatchOrderDetailBean detail, Object o) throws Exception {
        LogUtils.logInfo(TAG, "fragmentOrderDetailGet==clicks==" + "抢单");
        if (detail.getItemsMsg() != null) {
            LogUtils.logInfo(TAG, "fragmentOrderDetailGet==clicks==" + "抢单" + "==" + detail.getItemsMsg().getId());
            showGrabDialog(toSendOrderBean(detail.getItemsMsg()));
        } else {
            ToastUtils.showGrayMessage("订单数据异常，请稍后重试");
        }
    }

    /**
     * Subscribed only from bindItemMsg after its item-message and coordinate checks, so the item
     * message is not null here.
     */
    private void onAddressClick(DispatchOrderDetailBean detail, Object o) throws Exception {
        MapNavigator.showNavigationDialog(this, detail.getItemsMsg().getAddress(), detail.getItemsMsg().getLat(), detail.getItemsMsg().getLon());
    }


    /**
     * Guarded because it can run from showError before any binding exists.
     */
    private void setGrabButtonVisible(boolean visible) {
        if (binding != null && binding.getOrder != null)
            binding.getOrder.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Passes the id under ORDER_ID_KEY rather than the router's "orderId" name. A null context is
     * only logged.
     */
    public static void startOrderDetail(long orderId, Context ctx) {
        LogUtils.logInfo(TAG, "startOrderDetail==orderId==" + orderId);
        if (ctx != null) {
            Intent intent = new Intent(ctx, OrderDetailActivity.class);
            intent.putExtra(ORDER_ID_KEY, orderId);
            ctx.startActivity(intent);
        }
    }

    /**
     * Both buttons clear the loading and state views, then let handleDialogResult decide from the
     * button tag whether to close. Repeat calls keep the first instance.
     */
    private void initTakeOrderListener() {
        if (takeOrderListener == null) {
            takeOrderListener = new CommonDialog2.DialogClickListener() {
                @Override
                public void onNegtiveClick(DialogBean.DialogButton dialogButton) {
                    LogUtils.logInfo(TAG, "takeOrderListener==onNegtiveClick==" + dialogButton);
                    dismissLoading();
                    showNetLoadSuccess();
                    handleDialogResult(dialogButton.tag);
                }


                @Override
                public void onPositiveClick(DialogBean.DialogButton dialogButton) {
                    LogUtils.logInfo(TAG, "takeOrderListener==onPositiveClick==" + dialogButton);
                    dismissLoading();
                    showNetLoadSuccess();
                    handleDialogResult(dialogButton.tag);
                }
            };
        }
    }


    /**
     * Builds a response by hand, with dialog type 1, an empty snatchable payload and two buttons,
     * and opens it in MainDialogActivity.
     */
    private void showTestDialog() {
        LogUtils.logInfo(TAG, "test==");
        BaseResp resp = new BaseResp();
        resp.code = 0;
        resp.msg = "0胜多负少的说法东方闪电";
        resp.dialogType = 1;

        DialogBean dialogBean = new DialogBean();
        resp.dialogBean = dialogBean;
        dialogBean.title = "安抚";
        dialogBean.desType = 1;
        dialogBean.closeType = 1;
        dialogBean.dialogType = 1;
        dialogBean.des = "发生声第三方的";

        MainDialogBean data = new MainDialogBean();
        resp.data = data;

        MainDialogBean.SnatchableBean snatchableBean = new MainDialogBean.SnatchableBean();
        data.setSnatchable(snatchableBean);

        resp.dialogBean.buttons = new ArrayList<>();
        DialogBean.DialogButton dialogButton = new DialogBean.DialogButton("按时发生范德萨范德萨发的", "sfdsfd", 1, "1", 1);
        resp.dialogBean.buttons.add(dialogButton);
        dialogButton = new DialogBean.DialogButton("发的", "sfdsfd", 1, "1", 1);
        resp.dialogBean.buttons.add(dialogButton);

        MainDialogActivity.startMainDialogActivity(resp);
    }

    // Closes the screen for the result codes carried by the dialog button tag
    private void handleDialogResult(Object resultTag) {
        // Only Integer tags count. For example, Integer 600127 finishes the screen, while the
        // String "600127", any other code or a null tag leaves it open.
        if (resultTag == null)
            return;
        if (resultTag instanceof Integer) {
            int code = (int) resultTag;
            switch (code) {
                case 600133:
                    this.finish();
                    break;
                case 600127:
                    this.finish();
                    break;
            }
        }
    }


    /**
     * Must run before any grab result arrives, because it creates takeOrderListener. It also hides
     * the address line view.
     */
    private void setClick() {
        initTakeOrderListener();
        findViewById(R.id.title_bar_back).setOnClickListener(this);
        findViewById(R.id.tab_dispath_order_address_line).setVisibility(View.GONE);
    }

    /**
     * Copies the item message into the bean the confirm dialog displays and grabs with. A null
     * message yields an empty bean.
     */
    private DispatchOrderBean.SendOrderBean toSendOrderBean(DispatchOrderDetailBean.ItemsMsgBean msg) {
        DispatchOrderBean.SendOrderBean orderBean = new DispatchOrderBean.SendOrderBean();
        if (msg != null) {
            orderBean.setItemsType(msg.getItemsType());
            orderBean.setId(msg.getId());
            orderBean.setTypeName(msg.getTypeName());
            orderBean.setOrderInfo(msg.getOrderInfo());
            orderBean.setIncome(msg.getIncome());
            orderBean.setItemsDate(msg.getItemsDate());
            orderBean.setAddress(msg.getAddress());
            orderBean.setMethod(msg.getMethod());
            orderBean.setId(msg.getId());
            orderBean.setMessage(msg.getMessage());
        }
        LogUtils.logInfo(TAG, "change==" + orderBean);
        return orderBean;

    }

    @Override
    protected DispatchOrderPresenter createPresenter() {
        return new DispatchOrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dispatch_order_detail;
    }

    /**
     * For code 600127 the error view's retry text becomes "Close" and closeOnRetry is set. Other
     * codes toast a non-empty message. The grab button is hidden in both cases.
     */
    @Override
    public void showError(String msg, int code) {
        LogUtils.logInfo(TAG, "showDispatchOrderDetailFailed==" + msg);
        dismissLoading();
        showNetErrorMsg(msg);
        if (code == 600127) {
            closeOnRetry = true;
            showNetLoadSetRetryText("关闭");
            setGrabButtonVisible(false);
        } else {
            if (!TextUtils.isEmpty(msg))
                ToastUtils.showGrayMessage(msg);
            setGrabButtonVisible(false);

        }
    }

    /**
     * Reloads the order so the screen reflects the grab, then lets DialogHelper show whatever
     * dialog the response describes.
     */
    @Override
    public void onGrabOrderSuccess(BaseResp baseResp) {
        LogUtils.logInfo(TAG, "showGrabOrder==" + baseResp);
        dismissLoading();
        showNetLoadSuccess();
        mPresenter.getDispatchOrder(orderId);
        DialogHelper.handleRespWithListener(baseResp, getContext(), takeOrderListener);
    }

    /**
     * Without a response only the message is toasted. With a response, DialogHelper handles it
     * through takeOrderListener.
     */
    @Override
    public void onGrabOrderFailure(String msg, BaseResp baseResp) {
        LogUtils.logInfo(TAG, "showGrabOrderFailed==" + msg);
        dismissLoading();
        if (baseResp == null)
            ToastUtils.showGrayMessage(msg);
        else
            DialogHelper.handleRespWithListener(baseResp, getContext(), takeOrderListener);
    }

    /**
     * Order matters here. Injection must come before parsing so ORDER_ID_KEY can override the
     * routed id, and setClick must come before the request so the listener exists.
     */
    @Override
    protected void initView() {
        ARouter.getInstance().inject(this);
        parseOrderIdFromIntent();
        setClick();
        showNetLoading();
        mPresenter.getDispatchOrder(orderId);
    }

    /**
     * Overwrites orderId only when ORDER_ID_KEY is present. For example, a routed id of 42 with no
     * such key stays 42, while startOrderDetail(7, ctx) yields 7.
     */
    private void parseOrderIdFromIntent() {
        if (getIntent() != null) {
            if (getIntent().hasExtra(ORDER_ID_KEY)) {
                orderId = getIntent().getLongExtra(ORDER_ID_KEY, 0);
            }
        }
    }

    /**
     * The grab button is shown only after the details are bound, and showError hides it again.
     */
    @Override
    public void showDispatchOrderDetail(DispatchOrderDetailBean dispatchOrderDetailBean) {
        LogUtils.logInfo(TAG, "showDispatchOrderDetail==" + dispatchOrderDetailBean);
        dismissLoading();
        showNetLoadSuccess();
        bindDetail(dispatchOrderDetailBean);
        setGrabButtonVisible(true);
    }

    /**
     * Clears the loading and state views and finishes directly instead of delegating to the
     * superclass.
     */
    @Override
    public void onBackPressed() {
        LogUtils.logInfo(TAG, "onBackPressed==");
        dismissLoading();
        showNetLoadSuccess();
        finish();
    }

    @Override
    public void onClick(View v) {
        LogUtils.logInfo(TAG, "onClick==" + v.getId());
        if (v.getId() == R.id.title_bar_back) {
            LogUtils.logInfo(TAG, "onClick==" + "title_bar_back");
            finish();
        }
    }

    /**
     * Posts TakeOrderEvent on every destroy, whether or not an order was grabbed.
     */
    @Override
    public void onDestroy() {
        LogUtils.logInfo(TAG, "onDestroy==");
        super.onDestroy();
        TakeOrderEvent.post();
    }

    /**
     * After a 600127 error the retry action closes the screen. Otherwise it lets the base class
     * reset the view and reloads the same orderId.
     */
    @Override
    protected void onRetryData() {
        LogUtils.logInfo(TAG, "onRetryData==");
        if (closeOnRetry) {
            finish();
        } else {
            super.onRetryData();
            mPresenter.getDispatchOrder(orderId);
        }
    }

    /**
     * The only place binding is assigned; the null checks elsewhere cover the case where it has
     * not run yet.
     */
    @Override
    public void viewDataBinding(View contentView) {
        LogUtils.logInfo(TAG, "viewDataBinding==");
        binding = DataBindingUtil.bind(contentView);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
