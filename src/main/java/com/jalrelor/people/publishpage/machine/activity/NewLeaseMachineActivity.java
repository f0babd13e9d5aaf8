/*
 * Screen for publishing, or editing, a machine lease post made of an introduction text, a project
 * address, one chosen machine and a contact phone. A non-empty lookForId switches it into edit
 * mode: initView asks the presenter to load the post, and onFriendDetailLoaded fills the form from
 * the result. In new mode the last picked address and the stored phone are filled in instead. The
 * address and machine pickers return through onActivityResult, which updates projectLocation and
 * machineReleases. submit validates the fields and passes them to the presenter, and
 * onContentLoaded or onSaveFailed reports the outcome.
 */
package com.jalrelor.people.publishpage.machine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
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

import app.util.BundleUtils;
import com.jalrelor.common.utils.KeyboardUtils;
import app.util.Logger;
import app.util.MapBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmField;

import net.evrirex.custom.AppTitleLayout;

import friends.cache.BannerTypeCache;

import app.listeners.ClickGuardListener;

import app.publish.view.OrderDetailView;

import com.evrirex.arouter.NavigationHelper;

@Route(path = "/publish/NewLeaseMachineActivity")
public class NewLeaseMachineActivity extends BaseStateBarActivity<MachinePublishPresenterImpl> implements OrderDetailView {

    /**
     * Used as the log tag in onActivityResult.
     */
    private static final String CLASS_NAME = NewLeaseMachineActivity.class.getName();
    /**
     * Request codes for the two pickers opened for a result; onActivityResult tells the replies
     * apart by them.
     */
    private static final int REQUEST_LOCATION = 1010;
    private static final int REQUEST_MACHINE = 1011;

    @BindView(com.jalrelor.common.base.R.id.mAppTitleLayout)
    AppTitleLayout mAppTitleLayout;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;
    //机械信息
    @BindView(R.id.ta_image_address)
    AppCompatImageView taImageAddress;
    @BindView(R.id.tv_add_m)
    AppCompatTextView tvAddM;
    @BindView(R.id.ta_image_add)
    AppCompatImageView taImageAdd;
    @BindView(R.id.ta_image_delete)
    AppCompatImageView taImageDelete;
    @BindView(R.id.tv_mechanics_title)
    AppCompatTextView tvMechanicsTitle;
    @BindView(R.id.tv_mechanics_type)
    AppCompatTextView tvMechanicsType;
    @BindView(R.id.tv_mechanics_des)
    AppCompatTextView tvMechanicsDes;
    @BindView(R.id.tv_mechanics_price)
    AppCompatTextView tvMechanicsPrice;
    @BindView(R.id.layout_m)
    ConstraintLayout layoutM;
    @BindView(R.id.ed_content)
    AppCompatEditText edContent;
    @BindView(R.id.bt_voice)
    LinearLayout btVoice;

    @BindView(R.id.tv_phone)
    AppCompatEditText tvPhone;

    /**
     * Set by ARouter.inject in initView, so isEditMode gives a correct answer only after that
     * call.
     */
    @Autowired(name = "look_for_id")
    @JvmField
    String lookForId;

    /**
     * Holds the chosen machine. Every add is preceded by a clear in resetMachineList, so it holds
     * zero or one entry. It is sent as "machineTypes" on submit.
     */
    private ArrayList<MachineReleaseBean> machineReleases = new ArrayList<>();
    private ArrayList<AllWorkerTypeBean> workerTypes = new ArrayList<>();
    /**
     * Set only by setProjectLocation, and only when the address is non-empty. It stays null until
     * an address arrives and is sent as "projectPosition".
     */
    private PublishLocationBean projectLocation;
    /**
     * Rebuilt from the application-wide GPS bean on each submit; if that bean is null, the last
     * built value, or null, is sent.
     */
    private PublishLocationBean gpsLocation;
    private ArrayList<PublishLocationBean> locations = new ArrayList<>();
    /**
     * Created in setClick; requestRecordPermission depends on it having been set.
     */
    private RxPermissions rxPermissions;

