/*
 * Runs the screen for buying memberships for selected machines, from loading the offer to handling
 * the payment result. The fragment fetches the offer through the presenter, which fills four
 * lists: chosen machines, packages, benefits and pay types. It asks for a fresh price whenever the
 * machines, package, coupon or coin switch change. Confirming creates an order, and payment goes
 * through WeChat or Alipay. The result comes back through the Alipay handler or EventBus events.
 * vipOpenList, selectedVipType, selectedCoupon, payMoney and the moneyLoaded/pendingSubmit pair
 * are the state these paths share, and the adapters must exist before any server data is applied.
 */
package com.jalrelor.people.vip.lanvenor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.bean.DialogBean;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.dialog.CommonDialog2;
import com.jalrelor.common.eventbugmsg.TakeOrderEvent;
import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.common.utils.ExecutorUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.databinding.FragmentOpenLanveNorBinding;
import com.jalrelor.people.eventbusmsg.OpenGpsSuccessEvent;
import com.jalrelor.people.eventbusmsg.OpenLanveNorPayTypeChangeEvent;
import com.jalrelor.people.eventbusmsg.SelecteMachinsOkEvent;
import com.jalrelor.people.homepage.home.activity.HomeActivity;
import com.jalrelor.people.machine.list.VelvaRioActivity;
import com.jalrelor.people.member.bean.GpsPaySuccessEventBean;
import com.jalrelor.people.vip.bean.CouponsBean;
import com.jalrelor.people.vip.bean.PayResult;
import com.jalrelor.people.vip.bean.RequestVipOrderInfoBean;
import com.jalrelor.people.vip.bean.VipOrderPayInfoBean;
import com.jalrelor.people.vip.bean.VipPayMoneyBean;
import com.jalrelor.people.vip.bean.WXPayMessageEvent;
import com.jalrelor.people.vip.lanvenor.bean.LanveNorOpenBean;
import com.jalrelor.people.vip.lanvenor.bean.OpenLanveNorResultBean;
import com.jalrelor.people.vip.lanvenor.bean.PayGpsBean;
import com.jalrelor.people.vip.lanvenor.item.OpenLanveNorMachineItem;
import com.jalrelor.people.vip.lanvenor.item.OpenLanveNorPayTypeItem;
import com.jalrelor.people.vip.lanvenor.item.OpenLanveNorRightsItem;
import com.jalrelor.people.vip.lanvenor.item.OpenLanveNorTypeItem;
import com.jalrelor.people.vip.lanvenor.mvp.LanveNorContract;
import com.jalrelor.people.vip.lanvenor.mvp.LanveNorPresenterImpl;
import com.jalrelor.people.vip.util.CouponDialog;
import com.jalrelor.people.vip.util.WeChatPayUtils;
import com.jalrelor.people.wxapi.WXPayEntryActivity;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;
import com.jakewharton.rxbinding2.view.RxView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of LanveNorContract: the presenter reports back through the show* methods, which
 * update the widgets and the payment state kept in the fields below.
 */
public class OpenLanveNorFragment extends BaseMvpFragment<LanveNorPresenterImpl> implements LanveNorContract.LanveNorView {

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_RENEW = 2;
    /**
     * Bundle key under which getInstance stores the machine id and from which initView reads it
     * back.
     */
    public static final String MACHINE_ID_KEY = "machine_id";

    private static String TAG = OpenLanveNorFragment.class.getSimpleName();
    /**
     * Last offer response; set by setAllListData, cleared by resetData, and read by setPayTypes
     * and the pay-type change event.
     */
    private LanveNorOpenBean openBean;

    /**
     * Brings the Alipay result back from the executor thread that runs PayTask; it holds the
     * fragment weakly so a queued message does not keep a destroyed fragment alive.
     */
    private static class PayHandler extends Handler {
        WeakReference<OpenLanveNorFragment> ref;

        public PayHandler(OpenLanveNorFragment otherFragment) {
            ref = new WeakReference<>(otherFragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Drops the result if the fragment has been collected or no message arrived.
            if (ref.get() == null || msg == null) {
                return;
            }
            // Posted for every Alipay result, whether or not the status shows success.
            OpenGpsSuccessEvent.postOpenGpsSuccessEvent();
            // msg.obj is the result map that PayTask.payV2 returned in showPayInfo.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                LogUtils.logInfo(TAG, "MyHandler==9000");
                ref.get().onPaySuccess();

            } else {
                LogUtils.logInfo(TAG, "MyHandler==");
                // On any other status, coins or coupons are released only if one of them was used
                // for this payment.
                if (ref.get().useCoin || ref.get().useCoupon) {
                    ref.get().releaseCoinAndCoupon();
                }
            }
        }
    }

    /**
     * Created in initView before any data is loaded, so it exists before showPayInfo can post to
     * it.
     */
    private PayHandler handler;

    /**
     * Adapter for the chosen machines, shown in a horizontal strip.
     */
    private JacenMultiAdapter<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean> vipOpenAdapter;

    /**
     * Adapter for the package grid; the click listener in initRecyclerViews drives package
     * selection.
     */
    private JacenMultiAdapter<LanveNorOpenBean.VipTypesMapBean.VipTypeListBean> vipTypeAdapter;

    private JacenMultiAdapter<LanveNorOpenBean.MemberBenefitsMapBean.MemberBenefitsListBean> benefitsAdapter;

    /**
     * Kept as a field so the benefits adapter's item can be built with the benefit count.
     */
    private OpenLanveNorRightsItem benefitItem;

    private JacenMultiAdapter<LanveNorOpenBean.PayTypesBeanX.PayTypesBean> payTypeAdapter;

