/*
 * Shows the price summary for a just-released demand order and lets the user pay online or submit
 * an offline trade. Intent data is read first, then views are bound, and a first price/coupon
 * request goes to the presenter. onCouponListLoaded stores the OrderCouponsInitBean and lets
 * showOrderPrice draw either the negotiated-price layout or the discount-and-coupon layout.
 * Picking a coupon repeats that request with the coupon number. Both buttons submit through
 * showSearchFilters with payment type "1" (online) or "2" (offline), and onCouponResult then opens
 * the dashboard or reveals the success panel.
 */
package com.jalrelor.people.publishpage.machine.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import app.listeners.ClickGuardListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.publishpage.machine.bean.OrderCouponsInitBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import com.jalrelor.people.publishpage.machine.presenter.impl.PublishMachinePresenter;
import com.jalrelor.people.vip.bean.CouponsBean;
import com.jalrelor.people.vip.util.CouponDialog;
import com.jalrelor.toolslib.dialog.CommonDialog;
import com.jalrelor.toolslib.view.LlReuseAddView;
import com.jalrelor.toolslib.view.flow.FlowTextView;

import app.util.Logger;
import app.util.NumberFormatUtils;

import app.publish.view.CouponView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.evrirex.custom.AppTitleLayout;
import net.evrirex.custom.component.SubmitButton;

/**
 * 发单商品预付款下单页面
 *
 */
@Route(path = "/publish/OrderPresetPayActivity")
public class OrderPresetPayActivity extends BaseStateBarActivity<PublishMachinePresenter> implements CouponView {
    /**
     * Intent extra key. Its value must be a HashMap holding "type", a "releaseResult" JSON string
     * and a "requestDemand" list.
     */
    public static final String RELEASE_ORDER_DETAILS = "release_order_details";

    private View detailsLine;

    private AppTitleLayout titleLayout;
    private LlReuseAddView detailsView, priceView;
    private TextView titleText, originalPriceTitleText, originalPriceText;
    private TextView priceTitleText;
    private TextView priceText;
    private TextView detailsInstructionsText;
    private TextView endPriceText, endPriceTitleText;
    private TextView offlinePriceText;
    private TextView payPriceDicText;
    private TextView payPriceText;
    private TextView payPriceTagText;
    private SubmitButton lineButton;
    private TextView offlineButton;
    private Group priceGroup;

    //下单完成页面相关属性
    private View paySuccessLayout;
    private SubmitButton gotoLookButton;

    //其他
    private String classIds;
    /**
     * Each entry is read for "priceType", "classId", "name" and "items".
     */
    private List<Map<String, Object>> requestDemands;
    /**
     * Source of the order type, the release result JSON and the demand list. It is read only while
     * the page is being set up.
     */
    private Map<String, Object> releaseOrderDetails;
    /**
     * The last price/coupon data loaded. The coupon dialog reads its discounted total, so it stays
     * null until the first load finishes.
     */
    private OrderCouponsInitBean orderCouponsInit;
    private ReleaseResultBean releaseResult;
    /**
     * Reset to the first preset coupon on every price load. The online submission sends it as the
     * only coupon number.
     */
    private CouponsBean selectedCoupon;
    /**
     * Stays true only if every demand item has priceType 3. A single other value makes it false.
     */
    private boolean allNormalPriceType = true;
    /**
     * Set when at least one demand item has priceType 3. It switches the page to the offline-only
     * layout and submission.
     */
    private boolean hasNegotiatedPriceItem = false;

    @Override
    protected void initView() {
        // The intent must be read before setupViews, which reads releaseOrderDetails and
        // requestDemands. findViews must also run before setupViews and setClick, which use the
        // views.
        initIntentData();
        findViews();
        setupViews();
        setClick();
        //请求下单初始化
        requestOrderCouponsInit(true, null, true, true);
    }