    @Override
    protected MachinePublishPresenterImpl createPresenter() {
        return new MachinePublishPresenterImpl();
    }

    @Override
    public void onAuthUpdated(MachineAuthenticationBean bean) {
        showNetLoadSuccess();
    }

    @Override
    public void onAuthLoaded(MachineAuthenticationBean bean) {
        showNetLoadSuccess();
    }

    @Override
    public void onInfoError(String msg) {
        showNetLoadEmpty(msg, R.mipmap.net_error, true);
    }

    @Override
    public void onUploadFailed(String msg) {
        showNetLoadEmpty(msg, R.mipmap.net_error, true);
    }

    @Override
    public void onSubmitFailed(BaseResp baseResp) {
        onResponseHandled(baseResp);

    }

    private void onResponseHandled(BaseResp resp){
        showNetLoadSuccess();
    }

    /**
     * 发布或编辑失败
     */
    @Override
    public void onSaveFailed(BaseResp resp) {
        showNetLoadSuccess();
        ToastUtils.showGrayMessage(isEditMode() ? "编辑失败" : "发布失败");
    }

    /**
     * 发布或编辑成功
     */
    @Override
    public void onContentLoaded(BaseResp<PublishContentBean> resp) {
        showNetLoadSuccess();
        ToastUtils.showGrayMessage(isEditMode() ? "编辑成功" : "发布成功");
        finish();
    }

    @Override
    public void onOrderIssued(IssueNewOrderBean resp) {
        showNetLoadSuccess();
    }

    @Override
    public void onIssueProgress(int progress, String message) {
    }

    @Override
    public void onDetailError(String msg) {

    }

    @Override
    public void onDetailFailed(BaseResp baseResp) {
        onResponseHandled(baseResp);
    }

