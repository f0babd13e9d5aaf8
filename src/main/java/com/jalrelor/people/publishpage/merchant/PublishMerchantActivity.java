/*
 * Collects a purchase-order form (project name, region, detailed address, order range, phone,
 * start and end dates, description) plus one or more item rows, and sends it through the
 * presenter's publish call. Row 0 is the static layout bound by ButterKnife (itemRoot).
 * addItemView inflates more rows into layoutContainer and records each in itemViews under a
 * growing key, and merchants later walks that map to build the item list. Category and unit
 * options arrive from the presenter asynchronously: a tap either opens a cached list or requests
 * it, first remembering the tapped row's field so showBusinessTypes or showUnitTypes can open the
 * picker on that row. selectedTypes stops the category picker from putting one category on two
 * rows. Region and coordinates come from the map page via onActivityResult or from the region
 * picker, and a successful publish posts a PublishOrderBean event before the screen closes.
 */
package com.jalrelor.people.publishpage.merchant;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.network.NetworkUtils;
import com.jalrelor.common.utils.LogUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsContract;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsPresenter;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.common.utils.EditTextUtils;
import com.jalrelor.common.utils.KeyboardUtils;
import net.evrirex.custom.pickerview.builder.OptionsPickerBuilder;
import net.evrirex.custom.pickerview.builder.TimePickerBuilder;
import net.evrirex.custom.pickerview.listener.OnDismissListener;
import net.evrirex.custom.pickerview.listener.OnOptionsSelectListener;
import net.evrirex.custom.pickerview.listener.OnTimeSelectListener;
import app.util.DateUtils;
import com.jalrelor.people.loginmodule.utils.PhoneUtils;
import com.jalrelor.people.common.utils.AddressPickerHelper;
import com.jalrelor.people.common.base.AppComplication;
import net.evrirex.custom.pickerview.view.BasePickerView;
import net.evrirex.custom.pickerview.view.OptionsPickerView;
import net.evrirex.custom.pickerview.view.TimePickerView;
import com.jalrelor.people.framework.eventbus.PublishOrderBean;
import com.jalrelor.people.publishpage.merchant.bean.BusinessFindBean;
import com.jalrelor.people.publishpage.merchant.bean.UnitTypeBean;
import com.evrirex.arouter.ArouterNavigator;
import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采购单发布
 */
@Route(path = "/publish/PublishMerchantActivity")
public class PublishMerchantActivity extends BaseStateBarActivity<AlarmStatisticsPresenter> implements AlarmStatisticsContract.AlarmStatisticsView {

