/*
 * Runs the screen where an employer writes a request to hire workers or edits an existing one:
 * description, work type, price and unit, experience, head count, project address and phone. When
 * the routed look_for_id is non-empty, initView asks the presenter for the stored record and
 * onFriendDetailLoaded fills the form. Otherwise the last picked address is restored from SpUtils
 * and the login phone is filled in. Picker dialogs keep their choices in fields such as workTypes,
 * projectLocation and selectedPriceUnit, along with their position lists. submit later reads these
 * into one parameter map for mPresenter.onReleaseUpdate. The presenter reports back through the
 * OrderPublishView callbacks, which mostly end or replace the loading state; onContentLoaded
 * closes the page.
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
import androidx.core.widget.NestedScrollView;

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
import com.jalrelor.people.authentication.bean.MechanicalSharedBean;
import com.jalrelor.people.loginmodule.utils.PhoneUtils;
import com.jalrelor.people.minepage.identity_certification.worker.bean.CraftTypeBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.publishpage.machine.bean.IssueNewOrderBean;
import com.jalrelor.people.publishpage.machine.bean.MachineAuthenticationBean;
import com.jalrelor.people.publishpage.machine.bean.MachineListModelTypeBean;
import com.jalrelor.people.publishpage.machine.bean.MachineReleaseBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectOrderInformationBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;
import com.jalrelor.people.publishpage.machine.presenter.impl.MachinePublishPresenter;
import com.jalrelor.toolslib.dialog.SimpleDialog;
import com.jalrelor.toolslib.view.dialog.LevelSelectDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.listeners.ClickGuardListener;
import app.login.LoginRequiredClickListener;
import app.publish.view.OrderPublishView;
import app.util.BundleUtils;
import com.jalrelor.common.utils.KeyboardUtils;
import app.util.Logger;
import app.util.MapBuilder;

import friends.cache.BannerTypeCache;

import com.evrirex.arouter.NavigationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmField;

import net.evrirex.custom.AppTitleLayout;

/**
 * 新雇主找人
 */
@Route(path = "/publish/NewEmployerFindPeopleActivity")
public class NewEmployerFindPeopleActivity extends BaseStateBarActivity<MachinePublishPresenter> implements OrderPublishView {

    private static final String TAG = NewEmployerFindPeopleActivity.class.getName();