    @Override
    public void onDetailProgress(int progress, String message) {
        showNetLoadEmpty(message, R.mipmap.net_error, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_lease_machine;
    }

    @Override
    protected void initView() {
        View mStateBarView = getStateBarLine();
        if (mStateBarView != null) {
            mStateBarView.setBackgroundColor(getResources().getColor(R.color.color_3399ff));
        }
        //绑定ARouter
        ARouter.getInstance().inject(this);
        edContent.setHint("请简要介绍......");
        // Also creates rxPermissions, so voice clicks work only after this call.
        setClick();
        //软键盘状态
        SoftKeyboardHelper.attach(this).setOnSoftKeyboardStatusListener((isOpen) -> {
            onSoftKeyboardChanged(isOpen);
        });
        if (isEditMode()) {
            // Edit mode loads the existing post by id instead of restoring saved defaults, so
            // stored values never overwrite the post being edited.
            mPresenter.showSubmitLoading(lookForId);
        } else {
            loadSavedAddress();
            fillSavedPhone();
        }
    }

    /**
     * 编辑时回填详情
     *
     * @param bean
     */
    @Override
    public void onFriendDetailLoaded(FriendsLookDetailsBean bean) {
        if (bean == null) {
            return;
        }
        tvPhone.setText(bean.getMobile());
        edContent.setText(bean.getContent());
        FriendsLookDetailsBean.ProjectPositionBean projectPositionBean = bean.getProjectPosition();
        if (projectPositionBean != null) {
            tvAddress.setText(projectPositionBean.getAddress());
            // The coordinates are also stored as tags on the address view, as the picker path
            // does.
            tvAddress.setTag(R.id.ID_latitude, projectPositionBean.getLat());
            tvAddress.setTag(R.id.ID_longitude, projectPositionBean.getLon());
            // Numeric coordinates and region ids are turned into strings, because
            // setProjectLocation takes strings like the picker's intent extras.
            setProjectLocation(String.valueOf(projectPositionBean.getLat()), String.valueOf(projectPositionBean.getLon()), projectPositionBean.getAddress(), projectPositionBean.getProvinceName(), projectPositionBean.getCityName(), projectPositionBean.getAreaName(), String.valueOf(projectPositionBean.getProvinceId()), String.valueOf(projectPositionBean.getCityId()), String.valueOf(projectPositionBean.getAreaId()));
        }
        List<FriendsLookDetailsBean.MachineTypesBean> machineTypes = bean.getMachineTypes();
        if (machineTypes.isEmpty()) return;
        FriendsLookDetailsBean.MachineTypesBean machineTypesBean = machineTypes.get(0);
        if (machineTypesBean == null) return;
        if (TextUtils.isEmpty(machineTypesBean.getCustomName())) return;
        if (TextUtils.isEmpty(machineTypesBean.getBrandAndModel())) return;
        // Clears any earlier machine, shows the card and relabels the add button before the loaded
        // machine is added.
        resetMachineList();
        machineReleases.add(toMachineRelease(machineTypesBean));
        tvMechanicsTitle.setText(machineTypesBean.getCustomName());
        tvMechanicsType.setText(machineTypesBean.getName());
        tvMechanicsDes.setText(machineTypesBean.getBrandAndModel());
        // Without a unit, the whole cost is red. With one, only the cost prefix is red: cost "300"
        // and unit "/day" give "300 /day" with the span over indices 0 to 3.
        if (TextUtils.isEmpty(machineTypesBean.getPriceUnit())) {
            tvMechanicsPrice.setTextColor(Color.parseColor("#FF0000"));
            tvMechanicsPrice.setText(machineTypesBean.getManHourCost());
        } else {
            String price = machineTypesBean.getManHourCost() + " " + machineTypesBean.getPriceUnit();
            SpannableString spannable = new SpannableString(price);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF0000"));
            // The red span covers the cost at the start of the combined "cost unit" string, as the
            // detail pages colour it.
            spannable.setSpan(span, 0, String.valueOf(machineTypesBean.getManHourCost()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMechanicsPrice.setText(spannable);
        }

    }

    @Override
    public void onMachineTypesLoaded(BaseResp<List<MachineTypeBean>> baseResp) {

    }

    @Override
    public void onUnitsLoaded(BaseResp<List<SelectUnitBean>> baseResp, int rankType) {

    }

    @Override
    public void onCountError(String priceType, int isAuth) {

    }

    @Override
    public void onProjectInfoLoaded(ProjectOrderInformationBean bean) {
        showNetLoadSuccess();
    }

    @Override
    public void onReleaseSuccess(BaseResp<ReleaseResultBean> resp) {
        onReleaseResponse(resp);
    }

    private void onReleaseResponse(BaseResp<ReleaseResultBean> resp){
        showNetLoadSuccess();
    }

    @Override
    public void onResultReceived(BaseResp<ReleaseResultBean> baseResp) {
        onReleaseResponse(baseResp);
    }

    @Override
    public void onNetFailed(String msg) {
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    protected void onRetryData() {
        super.onRetryData();
    }

    @SuppressLint("CheckResult")
    private void requestRecordPermission() {
        rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe((granted) -> onRecordAudioPermission(granted));
    }

    /***
     * 授权录音权限
     * @param granted
     * @throws Exception
     */
    private void onRecordAudioPermission(Boolean granted) throws Exception {
        if (granted) {
            PrefsUtils.putPrefsValue(this, "app_record_audio_state", true);
            startVoiceInput();
        } else {
            ToastUtils.showGrayIfNotEmpty("小匠需要您授权录音权限才可以语音输入哦");
        }
    }

    /**
     * 授权录音权限,点击结果
     *
     * @param requestCode
     * @param grantResult 1：同意
     */
    private void onPermissionResult(int requestCode, int grantResult) {
        if (grantResult == 1) {
            requestRecordPermission();
        } else {
            ToastUtils.showGrayIfNotEmpty("小匠需要您授权录音权限才可以语音输入哦");
        }
    }


    /**
     * 编辑状态
     *
     * @return
     */
    private boolean isEditMode() {
        return !TextUtils.isEmpty(lookForId);
    }

    /**
     * 软件盘展示
     *
     * @param isOpen
     */
    private void onSoftKeyboardChanged(boolean isOpen) {
        tvRelease.setVisibility(isOpen ? View.GONE : View.VISIBLE);
    }

    /***
     * 关闭
     */
    private void closeActivity() {
        finish();
    }

    /**
     * 语音输入
     *
     * @param view
     */
    private void onVoiceClick(View view) {
        if (!ClickUtils.isFastClick()) {
            KeyboardUtils.hideKeyboard(this);
            boolean sp = (boolean) PrefsUtils.getPrefsValue(ActivityStackManager.getInstance().getTopActivity(), "app_record_audio_state", false);
            if (sp) {
                requestRecordPermission();
            } else {
                SimpleDialog.create(ActivityStackManager.getInstance().getTopActivity(), "录音权限申请", "要您授权录音权限才可以语音输入哦，请允许使用该权限", "允许", "取消", false,
                        (requestCode, grantResult) -> onPermissionResult(requestCode, grantResult)).show();
            }
        }
    }

    /**
     * 设置：监听器
     */
    private void setClick() {
        rxPermissions = new RxPermissions(this);
        //完成
        tvRelease.setOnClickListener(clickListener);
        taImageAddress.setOnClickListener(clickListener);
        taImageDelete.setOnClickListener(clickListener);
        taImageAdd.setOnClickListener(clickListener);
        tvAddM.setOnClickListener(clickListener);
        //语音输入点击
        btVoice.setOnClickListener((v) -> onVoiceClick(v));
        mAppTitleLayout.getAppBackView().setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Closes only when the inherited lastViewId is positive after super.onClick has
                // run.
                if (lastViewId <= 0) return;
                closeActivity();
            }
        });
    }

    /**
     * Initialised with the object, before initView, so it is non-null when setClick registers it.
     * The branch is chosen from lastViewId after super.onClick, not from v.getId().
     */
    private View.OnClickListener clickListener = new LoginRequiredClickListener() {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            switch (lastViewId) {
                case R.id.ta_image_address:
                case R.id.ic_address_next://选择地址
                    KeyboardUtils.hideSoftInput(v, NewLeaseMachineActivity.this.mContext);
                    // Opens the map picker with common addresses shown; its reply arrives in
                    // onActivityResult under REQUEST_LOCATION.
                    NavigationHelper.startActivityWithBundleForResult(NewLeaseMachineActivity.this, "/map/LocationAddressActivity", BundleUtils.bundleOf("isShowCommonlyUsedAddress", Boolean.TRUE), REQUEST_LOCATION);
                    break;
                case R.id.ta_image_add://机械
                case R.id.tv_add_m:
                    onMechanicsClick();
                    break;
                case R.id.ta_image_delete://删除机械
                    onMechanicsDelete();
                    break;
                case R.id.tv_release://完成
                    submit();
                    break;
            }
        }
    };

