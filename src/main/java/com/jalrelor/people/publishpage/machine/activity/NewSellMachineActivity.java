/*
 * Runs a form for publishing a machine-for-sale post, or for editing an existing one when a
 * non-empty lookForId arrives through ARouter injection. initView injects that id and then either
 * asks the presenter to load the post, which onFriendDetailLoaded writes back into the form, or
 * prefills the cached project address and the login phone. The address and the machine are chosen
 * on other pages opened for result, and onActivityResult turns their extras into projectLocation,
 * machineTypes and the visible labels. submitRelease checks the visible fields in a fixed order
 * and sends a single map to the presenter; the presenter callbacks switch the loading and empty
 * states, show toasts and finish the page after a successful save. Voice input appends recognised
 * speech to the content field after a record-permission flow whose granted state is stored in
 * preferences.
 */
package com.jalrelor.people.publishpage.machine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.privedex.friendsmodule.bean.AllWorkerTypeBean;
import com.privedex.friendsmodule.bean.FriendsLookDetailsBean;
import com.privedex.friendsmodule.bean.PublishContentBean;
import com.privedex.friendsmodule.bean.PublishLocationBean;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.bean.MainGpsLocationBean;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.common.utils.KeyboardUtils;
import com.jalrelor.common.utils.PrefsUtils;
import com.jalrelor.common.utils.SoftKeyboardHelper;
import com.jalrelor.common.utils.SpUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.audio.AudioInputDialog;
import com.jalrelor.people.loginmodule.utils.PhoneUtils;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.publishpage.machine.bean.IssueNewOrderBean;
import com.jalrelor.people.publishpage.machine.bean.MachineAuthenticationBean;
import com.jalrelor.people.publishpage.machine.bean.MachineReleaseBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectOrderInformationBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;
import com.jalrelor.people.publishpage.machine.presenter.impl.MachinePublishPresenterImpl;
import com.jalrelor.toolslib.dialog.SimpleDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.login.LoginRequiredClickListener;

import app.listeners.ClickGuardListener;

import app.util.BundleUtils;
import app.util.Logger;
import app.util.MapBuilder;

import friends.cache.BannerTypeCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmField;

import net.evrirex.custom.AppTitleLayout;

import com.evrirex.arouter.NavigationHelper;

import app.publish.view.OrderDetailView;

/**
 * 机械出售发布页
 */
