/*
 * Runs a form for publishing a machine purchase request, or for editing one when an id arrives in
 * the launching intent. initView injects that id and wires the clicks, then either asks the
 * presenter for the existing record or restores the last saved address and the logged-in mobile
 * number. Dialogs and result-returning activities fill shared fields: machine type selection,
 * brand bean, address bean and service years. submitRelease validates those fields and packs them
 * into one parameter map for the presenter. Results come back through the OrderDetailView
 * callbacks, which mostly end the loading state, show a message or close the page.
 */
package com.jalrelor.people.publishpage.machine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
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
import com.alibaba.fastjson.JSONObject;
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
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.login.LoginRequiredClickListener;
import app.listeners.ClickGuardListener;
import app.publish.view.OrderDetailView;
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

@Route(path = "/publish/NewBuyMachineActivity")
public class NewBuyMachineActivity extends BaseStateBarActivity<MachinePublishPresenterImpl> implements OrderDetailView {
 private static final String TAG = NewBuyMachineActivity.class.getCanonicalName();
 @BindView(com.jalrelor.common.base.R.id.mAppTitleLayout)
 AppTitleLayout mAppTitleLayout;
 @BindView(R.id.ic_next)
 AppCompatImageView icNext;
 @BindView(R.id.tv_mechanics_type)
 AppCompatTextView tvMechanicsType;
 @BindView(R.id.ed_content)
 AppCompatEditText edContent;
 @BindView(R.id.bt_voice)
 LinearLayout btVoice;
 @BindView(R.id.ic_next_vertical)
 AppCompatImageView icNextVertical;
 @BindView(R.id.tag_cost_price)
 AppCompatTextView tagCostPrice;
 @BindView(R.id.tv_cost_price)
 AppCompatEditText tvCostPrice;
 @BindView(R.id.tv_cost_price_type)
 AppCompatTextView tvCostPriceType;
 @BindView(R.id.tv_phone)
 AppCompatEditText tvPhone;
 @BindView(R.id.tv_release)
 TextView tvRelease;
 @BindView(R.id.ic_address_next)
 AppCompatTextView icAddressNext;
 @BindView(R.id.ta_image_address)
 AppCompatImageView taImageAddress;
 @BindView(R.id.tv_address)
 AppCompatTextView tvAddress;
 @BindView(R.id.layout_brand_type)
 ConstraintLayout layoutBrandType;
 @BindView(R.id.layout_mechanics_type)
 ConstraintLayout layoutMechanicsType;
 @BindView(R.id.layout_year_type)
 ConstraintLayout layoutYearType;
 @BindView(R.id.tv_brand_type)
 AppCompatTextView tvBrandType;
 private static final int REQUEST_CODE_FIRST = 1111;
 private static final int REQUEST_CODE_SECOND = 2222;
 /**
  * Device position rebuilt by buildGpsLocation on each submit and sent as userPosition.
  */
 private PublishLocationBean gpsLocation;
 /**
  * Project address built by saveAddress from a restored, picked or loaded address. It stays null
  * until one of those runs with a non-empty address, and it is sent as projectPosition.
  */
 private PublishLocationBean addressLocation;
 /**
  * Request code for the map address picker; onActivityResult matches it to read the picked place.
  */
 private static final int REQUEST_ADDRESS = 3333;
 /**
  * Brand and specification from the certification selector or the loaded record.
  * onMachineTypeSelected clears it, and submitRelease sends it as brandType.
  */
 private MechanicalSharedBean mechanicalBean;
 /**
  * 机械类型id
  */
 private int machineTypeId;
 /**
  * Row indexes [type, model] from the two-column dialog: index 0 selects from machineTypes, index
  * 1 from that type's model list.
  */
 private List<Integer> machineTypeSelection;
 /**
  * Kept with modelTypeBean so that findModelTypeIndexes can map the last pick back onto
  * machineTypes when the dialog reopens.
  */
 private MachineTypeBean machineType;
 private MachineListModelTypeBean modelTypeBean;
 /**
  * Null until onMachineTypesLoaded stores a list; showMachineTypeDialog loads it on first use.
  */
 private List<MachineTypeBean> machineTypes;
 @BindView(R.id.tv_year_type)
 AppCompatTextView tvYearType;
 /**
  * 使用年限弹窗的选中位置，再次弹出时用于回显
  */
 List<Integer> yearSelection;
 /**
  * Last chosen service-year unit, which findSelectedUnitIndexes uses to restore the year dialog's
  * selection.
  */
 private SelectUnitBean selectedYearUnit;
 /**
  * 机械类型
  */
 private ArrayList<MachineReleaseBean> machineReleaseList = new ArrayList<>();
 /**
  * 工种
  */
 private ArrayList<AllWorkerTypeBean> workTypeList = new ArrayList<>();
 /**
  * 地址
  */
 private ArrayList<PublishLocationBean> wishCityList = new ArrayList<>();
 /**
  * Id of the record being edited. Null or empty means publish mode (see isEditMode), and the value
  * is sent as "id" on submit.
  */
 @Autowired(name = "look_for_id")
 @JvmField
 String lookForId;
 /**
  * Created in setClick, so requestRecordPermission depends on setClick having run.
  */
 private RxPermissions rxPermissions;
 /**
  * Switches on lastViewId from the LoginRequiredClickListener base, read after super.onClick(v),
  * not on v itself. An id that matches no case does nothing.
  */
 private View.OnClickListener clickListener = new LoginRequiredClickListener() {
  @Override
  public void onClick(View v) {
   super.onClick(v);
   switch (lastViewId) {
    case R.id.tv_release:
     submitRelease();
     break;
    case R.id.ic_next:
    case R.id.layout_mechanics_type:
     KeyboardUtils.hideSoftInput(v, NewBuyMachineActivity.this.mContext);
     showMachineTypeDialog();
     break;
    case R.id.ta_image_address:
    case R.id.ic_address_next:
     KeyboardUtils.hideSoftInput(v, NewBuyMachineActivity.this.mContext);
     // Opens the map picker with the commonly-used-address list enabled; the answer returns to
     // onActivityResult under REQUEST_ADDRESS.
     NavigationHelper.startActivityWithBundleForResult(NewBuyMachineActivity.this, "/map/LocationAddressActivity", BundleUtils.bundleOf("isShowCommonlyUsedAddress", Boolean.TRUE), REQUEST_ADDRESS);
     break;
    case R.id.ic_brand_next:
    case R.id.layout_brand_type: {
     KeyboardUtils.hideSoftInput(v, NewBuyMachineActivity.this.mContext);
     // The brand selector is filtered by machineTypeId, so a machine type has to be chosen first.
     // The check reads the displayed type text, which onMachineTypeSelected or
     // onFriendDetailLoaded set.
     if (TextUtils.isEmpty(tvMechanicsType.getText())) {
      ToastUtils.showGrayMessage("请先选择机械类型");
      return;
     }
     openCertificationSelector(machineTypeId);
    }
    break;
    case R.id.ic_year_next:
    case R.id.layout_year_type:
     KeyboardUtils.hideSoftInput(v, NewBuyMachineActivity.this.mContext);
     showYearTypeDialog();
     break;
   }
  }
 };