    /**
     * 结果回馈
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // Replies that were cancelled or carry no data are ignored, so the form keeps its earlier
        // address and machine.
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.info(CLASS_NAME,"onActivityResult==");
        if (resultCode == Activity.RESULT_OK && intent != null) {
            switch (requestCode) {
                case REQUEST_LOCATION://地址选择
                    // These extra keys must match the ones the map picker puts into its result.
                    String provinceName = intent.getStringExtra("proviceName");
                    String cityName = intent.getStringExtra("cityName");
                    String areaName = intent.getStringExtra("areaName");
                    String address = intent.getStringExtra("address");
                    String latitude = intent.getStringExtra("latitude");
                    String longitude = intent.getStringExtra("longitude");
                    String provinceCode = intent.getStringExtra("proviceCode");
                    String cityCode = intent.getStringExtra("cityCode");
                    String areaCode = intent.getStringExtra("areaCode");
                    // The city is left out when it equals the province, and the parts are joined
                    // with no separator: "Beijing", "Beijing", "Chaoyang", "X Road" gives
                    // "BeijingChaoyangX Road".
                    String topAddress = provinceName + (TextUtils.equals(cityName, provinceName) ? "" : cityName) + areaName + address;
                    tvAddress.setText(topAddress);
                    tvAddress.setTag(R.id.ID_latitude, latitude);
                    tvAddress.setTag(R.id.ID_longitude, longitude);
                    setProjectLocation(latitude, longitude, topAddress, provinceName, cityName, areaName, provinceCode, cityCode, areaCode);
                    // Saves the pick as a JSON string map so that loadSavedAddress can restore it
                    // on the next new post; the key names on both sides must stay in step.
                    SpUtils.putValue("find_address_map",
                            JSON.toJSONString(MapBuilder.stringMapOf(
                                    "find_address", topAddress,
                                    "find_address_lat", latitude,
                                    "find_address_lon", longitude,
                                    "find_address_provinceStr", provinceName,
                                    "find_address_cityStr", cityName,
                                    "find_address_areaStr", areaName,
                                    "find_address_provinceCode", provinceCode,
                                    "find_address_cityCode", cityCode,
                                    "find_address_areaCode", areaCode)));
                    break;
                case REQUEST_MACHINE://机械选择
                    // Clears first so the list holds only the newly picked machine, and shows the
                    // card.
                    resetMachineList();
                    int typeId = intent.getIntExtra("typeId", 0);
                    // The long id is cast to int below; a value outside int range wraps around.
                    long id = intent.getLongExtra("id", 0);
                    String customName = intent.getStringExtra("customName");
                    String typeName = intent.getStringExtra("typeName");
                    String modelTypeName = intent.getStringExtra("modelTypeName");
                    String typeAndModel = intent.getStringExtra("typeAndModel");
                    String brandName = intent.getStringExtra("brandName");
                    String modelName = intent.getStringExtra("modelName");
                    String brandAndModel = intent.getStringExtra("brandAndModel");
                    String manHourCost = intent.getStringExtra("manHourCost");
                    String priceUnit = intent.getStringExtra("priceUnit");
                    String deliveryTime = intent.getStringExtra("deliveryTime");
                    MachineReleaseBean machineRelease = new MachineReleaseBean();
                    machineRelease.setId(typeId);
                    machineRelease.setMachineId((int) id);
                    // The display name is the type-and-model string, the same value also stored as
                    // typeAndModel.
                    machineRelease.setName(typeAndModel);
                    machineRelease.setCustomName(customName);
                    machineRelease.setTypeName(typeName);
                    machineRelease.setModelTypeName(modelTypeName);
                    machineRelease.setTypeAndModel(typeAndModel);
                    machineRelease.setBrandName(brandName);
                    machineRelease.setModelName(modelName);
                    machineRelease.setBrandAndModel(brandAndModel);
                    machineRelease.setManHourCost(manHourCost);
                    machineRelease.setPriceUnit(priceUnit);
                    machineRelease.setDeliveryTime(deliveryTime);
                    machineReleases.add(machineRelease);
                    tvMechanicsTitle.setText(customName);
                    tvMechanicsType.setText(String.format("%s - %s", typeName, modelTypeName));
                    tvMechanicsDes.setText(String.format("%s / %s", brandName, modelName));
                    // With an empty unit, the price view is not touched and keeps whatever it
                    // showed before.
                    if (!TextUtils.isEmpty(priceUnit)) {
                        String price = manHourCost + " " + priceUnit;
                        SpannableString spannable = new SpannableString(price);
                        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF0000"));
                        spannable.setSpan(span, 0, String.valueOf(manHourCost).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvMechanicsPrice.setText(spannable);
                    }
                    break;
            }
        }
    }

    /**
     * 读取保存的地址信息
     */
    private void loadSavedAddress() {
        String addressMap = SpUtils.getObject("find_address_map", String.class);
        if (!TextUtils.isEmpty(addressMap)) {
            Map<String, String> map = JSON.parseObject(addressMap, Map.class);
            tvAddress.setText(map.get("find_address"));
            tvAddress.setTag(R.id.ID_latitude, map.get("find_address_lat"));
            tvAddress.setTag(R.id.ID_longitude, map.get("find_address_lon"));
            setProjectLocation(map.get("find_address_lat"), map.get("find_address_lon"), map.get("find_address"), map.get("find_address_provinceStr"), map.get("find_address_cityStr"), map.get("find_address_areaStr"), map.get("find_address_provinceCode"), map.get("find_address_cityCode"), map.get("find_address_areaCode"));
        }
    }