    private FragmentOpenLanveNorBinding binding;

    /**
     * Offer type read from the "payType" argument. It stays 1 when there are no arguments and is
     * replaced by 3 in loadVipOpenData when a machine id is present.
     */
    private int payType = 1;

    /**
     * Machines to pay for. It is replaced rather than edited: by server data, by the picker event
     * and by resetData, so each replacement must be pushed to vipOpenAdapter with setData. Price
     * and order requests are skipped while it is empty.
     */
    private List<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean> vipOpenList = new ArrayList<>();
    private String machineId;
    /**
     * Set by calculateTotal to the selected package, or to the first package when none is
     * selected.
     */
    private LanveNorOpenBean.VipTypesMapBean.VipTypeListBean defaultVipType;
    private double coinMoney;
    private List<LanveNorOpenBean.VipTypesMapBean.VipTypeListBean> vipTypes = new ArrayList<>();
    private List<LanveNorOpenBean.MemberBenefitsMapBean.MemberBenefitsListBean> memberBenefits = new ArrayList<>();
    private List<LanveNorOpenBean.PayTypesBeanX.PayTypesBean> payTypesList = new ArrayList<>();
    /**
     * Id of the chosen pay type, set by the pay-type change event and reset to 1 by resetData.
     */
    public int selectPayTypesVal = 1;
    private int selectedCount;
    /**
     * Package whose id goes into every order request. buildOrderRequest needs it to be non-null.
     */
    private LanveNorOpenBean.VipTypesMapBean.VipTypeListBean selectedVipType;
    /**
     * Sent to the server as the coupon default-selection status; it is cleared once the user opens
     * the coupon picker and set again when the package changes.
     */
    private boolean couponDefaultSelect = true;
    /**
     * Last price breakdown. Its total feeds the coupon dialog and its usable coin count feeds the
     * next order request.
     */
    private VipPayMoneyBean payMoney;
    /**
     * Supplies the usable and claimable coupon counts that showVipMoney shows when no coupon
     * discount applies.
     */
    private VipOrderPayInfoBean orderPayInfo;
    /**
     * onResume queries the pay status only while this is non-zero and coins were used.
     */
    private long pendingOrderId;//需要支付的订单id
    /**
     * Coupon sent with the next order request. It is cleared when the package changes, when the
     * machine count changes and in showFrozenTip, and it is set by the coupon dialog or by the
     * server's present coupon.
     */
    private CouponsBean selectedCoupon;
    /**
     * True after a price response and false after a price error; a coupon click before loading
     * first requests the price.
     */
    private boolean moneyLoaded = false;
    /**
     * Set by a coupon click that had to wait for the price; showVipMoney consumes it and
     * showVipMoneyError clears it.
     */
    private boolean pendingSubmit = false;