 /**
  * Replays the JSON map that the REQUEST_ADDRESS branch stores under find_address_map into the
  * address view, its lat/lon tags and addressLocation. Nothing changes when nothing is stored, and
  * the keys read here must match the keys written there.
  */
 private void restoreSavedAddress() {
  String savedLocationJson = SpUtils.getObject("find_address_map", String.class);
  if (!TextUtils.isEmpty(savedLocationJson)) {
   Map locationMap = JSON.parseObject(savedLocationJson, Map.class);
   tvAddress.setText((CharSequence) locationMap.get("find_address"));
   tvAddress.setTag(R.id.ID_latitude, locationMap.get("find_address_lat"));
   tvAddress.setTag(R.id.ID_longitude, locationMap.get("find_address_lon"));
   saveAddress((String) locationMap.get("find_address_lat"), (String) locationMap.get("find_address_lon"), (String) locationMap.get("find_address"), (String) locationMap.get("find_address_provinceStr"), (String) locationMap.get("find_address_cityStr"), (String) locationMap.get("find_address_areaStr"), (String) locationMap.get("find_address_provinceCode"), (String) locationMap.get("find_address_cityCode"), (String) locationMap.get("find_address_areaCode"));
  }
 }

 /**
  * Prefills the phone with the mobile from LoginUtils and places the cursor at its end. An empty
  * value leaves the field as it is.
  */
 private void restoreSavedPhone() {
  String mobile = LoginUtils.getMobile2();
  if (!TextUtils.isEmpty(mobile)) {
   tvPhone.setText(mobile);
   tvPhone.setSelection(mobile.length());
  }
 }