    /**
     * 填入手机号码
     */
    private void fillSavedPhone() {
        // Fills the phone from the login data and puts the cursor at the end; an empty value
        // leaves the field blank.
        String number2Str = LoginUtils.getMobile2();
        if (!TextUtils.isEmpty(number2Str)) {
            tvPhone.setText(number2Str);
            tvPhone.setSelection(number2Str.length());
        }
    }


    private void onMechanicsClick() {
        // Opens the machine list, naming this screen under the "form" key; the chosen machine
        // comes back under REQUEST_MACHINE.
        NavigationHelper.startActivityWithBundleForResult(NewLeaseMachineActivity.this, "/auth/MachineListPage", BundleUtils.bundleOf("form", "NewLeaseMachineActivity"), REQUEST_MACHINE);

    }

    /**
     * Hides the card, restores the add label and empties the list, so a later submit sends an
     * empty machine list.
     */
    private void onMechanicsDelete() {
        layoutM.setVisibility(View.GONE);
        tvAddM.setText("添加机械");
        machineReleases.clear();
    }

    /**
     * Copies the loaded machine entry field by field. machineId is parsed with Integer.parseInt,
     * which throws NumberFormatException when the value is null or not a whole number.
     */
    private MachineReleaseBean toMachineRelease(FriendsLookDetailsBean.MachineTypesBean types) {
        MachineReleaseBean machineReleaseBean = new MachineReleaseBean();
        machineReleaseBean.setId(types.getId());
        machineReleaseBean.setMachineId(Integer.parseInt(types.getMachineId()));
        machineReleaseBean.setName(types.getName());
        machineReleaseBean.setCustomName(types.getCustomName());
        machineReleaseBean.setTypeName(types.getTypeName());
        machineReleaseBean.setModelTypeName(types.getModelTypeName());
        machineReleaseBean.setTypeAndModel(types.getTypeAndModel());
        machineReleaseBean.setBrandName(types.getBrandName());
        machineReleaseBean.setModelName(types.getModelName());
        machineReleaseBean.setBrandAndModel(types.getBrandAndModel());
        machineReleaseBean.setManHourCost(types.getManHourCost());
        machineReleaseBean.setPriceUnit(types.getPriceUnit());
        machineReleaseBean.setDeliveryTime(types.getDeliveryTime());
        return machineReleaseBean;
    }