    /**
     * Packs the offer type and machine id into the fragment arguments. For example, getInstance(2,
     * null) later loads offer type 2, while any non-empty machine id loads type 3.
     */
    public static OpenLanveNorFragment getInstance(int payType, String machineId) {
        LogUtils.logInfo(TAG, "getInstance==OpenLanveNorFragment==payType==" + payType);
        OpenLanveNorFragment fragment = new OpenLanveNorFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("payType", payType);
        bundle.putString(MACHINE_ID_KEY, machineId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the price/order request from the current screen state. It reads the coin switch, so
     * binding must be set, and selectedVipType must be non-null.
     */
    private RequestVipOrderInfoBean buildOrderRequest() {
        // One-shot reset: drops the coupon and turns the coin switch off before the request is
        // built from them.
        if (resetCoupon) {
            resetCoupon = false;
            selectedCoupon = null;
            binding.peoplePaySwitch.setChecked(false);
        }
        RequestVipOrderInfoBean requestVipOrderInfoBean = new RequestVipOrderInfoBean();
        requestVipOrderInfoBean.setPriceId(selectedVipType.getId());
        StringBuilder gpsId = new StringBuilder();
        StringBuilder payName = new StringBuilder();
        // Joins ids and names with commas. For example, machines with gps ids 11 and 12 produce
        // "11," and then "11,12" after the trim below.
        for (int i = 0; i < vipOpenList.size(); i++) {
            gpsId.append(vipOpenList.get(i).getGpsId());
            gpsId.append(",");
            payName.append(vipOpenList.get(i).getTypeName());
            payName.append(",");
        }

        // Trims only when something was appended; on an empty list lastIndexOf would return -1 and
        // deleteCharAt would throw.
        if (!vipOpenList.isEmpty()) {
            payName.deleteCharAt(payName.lastIndexOf(","));
            gpsId.deleteCharAt(gpsId.lastIndexOf(","));
        }
        requestVipOrderInfoBean.setGpsIds(gpsId.toString());
        requestVipOrderInfoBean.setPayNames(payName.toString());
        requestVipOrderInfoBean.setCouponDefaultSelectedStatus(couponDefaultSelect);
        
        // Coins are requested only when the switch is on and a price has already been loaded,
        // using that price's usable count; otherwise 0 is sent.
        int coinNum = 0;
        if (binding.peoplePaySwitch.isChecked() && payMoney != null) {
            coinNum = payMoney.getCanUseCoinNum();
        }
        requestVipOrderInfoBean.setCoinNum(coinNum);
        
        // The coupon number field is left unset when no coupon is chosen.
        if (selectedCoupon != null) {
            requestVipOrderInfoBean.setCouponConNos(selectedCoupon.getConNo());
        }
        
        return requestVipOrderInfoBean;
    }

    /**
     * Hands the current selection to the machine picker, wrapped in a BaseResp. The new selection
     * comes back through SelecteMachinsOkEvent.
     */
    private void goSelectMachine() {
        LogUtils.logInfo(TAG, "goSelcetMachine==");
        BaseResp<List<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean>> machineRespData = new BaseResp<>();
        LogUtils.logInfo(TAG, "goSelcetMachine==vipOpenList==" + vipOpenList.size());
        machineRespData.data = vipOpenList;
        LogUtils.logInfo(TAG, "goSelcetMachine==beanBaseResp.data==" + machineRespData);
        VelvaRioActivity.start(requireActivity(), machineRespData);
    }

    /**
     * Each adapter wraps the list held by its field at this moment. Later replacements of those
     * fields reach the adapters only through setData.
     */
    private void initAdapters() {
        LogUtils.logInfo(TAG, "initAdapters==");

        vipOpenAdapter = new JacenMultiAdapter<>(getContext(), vipOpenList, new OpenLanveNorMachineItem(getContext()));
        vipTypeAdapter = new JacenMultiAdapter<>(getContext(), vipTypes, new OpenLanveNorTypeItem());
        benefitItem = new OpenLanveNorRightsItem(getContext());
        // Replaces the default benefit item with one built with the current benefit count.
        if (memberBenefits != null) {
            benefitItem = new OpenLanveNorRightsItem(getContext(),memberBenefits.size());
        }

        benefitsAdapter = new JacenMultiAdapter<>(getContext(), memberBenefits,benefitItem );
        payTypeAdapter = new JacenMultiAdapter<>(getContext(), payTypesList,   new OpenLanveNorPayTypeItem(getContext()));

    }

    /**
     * Wires the click streams. All three machine controls open the picker, and the confirm, coupon
     * and coin rows have their own handlers. It does nothing if the view has not been bound yet.
     */
    private void initListeners() {
        LogUtils.logInfo(TAG, "initListener==" + binding);
        if (binding != null) {
            RxView.clicks(binding.selectedMachineGo).subscribe(this::onSelectMachineGoClick);
            RxView.clicks(binding.selectedMachineLayout).subscribe(this::onSelectMachineClick);
            RxView.clicks(binding.selectedMachineCount).subscribe(this::onSelectMachineCountClick);
            RxView.clicks(binding.payTotalValueConfirm).subscribe(this::onPayTotalConfirmClick);
            RxView.clicks(binding.couponLayout).subscribe(this::onCouponClick);
            RxView.clicks(binding.peoplePayLayout).subscribe(this::onCoinSwitchClick);
        }
    }

    /**
     * Attaches the adapters built in initAdapters, so it must run after them: machines in a
     * horizontal row, packages and benefits in three-column grids, pay types in a vertical list.
     */
    private void initRecyclerViews() {
        if (binding != null) {
            LogUtils.logInfo(TAG, "initRecyleViews==");

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.selectedMachineRecycler.setLayoutManager(linearLayoutManager);
            binding.selectedMachineRecycler.setAdapter(vipOpenAdapter);

            GridLayoutManager packagesLayoutManager = new GridLayoutManager(requireActivity(), 3);
            binding.packagesRecycler.setLayoutManager(packagesLayoutManager);
            binding.packagesRecycler.setAdapter(vipTypeAdapter);
            vipTypeAdapter.setOnClickListener((view, position) -> onVipTypeClick(view, position));

            GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(), 3);
            binding.packagesRightsRecycler.setLayoutManager(gridLayoutManager);
            binding.packagesRightsRecycler.setAdapter(benefitsAdapter);

            LinearLayoutManager payTypesManager = new LinearLayoutManager(requireActivity());
            payTypesManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.payTypeRecycler.setLayoutManager(payTypesManager);
            binding.payTypeRecycler.setAdapter(payTypeAdapter);
        }
    }
    /**
     * Copies section titles and the confirm button text from the offer. An empty or missing name
     * leaves the layout's current text, and a null offer changes nothing.
     */
    private void showBeanNames(LanveNorOpenBean openVipMap) {
        if (binding != null && openVipMap != null) {
            if(openVipMap.getVipOpenMap()!=null){
                if(!TextUtils.isEmpty(openVipMap.getVipOpenMap().getName()))
                    binding.selectedMachineTitle.setText(openVipMap.getVipOpenMap().getName());
            }

            if(openVipMap.getVipTypesMap()!=null){
                if(!TextUtils.isEmpty(openVipMap.getVipTypesMap().getName()))
                    binding.packagesTitle.setText(openVipMap.getVipTypesMap().getName());
            }

            if(openVipMap.getMemberBenefitsMap()!=null){
                if(!TextUtils.isEmpty(openVipMap.getMemberBenefitsMap().getName()))
                    binding.packagesRightsTitle.setText(openVipMap.getMemberBenefitsMap().getName());
            }

            if(!TextUtils.isEmpty(openVipMap.getButtonName()))
                binding.payTotalValueConfirm.setText(openVipMap.getButtonName());
        }
    }

    private void onSelectMachineGoClick(Object clicks) throws Exception {
        LogUtils.logInfo(TAG, "initListener==openLanveNorSelectedMachineGo==clicks==");
        goSelectMachine();
    }

    private void onSelectMachineClick(Object clicks) throws Exception {
        LogUtils.logInfo(TAG, "initListener==openLanveNorSelectedMachineCl==clicks==");
        goSelectMachine();
    }

    private void onSelectMachineCountClick(Object clicks) throws Exception {
        LogUtils.logInfo(TAG, "initListener==openLanveNorSelectedMachineCount==clicks==");
        goSelectMachine();
    }

    /**
     * Submits an order for the current selection. Without machines it only shows a toast;
     * otherwise the presenter is asked to create the order while a loading view is shown.
     */
    private void onPayTotalConfirmClick(Object clicks) throws Exception {
        LogUtils.logInfo(TAG, "initListener==openLanveNorPayTotalValueConfirm==clicks==");
        if(vipOpenList==null||vipOpenList.size()<1){
            ToastUtils.showGrayIfNotEmpty("请选择机械");
            return;
        }
        showLoading();
        mPresenter.createOpenOrder(buildOrderRequest());
    }

    private void onCouponClick(Object clicks) throws Exception {
        if (vipOpenList == null || vipOpenList.isEmpty()) {
            ToastUtils.showGrayIfNotEmpty("请选择机械");
            return;
        }
        // From here on the server no longer picks a default coupon for this screen.
        couponDefaultSelect = false;
        // 金额未加载时先请求订单信息，加载完成后再打开优惠券
        if (!moneyLoaded) {
            // With pendingSubmit set, the next showVipMoney call opens the coupon dialog.
            pendingSubmit = true;
            requestOrderInfo();
            return;
        }
        VipPayMoneyBean data = payMoney;
        if (data != null) {
            showCouponDialog(data);
        }
    }

    /**
     * Flips the switch before requesting, so buildOrderRequest already sees the new state. With no
     * machines the switch still flips but no price is requested.
     */
    private void onCoinSwitchClick(Object clicks) throws Exception {
        binding.peoplePaySwitch.setChecked(!binding.peoplePaySwitch.isChecked());
        requestOrderInfo();
    }

    /**
     * Tapping the package that is already selected does nothing. Otherwise only the tapped package
     * ends up selected, the coupon is dropped and the default coupon choice is restored. Exactly
     * one price request is made, because only one index matches.
     */
    private void onVipTypeClick(View view, int position) {
        if(vipTypeAdapter.getItem(position).isSelect()) return;
        for (int i = 0; i < vipTypeAdapter.getItemCount(); i++) {
            LanveNorOpenBean.VipTypesMapBean.VipTypeListBean bean = vipTypeAdapter.getItem(i);
            bean.setSelect(i == position);
            if (bean.isSelect()) {
                selectedVipType = bean;
                selectedCoupon = null;
                couponDefaultSelect = true;
                requestOrderInfo();
            }
        }
        vipTypeAdapter.notifyDataSetChanged();

    }
    /**
     * Posts the order and payment-success events, then finishes the host activity.
     */
    private void onPaySuccess() {
        ToastUtils.showGrayMessage("支付成功");
        TakeOrderEvent.post();
        GpsPaySuccessEventBean.postEvent();
        requireActivity().finish();
    }

    /**
     * Replaces the pay-type list with the server's list; if the offer has none, the previous list
     * stays.
     */
    private void setPayTypes() {
        if (openBean.getPayTypes() != null) {
            payTypesList = openBean.getPayTypes().getPayTypes();
            LogUtils.logInfo(TAG, "setAllListData====payTypesList==" + payTypesList);
            payTypeAdapter.setData(payTypesList);
        }
    }

    /**
     * Clears the selection before a new offer is applied. The machine adapter keeps its old list
     * until setData is called again.
     */
    private void resetData() {
        selectPayTypesVal = 1;
        vipOpenList = null;
        vipOpenList = new ArrayList<>();
        openBean = null;
    }

    /**
     * Shows the machine count and how many already have remaining days (days > 0). For example,
     * three machines where one has 5 days give a count of 3 and a visible tip with 1; with zero
     * such machines the tip is hidden.
     */
    private void refreshSelectedCount() {
        LogUtils.logInfo("reSetSelectedCount==");
        if (binding != null) {
            selectedCount = vipOpenList == null ? 0 : vipOpenList.size();
            binding.selectedMachineCount.setText(String.format("共%s台", selectedCount));

            int memberNums = 0;
            for (LanveNorOpenBean.VipOpenMapBean.VipOpenListBean bean : vipOpenList) {
                if (bean.getDays() > 0) {
                    memberNums++;
                }
            }

            binding.selectedMachineTip.setVisibility(memberNums == 0 ? View.GONE : View.VISIBLE);
            binding.selectedMachineTip.setText(String.format("%s辆机械已是会员，将自动续费。", memberNums));
        }

        LogUtils.logInfo(TAG, "reSetSelectedCount==selectedmachineCount==" + selectedCount);

    }

    private void showCoinTip() {
        hideCoinTip();
        LogUtils.logInfo(TAG, "selectCoinTip==money==" + coinMoney);
    }

    /**
     * Applies a new offer. The default package is selected before showVipOpenList, because that
     * call requests a price and buildOrderRequest needs selectedVipType. The adapters must already
     * exist. A null offer is ignored.
     */
    private void setAllListData(LanveNorOpenBean openGpsBean) {
        LogUtils.logInfo(TAG, "setAllListData==" + openGpsBean);

        if (openGpsBean == null)
            return;
        openBean = openGpsBean;

        // 显示或隐藏匠币
        if(openBean.getCoinDeduction() != null && openBean.getCoinDeduction().isShow()) {
            binding.peoplePayLayout.setVisibility(View.VISIBLE);
        } else {
            binding.peoplePayLayout.setVisibility(View.INVISIBLE);
        }

        showBeanNames(openBean);

        // Expects getVipTypesMap() to be non-null; a non-null list must also have at least one
        // entry, because the first package becomes the default.
        if (openBean.getVipTypesMap().getVipTypeList() != null) {
            vipTypes = openGpsBean.getVipTypesMap().getVipTypeList();
            selectedVipType = vipTypes.get(0);
            selectedVipType.setSelect(true);
            vipTypeAdapter.setData(vipTypes);
        }
        if (openGpsBean.getMemberBenefitsMap() != null) {
            memberBenefits = openGpsBean.getMemberBenefitsMap().getMemberBenefitsList();
            benefitsAdapter.setData(memberBenefits);
        }
        showVipOpenList(openGpsBean);
        refreshSelectedCount();
        setPayTypes();
        refreshTotalAndTip();

    }

    /**
     * Runs calculateTotal and then showCoinTip.
     */
    private void refreshTotalAndTip() {
        calculateTotal();
        LogUtils.logInfo(TAG, "setCoinTip==");
        showCoinTip();
    }

    private void hideCoinTip() {

    }

    /**
     * The third argument is the offer type: payType when no machine id was passed, otherwise 3.
     */
    private void loadVipOpenData() {
        mPresenter.fetchLanveNorOpenInfo(1, 1, TextUtils.isEmpty(machineId) ? payType : 3, machineId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_gps_vip;
    }

    @Override
    protected LanveNorPresenterImpl createPresenter() {
        return new LanveNorPresenterImpl();
    }

    @Override
    protected boolean regEvent() {
        return true;
    }

    @Override
    protected void initData() {
        LogUtils.logInfo(TAG, "initData==");
    }

    /**
     * Arguments are read before loading so the request uses them. The handler is created before
     * any payment can start. Adapters are built before the recycler views that attach them, and
     * listeners are set once the binding exists.
     */
    @Override
    protected void initView() {
        LogUtils.logInfo(TAG, "initView==");
        Bundle data = getArguments();
        if (data != null) {
            payType = data.getInt("payType");
            machineId = data.getString(MACHINE_ID_KEY);
        }
        handler = new PayHandler(this);
        LogUtils.logInfo(TAG, "initView==payType==" + payType+">machineId=>>"+machineId);
        loadVipOpenData();
        showNetLoading();
        initAdapters();
        initRecyclerViews();

        refreshSelectedCount();
        initListeners();
        refreshTotalAndTip();

        showBeanNames(openBean);
    }

    @Override
    protected void onRetryData() {
        LogUtils.logInfo(TAG, "onRetryData==");
        loadVipOpenData();
    }

    /**
     * Sets binding, which the widget-touching methods rely on.
     */
    @Override
    public void viewDataBinding(View view) {
        super.viewDataBinding(view);
        binding = DataBindingUtil.bind(view);
        LogUtils.logInfo(TAG, "viewDataBinding==" + binding.selectedMachineRecycler);
    }

    /**
     * Chooses the package used for totals. The first package is the fallback and any selected
     * package overrides it; for example, with packages A and B and B selected, B is used. A
     * missing package or a zero price is only logged.
     */
    private void calculateTotal() {
        if (vipOpenList != null) {
            selectedCount = vipOpenList.size();
            LogUtils.logInfo(TAG, "calculationTotal==请选择要开通的机械==" + selectedCount);
        }
        if (vipTypes != null) {
            for (LanveNorOpenBean.VipTypesMapBean.VipTypeListBean bean : vipTypes) {
                if (defaultVipType == null) {
                    defaultVipType = bean;
                }
                if (bean.isSelect()) {
                    defaultVipType = bean;
                }
            }

            if (defaultVipType == null || defaultVipType.getRealPrice() == 0) {
                LogUtils.logInfo(TAG, "==套餐价格异常，请稍退出后重试");
            }
        }
    }

    /**
     * Opens the coupon picker with the total formatted as "#.##". For example, 120.5 becomes
     * "120.5" and 99.0 becomes "99". The machine count and current coupon are passed too. Picking
     * a coupon stores it and requests a new price.
     */
    private void showCouponDialog(VipPayMoneyBean data) {
        String tastePrice = new DecimalFormat("#.##").format(data.getTotalMoney());
        CouponDialog.showTabsInFragment("1", tastePrice, String.valueOf(vipOpenList.size()),
                selectedCoupon, OpenLanveNorFragment.this,
                "coupon_dialog", new CouponDialog.OnCouponSelectListener() {
                    @Override
                    public void onCouponSelected(int canUseCount, Fragment fragment, CouponsBean chooseCoupon) {
                        selectedCoupon = chooseCoupon;
                        requestOrderInfo();
                    }

                    @Override
                    public void onCouponMissing(CouponsBean couponsBean) {
                    }
                });
    }

    /**
     * Shows a one-button message dialog if the activity is still running; both button callbacks
     * just dismiss it.
     */
    private void showDialog(String content) {
        if (requireActivity() != null && !requireActivity().isFinishing()) {
            DialogBean dialog = new DialogBean();
            dialog.title = content;
            dialog.titleGravity = Gravity.CENTER_HORIZONTAL;
            dialog.desGravity = Gravity.CENTER_HORIZONTAL;
            dialog.buttons = new ArrayList<>();
            DialogBean.DialogButton dialogButton2 = new DialogBean.DialogButton("确定", "", 0, "", 1);
            dialog.buttons.add(dialogButton2);
            CommonDialog2 dialog1 = new CommonDialog2(requireActivity());
            dialog1.setDialogBean(dialog).setListener(new CommonDialog2.DialogClickListener() {
                @Override
                public void onPositiveClick(DialogBean.DialogButton dialogButton) {
                    dialog1.dismiss();
                }

                @Override
                public void onNegtiveClick(DialogBean.DialogButton dialogButton) {
                    dialog1.dismiss();
                }
            }).show();
        }
    }

    /**
     * 动态监听WXPayEntryActivity中回传数据
     *
     * @param wXPayMessageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXPayMessageEvent wXPayMessageEvent) {
        // OpenGpsSuccessEvent is posted for every result type. PAY finishes as a success, ERROR
        // and CANCLE release coins or coupons only if they were used, and any other type does
        // nothing more.
        LogUtils.logInfo("wsc", "WXPayMessageEvent==" + wXPayMessageEvent.getType().name());
        OpenGpsSuccessEvent.postOpenGpsSuccessEvent();
        if (wXPayMessageEvent.getType().equals(WXPayEntryActivity.PayResultType.PAY)) {
            //支付成功
            LogUtils.logInfo(TAG, "WXPayMessageEvent==11");
            onPaySuccess();
        } else if (wXPayMessageEvent.getType().equals(WXPayEntryActivity.PayResultType.ERROR)) {
            //支付失败
            LogUtils.logInfo(TAG, "WXPayMessageEvent==22");
            if (useCoin || useCoupon) {
                releaseCoinAndCoupon();
            }
        } else if (wXPayMessageEvent.getType().equals(WXPayEntryActivity.PayResultType.CANCLE)) {
            //支付取消
            LogUtils.logInfo(TAG, "WXPayMessageEvent==33");
            if (useCoin || useCoupon) {
                releaseCoinAndCoupon();
            }
        }
    }

    /**
     * Re-requests the price on every resume once a package is known, so the screen refreshes after
     * the user returns from the picker or a payment app.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (selectedVipType != null) {
            requestOrderInfo();
        }
        if (useCoin && coinAmount != 0 && pendingOrderId != 0) {
            queryPayStatus();
        }
    }

    /**
     * Does nothing without machines. Otherwise it cancels the presenter's outstanding requests
     * before asking for the price of the current state.
     */
    private void requestOrderInfo() {
        if (vipOpenList == null || vipOpenList.isEmpty()) {
            return;
        }
        mPresenter.cancelRequests();
        RequestVipOrderInfoBean requestVipOrderInfoBean = buildOrderRequest();
        mPresenter.fetchVipOrderPayInfo(requestVipOrderInfoBean);
    }

    /**
     * Resets the selection before applying the new offer, so the server's machine list replaces
     * any earlier one.
     */
    @Override
    public void showLanveNorOpenInfo(LanveNorOpenBean openGpsBean) {
        dismissLoading();
        showNetLoadSuccess();
        resetData();
        LogUtils.logInfo(TAG, "showGPSMemberDetail==" + openGpsBean);
        setAllListData(openGpsBean);
    }

    @Override
    public void showOpenError(String msg) {
        dismissLoading();
        showNetErrorMsg(msg);
        LogUtils.logInfo(TAG, "showGPSMemberDetailFailed==");
    }

    /**
     * Returns the stack to HomeActivity and opens the dashboard with the order id and amount as
     * strings and mode 3.
     */
    @Override
    public void showOpenResult(OpenLanveNorResultBean resultBean) {
        dismissLoading();
        showNetLoadSuccess();
        ActivityStackManager.getInstance().popUntilClass(HomeActivity.class);
        PageRouter.getInstance().openDashboardWithOrder("" + resultBean.getOrderId(),"" + resultBean.getMoney(), 3);
    }

    /**
     * If coins or a coupon were involved, shows the frozen notice and reloads the offer; otherwise
     * it shows a generic failure.
     */
    @Override
    public void showOrderConflict(BaseResp<OpenLanveNorResultBean> resultBean) {
        dismissLoading();
        if (useCoin || useCoupon) {
            showFrozenTip(coinAmount);
            loadVipOpenData();
        } else {
            showNetErrorMsg("支付失败");
        }
    }

    /**
     * Renders a price breakdown. A coupon discount greater than 0 shows the deduction; otherwise
     * the usable or claimable coupon counts from orderPayInfo are shown, so orderPayInfo must
     * already be set.
     */
    @Override
    public void showVipMoney(VipPayMoneyBean data) {
        payMoney = data;
        DecimalFormat df = new DecimalFormat("0.00");
        moneyLoaded = true;
        payMoney = data;
        if (data != null && data.getCouponDisMoney() > 0) {
            binding.couponDeductionTv.setText(Html.fromHtml(getResources().getString(R.string.vip_deduction_money, df.format(data.getCouponDisMoney()))));
        } else {
            int couponNum = orderPayInfo.getCouponNum();// 可用优惠券
            int availableCouponNum = orderPayInfo.getAvailableCouponNum();// 可领取优惠券
            if (couponNum > 0) {
                binding.couponDeductionTv.setText(String.format("%d张可用", couponNum));
            } else if (availableCouponNum > 0) {
                binding.couponDeductionTv.setText(String.format("%d张可领取", availableCouponNum));
            } else {
                binding.couponDeductionTv.setText("无可用");
            }
        }
        // 匠币
        String coinDecMoney = df.format(new BigDecimal(data != null ? data.getCanUseCoinNum() : 0).divide(new BigDecimal(selectedVipType.getExchangeRate()), MathContext.DECIMAL128).floatValue());
        // A missing breakdown or a coinUseableChange of 1 forces the switch off, so the following
        // request sends no coins.
        if (data == null || data.getCoinUseableChange() == 1) {
            binding.peoplePaySwitch.setChecked(false);
        }
        if (binding.peoplePaySwitch.isChecked()) {
            binding.peoplePayTv.setText("匠币");
            binding.coinDeductionTv.setText(String.format("-¥%s", coinDecMoney));
        } else {
            binding.peoplePayTv.setText(Html.fromHtml(getString(R.string.vip_people_money, data != null ? data.getCanUseCoinNum() : "0", coinDecMoney)));
            binding.coinDeductionTv.setText("");
        }

        if (data != null && data.getCanUseCoinNum() > 0) {
            binding.peoplePayLayout.setVisibility(View.VISIBLE);
        } else {
            binding.peoplePayLayout.setVisibility(View.INVISIBLE);
        }
        // The amount due is formatted with two decimals; a missing breakdown shows "0.00".
        binding.payTotalValue.setText(df.format(data == null ? 0 : data.getNeedMoney()));
        // Consumed once: the flag is cleared before the coupon dialog opens, so a later price
        // refresh does not open it again.
        if (pendingSubmit) {
            pendingSubmit = false;
            if (data != null) {
                showCouponDialog(data);
            }
        }
    }

    /**
     * moneyLoaded is reset so the next coupon click requests the price again, and pendingSubmit is
     * cleared so a later successful refresh does not open the dialog unasked.
     */
    @Override
    public void showVipMoneyError(String msg) {
        moneyLoaded = false;
        pendingSubmit = false;
        ToastUtils.showGrayIfNotEmpty(msg);
        binding.payTotalValue.setText("--");
    }

    /**
     * A coupon the server attaches replaces the current choice, so later requests send its number;
     * the money part is then rendered.
     */
    @Override
    public void showVipOrderPayInfo(VipOrderPayInfoBean data) {
        orderPayInfo = data;
        if (data.getPresentCoupon() != null) {
            selectedCoupon = data.getPresentCoupon();
        }
        showVipMoney(data.getOrderMoneyDto());
    }

    @Override
    public void showVipOrderError(String msg) {
        showVipMoneyError(msg);
    }

    /**
     * WeChat parameters take priority over an Alipay order string. payV2 blocks, so it runs on the
     * executor and its result returns through the handler. With neither present, only the loading
     * state is cleared.
     */
    @Override
    public void showPayInfo(BaseResp<PayGpsBean> payBeanBaseResp) {
        LogUtils.logInfo(TAG, "showPayInfoSuccess==" + payBeanBaseResp);
        dismissLoading();
        showNetLoadSuccess();
        if (payBeanBaseResp != null && payBeanBaseResp.data != null && payBeanBaseResp.data.getWxparam() != null) {
            WeChatPayUtils.payWithWeChat(payBeanBaseResp.data.getWxparam());
        } else if (payBeanBaseResp != null && payBeanBaseResp.data != null && !TextUtils.isEmpty(payBeanBaseResp.data.getOrderInfo())) {
            ExecutorUtils.execute(new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(requireActivity());
                    Map<String, String> result = alipay.payV2(payBeanBaseResp.data.getOrderInfo(),true);
                    LogUtils.logInfo("showPayInfoSuccess==result==",result.toString());
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            });
        }
    }

    @Override
    public void showErrorMessage(String message) {
        LogUtils.logInfo(TAG, "openLanveNorFailed==" + message);
        dismissLoading();
        showNetErrorMsg(message);
        ToastUtils.showGrayIfNotEmpty(message);
    }

    /**
     * Shows the error state, then either the frozen notice (when coins or a coupon were used) or
     * the message as a toast.
     */
    @Override
    public void showMessage(String message) {
        LogUtils.logInfo(TAG, "showPayInfoFailed==msg==" + message);
        dismissLoading();
        showNetErrorMsg(message);
        showPayResult(message);

    }

    /**
     * Handled like a completed payment: the success toast is shown and the activity finishes.
     */
    @Override
    public void showPayResultFailure(BaseResp<String> stringBaseResp) {
        LogUtils.logInfo(TAG, "onResume==msg==" + stringBaseResp);
        dismissLoading();
        onPaySuccess();
    }

    /**
     * A non-empty message is shown as a toast. An empty message instead releases coins and
     * coupons, if any were used. The dialog flag is only logged.
     */
    @Override
    public void showPayResult(String msg, boolean showDialog) {
        LogUtils.logInfo(TAG, "showPayResultFaild==msg==" + msg + "==dialog==" + showDialog);
        dismissLoading();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showGrayIfNotEmpty(msg);
        } else {
            if (useCoin || useCoupon) {
                releaseCoinAndCoupon();
            }
        }
    }

