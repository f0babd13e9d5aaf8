/*
 * Runs a form for publishing, or editing, a listing that seeks workers, with work experience text,
 * project address, phone, team size, machine type, craft types and up to four wished cities.
 * initView injects lookForId; a non-empty value hands that id to the presenter, and otherwise the
 * saved address and login phone are prefilled and craft data is requested. Presenter results come
 * back through the view callbacks, which switch the loading, empty or error overlay and fill
 * fields or caches. Each picker dialog stores the chosen indexes and beans in fields so reopening
 * it can preselect them. submitRelease validates the fields and sends one map built from these
 * shared fields to the presenter; onContentLoaded then closes the page.
 */
package com.jalrelor.people.publishpage.machine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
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
import com.privedex.friendsmodule.bean.CitySelectBean;
import com.privedex.friendsmodule.bean.FriendsLookDetailsBean;
import com.privedex.friendsmodule.bean.PublishContentBean;
import com.privedex.friendsmodule.bean.PublishLocationBean;
import com.privedex.friendsmodule.bean.TotalCityBean;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.bean.MainGpsLocationBean;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.eventbugmsg.LocationEvent;
import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.common.utils.KeyboardUtils;
import com.jalrelor.common.utils.PrefsUtils;
import com.jalrelor.common.utils.SoftKeyboardHelper;
import com.jalrelor.common.utils.SpUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.audio.AudioInputDialog;
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean;
import com.jalrelor.people.loginmodule.utils.PhoneUtils;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.publishpage.machine.adapter.WorkerExpandableAdapter;
import com.jalrelor.people.publishpage.machine.bean.IssueNewOrderBean;
import com.jalrelor.people.publishpage.machine.bean.MachineAuthenticationBean;
import com.jalrelor.people.publishpage.machine.bean.MachineListModelTypeBean;
import com.jalrelor.people.publishpage.machine.bean.MachineReleaseBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.jalrelor.people.publishpage.machine.bean.ProjectOrderInformationBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;
import com.jalrelor.people.publishpage.machine.presenter.impl.MachinePublishPresenter2;
import com.jalrelor.toolslib.dialog.SimpleDialog;
import com.jalrelor.toolslib.view.dialog.BottomLevelSelectDialog;
import com.jalrelor.toolslib.view.dialog.LevelSelectDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.publish.view.CraftsmanDetailsView;
import app.listeners.ClickGuardListener;
import app.login.LoginRequiredClickListener;
import friends.cache.BannerTypeCache;
import app.util.BundleUtils;
import app.util.Logger;
import app.util.MapBuilder;

import com.evrirex.arouter.NavigationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmField;

import net.evrirex.custom.AppTitleLayout;
import net.evrirex.custom.NestedExpandableListView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened by this router path; the optional look_for_id extra lands in lookForId and switches the
 * screen into edit mode.
 */
@Route(path = "/publish/NewMasterFindWorkerActivity")
public class NewMasterFindWorkerActivity extends BaseStateBarActivity<MachinePublishPresenter2> implements CraftsmanDetailsView {

    private static final String TAG = NewMasterFindWorkerActivity.class.getCanonicalName();

    @BindView(com.jalrelor.common.base.R.id.mAppTitleLayout)
    AppTitleLayout mAppTitleLayout;