 /**
  * Copies only id, pid and name; sort keeps its default, unlike the entry built in
  * onMachineTypeSelected.
  */
 private MachineReleaseBean toMachineReleaseBean(FriendsLookDetailsBean.MachineTypesBean machineTypesBean) {
  MachineReleaseBean machineReleaseBean = new MachineReleaseBean();
  machineReleaseBean.setId(machineTypesBean.getId());
  machineReleaseBean.setPid(machineTypesBean.getPid());
  machineReleaseBean.setName(machineTypesBean.getName());
  return machineReleaseBean;
 }

 /**
  * Seed bean sent as JSON to the certification selector. Only the type id is set; the other
  * strings are empty and the count is zero.
  */
 private MechanicalSharedBean buildMechanicalBean(int typeId) {
  MechanicalSharedBean bean = new MechanicalSharedBean();
  bean.setMechanicalTypeId(String.valueOf(typeId));
  bean.setMechanicalTypeName("");
  bean.setGpsCode("");
  bean.setName("");
  bean.setNowCertificationCount(0);
  bean.setEditId("");
  return bean;
 }

 /**
  * Reads BaseApplication.sMainGpsBean, turning its coordinates and region codes into strings with
  * String.valueOf. When that bean is null the field keeps its earlier value, so the result is null
  * until a position has been read once.
  */
 private PublishLocationBean buildGpsLocation() {
  MainGpsLocationBean mainGpsLocationBean = BaseApplication.sMainGpsBean;
  if (mainGpsLocationBean != null) {
   gpsLocation = new PublishLocationBean();
   gpsLocation.setLat(String.valueOf(mainGpsLocationBean.getLatitude()));
   gpsLocation.setLon(String.valueOf(mainGpsLocationBean.getLongitude()));
   gpsLocation.setAddress(mainGpsLocationBean.getAddress());
   gpsLocation.setProvinceName(mainGpsLocationBean.getProvinceName());
   gpsLocation.setCityName(mainGpsLocationBean.getCityName());
   gpsLocation.setAreaName(mainGpsLocationBean.getDistrictName());
   gpsLocation.setProvinceId(String.valueOf(mainGpsLocationBean.getProvinceCode()));
   gpsLocation.setCityId(String.valueOf(mainGpsLocationBean.getCityCode()));
   gpsLocation.setAreaId(String.valueOf(mainGpsLocationBean.getDistrictCode()));
  }
  return gpsLocation;
 }

 /**
  * Inverted sense: it returns true when the value is empty, after showing the message, so callers
  * write if (validateRequired(...)) return.
  */
 private boolean validateRequired(String value, String message) {
  if (TextUtils.isEmpty(value)) {
   ToastUtils.showGrayMessage(message);
   return true;
  }
  return false;
 }

 /**
  * Subscriber for the RECORD_AUDIO request. A grant is stored under app_record_audio_state, which
  * makes onVoiceInputClick skip the explanation dialog from then on, and then voice input opens.
  */
 private void onRecordAudioPermissionResult(Boolean isGranted) throws Exception {
  if (isGranted) {
   PrefsUtils.putPrefsValue(NewBuyMachineActivity.this, "app_record_audio_state", true);
   startVoiceInput();
  } else {
   ToastUtils.showGrayIfNotEmpty("小匠需要您授权录音权限才可以语音输入哦");
  }
 }

 /**
  * Callback of the explanation dialog. buttonWhich 1 starts the system permission request; any
  * other value shows the denial toast.
  */
 private void onRecordPermissionDialogResult(int position, int buttonWhich) {
  if (buttonWhich == 1) {
   requestRecordPermission();
  } else {
   ToastUtils.showGrayIfNotEmpty("小匠需要您授权录音权限才可以语音输入哦");
  }
 }