    /**
     * Shared by both add paths. It shows the card and changes the button to its re-select wording.
     */
    private void resetMachineList() {
        machineReleases.clear();
        layoutM.setVisibility(View.VISIBLE);
        tvAddM.setText("重新选择机械");
    }

    /**
     * An empty address leaves the previous projectLocation in place rather than clearing it.
     */
    private void setProjectLocation(String lat, String lon, String address, String provinceName, String cityName, String areaName, String provinceCode, String cityCode, String areaCode) {
        if (!TextUtils.isEmpty(address)) {
            projectLocation = new PublishLocationBean();
            projectLocation.setLat(lat);
            projectLocation.setLon(lon);
            projectLocation.setAddress(address);
            projectLocation.setProvinceName(provinceName);
            projectLocation.setCityName(cityName);
            projectLocation.setAreaName(areaName);
            projectLocation.setProvinceId(provinceCode);
            projectLocation.setCityId(cityCode);
            projectLocation.setAreaId(areaCode);
        }
    }

    private PublishLocationBean buildGpsLocation() {
        // Reads the GPS fix that the application holds globally; numeric coordinates and codes are
        // converted to strings.
        if (BaseApplication.sMainGpsBean != null) {
            MainGpsLocationBean mainGpsBean = BaseApplication.sMainGpsBean;
            gpsLocation = new PublishLocationBean();
            gpsLocation.setLat(String.valueOf(mainGpsBean.getLatitude()));
            gpsLocation.setLon(String.valueOf(mainGpsBean.getLongitude()));
            gpsLocation.setAddress(mainGpsBean.getAddress());
            gpsLocation.setProvinceName(mainGpsBean.getProvinceName());
            gpsLocation.setCityName(mainGpsBean.getCityName());
            gpsLocation.setAreaName(mainGpsBean.getDistrictName());
            gpsLocation.setProvinceId(String.valueOf(mainGpsBean.getProvinceCode()));
            gpsLocation.setCityId(String.valueOf(mainGpsBean.getCityCode()));
            gpsLocation.setAreaId(String.valueOf(mainGpsBean.getDistrictCode()));
        }
        return gpsLocation;
    }