    private void initIntentData() {
        //发单请求参数数据
        Intent intent = getIntent();
        if (intent != null) {
            // The extra must be a HashMap; any other Serializable type throws ClassCastException
            // here.
            releaseOrderDetails = (HashMap) intent.getSerializableExtra(RELEASE_ORDER_DETAILS);
        }
        if (releaseOrderDetails == null) {
            Logger.info("xyz", ">>参数必须要传 请确认>>>");
            finish();
        }
        //发单结果数据
        releaseResult = JSON.parseObject((String) releaseOrderDetails.get("releaseResult"), ReleaseResultBean.class);

        requestDemands = (List<Map<String, Object>>) releaseOrderDetails.get("requestDemand");
        for (int i=0; i<requestDemands.size(); i++) {
            // Going through toString lets priceType be stored either as a number or as a numeric
            // string. For example, items with priceType 3 and 1 leave hasNegotiatedPriceItem true
            // and allNormalPriceType false.
            if (Integer.valueOf(requestDemands.get(i).get("priceType").toString())==3) {
                hasNegotiatedPriceItem = true;
            } else {
                allNormalPriceType = false;
            }
        }
    }

    private void findViews() {
        // 横线
        detailsLine = findViewById(R.id.detailsLine);

        titleLayout = findViewById(R.id.mAppTitle);
        detailsView = findViewById(R.id.detailsLlReuseAddView);
        priceView = findViewById(R.id.priceLlReuseAddView);
        titleText = findViewById(R.id.title);

        originalPriceTitleText = findViewById(R.id.originalPriceTitle);
        originalPriceText = findViewById(R.id.originalPrice);

        priceTitleText = findViewById(R.id.priceTitle);
        priceText = findViewById(R.id.price);
        detailsInstructionsText = findViewById(R.id.detailsInstructions);
        endPriceText = findViewById(R.id.endPrice);

        endPriceTitleText = findViewById(R.id.endPriceTitle);

        offlinePriceText = findViewById(R.id.offlinePrice);
        payPriceDicText = findViewById(R.id.payPriceDic);
        payPriceText = findViewById(R.id.payPrice);
        lineButton = findViewById(R.id.lineButton);
        offlineButton = findViewById(R.id.offlineButton);
        priceGroup = findViewById(R.id.g_price);
        payPriceTagText = findViewById(R.id.payPriceTag);
        //下单完成页面
        paySuccessLayout = findViewById(R.id.rl_pay_success);
        gotoLookButton = findViewById(R.id.goto_look);
    }

    private void setupViews() {
        setupDetailsView();
    }

    private void setupDetailsView() {
        // The "type" value must be an Integer for this unboxing cast. Type 1 and type 2 pick the
        // title, and any other value leaves it empty.
        int orderType = (int) releaseOrderDetails.get("type");
        showTitleByType(orderType);
        buildClassIds(orderType, requestDemands);
        // The bind callback is set before setItemCount, which is what creates one row per demand.
        detailsView.setOnAssignmentOperation(this::bindDetailItem);
        detailsView.setItemCount(requestDemands.size());
    }

    private void showTitleByType(int demandType) {
        String labelText;
        if (demandType == 1) {
            labelText = "找机械的项目：";
        } else if (demandType == 2) {
            labelText = "找工人的项目：";
        } else {
            labelText = "";
        }
        titleText.setText(labelText);
    }

    /**
     * Joins every demand's classId with commas, so "a" and "b" give "a,b". Types other than 1 and
     * 2 leave the string empty. The result is passed to the coupon dialog.
     */
    private void buildClassIds(int targetType, List<Map<String, Object>> demandList) {
        StringBuilder classIdBuilder = new StringBuilder();
        if (targetType == 1) {
            for (int index = 0; index < demandList.size(); index++) {
                String currentClassId = (String) demandList.get(index).get("classId");
                if (classIdBuilder.length() > 0) {
                    classIdBuilder.append(',');
                }
                classIdBuilder.append(currentClassId);
            }
        } else if (targetType == 2) {
            for (int index = 0; index < demandList.size(); index++) {
                String currentClassId = (String) demandList.get(index).get("classId");
                if (classIdBuilder.length() > 0) {
                    classIdBuilder.append(',');
                }
                classIdBuilder.append(currentClassId);
            }
        }
        classIds = classIdBuilder.toString();
    }

    /**
     * Fills a detail row with the demand's name and its list of item strings, looked up by row
     * position.
     */
    private void bindDetailItem(LlReuseAddView baseView, View itemView, int position) {
        Map<String, Object> demandItem = requestDemands.get(position);
        String name = (String) demandItem.get("name");
        List<String> details = (List<String>) demandItem.get("items");
        TextView infoName = (TextView) itemView.findViewById(R.id.name);
        FlowTextView detailsFlow = (FlowTextView) itemView.findViewById(R.id.details);
        infoName.setText(name);
        detailsFlow.appendTexts(details);
    }