    private static final String TAG = PublishMerchantActivity.class.getSimpleName();
    @BindView(R.id.count_tong)
    TextView countTong;
    @BindView(R.id.layoutContainer)
    LinearLayout layoutContainer;
    @BindView(R.id.type_position_select_line)
    RelativeLayout typePositionSelectLine;
    @BindView(R.id.send_merchandise)
    TextView sendMerchandise;
    @BindView(R.id.send_position_select_line)
    RelativeLayout sendPositionSelectLine;
    @BindView(R.id.count_num)
    EditText countNum;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.provice_city)
    TextView proviceCity;
    @BindView(R.id.scope_text)
    TextView scopeText;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.startwork_time)
    TextView startworkTime;
    @BindView(R.id.stopwork_time)
    TextView stopworkTime;
    @BindView(R.id.itemRoot)
    LinearLayout itemRoot;
    @BindView(R.id.add_item_layout)
    LinearLayout addItemLayout;
    @BindView(R.id.finish_icon)
    ImageView finishIcon;
    @BindView(R.id.provice_layout)
    RelativeLayout proviceLayout;
    @BindView(R.id.project_name)
    EditText projectName;
    @BindView(R.id.project_desc)
    EditText projectDesc;
    @BindView(R.id.publish_relate)
    RelativeLayout publishRelate;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.work_type)
    TextView workType;
    @BindView(R.id.procurement_name)
    EditText procurementName;
    @BindView(R.id.count_tong_line)
    RelativeLayout count_tong_line;

    /**
     * Category beans from the last showBusinessTypes; merchants finds a row's category id here by
     * matching the row's category name against each bean's type name.
     */
    List<BusinessFindBean> businessTypes; // 经营分类
    /**
     * Order range labels loaded from a string array resource in initView; submit removes the last
     * two characters of the chosen label to get the distance value it sends.
     */
    List<String> distanceOptions;//距离选项
    private TimePickerView timePicker;
    /**
     * Item rows by key. Key 0 is itemRoot, registered in initView, and each added row gets the
     * next itemCounter value. Removing a row deletes its key, and keys are never handed out twice
     * because itemCounter only grows.
     */
    Map<Integer, View> itemViews = new HashMap<>();
    /**
     * Set by merchants to the list it fills, or to null when some row is incomplete.
     */
    private List merchantList;
    /**
     * Unit names, null until the first showUnitTypes call with a non-null list; once set, taps on
     * added rows open the unit picker without a request.
     */
    private ArrayList<String> unitNames;
    /**
     * Last key handed to a row; starts at 0 for itemRoot.
     */
    int itemCounter = 0;
    /**
     * Region codes and names that submit sends. Whichever ran last fills them: the map page result
     * in onActivityResult or the region picker in showAddressPicker.
     */
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    private String provinceName;
    private String cityName;
    private String areaName;
    /**
     * Request code passed to the map page and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_ADDRESS = 0x001;
    private AMapLocationClient locationClient;
    /**
     * Written by the location listener on the first error-free fix.
     */
    private double latitude;
    private double longitude;
    private AMapLocationClientOption locationOption;
    /**
     * Coordinates as text from the map page result; these, not latitude/longitude, are what submit
     * sends as lat and lon.
     */
    private String latitudeText;
    private String longitudeText;
    /**
     * Type tags passed to showOptionPicker. Only CATEGORY_TYPE changes behaviour there, by
     * switching on the duplicate check; the range picker passes 0.
     */
    private int CATEGORY_TYPE = 1;
    private int DELIVERY_TYPE = 2; //收货方式
    private int UNIT_TYPE = 3; //单位
    /**
     * Category names built in showBusinessTypes; null means no response has arrived yet, which
     * sends taps down the request path.
     */
    private ArrayList<String> typeNames;
    /**
     * Categories currently shown on any row. showOptionPicker and both close handlers keep it
     * matching the rows' category texts, so one category cannot appear on two rows.
     */
    private List<String> selectedTypes = new ArrayList<>();
    private Long pendingId = 0L;
    /**
     * Category field of the row whose tap started the latest business-type request;
     * showBusinessTypes opens the picker on it and falls back to the first row's field when it is
     * null.
     */
    private TextView pendingTypeTarget;
    /**
     * Unit field of the row whose tap started the latest unit request; showUnitTypes opens the
     * picker on it.
     */
    private TextView pendingUnitTarget;
    /**
     * Set once the static first row is removed, so submit skips the checks on that row's bound
     * fields, which are no longer on screen.
     */
    private boolean skipItemValidation = false;
    /**
     * Kept in a field so onDestroy can unregister the same instance.
     */
    AMapLocationListener locationListener;


    /**
     * Fills the given list with one map per row in itemViews and returns it. It returns null, and
     * clears merchantList, as soon as a row has an empty category, delivery method, product name,
     * quantity or unit. Because the caller's list is filled in place, a null return can leave maps
     * from rows visited earlier in it. With two complete rows, the caller's list ends up holding
     * two maps.
     */
    private List<Map> merchants(List<Map> merchantList) {
        LogUtils.logDebug("总个数  " + itemViews.size());
        this.merchantList = merchantList;
        for (Map.Entry<Integer, View> entry : itemViews.entrySet()) {
            Map map = new HashMap();
            View workerView = entry.getValue();
            // Each row looks up its own fields by the shared ids, so every row layout must use the
            // same ids.
            String taskType = ((TextView) workerView.findViewById(R.id.work_type)).getText().toString().trim();
            if (TextUtils.isEmpty(taskType)) {

                this.merchantList = null;
                return null;
            }
            String deliveryMethod = ((TextView) workerView.findViewById(R.id.send_merchandise)).getText().toString().trim();
            if (TextUtils.isEmpty(deliveryMethod)) {

                this.merchantList = null;
                return null;
            }
            String purchaseName = ((TextView) workerView.findViewById(R.id.procurement_name)).getText().toString().trim();
            if (TextUtils.isEmpty(purchaseName)) {

                this.merchantList = null;
                return null;
            }
            String count = ((EditText) workerView.findViewById(R.id.count_num)).getText().toString().trim();
            if (TextUtils.isEmpty(count)) {

                this.merchantList = null;
                return null;
            }
            String countTong = ((TextView) workerView.findViewById(R.id.count_tong)).getText().toString().trim();
            if (TextUtils.isEmpty(countTong)) {

                this.merchantList = null;
                return null;
            }

            // Falls back to "0" when types were never loaded or no bean's name matches. The
            // matched id goes into both firstTypeId and secondTypeId below.
            String typeId = "0";
            if (businessTypes != null) {
                for (BusinessFindBean typeBean : businessTypes) {
                    if (taskType.equals(typeBean.getTypeName())) {
                        typeId = typeBean.getId() + "";
                        break;
                    }
                }
            }

            map.put("firstTypeId", typeId);//一级分类
            map.put("secondTypeId", typeId);//二级分类
            map.put("merchantTypeName", taskType);//分类名称
            map.put("deliveryMethod", deliveryMethod); // 送货方式
            map.put("buildingMaterialNum", count);//采购产品数量
            map.put("description", purchaseName);//采购产品名称
            map.put("unit", countTong);//单位
            merchantList.add(map);
        }
        LogUtils.logDebug(TAG, " machineList size " + merchantList.size());
        return this.merchantList;
    }

    @Override
    protected void initView() {
        // Labels for the order range picker opened from scope_text.
        distanceOptions = Arrays.asList(getResources().getStringArray(R.array.order_distance_list));

        // Starts the device location request as soon as the form is built.
        initLocation(null, null);
        // The first row's close button stays hidden while it is the only row; showFirstClose shows
        // it once a second row exists.
        close.setVisibility(View.GONE);
        // Registers the static first row under key 0, which the R.id.close case in onViewClicked
        // relies on.
        itemViews.put(itemCounter, itemRoot);

        // Applies the same quantity input filter that addItemView gives each added row.
        EditTextUtils.setInputFilter(countNum);
    }

    /**
     * Inflates a new row, appends it to layoutContainer, registers it under the next key and wires
     * its pickers and close button. The listeners capture this row's own views, so a tap edits
     * only this row.
     */
    private void addItemView() {
        // Incremented before use, so the first added row gets key 1 and key 0 stays with itemRoot.
        itemCounter++;
        View myView = LayoutInflater.from(this).inflate(R.layout.item_add_find_merchant,
                null);

        layoutContainer.addView(myView);
        // Called after addView, so the child count already includes the new row; with two rows,
        // the first row's close button is shown.
        showFirstClose();
        itemViews.put(itemCounter, myView);


        //经营分类
        TextView workType = myView.findViewById(R.id.work_type);
        // The row's select line and its category text run the same flow: open the cached names, or
        // check the network and request them.
        RelativeLayout typePositionSelectLine = myView.findViewById(R.id.type_position_select_line);
        // Opens the category picker when names are cached. Otherwise it only requests them, and
        // the picker opened on arrival is bound to this row's category field.
        typePositionSelectLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the cache check so that a later response opens the picker on this row
                // rather than on another one.
                pendingTypeTarget = workType;
                if (typeNames != null) {
                    KeyboardUtils.hideKeyboard(workType, PublishMerchantActivity.this);
                    showOptionPicker(typeNames, workType, "选择类别", CATEGORY_TYPE);
                } else {
                    // Without a network only a toast is shown, and no request is made.
                    if (!NetworkUtils.isNetworkAvailable(getContext())) {

                        ToastUtils.show(getContext().getString(R.string.network_not_available));
                        return;
                    }
                    requestBusinessTypes();
                }
            }
        });

        // Same flow as the select line above, for taps that land on the text itself.
        workType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingTypeTarget = workType;
                if (typeNames != null) {
                    KeyboardUtils.hideKeyboard(workType, PublishMerchantActivity.this);
                    showOptionPicker(typeNames, workType, "选择类别", CATEGORY_TYPE);
                } else {
                    if (!NetworkUtils.isNetworkAvailable(getContext())) {

                        ToastUtils.show(getContext().getString(R.string.network_not_available));
                        return;
                    }
                    requestBusinessTypes();
                }
            }
        });

        final TextView countTong = myView.findViewById(R.id.count_tong);
        countTong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unit flow: cached unitNames open the picker at once; otherwise the request's
                // answer opens it in showUnitTypes on this row's unit field.
                pendingUnitTarget = countTong;
                if (unitNames != null) {
                    KeyboardUtils.hideKeyboard(countTong, PublishMerchantActivity.this);
                    showOptionPicker(unitNames, countTong, "选择类别", UNIT_TYPE);
                } else {
                    if (!NetworkUtils.isNetworkAvailable(getContext())) {

                        ToastUtils.show(getContext().getString(R.string.network_not_available));
                        return;
                    }
                    requestUnitTypes();
                }
            }
        });

        // Same unit flow for taps on the row's unit line.
        RelativeLayout count_tong_line = myView.findViewById(R.id.count_tong_line);
        count_tong_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingUnitTarget = countTong;
                if (unitNames != null) {
                    KeyboardUtils.hideKeyboard(countTong, PublishMerchantActivity.this);
                    showOptionPicker(unitNames, countTong, "选择类别", UNIT_TYPE);
                } else {
                    if (!NetworkUtils.isNetworkAvailable(getContext())) {

                        ToastUtils.show(getContext().getString(R.string.network_not_available));
                        return;
                    }
                    requestUnitTypes();
                }
            }
        });

        //第一个 拿掉 其他的要
        ImageView closeImg = myView.findViewById(R.id.close);
        // The tag carries the row's key, so the handler can find the row in itemViews.
        closeImg.setTag(itemCounter);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses to delete the last remaining row.
                if (itemViews.size() > 1) {
                    int keyid = (int) v.getTag();
                    View myView = itemViews.get(keyid);
                    TextView workTypeTV = myView.findViewById(R.id.work_type);
                    // Frees this row's category so another row can pick it.
                    selectedTypes.remove(workTypeTV.getText().toString().trim());
                    layoutContainer.removeView(myView);
                    itemViews.remove(keyid);
                    // If one row is left, its close button is hidden again.
                    hideFirstClose();
                }
            }
        });

        final TextView sendMerchandise = myView.findViewById(R.id.send_merchandise);
        RelativeLayout sendLine = myView.findViewById(R.id.send_position_select_line);
        sendLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(sendMerchandise, PublishMerchantActivity.this);
                // Delivery options are a fixed local list, so no request or network check is
                // needed.
                ArrayList<String> sendTypesDatas = new ArrayList<>();
                sendTypesDatas.add("到店自提");
                sendTypesDatas.add("商家送货上门");
                showOptionPicker(sendTypesDatas, sendMerchandise, "选择类别", DELIVERY_TYPE);
            }
        });

        sendMerchandise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(sendMerchandise, PublishMerchantActivity.this);
                ArrayList<String> sendTypesDatas = new ArrayList<>();
                sendTypesDatas.add("到店自提");
                sendTypesDatas.add("商家送货上门");
                showOptionPicker(sendTypesDatas, sendMerchandise, "选择类别", DELIVERY_TYPE);
            }
        });

        // This local countNum belongs to the new row and gets the same input filter as the first
        // row.
        EditText countNum = myView.findViewById(R.id.count_num);
        EditTextUtils.setInputFilter(countNum);

    }

    /**
     * Hides the first child's close button when exactly one row is left. The cast requires each
     * row's root view to be a LinearLayout.
     */
    private void hideFirstClose() {
        if (layoutContainer.getChildCount() == 1) {
            LinearLayout view = (LinearLayout) layoutContainer.getChildAt(0);
            ImageView closeImg = view.findViewById(R.id.close);
            closeImg.setVisibility(View.GONE);
        }
    }

    // 多于一行时显示第一行的删除按钮
    private void showFirstClose() {
        // The same cast applies here, once a second child has been added.
        if (layoutContainer.getChildCount() > 1) {
            LinearLayout view = (LinearLayout) layoutContainer.getChildAt(0);
            ImageView closeImg = view.findViewById(R.id.close);
            closeImg.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.address_line, R.id.close, R.id.count_tong, R.id.count_tong_line, R.id.send_position_select_line,
            R.id.publish_message_button, R.id.finish_icon, R.id.provice_layout,
            R.id.startwork_time, R.id.stopwork_time, R.id.type_position_select_line, R.id.scope_text, R.id.add_item_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_line:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Opens the map page; its answer comes back in onActivityResult under
                // REQUEST_CODE_ADDRESS.
                ArouterNavigator.navigateForResult(this, "/map/LocationAddressActivity", null, REQUEST_CODE_ADDRESS);
                break;
            case R.id.count_tong:
            case R.id.count_tong_line:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Unlike added rows, the first row always requests units even when unitNames is
                // already cached; showUnitTypes then opens the picker on pendingUnitTarget.
                KeyboardUtils.hideKeyboard(countTong, PublishMerchantActivity.this);
                pendingUnitTarget = countTong;
                if (!NetworkUtils.isNetworkAvailable(getContext())) {

                    ToastUtils.show(getContext().getString(R.string.network_not_available));
                    return;
                }
                requestUnitTypes();
                break;
            case R.id.add_item_layout://新增加一行
                addItemView();
                break;
            case R.id.close:
                // Removes the static first row (key 0) only while another row exists. The bound
                // first-row fields still exist, so skipItemValidation tells submit to stop
                // checking them.
                if (itemViews.size() > 1) {
                    int keyid = 0;
                    View myView = itemViews.get(keyid);
                    TextView workTypeTV = myView.findViewById(R.id.work_type);
                    selectedTypes.remove(workTypeTV.getText().toString().trim());
                    layoutContainer.removeView(itemRoot);
                    itemViews.remove(keyid);
                    hideFirstClose();
                    skipItemValidation = true;
                }
                break;
            case R.id.finish_icon:
                finish();
                break;
            case R.id.provice_layout:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Choosing a new region clears the detailed address, so submit requires a new one.
                address.setText("");
                KeyboardUtils.hideKeyboard(proviceLayout, PublishMerchantActivity.this);
                showAddressPicker(proviceCity);
                break;
            case R.id.publish_message_button:
                // 快速点击过的不再执行
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.show(getContext().getString(R.string.network_not_available));
                    return;
                }
                // The network check above runs before any field validation in submit.
                submit();
                break;
            case R.id.scope_text:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                KeyboardUtils.hideKeyboard(scopeText, PublishMerchantActivity.this);
                // Tag 0 matches none of the type tags, so the range picker does no duplicate
                // check.
                showOptionPicker(distanceOptions, scopeText, "选择类别", 0);
                break;
            case R.id.send_position_select_line:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                KeyboardUtils.hideKeyboard(sendPositionSelectLine, PublishMerchantActivity.this);
                ArrayList<String> sendTypesDatas = new ArrayList<>();
                sendTypesDatas.add("到店自提");
                sendTypesDatas.add("商家送货上门");
                // Writes into the first row's delivery field.
                showOptionPicker(sendTypesDatas, sendMerchandise, "选择类别", DELIVERY_TYPE);
                break;
            case R.id.type_position_select_line:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                KeyboardUtils.hideKeyboard(typePositionSelectLine, PublishMerchantActivity.this);
                // Cached names open directly. Otherwise a loading indicator is shown, the first
                // row's field is remembered and the names are requested; showBusinessTypes or
                // onError dismisses the indicator.
                if (typeNames != null) {
                    showOptionPicker(typeNames, workType, "选择类别", CATEGORY_TYPE);
                } else {
                    if (!NetworkUtils.isNetworkAvailable(getContext())) {

                        ToastUtils.show(getContext().getString(R.string.network_not_available));
                        return;
                    } else {
                        showLoading();
                    }
                    pendingTypeTarget = workType;
                    requestBusinessTypes();
                }
                break;
            case R.id.startwork_time:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                KeyboardUtils.hideKeyboard(startworkTime, PublishMerchantActivity.this);
                // pickType 0 checks the chosen start against any end date already set; isStart
                // makes tomorrow the earliest day offered.
                showDatePicker(startworkTime, 0, "开始日期", true);
                break;
            case R.id.stopwork_time:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // An end date needs a start date because showDatePicker parses it to set the
                // earliest day offered for the end.
                String startTime = startworkTime.getText().toString().trim();
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtils.show("请先选择开工日期");
                    return;
                }
                KeyboardUtils.hideKeyboard(stopworkTime, PublishMerchantActivity.this);
                // pickType 1 checks that the chosen end falls after the start date.
                showDatePicker(stopworkTime, 1, "结束日期", false);
                break;
        }
    }

    /**
     * Validates the form fields in screen order and stops with a toast at the first empty or
     * invalid one. It then checks the first-row fields unless that row was removed, builds the
     * request map and the per-row list, and calls publish only when every row is complete.
     */
    private void submit() {
        String projectName = this.projectName.getText().toString().trim();
        if (TextUtils.isEmpty(projectName)) {
            ToastUtils.show("项目名称不能为空");
            return;
        }
        // The region text is read into a variable named mobile, and only its emptiness is checked;
        // the region codes and names come from the fields.
        String mobile = proviceCity.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show("项目省市不能为空");
            return;
        }

        String address = this.address.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.show("详细地址不能为空");
            return;
        }
        String receivingRange = scopeText.getText().toString().trim();
        if (TextUtils.isEmpty(receivingRange)) {
            ToastUtils.show("接单范围不能为空");
            return;
        }
        // Removes the last two characters of the range label, so a label such as "10km" is sent as
        // "10".
        String distance = receivingRange.substring(0, receivingRange.length() - 2);
        String phoneNumber = this.phoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show("联系电话不能为空");
            return;
        }
        // A non-empty phone number must still pass PhoneUtils' format check.
        if (!PhoneUtils.INSTANCE.isValidPhoneNumber(phoneNumber)) {
            ToastUtils.show("请输入正确的手机号码");
            return;
        }
        String startworkTime = this.startworkTime.getText().toString().trim();
        if (TextUtils.isEmpty(startworkTime)) {
            ToastUtils.show("开工时间不能为空");
            return;
        }
        String stopworkTime = this.stopworkTime.getText().toString().trim();
        if (TextUtils.isEmpty(stopworkTime)) {
            ToastUtils.show("项目结束时间不能为空");
            return;
        }
        String desc = projectDesc.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.show("采购描述不能为空");
            return;
        }

        // These checks read the bound first-row views and run only while that row is on screen.
        if (!skipItemValidation) {
            String workType = this.workType.getText().toString().trim();
            if (TextUtils.isEmpty(workType)) {
                ToastUtils.show("经营分类不能为空");
                return;
            }

            String sendMerchandise = this.sendMerchandise.getText().toString().trim();
            if (TextUtils.isEmpty(sendMerchandise)) {
                ToastUtils.show("送货方式不能为空");
                return;
            }

            String procurementName = this.procurementName.getText().toString().trim();
            if (TextUtils.isEmpty(procurementName)) {
                ToastUtils.show("采购产品名称不能为空");
                return;
            }

            String countNum = this.countNum.getText().toString().trim();
            if (TextUtils.isEmpty(countNum)) {
                ToastUtils.show("数量不能为空");
                return;
            }
            String countTong = this.countTong.getText().toString().trim();
            if (TextUtils.isEmpty(countTong)) {
                ToastUtils.show("单位不能为空");
                return;
            }
        }

        Map<String, Object> map = new HashMap<>();
        //发布
        map.put("title", projectName); //项目名称
        map.put("address", address); // 详细地址
        map.put("distance", distance);
        map.put("areaId", areaCode);// 地区
        map.put("areaName", areaName);
        map.put("cityId", cityCode);
        map.put("cityName", cityName);
        map.put("description", desc); // 采购描述
        map.put("endTime", stopworkTime); // 结束时间
        map.put("lat", latitudeText); // 纬度
        map.put("lon", longitudeText);// 经度
        map.put("mobile", phoneNumber);
        map.put("provinceId", provinceCode);
        map.put("provinceName", provinceName);
        map.put("startTime", startworkTime); // 开始时间
        map.put("type", "3");

        // merchants fills details in place and returns it, or null on an incomplete row; the size
        // check rejects an empty list.
        List<Map> details = new ArrayList<>();
        List<Map> merchantList = merchants(details);
        if (merchantList == null || details.size() == 0) {
            ToastUtils.show("请添加完整采购需求");
            return;
        }
        map.put("merchantList", merchantList);

        // The outcome comes back through onPublishSuccess or onError.
        mPresenter.publish(map);
    }

    //获取单位
    public void requestUnitTypes() {
        // Asks the presenter for unit types; the answer arrives in showUnitTypes.
        LogUtils.logDebug("getBusinessType ");
        mPresenter.loadUnitTypes();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_merchant;
    }

    @Override
    protected boolean isVisibleStateBar() {
        return true;
    }

    @Override
    protected AlarmStatisticsPresenter createPresenter() {
        return new AlarmStatisticsPresenter();
    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered and location stopped before the client is destroyed, and
        // all of this runs before the base class teardown.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onError(String message) {
        // Dismisses the loading indicator shown by the first row's category request before the
        // base handling and the error toast.
        dismissLoading();
        super.onError(message);
        ToastUtils.showError(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the map page's request code is handled. A null data intent leaves every field
        // unchanged, and resultCode is not checked.
        if (requestCode == REQUEST_CODE_ADDRESS) {
            if (data != null) {
                String address = data.getStringExtra("address");
                longitudeText = data.getStringExtra("longitude");
                latitudeText = data.getStringExtra("latitude");
                String proviceCity = data.getStringExtra("proviceCity");
                this.address.setText(address);
                this.proviceCity.setText(proviceCity);

                // The map page supplies codes and names under its own keys, "proviceCode" and
                // "proviceName" among them; they overwrite any values from the region picker.
                this.provinceCode = data.getStringExtra("proviceCode");
                this.cityCode = data.getStringExtra("cityCode");
                this.areaCode = data.getStringExtra("areaCode");
                this.provinceName = data.getStringExtra("proviceName");
                this.cityName = data.getStringExtra("cityName");
                this.areaName = data.getStringExtra("areaName");
            }
            LogUtils.logDebug(" onActivityResult address " + address + " mLongitude " + longitudeText +
                    " mLatitude " + latitudeText + " mProviceCode " + provinceCode + " mCityCode " +
                    cityCode + " mAreaCode " + areaCode);
        }
    }

    @Override
    public void onPublishSuccess(boolean isFindWorker) {
        // Posts the event on the default EventBus before finishing, so subscribers learn that an
        // order was published.
        EventBus.getDefault().post(new PublishOrderBean());
        finish();
    }

    @Override
    public void showBusinessTypes(BaseResp<List<BusinessFindBean>> resp) {
        // Caches the beans and their names and opens the picker. If resp.data is null, typeNames
        // becomes an empty, non-null list and no picker opens, so later taps take the cached path
        // with an empty list.
        dismissLoading();
        businessTypes = resp.data;
        typeNames = new ArrayList<>();
        if (businessTypes != null) {
            for (BusinessFindBean businessFindBean : businessTypes) {
                typeNames.add(businessFindBean.getTypeName());
            }
            // Opens on the category field of the row that triggered the request.
            showOptionPicker(typeNames, pendingTypeTarget != null ? pendingTypeTarget : workType, "选择类别", CATEGORY_TYPE);
        }
    }

    /**
     * Asks the presenter for business types; the answer arrives in showBusinessTypes.
     */
    public void requestBusinessTypes() {
        LogUtils.logDebug("getBusinessType ");
        mPresenter.loadBusinessTypes();
    }

    /**
     * Builds a continuous, high-accuracy location client with address lookup, no cache and no mock
     * locations, and starts it. The listener stores the first error-free fix in latitude/longitude
     * and stops the client. The getter calls in the listener only read values and keep nothing.
     */
    private void initLocation(final TextView proviceTV, final TextView cityTv) {
        locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // A non-zero error code leaves the client running, so a later update can still
                    // deliver a fix.
                    if (aMapLocation.getErrorCode() == 0) {
                        aMapLocation.getLocationType();//获取定位结果来源
                        latitude = aMapLocation.getLatitude();//获取纬度
                        longitude = aMapLocation.getLongitude();//获取经度
                        aMapLocation.getAccuracy();//获取精度信息
                        aMapLocation.getAddress();//地址
                        aMapLocation.getCountry();//国家信息
                        aMapLocation.getProvince();//省信息
                        aMapLocation.getCity();//城市信息
                        aMapLocation.getDistrict();//城区信息
                        aMapLocation.getStreet();//街道信息
                        aMapLocation.getStreetNum();//街道门牌号信息
                        aMapLocation.getCityCode();//城市编码
                        aMapLocation.getAdCode();//地区编码
                        aMapLocation.getAoiName();//获取当前定位点的AOI信息
                        aMapLocation.getBuildingId();//获取当前室内定位的建筑物Id
                        aMapLocation.getFloor();//获取当前室内定位的楼层
                        aMapLocation.getGpsAccuracyStatus();//获取GPS的当前状态
                        // Stopping here turns the continuous request into a single fix.
                        if (locationClient != null) {
                            locationClient.stopLocation();
                        }
                    }
                }

            }
        };
        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //关闭定位缓存
        locationOption.setLocationCacheEnable(false);
        //不使用单次定位
        locationOption.setOnceLocation(false);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        //不允许模拟位置
        locationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    @Override
    public void showUnitTypes(List<UnitTypeBean> units) {
        // A null list leaves unitNames as it was and opens no picker. Otherwise the new names
        // replace the cache and the picker opens on the field of the row that asked.
        if (units == null) {
            return;
        }
        unitNames = new ArrayList<>();
        for (UnitTypeBean unitType : units) {
            unitNames.add(unitType.getName());
        }
        // Opens on the unit field of the row that triggered the request.
        showOptionPicker(unitNames, pendingUnitTarget != null ? pendingUnitTarget : countTong, "选择类别", UNIT_TYPE);
    }