    /**
     * Returns true when s is null or empty, after showing msg, so callers stop on true.
     */
    private boolean checkNotEmpty(String s, String msg) {
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showGrayMessage(msg);
            return true;
        }
        return false;
    }

    /**
     * 提交
     */
    private void submit() {
        String address = tvAddress.getText().toString().trim();
        String mobile = tvPhone.getText().toString().trim();
        String content = edContent.getText().toString().trim();
        if (checkNotEmpty(content, "请输入您的机械介绍......")) return;
        if (checkNotEmpty(address, "请选择地址")) return;
        if (checkNotEmpty(mobile, "请输入手机号")) return;
        if (!PhoneUtils.INSTANCE.isValidPhoneNumber(mobile)) {
            ToastUtils.showGrayIfNotEmpty("请输入正确的手机号码");
            return;
        }
        // Shows the loading state before the request; the presenter callbacks above leave it
        // again.
        setNetLoadingBackgroundColor(0);
        showNetLoading();
        // Sends lookForId as "id", which is null or empty for a new post. Quantity is fixed at 1,
        // and fields this form does not collect are sent as null. orderType comes from the cached
        // banner type for "ENGINE_MACHINE".
        mPresenter.onSubmitUpdate(MapBuilder.mapOf(
                "id", lookForId,
                "content", content,
                "mobile", mobile,
                "quantity", 1,
                "quantityUnit", null,
                "unitPrice", null,
                "ranks", null,
                "serviceYear", null,
                "brandType", null,
                "projectPosition", projectLocation,
                "userPosition", buildGpsLocation(),
                "machineTypes", machineReleases,
                "workTypes", null,
                "wishCitys", null,
                "orderType", BannerTypeCache.INSTANCE.getType("ENGINE_MACHINE")));
    }

    /**
     * 开启语音输入弹窗
     */
    private void startVoiceInput() {
        // The text is captured when the dialog opens, and the spoken result is appended with no
        // separator: "Need crane" plus "for 3 days" gives "Need cranefor 3 days". The cursor then
        // moves to the end.
        final String content = edContent.getText().toString();
        AudioInputDialog audioInputDialog = new AudioInputDialog();
        AudioInputDialog.VoiceResultCallback callback = new AudioInputDialog.VoiceResultCallback() {

            @Override
            public void onResult(String s) {
                edContent.setText(String.format("%s%s", content, s));
                edContent.setSelection(edContent.getText().length());
            }
        };
        audioInputDialog.show(this, getSupportFragmentManager(), callback);
    }

}