    /**
     * Asks the presenter for the status of pendingOrderId.
     */
    private void queryPayStatus() {
        mPresenter.fetchPayResult(pendingOrderId);
    }

    private void showPayResult(String msg) {
        LogUtils.logInfo(TAG, "showPayResult==" + msg);
        if (useCoin || useCoupon) {
            showFrozenTip(coinAmount);
        } else {
            LogUtils.logInfo(TAG, "showPayResult22==");
            ToastUtils.showGrayIfNotEmpty(msg);
        }
    }

    private void releaseCoinAndCoupon() {
        if (useCoin || useCoupon) {
            showFrozenTip(coinAmount);
        }
    }

    /**
     * Coin and coupon flags checked by every release path and cleared by showFrozenTip. coinAmount
     * is the number shown in the frozen notice, and resetCoupon is consumed once by
     * buildOrderRequest.
     */
    boolean useCoin = false;
    int coinAmount = 0;
    boolean useCoupon = false;
    boolean resetCoupon = false;
    /**
     * Chooses the notice by what was used: coins only, coins and coupon, or coupon only. For
     * example, useCoin with 300 coins gives the coin-only text with 300. Flags, the switch and the
     * coupon are cleared before the activity check, so they are reset even when no dialog is
     * shown.
     */
    private void showFrozenTip(int coinAmount) {
        String content = String.format("%d匠币暂冻结10分钟", coinAmount);
        if (useCoin && useCoupon) {
            content = String.format("%d匠币和优惠券暂冻结10分钟", coinAmount);
        } else if (!useCoin && useCoupon) {
            content = "优惠券暂冻结10分钟";
        }
        LogUtils.logInfo("wsc", "content = " + content);
        useCoin = false;
        useCoupon = false;
        // 撤销使用匠币
        binding.peoplePaySwitch.setChecked(false);
        // 撤销使用优惠券
        selectedCoupon = null;

        if (requireActivity() == null || requireActivity().isFinishing()) {
            return;
        }
        showDialog(content);
    }