 private void onVoiceInputClick(View v) {
  // 防止快速点击
  if (ClickUtils.isFastClick()) return;
  KeyboardUtils.hideKeyboard(NewBuyMachineActivity.this);
  // Read against the top activity of the stack with a default of false, so until a grant is stored
  // the explanation dialog comes first.
  Object voiceTip = PrefsUtils.getPrefsValue(ActivityStackManager.getInstance().getTopActivity(), "app_record_audio_state", false);
  if (!((Boolean) voiceTip)) {
   SimpleDialog.create(ActivityStackManager.getInstance().getTopActivity(), "录音权限申请", "要您授权录音权限才可以语音输入哦，请允许使用该权限", "允许", "取消", false, (p, b) -> onRecordPermissionDialogResult(p, b)).show();
  } else {
   requestRecordPermission();
  }
 }

 /**
  * The dialog returns two indexes; for example, [2, 0] selects machineTypes[2] and its first
  * model. The single release entry takes the type's id, sort and a "Type:Model" name. A new type
  * clears the brand text and mechanicalBean because the brand was chosen under the old type id. It
  * also cancels the presenter's pending requests.
  */
 private void onMachineTypeSelected(List datas, List<Integer> locationSelection) {
  // 保存选择的位置,下次再显示dialog的时候回显选择的数据
  this.machineTypeSelection = locationSelection;
  machineType = machineTypes.get(machineTypeSelection.get(0));
  machineTypeId = machineType.getId();
  modelTypeBean = machineType.getModelTypeList().get(machineTypeSelection.get(1));
  machineReleaseList.clear();
  MachineReleaseBean machineReleaseBean = new MachineReleaseBean();
  machineReleaseBean.setId(machineType.getId());
  machineReleaseBean.setName(String.format("%s:%s", machineType.getName(), modelTypeBean.getName()));
  machineReleaseBean.setSort(machineType.getSort());
  machineReleaseList.add(machineReleaseBean);
  tvMechanicsType.setText(String.format("%s:%s", machineType.getName(), modelTypeBean.getName()));
  tvBrandType.setText("");
  mechanicalBean = null;
  mPresenter.cancelRequests();
 }

 /**
  * sourceMap is the list the dialog was built from, and only index 0 is used because the dialog
  * has one column. The index list and the resolved unit are both kept so that showYearTypeDialog
  * can restore the selection.
  */
 private void onYearTypeSelected(List<SelectUnitBean> sourceMap, List datas, List<Integer> locationSelection) {
  // 保存选择的位置,下次再显示dialog的时候回显选择的数据
  this.yearSelection = locationSelection;
  selectedYearUnit = sourceMap.get(yearSelection.get(0));
  SelectUnitBean selectUnitBean = sourceMap.get(yearSelection.get(0));
  tvYearType.setText(selectUnitBean.getSelectName());
 }

 /**
  * Replaces addressLocation only when the address is non-empty; otherwise the earlier bean stays
  * in place.
  */
 private void saveAddress(String lat, String lon, String address, String provinceName, String cityName, String areaName, String provinceId, String cityId, String areaId) {
  if (!TextUtils.isEmpty(address)) {
   addressLocation = new PublishLocationBean();
   addressLocation.setLat(lat);
   addressLocation.setLon(lon);
   addressLocation.setAddress(address);
   addressLocation.setProvinceName(provinceName);
   addressLocation.setCityName(cityName);
   addressLocation.setAreaName(areaName);
   addressLocation.setProvinceId(provinceId);
   addressLocation.setCityId(cityId);
   addressLocation.setAreaId(areaId);
  }
 }