@Route(path = "/publish/NewSellMachineActivity")
public class NewSellMachineActivity extends BaseStateBarActivity<MachinePublishPresenterImpl> implements
        OrderDetailView {
    private static final String TAG = NewSellMachineActivity.class.getName();
    /**
     * Request codes that onActivityResult uses to tell an address-picker result from a
     * machine-picker result; the two values only need to differ from each other.
     */
    private static final int REQUEST_CODE_ADDRESS = 1010;
    private static final int REQUEST_CODE_MACHINE = 1011;

    @BindView(com.jalrelor.common.base.R.id.mAppTitleLayout)
    AppTitleLayout mAppTitleLayout;
    @BindView(R.id.ta_image_address)
    AppCompatImageView taImageAddress;
    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;
    @BindView(R.id.bt_voice)
    LinearLayout btVoice;
    @BindView(R.id.ic_address_next)
    AppCompatTextView icAddressNext;
    @BindView(R.id.ed_content)
    AppCompatEditText edContent;
    @BindView(R.id.tag_cost_price)
    AppCompatTextView tagCostPrice;
    @BindView(R.id.tv_cost_price)
    AppCompatEditText tvCostPrice;
    @BindView(R.id.tv_cost_price_type)
    AppCompatTextView tvCostPriceType;
    @BindView(R.id.tv_mechanics_title)
    AppCompatTextView tvMechanicsTitle;
    @BindView(R.id.tv_mechanics_type)
    AppCompatTextView tvMechanicsType;
    @BindView(R.id.tv_mechanics_des)
    AppCompatTextView tvMechanicsDes;
    @BindView(R.id.tv_mechanics_price)
    AppCompatTextView tvMechanicsPrice;
    @BindView(R.id.ic_next_vertical)
    AppCompatImageView icNextVertical;
    @BindView(R.id.ta_image_add)
    AppCompatImageView taImageAdd;
    @BindView(R.id.tv_add_m)
    AppCompatTextView tvAddM;
    @BindView(R.id.ta_image_delete)
    AppCompatImageView taImageDelete;
    @BindView(R.id.layout_m)
    ConstraintLayout layoutM;
    @BindView(R.id.tv_phone)
    AppCompatEditText tvPhone;
    @BindView(R.id.tv_release)
    TextView tvRelease;

    /**
     * Created in setClick, so it exists before any voice tap can reach requestRecordPermission.
     */
    private RxPermissions rxPermissions;

    /**
     * Written by the generated injector from the "look_for_id" extra; a non-empty value switches
     * the page into edit mode and is submitted as "id", while null is submitted in create mode.
     */
    @Autowired(name = "look_for_id")
    @JvmField
    String lookForId;

    /**
     * Stays null until setLocation receives a non-empty address; submitted as "projectPosition".
     */
    private PublishLocationBean projectLocation;
    /**
     * Rebuilt from the global GPS bean each time the form is submitted.
     */
    private PublishLocationBean gpsLocation;
    /**
     * Machines sent as "machineTypes"; the edit fill and the picker result both clear it before
     * adding, so those paths leave at most one entry.
     */
    private ArrayList<MachineReleaseBean> machineTypes = new ArrayList<>();
    /**
     * No code in this class adds entries to workTypes or wishCities, so both are submitted exactly
     * as they are held here.
     */
    private ArrayList<AllWorkerTypeBean> workTypes = new ArrayList<>();
    private ArrayList<PublishLocationBean> wishCities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_sell_machine;
    }


    @Override
    protected MachinePublishPresenterImpl createPresenter() {
        return new MachinePublishPresenterImpl();
    }

    @Override
    protected void initView() {
        View stateBarLine = getStateBarLine();
        if (stateBarLine != null) {
            stateBarLine.setBackgroundColor(getResources().getColor(R.color.color_3399ff));
        }

        // Injection has to run before isEditMode below, because lookForId stays null until the
        // injector copies it from the Intent.
        ARouter.getInstance().inject(this);
        tagCostPrice.setText("出售价格");
        icNextVertical.setVisibility(View.GONE);
        tvCostPriceType.setText("元");
        tvMechanicsPrice.setVisibility(View.GONE);
        // Called after the field labels are set; it also creates rxPermissions, which the voice
        // button needs.
        setClick();

        //监听键盘的展开与收起
        SoftKeyboardHelper
                .attach(this)
                .setOnSoftKeyboardStatusListener(this::onKeyboardVisibilityChanged);

        // Edit mode skips the cached address and phone so they cannot overwrite the post that
        // onFriendDetailLoaded fills in.
        if (isEditMode()){
            mPresenter.showSubmitLoading(lookForId);
        } else {
            loadSavedAddress();
            fillSavedPhone();
        }
    }

    /**
     * 读取本地缓存的地址
     */
    private void loadSavedAddress() {
        // Reads the JSON string that onActivityResult writes under the same key after an address
        // is picked, so a new post reuses the last chosen address.
        String findAddressMap = SpUtils.getObject("find_address_map", String.class);
        if (!TextUtils.isEmpty(findAddressMap)) {
            // The JSON is parsed into a raw Map, so any key that is absent comes back as null
            // rather than throwing.
            Map<String, String> findAddress = JSON.parseObject(findAddressMap, Map.class);
            tvAddress.setText(findAddress.get("find_address"));
            tvAddress.setTag(R.id.ID_latitude, findAddress.get("find_address_lat"));
            tvAddress.setTag(R.id.ID_longitude, findAddress.get("find_address_lon"));
            // setLocation ignores the call when "find_address" is empty, leaving projectLocation
            // null.
            setLocation(
                    findAddress.get("find_address_lat"),
                    findAddress.get("find_address_lon"),
                    findAddress.get("find_address"),
                    findAddress.get("find_address_provinceStr"),
                    findAddress.get("find_address_cityStr"),
                    findAddress.get("find_address_areaStr"),
                    findAddress.get("find_address_provinceCode"),
                    findAddress.get("find_address_cityCode"),
                    findAddress.get("find_address_areaCode")
            );
        }
    }

    /**
     * 回填登录时缓存的手机号
     */
    private void fillSavedPhone() {
        String loginMobile = LoginUtils.getMobile2();
        if (!TextUtils.isEmpty(loginMobile)) {
            tvPhone.setText(loginMobile);
            // Places the cursor after the last digit so that typing continues at the end.
            tvPhone.setSelection(loginMobile.length());
        }
    }

    /**
     * 获取出售价格，为空时默认"面议"
     */
    private String getCostPrice() {
        // Example: "  5000 " becomes "5000", while an empty or blank field is submitted as "面议".
        String price = tvCostPrice.getText().toString().trim();
        return TextUtils.isEmpty(price) ? "面议" : price;
    }

    /**
     * 根据机械详情 bean 构造发布用的机械 bean
     */
    private MachineReleaseBean convertMachineType(FriendsLookDetailsBean.MachineTypesBean bean) {
        MachineReleaseBean machineBean = new MachineReleaseBean();
        machineBean.setId(bean.getId());
        // Integer.parseInt throws NumberFormatException when machineId is null or not an integer
        // string.
        machineBean.setMachineId(Integer.parseInt(bean.getMachineId()));
        machineBean.setName(bean.getName());
        machineBean.setCustomName(bean.getCustomName());
        machineBean.setTypeName(bean.getTypeName());
        machineBean.setModelTypeName(bean.getModelTypeName());
        machineBean.setTypeAndModel(bean.getTypeAndModel());
        machineBean.setBrandName(bean.getBrandName());
        machineBean.setModelName(bean.getModelName());
        machineBean.setBrandAndModel(bean.getBrandAndModel());
        machineBean.setManHourCost(bean.getManHourCost());
        machineBean.setPriceUnit(bean.getPriceUnit());
        machineBean.setDeliveryTime(bean.getDeliveryTime());
        return machineBean;
    }

    /**
     * 从全局变量缓存 GPS 地址
     */
    private PublishLocationBean buildGpsLocation() {
        // The bean is read from a static on the application class and may be null when no GPS fix
        // has been stored.
        MainGpsLocationBean gpsBean = BaseApplication.sMainGpsBean;
        if (gpsBean != null) {
            gpsLocation = new PublishLocationBean();
            gpsLocation.setLat(String.valueOf(gpsBean.getLatitude()));
            gpsLocation.setLon(String.valueOf(gpsBean.getLongitude()));
            gpsLocation.setAddress(gpsBean.getAddress());
            gpsLocation.setProvinceName(gpsBean.getProvinceName());
            gpsLocation.setCityName(gpsBean.getCityName());
            gpsLocation.setAreaName(gpsBean.getDistrictName());
            gpsLocation.setProvinceId(String.valueOf(gpsBean.getProvinceCode()));
            gpsLocation.setCityId(String.valueOf(gpsBean.getCityCode()));
            gpsLocation.setAreaId(String.valueOf(gpsBean.getDistrictCode()));
        }
        // When the global bean is null, this returns whatever an earlier call stored in
        // gpsLocation, or null if no call has built one.
        return gpsLocation;
    }

    /**
     * 校验文本非空，为空时提示并返回 true
     */
    private boolean checkNotEmpty(String value, String toastMsg) {
        if (TextUtils.isEmpty(value)) {
            ToastUtils.showGrayMessage(toastMsg);
            return true;
        }
        return false;
    }

    /**
     * 录音权限申请结果回调
     */
    private void onAudioPermissionResult(Boolean aBoolean) throws Exception {
        // Storing true lets later voice taps skip the explanation dialog and go straight to the
        // permission request.
        if (aBoolean) {
            //保存录音权限状态
            PrefsUtils.putPrefsValue(this, "app_record_audio_state", true);
            startVoiceInput();
        } else {
            ToastUtils.showGrayIfNotEmpty("小匠需要您授权录音权限才可以语音输入哦");
        }
    }

    /**
     * 录音授权弹窗结果回调；type 为 1 时申请录音权限
     */
    private void onRecordPermissionDialogResult(int which, int type) {
        // Any other type shows the toast; the preference stays unset, so the explanation dialog
        // appears again on the next tap.
        if (type == 1) {
            requestRecordPermission();
        } else {
            ToastUtils.showGrayIfNotEmpty("小匠需要您授权录音权限才可以语音输入哦");
        }
    }

    /**
     * 语音按钮点击；未保存过录音权限状态时先弹窗说明，否则直接申请录音权限
     */
    private void onVoiceClick(View v) {
        // Rapid repeat taps are dropped, so only one dialog or permission request opens at a time.
        if (!ClickUtils.isFastClick()) {
            KeyboardUtils.hideSoftKeyboard(NewSellMachineActivity.this);
            // The preference defaults to false, so the first tap, and every tap before permission
            // is granted, shows the dialog.
            Boolean recordAudioState = (Boolean) PrefsUtils.getPrefsValue(ActivityStackManager.getInstance().getTopActivity(), "app_record_audio_state", false);
            if (!recordAudioState) {
                SimpleDialog.create(ActivityStackManager.getInstance().getTopActivity(), "录音权限申请", "要您授权录音权限才可以语音输入哦，请允许使用该权限", "允许", "取消", false,
                        this::onRecordPermissionDialogResult).show();
                return;
            }
            requestRecordPermission();
        }
    }

    /**
     * 清空已选机械并显示机械信息区域
     */
    private void resetMachineSelection() {
        // Clearing first means a newly chosen machine replaces the previous one instead of being
        // appended to it.
        machineTypes.clear();
        layoutM.setVisibility(View.VISIBLE);
        tvAddM.setText("重新选择机械");
    }

    /**
     * 缓存项目地址位置信息
     */
    private void setLocation(String lat, String lon, String address, String provinceName, String cityName, String areaName, String provinceId, String cityId, String areaId) {
        // An empty address keeps whatever projectLocation already holds, including null.
        if (!TextUtils.isEmpty(address)) {
            projectLocation = new PublishLocationBean();
            projectLocation.setLat(lat);
            projectLocation.setLon(lon);
            projectLocation.setAddress(address);
            projectLocation.setProvinceName(provinceName);
            projectLocation.setCityName(cityName);
            projectLocation.setAreaName(areaName);
            projectLocation.setProvinceId(provinceId);
            projectLocation.setCityId(cityId);
            projectLocation.setAreaId(areaId);
        }
    }

    /**
     * 提交发布
     */
    private void submitRelease() {
        // Checks run in order: content, machine type label, address label, phone present, phone
        // format; the first one that fails shows its toast and stops the submit.
        String content = edContent.getText().toString().trim();
        if (checkNotEmpty(content, "请输入您的需求")) {
            return;
        }
        if (checkNotEmpty(tvMechanicsType.getText().toString().trim(), "请选择机械类型")) {
            return;
        }
        if (checkNotEmpty(tvAddress.getText().toString().trim(), "请选择地址")) {
            return;
        }
        String mobile = tvPhone.getText().toString().trim();
        if (checkNotEmpty(mobile, "请输入手机号")) {
            return;
        }
        if (!PhoneUtils.INSTANCE.isValidPhoneNumber(mobile)) {
            ToastUtils.showGrayIfNotEmpty("请输入正确的手机号码");
            return;
        }
        // The transparent background shows the loading state over the form without hiding it.
        setNetLoadingBackgroundColor(Color.TRANSPARENT);
        showNetLoading();
        // Quantity is always 1 and the unit is always "元"; ranks and serviceYear are sent as empty
        // strings and brandType as null, and in create mode id is null.
        mPresenter.onSubmitUpdate(MapBuilder.mapOf(
                "id", lookForId,
                "content", content,
                "mobile", mobile,
                "quantity", getQuantity(),
                "quantityUnit", getQuantityUnit(),
                "unitPrice", getCostPrice(),
                "ranks", "",
                "serviceYear", "",
                "brandType", null,
                "projectPosition", projectLocation,
                "userPosition", buildGpsLocation(),
                "machineTypes", machineTypes,
                "workTypes", workTypes,
                "wishCitys", wishCities,
                "orderType", BannerTypeCache.INSTANCE.getType("JXCS")
        ));
    }

    /**
     * 打开语音输入，把识别结果追加到需求内容后
     */
    private void startVoiceInput() {
        // The content is captured when the dialog opens, so the result is appended to that
        // snapshot; for example "需要挖机" plus "三台" becomes "需要挖机三台".
        final String content = edContent.getText().toString();
        AudioInputDialog audioInputDialog = new AudioInputDialog();
        audioInputDialog.show(this, getSupportFragmentManager(), new AudioInputDialog.VoiceResultCallback() {
            @Override
            public void onResult(String result) {
                edContent.setText(String.format("%s%s", content, result));
                // Moves the cursor to the end of the combined text.
                edContent.setSelection(edContent.getText().length());
            }
        });
    }

    /**
     * 设置点击事件
     */
    private void setClick() {
        rxPermissions = new RxPermissions(this);
        // clickListener is a field initializer, so it already exists when initView reaches this
        // call.
        tvRelease.setOnClickListener(clickListener);
        taImageAddress.setOnClickListener(clickListener);
        icAddressNext.setOnClickListener(clickListener);
        icNextVertical.setOnClickListener(clickListener);
        taImageAdd.setOnClickListener(clickListener);
        tvAddM.setOnClickListener(clickListener);
        taImageDelete.setOnClickListener(clickListener);
        // The voice button uses its own handler instead of clickListener, so it does not go
        // through the login-required wrapper.
        btVoice.setOnClickListener(this::onVoiceClick);

        mAppTitleLayout.getAppBackView().setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // closePage runs only when the parent listener has recorded a positive lastViewId
                // during super.onClick.
                if (lastViewId <= 0) {
                    return;
                }
                closePage();
            }
        });
    }

    /**
     * One listener serves every form button; the switch reads lastViewId from
     * LoginRequiredClickListener after super.onClick has run, not v.getId().
     */
    private View.OnClickListener clickListener = new LoginRequiredClickListener() {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            switch (lastViewId) {
                case R.id.ta_image_address:
                case R.id.ic_address_next:
                    //选择项目地址
                    KeyboardUtils.hideSoftInput(v, NewSellMachineActivity.this.mContext);
                    // The picked address comes back through onActivityResult under
                    // REQUEST_CODE_ADDRESS.
                    NavigationHelper.startActivityWithBundleForResult(
                            NewSellMachineActivity.this,
                            "/map/LocationAddressActivity",
                            BundleUtils.bundleOf("isShowCommonlyUsedAddress", true),
                            REQUEST_CODE_ADDRESS);
                    break;
                case R.id.ta_image_delete:
                    //删除已选机械
                    layoutM.setVisibility(View.GONE);
                    tvAddM.setText("添加机械");
                    tvMechanicsType.setText("");
                    machineTypes.clear();
                    break;
                // The chosen machine comes back through onActivityResult under
                // REQUEST_CODE_MACHINE.
                case R.id.tv_add_m:
                case R.id.ta_image_add:
                    //添加机械
                    NavigationHelper.startActivityWithBundleForResult(NewSellMachineActivity.this, "/auth/MachineListPage",
                            BundleUtils.bundleOf("form", "NewLeaseMachineActivity"), REQUEST_CODE_MACHINE);
                    break;
                case R.id.tv_release:
                    submitRelease();
                    break;
            }
        }
    };

    /**
     * Drives the initial load path, the success and failure toast text, and whether "id" carries a
     * value.
     */
    private boolean isEditMode() {
        return !TextUtils.isEmpty(lookForId);
    }

    /**
     * Fixed at 1 for every submission from this page.
     */
    private int getQuantity() {
        return 1;
    }

    /**
     * Returns "元" on every call; the value is submitted as quantityUnit.
     */
    private String getQuantityUnit() {
        String price = "元";
        TextUtils.isEmpty(price);
        return price;
    }

    private void onKeyboardVisibilityChanged(boolean shown) {
        // Hides the release button while the soft keyboard is open and shows it again once the
        // keyboard closes.
        tvRelease.setVisibility(shown ? View.GONE : View.VISIBLE);
    }

    /**
     * Both the system back key and the title bar's back view end here.
     */
    private void closePage() {
        finish();
    }

    @SuppressLint("CheckResult")
    private void requestRecordPermission() {
        // subscribe's Disposable is not kept, hence the CheckResult suppression;
        // onAudioPermissionResult declares throws Exception to fit the RxJava Consumer signature.
        rxPermissions
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(this::onAudioPermissionResult);
    }

    /**
     * 应用于多个成功回调的方法，用于显示加载成功页面
     */
    private void handleSimpleSuccess(BaseResp baseResp) {
        //展示加载成功
        showNetLoadSuccess();
    }

    /**
     * 应用于发布结果回调的方法
     */
    private void handleReleaseSuccess(BaseResp<ReleaseResultBean> baseResp) {
        //展示加载成功
        showNetLoadSuccess();
    }

    private void fillProjectInformation(ProjectOrderInformationBean orderInformationBean) {
    }

    @Override
    public void onOrderIssued(IssueNewOrderBean issueNewOrderBean) {
        showNetLoadSuccess();
    }

    @Override
    public void onIssueProgress(int code, String msg) {
        // 该错误码显示空页面且不提供重试
        if (code == 600203) {
            showNetLoadEmpty(msg, R.mipmap.empty_three, false);
            return;
        }
        // Every other code gets the network-error image with retry enabled.
        showNetLoadEmpty(msg, R.mipmap.net_error, true);
    }

    @Override
    public void onReleaseSuccess(BaseResp<ReleaseResultBean> baseResp) {
        handleReleaseSuccess(baseResp);
    }

    @Override
    public void onCountError(String msg, int type) {

    }

    @Override
    public void onMachineTypesLoaded(BaseResp<List<MachineTypeBean>> baseResp) {

    }

    @Override
    public void onUnitsLoaded(BaseResp<List<SelectUnitBean>> baseResp, int type) {

    }

    /**
     * onNetFailed, onInfoError and onDetailProgress all show the same retryable network-error
     * state with the given message.
     */
    @Override
    public void onNetFailed(String errMsg) {
        showNetLoadEmpty(errMsg, R.mipmap.net_error, true);
    }

    @Override
    public void onInfoError(String errMsg) {
        showNetLoadEmpty(errMsg, R.mipmap.net_error, true);
    }

    @Override
    public void onAuthLoaded(MachineAuthenticationBean authenticationBean) {
        showNetLoadSuccess();
    }

    @Override
    public void onAuthUpdated(MachineAuthenticationBean authenticationBean) {
        showNetLoadSuccess();
    }

    @Override
    public void onResultReceived(BaseResp<ReleaseResultBean> baseResp) {
        handleReleaseSuccess(baseResp);
    }

    @Override
    public void onDetailProgress(int code, String msg) {
        showNetLoadEmpty(msg, R.mipmap.net_error, true);
    }

    @Override
    public void onDetailError(String errMsg) {
        // Only a toast is shown; the page's loading state is left unchanged.
        ToastUtils.showGrayMessage(errMsg);
    }

    @Override
    public void onContentLoaded(BaseResp<PublishContentBean> baseResp) {
        // The toast text depends on the mode, and finish closes the form after a successful save.
        showNetLoadSuccess();
        ToastUtils.showGrayMessage(isEditMode() ? "编辑成功" : "发布成功");
        finish();
    }

    /**
     * onDetailFailed and onSubmitFailed only clear the loading overlay and show no message.
     */
    @Override
    public void onDetailFailed(BaseResp baseResp) {
        handleSimpleSuccess(baseResp);
    }

    @Override
    public void onSubmitFailed(BaseResp baseResp) {
        handleSimpleSuccess(baseResp);
    }


    @Override
    public void onSaveFailed(BaseResp baseResp) {
        // The page stays open after the failure toast, so the user can submit again.
        showNetLoadSuccess();
        ToastUtils.showGrayMessage(isEditMode() ? "编辑失败" : "发布失败");
    }

    @Override
    public void onProjectInfoLoaded(ProjectOrderInformationBean orderInformationBean) {
        showNetLoadSuccess();
        fillProjectInformation(orderInformationBean);
    }


    @Override
    public void onUploadFailed(String errMsg) {
    }

    /**
     * 编辑模式下回填已发布的内容
     */
    @Override
    public void onFriendDetailLoaded(FriendsLookDetailsBean detailsBean) {
        // A null detail leaves every field as it was.
        if (detailsBean == null) {
            return;
        }
        tvPhone.setText(detailsBean.getMobile());
        tvCostPrice.setText(detailsBean.getUnitPrice());
        edContent.setText(detailsBean.getContent());
        // Without a project position, the address label and projectLocation keep their earlier
        // values.
        FriendsLookDetailsBean.ProjectPositionBean projectPosition = detailsBean.getProjectPosition();
        if (projectPosition != null) {
            tvAddress.setText(projectPosition.getAddress());
            tvAddress.setTag(R.id.ID_latitude, Double.valueOf(projectPosition.getLat()));
            tvAddress.setTag(R.id.ID_longitude, Double.valueOf(projectPosition.getLon()));
            // The ids are passed through String.valueOf, so a null id arrives as the text "null".
            setLocation(String.valueOf(projectPosition.getLat()), String.valueOf(projectPosition.getLon()),
                    projectPosition.getAddress(), projectPosition.getProvinceName(), projectPosition.getCityName(),
                    projectPosition.getAreaName(), String.valueOf(projectPosition.getProvinceId()),
                    String.valueOf(projectPosition.getCityId()), String.valueOf(projectPosition.getAreaId()));
        }
        List<FriendsLookDetailsBean.MachineTypesBean> detailMachineTypes = detailsBean.getMachineTypes();
        // With no machines, the fill stops after the phone, price, content and address have been
        // set.
        if (detailMachineTypes.isEmpty()) {
            return;
        }
        // Only the first machine is used, matching the single-machine selection that the picker
        // path keeps.
        FriendsLookDetailsBean.MachineTypesBean firstMachine = detailMachineTypes.get(0);
        if (firstMachine == null) {
            return;
        }
        resetMachineSelection();
        machineTypes.add(convertMachineType(firstMachine));
        tvMechanicsTitle.setText(firstMachine.getCustomName());
        // The type label here takes the machine's name; filling it is what lets submit pass the
        // machine-type check.
        tvMechanicsType.setText(firstMachine.getName());
        tvMechanicsDes.setText(firstMachine.getBrandAndModel());
        // Without a unit, the whole cost is shown in red.
        if (TextUtils.isEmpty(firstMachine.getPriceUnit())) {
            tvMechanicsPrice.setTextColor(Color.parseColor("#FF0000"));
            tvMechanicsPrice.setText(firstMachine.getManHourCost());
            return;
        }
        // Example: cost "300" and unit "元/天" give "300 元/天", and the red span 0..3 covers only
        // "300".
        SpannableString priceString = new SpannableString(firstMachine.getManHourCost() + " " + firstMachine.getPriceUnit());
        priceString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FF0000")),
                0,
                String.valueOf(firstMachine.getManHourCost()).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        tvMechanicsPrice.setText(priceString);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(TAG, "onActivityResult==");
        // A cancelled picker or a missing Intent leaves the form unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_ADDRESS:
                    //选择地址
                    String provinceStr = data.getStringExtra("proviceName");
                    String cityStr = data.getStringExtra("cityName");
                    String areaStr = data.getStringExtra("areaName");
                    String address = data.getStringExtra("address");
                    String latitude = data.getStringExtra("latitude");
                    String longitude = data.getStringExtra("longitude");
                    String provinceCode = data.getStringExtra("proviceCode");
                    String cityCode = data.getStringExtra("cityCode");
                    String areaCode = data.getStringExtra("areaCode");
                    // 城市与省份相同时不重复拼接城市
                    address = "" + provinceStr + (TextUtils.equals(cityStr, provinceStr) ? "" : cityStr) + areaStr + address;
                    tvAddress.setText(address);
                    tvAddress.setTag(R.id.ID_latitude, latitude);
                    tvAddress.setTag(R.id.ID_longitude, longitude);
                    // The composed full address is what is stored as projectLocation's address,
                    // not the street part alone.
                    setLocation(latitude, longitude, address, provinceStr, cityStr, areaStr, provinceCode, cityCode, areaCode);

                    // 缓存地址
                    Map<String, String> addressMap = MapBuilder.stringMapOf(
                            "find_address", address,
                            "find_address_lat", latitude,
                            "find_address_lon", longitude,
                            "find_address_provinceStr", provinceStr,
                            "find_address_cityStr", cityStr,
                            "find_address_areaStr", areaStr,
                            "find_address_provinceCode", provinceCode,
                            "find_address_cityCode", cityCode,
                            "find_address_areaCode", areaCode
                    );
                    // Saved under "find_address_map" so that loadSavedAddress can restore it the
                    // next time a new post is created.
                    SpUtils.putValue("find_address_map", JSON.toJSONString(addressMap));
                    break;
                case REQUEST_CODE_MACHINE:
                    //选择机械类型
                    resetMachineSelection();
                    // Extras that are missing fall back to 0 for the numeric ids and to null for
                    // the strings.
                    int machineId = data.getIntExtra("typeId", 0);
                    long id = data.getLongExtra("id", 0);
                    String customName = data.getStringExtra("customName");
                    String typeName = data.getStringExtra("typeName");
                    String modelTypeName = data.getStringExtra("modelTypeName");
                    String typeAndModel = data.getStringExtra("typeAndModel");
                    String brandName = data.getStringExtra("brandName");
                    String modelName = data.getStringExtra("modelName");
                    String brandAndModel = data.getStringExtra("brandAndModel");
                    String manHourCost = data.getStringExtra("manHourCost");
                    String priceUnit = data.getStringExtra("priceUnit");
                    String deliveryTime = data.getStringExtra("deliveryTime");
                    MachineReleaseBean machineType = new MachineReleaseBean();
                    machineType.setId(machineId);
                    machineType.setMachineId((int) id);
                    machineType.setName(typeAndModel);
                    machineType.setCustomName(customName);
                    machineType.setTypeName(typeName);
                    machineType.setModelTypeName(modelTypeName);
                    machineType.setTypeAndModel(typeAndModel);
                    machineType.setBrandName(brandName);
                    machineType.setModelName(modelName);
                    machineType.setBrandAndModel(brandAndModel);
                    machineType.setManHourCost(manHourCost);
                    machineType.setPriceUnit(priceUnit);
                    machineType.setDeliveryTime(deliveryTime);

                    // machineTypes now holds just this one machine, because resetMachineSelection
                    // cleared it above.
                    machineTypes.add(machineType);
                    tvMechanicsTitle.setText(customName);
                    // Example: "挖掘机" and "小型" give "挖掘机 - 小型"; this label is the text that submit
                    // validation checks.
                    tvMechanicsType.setText(String.format("%s - %s", typeName, modelTypeName));
                    tvMechanicsDes.setText(String.format("%s / %s", brandName, modelName));
                    // Same price display as the edit fill: the whole cost in red without a unit,
                    // otherwise only the cost part of "cost unit" in red.
                    if (TextUtils.isEmpty(priceUnit)) {
                        tvMechanicsPrice.setTextColor(Color.parseColor("#FF0000"));
                        tvMechanicsPrice.setText(manHourCost);
                    } else {
                        SpannableString priceString = new SpannableString(manHourCost + " " + priceUnit);
                        priceString.setSpan(
                                new ForegroundColorSpan(Color.parseColor("#FF0000")),
                                0,
                                String.valueOf(manHourCost).length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        tvMechanicsPrice.setText(priceString);
                    }
                    break;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back always goes through closePage to finish.
        closePage();
    }

    @Override
    protected void onRetryData() {
        super.onRetryData();
    }
}
