/*
 * Lets the user publish a machine-seeking order, or edit one when an id arrives in the intent,
 * with a requirement text, a machine type and price unit picked in cascading dialogs, a quantity,
 * a price, a location and a phone number. The type and unit lists load lazily through
 * MachinePublishPresenterImpl, whose callbacks store them and reopen the dialog. The dialog
 * selections, machineReleaseList and projectLocation are shared state that submitOrder reads after
 * validation and sends as one map. The location comes from global GPS data, the loaded order or
 * the map picker result. Voice input appends dictated text after a record-audio permission flow.
 */
package com.jalrelor.people.publishpage.machine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.jalrelor.people.publishpage.machine.bean.MachineListModelTypeBean;
import com.jalrelor.people.publishpage.machine.bean.MachineReleaseBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectOrderInformationBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;
import com.jalrelor.people.publishpage.machine.presenter.impl.MachinePublishPresenterImpl;
import com.jalrelor.toolslib.dialog.SimpleDialog;
import com.jalrelor.toolslib.view.dialog.LevelSelectDialog;
import com.evrirex.arouter.NavigationHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.listeners.ClickGuardListener;
import app.login.LoginRequiredClickListener;
import app.publish.view.OrderDetailView;
import app.util.BundleUtils;
import app.util.Logger;
import app.util.MapBuilder;

import friends.cache.BannerTypeCache;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmField;

import net.evrirex.custom.AppTitleLayout;

/**
 * 发布找机械页面
 */
@Route(path = "/publish/NewFindMachineActivity")
public class NewFindMachineActivity extends BaseStateBarActivity<MachinePublishPresenterImpl> implements OrderDetailView {
    /**
     * 类名
     */
    private static final String CLASS_NAME = NewFindMachineActivity.class.getName();
    /**
     * 选择地址请求码
     */
    private static final int ADDRESS_REQUEST_CODE = 1010;

