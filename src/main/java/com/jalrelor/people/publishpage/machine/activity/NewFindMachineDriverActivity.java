/*
 * Runs a form screen that collects a request text, a phone number, a price with its unit, an
 * experience range, a two-level machine type and a project address, then sends them as one map to
 * the presenter's onSubmitUpdate. When launched with a non-empty look_for_id extra it is in edit
 * mode and hands that id to the presenter; otherwise it prefills the address saved by the last map
 * pick and the login phone. The machine-type and price-unit lists load on first tap: the presenter
 * callback stores the list and reopens the dialog. The last picked indexes live in fields, so each
 * dialog reopens on its previous choice. Most other presenter callbacks only switch the loading
 * overlay between success, empty and error states.
 */
package com.jalrelor.people.publishpage.machine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.jalrelor.people.authentication.bean.MechanicalSharedBean;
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

import app.publish.view.OrderDetailView;
import io.reactivex.functions.Consumer;
import app.listeners.ClickGuardListener;
import app.login.LoginRequiredClickListener;

import app.util.BundleUtils;
import app.util.Logger;
import app.util.MapBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmField;

import net.evrirex.custom.AppTitleLayout;

import friends.cache.BannerTypeCache;

@Route(path = "/publish/NewFindMachineDriverActivity")
public class NewFindMachineDriverActivity extends BaseStateBarActivity<MachinePublishPresenterImpl> implements OrderDetailView {

    /**
     * submitRelease reads these views as text, so whatever they show at submit time is what gets
     * sent.
     */
    @BindView(R.id.ed_content)
    AppCompatEditText edContent;
    @BindView(R.id.tv_phone)
    AppCompatEditText tvPhone;

    @BindView(R.id.tv_cost_price)
    AppCompatEditText tvCostPrice;
    /**
     * Its text goes out verbatim as quantityUnit, whether it came from a pick ("元/<name>"), from
     * scene 1 preselection in onUnitsLoaded, or from a loaded detail.
     */
    @BindView(R.id.tv_cost_price_type)
    AppCompatTextView tvCostPriceType;
    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;
    @BindView(R.id.ta_image_address)
    AppCompatImageView taImageAddress;
    @BindView(R.id.tv_release)
    TextView tvRelease;


    private static final String LOG_TAG = NewFindMachineDriverActivity.class.getName();

    private ProjectOrderInformationBean projectOrderInfo;

    @BindView(R.id.tv_experience_type)
    AppCompatTextView tvExperienceType;
    @BindView(R.id.ic_address_next)
    AppCompatTextView icAddressNext;
    @BindView(R.id.layout_mechanics_type)
    ConstraintLayout layoutMechanicsType;
    @BindView(R.id.layout_experience_type)
    ConstraintLayout layoutExperienceType;

    @BindView(R.id.tv_mechanics_type)
    AppCompatTextView tvMechanicsType;

    @BindView(R.id.ic_next)
    AppCompatImageView icNext;

    @BindView(R.id.bt_voice)
    LinearLayout btVoice;

    @BindView(com.jalrelor.common.base.R.id.mAppTitleLayout)
    AppTitleLayout mAppTitleLayout;


    private final static int REQUEST_CODE_FIRST = 1111;
    private final static int REQUEST_CODE_SECOND = 2222;
    /**
     * Ties the map page started by the click listener to the matching case in onActivityResult.
     */
    private final static int REQUEST_CODE_LOCATION = 3333;
    private final static int REQUEST_CODE_FOURTH = 4444;
    private RxPermissions rxPermissions;

    /**
     * Stays null until onMachineTypesLoaded stores a non-null list; showMachineTypeDialog treats
     * null as "load first, then show".
     */
    private List<MachineTypeBean> machineTypeList;

    /**
     * Null until onUnitsLoaded receives data; showCostPriceTypeDialog loads it with scene 2 while
     * it is null.
     */
    private List<SelectUnitBean> unitList;

    /**
     * The picked cost unit, passed with costPriceTypeSelection to findSelectedUnitIndexes so the
     * reopened dialog starts on it.
     */
    private SelectUnitBean selectedUnit;

    private SelectUnitBean selectedExperience;