    private void showOrderPrice(OrderCouponsInitBean couponLoadResult) {
        // Negotiated layout: discount text and the discounted price are hidden. The full order
        // amount is shown in red as the amount to pay, with no coupon rows.
        if (hasNegotiatedPriceItem) {
            detailsInstructionsText.setVisibility(View.GONE);
            priceTitleText.setVisibility(View.GONE);
            priceText.setVisibility(View.GONE);
            // 调整分割线可见性
            detailsLine.setVisibility(View.INVISIBLE);

            originalPriceText.setTextColor(this.getResources().getColor(R.color.color_e64338));
            originalPriceText.setText(String.format("¥%s", NumberFormatUtils.formatDouble(couponLoadResult.getOrderAmountTotal())));
            payPriceText.setText(NumberFormatUtils.formatDouble(couponLoadResult.getOrderAmountTotal()));

            //隐藏不需要的中间数据
            priceGroup.setVisibility(View.GONE);
            //线下交易标题
            payPriceDicText.setText("线下交易金额");

            offlineButton.setText("线上交易");
            // When every item is negotiated, the online option is hidden. INVISIBLE keeps its
            // layout space.
            if (allNormalPriceType) {
                offlineButton.setVisibility(View.INVISIBLE);
            }

            // In this layout the main button's text marks it as the offline submission, matching
            // the branch in buttonClickListener.
            lineButton.setText("提交线下订单");
        } else {
            //选择第一个优惠券
            List<CouponsBean> sysOptimalCouponList = couponLoadResult.getPresentCoupon();
            // When there is no preset coupon list, or it is empty, no coupon is selected and the
            // online submission sends none.
            if (sysOptimalCouponList != null && sysOptimalCouponList.size() > 0) {
                selectedCoupon = sysOptimalCouponList.get(0);
            } else {
                selectedCoupon = null;
            }

            //设置价格数据
            originalPriceText.setText(String.format("¥%s", NumberFormatUtils.formatDouble(couponLoadResult.getOrderAmountTotal())));
            // Adds the strike-through bit and keeps the other paint flags.
            originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//字体中间添加横线
            priceText.setText(String.format("¥%s", NumberFormatUtils.formatDouble(couponLoadResult.getOrderDicAmountTotal())));

            // getDiscounts is scaled by 10 through BigDecimal built from its decimal string. For
            // example, 0.85 becomes 8.5, shown as "8.5", and 1.0 becomes 10, which counts as no
            // discount below.
            float discount = new BigDecimal(String.valueOf(couponLoadResult.getDiscounts())).multiply(BigDecimal.valueOf(10)).floatValue();
            String discountStr = NumberFormatUtils.formatFloatStripped(discount);

            detailsInstructionsText.setText(String.format("*选择线上支付订单，订单金额%s折优惠\n*选择线下交易需按订单金额(无优惠金额)进行交易", discountStr));
            payPriceText.setText(NumberFormatUtils.formatDouble(couponLoadResult.getNeedPayAmountTotal()));
            endPriceText.setText(NumberFormatUtils.formatDouble(couponLoadResult.getNeedPayAmountTotal()));
            offlinePriceText.setText(String.format("线下交易合计：¥%s", NumberFormatUtils.formatDouble(couponLoadResult.getOrderAmountTotal())));

            int textBlackColor = ResourcesCompat.getColor(getResources(), R.color.color_333333, null);
            int textRedColor = ResourcesCompat.getColor(getResources(), R.color.color_e64338, null);
            int couponNum = couponLoadResult.getCouponNum();
            // The lambda captures this load's result, colours, discount and coupon count, so every
            // row binds from the same snapshot.
            priceView.setOnAssignmentOperation((LlReuseAddView baseView, View itemView, int position) ->
                    bindPriceItem(couponLoadResult, textBlackColor, textRedColor, discount, couponNum, baseView, itemView, position));
            // Three rows: order amount, online discount amount and the coupon row.
            priceView.setItemCount(3);

            // Runs after setItemCount so that the rows exist. Only the row tagged 2 reacts in
            // couponClickListener.
            for (int index = 0; index < priceView.getChildCount(); index++) {
                priceView.getChildAt(index).setOnClickListener(couponClickListener);
            }

            // An exact 10 means no discount. The layout then matches the negotiated one, with the
            // strike-through cleared.
            if (discount == 10) {
                // 无折扣时隐藏优惠说明，并去掉原价删除线
                detailsInstructionsText.setVisibility(View.GONE);
                priceTitleText.setVisibility(View.GONE);
                priceText.setVisibility(View.GONE);
                // 调整分割线可见性
                detailsLine.setVisibility(View.INVISIBLE);

                originalPriceText.setTextColor(this.getResources().getColor(R.color.color_e64338));
                // AND with the inverted flag clears only the strike-through bit and keeps the
                // other paint flags.
                originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
            }
        }

    }