 /**
  * Checks run in this order: content, machine type, address, phone presence, phone format. The
  * first failure shows a toast and stops. An empty price is sent as the negotiable text 面议, and
  * empty service years as an empty string. After the checks pass, a transparent loading overlay is
  * shown and the map goes to the presenter.
  */
 private void submitRelease() {
  String address = tvAddress.getText().toString().trim();
  String phone = tvPhone.getText().toString().trim();
  String content = edContent.getText().toString().trim();
  String costPrice = tvCostPrice.getText().toString().trim();
  String workYear = tvYearType.getText().toString().trim();
  // 校验
  if (validateRequired(content, "请输入您的需求")) return;
  if (validateRequired(tvMechanicsType.getText().toString(), "请选择机械类型")) return;
  String quantity = "面议";
  if (TextUtils.isEmpty(costPrice)) {
   costPrice = quantity;
  }
  String quantityUnit = "元";
  if (TextUtils.isEmpty(quantityUnit)) {
   quantityUnit = "";
  }
  if (TextUtils.isEmpty(workYear)) {
   workYear = "";
  }
  if (validateRequired(address, "请选择地址")) return;
  if (validateRequired(phone, "请输入手机号")) return;
  if (!PhoneUtils.INSTANCE.isValidPhoneNumber(phone)) {
   ToastUtils.showGrayIfNotEmpty("请输入正确的手机号码");
   return;
  }
  // 正在提交
  setNetLoadingBackgroundColor(Color.TRANSPARENT);
  showNetLoading();
  // quantity is fixed at 1, and id is lookForId, which is null or empty in publish mode. The brand
  // is never checked, so brandType is null when no brand was picked. orderType is looked up from
  // BannerTypeCache by key.
  Map<String, Object> paramsMap = MapBuilder.mapOf("id", lookForId, "content", content, "mobile", phone, "quantity", 1, "quantityUnit", quantityUnit, "unitPrice", costPrice, "ranks", "", "serviceYear", workYear, "brandType", mechanicalBean, "projectPosition", addressLocation, "userPosition", buildGpsLocation(), "machineTypes", machineReleaseList, "workTypes", workTypeList, "wishCitys", wishCityList, "orderType", BannerTypeCache.INSTANCE.getType("JXQG"));
  mPresenter.onSubmitUpdate(paramsMap);
 }

 /**
  * The content is captured before the dialog opens and the recognized text is appended to it, so
  * "need" plus " excavator" gives "need excavator". Edits typed while the dialog is open are
  * replaced.
  */
 private void startVoiceInput() {
  String primary = edContent.getText().toString();
  new AudioInputDialog().show(NewBuyMachineActivity.this, getSupportFragmentManager(), new AudioInputDialog.VoiceResultCallback() {
   @Override
   public void onResult(String text) {
    edContent.setText(String.format("%s%s", primary, text));
    edContent.setSelection(edContent.getText().length());
   }
  });
 }

 /**
  * 在显示供选择的dialog前的数据，也是要回传的数据，实现回显的效果
  */
 private void showYearTypeDialog() {
  // Rebuilds the four fixed ranges on every call, setting only the value of each unit.
  // findSelectedUnitIndexes then maps the stored indexes and unit onto this fresh list.
  List<SelectUnitBean> levelSelectList = new ArrayList<>();
  String[] typeArray = new String[]{"1-3年", "3-5年", "5-10年", "10年以上"};
  for (String type : typeArray) {
   SelectUnitBean model = new SelectUnitBean();
   model.setValue(type);
   levelSelectList.add(model);
  }
  this.yearSelection = mPresenter.findSelectedUnitIndexes(levelSelectList, this.yearSelection, this.selectedYearUnit);
  // The listener passes levelSelectList along so that onYearTypeSelected can turn the chosen index
  // back into a unit.
  LevelSelectDialog levelSelectDialog = new LevelSelectDialog.Builder().setTitle("使用年限").setColumnCount(1).setImmersive(true).setBackButton(true, R.mipmap.base_black_back_icon).setDatas(levelSelectList).setSelectedIndexes(this.yearSelection).setSingleListener((rear, locationSelection) -> NewBuyMachineActivity.this.onYearTypeSelected(levelSelectList, rear, locationSelection)).build(this);
  levelSelectDialog.show();
 }

 @Override
 protected MachinePublishPresenterImpl createPresenter() {
  return new MachinePublishPresenterImpl();
 }

 @Override
 protected int getLayoutId() {
  return R.layout.activity_new_buy_machine;
 }

 /**
  * Creates rxPermissions, so it has to run before any voice tap. Release, type, address, brand and
  * year taps go through the login-checking listener; voice and back have their own.
  */
 private void setClick() {
  rxPermissions = new RxPermissions(this);
  tvRelease.setOnClickListener(clickListener);
  layoutMechanicsType.setOnClickListener(clickListener);
  icNext.setOnClickListener(clickListener);
  taImageAddress.setOnClickListener(clickListener);
  icAddressNext.setOnClickListener(clickListener);
  layoutBrandType.setOnClickListener(clickListener);
  layoutYearType.setOnClickListener(clickListener);
  btVoice.setOnClickListener(this::onVoiceInputClick);
  mAppTitleLayout.getAppBackView().setOnClickListener(new ClickGuardListener() {
   @Override
   public void onClick(View v) {
    super.onClick(v);
    if (lastViewId <= 0) return;
    closePage();
   }
  });
 }

