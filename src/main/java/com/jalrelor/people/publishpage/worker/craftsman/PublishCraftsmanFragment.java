/*
 * Runs the screen where a user posts a request for craftsmen: project details, a location and one
 * or more work-type rows. Each row has a type, duration, cost and head count. Rows live in
 * workItemViews under integer keys, with key 0 for the built-in first row, and the chosen type id
 * for each key is kept in workTypeIds. Work types come from the presenter once and are then cached
 * as three parallel name lists that feed a three-level picker. On submit the form is checked field
 * by field, the rows are gathered into maps, and the result goes to the presenter's publish call.
 * A successful publish posts a PublishOrderBean on EventBus and closes the activity.
 */
package com.jalrelor.people.publishpage.worker.craftsman;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalrelor.common.utils.LogUtils;
import app.network.NetworkUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.base.AppComplication;
import net.evrirex.custom.pickerview.view.BasePickerView;
import net.evrirex.custom.pickerview.view.OptionsPickerView;
import net.evrirex.custom.pickerview.view.TimePickerView;
import com.jalrelor.people.framework.eventbus.PublishOrderBean;
import com.jalrelor.people.publishpage.worker.craftsman.craftsmanbean.PublishCraftsmanTypeBean;
import com.jalrelor.people.loginmodule.utils.PhoneUtils;
import com.jalrelor.people.common.utils.AddressPickerHelper;
import net.evrirex.custom.pickerview.builder.OptionsPickerBuilder;
import net.evrirex.custom.pickerview.builder.TimePickerBuilder;
import net.evrirex.custom.pickerview.listener.OnDismissListener;
import net.evrirex.custom.pickerview.listener.OnOptionsSelectListener;
import net.evrirex.custom.pickerview.listener.OnTimeSelectListener;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.common.utils.EditTextUtils;
import com.jalrelor.common.utils.KeyboardUtils;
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
 * View half of an MVP pair: createPresenter supplies the presenter, and the presenter answers
 * through onWorkTypesLoaded, onPublishSuccess and onError.
 */