    /**
     * Filled from the "look_for_id" intent extra by the ARouter injection in initView. Null or
     * empty means a new order; any other value puts the page in edit mode and is sent as "id" on
     * submit.
     */
    @Autowired(name = "look_for_id")
    @JvmField
    String lookForId;
    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;
    @BindView(R.id.ed_content)
    AppCompatEditText edContent;
    @BindView(R.id.tv_mechanics_type)
    AppCompatTextView tvMechanicsType;
    @BindView(R.id.tv_num)
    AppCompatEditText tvNum;
    @BindView(R.id.tv_cost_price)
    AppCompatEditText tvCostPrice;
    @BindView(R.id.tv_cost_price_type)
    AppCompatTextView tvCostPriceType;
    @BindView(R.id.tv_phone)
    AppCompatEditText tvPhone;
    @BindView(R.id.ic_address_next)
    AppCompatTextView icAddressNext;
    @BindView(R.id.ic_next)
    AppCompatImageView icNext;
    @BindView(R.id.ic_next_vertical)
    AppCompatImageView icNextVertical;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.layout_mechanics_type)
    ConstraintLayout layoutMechanicsType;
    @BindView(R.id.bt_voice)
    LinearLayout btVoice;
    @BindView(com.jalrelor.common.base.R.id.mAppTitleLayout)
    AppTitleLayout mAppTitleLayout;
    @BindView(R.id.ta_image_address)
    AppCompatImageView taImageAddress;

    /**
     * 机械类型
     */
    private ArrayList<MachineReleaseBean> machineReleaseList = new ArrayList<>();
    /**
     * 工种类型
     */
    private ArrayList<AllWorkerTypeBean> workTypeList = new ArrayList<>();
    /**
     * 地点城市
     */
    private ArrayList<PublishLocationBean> wishCityList = new ArrayList<>();
    /**
     * Sent as projectPosition. It is replaced by setProjectLocation from GPS, the loaded order or
     * the map picker, and stays null until one of them supplies a non-empty address.
     */
    private PublishLocationBean projectLocation;//地址
    /**
     * 录音权限申请
     */
    private RxPermissions rxPermissions;

    /**
     * 机械种类
     */
    private List<MachineTypeBean> machineTypeList;
    /**
     * 机械种类选项
     */
    private List<Integer> selectedMachineIndexes;
    /**
     * Set together with selectedMachineType in onMachineTypeSelected. Both are passed to
     * findModelTypeIndexes so that a reopened dialog starts on the previous pick.
     */
    private MachineListModelTypeBean selectedModelType;
    private MachineTypeBean selectedMachineType;

    /**
     * 时间单位
     */
    private List<SelectUnitBean> unitList;
    /**
     * 时间单位选项
     */
    private List<Integer> selectedUnitIndexes;
    /**
     * Set when a unit is chosen in the dialog, or to the first unit when onUnitsLoaded gets code
     * 1. findSelectedUnitIndexes reuses it when the dialog reopens.
     */
    private SelectUnitBean selectedUnit;
    /**
     * Last GPS snapshot built by getCurrentLocation. It keeps its previous value, or null,
     * whenever the global GPS bean is missing.
     */
    private PublishLocationBean currentLocation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_find_machine;
    }

    @Override
    protected MachinePublishPresenterImpl createPresenter() {
        return new MachinePublishPresenterImpl();
    }

    @Override
    protected void initView() {
        // The status bar line view may be absent, so it is only coloured when it exists.
        View titleLineView = getStateBarLine();
        if (titleLineView != null) {
            titleLineView.setBackgroundColor(getResources().getColor(R.color.color_3399ff));
        }
        // Must run before isEditMode below, because it fills lookForId from the intent. Without it
        // the page would always start in new-order mode.
        ARouter.getInstance().inject(this);
        setClick();
        // 软键盘弹出时隐藏发布按钮
        SoftKeyboardHelper.attach(this).setOnSoftKeyboardStatusListener(isOpen -> setReleaseVisibility(isOpen));
        // Edit mode asks the presenter for the order by its id. New-order mode instead prefills
        // the address from GPS and the phone from the saved login number.
        if (isEditMode()) {
            mPresenter.showSubmitLoading(lookForId);
        } else {
            showCurrentLocation();
            fillSavedPhone();
        }

    }

    @Override
    protected void onRetryData() {
        super.onRetryData();

    }

    /**
     * 设置隐藏状态
     *
     * @param isOpen
     */
    private void setReleaseVisibility(boolean isOpen) {
        // GONE rather than INVISIBLE, so the button gives up its space while the keyboard is open.
        tvRelease.setVisibility(isOpen ? View.GONE : View.VISIBLE);
    }

    /**
     * 点击事件
     */
    private void setClick() {
        // Created during initView, so it exists before any voice click can reach
        // requestAudioPermission.
        rxPermissions = new RxPermissions(this);
        /*发布*/
        tvRelease.setOnClickListener(actionClickListener);
        /*机械类型选择*/
        layoutMechanicsType.setOnClickListener(actionClickListener);
        /*单位类型*/
        tvCostPriceType.setOnClickListener(actionClickListener);
        /*机械类型选择下拉*/
        icNext.setOnClickListener(actionClickListener);
        /*单位选择下拉*/
        icNextVertical.setOnClickListener(actionClickListener);
        /*地址选择*/
        taImageAddress.setOnClickListener(actionClickListener);
        icAddressNext.setOnClickListener(actionClickListener);
        /*要求录音权限*/
        btVoice.setOnClickListener(this::onVoiceInputClick);
        /*返回*/
        mAppTitleLayout.getAppBackView().setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                // The page closes only when the inherited lastViewId is positive after
                // super.onClick; otherwise the click is ignored.
                if (lastViewId <= 0) {
                    return;
                }
                closePage();
            }
        });
    }

    private void closePage() {
        // Shared by the back key and the title back button, so both exits behave the same.
        finish();
    }

    /**
     * 获取GPS定位
     */
    private void showCurrentLocation() {
        // Each getCurrentLocation call rebuilds the bean from global GPS data. With no fix and no
        // earlier snapshot, the address field stays blank.
        if (getCurrentLocation() == null) {
            return;
        }
        tvAddress.setText(getCurrentLocation().getAddress());
        tvAddress.setTag(R.id.ID_latitude, getCurrentLocation().getLat());
        tvAddress.setTag(R.id.ID_longitude, getCurrentLocation().getLon());
        // Also seeds projectLocation, so a submit made without opening the map picker sends the
        // GPS location. setProjectLocation keeps the old value if the GPS address is empty.
        setProjectLocation(getCurrentLocation().getLat(), getCurrentLocation().getLon(), getCurrentLocation().getAddress(), getCurrentLocation().getProvinceName(), getCurrentLocation().getCityName(), getCurrentLocation().getAreaName(), getCurrentLocation().getProvinceId(), getCurrentLocation().getCityId(), getCurrentLocation().getAreaId());
    }

    /**
     * 获取电话号码
     */
    private void fillSavedPhone() {
        String phone = LoginUtils.getMobile2();
        // Fills the field only when a non-empty number is stored, and moves the cursor to its end.
        if (!TextUtils.isEmpty(phone)) {
            tvPhone.setText(phone);
            tvPhone.setSelection(phone.length());
        }
    }

    /**
     * 类型选择弹窗
     */
    private void showMachineTypeDialog() {
        Logger.info(CLASS_NAME, "showMachineTypeDialog==");
        // Lazy load: the first click cancels pending requests and asks for the types, and
        // onMachineTypesLoaded stores them and calls back here to open the dialog. If the load
        // yields null, the list stays null and the next click retries.
        if (machineTypeList == null) {
            mPresenter.cancelRequests();
            mPresenter.loadMachineTypes();
            return;
        }
        // Recomputes the two-level indexes from the saved type and model, so the dialog opens on
        // the current choice.
        selectedMachineIndexes = mPresenter.findModelTypeIndexes(machineTypeList, selectedMachineIndexes, selectedMachineType, selectedModelType);
        new LevelSelectDialog.Builder().setTitle("机械类型")
                .setColumnCount(2).setImmersive(true).setBackButton(true,R.mipmap.base_black_back_icon)
                .setSelectedIndexes(selectedMachineIndexes)
                .setDatas(machineTypeList)
                .setSingleListener((data, selectedIndexes) -> onMachineTypeSelected(data, selectedIndexes))
                .build(this).show();

    }

    /**
     * 机械类型选择
     *
     * @param data
     * @param cascadeSelectedIndexes
     */
    private void onMachineTypeSelected(List data, List cascadeSelectedIndexes) {
        // Indexes arrive as [type, model]. For example, [2, 0] picks machineTypeList.get(2) and
        // its first model type, and the label reads "TypeName:ModelName".
        selectedMachineIndexes = (List<Integer>) cascadeSelectedIndexes;
        int firstIndex = (int) cascadeSelectedIndexes.get(0);
        int secondIndex = (int) cascadeSelectedIndexes.get(1);
        selectedMachineType = machineTypeList.get(firstIndex);
        List modelTypeList = selectedMachineType.getModelTypeList();
        selectedModelType = (MachineListModelTypeBean) modelTypeList.get(secondIndex);
        tvMechanicsType.setText(String.format("%s:%s", selectedMachineType.getName(), selectedModelType.getName()));
        //机械类型
        machineReleaseList.clear();
        // The list was just cleared and now gets one entry holding the parent type's id and sort
        // plus the combined name, so only the latest choice is submitted.
        MachineReleaseBean machineReleaseBean = new MachineReleaseBean();
        machineReleaseBean.setId(selectedMachineType.getId());
        machineReleaseBean.setName(String.format("%s:%s", selectedMachineType.getName(), selectedModelType.getName()));
        machineReleaseBean.setSort(selectedMachineType.getSort());
        machineReleaseList.add(machineReleaseBean);
        // Cancels any presenter requests still in flight once a choice is made.
        mPresenter.cancelRequests();
    }


    /**
     * 单位选择弹窗
     */
    private void showUnitDialog() {
        Logger.info(CLASS_NAME, "showProjectTimeUnitDialog==");
        // Same lazy pattern as the machine dialog: loadSelectUnits(2) fetches the list, and
        // onUnitsLoaded opens this dialog for any code other than 1.
        if (unitList == null) {
            mPresenter.cancelRequests();
            mPresenter.loadSelectUnits(2);
            return;
        }
        // Restores the index of the previously chosen unit before the single-column list is shown.
        selectedUnitIndexes = mPresenter.findSelectedUnitIndexes(unitList, selectedUnitIndexes, selectedUnit);
        new LevelSelectDialog.Builder().setTitle("费用计算方式")
                .setColumnCount(1).setImmersive(true).setBackButton(true,R.mipmap.base_black_back_icon)
                .setDatas(unitList)
                .setSelectedIndexes(selectedUnitIndexes)
                .setSingleListener((data, selectedIndexes) -> onUnitSelected(data, selectedIndexes))
                .build(this).show();


    }

    /**
     * 选择单位
     *
     * @param data
     * @param cascadeSelectedIndexes
     */
    private void onUnitSelected(List data, List cascadeSelectedIndexes) {
        selectedUnitIndexes = (List<Integer>) cascadeSelectedIndexes;
        // Single column, so only the first index matters. The label becomes "元/" plus the unit's
        // select name; a unit named "X" shows "元/X".
        int firstIndex = (int) cascadeSelectedIndexes.get(0);
        selectedUnit = unitList.get(firstIndex);
        tvCostPriceType.setText(String.format("元/%s", selectedUnit.getSelectName()));
    }

    /**
     * 发布机械
     */
    private void submitOrder() {
        // All values are read from the widgets, so text prefilled in edit mode or from GPS counts
        // the same as typed input.
        String address = tvAddress.getText().toString().trim();
        String phone = tvPhone.getText().toString().trim();
        String content = edContent.getText().toString().trim();
        String mechanic = tvMechanicsType.getText().toString().trim();
        String quantity = tvNum.getText().toString().trim();
        String costPrice = tvCostPrice.getText().toString().trim();
        String costPriceType = tvCostPriceType.getText().toString().trim();
        // checkNotEmpty returns true after showing its message when the text is empty, so each
        // such line stops the submit at the first missing field. The order is requirement, machine
        // type, address, then phone.
        if (checkNotEmpty(content, "请输入您的需求")) return;
        if (checkNotEmpty(mechanic, "请输入机械类型")) return;
        // Blank optional fields get defaults: quantity "1" and unit price "面议". The unit label may
        // stay empty.
        if (TextUtils.isEmpty(quantity)) {
            quantity = "1";
        }
        if (TextUtils.isEmpty(costPrice)) {
            costPrice = "面议";
        }
        if (TextUtils.isEmpty(costPriceType)) {
            costPriceType = "";
        }

        if (checkNotEmpty(address, "请选择地址")) return;

        if (checkNotEmpty(phone, "请输入手机号")) return;
        // The format check runs only after the non-empty check, so a blank number shows the
        // enter-phone message rather than the format message.
        boolean isMobile = PhoneUtils.INSTANCE.isValidPhoneNumber(phone);
        if (!isMobile) {
            ToastUtils.showGrayIfNotEmpty("请输入正确的手机号码");
            return;
        }
        // A transparent overlay keeps the form visible while the request runs. Several callbacks
        // below clear it with showNetLoadSuccess.
        setNetLoadingBackgroundColor(Color.TRANSPARENT);
        showNetLoading();
        // Keys and values alternate. lookForId goes as "id" (null or empty for a new order),
        // brandType is null, ranks and serviceYear are empty strings, and the GPS snapshot goes as
        // userPosition beside the chosen projectPosition.
        mPresenter.onSubmitUpdate(MapBuilder.mapOf("id", lookForId, "content", content, "mobile", phone, "quantity", quantity, "quantityUnit",
                costPriceType, "unitPrice", costPrice, "ranks", "", "serviceYear", "", "brandType", null, "projectPosition", projectLocation, "userPosition", getCurrentLocation(), "machineTypes", machineReleaseList,
                "workTypes", workTypeList,
                "wishCitys", wishCityList, "orderType", BannerTypeCache.INSTANCE.getType("JXQZ")));
    }

    @Override
    public void onSubmitFailed(BaseResp resp) {
        // Only clears the loading overlay; no message is shown.
        onFollowUpSuccess(resp);
    }

    @Override
    public void onSaveFailed(BaseResp resp) {
        // Clears the overlay first, then shows a toast whose text depends on whether an order id
        // was passed in.
        showNetLoadSuccess();
        if (isEditMode()) {
            ToastUtils.showGrayMessage("编辑失败");
            return;
        }
        ToastUtils.showGrayMessage("发布失败");
    }

    @Override
    public void onResultReceived(BaseResp<ReleaseResultBean> resp) {
        // Both release callbacks only clear the overlay, through onReleaseResult.
        onReleaseResult(resp);
    }

    @Override
    public void onReleaseSuccess(BaseResp<ReleaseResultBean> resp) {
        onReleaseResult(resp);
    }

    @Override
    public void onFriendDetailLoaded(FriendsLookDetailsBean data) {
        // A null order leaves the form exactly as it is.
        if (data == null) {
            return;
        }
        edContent.setText(data.getContent());
        tvPhone.setText(data.getMobile());
        tvCostPrice.setText(data.getUnitPrice());
        tvCostPriceType.setText(data.getQuantityUnit());
        tvNum.setText(String.valueOf(data.getQuantity()));
        FriendsLookDetailsBean.ProjectPositionBean projectPositionBean = data.getProjectPosition();
        // The address text, its coordinate tags and projectLocation are replaced only when the
        // order carries a position.
        if (projectPositionBean != null) {
            tvAddress.setText(projectPositionBean.getAddress());
            tvAddress.setTag(R.id.ID_latitude, Double.valueOf(projectPositionBean.getLat()));
            tvAddress.setTag(R.id.ID_longitude, Double.valueOf(projectPositionBean.getLon()));
            setProjectLocation(String.valueOf(projectPositionBean.getLat()), String.valueOf(projectPositionBean.getLon()), projectPositionBean.getAddress(), projectPositionBean.getProvinceName(), projectPositionBean.getCityName(), projectPositionBean.getAreaName(), String.valueOf(projectPositionBean.getProvinceId()), String.valueOf(projectPositionBean.getCityId()), String.valueOf(projectPositionBean.getAreaId()));
        }
        List<FriendsLookDetailsBean.MachineTypesBean> machineTypes = data.getMachineTypes();
        // Only the first machine type is used. With none, the type label and machineReleaseList
        // keep their previous contents.
        if (machineTypes.isEmpty()) {
            return;
        }
        FriendsLookDetailsBean.MachineTypesBean machineTypesBean = machineTypes.get(0);
        if (machineTypesBean == null) {
            return;
        }
        tvMechanicsType.setText(machineTypesBean.getName());
        machineReleaseList.clear();
        // Copies id, pid and name from the order. Sort is not set here, unlike a selection made in
        // the dialog.
        machineReleaseList.add(toMachineReleaseBean(machineTypesBean));
    }

    private MachineReleaseBean toMachineReleaseBean(FriendsLookDetailsBean.MachineTypesBean machineTypesBean) {
        MachineReleaseBean bean = new MachineReleaseBean();
        bean.setId(machineTypesBean.getId());
        bean.setPid(machineTypesBean.getPid());
        bean.setName(machineTypesBean.getName());
        return bean;
    }

    @Override
    public void onAuthUpdated(MachineAuthenticationBean data) {
        showNetLoadSuccess();
    }

    @Override
    public void onAuthLoaded(MachineAuthenticationBean data) {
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
    public void onCountError(String count, int type) {
        // Type 1 turns the page into an error state. Any other type shows a toast and keeps the
        // form usable.
        if (type == 1) {
            showNetLoadEmpty(count, R.mipmap.net_error);
        } else {
            ToastUtils.showGrayMessage(count);
            showNetLoadSuccess();
        }
    }

    @Override
    public void onOrderIssued(IssueNewOrderBean data) {
        showNetLoadSuccess();

    }

    @Override
    public void onDetailFailed(BaseResp resp) {
        onFollowUpSuccess(resp);
    }

    @Override
    public void onDetailError(String msg) {
        ToastUtils.showGrayMessage(msg);
    }

    @Override
    public void onNetFailed(String msg) {

    }

    @Override
    public void onMachineTypesLoaded(BaseResp<List<MachineTypeBean>> res) {
        // The list is stored even when null, so the next click on the type field starts a new
        // load.
        this.machineTypeList = res.data;
        if (machineTypeList == null) {
            ToastUtils.showGrayMessage("获取机械类型数据失败");
            return;
        }
        showMachineTypeDialog();
    }

    @Override
    public void onDetailProgress(int type, String msg) {
        showNetLoadEmpty(msg, R.mipmap.net_error, true);
    }

    @Override
    public void onProjectInfoLoaded(ProjectOrderInformationBean data) {
        showNetLoadSuccess();

    }

    @Override
    public void onIssueProgress(int type, String msg) {
        // Code 600203 shows the empty_three picture with false as the last argument. Every other
        // code shows the network error picture with true.
        if (type == 600203) {
            showNetLoadEmpty(msg, R.mipmap.empty_three, false);
        } else {
            showNetLoadEmpty(msg, R.mipmap.net_error, true);
        }
    }

    @Override
    public void onUnitsLoaded(BaseResp<List<SelectUnitBean>> res, int code) {
        // As with machine types, a null list is stored, so the next unit click reloads.
        this.unitList = res.data;
        if (unitList == null) {
            // A failure under code 1 turns the page into an empty state; other codes only show a
            // toast.
            if (code == 1) {
                showNetLoadEmpty("获取时间单位失败", R.mipmap.empty_seven);
            } else {
                ToastUtils.showGrayMessage("获取时间单位失败");
            }
            return;
        }
        // Code 1 preselects the first unit and shows it with the same "元/" prefix that
        // onUnitSelected adds. Any other code opens the dialog.
        if (code == 1) {
            selectedUnitIndexes = new ArrayList<>();
            selectedUnitIndexes.add(0);
            selectedUnit = unitList.get(0);
            tvCostPriceType.setText(String.format("元/%s", selectedUnit.getSelectName()));
        } else {
            showUnitDialog();
        }
        // Reached only with a non-null list, and clears any loading overlay.
        showNetLoadSuccess();

    }

    private void onFollowUpSuccess(BaseResp resp) {
        showNetLoadSuccess();
    }

    /**
     * Ignores the response and only clears the overlay.
     */
    private void onReleaseResult(BaseResp<ReleaseResultBean> res) {
        showNetLoadSuccess();
    }

    @Override
    public void onContentLoaded(BaseResp<PublishContentBean> res) {
        showNetLoadSuccess();
        // Success path: the overlay is cleared, a toast matching the mode is shown, and the page
        // closes.
        ToastUtils.showGrayMessage(isEditMode() ? "编辑成功" : "发布成功");
        finish();
    }

    private boolean isEditMode() {
        // Null and empty ids both count as new-order mode.
        return !TextUtils.isEmpty(lookForId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(CLASS_NAME, "onActivityResult==");
        // Handles only a successful map picker result that carries data; every other result is
        // ignored.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == ADDRESS_REQUEST_CODE) {
            // The picked parts are joined into one text, and the city is left out when it equals
            // the province. For example, province "P", city "C", area "A" and address "D" give
            // "PCAD", while province "P" with city "P" gives "PAD".
            String proviceName = data.getStringExtra("proviceName");
            String cityName = data.getStringExtra("cityName");
            String areaName = data.getStringExtra("areaName");
            String address = data.getStringExtra("address");
            String latitude = data.getStringExtra("latitude");
            String longitude = data.getStringExtra("longitude");
            String proviceCode = data.getStringExtra("proviceCode");
            String cityCode = data.getStringExtra("cityCode");
            String areaCode = data.getStringExtra("areaCode");
            //拼接地址
            String area = proviceName + (TextUtils.equals(cityName, proviceName) ? "" : cityName) + areaName + address;
            //设置文字
            setProjectLocation(latitude, longitude, area, proviceName, cityName, areaName, proviceCode, cityCode, areaCode);
            tvAddress.setText(area);
            tvAddress.setTag(R.id.ID_latitude, latitude);
            tvAddress.setTag(R.id.ID_longitude, longitude);
            // Saves the picked address, coordinates and region codes as a JSON string under the
            // "find_address_map" key.
            SpUtils.putValue("find_address_map", JSON.toJSONString(MapBuilder.stringMapOf("find_address", area, "find_address_lat", latitude, "find_address_lon", longitude, "find_address_provinceStr", proviceName,
                    "find_address_cityStr", cityName, "find_address_areaStr", areaName, "find_address_provinceCode", proviceCode, "find_address_cityCode", cityCode, "find_address_areaCode", areaCode)));

        }
    }

    private void setProjectLocation(String latitude, String longitude, String message, String proviceStr, String cityStr, String areaStr, String proviceId, String cityId, String areaId) {
        // An empty address leaves the previous projectLocation, possibly null, in place. Otherwise
        // a new bean replaces it instead of the old one being updated.
        if (!TextUtils.isEmpty(message)) {
            projectLocation = new PublishLocationBean();
            projectLocation.setLat(latitude);
            projectLocation.setLon(longitude);
            projectLocation.setAddress(message);
            projectLocation.setProvinceName(proviceStr);
            projectLocation.setCityName(cityStr);
            projectLocation.setAreaName(areaStr);
            projectLocation.setProvinceId(proviceId);
            projectLocation.setCityId(cityId);
            projectLocation.setAreaId(areaId);
        }
    }

    @Override
    public void onBackPressed() {
        // Goes through closePage, like the title back button.
        closePage();
    }

    /**
     * Shared by the release, type, unit and address views. The action is chosen from lastViewId
     * after super.onClick of LoginRequiredClickListener has run.
     */
    private View.OnClickListener actionClickListener = new LoginRequiredClickListener() {
        @Override
        public void onClick(View view) {
            super.onClick(view);
            switch (lastViewId) {
                case R.id.ta_image_address:
                case R.id.ic_address_next:
                    //地址
                    KeyboardUtils.hideSoftInput(view, mContext);
                    // The picker's result comes back to onActivityResult under
                    // ADDRESS_REQUEST_CODE.
                    NavigationHelper.startActivityWithBundleForResult(NewFindMachineActivity.this, "/map/LocationAddressActivity", BundleUtils.bundleOf("isShowCommonlyUsedAddress", true), ADDRESS_REQUEST_CODE);
                    break;
                case R.id.ic_next:
                case R.id.layout_mechanics_type:
                    //选择机械类型
                    KeyboardUtils.hideSoftInput(view, mContext);
                    showMachineTypeDialog();
                    break;
                case R.id.ic_next_vertical:
                case R.id.tv_cost_price_type:
                    //选择计算单位
                    KeyboardUtils.hideSoftInput(view, mContext);
                    showUnitDialog();
                    break;
                // Release does not hide the keyboard first; submitOrder validates the form and
                // sends it.
                case R.id.tv_release:
                    //发布

                    submitOrder();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Returns true, after showing msg, when the text is empty, so callers stop on true.
     */
    private boolean checkNotEmpty(String text, String msg) {
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showGrayMessage(msg);
            return true;
        }
        return false;
    }

    private PublishLocationBean getCurrentLocation() {
        // Reads the global GPS bean on every call. When the bean is present, a fresh bean with its
        // numbers and codes turned into strings replaces currentLocation; otherwise the last
        // snapshot, or null, is returned.
        MainGpsLocationBean gpsData = BaseApplication.sMainGpsBean;
        if (gpsData != null) {
            currentLocation = new PublishLocationBean();
            currentLocation.setLat(String.valueOf(gpsData.getLatitude()));
            currentLocation.setLon(String.valueOf(gpsData.getLongitude()));
            currentLocation.setAddress(gpsData.getAddress());
            currentLocation.setProvinceName(gpsData.getProvinceName());
            currentLocation.setCityName(gpsData.getCityName());
            currentLocation.setAreaName(gpsData.getDistrictName());
            currentLocation.setProvinceId(String.valueOf(gpsData.getProvinceCode()));
            currentLocation.setCityId(String.valueOf(gpsData.getCityCode()));
            currentLocation.setAreaId(String.valueOf(gpsData.getDistrictCode()));
        }
        return currentLocation;
    }

    /**
     * 录音权限的申请
     */
    @SuppressLint("CheckResult")
    private void requestAudioPermission() {
        // The granted flag is passed to onAudioPermissionResult, and the subscription is not kept.
        rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(aBoolean -> {
            onAudioPermissionResult(aBoolean);
        });
    }

    /**
     * 是否成功
     *
     * @param aBoolean
     * @throws Exception
     */
    private void onAudioPermissionResult( Boolean aBoolean) throws Exception {
        if (aBoolean) {
            // Records the grant so that later clicks skip the explanation dialog, then opens voice
            // input.
            PrefsUtils.putPrefsValue(this,"app_record_audio_state",true);
            startVoiceInput();
        } else {
            ToastUtils.showGrayIfNotEmpty("小匠需要您授权录音权限才可以语音输入哦");
        }
    }

    /**
     * 要求录音权限
     *
     * @param dialogType
     * @param buttonResult
     */
    private void onAudioPermissionDialogResult( int dialogType, int buttonResult) {
        // Only button result 1 leads to the system permission request. Any other result shows the
        // same hint toast as a denial.
        if (buttonResult == 1) {
            requestAudioPermission();
        } else {
            ToastUtils.showGrayIfNotEmpty("小匠需要您授权录音权限才可以语音输入哦");
        }
    }

    /**
     * 语音输入点击动作
     *
     * @param view
     */
    private void onVoiceInputClick(View view) {
        // Fast repeated clicks are dropped.
        if (ClickUtils.isFastClick()) {
            return;
        }
        KeyboardUtils.hideKeyboard(NewFindMachineActivity.this);
        // The saved flag defaults to false, so the first use shows the explanation dialog before
        // the system request. Once the flag is set, the request runs directly.
        Boolean isEnableRecord = (Boolean) PrefsUtils.getPrefsValue(ActivityStackManager.getInstance().getTopActivity(), "app_record_audio_state", false);
        if (!isEnableRecord) {
            SimpleDialog.create(ActivityStackManager.getInstance().getTopActivity(), "录音权限申请", "要您授权录音权限才可以语音输入哦，请允许使用该权限", "允许", "取消", false,
                    (dialogType, btnResult) -> {
                        onAudioPermissionDialogResult(dialogType, btnResult);
                    }).show();
        } else {
            requestAudioPermission();
        }
    }

    /**
     * 开始语音输入
     */
    private void startVoiceInput() {
        // The text is captured when the dialog opens, and the result is appended to it. For
        // example, "Need a crane" plus " tomorrow" gives "Need a crane tomorrow", and the cursor
        // then moves to the end.
        String content = edContent.getText().toString();
        new AudioInputDialog().show(this, getSupportFragmentManager(), new AudioInputDialog.VoiceResultCallback() {
            @Override
            public void onResult(String result) {
                edContent.setText(String.format("%s%s", content, result));
                edContent.setSelection(edContent.getText().length());
            }
        });
    }
}