    @BindView(R.id.tv_mechanics_type)
    AppCompatTextView tvMechanicsType;
    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;
    @BindView(R.id.tv_mechanics_wish_city)
    AppCompatTextView tvWishCity;
    @BindView(R.id.tv_phone)
    AppCompatEditText tvPhone;
    @BindView(R.id.ed_content)
    AppCompatEditText edContent;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.tv_add_work)
    AppCompatTextView tvAddWork;
    @BindView(R.id.ta_image_add_work)
    AppCompatImageView taImageAddWork;
    @BindView(R.id.layout_mechanics_type)
    ConstraintLayout layoutMechanicsType;
    @BindView(R.id.layout_mechanics_wish_city)
    ConstraintLayout layoutWishCity;
    @BindView(R.id.ta_image_address)
    AppCompatImageView taImageAddress;
    @BindView(R.id.ic_next)
    AppCompatImageView icNext;
    @BindView(R.id.ic_address_next)
    AppCompatTextView icAddressNext;

    /**
     * Set by ARouter.inject in initView and sent as the "id" entry of the submitted map, so it
     * stays null or empty for a new listing.
     */
    @Autowired(name = "look_for_id")
    @JvmField
    String lookForId;

    private static final int REQUEST_CODE_FIRST = 1111;
    private static final int REQUEST_CODE_SECOND = 2222;
    /**
     * The address picker is started with this code, and onActivityResult only reads result extras
     * for it.
     */
    private static final int REQUEST_CODE_ADDRESS = 3333;
    private static final int REQUEST_CODE_FOURTH = 4444;

    /**
     * Stays null until onMachineTypesLoaded, and showMachineTypeDialog treats null as the signal
     * to fetch the list instead of opening the dialog.
     */
    private List<MachineTypeBean> machineTypeList;
    private List<List<Integer>> cityIndexesBackup;
    /**
     * The index paths last returned by the multi-select city dialog, passed back through
     * setMultiSelectIndexes so a reopened picker shows the earlier choice.
     */
    private List<List<Integer>> selectedCityIndexes;
    /**
     * The first element is the row picked in machineTypeList; it is recomputed by the presenter
     * before each dialog.
     */
    private List<Integer> mechanicsTypeIndexes;
    private List<Integer> typeIndexes;
    private MachineListModelTypeBean machineModelType;
    private MachineTypeBean selectedMachineType;
    /**
     * Holds at most one entry, because both writers clear it before adding; submitted as
     * "machineTypes".
     */
    private ArrayList<MachineReleaseBean> machineTypes = new ArrayList<>();
    /**
     * Rebuilt from craftTypes by buildWorkTypes on every change; submitRelease rejects the form
     * when it has more than three entries.
     */
    private ArrayList<AllWorkerTypeBean> workTypes = new ArrayList<>();
    /**
     * Submitted as "wishCitys"; rebuilt from scratch by onCitySelected and onFriendDetailLoaded.
     */
    private ArrayList<PublishLocationBean> wishCityLocations = new ArrayList<>();
    /**
     * Reassigned by buildUserLocation only while a GPS bean exists, so it keeps the last built
     * value, or null, otherwise.
     */
    private PublishLocationBean userLocation;
    /**
     * Replaced only by setProjectLocation when the address is non-empty; submitted as
     * "projectPosition".
     */
    private PublishLocationBean projectLocation;

    @BindView(R.id.bt_voice)
    LinearLayout btVoice;

    private RxPermissions rxPermissions;
    /**
     * CitySelectBean per chosen city path, handed to the presenter with selectedCityIndexes when
     * the picker reopens.
     */
    private List<CitySelectBean> selectedCities = new ArrayList<>();
    /**
     * Caches the list from onCitiesLoaded so later wish-city clicks open the picker without
     * another request.
     */
    private List<TotalCityBean> totalCities;

    private List<AllWorkerTypeBean.ChildsBean> childTypes;
    private WorkerExpandableAdapter adapter;
    @BindView(R.id.expandableListView)
    NestedExpandableListView expandableListView;
    /**
     * Backs the expandable list adapter; removeCraftType deletes from it in place.
     */
    private List<ClassificationDetailsBean.CraftTypeListBean> craftTypes;//工种分类数据
    private List<ClassificationDetailsBean.CraftTypeListBean> craftTypesCache;
    @BindView(R.id.layout_experience_type)
    ConstraintLayout layoutExperienceType;
    List<Integer> unitIndexes;//人员多少的索引
    @BindView(R.id.tv_experience_type)
    AppCompatTextView tvExperienceType;
    /**
     * The team-size option last picked, used with unitIndexes to restore the selection in
     * showUnitDialog.
     */
    private SelectUnitBean selectedUnit;

    @Override
    protected MachinePublishPresenter2 createPresenter() {
        return new MachinePublishPresenter2();
    }


    @Override
    protected void initView() {
        View stateBarLine = getStateBarLine();
        if (stateBarLine != null) {
            stateBarLine.setBackgroundColor(getResources().getColor(R.color.color_3399ff));
        }
        // Has to come before isEditMode below, since this is what fills lookForId from the intent.
        ARouter.getInstance().inject(this);

        edContent.setHint("请填写工作经历......");


        // The label starts with the GPS city; a later location event, detail load or picker choice
        // replaces it.
        String cityName = getCityName();
        tvWishCity.setText(cityName);

        // setClick also creates rxPermissions, which the voice input path needs, so it must run
        // before any click can arrive.
        setClick();


        // Hides the release button while the soft keyboard is open so it cannot sit above the
        // keyboard, and shows it again when it closes.
        SoftKeyboardHelper.attach(this).setOnSoftKeyboardStatusListener(
                shown -> tvRelease.setVisibility(shown ? View.GONE : View.VISIBLE));

        // Edit mode skips the local prefill; in that mode onFriendDetailLoaded is the callback
        // that fills the form from a detail bean.
        if (isEditMode()) {
            mPresenter.showFormError(lookForId);
        } else {
            fillSavedAddress();
            fillSavedPhone();
            loadCraftDetails();
        }

    }


    @Override
    protected boolean regEvent() {
        return true;
    }

    /**
     * Reads the JSON map onActivityResult stores under "find_address_map"; the keys here must
     * match the ones written there, and an empty value leaves the address blank.
     */
    private void fillSavedAddress() {
        String spAddressJsonStr = SpUtils.getObject("find_address_map", String.class);
        if (!TextUtils.isEmpty(spAddressJsonStr)) {
            Map<String, String> spAddressMap = JSON
                    .parseObject(spAddressJsonStr, Map.class);
            tvAddress.setText(spAddressMap.get("find_address"));
            // The coordinates are also kept as view tags next to the address text.
            tvAddress.setTag(R.id.ID_latitude, spAddressMap.get("find_address_lat"));
            tvAddress.setTag(R.id.ID_longitude, spAddressMap.get("find_address_lon"));
            setProjectLocation(spAddressMap.get("find_address_lat"),
                    spAddressMap.get("find_address_lon"),
                    spAddressMap.get("find_address"),
                    spAddressMap.get("find_address_provinceStr"),
                    spAddressMap.get("find_address_cityStr"),
                    spAddressMap.get("find_address_areaStr"),
                    spAddressMap.get("find_address_provinceCode"),
                    spAddressMap.get("find_address_cityCode"),
                    spAddressMap.get("find_address_areaCode")
            );
        }
    }

    private void fillSavedPhone() {
        String phone = LoginUtils.getMobile2();
        if (!TextUtils.isEmpty(phone)) {
            tvPhone.setText(phone);
            // Puts the cursor after the last digit so typing continues at the end.
            tvPhone.setSelection(phone.length());
        }
    }

    private void loadCraftDetails() {
        showNetLoading();
        // Shows the loading overlay first; craftsmanCraftsDetailsSuccess or
        // craftsmanCraftsDetailsError later clears it.
        mPresenter.showFormStep(2);
    }

    /**
     * Edit mode is decided only by a non-empty lookForId.
     */
    private boolean isEditMode() {
        return !TextUtils.isEmpty(lookForId);
    }

    @Override
    public void onCitiesLoaded(List<TotalCityBean> cities) {
        showNetLoadSuccess();
        totalCities = cities;
        showCityPicker(cities);
    }


    /**
     * Uses the application-wide GPS bean's city, falling back to the fixed "青岛" when no bean has
     * been set.
     */
    private String getCityName() {
        MainGpsLocationBean mainGpsLocationBean = BaseApplication.sMainGpsBean;
        String cityName = "青岛";

        if (mainGpsLocationBean != null) {
            cityName = mainGpsLocationBean.getCityName();
        }
        return cityName;
    }

    @Override
    public void onMachineTypesLoaded(BaseResp<List<MachineTypeBean>> resp) {
        machineTypeList = resp.data;
        if (machineTypeList == null) {
            ToastUtils.show("获取机械类型数据失败");
            return;
        }
        showMachineTypeDialog();
    }

    @Override
    public void onAuthLoaded(MachineAuthenticationBean bean) {
        showNetLoadSuccess();
    }

    @Override
    public void onAuthUpdated(MachineAuthenticationBean bean) {
        showNetLoadSuccess();
    }

    @Override
    public void onCraftDetailFailed(String msg) {
        // Error paths show the network-error image and pass true as the last argument, as
        // onStepProgress does for every code except 600203.
        showNetLoadEmpty(msg, R.mipmap.net_error, true);
    }

    @Override
    public void onReleaseProgress(int code, String msg) {
        showNetLoadEmpty(msg, R.mipmap.net_error, true);
    }

    @Override
    public void onErrorMessage(String msg) {
        showNetLoadSuccess();
    }

    @Override
    public void onProjectInfoLoaded(ProjectOrderInformationBean bean) {
        showNetLoadSuccess();
        handleProjectOrderInfo(bean);
    }

    private void handleProjectOrderInfo(ProjectOrderInformationBean bean) {
    }

    @Override
    public void onReleaseSuccess(BaseResp<ReleaseResultBean> resp) {
        handleReleaseResult(resp);
    }

    @Override
    public void onResultReceived(BaseResp<ReleaseResultBean> resp) {
        handleReleaseResult(resp);
    }

    /**
     * Both release callbacks route here, and it only dismisses the loading overlay.
     */
    private void handleReleaseResult(BaseResp<ReleaseResultBean> resp) {
        showNetLoadSuccess();
    }

    @Override
    public void onReleaseFailed(BaseResp resp) {
        handleSimpleResp(resp);
    }

    @Override
    public void onSubmitFailed(BaseResp resp) {
        handleSimpleResp(resp);
    }

    /**
     * Shared by the release and submit failure callbacks; it clears the overlay without showing
     * resp's message, unlike onSaveFailed.
     */
    private void handleSimpleResp(BaseResp resp) {
        showNetLoadSuccess();
    }

    @Override
    public void onUploadFailed(String msg) {
        showNetLoadEmpty(msg, R.mipmap.net_error, true);
    }

    @Override
    public void onOrderIssued(IssueNewOrderBean bean) {
        showNetLoadSuccess();
    }

    @Override
    public void onNetFailed(String msg) {
    }

    @Override
    public void onDetailError(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Copies a loaded listing into the form and into the fields submitRelease sends, so an
     * unchanged edit resubmits the same data.
     */
    @Override
    public void onFriendDetailLoaded(FriendsLookDetailsBean data) {
        if (data == null)
            return;

        edContent.setText(data.getContent());
        tvPhone.setText(data.getMobile());
        tvExperienceType.setText(data.getRanks());
        FriendsLookDetailsBean.ProjectPositionBean position = data.getProjectPosition();
        if (position != null) {
            tvAddress.setText(position.getAddress());
            tvAddress.setTag(R.id.ID_latitude, position.getLat());
            tvAddress.setTag(R.id.ID_longitude, position.getLon());
            // Rebuilding projectLocation means a resubmit carries the position without picking the
            // address again; the numeric ids are turned into strings with String.valueOf.
            setProjectLocation(String.valueOf(position.getLat()),
                    String.valueOf(position.getLon()), position.getAddress(),
                    position.getProvinceName(), position.getCityName(),
                    position.getAreaName(),
                    String.valueOf(position.getProvinceId()),
                    String.valueOf(position.getCityId()),
                    String.valueOf(position.getAreaId()));
        }

        List<FriendsLookDetailsBean.WorkTypesBean> detailWorkTypes = data.getWorkTypes();
        // The presenter turns the work types into the craft tree, and setupCraftAdapter then shows
        // it and rebuilds workTypes.
        if (!detailWorkTypes.isEmpty()) {//初始化工种数据
            craftTypes = mPresenter.buildCraftTypeTree(detailWorkTypes);
            setupCraftAdapter();
        }

        List<FriendsLookDetailsBean.MachineTypesBean> machineTypes = data.getMachineTypes();

        if (machineTypes != null && !machineTypes.isEmpty()) {
            // Only the first machine type is used, and it is converted by parsing its toString()
            // text as JSON, so that text must be JSON with matching field names.
            FriendsLookDetailsBean.MachineTypesBean machineTypesBean = machineTypes.get(0);
            if (machineTypesBean != null) {
                tvMechanicsType.setText(machineTypesBean.getName());
                this.machineTypes.clear();
                this.machineTypes.add(JSON.parseObject(machineTypesBean.toString(), MachineReleaseBean.class));
            }
        }

        List<FriendsLookDetailsBean.WishCitysBean> wishCitys = data.getWishCitys();

        // With no wished cities the loop is skipped and the label keeps its earlier value.
        if (wishCitys == null || wishCitys.isEmpty())
            return;

        wishCityLocations.clear();

        StringBuilder wishCityNames = new StringBuilder();
        // Each label uses the most specific name present, area, then city, then province; an entry
        // with no names ends the loop, so it and later entries are neither shown nor stored.
        for (FriendsLookDetailsBean.WishCitysBean wishCitysBean : wishCitys) {
            if (!TextUtils.isEmpty(wishCitysBean.getAreaName())) {
                wishCityNames.append(wishCitysBean.getAreaName()).append("、");
            } else if (!TextUtils.isEmpty(wishCitysBean.getCityName())) {
                wishCityNames.append(wishCitysBean.getCityName()).append("、");
            } else if (!TextUtils.isEmpty(wishCitysBean.getProvinceName())) {
                wishCityNames.append(wishCitysBean.getProvinceName()).append("、");
            } else {
                break;
            }
            PublishLocationBean locationBean = new PublishLocationBean();
            locationBean.setAreaId(wishCitysBean.getAreaId() + "");
            locationBean.setAreaName(wishCitysBean.getAreaName());
            locationBean.setCityId(wishCitysBean.getCityId() + "");
            locationBean.setCityName(wishCitysBean.getCityName());
            locationBean.setProvinceId(wishCitysBean.getProvinceId() + "");
            locationBean.setProvinceName(wishCitysBean.getProvinceName());
            wishCityLocations.add(locationBean);
        }

        // Drops the trailing separator, e.g. "A、B、" becomes "A、B"; when the first entry had no
        // names the builder is empty and Math.max keeps the end index at 0.
        tvWishCity.setText(wishCityNames.toString().trim()
                .substring(0, Math.max(0, wishCityNames.length() - 1)));

    }

    @Override
    public void onContentLoaded(BaseResp<PublishContentBean> resp) {
        showNetLoadSuccess();
        ToastUtils.show(isEditMode() ? "编辑成功" : "发布成功");
        finish();
    }

    @Override
    public void onStepProgress(int step, String msg) {
        if (step == 600203) {
            showNetLoadEmpty(msg, R.mipmap.empty_three, false);
        } else {
            showNetLoadEmpty(msg, R.mipmap.net_error, true);
        }
    }

    @Override
    public void craftsmanCraftsDetailsSuccess(ClassificationDetailsBean bean) {
        showNetLoadSuccess();
        craftTypes = bean.getCraftTypeList();
        setupCraftAdapter();
    }

    @Override
    public void craftsmanCraftsDetailsError(String msg) {
        showNetLoadSuccess();
    }

    @Override
    public void onSaveFailed(BaseResp resp) {
        showNetLoadSuccess();
        ToastUtils.show(resp.msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_master_find_worker;
    }


    /**
     * The dialog passes raw lists; selected holds one index path per chosen city, and each path
     * becomes a CitySelectBean plus a display name through the presenter.
     */
    private void onCitySelected(List provinces, List cities, List selected) {
        // An empty choice returns early and keeps the previous cities, label and stored indexes.
        if (selected == null || selected.isEmpty()) {
            return;
        }

        selectedCities.clear();
        wishCityLocations.clear();

        StringBuilder cityNameBuilder = new StringBuilder();
        selectedCityIndexes = selected;
        for (Object indices : selected) {
            List<Integer> indexList = (List<Integer>) indices;
            CitySelectBean citySelectBean = mPresenter.buildCitySelectBean(provinces, indexList);
            String selectName = mPresenter.getCitySelectName(provinces, indexList);

            cityNameBuilder.append(selectName).append("、");

            selectedCities.add(citySelectBean);

            // A "全部" choice is recorded in selectedCities and the label but ends the loop, so
            // wishCityLocations keeps only the cities before it.
            if ("全部".equals(selectName)) {
                break;
            } else {
                PublishLocationBean location = new PublishLocationBean();
                location.setAreaId(citySelectBean.getAreaId());
                location.setAreaName(citySelectBean.getAreaName());
                location.setCityId(citySelectBean.getCityId());
                location.setCityName(citySelectBean.getCityName());
                location.setProvinceId(citySelectBean.getProvinceId());
                location.setProvinceName(citySelectBean.getProvinceName());
                wishCityLocations.add(location);
            }
        }

        String cityNames = cityNameBuilder.toString().trim();
        // Removes the last separator, e.g. "A、B、" (length 4) becomes "A、B".
        tvWishCity.setText(cityNames.substring(0, cityNameBuilder.length() - 1));
    }


    private void onUnitSelected(List selectList, List options, List indices) {
        // The dialog has one column, so indices.get(0) is the picked row in selectList; both the
        // index and the bean are kept for reopening.
        this.unitIndexes = indices;
        this.selectedUnit = (SelectUnitBean) selectList.get((int) indices.get(0));
        SelectUnitBean item = (SelectUnitBean) selectList.get((int) indices.get(0));
        tvExperienceType.setText(item.getSelectName());
    }

    /**
     * A grant is remembered under "app_record_audio_state", so the next voice click skips the
     * explanation dialog and requests the permission directly.
     */
    private void onAudioPermissionResult(Boolean isGranted) throws Exception {
        if (isGranted) {
            PrefsUtils.putPrefsValue(this, "app_record_audio_state", true);
            openAudioRecorder();
        } else {
            ToastUtils.showMessage("小匠需要您授权录音权限才可以语音输入哦");
        }
    }

    private void onAudioPermissionDialogResult(int which, int confirm) {
        // Only confirm equal to 1 goes on to the system permission request; any other value just
        // shows the toast.
        if (confirm == 1) {
            requestRecordAudioPermission();
        } else {
            ToastUtils.showMessage("小匠需要您授权录音权限才可以语音输入哦");
        }
    }


    @SuppressLint("CheckResult")
    private void requestRecordAudioPermission() {
        NewMasterFindWorkerActivity activity = this;
        // The permission is requested on every voice click once the flag is set; the result lambda
        // forwards to onAudioPermissionResult.
        rxPermissions.request("android.permission.RECORD_AUDIO").subscribe(granted -> activity.onAudioPermissionResult(granted));
    }


    private void openAudioRecorder() {
        // The text is captured when the dialog opens, and the recognised result is appended to
        // that captured text.
        String edContentStr = edContent.getText().toString();
        new AudioInputDialog().showDialog(
                this, getSupportFragmentManager(),
                new AudioInputDialog.VoiceResultCallback() {
                    @Override
                    public void onResult(String result) {
                        edContent.setText(String.format("%s%s", edContentStr, result));
                        edContent.setSelection(edContent.getText().length());
                    }
                });
    }

    /**
     * Keeps the list, the add-work controls and workTypes in step after the adapter reports a
     * deleted row.
     */
    private void removeCraftType(int position) {
        if (craftTypes == null) {
            return;
        }
        craftTypes.remove(position);
        adapter.notifyDataSetChanged();
        updateAddWorkVisibility(craftTypes);
        buildWorkTypes(craftTypes);
    }

    private void onMachineTypeSelected(List options, List indices) {
        mechanicsTypeIndexes = indices;
        // indices.get(0) is the row in machineTypeList; the selection becomes a single
        // MachineReleaseBean carrying id, name and sort.
        this.selectedMachineType = machineTypeList.get((Integer) indices.get(0));
        String machineTypeName = selectedMachineType.getName();
        tvMechanicsType.setText(machineTypeName);
        machineTypes.clear();
        MachineReleaseBean machineReleaseBean = new MachineReleaseBean();
        machineReleaseBean.setId(selectedMachineType.getId());
        machineReleaseBean.setName(machineTypeName);
        machineReleaseBean.setSort(selectedMachineType.getSort());
        machineTypes.add(machineReleaseBean);
        mPresenter.cancelRequests();
    }


    private void onVoiceInputClick(View v) {
        // Repeated fast taps are ignored, and the keyboard is hidden before a dialog opens.
        if (ClickUtils.isFastClick()) {
            return;
        }
        KeyboardUtils.hideKeyboard(this);

        // The flag is read with the top activity as context, and it defaults to false until a
        // grant has been stored.
        boolean recordPermState = (boolean) PrefsUtils.getPrefsValue(
                ActivityStackManager.getInstance().getTopActivity(),
                "app_record_audio_state",
                false);
        if (!recordPermState) {
            NewMasterFindWorkerActivity activity = this;
            SimpleDialog.create(ActivityStackManager.getInstance().getTopActivity()
                    , "录音权限申请"
                    , "要您授权录音权限才可以语音输入哦，请允许使用该权限"
                    , "允许"
                    , "取消", false, (which, confirm) -> activity.onAudioPermissionDialogResult(which, confirm)).show();
        } else {
            requestRecordAudioPermission();
        }
    }


    private void setClick() {
        rxPermissions = new RxPermissions(this);
        tvRelease.setOnClickListener(clickListener);
        layoutMechanicsType.setOnClickListener(clickListener);
        icNext.setOnClickListener(clickListener);
        taImageAddress.setOnClickListener(clickListener);
        icAddressNext.setOnClickListener(clickListener);
        layoutExperienceType.setOnClickListener(clickListener);
        taImageAddWork.setOnClickListener(clickListener);
        tvAddWork.setOnClickListener(clickListener);
        layoutWishCity.setOnClickListener(clickListener);
        btVoice.setOnClickListener(v -> onVoiceInputClick(v));
        // The back arrow exits only when the inherited lastViewId is positive after super.onClick;
        // otherwise the tap is ignored.
        mAppTitleLayout.getAppBackView().setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (lastViewId <= 0) {
                    return;
                }
                exitPage();
            }
        });

    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    private void exitPage() {
        finish();
    }

    @Override
    protected void onRetryData() {
        super.onRetryData();
    }


    /**
     * Most form controls share this listener; it branches on the inherited lastViewId after
     * super.onClick rather than on v.getId().
     */
    private View.OnClickListener clickListener = new LoginRequiredClickListener() {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            switch (lastViewId) {
                case R.id.tv_release:
                    submitRelease();
                    break;
                case R.id.ta_image_address:
                case R.id.ic_address_next:
                    KeyboardUtils.hideSoftInput(v, mContext);
                    // The address page is started for a result, and onActivityResult handles it
                    // under REQUEST_CODE_ADDRESS.
                    NavigationHelper.navigateForResult(NewMasterFindWorkerActivity.this,
                            "/map/LocationAddressActivity",
                            BundleUtils.bundleOf("isShowCommonlyUsedAddress", true),
                            REQUEST_CODE_ADDRESS);
                    break;
                case R.id.ta_image_add_work:
                case R.id.tv_add_work:
                    KeyboardUtils.hideSoftInput(v, mContext);
                    // Opened without a result; nothing in this class reads a value back from it.
                    NavigationHelper.navigate(NewMasterFindWorkerActivity.this, "/auth/certification_list");
                    break;
                // Falls through, so the row and its arrow both open the machine type dialog.
                case R.id.layout_mechanics_type:

                case R.id.ic_next:
                    KeyboardUtils.hideSoftInput(v, mContext);
                    showMachineTypeDialog();
                    break;
                case R.id.layout_experience_type:
                case R.id.ic_experience_next:
                    KeyboardUtils.hideSoftInput(v, mContext);
                    showUnitDialog();
                    break;
                case R.id.layout_mechanics_wish_city:
                case R.id.ic_next_wish_city:
                    KeyboardUtils.hideSoftInput(v, mContext);
                    onWishCityClick();
                    break;
            }
        }
    };

    private void onWishCityClick() {
        // Without cached cities it shows loading and calls the presenter; onCitiesLoaded then
        // caches the list and opens the picker.
        if (totalCities == null) {
            showNetLoading();
            mPresenter.clearForm();
        } else {
            showCityPicker(totalCities);
        }
    }

    /**
     * The three team-size options are rebuilt on every open, and the presenter maps the stored
     * selection onto the new list before the dialog shows.
     */
    private void showUnitDialog() {
        List<SelectUnitBean> selectLists = new ArrayList<>();
        String[] arr = {"10人以下", "10-30人以下", "30人以上"};
        for (int i = 0; i < arr.length; i++) {
            String name = arr[i];
            SelectUnitBean workTypeBean = new SelectUnitBean();
            workTypeBean.setValue(name);
            selectLists.add(workTypeBean);
        }

        unitIndexes = mPresenter.resolveUnitIndexes(selectLists, unitIndexes, selectedUnit);
        NewMasterFindWorkerActivity activity = this;
        new LevelSelectDialog.Builder()
                .setTitle("有队伍")
                .setColumnCount(1)
                .setImmersive(true)
                .setBackButton(true, R.mipmap.base_black_back_icon)
                .setDatas(selectLists)
                .setSelectedIndexes(unitIndexes)
                .setSingleListener((options, indices) -> activity.onUnitSelected(selectLists, options, indices)).build(this).show();
    }

    /**
     * 展示机械类型选择弹窗
     */
    private void showMachineTypeDialog() {
        Logger.info(TAG, "showMachineTypeDialog==");

        // Without data it cancels pending presenter requests and asks for machine types; the
        // dialog opens later through onMachineTypesLoaded.
        if (machineTypeList == null) {
            mPresenter.cancelRequests();
            mPresenter.loadMachineTypes();
            return;
        }

        // Recomputes the preselected indexes from the last chosen type before the two-column
        // dialog is built.
        mechanicsTypeIndexes = mPresenter.resolveModelTypeIndexes(
                machineTypeList, mechanicsTypeIndexes, selectedMachineType, machineModelType);

        NewMasterFindWorkerActivity activity = this;
        new LevelSelectDialog.Builder()
                .setTitle("机械类型")
                .setColumnCount(2)
                .setImmersive(true)
                .setBackButton(true, R.mipmap.base_black_back_icon)
                .setSelectedIndexes(mechanicsTypeIndexes)
                .setDatas(machineTypeList)
                .setSingleListener((options, indices) -> activity.onMachineTypeSelected(options, indices)).build(this).show();
    }

    /**
     * Returning true consumes group clicks, so the list never collapses the groups expanded in
     * setupCraftAdapter.
     */
    private static boolean onGroupClick(ExpandableListView parent, View view, int pos, long id) {
        return true;
    }

    /**
     * 更新工种类别
     */
    private void setupCraftAdapter() {
        // A new adapter is built on each call and every group is expanded; the delete listener
        // routes to removeCraftType.
        if (craftTypes != null) {
            adapter = new WorkerExpandableAdapter(this, craftTypes);
            expandableListView.setOnGroupClickListener(
                    (parent, view, pos, id) -> onGroupClick(parent, view, pos, id));
            expandableListView.setAdapter(adapter);
            for (int i = 0; i < craftTypes.size(); i++) {
                expandableListView.expandGroup(i);
            }
            adapter.notifyDataSetChanged();

            NewMasterFindWorkerActivity activity = this;
            adapter.setOnItemDeleteListener(position -> activity.removeCraftType(position));
        }

        // These two run even when craftTypes is null, so the add-work controls show and workTypes
        // is cleared.
        updateAddWorkVisibility(craftTypes);

        buildWorkTypes(craftTypes);

    }

    /**
     * Flattens craftTypes into the AllWorkerTypeBean list that is submitted; it clears first, so
     * null or empty input leaves workTypes empty.
     */
    private void buildWorkTypes(List<ClassificationDetailsBean.CraftTypeListBean> lists) {
        workTypes.clear();
        if (lists == null || lists.size() == 0) {
            return;
        }
        for (ClassificationDetailsBean.CraftTypeListBean craftTypeListBean : lists) {
            if (craftTypeListBean == null)
                continue;

            AllWorkerTypeBean allWorkerTypeBean = new AllWorkerTypeBean();
            allWorkerTypeBean.setName(craftTypeListBean.getTypeName());
            allWorkerTypeBean.setId(craftTypeListBean.getId());
            // Integer.parseInt throws NumberFormatException when capacity is null or not numeric,
            // for parents and children alike.
            allWorkerTypeBean.setLevel(Integer.parseInt(craftTypeListBean.getCapacity()));
            allWorkerTypeBean.setPid(craftTypeListBean.getParentId());
            allWorkerTypeBean.setManHourCost(craftTypeListBean.getManHourCost());
            allWorkerTypeBean.setDataUnit(craftTypeListBean.getDataUnit());
            // A fresh list per parent keeps each parent's children separate.
            childTypes = new ArrayList<>();
            List<ClassificationDetailsBean.CraftTypeListBean> childCraftTypeBeans = craftTypeListBean.getList();

            for (ClassificationDetailsBean.CraftTypeListBean childCraftTypeBean : childCraftTypeBeans) {
                if (childCraftTypeBean == null)
                    continue;

                AllWorkerTypeBean.ChildsBean child = new AllWorkerTypeBean.ChildsBean();
                child.setId(childCraftTypeBean.getId());
                child.setPid(childCraftTypeBean.getParentId());
                child.setName(childCraftTypeBean.getTypeName());
                child.setLevel(Integer.parseInt(childCraftTypeBean.getCapacity()));
                child.setManHourCost(childCraftTypeBean.getManHourCost());
                child.setDataUnit(childCraftTypeBean.getDataUnit());
                childTypes.add(child);
            }

            allWorkerTypeBean.setChilds(childTypes);
            workTypes.add(allWorkerTypeBean);

        }
    }


    /**
     * The add-work controls show only while no craft type is listed.
     */
    private void updateAddWorkVisibility(List<ClassificationDetailsBean.CraftTypeListBean> craftTypes) {
        if (craftTypes == null || craftTypes.isEmpty()) {
            taImageAddWork.setVisibility(View.VISIBLE);
            tvAddWork.setVisibility(View.VISIBLE);
        } else {
            taImageAddWork.setVisibility(View.GONE);
            tvAddWork.setVisibility(View.GONE);
        }
    }


    private void showCityPicker(List<TotalCityBean> cities) {
        // A null or empty list opens nothing; otherwise the presenter is given the current
        // selection first and the dialog allows at most 4 cities over 3 columns.
        if (cities != null && cities.size() != 0) {
            mPresenter.resolveCityIndexes(cities, selectedCities, selectedCityIndexes);

            NewMasterFindWorkerActivity activity = this;
            new BottomLevelSelectDialog.Builder()
                    .setSearch(true, "全部")
                    .setMultiSelectListener((options, indices) -> activity.onCitySelected(cities, options, indices))
                    .setColumnCount(3)
                    .setMultiSelect(true)
                    .setItems(cities)
                    .setTitle("选择工作城市")
                    .setMultiSelectIndexes(selectedCityIndexes)
                    .setSubtitle("（最多可选择4个城市）")
                    .setTip("最多选择4个城市")
                    .setMaxSelect(4)
                    .setShowCloseButton(true)
                    .build(this).show();
        }
    }


    /**
     * 提交发布
     */
    private void submitRelease() {
        // The machine type label is read but not added to the map.
        String address = tvAddress.getText().toString().trim();
        String phone = tvPhone.getText().toString().trim();
        String remark = edContent.getText().toString().trim();
        String mechineType = tvMechanicsType.getText().toString().trim();
        String experienceType = tvExperienceType.getText().toString().trim();

        // Checks stop at the first failure, in order: experience text, address, phone present,
        // phone format, then at most three work types.
        if (checkNotEmpty(remark, "请填写工作经历"))
            return;

        if (checkNotEmpty(address, "请选择地址"))
            return;

        if (checkNotEmpty(phone, "请输入手机号"))
            return;

        if (!PhoneUtils.INSTANCE.isValidPhoneNumber(phone)) {
            ToastUtils.showMessage("请输入正确的手机号码");
            return;
        }

        // Counts top-level craft entries built by buildWorkTypes, not their children.
        if (workTypes.size() > 3) {
            ToastUtils.showMessage("您选择的工种最多不能超过3种");
            return;
        }

        // A transparent background keeps the form visible behind the loading overlay.
        setNetLoadingBackgroundColor(Color.TRANSPARENT);
        showNetLoading();


        // Quantity 1 and unit "元" are fixed, unitPrice and serviceYear are sent empty and
        // brandType as null.
        mPresenter.onFormLoaded(MapBuilder.build(
                "id", lookForId,
                "content", remark, "mobile", phone,
                "quantity", getQuantity(),
                "quantityUnit", getQuantityUnit(),
                "unitPrice", "",
                "ranks", experienceType,
                "serviceYear", "",
                "brandType", null,
                "projectPosition", projectLocation,
                "userPosition", buildUserLocation(),
                "machineTypes", machineTypes,
                "workTypes", workTypes,
                "wishCitys", wishCityLocations,
                "orderType", BannerTypeCache.INSTANCE.getType("CONSTRUCT_TEAM")
        ));
    }

    /**
     * Builds a new bean from the GPS bean on each call; with no GPS bean it returns the previous
     * userLocation, which is null if none was ever built.
     */
    private PublishLocationBean buildUserLocation() {
        MainGpsLocationBean loc = BaseApplication.sMainGpsBean;

        if (loc != null) {
            userLocation = new PublishLocationBean();
            userLocation.setLat(String.valueOf(loc.getLatitude()));
            userLocation.setLon(String.valueOf(loc.getLongitude()));
            userLocation.setAddress(loc.getAddress());
            userLocation.setProvinceName(loc.getProvinceName());
            userLocation.setCityName(loc.getCityName());
            userLocation.setAreaName(loc.getDistrictName());
            userLocation.setProvinceId(String.valueOf(loc.getProvinceCode()));
            userLocation.setCityId(String.valueOf(loc.getCityCode()));
            userLocation.setAreaId(String.valueOf(loc.getDistrictCode()));
        }
        return userLocation;
    }

    private int getQuantity() {
        return 1;
    }

    private String getQuantityUnit() {
        String unit = "元";
        if (TextUtils.isEmpty(unit)) {
            unit = "元";
        }
        return unit;
    }

    /**
     * Returns true, after showing message, when content is empty, so callers stop on a true
     * result.
     */
    private boolean checkNotEmpty(String content, String message) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(message);
            return true;
        }
        return false;
    }

    private void setProjectLocation(String lat, String lon, String address,
                                    String provinceName, String cityName, String areaName,
                                    String provinceId, String cityId, String areaId) {
        // An empty address leaves the previous projectLocation unchanged.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationEvent bdLocationEvent) {
        // Only a fix with both coordinates non-zero and location mode 2 updates the label.
        if (bdLocationEvent.getLocation().getLatitude() != 0 &&
                bdLocationEvent.getLocation().getLongitude() != 0 &&
                LocationEvent.getLocationMode() == 2) {//定位成功

            String cityName = bdLocationEvent.getLocation().getCityName();
            // Uses the district name and falls back to the city; only the label changes, not
            // wishCityLocations.
            String areaName = !TextUtils.isEmpty(
                    bdLocationEvent.getLocation().getDistrictName()
            ) ? bdLocationEvent.getLocation().getDistrictName() : cityName;

            tvWishCity.setText(areaName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(TAG, "onActivityResult==");
        // A cancelled pick or a missing intent leaves the address unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        if (requestCode == REQUEST_CODE_ADDRESS) {
            String provinceName = data.getStringExtra("proviceName");
            String cityName = data.getStringExtra("cityName");
            String areaName = data.getStringExtra("areaName");
            String addressName = data.getStringExtra("address");
            String latStr = data.getStringExtra("latitude");
            String lonStr = data.getStringExtra("longitude");
            String provinceCode = data.getStringExtra("proviceCode");
            String cityCode = data.getStringExtra("cityCode");
            String areaCode = data.getStringExtra("areaCode");

            // The city is skipped when it equals the province, e.g. province "X", city "X", area
            // "Y", detail "Z" gives "XYZ".
            String address = provinceName + (TextUtils.equals(cityName, provinceName) ? "" : cityName)
                    + areaName + addressName;

            setProjectLocation(latStr, lonStr,
                    address, provinceName, cityName, areaName,
                    provinceCode, cityCode, areaCode);
            tvAddress.setText(address);
            tvAddress.setTag(R.id.ID_latitude, latStr);
            tvAddress.setTag(R.id.ID_longitude, lonStr);
            // Stores the pick so fillSavedAddress can prefill it the next time a new listing is
            // created.
            SpUtils.putValue("find_address_map",
                    JSON.toJSONString(MapBuilder.buildStringMap(
                            "find_address", address, "find_address_lat", latStr,
                            "find_address_lon", lonStr,
                            "find_address_provinceStr", provinceName,
                            "find_address_cityStr", cityName,
                            "find_address_areaStr", areaName,
                            "find_address_provinceCode", provinceCode,
                            "find_address_cityCode", cityCode,
                            "find_address_areaCode", areaCode
                    )));
        }
    }
}