 /**
  * With types cached, it opens a two-column type/model dialog preselected from the stored pick.
  * Otherwise it cancels pending requests and loads the types, and onMachineTypesLoaded calls back
  * here, so the first tap waits for one round-trip.
  */
 private void showMachineTypeDialog() {
  //会在请求机械类型的方法中赋值
  if (machineTypes != null) {
   // 在显示供选择的dialog前的数据，也是要回传的数据，实现回显的效果
   machineTypeSelection = mPresenter.findModelTypeIndexes(machineTypes,machineTypeSelection, machineType, modelTypeBean);
   LevelSelectDialog levelSelectDialog = new LevelSelectDialog.Builder().setTitle("机械类型").setColumnCount(2).setImmersive(true).setBackButton(true, R.mipmap.base_black_back_icon).setDatas(machineTypes).setSelectedIndexes(machineTypeSelection).setSingleListener((v, s) -> onMachineTypeSelected(v, s)).build(this);
   levelSelectDialog.show();
  } else {
   mPresenter.cancelRequests();
   mPresenter.loadMachineTypes();
  }
 }

 @Override
 protected void initView() {
  View stateBarLine = getStateBarLine();
  if (stateBarLine != null) {
   stateBarLine.setBackgroundColor(getResources().getColor(R.color.color_3399ff));
  }
  // Has to come before isEditMode below, because lookForId is filled only by this injection.
  ARouter.getInstance().inject(this);
  tagCostPrice.setText("求购价格");
  icNextVertical.setVisibility(View.GONE);
  tvCostPriceType.setText("元");
  tvRelease.setText("立即发布");
  setClick();
  SoftKeyboardHelper.attach(this).setOnSoftKeyboardStatusListener(this::setReleaseVisibility);
  // Edit mode returns early, leaving the fields for onFriendDetailLoaded to fill instead of
  // restoring the saved address and phone.
  if (isEditMode()) {
   // 编辑详情
   mPresenter.showSubmitLoading(lookForId);
   return;
  }
  restoreSavedAddress();
  restoreSavedPhone();
 }

 /**
  * true hides the release button and false shows it again; the keyboard listener supplies the
  * flag.
  */
 private void setReleaseVisibility(boolean isShow) {
  tvRelease.setVisibility(isShow ? View.GONE : View.VISIBLE);
 }

 private void closePage() {
  finish();
 }

 @SuppressLint("CheckResult")
 private void requestRecordPermission() {
  // Depends on rxPermissions from setClick. The returned subscription is not kept, hence the
  // CheckResult suppression.
  rxPermissions.request("android.permission.RECORD_AUDIO").subscribe(this::onRecordAudioPermissionResult);
 }

 private void onRequestSuccess(BaseResp data) {
  showNetLoadSuccess();
 }

 private void onReleaseSuccess2(BaseResp<ReleaseResultBean> data) {
  showNetLoadSuccess();
 }

 /**
  * Uses request code 1010, which onActivityResult reads. The type id is passed both directly and
  * inside the seed bean's JSON.
  */
 private void openCertificationSelector(int i) {
  NavigationHelper.startActivityWithBundleForResult(this, "/auth/certification_selector", BundleUtils.bundleOf("isShowSearch", true, "type", 3, "mechanicalTypeId", i, "mechanical_details_key", JSON.toJSONString(buildMechanicalBean(i)), "aloneType", null, "isSeparateSelect", true), 1010);
 }