    /**
     * The type (first column) and model (second column) of the last two-column machine pick, used
     * to restore that pick on reopen.
     */
    private MachineTypeBean selectedMachineType;
    private MachineListModelTypeBean selectedModelType;

    /**
     * Sent as projectPosition; it is only replaced through setProjectLocation with a non-empty
     * address, so it stays null if no address was ever set.
     */
    private PublishLocationBean projectLocation;

    /**
     * Sent as machineTypes; a machine pick or a loaded detail clears it and adds exactly one
     * entry.
     */
    private ArrayList<MachineReleaseBean> machineReleaseList = new ArrayList<>();

    /**
     * Sent as workTypes and wishCitys; nothing in this class adds to either list.
     */
    private ArrayList<AllWorkerTypeBean> workTypeList = new ArrayList<>();
    private ArrayList<PublishLocationBean> wishCityList = new ArrayList<>();
    /**
     * Index lists from the last pick of each dialog: one index for cost unit and experience, two
     * (type, model) for machine type.
     */
    private List<Integer> costPriceTypeSelection;
    private List<Integer> mechanicsTypeSelection;
    List<Integer> experienceSelection;

    /**
     * Rebuilt by currentGpsLocation whenever the app's GPS bean is set; otherwise it keeps its
     * earlier value.
     */
    private PublishLocationBean currentLocation;

    private MechanicalSharedBean mechanicalSharedBean;

    /**
     * Filled by the generated injector from the "look_for_id" extra; isEditMode treats null or
     * empty as create mode.
     */
    @Autowired(name = "look_for_id")
    @JvmField
    String lookForId;

    @Override
    protected void initView() {
        View mStatusView = getStateBarLine();
        if (mStatusView != null) {
            mStatusView.setBackgroundColor(getResources().getColor(R.color.color_3399ff));
        }

        // Must run before isEditMode below, since lookForId is only filled by this injection.
        ARouter.getInstance().inject(this);
        setClick();

        SoftKeyboardHelper.attach(this).setOnSoftKeyboardStatusListener(
                visible -> onKeyboardVisibilityChanged(visible));
        // In edit mode the saved address and phone are skipped, so they do not overwrite the form
        // that onFriendDetailLoaded fills from a delivered detail.
        if(isEditMode()){
            //编辑
            mPresenter.showSubmitLoading(lookForId);
        }else {
            fillSavedAddress();
            fillSavedPhone();
        }
    }


    /**
     * Restores the address that onActivityResult saved under "find_address_map": the label, the
     * lat/lon view tags and projectLocation. When nothing was saved, the address stays empty and
     * submitRelease stops at "请选择地址".
     */
    private void fillSavedAddress() {
        String addressMapStr = SpUtils.getObject("find_address_map", String.class);
        if (!TextUtils.isEmpty(addressMapStr)) {
            // Every value was written through stringMapOf, so each get returns a string or null.
            Map<String, String> map = JSON.parseObject(addressMapStr, Map.class);
            tvAddress.setText(map.get("find_address"));
            tvAddress.setTag(R.id.ID_latitude, map.get("find_address_lat"));
            tvAddress.setTag(R.id.ID_longitude, map.get("find_address_lon"));

            setProjectLocation(
                    map.get("find_address_lat"),
                    map.get("find_address_lon"),
                    map.get("find_address"),
                    map.get("find_address_provinceStr"),
                    map.get("find_address_cityStr"),
                    map.get("find_address_areaStr"),
                    map.get("find_address_provinceCode"),
                    map.get("find_address_cityCode"),
                    map.get("find_address_areaCode")
            );
        }
    }

    /**
     * Puts the login mobile into the phone field and moves the cursor to its end.
     */
    private void fillSavedPhone() {
        String phone = LoginUtils.getMobile2();
        if (!TextUtils.isEmpty(phone)) {
            tvPhone.setText(phone);
            tvPhone.setSelection(phone.length());
        }
    }

    /**
     * 将详情中的 MachineTypesBean 转为本页使用的 MachineReleaseBean
     */
    private MachineReleaseBean toMachineRelease(FriendsLookDetailsBean.MachineTypesBean bean) {
        // Only id, pid and name are copied; sort stays unset here, whereas onMachineTypePicked
        // sets id, name and sort.
        MachineReleaseBean release = new MachineReleaseBean();
        release.setId(bean.getId());
        release.setPid(bean.getPid());
        release.setName(bean.getName());
        return release;
    }