    /**
     * Static, so it works only from its arguments. It stores the position as the row tag for the
     * click listener and fills the row for that position.
     */
    private static void bindPriceItem(OrderCouponsInitBean orderCouponsInit, int sysTxtColor, int couponTxtColor, float discount,
                                      int couponNum, LlReuseAddView baseView, View itemView, int position) {
        TextView infoName = itemView.findViewById(R.id.name);
        ImageView skipImg = itemView.findViewById(R.id.skip);
        TextView priceTextView = itemView.findViewById(R.id.price);
        itemView.setTag(position);
        String txt, price, priceNo;
        switch (position) {
            case 0:
                skipImg.setVisibility(View.GONE);
                infoName.setText("订单金额：");
                txt = "¥%s";
                price = NumberFormatUtils.formatDouble(orderCouponsInit.getOrderAmountTotal());
                priceTextView.setText(String.format(txt, price));
                priceTextView.setTextColor(sysTxtColor);
                itemView.setClickable(false);
                break;
            case 1:
                skipImg.setVisibility(View.GONE);
                infoName.setText("线上交易优惠金额：");
                txt = "-¥%s";
                price = NumberFormatUtils.formatDouble(orderCouponsInit.getOrderDeductionAmount());
                priceTextView.setText(String.format(txt, price));
                priceTextView.setTextColor(couponTxtColor);
                itemView.setClickable(false);

                // With no discount, the label and amount of the discount row are hidden.
                if (discount == 10) {
                    infoName.setVisibility(View.GONE);
                    priceTextView.setVisibility(View.GONE);
                }

                break;
            case 2:
                skipImg.setVisibility(View.VISIBLE);
                infoName.setText("优惠券：");
                double couponDicAmount = orderCouponsInit.getCouponDeductionAmount();
                double coinNum = orderCouponsInit.getCoinReturnAmount();
                // Both values above zero, for example 5 coins and 10.00 off, show both joined by a
                // slash. A single value shows only that one. When neither is above zero, the text
                // is cleared and a hint is shown instead.
                if (couponDicAmount > 0 && coinNum > 0) {
                    priceTextView.setText(String.format("返%s匠币/-¥%s",
                            NumberFormatUtils.formatDoubleStripped(coinNum),
                            NumberFormatUtils.formatDouble(couponDicAmount)));
                } else if (couponDicAmount > 0) {
                    priceTextView.setText(String.format("-¥%s", NumberFormatUtils.formatDouble(couponDicAmount)));
                } else if (coinNum > 0) {
                    priceTextView.setText(String.format("返%s匠币",
                            NumberFormatUtils.formatDoubleStripped(coinNum)));
                } else {
                    priceTextView.setText("");
                    int availableCouponNum = orderCouponsInit.getAvailableCouponNum();
                    // The hint prefers the count of usable coupons and then the count that can be
                    // claimed. For example, 0 usable and 2 claimable gives "2张可领取". When both are
                    // zero it shows "无可用".
                    priceTextView.setHint((couponNum) > 0 ?
                            String.format("%d张可用", couponNum) :
                            availableCouponNum > 0 ? String.format("%d张可领取", availableCouponNum) : "无可用");
                }
                priceTextView.setTextColor(couponTxtColor);
                itemView.setClickable(true);
                break;
        }
    }

    /**
     * Given to the line button as its condition listener, and always returns true.
     */
    private static boolean isLineButtonEnabled() {
        return true;
    }

    /**
     * Given to the go-to-order button as its condition listener, and always returns true.
     */
    private static boolean isGotoLookEnabled() {
        return true;
    }