public class PublishCraftsmanFragment extends BaseMvpFragment<PublishCraftsmanPresenter>
        implements PublishCraftsmanContract.View {

    /**
     * Views bound from fragment_publish_worker. The work type, time, cost, count and close views
     * bound here belong to the first requirement row (itemRoot); rows added later carry views with
     * the same ids inside their own inflated layout.
     */
    @BindView(R.id.add_item_layout)
    LinearLayout addItemLayout;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.tv_work_type)
    TextView tvWorkType;
    @BindView(R.id.workTypeLay)
    RelativeLayout workTypeLay;
    @BindView(R.id.tv_work_time)
    EditText tvWorkTime;
    @BindView(R.id.workTimeLay)
    RelativeLayout workTimeLay;
    @BindView(R.id.tv_work_cost)
    EditText tvWorkCost;
    @BindView(R.id.workCostLay)
    RelativeLayout workCostLay;
    @BindView(R.id.tv_work_count)
    EditText tvWorkCount;
    @BindView(R.id.workCountLay)
    RelativeLayout workCountLay;
    @BindView(R.id.article_line)
    RelativeLayout articleLine;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.project_name)
    EditText projectName;
    @BindView(R.id.provice_city)
    TextView proviceCity;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.startwork_time)
    TextView startworkTime;
    @BindView(R.id.scope_text)
    TextView scopeText;
    @BindView(R.id.stopwork_time)
    TextView stopworkTime;
    @BindView(R.id.project_desc)
    EditText projectDesc;
    @BindView(R.id.publish_relate)
    RelativeLayout publishRelate;
    @BindView(R.id.item_root)
    LinearLayout itemRoot;
    @BindView(R.id.layoutContainer)
    LinearLayout layoutContainer;

    /**
     * Row key to row view. Key 0 is itemRoot, registered in initView, and added rows get keys 1,
     * 2, 3 and so on from itemCount.
     */
    Map<Integer, View> workItemViews = new HashMap<>();
    /**
     * Row key to the id of the work type chosen in that row, written by the work-type picker and
     * read by collectCraftsmen; rows with no pick have no entry.
     */
    Map<Integer, String> workTypeIds = new HashMap<>();
    /**
     * Last row key handed out. It is only ever incremented, so a removed row's key is never
     * reused.
     */
    int itemCount = 0;
    private List craftsmanList;
    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String cityCode;
    private String areaName;
    private String areaCode;

    private static final int REQUEST_CODE_ADDRESS = 1;
    /**
     * Coordinates as strings from the address-selection screen; they are sent as lat and lon on
     * publish.
     */
    private String longitude;
    private String latitude;
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mlocationClient;
    private double currentLatitude;
    private double currentLongitude;
    /**
     * Labels for the order-range picker, loaded from a string array resource in initView.
     */
    List<String> distanceOptions;
    /**
     * Time of the last publish click that was let through, used for the 10-second throttle in
     * onViewClicked.
     */
    private long lastPublishClickTime = 0;
    /**
     * Work-type labels currently chosen across all rows, used to stop the same type being picked
     * twice.
     */
    private List selectedWorkTypes = new ArrayList<>();
    /**
     * Level that turns on the duplicate-type check in both option pickers; work-type pickers are
     * always passed this value.
     */
    private int pickerLevel = 2;

    private int selectedIndex;
    private int selectedOption1;
    private int selectedOption2;
    private int selectedOption3;
    private List<String> typeNames;
    private List<List<String>> childTypeNames;
    private List<PublishCraftsmanTypeBean> craftTypes;
    /**
     * Stays null until onWorkTypesLoaded runs, so the click handlers use it to tell whether types
     * must still be fetched.
     */
    private List<List<List<String>>> grandChildTypeNames;
    /**
     * Set once the first row has been removed, so submitPublish stops checking that row's bound
     * fields.
     */
    private boolean hideWorkDetails;
    private TimePickerView timePicker;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_worker;
    }

    /**
     * Appends one map per row to the caller's list and returns that same list. It returns null as
     * soon as any row has an empty type, duration, cost or count, so one incomplete row rejects
     * the whole set. Each map carries craftTypeId, craftTypeName, num, period and cost.
     */
    private List collectCraftsmen(List list) {
        LogUtils.logDebug("总个数  "+ workItemViews.size());

        craftsmanList = list;
        // Iteration follows HashMap order, not the order rows appear on screen.
        for (Map.Entry entry : workItemViews.entrySet()) {
            Map map = new HashMap();
            String workType = ((TextView)(((View)entry.getValue()).findViewById(R.id.tv_work_type))).getText().toString().trim();

            // Fields are read from each row view by id, so the same code works for itemRoot and
            // for inflated rows.
            if(TextUtils.isEmpty(workType)){
                craftsmanList = null;
                return null;
            }

            String workTime = ((EditText)(((View)entry.getValue()).findViewById(R.id.tv_work_time))).getText().toString().trim();

            if(TextUtils.isEmpty(workTime)){
                craftsmanList = null;
                return null;
            }

            String workCost = ((EditText)(((View)entry.getValue()).findViewById(R.id.tv_work_cost))).getText().toString().trim();

            if(TextUtils.isEmpty(workCost)){
                craftsmanList = null;
                return null;
            }

            String workCount = ((TextView)(((View)entry.getValue()).findViewById(R.id.tv_work_count))).getText().toString().trim();

            if(TextUtils.isEmpty(workCount)){
                return null;
            }

            // Null when the row's label was set without a matching id entry, for example if the
            // pick was rejected as a duplicate.
            String workTypeId = workTypeIds.get(entry.getKey());

            LogUtils.logDebug(" key " + entry.getKey() + " workTypeId " + workTypeId);
            map.put("craftTypeId", workTypeId);
            map.put("craftTypeName", workType);
            map.put("num", workCount);
            map.put("period", workTime);
            map.put("cost", workCost);

            // Written into the caller's list, which is why submitPublish also checks list.size().
            list.add(map);
        }
        return craftsmanList;
    }

    /**
     * Adds a requirement row. Its key is used for the view map, the close button's tag and the
     * type-id map, so removing or picking in one row never touches another.
     */
    private void addWorkerItem() {
        // Pre-increment, so the first added row gets key 1 and key 0 stays with itemRoot.
        ++itemCount;
        // Inflated with a null parent and then added to layoutContainer.
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_add_worker, null);
        layoutContainer.addView(itemView);
        // Now that there are at least two rows, the first row's close button is shown so it can be
        // removed too.
        showFirstItemClose();
        workItemViews.put(itemCount, itemView);

        RelativeLayout workTypeLay = itemView.findViewById(R.id.workTypeLay);
        TextView tvWorkType = itemView.findViewById(R.id.tv_work_type);

        ImageView close = itemView.findViewById(R.id.close);
        // The close listener reads this tag to find which entry to remove.
        close.setTag(itemCount);
        // key of this item, so the chosen work type id is stored for this row
        final int itemKey = itemCount;

        workTypeLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(tvWorkType, getActivity());

                // Uses the cached type lists when they exist. Otherwise the presenter fetches them
                // and onWorkTypesLoaded opens the picker, using findRowKey to recover this row's
                // key.
                if (grandChildTypeNames != null) {
                    showWorkTypePicker(typeNames, childTypeNames, grandChildTypeNames, tvWorkType, "请选择工种", pickerLevel, itemKey);
                } else {
                    loadWorkTypes(true, tvWorkType);
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row is removed only while more than one row remains, so the form always keeps
                // at least one.
                if (workItemViews.size() > 1) {
                    int key = (Integer) view.getTag();
                    View itemView = workItemViews.get(key);
                    TextView tvWorkType = itemView.findViewById(R.id.tv_work_type);
                    // Frees this row's label so another row can pick that type again.
                    selectedWorkTypes.remove(tvWorkType.getText().toString().trim());
                    layoutContainer.removeView(itemView);

                    // All three stores are cleared by key, the container view, the view map and
                    // the id map, so collectCraftsmen no longer sees the row.
                    workItemViews.remove(key);
                    workTypeIds.remove(key);

                    refreshCloseVisibility();
                }
            }
        });

        tvWorkType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(tvWorkType, getActivity());

                if (grandChildTypeNames != null) {
                    showWorkTypePicker(typeNames, childTypeNames, grandChildTypeNames, tvWorkType, "请选择工种", pickerLevel, itemKey);
                } else {
                    loadWorkTypes(true, tvWorkType);
                }
            }
        });

        EditText tvWorkTime = itemView.findViewById(R.id.tv_work_time);
        EditText tvWorkCost = itemView.findViewById(R.id.tv_work_cost);
        EditText tvWorkCount = itemView.findViewById(R.id.tv_work_count);

        // The same input filter is applied to itemRoot's fields in initView.
        EditTextUtils.setInputFilter(tvWorkTime);
        EditTextUtils.setInputFilter(tvWorkCost);
        EditTextUtils.setInputFilter(tvWorkCount);
    }

    /**
     * Hides the close button of the single remaining row so the last row cannot be removed; with
     * two or more rows it does nothing.
     */
    private void refreshCloseVisibility() {
        View view = null;

        // Looks at layoutContainer's first child, which assumes each row is a LinearLayout.
        if (layoutContainer.getChildCount() == 1) {
            view = ((LinearLayout)layoutContainer.getChildAt(0)).findViewById(R.id.close);
            view.setVisibility(View.GONE);
            return;
        } else {
            return;
        }
    }

    /**
     * 提交工人需求
     */
    private void submitPublish() {
        // Fields are checked top to bottom. The first empty or invalid one shows its own toast and
        // stops the submit, so only one message appears at a time.
        String title = projectName.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show("项目名称不能为空");
            return;
        }
        String provice = proviceCity.getText().toString().trim();
        if (TextUtils.isEmpty(provice)) {
            ToastUtils.show("项目省市不能为空");
            return;
        }
        String addressText = address.getText().toString().trim();
        if (TextUtils.isEmpty(addressText)) {
            ToastUtils.show("详细地址不能为空");
            return;
        }
        String scope = scopeText.getText().toString().trim();
        if (TextUtils.isEmpty(scope)) {
            ToastUtils.show("接单范围不能为空");
            return;
        } else {
            // Drops the last two characters of the chosen range label before sending it as
            // distance; a label of n characters is sent as its first n−2.
            scope = scope.substring(0, scope.length() - 2);
        }
        String contacts = phoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(contacts)) {
            ToastUtils.show("联系电话不能为空");
            return;
        }
        // Besides being non-empty, the contact number must pass PhoneUtils' mobile-number check.
        if (!PhoneUtils.INSTANCE.isValidPhoneNumber(contacts)) {
            ToastUtils.show("请输入正确的手机号码");
            return;
        }
        String startTime = startworkTime.getText().toString().trim();
        if (TextUtils.isEmpty(startTime)) {
            ToastUtils.show("开工时间不能为空");
            return;
        }
        String endTime = stopworkTime.getText().toString().trim();
        if (TextUtils.isEmpty(endTime)) {
            ToastUtils.show("项目结束时间不能为空");
            return;
        }
        String descripy = projectDesc.getText().toString().trim();
        if (TextUtils.isEmpty(descripy)) {
            ToastUtils.show("项目描述不能为空");
            return;
        }

        // The first row's bound fields are checked only while that row still exists;
        // collectCraftsmen checks every row again later.
        if (!hideWorkDetails) {
            String workType = tvWorkType.getText().toString().trim();
            if (TextUtils.isEmpty(workType)) {
                ToastUtils.show("工种不能为空");
                return;
            }
            String workTime = tvWorkTime.getText().toString().trim();
            if (TextUtils.isEmpty(workTime)) {
                ToastUtils.show("工期不能为空");
                return;
            }
            String workCost = tvWorkCost.getText().toString().trim();
            if (TextUtils.isEmpty(workCost)) {
                ToastUtils.show("费用不能为空");
                return;
            }
            String workCount = tvWorkCount.getText().toString().trim();
            if (TextUtils.isEmpty(workCount)) {
                ToastUtils.show("人数不能为空");
                return;
            }
        }

        Map map = new HashMap();
        map.put("title", title);
        map.put("address", addressText);
        map.put("distance", scope);
        // Region names and codes come from whichever ran last, the city picker or the address
        // screen's result, because both write the same fields.
        map.put("areaId", areaCode);
        map.put("areaName", areaName);
        map.put("cityId", cityCode);
        map.put("cityName", cityName);
        map.put("description", descripy);
        map.put("endTime", endTime);
        map.put("lat", latitude);
        map.put("lon", longitude);
        map.put("mobile", contacts);
        map.put("provinceId", provinceCode);
        map.put("provinceName", provinceName);
        map.put("startTime", startTime);
        // Fixed type value sent with every request from this screen.
        map.put("type", "1");

        List list = new ArrayList();
        // The returned list and list are the same object on success, and the result is null on any
        // incomplete row.
        List workerList = collectCraftsmen(list);

        // Rejects both an incomplete row (null) and the case where no row produced a map.
        if (workerList == null || list.size() == 0) {
            ToastUtils.show("请添加完整工人需求");
            return;
        }

        map.put("craftsmanList", workerList);
        // The loading indicator stays until the presenter answers through onPublishSuccess or
        // onError.
        showLoading();
        mPresenter.publish(map);
    }

    /**
     * Makes the first row's close button visible once a second row exists; with one row it does
     * nothing.
     */
    private void showFirstItemClose() {
        if (layoutContainer.getChildCount() > 1) {
            ((LinearLayout)layoutContainer.getChildAt(0)).findViewById(R.id.close).setVisibility(View.VISIBLE);
        } else {
            return;
        }
    }

    /**
     * Listeners of PublishOrderBean are told about the publish before the hosting activity is
     * finished.
     */
    private void finishWithPublishEvent() {
        EventBus.getDefault().post(new PublishOrderBean());
        this.getActivity().finish();
    }

    @Override
    protected void initView() {

        // Backs the order-range picker opened from scope_text.
        distanceOptions = Arrays.asList(getResources().getStringArray(R.array.order_distance_list));

        // Colour value 0 is fully transparent, so the fragment's root view has no background of
        // its own.
        getView().setBackgroundColor(0);

        //      初始化定位
        startLocation(null, null);
        // The first row starts as the only row, so its close button is hidden, matching
        // refreshCloseVisibility.
        close.setVisibility(View.GONE);
        // itemCount is still 0 here, so itemRoot is registered under key 0, which the R.id.close
        // branch in onViewClicked relies on.
        workItemViews.put(itemCount, itemRoot);

        EditTextUtils.setInputFilter(tvWorkTime);
        EditTextUtils.setInputFilter(tvWorkCost);
        EditTextUtils.setInputFilter(tvWorkCount);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fills the address text, the province/city line, the coordinates and the region names and
        // codes from the extras returned by the address-selection screen. A null intent changes
        // nothing.
        if (requestCode == REQUEST_CODE_ADDRESS) {
            if (data != null) {
                String string = data.getStringExtra("address");
                // These strings are later sent unchanged as lon and lat.
                longitude = data.getStringExtra("longitude");
                latitude = data.getStringExtra("latitude");
                String proviceCity = data.getStringExtra("proviceCity");
                address.setText(string);
                this.proviceCity.setText(proviceCity);

                // Overwrites any codes set earlier by the city picker.
                provinceCode = data.getStringExtra("proviceCode");
                cityCode = data.getStringExtra("cityCode");
                areaCode = data.getStringExtra("areaCode");

                provinceName = data.getStringExtra("proviceName");
                cityName = data.getStringExtra("cityName");
                areaName = data.getStringExtra("areaName");
            }
            LogUtils.logDebug(" onActivityResult address " + address + " mLongitude " + longitude + " mLatitude " + latitude + " mProviceCode " + provinceCode + " mCityCode " + cityCode + " mAreaCode " + areaCode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client is created in initView and keeps running until a fix arrives, so it
        // is stopped and released here.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void initData() {

    }

    /**
     * Single click handler for the bound views. Most branches use ClickUtils.isFastClick to drop
     * rapid repeat taps, while the publish button uses its own 10-second window.
     */
    @OnClick({R.id.add_item_layout, R.id.close, R.id.iv, R.id.tv_work_type, R.id.workTypeLay, R.id.address_line, R.id.article_line, R.id.scope_text, R.id.startwork_time, R.id.stopwork_time, R.id.publish_message_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_item_layout:
                addWorkerItem();
                break;
            case R.id.article_line:
                //地址弹窗
                if (ClickUtils.isFastClick()) return;
                // A new city choice clears the detailed address, since the old one may no longer
                // match.
                address.setText("");
                KeyboardUtils.hideSoftInput(proviceCity, getActivity());
                showCityPicker(proviceCity);

                break;
            case R.id.address_line:
                //地址选择
                if (ClickUtils.isFastClick()) return;
                ArouterNavigator.navigateForResult(getActivity(), "/map/LocationAddressActivity", null, REQUEST_CODE_ADDRESS);

                break;
            case R.id.close:
                // This branch serves the close button bound on itemRoot. It removes key 0 from
                // both maps and takes itemRoot out of the container, and only when another row
                // remains.
                if (workItemViews.size() > 1) {
                    // itemRoot is always stored under key 0, so the first row is looked up by that
                    // key.
                    TextView tvWorkType = workItemViews.get(0).findViewById(R.id.tv_work_type);
                    selectedWorkTypes.remove(tvWorkType.getText().toString().trim());
                    workTypeIds.remove(0);

                    workItemViews.remove(0);
                    layoutContainer.removeView(itemRoot);

                    refreshCloseVisibility();
                    // From here on, submitPublish skips the checks on the first row's bound
                    // fields.
                    hideWorkDetails = true;
                } else {
                    return;
                }
                break;
            case R.id.iv:
            case R.id.workTypeLay:
            case R.id.tv_work_type:
                if (ClickUtils.isFastClick()) return;
                KeyboardUtils.hideSoftInput(workTypeLay, getActivity());

                // An empty cached list is treated like none, so the types are fetched again, but
                // only if the network is available.
                if (grandChildTypeNames != null && grandChildTypeNames.size() > 0) {
                    showWorkTypePicker(typeNames, childTypeNames, grandChildTypeNames, tvWorkType, "请选择工种", pickerLevel, 0);
                } else {
                    if (!NetworkUtils.isNetworkAvailable(getContext())) {
                        ToastUtils.show(getContext().getString(R.string.network_not_available));
                        return;
                    }
                    loadWorkTypes(true, tvWorkType);
                }
                break;
            case R.id.scope_text:
                if (ClickUtils.isFastClick()) return;
                KeyboardUtils.hideSoftInput(scopeText, getActivity());
                // Passed level 0, which differs from pickerLevel, so the picker skips the
                // duplicate-type bookkeeping.
                showSingleOptionPicker(distanceOptions, scopeText, "接单范围", 0);

                break;
            case R.id.startwork_time:
                if (ClickUtils.isFastClick()) return;
                KeyboardUtils.hideSoftInput(startworkTime, getActivity());
                showDatePicker(startworkTime, 0, "开始日期", true);

                break;
            case R.id.stopwork_time:
                if (ClickUtils.isFastClick()) return;
                String startTime = startworkTime.getText().toString().trim();

                // The end-date picker's starting day is worked out from the start date, so a start
                // date is required first.
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtils.show("请先选择开工日期");
                    return;
                }
                KeyboardUtils.hideSoftInput(stopworkTime, getActivity());
                showDatePicker(stopworkTime, 1, "结束日期", false);

                break;
            case R.id.publish_message_button:
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.show(getContext().getString(R.string.network_not_available));
                    return;
                }
                long now = System.currentTimeMillis();
                // A click goes through only if more than 10,000 ms have passed since the last
                // accepted one. The time is recorded before validation, so a submit that stops at
                // a toast also starts a new window.
                if (now - lastPublishClickTime > 10 * 1000) {
                    lastPublishClickTime = now;
                    Log.e(EventBus.TAG, "perform click!!!");
                    submitPublish();
                }

                break;
        }
    }

    @Override
    protected PublishCraftsmanPresenter createPresenter() {
        return new PublishCraftsmanPresenter();
    }

    /**
     * Returns true, with a toast, when the picked end day is the same as or before the start date
     * text. An empty start text or a parse failure returns false and lets the pick through.
     */
    private boolean isEndDateInvalid(Date date) {
        String startTime = startworkTime.getText().toString().trim();
        LogUtils.logDebug("startTime " + startTime);
        if (!TextUtils.isEmpty(startTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date startdate = sdf.parse(startTime);
                // Formatting and parsing back with yyyy-MM-dd drops the time of day, so only
                // calendar days are compared.
                Date endDate = sdf.parse(sdf.format(date.getTime()), new ParsePosition(0));

                LogUtils.logDebug(" startdate " + startdate + " endDate " + endDate + " compareTo " + startdate.compareTo(endDate));

                // Date.compareTo gives 0 for equal and 1 when startdate is later, so this rejects
                // an end on or before the start.
                if (startdate.compareTo(endDate) == 0 || startdate.compareTo(endDate) == 1) {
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
     * Mirror of isEndDateInvalid: rejects a start day on or after an end date already chosen, and
     * lets the pick through when the end is empty or cannot be parsed.
     */
    private boolean isStartDateInvalid(Date date) {
        String endTime = stopworkTime.getText().toString().trim();
        if (!TextUtils.isEmpty(endTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date enddate = sdf.parse(endTime);
                Date startDate = sdf.parse(sdf.format(date.getTime()), new ParsePosition(0));

                // A result of 0 means the same day and -1 means the end is earlier; both block the
                // start date.
                if (enddate.compareTo(startDate) == 0 || enddate.compareTo(startDate) == -1) {
                    ToastUtils.show("项目开始时间必须小于项目结束时间");
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Writes the same pattern that the date checks and showDatePicker parse back.
     */
    private String formatDate(Date date) {
        String format = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * Opens a three-level picker over parallel lists: options2Items.get(i) holds the sub types of
     * options1Items.get(i), and options3Items.get(i).get(j) holds the types under that sub type.
     * When level equals pickerLevel the pick also updates the duplicate set and the id stored
     * under key.
     */
    private void showWorkTypePicker(List<String> options1Items, List<List<String>> options2Items, List<List<List<String>>> options3Items, TextView tv, String title, int level, int key) {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this.getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                LogUtils.logDebug(" options1 " + options1 + " options2 " + options2 + " options3 " + options3);
                // The label is built as "first/second/third". The second part is filled only when
                // the chosen type's sub list has an entry at options2, and the third part only when
                // the chosen sub type's list has an entry at options3. Otherwise that part is left
                // empty.
                String time = options1Items.get(options1) + "/" + ((options2Items.get(options1).size() > options2) ? options2Items.get(options1).get(options2) : "") + "/" + ((options3Items.get(options1).size() > options2 && options3Items.get(options1).get(options2).size() > options3) ? options3Items.get(options1).get(options2).get(options3) : "");
                // Example with one type "A", sub type "B" and leaves "C" and "D": choosing 0, 0, 1
                // gives the label "A/B/D".
                if (pickerLevel == level) {
                    // The row's current label is taken out first, so picking the same type again
                    // in the same row is not counted as a duplicate.
                    String preText = tv.getText().toString().trim();
                    if (!TextUtils.isEmpty(preText)) {
                        selectedWorkTypes.remove(preText);
                    }

                    // On a clash the previous label is put back and the method returns, leaving
                    // both the text and the stored id unchanged.
                    if (selectedWorkTypes.contains(time)) {
                        if (!TextUtils.isEmpty(preText)) {
                            selectedWorkTypes.add(preText);
                        }
                        ToastUtils.show("每个工种只能选择一次");
                        return;
                    } else {
                        // The id is taken from craftTypes at the same three indexes, since
                        // onWorkTypesLoaded built the name lists in craftTypes order.
                        String workTypeId = craftTypes.get(options1).getChildPermission().get(options2).getChildPermission().get(options3).getId() + "";

                        workTypeIds.put(key, workTypeId);

                        selectedWorkTypes.add(time);
                    }
                }
                selectedOption1 = options1;
                selectedOption2 = options2;
                selectedOption3 = options3;
                tv.setText(time);
            }
        }).setTitleText(title)//标题文字
                .setTitleColor(getResources().getColor(R.color.black_text))//标题文字颜色
                .setTitleBgColor(Color.WHITE)//标题栏背景色
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.black_text_four))//取消按钮文字色
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.blue_line))//确定按钮文字色
                .setTextColorCenter(getResources().getColor(R.color.black_text))//中间文字色
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(getResources().getColor(R.color.black_line_one))//分割线
                .setSelectOptions(0)
                .setBgColor(getResources().getColor(R.color.white)).setDecorView(publishRelate).build();
        // Wheel data must be set before show().
        pickerView.setPicker(options1Items, options2Items, options3Items);
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
        pickerView.show();
    }

    /**
     * Shows a day-only picker. For the start date (max true) the earliest selectable day is
     * tomorrow. Otherwise it is the day after the current start text. On confirm, level picks
     * which check runs before the text is set.
     */
    private void showDatePicker(TextView tv, int level, String title, boolean max) {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        if (max) {
            selectedDate.add(Calendar.DAY_OF_MONTH, 1);
        } else {
            String startTime = startworkTime.getText().toString().trim();
            // Splits the yyyy-MM-dd start text. The month is reduced by 1 because Calendar months
            // count from 0, and the day is increased by 1. Calendar is lenient, so day 31 plus 1
            // rolls into the next month.
            selectedDate.set(Integer.valueOf(startTime.split("-")[0]), Integer.valueOf(startTime.split("-")[1]) - 1, Integer.valueOf(startTime.split("-")[2]) + 1);
        }
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 23);
        Calendar endDate = Calendar.getInstance();
        // Upper bound of the selectable range; month index 2 is March.
        endDate.set(2100, 2, 28);

        // Guards against a starting day past the upper bound, which would give an empty range.
        if (selectedDate.after(endDate)) {
            ToastUtils.show("时间选择有误！");
            return;
        }

        try {
            timePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Level 0 is the start date, checked against the end date, and level 1 is the
                    // end date, checked against the start date. A failed check leaves the text
                    // unchanged.
                    if (level == 0) { // 项目开始时间
                        if (isStartDateInvalid(date)) return;
                    } else if (level == 1) { // 项目结束时间
                        if (isEndDateInvalid(date)) return;
                    } else if (level == 2) { // 开标时间
                        Date now = new Date();
                        if (date.getTime() <= now.getTime()) {
                            ToastUtils.show("开标时间必须大于当前时间");
                            return;
                        }

                        String startTime = startworkTime.getText().toString().trim();
                        if (!TextUtils.isEmpty(startTime)) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            try {
                                Date startdate = sdf.parse(startTime);
                                if (startdate.getTime() >= date.getTime()) {
                                    ToastUtils.show("开标时间必须大于报名开始时间");
                                    return;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        String endTime = stopworkTime.getText().toString().trim();
                        if (!TextUtils.isEmpty(endTime)) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            try {
                                Date enddate = sdf.parse(endTime);
                                if (enddate.getTime() >= date.getTime()) {
                                    ToastUtils.show("开标时间必须大于报名结束时间");
                                    return;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Only the day part is stored, even though the picker returns a full Date.
                    tv.setText(formatDate(date));
                }

            }).setDecorView(publishRelate)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setCenterLabel(false)
                    .setTitleText(title)
                    .setTitleColor(getResources().getColor(R.color.black_text))
                    .setTitleBgColor(Color.WHITE)
                    .setCancelText("取消")
                    .setCancelColor(getResources().getColor(R.color.black_text_four))
                    .setSubmitText("确定")
                    .setSubmitColor(getResources().getColor(R.color.blue_line))
                    .setTextColorCenter(getResources().getColor(R.color.black_text))
                    .setLineSpacingMultiplier(2.0f)
                    .setDividerColor(getResources().getColor(R.color.black_line_one))
                    .setRangeDate(selectedDate, endDate)
                    .setDate(selectedDate).build();
            timePicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {

                }
            });
            timePicker.show();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("时间选择有误");
        }
    }

    /**
     * The presenter answers through onWorkTypesLoaded with the same show flag and TextView.
     */
    private void loadWorkTypes(boolean show, TextView tvWokType) {
        showLoading();
        mPresenter.getWorkTypes(show, tvWokType);
    }

    /**
     * Maps a row's work-type TextView back to its key, so a picker opened after the fetch stores
     * its id under the right row.
     */
    private int findRowKey(TextView tv) {
        for (Map.Entry<Integer, View> entry : workItemViews.entrySet()) {
            if (entry.getValue().findViewById(R.id.tv_work_type) == tv) {
                return entry.getKey();
            }
        }
        // When no row holds this TextView, the newest row's key is used.
        return itemCount;
    }

    @Override
    public void onWorkTypesLoaded(List<PublishCraftsmanTypeBean> craftTypes, boolean show, TextView tvWokType) {
        this.craftTypes = craftTypes;

        typeNames = new ArrayList<>();
        childTypeNames = new ArrayList<>();
        grandChildTypeNames = new ArrayList<>();

        // For each type i, childTypeNames.get(i) and grandChildTypeNames.get(i) are built in the
        // same order as its children, keeping the indexes in step.
        for (int i = 0; i < this.craftTypes.size(); i++) {

            PublishCraftsmanTypeBean bean = this.craftTypes.get(i);
            typeNames.add(bean.getTypeName());

            List<String> subTypes = new ArrayList<>();
            List<List<String>> grandChildTypes = new ArrayList<>();
            for (int j = 0; j < bean.getChildPermission().size(); j++) {

                PublishCraftsmanTypeBean.ChildPermissionBeanX child = bean.getChildPermission().get(j);
                subTypes.add(child.getTypeName());

                List<String> childs = new ArrayList<>();
                for (int k = 0; k < child.getChildPermission().size(); k++) {
                    childs.add(child.getChildPermission().get(k).getTypeName());
                }
                grandChildTypes.add(childs);
            }
            childTypeNames.add(subTypes);
            grandChildTypeNames.add(grandChildTypes);
        }

        // Opens the picker for the row that started the fetch when show is true.
        if (show && grandChildTypeNames != null) {
            showWorkTypePicker(typeNames, childTypeNames, grandChildTypeNames, tvWokType, "请选择工种", pickerLevel, findRowKey(tvWokType));
        }
    }

    @Override
    public void onPublishSuccess(boolean success) {
        finishWithPublishEvent();
    }

    /**
     * Shows a one-level picker over options1Items and writes the chosen label into tv. The
     * duplicate-type bookkeeping runs only when level equals pickerLevel; the order-range picker
     * passes 0 and so skips it.
     */
    private void showSingleOptionPicker(List<String> options1Items, TextView tv, String title, int level) {
        OptionsPickerView pickerView = new OptionsPickerBuilder(this.getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String value = options1Items.get(options1);
                selectedIndex = options1;

                // Unlike the work-type picker, a clash here does not restore the previous label in
                // selectedWorkTypes.
                if (pickerLevel == level) {
                    String preText = tv.getText().toString().trim();
                    if (!TextUtils.isEmpty(preText)) {
                        selectedWorkTypes.remove(preText);
                    }

                    if (selectedWorkTypes.contains(value)) {
                        ToastUtils.show("每个工种只能选择一次");
                        return;
                    } else {
                        selectedWorkTypes.add(value);
                    }
                }
                tv.setText(value);
            }
        }).setTitleText(title)//标题文字
                .setTitleColor(getResources().getColor(R.color.black_text))//标题文字颜色
                .setTitleBgColor(Color.WHITE)//标题栏背景色
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.black_text_four))//取消按钮文字色
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.blue_line))//确定按钮文字色
                .setTextColorCenter(getResources().getColor(R.color.black_text))//中间文字色
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(getResources().getColor(R.color.black_line_one))//分割线
                .setSelectOptions(0)
                .setBgColor(getResources().getColor(R.color.white)).setDecorView(publishRelate).build();
        pickerView.setPicker(options1Items);
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
        pickerView.show();
    }

    /**
     * Shows a province/city/area picker with wheel data from AddressPickerHelper. A pick stores
     * the names and codes for the submit and writes "province/city/area" into tv.
     */
    private void showCityPicker(TextView tv) {

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this.getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                provinceName = AppComplication.mSaveBeen.getProvinceText().size() > 0 ? AppComplication.mSaveBeen.getProvinceText().get(options1) : "";
                provinceCode = AppComplication.mSaveBeen.getProvinceText().size() > 0 ? AppComplication.mSaveBeen.getProvinceBeen().get(options1).getCode() : "";

                cityName = AppComplication.mSaveBeen.getCityText().size() > 0 && AppComplication.mSaveBeen.getCityText().get(options1).size() > 0 ? AppComplication.mSaveBeen.getCityText().get(options1).get(options2) : "";
                cityCode = AppComplication.mSaveBeen.getCityBeen().size() > 0 && AppComplication.mSaveBeen.getCityBeen().get(options1).size() > 0 ? AppComplication.mSaveBeen.getCityBeen().get(options1).get(options2).getCode() : "";

                areaName = AppComplication.mSaveBeen.getAreaText().size() > 0 && AppComplication.mSaveBeen.getAreaText().get(options1).size() > 0 &&
                        AppComplication.mSaveBeen.getAreaText().get(options1).get(options2).size() > 0 ? AppComplication.mSaveBeen.getAreaText().get(options1).get(options2).get(options3) : "";
                areaCode = AppComplication.mSaveBeen.getAreaBeen().size() > 0 && AppComplication.mSaveBeen.getAreaBeen().get(options1).size() > 0 &&
                        AppComplication.mSaveBeen.getAreaBeen().get(options1).get(options2).size() > 0 ? AppComplication.mSaveBeen.getAreaBeen().get(options1).get(options2).get(options3).getCode() : "";

                // A level that fell back to an empty string leaves an empty segment, for example
                // "P/C/".
                String text = provinceName + "/" + cityName + "/" + areaName;
                tv.setText(text);

            }
        })
                .setTitleText("城市选择")
                .setTitleColor(getResources().getColor(R.color.black_text))
                .setTitleBgColor(Color.WHITE)
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.black_text_four))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.blue_line))
                .setTextColorCenter(getResources().getColor(R.color.black_text))
                .setLineSpacingMultiplier(2.0f)
                .setDecorView(publishRelate)
                .setDividerColor(getResources().getColor(R.color.black_line_one)).build();


        // The wheel data must be in place before show().
        AddressPickerHelper.setPickerData(pvOptions);
        pvOptions.show();
        pvOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });

    }

    /**
     * Starts the AMap client in high-accuracy, continuous mode with caching and mock locations
     * off. The listener keeps the first successful fix's latitude and longitude and then stops the
     * client.
     */
    private void startLocation(TextView tv, TextView address) {
        //声明定位回调监听器
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // An error code of 0 means the fix succeeded; failed callbacks leave the
                    // stored coordinates and keep the client running.
                    if (aMapLocation.getErrorCode() == 0) {
                        aMapLocation.getLocationType();//获取当前定位结果来源
                        currentLatitude = aMapLocation.getLatitude();//获取纬度
                        currentLongitude = aMapLocation.getLongitude();//获取经度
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
                        //关闭定位
                        if (mlocationClient != null)
                            mlocationClient.stopLocation();
                    }
                }
            }
        };

//声明mLocationClient对象
        mlocationClient = new AMapLocationClient(getActivity().getApplicationContext());
//设置定位回调监听
        mlocationClient.setLocationListener(mLocationListener);
//初始化定位参数
        mLocationOption = new AMapLocationClientOption();

//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);

        // Continuous mode keeps fixes coming until the listener stops the client after the first
        // good one.
        mLocationOption.setOnceLocation(false);//持续定位

        mLocationOption.setNeedAddress(true);//返回地址信息

        mLocationOption.setMockEnable(false);//是否允许模拟位置

//给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
//启动定位
        mlocationClient.startLocation();

    }

    @Override
    public void onError(String err) {
        super.onError(err);
        ToastUtils.showError(err);
    }

}