    /**
     * Builds a fresh location from BaseApplication.sMainGpsBean on each call. When that bean is
     * null it returns whatever currentLocation held before, which may be null. Numeric codes are
     * turned into strings, for example 0 becomes "0".
     */
    private PublishLocationBean currentGpsLocation() {
        MainGpsLocationBean mainGps = BaseApplication.sMainGpsBean;
        if (mainGps != null) {
            currentLocation = new PublishLocationBean();
            currentLocation.setLat(String.valueOf(mainGps.getLatitude()));
            currentLocation.setLon(String.valueOf(mainGps.getLongitude()));
            currentLocation.setAddress(mainGps.getAddress());
            currentLocation.setProvinceName(mainGps.getProvinceName());
            currentLocation.setCityName(mainGps.getCityName());
            currentLocation.setAreaName(mainGps.getDistrictName());
            currentLocation.setProvinceId(String.valueOf(mainGps.getProvinceCode()));
            currentLocation.setCityId(String.valueOf(mainGps.getCityCode()));
            currentLocation.setAreaId(String.valueOf(mainGps.getDistrictCode()));
        }
        return currentLocation;
    }

    /** 必填校验：为空则提示并返回 true，否则返回 false */
    private boolean checkRequiredField(String value, String toast) {
        if (TextUtils.isEmpty(value)) {
            ToastUtils.show(toast);
            return true;
        }
        return false;
    }

    /**
     * A grant stores "app_record_audio_state" as true, so later taps in onVoiceInputClick go
     * straight to the permission request without the explanation dialog.
     */
    private void onAudioPermissionGranted(Boolean granted) throws Exception {
        if (granted) {
            PrefsUtils.putPrefsValue(NewFindMachineDriverActivity.this, "app_record_audio_state", Boolean.TRUE);
            startVoiceInput();
        } else {
            ToastUtils.showMessage("小匠需要您授权录音权限才可以语音输入哦");
        }
    }

    /**
     * A which value of 1 re-runs the system permission request; any other value shows the same
     * toast as a denied grant.
     */
    private void onAudioPermissionDialogResult(int requestCode, int which) {
        if (which == 1) {
            requestAudioPermission();
        } else {
            ToastUtils.showMessage("小匠需要您授权录音权限才可以语音输入哦");
        }
    }