    /**
     * 请求线上订单初始化，获取价格数据、优惠券金额等
     */
    private void requestOrderCouponsInit(boolean isHome, List<String> conNos,
                                         boolean excludePromo, boolean excludeSys) {
        // isHome chooses a white loading background for the first load and a transparent one for
        // reloads after a coupon change.
        setNetLoadingBackgroundColor(ResourcesCompat.getColor(getResources(),
                isHome ? R.color.white : R.color.transparent, null));
        showNetLoading();
        // Passes -1, the chosen coupon numbers (or null) and the released order's items code,
        // along with the two flags. Each call site sets the flags the same way as isHome.
        mPresenter.showSearchResults(-1, conNos, releaseResult.getItemsCode(),
                excludePromo, excludeSys);
    }

    private View.OnClickListener couponClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the position that bindPriceItem stored on the row. Only row 2, the coupon row,
            // opens the dialog.
            int tag = (int) v.getTag();
            if (tag == 2) {
                //选择优惠券
                CouponDialog.showTabsInActivity("1", String.valueOf(orderCouponsInit.getOrderDicAmountTotal()),
                        classIds, selectedCoupon, OrderPresetPayActivity.this,
                        "coupon_dialog", new CouponDialog.OnCouponSelectListener() {

                            @Override
                            public void onCouponSelected(int position, Fragment fragment, CouponsBean couponsBean) {
                                // A null selection reloads prices with no coupon number. Otherwise
                                // the chosen coupon's number is the only one sent.
                                if (couponsBean == null) {
                                    requestOrderCouponsInit(false, null, false, false);
                                } else {
                                    List<String> conNos = new ArrayList<>();
                                    conNos.add(couponsBean.getConNo());
                                    requestOrderCouponsInit(false, conNos, false, false);
                                }
                            }

                            @Override
                            public void onCouponMissing(CouponsBean couponsBean) {

                            }
                        });
            }
        }
    };

    private ClickGuardListener buttonClickListener = new ClickGuardListener() {
        private void dismissDialog(CommonDialog dialog) {
            dialog.dismiss();
        }

        @Override
        public void onClick(View v) {
            // super.onClick runs first because the switch reads lastViewId afterwards. When
            // lastViewId is -1, nothing is done.
            super.onClick(v);
            if (lastViewId == -1) {
                return;
            }
            switch (lastViewId) {
                case R.id.mAppBackIb:
                    onBackPressed();
                    break;
                case R.id.lineButton:
                    // With any negotiated item, the main button submits as payment type "2"
                    // (offline) straight away, with no confirmation.
                    if (hasNegotiatedPriceItem) {
                        setNetLoadingBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.transparent, null));
                        showNetLoading();
                        //有价格面议的机械时，按线下交易提交
                        mPresenter.showSearchFilters(releaseResult.getItemsCode(), "2", null, null);
                        return;
                    }

                    setNetLoadingBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.transparent, null));
                    showNetLoading();

                    // An online submission ("1") sends the selected coupon's number when there is
                    // one.
                    if (selectedCoupon != null) {
                        List<String> conNos = new ArrayList<>();
                        conNos.add(selectedCoupon.getConNo());
                        mPresenter.showSearchFilters(releaseResult.getItemsCode(), "1", null, conNos);
                    } else {
                        mPresenter.showSearchFilters(releaseResult.getItemsCode(), "1", null, null);
                    }
                    break;
                case R.id.offlineButton:
                    // Online payment is refused: the dialog only has a confirm button, which
                    // closes it.
                    if (hasNegotiatedPriceItem) {
                        //有价格面议的机械时，提示无法线上支付
                        new CommonDialog.Builder().setContent("您添加的机械需求有“价格面议”机械， 无法使用线上支付，请选择线下交易或者删除价格面议机械，价格面议机械另行发单。").setCloseVisible(false)
                                .setLeftVisible(false).setRightVisible(true).setRightText("确定").setLeftText("取消")
                                .setTitleVisible(false).setContentVisible(true)
                                .setRightListener(dialog -> dismissDialog(dialog)).createForActivity(OrderPresetPayActivity.this)
                                .showWithTag("online_prompt");
                    } else {
                        // Confirming this dialog calls submitOfflineOrder. The left button's
                        // behaviour is left to CommonDialog.
                        new CommonDialog.Builder().setContent("选择线下交易不能享受订单折扣、不能使用优惠券和匠币支付。").setCloseVisible(false)
                                .setLeftVisible(true).setRightVisible(true).setRightText("确定").setLeftText("取消")
                                .setTitleVisible(false).setContentVisible(true)
                                .setRightListener(dialog -> submitOfflineOrder(dialog)).createForActivity(OrderPresetPayActivity.this)
                                .showWithTag("offline_prompt");
                    }
                    break;
                case R.id.goto_look:
                    goToOrderHome();
                    break;
                default:
                    break;
            }

        }

        // Closes the dialog and then submits the order as payment type "2" while the loading
        // overlay is shown.
        private void submitOfflineOrder(CommonDialog dialog) {
            dismissDialog(dialog);
            setNetLoadingBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.transparent, null));
            showNetLoading();
            mPresenter.showSearchFilters(releaseResult.getItemsCode(), "2", null, null);
        }

    };

    /**
     * 结束页面
     *
     * @param isSuccess 是否成功
     */
    public void finishWithResult(boolean isSuccess) {
        // Only a success sets RESULT_OK with perform_status 1. A failure finishes with no result
        // set.
        if (isSuccess) {
            Intent intent = new Intent();
            intent.putExtra("perform_status", 1);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * 显示订单首页
     */
    protected void goToOrderHome() {
        // The page finishes with a success result before the global route to the order home page
        // is opened.
        finishWithResult(true);
        PageRouter.getInstance().openLinkGlobal(String.format("gjrrouter:///homepage/Home?%s=%s&orderType=%d&status=%d&isRefresh=%d&isLogin=%d",
                "pageType", "order", 1, 0, 1, 1));
    }

    private void setClick() {
        lineButton.setConditionListener(OrderPresetPayActivity::isLineButtonEnabled);
        lineButton.setOnClickListener(buttonClickListener);

        offlineButton.setOnClickListener(buttonClickListener);

        gotoLookButton.setOnClickListener(buttonClickListener);
        gotoLookButton.setConditionListener(OrderPresetPayActivity::isGotoLookEnabled);

        titleLayout.getAppBackView().setOnClickListener(buttonClickListener);
    }

    @Override
    public void onBackPressed() {
        // Once the success panel is visible, going back still reports success to the caller.
        if (paySuccessLayout.getVisibility() == View.VISIBLE) {
            //下单完成
            finishWithResult(true);
        } else {
            finish();
        }
    }

    @Override
    protected void onRetryData() {
        super.onRetryData();
        // A retry repeats the first load exactly, with no coupon numbers and a white background.
        requestOrderCouponsInit(true, null, true, true);
    }

    @Override
    public void onCouponListLoaded(OrderCouponsInitBean couponInit) {
        showNetLoadSuccess();
        // The loaded data is kept for the coupon dialog before the layout is redrawn from it.
        this.orderCouponsInit = couponInit;
        showOrderPrice(orderCouponsInit);
    }

    @Override
    public void onCouponResult(BaseResp<ReleaseResultBean> tBaseResp, String paymentType) {
        showNetLoadSuccess();

        //1 线上交易 2 线下交易
        if (TextUtils.equals(paymentType, "1")) {
            finishWithResult(true);
            ReleaseResultBean releaseResultBean = tBaseResp.data;
            PageRouter.getInstance().openDashboardWithOrder(releaseResultBean.getItemsId(),
                    releaseResultBean.getActualMoney(), 1);
        } else {
            paySuccessLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onCouponSaveFailed(BaseResp tBaseResp, String code) {
        showNetLoadSuccess();
        ToastUtils.showGrayMessage(tBaseResp.msg);
    }

    @Override
    public void onCouponChecked(String errorMsg, boolean isSysCoupon) {
        // A failure flagged as a system coupon replaces the page with an error state whose retry
        // reaches onRetryData. Any other failure only shows a toast.
        if (isSysCoupon) {
            showNetLoadEmpty(errorMsg, R.mipmap.net_error, true);
        } else {
            showNetLoadSuccess();
            ToastUtils.showGrayMessage(errorMsg);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_preset_pay;
    }

    @Override
    protected PublishMachinePresenter createPresenter() {
        return new PublishMachinePresenter();
    }

}