    /**
     * An empty list shows the "go select" button instead of the list; a null list falls to the
     * else branch and shows the list.
     */
    private void updateMachineListVisibility() {
        if (vipOpenList != null && vipOpenList.size() == 0) {
            binding.selectedMachineLayout.setVisibility(View.GONE);
            binding.selectedMachineGo.setVisibility(View.VISIBLE);
            LogUtils.logInfo(TAG, "showGpsVipSelectedMachineCl1==GONE");
        } else {
            binding.selectedMachineLayout.setVisibility(View.VISIBLE);
            binding.selectedMachineGo.setVisibility(View.GONE);
            LogUtils.logInfo(TAG, "showGpsVipSelectedMachineCl2==VISIBLE");
        }
    }

    /**
     * Uses the server's machine list as the selection and requests its price. Without a list,
     * vipOpenList keeps its current value and the "go select" button is shown.
     */
    private void showVipOpenList(LanveNorOpenBean list) {
        LanveNorOpenBean.VipOpenMapBean vipOpenMapBean = list.getVipOpenMap();
        LogUtils.logInfo(TAG, "showLanveNorSelectedMachineCl==" + vipOpenMapBean);
        if (vipOpenMapBean != null && vipOpenMapBean.getVipOpenList() != null) {
            binding.selectedMachineGo.setText(vipOpenMapBean.getDesc());
            binding.selectedMachineTitle.setText(vipOpenMapBean.getName());
            vipOpenList = vipOpenMapBean.getVipOpenList();
            updateMachineListVisibility();
            LogUtils.logInfo(TAG, "setAllListData====vipOpenList==" + vipOpenList);
            vipOpenAdapter.setData(vipOpenList);
            refreshSelectedCount();
            requestOrderInfo();
        } else {
            LogUtils.logInfo(TAG, "showGpsVipSelectedMachineCl3==GONE");
            binding.selectedMachineLayout.setVisibility(View.GONE);
            binding.selectedMachineGo.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Applies the picker's result. A change in machine count drops the chosen coupon; for example,
     * going from 2 machines to 3 clears it. An empty or missing selection keeps the previous list,
     * but the price request and the visibility refresh still run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelecteMachinsOkEvent event) {
        LogUtils.logInfo("onEvent==SelecteMachinsOkEvent==" + event);
        int sourceSize = event != null && event.machineSelecteList != null ? event.machineSelecteList.size() : 0;
        int targetSize = vipOpenList != null ? vipOpenList.size() : 0;
        if (sourceSize != targetSize) {
            selectedCoupon = null;
        }
        if (event != null && event.machineSelecteList != null && event.machineSelecteList.size() > 0) {
            ToastUtils.showGrayIfNotEmpty("选中机械数量" + event.machineSelecteList.size());
            // Copies into a new list, so the picker's list is not shared with the adapter.
            vipOpenList = new ArrayList<>();
            vipOpenList.addAll(event.machineSelecteList);
            vipOpenAdapter.setData(vipOpenList);
            if (vipOpenList.size() > 0) {
                LogUtils.logInfo(TAG, "setAllListData====vipOpenList==" + vipOpenList.size());
                refreshSelectedCount();
            }
        }

        requestOrderInfo();

        updateMachineListVisibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logInfo(TAG, "onDestroy==");
    }

    /**
     * Marks the pay type whose id matches the event as selected (1) and all others as 0, records
     * its id, then pushes the list to the adapter again. An id that matches nothing deselects all
     * entries and leaves selectPayTypesVal unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenLanveNorPayTypeChangeEvent event) {
        LogUtils.logInfo("onEvent==OpenLanveNorPayTypeChangeEvent==" + event);
        if (event == null || event.payTypesBean == null
                || openBean == null || openBean.getPayTypes() == null)
            return;
        List<LanveNorOpenBean.PayTypesBeanX.PayTypesBean> list = openBean.getPayTypes().getPayTypes();
        int payTypesSize = list == null ? 0 : list.size();
        LogUtils.logInfo("onEvent==OpenGpsVipPayTypeChangeEvent2==");
        for (int i = 0; i < payTypesSize; i++) {
            if (event.payTypesBean.getId() == list.get(i).getId()) {
                LogUtils.logInfo("onEvent==OpenGpsVipPayTypeChangeEvent3==" + i + "==getId==" + openBean.getPayTypes().getPayTypes().get(i));
                openBean.getPayTypes().getPayTypes().get(i).setSelected(1);
                selectPayTypesVal = openBean.getPayTypes().getPayTypes().get(i).getId();
            } else {
                LogUtils.logInfo("onEvent==OpenGpsVipPayTypeChangeEvent4==" + i);
                openBean.getPayTypes().getPayTypes().get(i).setSelected(0);
            }
            LogUtils.logInfo("onEvent==OpenGpsVipPayTypeChangeEvent5==" + i + "==PayTypesBean==" + openBean.getPayTypes().getPayTypes().get(i));
        }
        setPayTypes();
    }
}