 //<editor-fold desc="onActivityResult" >
 @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
  super.onActivityResult(requestCode, resultCode, data);
  Logger.info(TAG, "onActivityResult==");
  // Cancelled results and results without data are ignored.
  if (resultCode == Activity.RESULT_OK && data != null) {
   switch (requestCode) {
    case REQUEST_ADDRESS:
     String proviceName = data.getStringExtra("proviceName");
     String cityName = data.getStringExtra("cityName");
     String areaName = data.getStringExtra("areaName");
     String address = data.getStringExtra("address");
     String latitude = data.getStringExtra("latitude");
     String longitude = data.getStringExtra("longitude");
     String proviceCode = data.getStringExtra("proviceCode");
     String cityCode = data.getStringExtra("cityCode");
     String areaCode = data.getStringExtra("areaCode");
     // Drops the city when it equals the province: province "A", city "A", area "B", address "C"
     // gives "ABC", while city "D" gives "ADBC".
     String addressDetail = proviceName + (TextUtils.equals(cityName, proviceName) ? "" : cityName) + areaName + address;
     saveAddress(latitude, longitude, addressDetail, proviceName, cityName, areaName, proviceCode, cityCode, areaCode);
     tvAddress.setText(addressDetail);
     tvAddress.setTag(R.id.ID_latitude, latitude);
     tvAddress.setTag(R.id.ID_longitude, longitude);
     // Stores the pick under the keys restoreSavedAddress reads, so the next new request starts
     // from this address.
     SpUtils.putValue("find_address_map", JSON.toJSONString(MapBuilder.stringMapOf("find_address", addressDetail, "find_address_lat", latitude, "find_address_lon", longitude, "find_address_provinceStr", proviceName, "find_address_cityStr", cityName, "find_address_areaStr", areaName, "find_address_provinceCode", proviceCode, "find_address_cityCode", cityCode, "find_address_areaCode", areaCode)));
     break;
    case 1010:
     // The selector answers under the same key it was given. Empty text, or JSON that parses to
     // null, shows a toast and keeps the previous brand.
     String mechinery_details = data.getStringExtra("mechanical_details_key");
     if (TextUtils.isEmpty(mechinery_details)) {
      ToastUtils.showGrayMessage("选择错误,请重试");
      break;
     }
     JSONObject jsonObject = JSON.parseObject(mechinery_details);
     if (jsonObject == null) {
      ToastUtils.showGrayMessage("选择错误,请重试");
      break;
     }
     // Maps the JSON onto MechanicalSharedBean through its string form, while the label reads the
     // branch and specification names from the raw object.
     mechanicalBean = JSON.parseObject(jsonObject.toString(), MechanicalSharedBean.class);
     Log.d(TAG, "onActivityResult: " + jsonObject.toString());
     tvBrandType.setText(String.format("%s:%s", jsonObject.getString("mechanicalBranchName"), jsonObject.getString("mechanicalSpecificationsName")));
     break;
   }
  }
 }
 //</editor-fold>

 @Override public void onDetailProgress(int count, String error) {
  showNetLoadEmpty(error, R.mipmap.net_error, true);
 }

 @Override public void onDetailFailed(BaseResp data) {
  onRequestSuccess(data);
 }

 @Override public void onDetailError(String error) {
  ToastUtils.showGrayMessage(error);
 }

 @Override public void onBackPressed() {
  closePage();
 }

 @Override protected void onRetryData() {
  super.onRetryData();
 }

 @Override public void onNetFailed(String netErrorTip) {
 }

 /**
  * i == 1 shows the error page. Any other value shows a toast and ends the loading state so the
  * form stays usable.
  */
 @Override public void onCountError(String s, int i) {
  if (i == 1) {
   showNetLoadEmpty(s, R.mipmap.net_error);
  } else {
   ToastUtils.showGrayMessage(s);
   showNetLoadSuccess();
  }
 }

 private boolean isEditMode() {
  return !TextUtils.isEmpty(lookForId);
 }

 /**
  * Fills the form from the loaded record. Only the first machine type is shown, and it becomes the
  * single release entry; machineTypeSelection stays unset, so the dialog has no stored indexes for
  * it. getMachineTypes() must return a list, which may be empty.
  */
 @Override public void onFriendDetailLoaded(FriendsLookDetailsBean data) {
  if (data == null) return;
  edContent.setText(data.getContent());
  tvPhone.setText(data.getMobile());
  tvCostPrice.setText(data.getUnitPrice());
  tvCostPriceType.setText(data.getQuantityUnit());
  tvYearType.setText(data.getServiceYear());
  FriendsLookDetailsBean.ProjectPositionBean projectPosition = data.getProjectPosition();
  if (projectPosition != null) {
   tvAddress.setText(projectPosition.getAddress());
   tvAddress.setTag(R.id.ID_latitude, projectPosition.getLat());
   tvAddress.setTag(R.id.ID_longitude, projectPosition.getLon());
   saveAddress(String.valueOf(projectPosition.getLat()), String.valueOf(projectPosition.getLon()), projectPosition.getAddress(), projectPosition.getProvinceName(), projectPosition.getCityName(), projectPosition.getAreaName(), String.valueOf(projectPosition.getProvinceId()), String.valueOf(projectPosition.getCityId()), String.valueOf(projectPosition.getAreaId()));
  }
  // 获取第一个数据
  List<FriendsLookDetailsBean.MachineTypesBean> dataBeans = data.getMachineTypes();
  if (!dataBeans.isEmpty()) {
   FriendsLookDetailsBean.MachineTypesBean machineTypesBean = dataBeans.get(0);
   if (machineTypesBean != null) {
    machineTypeId = machineTypesBean.getId();
    tvMechanicsType.setText(machineTypesBean.getName());
    machineReleaseList.clear();
    machineReleaseList.add(toMachineReleaseBean(machineTypesBean));
   }
  }
  FriendsLookDetailsBean.BrandTypeBean brandTypeBean = data.getBrandType();
  if (brandTypeBean != null) {
   // Parses brandTypeBean.toString() as JSON, so that string must be JSON with keys matching
   // MechanicalSharedBean.
   mechanicalBean = JSON.parseObject(brandTypeBean.toString(), MechanicalSharedBean.class);
   tvBrandType.setText(String.format("%s:%s", brandTypeBean.getMechanicalBranchName(), brandTypeBean.getMechanicalSpecificationsName()));
  }
 }

 @Override public void onSaveFailed(BaseResp data) {
  showNetLoadSuccess();
  // The wording depends on isEditMode, so one callback serves both publish and edit.
  ToastUtils.showGrayMessage(isEditMode() ? "编辑失败" : "发布失败");
 }

 @Override public void onContentLoaded(BaseResp<PublishContentBean> data) {
  showNetLoadSuccess();
  ToastUtils.showGrayMessage(isEditMode() ? "编辑成功" : "发布成功");
  // Closes the screen after the success toast.
  finish();
 }

 /**
  * A null list keeps machineTypes null, so the next tap requests the types again; a list opens the
  * dialog at once.
  */
 @Override public void onMachineTypesLoaded(BaseResp<List<MachineTypeBean>> data) {
  machineTypes = data.data;
  if (machineTypes == null) {
   ToastUtils.showGrayMessage("获取机械类型数据失败");
   return;
  }
  showMachineTypeDialog();
 }

 /**
  * Only ends the loading state; the payload is not used on this screen.
  */
 @Override public void onOrderIssued(IssueNewOrderBean data) {
  showNetLoadSuccess();
 }

 @Override public void onResultReceived(BaseResp<ReleaseResultBean> data) {
  onReleaseSuccess2(data);
 }

 @Override public void onIssueProgress(int count, String error) {
  showNetLoadEmpty(error, R.mipmap.net_error, true);
 }

 @Override public void onReleaseSuccess(BaseResp<ReleaseResultBean> data) {
  onReleaseSuccess2(data);
 }

 @Override public void onSubmitFailed(BaseResp data) {
  onRequestSuccess(data);
 }

 /**
  * Shows the error page with the given message.
  */
 @Override public void onInfoError(String error) {
  showNetLoadEmpty(error, R.mipmap.net_error, true);
 }

 @Override public void onAuthUpdated(MachineAuthenticationBean data) {
  showNetLoadSuccess();
 }

 @Override public void onProjectInfoLoaded(ProjectOrderInformationBean data) {
  showNetLoadSuccess();
 }

 /**
  * Only ends the loading state; the unit list and type are not used.
  */
 @Override public void onUnitsLoaded(BaseResp<List<SelectUnitBean>> d, int t) {
  showNetLoadSuccess();
 }

 @Override public void onUploadFailed(String message) {
  showNetLoadEmpty(message, R.mipmap.net_error, true);
 }

 /**
  * Only ends the loading state; the authentication data is not used.
  */
 @Override public void onAuthLoaded(MachineAuthenticationBean data) {
  showNetLoadSuccess();
 }
}