//--------------------------------------------------时间选择的一系列事件------------------------------------------------------------------

    /**
     * 时间选择
     */
    private void showDatePicker(final TextView textView, final int pickType, final String name, boolean isStart) {
        // The earliest day offered is tomorrow for the start field, or the day after the chosen
        // start for the end field. The start text is split on "-" from its yyyy-MM-dd form. One is
        // subtracted from the month because Calendar months are zero-based. Adding one to the day
        // relies on Calendar's default lenient mode, which rolls the last day of a month into the
        // first of the next. If the earliest day falls after endDate, a toast is shown and no
        // picker opens.
        Calendar calendar = Calendar.getInstance();//当前时间
        if (isStart) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);//加一天
        } else {
            String startDate = startworkTime.getText().toString().trim();
            String[] datePi = startDate.split("-");
            calendar.set(Integer.valueOf(datePi[0]), Integer.valueOf(datePi[1]) - 1, Integer.valueOf(datePi[2]) + 1);//加一天
        }

        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 23);
        Calendar endDate = Calendar.getInstance();//终止时间
        endDate.set(2100, 2, 28);
        if (calendar.after(endDate)) {
            ToastUtils.show("时间选择有误！");
            return;
        }
        // Any exception while building or showing the picker ends in the same error toast.
        try {
            //时间选择器
            timePicker = new TimePickerBuilder(PublishMerchantActivity.this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // pickType 0 (start) is rejected when an end date exists that is on or
                            // before the chosen day; pickType 1 (end) is rejected when the chosen
                            // day is on or before the start.
                            if (pickType == 0) {
                                if (isInvalidStopDate(date)) return;
                            } else if (pickType == 1) {
                                if (isInvalidStartDate(date)) return;
                            } else if (pickType == 2) {
                                // 开标时间必须大于当前时间
                                Date mDate = new Date();// 获取当前时间
                                if (date.getTime() <= mDate.getTime()) {
                                    ToastUtils.show("开标时间必须大于当前时间");
                                    return;
                                }

                                String registerStartTime = startworkTime.getText().toString().trim();
                                if (!TextUtils.isEmpty(registerStartTime)) {
                                    Date rStart = null;
                                    try {
                                        rStart = DateUtils.parseDate(registerStartTime, "yyyy-MM-dd HH:mm");
                                        // 开标时间必须大于报名时间
                                        if (rStart.getTime() >= date.getTime()) {
                                            ToastUtils.show("开标时间必须大于报名开始时间");
                                            return;
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                                String registerEndTime = stopworkTime.getText().toString().trim();
                                if (!TextUtils.isEmpty(registerEndTime)) {
                                    Date rEnd = null;
                                    try {
                                        rEnd = DateUtils.parseDate(registerEndTime, "yyyy-MM-dd HH:mm");
                                        // 开标时间必须大于报名时间
                                        if (rEnd.getTime() >= date.getTime()) {
                                            ToastUtils.show("开标时间必须大于报名结束时间");
                                            return;
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Reached only when the checks pass. The text is stored as yyyy-MM-dd,
                            // the format that the checks and the split above parse.
                            textView.setText(formatDate(date));
                        }
                    })
                    .setDecorView(publishRelate)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .setTitleText(name)
                    .setTitleColor(getResources().getColor(R.color.black_text))
                    .setTitleBgColor(Color.WHITE)
                    .setCancelText("取消")
                    .setCancelColor(getResources().getColor(R.color.black_text_four))
                    .setSubmitText("确定")
                    .setSubmitColor(getResources().getColor(R.color.blue_line))
                    .setTextColorCenter(getResources().getColor(R.color.black_text))
                    .setLineSpacingMultiplier(2.f)
                    .setDividerColor(getResources().getColor(R.color.black_line_one))
                    .setRangeDate(calendar, endDate)
                    .setDate(calendar)
                    .build();

            // The dismiss listener does nothing.
            timePicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {

                }
            });
            timePicker.show();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("时间选择有误！");
        }
    }


    /**
     * Used by the end-date picker. Returns true, after a toast, when the start date is on or after
     * the chosen day. The chosen date is formatted and parsed again to drop its time of day, so
     * the comparison is by whole days: start day D with chosen day D gives compareTo 0 and is
     * rejected, while chosen day D+1 gives -1 and is accepted. A start text that fails to parse is
     * logged and treated as valid.
     */
    private boolean isInvalidStartDate(Date date) {

        String startTime = startworkTime.getText().toString().trim();
        LogUtils.logDebug("startTime " + startTime);
        if (!TextUtils.isEmpty(startTime)) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
            Date startdate = null;
            try {
                startdate = df.parse(startTime);
                Date enddate = df.parse(df.format(date.getTime()), new ParsePosition(0));
                LogUtils.logDebug(" startdate " + startdate + " endDate " + enddate + " compareTo " + startdate.compareTo(enddate));
                if (startdate.compareTo(enddate) == 0 || startdate.compareTo(enddate) == 1) {
                    ToastUtils.show("项目结束时间必须大于项目开始时间");
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                LogUtils.logError("e " + e.getMessage());
            }
        }
        return false;
    }

    /**
     * Used by the start-date picker. Returns true, after a toast, when an existing end date is on
     * or before the chosen day, comparing whole days as in isInvalidStartDate. An empty or
     * unparseable end text lets the choice through.
     */
    private boolean isInvalidStopDate(Date date) {

        String stopTime = this.stopworkTime.getText().toString().trim();
        if (!TextUtils.isEmpty(stopTime)) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date enddate = null;
            try {
                enddate = df.parse(stopTime);
                Date startdate = df.parse(df.format(date.getTime()), new ParsePosition(0));

                if (enddate.compareTo(startdate) == 0 || enddate.compareTo(startdate) == -1) {
                    ToastUtils.show("项目开始时间必须小于项目结束时间");
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    /*
     * 格式化日期
     * */
    private String formatDate(Date date) {
        // Produces the yyyy-MM-dd text that the date checks and showDatePicker's split parse back.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * 城市选择
     */
    private void showAddressPicker(final TextView textView) {
        // Reads the chosen province (options1), city (option2) and area (options3) from the
        // parallel name and code lists in AppComplication.mSaveBeen. Each level falls back to ""
        // when its top list or sub-list is empty; the province code's guard checks the text list's
        // size. The names are joined with "/", so names A, B and C display as "A/B/C".
        OptionsPickerView bpv = new OptionsPickerBuilder(PublishMerchantActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                provinceName = AppComplication.mSaveBeen.getProvinceText().size() > 0 ?
                        AppComplication.mSaveBeen.getProvinceText().get(options1) : "";
                provinceCode = AppComplication.mSaveBeen.getProvinceText().size() > 0 ?
                        AppComplication.mSaveBeen.getProvinceBeen().get(options1).getCode() : "";
                cityName = AppComplication.mSaveBeen.getCityText().size() > 0 &&
                        AppComplication.mSaveBeen.getCityText().get(options1).size() > 0 ?
                        AppComplication.mSaveBeen.getCityText().get(options1).get(option2) : "";
                cityCode = AppComplication.mSaveBeen.getCityBeen().size() > 0 &&
                        AppComplication.mSaveBeen.getCityBeen().get(options1).size() > 0 ?
                        AppComplication.mSaveBeen.getCityBeen().get(options1).get(option2).getCode() : "";
                areaName = AppComplication.mSaveBeen.getAreaText().size() > 0 &&
                        AppComplication.mSaveBeen.getAreaText().get(options1).size() > 0 &&
                        AppComplication.mSaveBeen.getAreaText().get(options1).get(option2).size() > 0 ?
                        AppComplication.mSaveBeen.getAreaText().get(options1).get(option2).get(options3) : "";
                areaCode = AppComplication.mSaveBeen.getAreaBeen().size() > 0 &&
                        AppComplication.mSaveBeen.getAreaBeen().get(options1).size() > 0 &&
                        AppComplication.mSaveBeen.getAreaBeen().get(options1).get(option2).size() > 0 ?
                        AppComplication.mSaveBeen.getAreaBeen().get(options1).get(option2).get(options3).getCode() : "";
                String text = provinceName + "/" + cityName +
                        "/" + areaName;
                textView.setText(text);
            }
        }).setTitleText("城市选择")
                .setTitleColor(getResources().getColor(R.color.black_text))
                .setTitleBgColor(Color.WHITE)
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.black_text_four))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.blue_line))
                .setTextColorCenter(getResources().getColor(R.color.black_text))
                .setLineSpacingMultiplier(2.f)
                .setDecorView(publishRelate)
                .setDividerColor(getResources().getColor(R.color.black_line_one))
                .build();

        // Loads the region lists into the picker before it is shown.
        AddressPickerHelper.setPickerData(bpv);

        bpv.show();

        bpv.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
    }

    /**
     * 弹出选择器
     */
    private void showOptionPicker(final List<String> datas, final TextView view, String title, final int type) {
        // Builds a single-column picker over datas that starts on the first entry and writes the
        // confirmed entry into view. For CATEGORY_TYPE it first removes the field's current text
        // from selectedTypes and rejects a value that another row still holds, putting the old
        // text back. Example: rows hold X and Y; choosing X on the Y row removes Y, finds X, adds
        // Y back and shows the toast.
        OptionsPickerView bpv = new OptionsPickerBuilder(PublishMerchantActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String value = datas.get(options1);
                // Other types skip the set bookkeeping and simply write the value.
                if (type == CATEGORY_TYPE) {
                    String selectedText = view.getText().toString().trim();
                    if (!TextUtils.isEmpty(selectedText)) {
                        selectedTypes.remove(selectedText);
                    }
                    if (selectedTypes.contains(value)) {
                        // 选择失败时保留原来的类型
                        if (!TextUtils.isEmpty(selectedText)) {
                            selectedTypes.add(selectedText);
                        }
                        ToastUtils.show("每个类型只可选择一次");
                        return;
                    }
                    selectedTypes.add(value);
                }
                view.setText(value);
            }
        }).setTitleText(title)
                .setTitleColor(getResources().getColor(R.color.black_text))
                .setTitleBgColor(Color.WHITE)
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.black_text_four))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.blue_line))
                .setTextColorCenter(getResources().getColor(R.color.black_text))
                .setLineSpacingMultiplier(2.f)
                .setDividerColor(getResources().getColor(R.color.black_line_one))
                .setSelectOptions(0)
                .setBgColor(getResources().getColor(R.color.white))
                .setDecorView(publishRelate)
                .build();//创建
        // Sets the options as one level only, so just options1 is meaningful in the listener.
        bpv.setPicker(datas);
        // The dismiss listener does nothing.
        bpv.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
        // The picker is shown inside publishRelate, the decor view set on the builder.
        bpv.show();//弹出
    }


}