    private static final int REQUEST_CODE_1111 = 1111;
    private static final int REQUEST_CODE_2222 = 2222;
    private static final int REQUEST_LOCATION = 3333; //列表选择位置请求
    private static final int REQUEST_CODE_4444 = 4444;

    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;
    @BindView(R.id.ic_next)
    AppCompatImageView icNext;
    @BindView(R.id.tv_mechanics_type)
    AppCompatTextView tvMechanicsType;
    @BindView(R.id.tv_cost_price)
    AppCompatEditText tvCostPrice;
    @BindView(R.id.tv_cost_price_type)
    AppCompatTextView tvCostPriceType;
    @BindView(R.id.tv_phone)
    AppCompatEditText tvPhone;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.bt_voice)
    LinearLayout btVoice;

    /**
     * Current price unit. It is set to the first unit when units load with type 1, or by the
     * price-unit dialog, and is handed back to findUnitPositions so the dialog reopens on it.
     */
    private SelectUnitBean selectedPriceUnit;
    private MachineTypeBean selectedMachineType;
    /**
     * Stays null until onUnitsLoaded delivers data; showPriceUnitDialog treats null as a cue to
     * request units with type 2.
     */
    private List<SelectUnitBean> priceUnits;
    private List<MachineTypeBean> machineTypeList;
    /**
     * Work-type tree from onCraftTypesLoaded. A top-level item's getList supplies the second
     * column of the craft dialog.
     */
    private List<CraftTypeBean> craftTypes;
    private List<Integer> priceUnitPositions;
    private List<Integer> selectionCache;
    private CraftTypeBean selectedCraftType;
    /**
     * Holds one index for a top-level craft, or two when a child was also picked. The dialog
     * listener reads the second index into the parent's child list.
     */
    private List<Integer> craftPositions;
    private MachineListModelTypeBean modelTypeBean;
    private MechanicalSharedBean brandInfo;
    private ArrayList<MachineReleaseBean> machineTypes = new ArrayList<>();
    /**
     * Posted as workTypes. It holds at most one entry, because both the craft dialog and
     * onFriendDetailLoaded clear it before adding.
     */
    private ArrayList<AllWorkerTypeBean> workTypes = new ArrayList<>();
    private ArrayList<PublishLocationBean> wishCities = new ArrayList<>();
    /**
     * Rebuilt from the app-wide GPS fix on every submit. It keeps its previous value, or null,
     * when no fix exists.
     */
    private PublishLocationBean userLocation;
    /**
     * Project address posted as projectPosition. It is replaced only when a new non-empty address
     * arrives and stays null if none was ever set.
     */
    private PublishLocationBean projectLocation;
    @BindView(R.id.ed_content)
    AppCompatEditText edContent;
    @BindView(R.id.ic_address_next)
    AppCompatTextView icAddressNext;
    @BindView(R.id.ta_image_address)
    AppCompatImageView taImageAddress;

    /**
     * Filled from the look_for_id intent extra by the ARouter inject call in initView. A non-empty
     * value means edit mode and is posted as id.
     */
    @JvmField
    @Autowired(name = "look_for_id")
    String lookForId;
    @BindView(R.id.layout_mechanics_type)
    ConstraintLayout layoutMechanicsType;
    @BindView(com.jalrelor.common.base.R.id.mAppTitleLayout)
    AppTitleLayout mAppTitleLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_experience_type)
    AppCompatTextView tvExperienceType;
    @BindView(R.id.layout_experience_type)
    ConstraintLayout layoutExperienceType;
    @BindView(R.id.layout_employer_num)
    ConstraintLayout layoutEmployerNum;
    @BindView(R.id.tv_employer_num)
    AppCompatEditText tvEmployerNum;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_employer_find_people;
    }


    @Override
    protected MachinePublishPresenter createPresenter() {
        return new MachinePublishPresenter();
    }

    @Override
    public void onMachineTypesLoaded(BaseResp<List<MachineTypeBean>> resp) {

    }

    /**
     * Opens the craft dialog straight away on success; that dialog bails out if craftTypes is
     * null, so the null check comes first.
     */
    @Override
    public void onCraftTypesLoaded(BaseResp<List<CraftTypeBean>> resp) {
        craftTypes = resp.data;
        if (craftTypes == null) {
            ToastUtils.showGrayMessage("获取数据失败");
            return;
        }
        showCraftTypeDialog("选择工种");
    }

    @Override
    public void onUnitsLoaded(BaseResp<List<SelectUnitBean>> resp, int loadUnitType) {
        priceUnits = resp.data;
        if (priceUnits == null) {
            if (loadUnitType == 1) {
                showNetLoadEmpty("获取时间单位失败", R.mipmap.empty_seven);
            } else {
                ToastUtils.showGrayMessage("获取时间单位失败");
            }
            return;
        }
        if (loadUnitType == 1) {
            // Index 0 is recorded so the dialog later opens with the first unit highlighted; for
            // example, a first unit named X makes the label read 元/X.
            priceUnitPositions = new ArrayList<>();
            priceUnitPositions.add(0);
            selectedPriceUnit = priceUnits.get(0);
            tvCostPriceType.setText(String.format("元/%s", selectedPriceUnit.getSelectName()));
        } else {
            showPriceUnitDialog();
        }
        showNetLoadSuccess();
    }

    @Override
    public void onOrderIssued(IssueNewOrderBean resp) {
        showNetLoadSuccess();
    }

    @Override
    public void onOrderFailed(BaseResp resp) {
        onRequestDone(resp);
    }

    @Override
    public void onAuthLoaded(MachineAuthenticationBean resp) {
        showNetLoadSuccess();
    }

    @Override
    public void onAuthUpdated(MachineAuthenticationBean resp) {
        showNetLoadSuccess();
    }

    @Override
    public void onProjectInfoLoaded(ProjectOrderInformationBean resp) {
        showNetLoadSuccess();
    }

    @Override
    public void onContentLoaded(BaseResp<PublishContentBean> resp) {
        showNetLoadSuccess();
        // The wording follows isEditMode, so it depends only on whether lookForId was routed in.
        ToastUtils.showGrayMessage(isEditMode() ? "编辑成功" : "发布成功");
        finish();
    }

    @Override
    public void onInfoError(String error) {
        showNetLoadEmpty(error, R.mipmap.net_error, true);
    }

    @Override
    public void onUploadFailed(String message) {
        showNetLoadEmpty(message, R.mipmap.net_error, true);
    }

    /**
     * Copies the stored record into the form in edit mode. Coordinates go both into the address
     * view's tags and into projectLocation, so submit posts them even if the user never reopens
     * the map picker.
     */
    @Override
    public void onFriendDetailLoaded(FriendsLookDetailsBean result) {
        if (result == null) {
            return;
        }
        edContent.setText(result.getContent());
        tvPhone.setText(result.getMobile());
        tvCostPrice.setText(result.getUnitPrice());
        tvCostPriceType.setText(result.getQuantityUnit());
        tvExperienceType.setText(result.getServiceYear());
        tvEmployerNum.setText(String.valueOf(result.getQuantity()));
        FriendsLookDetailsBean.ProjectPositionBean projectPosition = result.getProjectPosition();
        if (projectPosition != null) {
            tvAddress.setText(projectPosition.getAddress());
            tvAddress.setTag(R.id.ID_latitude, projectPosition.getLat());
            tvAddress.setTag(R.id.ID_longitude, projectPosition.getLon());
            // saveProjectLocation keeps these values only when the address text is non-empty.
            saveProjectLocation(String.valueOf(projectPosition.getLat()),
                    String.valueOf(projectPosition.getLon()),
                    projectPosition.getAddress(),
                    projectPosition.getProvinceName(),
                    projectPosition.getCityName(),
                    projectPosition.getAreaName(),
                    String.valueOf(projectPosition.getProvinceId()),
                    String.valueOf(projectPosition.getCityId()),
                    String.valueOf(projectPosition.getAreaId()));
        }
        // Only the first work type is restored. It is converted with toWorkerType so workTypes
        // holds the same bean type the craft dialog produces; craftPositions and selectedCraftType
        // are left unchanged.
        List<FriendsLookDetailsBean.WorkTypesBean> workTypesBeanList = result.getWorkTypes();
        if (workTypesBeanList.isEmpty()) {
            return;
        }
        FriendsLookDetailsBean.WorkTypesBean workTypesBean = workTypesBeanList.get(0);
        if (workTypesBean == null)
            return;
        tvMechanicsType.setText(workTypesBean.getName());
        workTypes.clear();
        workTypes.add(toWorkerType(workTypesBean));
    }

    /**
     * Copies name, id, pid and level; entries built by the craft dialog set no level.
     */
    private AllWorkerTypeBean toWorkerType(FriendsLookDetailsBean.WorkTypesBean workTypesBean) {
        AllWorkerTypeBean allWorkerTypeBean = new AllWorkerTypeBean();
        allWorkerTypeBean.setName(workTypesBean.getName());
        allWorkerTypeBean.setId(workTypesBean.getId());
        allWorkerTypeBean.setPid(workTypesBean.getPid());
        allWorkerTypeBean.setLevel(workTypesBean.getLevel());
        return allWorkerTypeBean;
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.showGrayMessage(message);
    }

    @Override
    public void onSubmitFailed(BaseResp resp) {
        showNetLoadSuccess();
        ToastUtils.showGrayMessage(isEditMode() ? "编辑失败" : "发布失败");
    }

    @Override
    public void onReleaseProgress(int state, String progress) {
        // Always shows the net_error image with true as the third argument, whatever the state.
        showNetLoadEmpty(progress, R.mipmap.net_error, true);
    }

    @Override
    public void onReleaseSuccess(BaseResp<ReleaseResultBean> resp) {
        onReleaseDone(resp);
    }

    @Override
    public void onReleaseResult(BaseResp<ReleaseResultBean> resp) {
        onReleaseDone(resp);
    }

    @Override
    public void onNetFailed(String message) {

    }

    @Override
    public void onCountFailed(String message, int stateCode) {
        // stateCode 1 calls the two-argument showNetLoadEmpty; every other code shows a toast and
        // ends the loading state instead.
        if (stateCode == 1) {
            showNetLoadEmpty(message, R.mipmap.net_error);
        } else {
            ToastUtils.showGrayMessage(message);
            showNetLoadSuccess();
        }
    }

    @Override
    public void onWarningMessage(String message) {
        ToastUtils.showGrayMessage(message);
    }

    @Override
    protected void onRetryData() {
        super.onRetryData();
    }


    @Override
    public void onPublishProgress(int state, String progress) {
        // State 600203 gets the empty_three image and false as the third argument; every other
        // state gets net_error and true.
        if (state == 600203) {
            showNetLoadEmpty(progress, R.mipmap.empty_three, false);
            return;
        }
        showNetLoadEmpty(progress, R.mipmap.net_error, true);
    }


    @Override
    public void onBackPressed() {
        // Hardware back goes through exitPage, the same path as the title-bar back button.
        exitPage();
    }

    @Override
    protected void initView() {
        // Only tints the status-bar line when the base class provides one.
        View line = getStateBarLine();
        if (line != null) {
            line.setBackgroundColor(getResources().getColor(R.color.color_3399ff));
        }
        // Must run before isEditMode reads lookForId. setClick follows and creates rxPermissions
        // before any voice tap can need it.
        ARouter.getInstance().inject(this);
        setClick();
        SoftKeyboardHelper softKeyboardHelper = SoftKeyboardHelper.attach(this);
        softKeyboardHelper.setOnSoftKeyboardStatusListener(showing -> {
            onSoftKeyboardChanged(showing);
        });
        // In edit mode the form is filled only from the loaded record; the saved address and the
        // login phone are skipped.
        if (isEditMode()) {
            mPresenter.showReleaseLoading(lookForId);
            return;
        }
        loadSavedAddress();
        fillSavedPhone();
    }

    /**
     * 是否为编辑模式
     *
     * @return true 是 false 否
     */
    private boolean isEditMode() {
        return !TextUtils.isEmpty(lookForId);
    }

    /**
     * 恢复上一次选择的地址
     */
    private void loadSavedAddress() {
        // Reads the JSON map that onActivityResult writes under find_address_map, so the keys here
        // must match the keys written there.
        String mapStr = SpUtils.getObject("find_address_map", String.class);
        if (!TextUtils.isEmpty(mapStr)) {
            Map<String, String> map = JSON.parseObject(mapStr, Map.class);
            tvAddress.setText(map.get("find_address"));
            tvAddress.setTag(R.id.ID_latitude, map.get("find_address_lat"));
            tvAddress.setTag(R.id.ID_longitude, map.get("find_address_lon"));
            // A missing key yields null; projectLocation is only set when find_address itself is
            // non-empty.
            saveProjectLocation(map.get("find_address_lat"), map.get("find_address_lon"), map.get("find_address"),
                    map.get("find_address_provinceStr"), map.get("find_address_cityStr"), map.get("find_address_areaStr"),
                    map.get("find_address_provinceCode"), map.get("find_address_cityCode"), map.get("find_address_areaCode"));
        }
    }

    /**
     * 填充手机号码
     */
    private void fillSavedPhone() {
        String mobile = LoginUtils.getMobile2();
        if (!TextUtils.isEmpty(mobile)) {
            tvPhone.setText(mobile);
            // Places the cursor after the last digit.
            tvPhone.setSelection(mobile.length());
        }
    }

    /**
     * 键盘弹出时隐藏“发布”，收起时展示
     */
    private void onSoftKeyboardChanged(boolean showing) {
        tvRelease.setVisibility(showing ? View.GONE : View.VISIBLE);
    }

    /**
     * The LoginRequiredClickListener superclass's onClick runs first, and the switch then
     * dispatches on the inherited lastViewId rather than v.getId(). Each picker hides the soft
     * keyboard before opening its dialog.
     */
    private View.OnClickListener clickListener = new LoginRequiredClickListener() {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            switch (lastViewId) {
                case R.id.layout_experience_type://经验要求
                case R.id.ic_experience_next:
                    KeyboardUtils.hideKeyboard(v, mContext);
                    showExperienceDialog();
                    break;
                case R.id.layout_mechanics_type://选择工种
                case R.id.ic_next:
                    KeyboardUtils.hideKeyboard(v, mContext);
                    showCraftTypeDialog("选择工种");
                    break;
                case R.id.ic_next_vertical:
                case R.id.tv_cost_price_type://费用类型选择
                    KeyboardUtils.hideKeyboard(v, mContext);
                    showPriceUnitDialog();
                    break;
                case R.id.ic_address_next:
                case R.id.ta_image_address:
                    KeyboardUtils.hideKeyboard(v, mContext);
                    // Opens the map picker with isShowCommonlyUsedAddress set to true; the choice
                    // returns in onActivityResult under REQUEST_LOCATION.
                    NavigationHelper.startActivityWithBundleForResult(NewEmployerFindPeopleActivity.this,
                            "/map/LocationAddressActivity", BundleUtils.bundleOf("isShowCommonlyUsedAddress", Boolean.TRUE), REQUEST_LOCATION);
                    break;
                case R.id.tv_release:
                    submit();
                    break;
            }
        }
    };

    /**
     * Validates in this order: description, address, phone presence, then phone format. The first
     * failure shows a toast and stops. Optional fields get defaults: an empty price becomes 面议, an
     * empty head count becomes 1, and empty experience stays an empty string.
     */
    private void submit() {
        String address = tvAddress.getText().toString().trim();
        String phone = tvPhone.getText().toString().trim();
        String des = edContent.getText().toString().trim();
        tvMechanicsType.getText().toString().trim();
        String unitPrice = tvCostPrice.getText().toString().trim();
        // quantityUnit is the label text itself, for example 元/X, not the unit bean.
        String quantityUnit = tvCostPriceType.getText().toString().trim();
        String experience = tvExperienceType.getText().toString().trim();
        String quantity = tvEmployerNum.getText().toString().trim();
        if (checkNotEmpty(des, "请输入您的需求")) {
            return;
        }
        if (TextUtils.isEmpty(unitPrice)) {
            unitPrice = "面议";
        }
        if (TextUtils.isEmpty(experience)) {
            experience = "";
        }
        if (TextUtils.isEmpty(quantity)) {
            quantity = "1";
        }
        // The check uses the visible address text, not projectLocation.
        if (checkNotEmpty(address, "请选择地址")) {
            return;
        }
        if (checkNotEmpty(phone, "请输入手机号")) {
            return;
        }
        if (!PhoneUtils.INSTANCE.isValidPhoneNumber(phone)) {
            ToastUtils.showGrayIfNotEmpty("请输入正确的手机号码");
            return;
        }
        // The loading state started here is ended by showNetLoadSuccess in the result callbacks.
        setNetLoadingBackgroundColor(Color.TRANSPARENT);
        showNetLoading();
        // id is null for a new post and the record id in edit mode. userPosition is computed at
        // send time, and orderType is looked up from BannerTypeCache by the LABOUR_SERVICE key.
        Map<String, Object> params = MapBuilder.mapOf(
                "id", lookForId,
                "content", des,
                "mobile", phone,
                "quantity", quantity,
                "quantityUnit", quantityUnit,
                "unitPrice", unitPrice,
                "ranks", "",
                "serviceYear", experience,
                "brandType", brandInfo,
                "projectPosition", projectLocation,
                "userPosition", buildGpsLocation(),
                "machineTypes", machineTypes,
                "workTypes", workTypes,
                "wishCitys", wishCities,
                "orderType", BannerTypeCache.INSTANCE.getType("LABOUR_SERVICE")
        );
        mPresenter.onReleaseUpdate(params);
    }

    /**
     * 从GPS获取定位信息
     *
     * @return 坐标地址
     */
    private PublishLocationBean buildGpsLocation() {
        // Reads the app-wide last GPS fix and turns each numeric field into text with
        // String.valueOf. With no fix it returns whatever userLocation already held.
        MainGpsLocationBean location = BaseApplication.sMainGpsBean;
        if (location != null) {
            userLocation = new PublishLocationBean();
            userLocation.setLat(String.valueOf(location.getLatitude()));
            userLocation.setLon(String.valueOf(location.getLongitude()));
            userLocation.setAddress(location.getAddress());
            userLocation.setProvinceName(location.getProvinceName());
            userLocation.setCityName(location.getCityName());
            userLocation.setAreaName(location.getDistrictName());
            userLocation.setProvinceId(String.valueOf(location.getProvinceCode()));
            userLocation.setCityId(String.valueOf(location.getCityCode()));
            userLocation.setAreaId(String.valueOf(location.getDistrictCode()));
        }
        return userLocation;
    }

    /**
     * 检查内容是否为空
     */
    private boolean checkNotEmpty(String content, String message) {
        // Returns true when the text is empty, after showing the toast, so callers return on true.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showGrayMessage(message);
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(TAG, "onActivityResult==");
        // Ignores other request codes, non-OK results and null data.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == REQUEST_LOCATION) {
            //省
            String provinceName = data.getStringExtra("proviceName");
            // 市
            String cityNameStr = data.getStringExtra("cityName");
            // 区
            String areaNameStr = data.getStringExtra("areaName");
            //位置名称
            String name = data.getStringExtra("address");
            // 位置经纬度
            String latitude = data.getStringExtra("latitude");
            String longitude = data.getStringExtra("longitude");
            String provinceCode = data.getStringExtra("proviceCode");
            String cityCode = data.getStringExtra("cityCode");
            String areaCode = data.getStringExtra("areaCode");
            // 市名与省名相同时只显示一次
            String address = provinceName + (TextUtils.equals(cityNameStr, provinceName) ? "" : cityNameStr)
                    + areaNameStr + name;
            // The composed text becomes projectLocation's address; the separate names and codes
            // are stored as well.
            saveProjectLocation(latitude, longitude, address, provinceName, cityNameStr, areaNameStr,
                    provinceCode,
                    cityCode,
                    areaCode);
            tvAddress.setText(address);
            tvAddress.setTag(R.id.ID_latitude, latitude);
            tvAddress.setTag(R.id.ID_longitude, longitude);
            // Persisted so the next new post restores this address through loadSavedAddress.
            Map<String, String> map = MapBuilder.stringMapOf(
                    "find_address", address,
                    "find_address_lat", latitude,
                    "find_address_lon", longitude,
                    "find_address_provinceStr", provinceName,
                    "find_address_cityStr", cityNameStr,
                    "find_address_areaStr", areaNameStr,
                    "find_address_provinceCode", provinceCode,
                    "find_address_cityCode", cityCode,
                    "find_address_areaCode", areaCode
            );
            SpUtils.putValue("find_address_map", JSON.toJSONString(map));
        }
    }

    /**
     * 保存项目坐标
     */
    private void saveProjectLocation(String latitude, String longitude, String address,
                                     String provinceName, String cityName, String areaName,
                                     String provinceCode, String cityCode, String areaCode) {
        // An empty address leaves the previous projectLocation in place instead of clearing it.
        if (!TextUtils.isEmpty(address)) {
            projectLocation = new PublishLocationBean();
            projectLocation.setLat(latitude);
            projectLocation.setLon(longitude);
            projectLocation.setAddress(address);
            projectLocation.setProvinceName(provinceName);
            projectLocation.setCityName(cityName);
            projectLocation.setAreaName(areaName);
            projectLocation.setProvinceId(provinceCode);
            projectLocation.setCityId(cityCode);
            projectLocation.setAreaId(areaCode);
        }
    }

    /**
     * 展示工种
     */
    private void showCraftTypeDialog(String title) {
        Logger.info(TAG, "showLevelDialog==");
        // Without a list it only calls cancelRequests and hideReleaseLoading on the presenter,
        // then returns without showing a dialog.
        if (craftTypes == null) {
            mPresenter.cancelRequests();
            mPresenter.hideReleaseLoading();
            return;
        }
        // Passes the previous positions and selection so the dialog reopens on the last choice.
        craftPositions = mPresenter.findCraftTypePositions(craftTypes, craftPositions, selectedCraftType);
        new LevelSelectDialog.Builder()
                .setTitle(title)
                .setColumnCount(2)
                .setImmersive(true)
                .setDatas(craftTypes)
                .setSelectedIndexes(craftPositions)
                .setBackButton(true, R.mipmap.base_black_back_icon)
                .setSingleListener((datas, positions) -> {
                    // positions.get(0) indexes craftTypes, and positions.get(1), when present,
                    // indexes that item's child list.
                    craftPositions = positions;
                    CraftTypeBean bean = craftTypes.get(positions.get(0));
                    // Stores a fresh bean built from the id, as text, and the type name rather
                    // than the list item itself.
                    selectedCraftType = new CraftTypeBean(String.valueOf(bean.getId()), bean.getTypeName());
                    workTypes.clear();
                    StringBuilder shownName = new StringBuilder(selectedCraftType.getSelectName());
                    StringBuilder workTypeName = new StringBuilder(selectedCraftType.getSelectName());
                    // For example, parent P with child Q shows "P: Q" in the field and sends "P/Q"
                    // as the work-type name; without a child both are just P.
                    if (positions.size() == 2) {
                        CraftTypeBean child = bean.getList().get(positions.get(1));
                        selectedCraftType.setChildCraftTypeBean(child);
                        shownName.append(": ").append(child.getTypeName());
                        workTypeName.append("/").append(child.getTypeName());
                    }
                    AllWorkerTypeBean allWorkerTypeBean = new AllWorkerTypeBean();
                    allWorkerTypeBean.setName(workTypeName.toString());
                    // id and pid are read from selectedCraftType after any child bean has been
                    // attached.
                    allWorkerTypeBean.setId(selectedCraftType.getId());
                    allWorkerTypeBean.setPid(selectedCraftType.getParentId());
                    workTypes.add(allWorkerTypeBean);
                    tvMechanicsType.setText(shownName.toString());
                    mPresenter.cancelRequests();
                }).build(this).show();
    }

    /**
     * “费用计算方式” 单位的选择
     */
    private void showPriceUnitDialog() {
        Logger.info(TAG, "showProjectTimeUnitDialog==");
        // Requests units with type 2 instead of showing the dialog; onUnitsLoaded reopens this
        // dialog when they arrive.
        if (priceUnits == null) {
            mPresenter.cancelRequests();
            mPresenter.loadUnits(2);
            return;
        }
        priceUnitPositions = mPresenter.findUnitPositions(priceUnits, priceUnitPositions, selectedPriceUnit);
        new LevelSelectDialog.Builder()
                .setTitle("费用计算方式")
                .setColumnCount(1)
                .setImmersive(true)
                .setBackButton(true, R.mipmap.base_black_back_icon)
                .setDatas(priceUnits)
                .setSelectedIndexes(priceUnitPositions)
                .setSingleListener((datas, positions) -> {
                    priceUnitPositions = positions;
                    // Choosing unit X sets the label to 元/X, which submit later posts as
                    // quantityUnit.
                    selectedPriceUnit = priceUnits.get(positions.get(0));
                    tvCostPriceType.setText(String.format("元/%s", selectedPriceUnit.getSelectName()));
                })
                .build(this).show();
    }

    /**
     * “经验要求” 单位的选择
     */
    List<Integer> experiencePositions;
    /**
     * Last chosen experience bean. Together with experiencePositions it lets findUnitPositions
     * re-highlight the previous choice.
     */
    private SelectUnitBean selectedExperience;
    private void showExperienceDialog() {
        // The option list is rebuilt on every open, so selectedExperience refers to a bean from an
        // earlier list.
        List<SelectUnitBean> expList = new ArrayList<>();
        String[] expStr = new String[]{"1-3年", "3-5年","5-10年","10年以上"};
        for (String label : expStr) {
            SelectUnitBean unitBean = new SelectUnitBean();
            unitBean.setValue(label);
            expList.add(unitBean);
        }
        experiencePositions = mPresenter.findUnitPositions(expList, experiencePositions, selectedExperience);
        new LevelSelectDialog.Builder()
                .setTitle("经验要求")
                .setColumnCount(1)
                .setImmersive(true)
                .setBackButton(true, R.mipmap.base_black_back_icon)
                .setDatas(expList)
                .setSelectedIndexes(experiencePositions)
                .setSingleListener((datas, positions) -> {
                    experiencePositions = positions;
                    selectedExperience = expList.get(positions.get(0));
                    SelectUnitBean unitBean = expList.get(positions.get(0));
                    // The shown label is what submit posts as serviceYear.
                    tvExperienceType.setText(unitBean.getSelectName());
                })
                .build(this).show();
    }

    /**
     * 设置点击事件
     */
    private void setClick() {
        // rxPermissions is created here, so requestAudioPermission depends on initView having run.
        rxPermissions = new RxPermissions(this);
        tvRelease.setOnClickListener(clickListener);
        layoutMechanicsType.setOnClickListener(clickListener);
        tvCostPriceType.setOnClickListener(clickListener);
        icNext.setOnClickListener(clickListener);
        taImageAddress.setOnClickListener(clickListener);
        icAddressNext.setOnClickListener(clickListener);
        layoutExperienceType.setOnClickListener(clickListener);//经验要求
        layoutEmployerNum.setOnClickListener(clickListener);
        btVoice.setOnClickListener(view -> onVoiceClick(view));
        mAppTitleLayout.getAppBackView().setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // exitPage runs only when the ClickGuardListener superclass left a positive
                // lastViewId.
                if (lastViewId <= 0) return;
                exitPage();
            }
        });
    }

    /**
     * 点击语音
     */
    private void onVoiceClick(View view) {
        // Fast repeated taps are dropped.
        if (!ClickUtils.isFastClick()) {
            KeyboardUtils.hideKeyboard(this);
            // A stored true flag from an earlier grant skips the explanation dialog. The flag is
            // read through the top activity from ActivityStackManager, but it is written with this
            // activity.
            boolean recordAudioState = (boolean) PrefsUtils.getPrefsValue(ActivityStackManager.getInstance().getTopActivity(), "app_record_audio_state", false);
            if (!recordAudioState) {
                SimpleDialog.create(ActivityStackManager.getInstance().getTopActivity(), "录音权限申请", "要您授权录音权限才可以语音输入哦，请允许使用该权限", "允许", "取消", false,
                        (dialogId, which) -> onAudioPermissionDialogResult(dialogId, which)).show();
                return;
            }
            requestAudioPermission();
        }
    }

    /**
     * 退出页面
     */
    private void exitPage() {
        finish();
    }

    private RxPermissions rxPermissions;

    @SuppressLint("CheckResult")
    private void requestAudioPermission() {
        // A granted result saves the flag and opens voice input; a denial only shows a toast.
        rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(aBoolean -> onAudioPermissionResult(aBoolean));
    }

    private void onAudioPermissionDialogResult(int dialogId, int which) {
        // Only which == 1 leads on to the system permission request; any other value shows a
        // toast.
        if (which == 1) {
            requestAudioPermission();
        } else {
            ToastUtils.showGrayIfNotEmpty("小匠需要您授权录音权限才可以语音输入哦");
        }
    }

    /**
     * 录音权限申请回调
     */
    private void onAudioPermissionResult(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            PrefsUtils.putPrefsValue(this, "app_record_audio_state", true);
            openVoiceInput();
        } else {
            ToastUtils.showGrayIfNotEmpty("小匠需要您授权录音权限才可以语音输入哦");
        }
    }

    /**
     * 打开语音输入对话框
     */
    private void openVoiceInput() {
        // The text is captured before the dialog opens. Each result is appended to that snapshot,
        // for example abc plus def gives abcdef, replacing any edits made meanwhile.
        String content = edContent.getText().toString();
        AudioInputDialog dialog = new AudioInputDialog();
        dialog.show(this, getSupportFragmentManager(), new AudioInputDialog.VoiceResultCallback() {
            @Override
            public void onResult(String result) {
                edContent.setText(String.format("%s%s", content, result));
                // Moves the cursor to the end of the combined text.
                edContent.setSelection(edContent.getText().length());
            }
        });
    }

    @Override
    public void onPublishFailed(BaseResp resp) {
        onRequestDone(resp);
    }

    private void onRequestDone(BaseResp resp) {
        // Only ends the loading state; the response is not read.
        showNetLoadSuccess();
    }

    private void onReleaseDone(BaseResp<ReleaseResultBean> resp) {
        // Only ends the loading state; the release result body is not read.
        showNetLoadSuccess();
    }
}