    /**
     * Fast repeat taps are dropped, and the keyboard is hidden before any dialog. Until the stored
     * flag is true, an explanation dialog comes first; once it is true, the permission request
     * runs directly and leads on to startVoiceInput on grant.
     */
    private void onVoiceInputClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        KeyboardUtils.hideKeyboard(this);
        // The flag is read through the top activity on the stack, with false as the default when
        // it was never stored.
        boolean hasRecordAudio = (Boolean) PrefsUtils.getPrefsValue(ActivityStackManager.getInstance().getTopActivity(), "app_record_audio_state", Boolean.FALSE);
        if (!hasRecordAudio) {
            SimpleDialog.create(ActivityStackManager.getInstance().getTopActivity(), "录音权限申请",
                    "要您授权录音权限才可以语音输入哦，请允许使用该权限",
                    "允许", "取消", false,
                    (requestCode, which) -> onAudioPermissionDialogResult(requestCode, which)).show();
        } else {
            requestAudioPermission();
        }
    }


    /**
     * The indexes hold (type, model). For example, [1, 0] picks machineTypeList[1] and its first
     * model, and shows "TypeName:ModelName". The release entry carries the type's id and sort with
     * the combined name, not the model's id.
     */
    private void onMachineTypePicked(List selectedList, List selectedIndexes) {
        mechanicsTypeSelection = selectedIndexes;
        selectedMachineType = machineTypeList.get((int) selectedIndexes.get(0));
        selectedModelType = selectedMachineType.getModelTypeList().get((int) selectedIndexes.get(1));
        tvMechanicsType.setText(String.format("%s:%s", selectedMachineType.getName(),
                selectedModelType.getName()));
        machineReleaseList.clear();
        MachineReleaseBean machineReleaseBean = new MachineReleaseBean();
        machineReleaseBean.setId(selectedMachineType.getId());
        machineReleaseBean.setName(String.format("%s:%s",
                selectedMachineType.getName(), selectedModelType.getName()));
        machineReleaseBean.setSort(selectedMachineType.getSort());
        machineReleaseList.add(machineReleaseBean);
        // Drops any pending presenter requests once a pick is made.
        mPresenter.cancelRequests();
    }

    private void onExperiencePicked(List dataList, List selectedList, List selectedIndexes) {
        experienceSelection = selectedIndexes;
        // The experience pick is kept apart from selectedUnit, which belongs to the cost-price
        // picker, so each dialog reopens on its own previous pick.
        selectedExperience = (SelectUnitBean) dataList.get((int) selectedIndexes.get(0));

        SelectUnitBean selectUnitBean = (SelectUnitBean) dataList.get((int) selectedIndexes.get(0));
        tvExperienceType.setText(selectUnitBean.getSelectName());
    }

    /**
     * Only the first index is used; for example, [2] picks unitList[2] and shows "元/" followed by
     * its select name.
     */
    private void onCostPriceTypePicked(List selectedList, List selectedIndexes) {
        costPriceTypeSelection = selectedIndexes;
        selectedUnit = unitList.get((int) selectedIndexes.get(0));

        tvCostPriceType.setText(String.format("元/%s", selectedUnit.getSelectName()));
    }

    /**
     * An empty address leaves the previous projectLocation untouched; none of the other arguments
     * is checked.
     */
    private void setProjectLocation(String latitude, String longitude, String address,
                                    String proviceName, String cityName, String areaName,
                                    String proviceCode, String cityCode, String areaCode) {
        if (!TextUtils.isEmpty(address)) {
            projectLocation = new PublishLocationBean();
            projectLocation.setLat(latitude);
            projectLocation.setLon(longitude);
            projectLocation.setAddress(address);
            projectLocation.setProvinceName(proviceName);
            projectLocation.setCityName(cityName);
            projectLocation.setAreaName(areaName);
            projectLocation.setProvinceId(proviceCode);
            projectLocation.setCityId(cityCode);
            projectLocation.setAreaId(areaCode);
        }
    }

    /**
     * Checks run in this order and stop at the first failure: content, machine type, address,
     * phone present, phone valid. Price and experience are optional; they are defaulted instead of
     * rejected.
     */
    private void submitRelease() {
        String strAddress = tvAddress.getText().toString().trim();
        String strPhone = tvPhone.getText().toString().trim();
        String strContent = edContent.getText().toString().trim();
        String strMachineType = tvMechanicsType.getText().toString().trim();
        String strServicePrice = tvCostPrice.getText().toString().trim();
        String strExperienceType = tvExperienceType.getText().toString().trim();
        String strPriceType = tvCostPriceType.getText().toString().trim();

        // 必填校验
        if (checkRequiredField(strContent, "请输入您的需求")) return;
        if (checkRequiredField(strMachineType, "请选择机械类型")) return;

        // An empty price is sent as the literal "面议" in unitPrice.
        if (TextUtils.isEmpty(strServicePrice)) {
            strServicePrice = "面议";
        }
        if (TextUtils.isEmpty(strExperienceType)) {
            strExperienceType = "";
        }

        if (checkRequiredField(strAddress, "请选择地址")) return;
        if (checkRequiredField(strPhone, "请输入手机号")) return;
        if (!PhoneUtils.INSTANCE.isValidPhoneNumber(strPhone)) {
            ToastUtils.showMessage("请输入正确的手机号码");
            return;
        }

        // The overlay shown here stays up until a presenter callback such as onContentLoaded or
        // onSaveFailed calls showNetLoadSuccess.
        setNetLoadingBackgroundColor(android.graphics.Color.TRANSPARENT);
        showNetLoading();


        // quantity is always 1 and ranks always empty. id carries lookForId, which is null or
        // empty in create mode. userPosition is read from GPS at submit time rather than taken
        // from the form.
        mPresenter.onSubmitUpdate(MapBuilder.mapOf(
                "id", lookForId,
                "content", strContent,
                "mobile", strPhone,
                "quantity", 1,
                "quantityUnit", strPriceType,
                "unitPrice", strServicePrice,
                "ranks", "",
                "serviceYear", strExperienceType,
                "brandType", mechanicalSharedBean,
                "projectPosition", projectLocation,
                "userPosition", currentGpsLocation(),
                "machineTypes", machineReleaseList,
                "workTypes", workTypeList,
                "wishCitys", wishCityList,
                "orderType", BannerTypeCache.INSTANCE.getType("SJZP")
        ));
    }

    private void startVoiceInput() {
        // The text is captured when the dialog opens, and the result is appended to that snapshot.
        // For example, "abc" plus the voice text "de" gives "abcde", with the cursor moved to the
        // end.
        String originalText = edContent.getText().toString();
        new AudioInputDialog().show(this, getSupportFragmentManager(), new AudioInputDialog.VoiceResultCallback() {
            @Override
            public void onResult(String voiceText) {
                edContent.setText(String.format("%s%s", originalText, voiceText));
                edContent.setSelection(edContent.getText().length());
            }
        });
    }

    /**
     * The four fixed options are rebuilt as new beans on every open, so the earlier pick is
     * located through selectedExperience and experienceSelection rather than by object identity.
     */
    private void showExperienceDialog() {
        List<SelectUnitBean> unitList = new ArrayList<>();
        String[] experienceList = new String[]{"1-3年", "3-5年", "5-10年", "10年以上"};
        for (String en : experienceList) {
            SelectUnitBean unitBean = new SelectUnitBean();
            unitBean.setValue(en);
            unitList.add(unitBean);
        }
        experienceSelection = mPresenter
                .findSelectedUnitIndexes(unitList, experienceSelection, selectedExperience);
        new LevelSelectDialog.Builder()
                .setTitle("经验要求")
                .setColumnCount(1)
                .setImmersive(true)
                .setBackButton(true, R.mipmap.base_black_back_icon)
                .setDatas(unitList)
                .setSelectedIndexes(experienceSelection)
                .setSingleListener((dataList, selectedList) -> onExperiencePicked(unitList, dataList, selectedList))
                .build(this)
                .show();
    }

    private void showCostPriceTypeDialog() {
        // A null list triggers a scene 2 load; onUnitsLoaded then calls this method again to show
        // the dialog.
        if (unitList == null) {
            mPresenter.cancelRequests();
            mPresenter.loadSelectUnits(2);
            return;
        }
        costPriceTypeSelection = mPresenter
                .findSelectedUnitIndexes(unitList, costPriceTypeSelection, selectedUnit);
        new LevelSelectDialog.Builder()
                .setTitle("费用计算方式")
                .setColumnCount(1)
                .setImmersive(true)
                .setBackButton(true, R.mipmap.base_black_back_icon)
                .setDatas(unitList)
                .setSelectedIndexes(costPriceTypeSelection)
                .setSingleListener((dataList, selectedList) -> onCostPriceTypePicked(dataList, selectedList))
                .build(this)
                .show();
    }

    private void setClick() {
        // rxPermissions is created here, so requestAudioPermission only works after initView has
        // called setClick.
        rxPermissions = new RxPermissions(this);
        tvRelease.setOnClickListener(clickListener);
        layoutMechanicsType.setOnClickListener(clickListener);
        tvCostPriceType.setOnClickListener(clickListener);
        icNext.setOnClickListener(clickListener);
        taImageAddress.setOnClickListener(clickListener);
        icAddressNext.setOnClickListener(clickListener);
        layoutExperienceType.setOnClickListener(clickListener);
        btVoice.setOnClickListener(v -> onVoiceInputClick(v));
        // The back arrow closes the page only when super.onClick has left lastViewId above zero.
        mAppTitleLayout.getAppBackView().setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                if (this.lastViewId > 0) {
                    closePage();
                }
            }
        });
    }

    private void showMachineTypeDialog() {
        Logger.info(LOG_TAG, "showMachineTypeDialog==");
        // A null list triggers a load; onMachineTypesLoaded calls this method again once data
        // arrives, and a failed load leaves the list null so the next tap retries.
        if (machineTypeList == null) {
            mPresenter.cancelRequests();
            mPresenter.loadMachineTypes();
            return;
        }
        mechanicsTypeSelection = mPresenter
                .findModelTypeIndexes(machineTypeList, mechanicsTypeSelection, selectedMachineType, selectedModelType);
        new LevelSelectDialog.Builder()
                .setTitle("机械类型")
                .setColumnCount(2)
                .setImmersive(true)
                .setBackButton(true, R.mipmap.base_black_back_icon)
                .setSelectedIndexes(mechanicsTypeSelection)
                .setDatas(machineTypeList)
                .setSingleListener((dataList, selectedList) -> onMachineTypePicked(dataList, selectedList))
                .build(this)
                .show();
    }


    @Override
    public void onIssueProgress(int progress, String msg) {
        // Only this one code shows the empty image with false as the third argument; any other
        // code shows the network-error image with true.
        if (progress == 600203) {
            showNetLoadEmpty(msg, R.mipmap.empty_three, false);
        } else {
            showNetLoadEmpty(msg, R.mipmap.net_error, true);
        }
    }

    @Override
    public void onOrderIssued(IssueNewOrderBean result) {
        // Only clears the loading overlay.
        showNetLoadSuccess();
    }

    @Override
    public void onSaveFailed(BaseResp resp) {
        showNetLoadSuccess();
        // The toast wording follows the mode: "编辑失败" in edit mode, "发布失败" otherwise.
        ToastUtils.show(isEditMode() ? "编辑失败" : "发布失败");
    }

    @Override
    public void onContentLoaded(BaseResp<PublishContentBean> publishContentBeanBaseResp) {
        // Clears the overlay, toasts success for the current mode and closes the page.
        showNetLoadSuccess();
        ToastUtils.show(isEditMode() ? "编辑成功" : "发布成功");
        finish();
    }

    /** 编辑模式：携带了 lookForId */
    private boolean isEditMode() {
        // A null or empty id both count as create mode.
        return !TextUtils.isEmpty(lookForId);
    }



    @Override
    public void onCountError(String msg, int type) {
        // Type 1 replaces the page with the error view; any other type only toasts the message and
        // clears the overlay.
        if (type == 1) {
            showNetLoadEmpty(msg, R.mipmap.net_error);
        } else {
            ToastUtils.show(msg);
            showNetLoadSuccess();
        }
    }

    @Override
    public void onMachineTypesLoaded(BaseResp<List<MachineTypeBean>> resp) {
        // The list is stored before the null check, so on failure it stays null and the next tap
        // reloads it.
        machineTypeList = resp.data;
        if (machineTypeList == null) {
            ToastUtils.show("获取机械类型数据失败");
            return;
        }
        showMachineTypeDialog();
    }

    @Override
    public void onUnitsLoaded(BaseResp<List<SelectUnitBean>> resp, int scene) {
        // On failure, scene 1 shows a full-page empty view, while any other scene only toasts,
        // because the form is already visible then.
        unitList = resp.data;
        if (unitList == null) {
            if (scene == 1) {
                showNetLoadEmpty("获取时间单位失败", R.mipmap.empty_seven);
            } else {
                ToastUtils.show("获取时间单位失败");
            }
            return;
        }
        // Scene 1 preselects the first unit without a dialog and shows "元/<name>", as a pick from
        // the dialog does. submitRelease sends the visible text as quantityUnit. Any other scene is
        // the tap-driven load, which reopens the dialog.
        if (scene == 1) {
            costPriceTypeSelection = new ArrayList<>();
            costPriceTypeSelection.add(0);
            selectedUnit = unitList.get(0);
            tvCostPriceType.setText(String.format("元/%s", selectedUnit.getSelectName()));
        } else {
            showCostPriceTypeDialog();
        }
        showNetLoadSuccess();
    }

    @Override
    public void onFriendDetailLoaded(FriendsLookDetailsBean b) {
        // Fills the form from the loaded detail. The unit text is shown as delivered, and
        // selectedUnit and the selection lists are left as they were.
        if (b == null) {
            return;
        }
        // 填充表单
        edContent.setText(b.getContent());
        tvPhone.setText(b.getMobile());
        tvCostPrice.setText(b.getUnitPrice());
        tvCostPriceType.setText(b.getQuantityUnit());
        tvExperienceType.setText(b.getServiceYear());

        // 填充地址
        FriendsLookDetailsBean.ProjectPositionBean pos = b.getProjectPosition();
        if (pos != null) {
            tvAddress.setText(pos.getAddress());
            // These tags hold Double values here, while the map-pick and saved-address paths store
            // Strings under the same ids.
            tvAddress.setTag(R.id.ID_latitude, Double.valueOf(pos.getLat()));
            tvAddress.setTag(R.id.ID_longitude, Double.valueOf(pos.getLon()));

            setProjectLocation(
                    String.valueOf(pos.getLat()),
                    String.valueOf(pos.getLon()),
                    pos.getAddress(),
                    pos.getProvinceName(),
                    pos.getCityName(),
                    pos.getAreaName(),
                    String.valueOf(pos.getProvinceId()),
                    String.valueOf(pos.getCityId()),
                    String.valueOf(pos.getAreaId())
            );
        }

        // 填充机械类型
        List<FriendsLookDetailsBean.MachineTypesBean> machineTypes = b.getMachineTypes();
        // Only the first machine type is used; a null first entry leaves the machine field and
        // machineReleaseList unchanged.
        if (!machineTypes.isEmpty()) {
            FriendsLookDetailsBean.MachineTypesBean mt = machineTypes.get(0);
            if (mt != null) {
                tvMechanicsType.setText(mt.getName());
                machineReleaseList.clear();
                machineReleaseList.add(toMachineRelease(mt));
            }
        }
    }

    @SuppressLint("CheckResult")
    private void requestAudioPermission() {
        // The granted flag is passed to onAudioPermissionGranted, which either starts voice input
        // or shows the refusal toast.
        rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                NewFindMachineDriverActivity.this.onAudioPermissionGranted(granted);
            }
        });
    }

    private void onKeyboardVisibilityChanged(boolean visible) {
        // 打开键盘时隐藏发布按钮，关闭键盘时显示
        tvRelease.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Only clears the loading overlay; the response is not read.
     */
    private void onRequestDone(BaseResp resp) {
        showNetLoadSuccess();
    }

    private void onReleaseResult(BaseResp<ReleaseResultBean> resp) {
        // Clears the overlay; the release result is not read here.
        showNetLoadSuccess();
    }

    @Override
    public void onProjectInfoLoaded(ProjectOrderInformationBean projectOrderInformationBean) {
        // Clears the overlay; the project info is not stored.
        showNetLoadSuccess();
    }

    @Override
    public void onDetailProgress(int progress, String msg) {
        // Shows the error view with the network-error image and true as the third argument.
        showNetLoadEmpty(msg, R.mipmap.net_error, true);
    }

    @Override
    public void onDetailFailed(BaseResp resp) {
        // Handled like any finished request: the overlay is cleared.
        onRequestDone(resp);
    }

    @Override
    public void onDetailError(String msg) {
        // Only toasts the message; the overlay state is left as it is.
        ToastUtils.show(msg);
    }

    /**
     * Dispatches on lastViewId, the inherited field read after super.onClick. Each dialog or page
     * branch hides the keyboard first; the release branch goes straight to submitRelease.
     */
    private View.OnClickListener clickListener = new LoginRequiredClickListener() {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            switch (lastViewId) {
                case R.id.layout_mechanics_type:
                case R.id.ic_next:
                    KeyboardUtils.hideSoftInput(v, NewFindMachineDriverActivity.this.mContext);
                    showMachineTypeDialog();
                    break;
                case R.id.layout_experience_type:
                case R.id.ic_experience_next:
                    KeyboardUtils.hideSoftInput(v, NewFindMachineDriverActivity.this.mContext);
                    showExperienceDialog();
                    break;
                case R.id.tv_cost_price_type:
                case R.id.ic_next_vertical:
                    KeyboardUtils.hideSoftInput(v, NewFindMachineDriverActivity.this.mContext);
                    showCostPriceTypeDialog();
                    break;
                case R.id.ic_address_next:
                case R.id.ta_image_address:
                    KeyboardUtils.hideSoftInput(v, NewFindMachineDriverActivity.this.mContext);
                    // Opens the map page with the common-address list enabled; its result comes
                    // back in onActivityResult under REQUEST_CODE_LOCATION.
                    NavigationHelper.startActivityWithBundleForResult(NewFindMachineDriverActivity.this, "/map/LocationAddressActivity",
                            BundleUtils.bundleOf("isShowCommonlyUsedAddress", Boolean.TRUE), REQUEST_CODE_LOCATION);
                    break;
                case R.id.tv_release:
                    submitRelease();
                    break;
            }
        }
    };

    @Override
    protected MachinePublishPresenterImpl createPresenter() {
        return new MachinePublishPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_find_machine_driver;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(LOG_TAG, "onActivityResult==");

        // A non-OK result, a null intent or any other request code changes nothing.
        if (resultCode != RESULT_OK) {
        } else if (null != data) {
            switch (requestCode) {
                case REQUEST_CODE_LOCATION:
                    String provinceName = data.getStringExtra("proviceName");
                    String cityName = data.getStringExtra("cityName");
                    String areaName = data.getStringExtra("areaName");
                    String address = data.getStringExtra("address");
                    String latitude = data.getStringExtra("latitude");
                    String longitude = data.getStringExtra("longitude");
                    String proviceCode = data.getStringExtra("proviceCode");
                    String cityCode = data.getStringExtra("cityCode");
                    String areaCode = data.getStringExtra("areaCode");
                    // The city is dropped when it equals the province. For example, P, P, A and
                    // "road 1" give "PAroad 1"; P, C, A and "road 1" give "PCAroad 1".
                    String detailAddress = provinceName + (TextUtils.equals(cityName, provinceName) ? "" : cityName) + areaName + address;
                    setProjectLocation(latitude, longitude, detailAddress, provinceName, cityName, areaName, proviceCode, cityCode, areaCode);
                    tvAddress.setText(detailAddress);
                    tvAddress.setTag(R.id.ID_latitude, latitude);
                    tvAddress.setTag(R.id.ID_longitude, longitude);

                    // 存储新地址
                    SpUtils.putValue("find_address_map", JSON.toJSONString(MapBuilder.stringMapOf(
                            "find_address", detailAddress,
                            "find_address_lat", latitude,
                            "find_address_lon", longitude,
                            "find_address_provinceStr", provinceName,
                            "find_address_cityStr", cityName,
                            "find_address_areaStr", areaName,
                            "find_address_provinceCode", proviceCode,
                            "find_address_cityCode", cityCode,
                            "find_address_areaCode", areaCode
                    )));
                    break;
            }
        }
    }


    @Override
    public void onNetFailed(String netState) {

    }

    @Override
    public void onBackPressed() {
        // The system back key and the title back arrow both end in closePage.
        closePage();
    }

    private void closePage() {
        finish();
    }


    @Override
    protected void onRetryData() {
        // Adds nothing beyond the base retry.
        super.onRetryData();
    }


    @Override
    public void onAuthLoaded(MachineAuthenticationBean bean) {
        // Clears the overlay; the bean is not used.
        showNetLoadSuccess();
    }

    @Override
    public void onUploadFailed(String msg) {
        // Shows the error view with retry enabled, the same view onInfoError shows.
        showNetLoadEmpty(msg, R.mipmap.net_error, true);
    }

    @Override
    public void onAuthUpdated(MachineAuthenticationBean bean) {
        // Clears the overlay; the bean is not used.
        showNetLoadSuccess();
    }

    @Override
    public void onInfoError(String msg) {
        // Same error view as onUploadFailed.
        showNetLoadEmpty(msg, R.mipmap.net_error, true);
    }

    @Override
    public void onReleaseSuccess(BaseResp<ReleaseResultBean> publishContentBeanBaseResp) {
        // Routed to onReleaseResult, which only clears the overlay.
        onReleaseResult(publishContentBeanBaseResp);
    }

    @Override
    public void onResultReceived(BaseResp<ReleaseResultBean> data) {
        // Same handling as onReleaseSuccess.
        onReleaseResult(data);
    }

    @Override
    public void onSubmitFailed(BaseResp resp) {
        // Routed to onRequestDone, which only clears the overlay.
        onRequestDone(resp);
    }
}
