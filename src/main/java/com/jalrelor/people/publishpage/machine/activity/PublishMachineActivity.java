/*
 * Runs a form screen where the user enters a project (name, region, address, order radius, phone,
 * start and end days, description) and one or more machinery demand rows, then submits them
 * through the presenter. Each machinery row view is kept in machineryViews under a unique integer
 * key, and picker choices are written straight into each row's TextViews, so the views themselves
 * hold the form state. Machine types load lazily: the first tap on a row's equipment field fetches
 * them, and onMachineTypesLoaded then opens the picker for the row recorded in the pending fields.
 * Submission validates the fields in order, builds one request map with a machineList built from
 * every row, and hands it to the presenter; onPublishSuccess posts an EventBus event and closes
 * the screen.
 */
package com.jalrelor.people.publishpage.machine.activity;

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

import app.network.NetworkUtils;
import com.jalrelor.common.utils.LogUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsContract;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsPresenter;
import com.jalrelor.people.common.base.AppComplication;
import net.evrirex.custom.pickerview.view.BasePickerView;
import net.evrirex.custom.pickerview.view.OptionsPickerView;
import net.evrirex.custom.pickerview.view.TimePickerView;
import net.evrirex.custom.pickerview.builder.OptionsPickerBuilder;
import net.evrirex.custom.pickerview.builder.TimePickerBuilder;
import net.evrirex.custom.pickerview.listener.OnDismissListener;
import net.evrirex.custom.pickerview.listener.OnOptionsSelectListener;
import net.evrirex.custom.pickerview.listener.OnTimeSelectListener;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.common.utils.EditTextUtils;
import com.jalrelor.common.utils.KeyboardUtils;
import app.util.DateUtils;
import com.jalrelor.people.loginmodule.utils.PhoneUtils;
import com.jalrelor.people.common.utils.AddressPickerHelper;
import com.jalrelor.people.framework.eventbus.PublishOrderBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.evrirex.arouter.ArouterNavigator;
import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path, so other screens open it by the path string; results
 * from the presenter come back through the AlarmStatisticsView callbacks implemented at the end of
 * the class.
 */
@Route(path = "/publish/PublishMachineActivity")
public class PublishMachineActivity extends BaseStateBarActivity<AlarmStatisticsPresenter> implements AlarmStatisticsContract.AlarmStatisticsView {
    @Override
    protected boolean isStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_machinery;
    }

    /**
     * The presenter serves both requests made here, fetchMachineTypes and submit, and answers
     * through onMachineTypesLoaded, onPublishSuccess or onError.
     */
    @Override
    protected AlarmStatisticsPresenter createPresenter() {
        return new AlarmStatisticsPresenter();
    }

    @BindView(R.id.publish_relate)
    RelativeLayout publishRelate;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.finish_icon)
    ImageView finishIcon;


    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.enroll_start_time_text)
    TextView enrollStartTimeText;
    @BindView(R.id.enroll_end_time_text)
    TextView enrollEndTimeText;

    @BindView(R.id.project_desc)
    EditText projectDesc;
    @BindView(R.id.machinery_container)
    LinearLayout machineryContainer;
    @BindView(R.id.add_machinery)
    LinearLayout addMachinery;
    @BindView(R.id.itemMachinery)
    LinearLayout itemMachinery;
    @BindView(R.id.equipment_position_select_line)
    RelativeLayout equipmentPositionSelectLine;
    @BindView(R.id.equipment_positon_text)
    TextView equipmentPositionText;
    @BindView(R.id.specifications_position_select_line)
    RelativeLayout specificationsPositionSelectLine;
    @BindView(R.id.specifications_positon_text)
    TextView specificationsPositonText;
    @BindView(R.id.time_day_text)
    EditText timeDayText;
    @BindView(R.id.expense_unit)
    EditText expenseUnit;
    @BindView(R.id.count_tai)
    EditText countTai;


    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Shared by the city picker and every option picker; each show replaces it, and showCityPicker
     * checks it so that a city picker already on screen is not opened twice.
     */
    private OptionsPickerView pickerView;
    private TimePickerView timePicker;

    @BindView(R.id.project_name)
    EditText projectName;
    @BindView(R.id.provice_city)
    TextView proviceCity;
    @BindView(R.id.scope_text)
    TextView scopeText;
    /**
     * Labels from the order_distance_list array resource; submitPublishForm strips the last two
     * characters of the chosen label to get the distance value.
     */
    List<String> distanceOptions;
    @BindView(R.id.address_line)
    RelativeLayout addressLine;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.article_line)
    LinearLayout articleLine;
    @BindView(R.id.location_address_icon)
    ImageView locationAddressIcon;
    private List machineryList;
    /**
     * Location and region fields are filled either by the map screen result in onActivityResult or
     * by the city picker, and are copied into the request map on submit.
     */
    private String longitude;
    private String latitude;
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    private String provinceName;
    private String cityName;
    private String areaName;
    /**
     * Request code for the map screen; onActivityResult only reads data for this code.
     */
    private static final int ADDRESS_REQUEST_CODE = 1;
    private List<MachineTypeBean> machineTypes;
    /**
     * Stays null until onMachineTypesLoaded runs, and the null check is what decides whether a tap
     * opens the picker or triggers a fetch.
     */
    private ArrayList<String> machineNames;

    /**
     * Mode codes passed as the type argument of showOptionPicker: equipmentPickerType selects
     * machine names, specPickerType selects a size; the order radius picker passes 0, which runs
     * neither mode branch.
     */
    private int equipmentPickerType = 3;
    private int specPickerType = 4;
    /**
     * Names chosen so far, updated when an equipment choice replaces an older one and when a row
     * is deleted.
     */
    private List selectedEquipmentNames = new ArrayList<>();

    private List selectedSpecNames = new ArrayList<>();
    /**
     * Time of the last accepted submit tap, compared against the current time to space submits by
     * more than 3000 ms.
     */
    private long lastPublishClickTime = 0;
    private boolean isPublishing = false;
    /**
     * Set by collectMachinery to its output list, or to null when any row is incomplete.
     */
    List machineryResult = null;


    //所有的机械选项数据
    Map<Integer, View> machineryViews = new HashMap<>();
    /**
     * Highest key handed out so far; the built-in row uses 0 and each added row takes the next
     * value.
     */
    int machineryIndex = 0;
    /**
     * Set once the built-in first row is deleted, so submitPublishForm stops checking that row's
     * bound fields, which are no longer in the layout.
     */
    private boolean machineryRemoved;
    TextView currentEquipmentText;
    /**
     * The row that requested a machine type fetch; onMachineTypesLoaded opens the picker for these
     * two views when the data arrives.
     */
    private TextView pendingEquipmentText;
    private TextView pendingSpecText;
    private boolean pickerOpened = false;
    /**
     * Snapshot of each row's equipment and size text, refreshed each time an option picker opens
     * and used for the duplicate-size check.
     */
    List<Map<String, Object>> machineryDetails = new ArrayList<>();


    @Override
    protected void initView() {
        // Arrays.asList gives a fixed-size list backed by the resource array, used only for
        // reading.
        distanceOptions = Arrays.asList(getResources().getStringArray(R.array.order_distance_list));
        // Registers the layout's built-in row under key 0 so that collectMachinery, the duplicate
        // check and deletion treat it like rows added later.
        machineryViews.put(machineryIndex, itemMachinery);
        // With only one row there is nothing to delete; showCloseButtons makes this button visible
        // once a second row is added.
        close.setVisibility(View.GONE);

        EditTextUtils.setInputFilter(timeDayText);
        EditTextUtils.setInputFilter(expenseUnit);
        EditTextUtils.setInputFilter(countTai);
    }

    @OnClick({R.id.finish_icon, R.id.close, R.id.add_machinery, R.id.equipment_position_select_line, R.id.specifications_position_select_line
            , R.id.enroll_start_time_text, R.id.enroll_end_time_text, R.id.publish_message_button, R.id.scope_text, R.id.address_line,
            R.id.location_address_icon, R.id.article_line})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_icon:
                finish();
                break;
            case R.id.close:
                //删除
                if (machineryViews.size() > 1) {
                    // The close button bound through @OnClick belongs to the built-in row, which
                    // always lives under key 0, so this branch removes that key and that view; the
                    // size check keeps at least one row.
                    View itemView = machineryViews.get(0);
                    TextView equipmentText = itemView.findViewById(R.id.equipment_positon_text);
                    TextView specificationsText = itemView.findViewById(R.id.specifications_positon_text);
                    selectedEquipmentNames.remove(equipmentText.getText().toString());
                    selectedSpecNames.remove(specificationsText.getText().toString());
                    //删除map中的数据
                    machineryViews.remove(0);
                    //删除集合中的数据
                    machineryContainer.removeView(itemMachinery);
                    updateCloseButtons();
                    //true代表删除过View，条目减少了
                    machineryRemoved = true;
                }
                break;
            case R.id.add_machinery:
                addMachineryRow();
                break;
            case R.id.equipment_position_select_line:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                KeyboardUtils.hideKeyboard(equipmentPositionSelectLine, PublishMachineActivity.this);
                // When the types are cached the picker opens at once with the spec view as
                // priceText, so choosing a machine clears the size chosen earlier for this row.
                if (machineNames != null) {
                    showOptionPicker(machineNames, specificationsPositonText, equipmentPositionText, "选择机械", equipmentPickerType);
                } else if (!NetworkUtils.isNetworkConnected(getContext())) {
                    ToastUtils.show(getContext().getString(R.string.network_not_available));
                    return;
                } else {
                    // Remembers which row asked so that onMachineTypesLoaded can open the picker
                    // on it once the fetch returns.
                    pendingEquipmentText = equipmentPositionText;
                    pendingSpecText = specificationsPositonText;
                    loadMachineTypes();
                }
                break;


            case R.id.specifications_position_select_line:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                KeyboardUtils.hideKeyboard(specificationsPositionSelectLine, PublishMachineActivity.this);
                // A size only makes sense for a chosen machine, and the duplicate check pairs the
                // two values.
                if (TextUtils.isEmpty(equipmentPositionText.getText())) {
                    ToastUtils.show("请先选择机械");
                    return;
                }
                showSpecPicker(equipmentPositionText, specificationsPositonText);
                break;
            case R.id.enroll_start_time_text:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                KeyboardUtils.hideKeyboard(enrollStartTimeText, PublishMachineActivity.this);
                showDatePicker(enrollStartTimeText, 0, "开始日期", true);
                break;
            case R.id.enroll_end_time_text:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // showDatePicker computes the earliest end day from the start text, so the start
                // day must be set first.
                if (TextUtils.isEmpty(enrollStartTimeText.getText().toString())) {
                    ToastUtils.show("请先选择开工日期");
                    return;
                }
                KeyboardUtils.hideKeyboard(enrollEndTimeText, PublishMachineActivity.this);
                showDatePicker(enrollEndTimeText, 1, "结束日期", false);
                break;

            case R.id.location_address_icon:
            case R.id.address_line:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Opened with a request code so the chosen address comes back through
                // onActivityResult.
                ArouterNavigator.navigate(PublishMachineActivity.this, "/map/LocationAddressActivity", null, ADDRESS_REQUEST_CODE);


                break;
            case R.id.article_line:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                KeyboardUtils.hideKeyboard(articleLine, PublishMachineActivity.this);
                // A region picked by hand may not match the detailed address from the map, so the
                // address is cleared and must be chosen again before submit.
                address.setText("");
                showCityPicker(proviceCity);
                break;
            case R.id.scope_text:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                KeyboardUtils.hideKeyboard(scopeText, PublishMachineActivity.this);
                // Mode 0 and a null priceText: onOptionsSelect only writes the chosen label into
                // scopeText.
                showOptionPicker(distanceOptions, null, scopeText, "接单范围", 0);
                break;

            case R.id.publish_message_button:
                if (!NetworkUtils.isNetworkConnected(getContext())) {
                    ToastUtils.show(getContext().getString(R.string.network_not_available));
                    return;
                }
                long currentTime = System.currentTimeMillis();

                // Allows at most one submit per 3000 ms, separate from ClickUtils. After an
                // accepted click at 10000 ms, a click at 12000 is ignored and one at 13001 is
                // accepted.
                if (currentTime - lastPublishClickTime > 3000) {
                    lastPublishClickTime = currentTime;
                    Log.e(EventBus.TAG, "perform click!!!");
                    submitPublishForm();

                }

        }
    }

    /**
     * The three labels are the only values collectMachinery maps to model codes 1, 2 and 3; any
     * other text would be sent as 0.
     */
    private void showSpecPicker(TextView equipmentPositionText, TextView specificationsPositonText) {
        ArrayList sizeLabels = new ArrayList();
        sizeLabels.add("大型");
        sizeLabels.add("中型");
        sizeLabels.add("小型");
        showOptionPicker(sizeLabels, equipmentPositionText, specificationsPositonText, "选择规格", specPickerType);
    }

    /**
     * 开始日期结束日期通用控件
     *
     * @param target
     * @param type
     * @param title
     * @param isStart
     */

    private void showDatePicker(TextView target, int type, String title, boolean isStart) {
        // The picker range runs from startDate to a fixed far-future endDate, and the wheel starts
        // on startDate.
        Calendar startDate = Calendar.getInstance();
        if (isStart) {
            // A start day can be no earlier than tomorrow.
            startDate.add(Calendar.DATE, 1);
        } else {
            String s = enrollStartTimeText.getText().toString();
            String[] split = s.split("-");
            // Splits the start text as year, month, day; Calendar months count from 0, hence the
            // -1, and the +1 on the day makes the earliest end day the day after the start. With
            // month 3 and day 15 the calendar gets month index 2 and day 16; a day that overflows
            // the month rolls into the next one because Calendar is lenient by default.
            startDate.set(Integer.valueOf(split[0]), Integer.valueOf(split[1]) - 1, Integer.valueOf(split[2]) + 1);
        }

        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 2, 28);
        // Happens only when the start day is at or past the fixed upper bound; the picker is not
        // shown.
        if (startDate.after(endDate)) {
            ToastUtils.show("时间选择有误！");
            return;
        }
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Type 0 checks a new start day against the end day and type 1 the reverse; on a
                // rejected choice the listener returns before setText, so the field keeps its old
                // value.
                if (type == 0) {
                    if (isStartDateInvalid(date)) {
                        return;
                    }
                } else if (type == 1) {
                    if (isEndDateInvalid(date)) {
                        return;
                    }
                } else if (type == 2) {

                    Date currentDate = new Date();
                    if (date.getTime() <= currentDate.getTime()) {
                        ToastUtils.show("开标时间必须大于当前时间");
                        return;
                    }
                    String enrollmentStartTime = enrollStartTimeText.getText().toString();
                    if (!TextUtils.isEmpty(enrollmentStartTime)) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        try {
                            Date enrollmentStartDate = sdf.parse(enrollmentStartTime);
                            if (enrollmentStartDate.getTime() >= date.getTime()) {
                                ToastUtils.show("开标时间必须大于报名开始时间");
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }

                    String enrollmentEndTime = enrollEndTimeText.getText().toString();
                    if (!TextUtils.isEmpty(enrollmentEndTime)) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        try {
                            Date enrollmentEndDate = sdf.parse(enrollmentEndTime);
                            if (enrollmentEndDate.getTime() >= date.getTime()) {
                                ToastUtils.show("开标时间必须大于报名结束时间");
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }

                // Written as a day-only string, the form that showDatePicker splits on "-" and
                // that DateUtils.parseDay reads back in the two validators.
                target.setText(DateUtils.formatDay(date));

            }
        })

                .setDecorView(publishRelate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isDialog(false)
                .setTitleText(title)
                .setContentTextColor(getResources().getColor(R.color.black_text))
                .setTitleBgColor(Color.WHITE)
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.black_text_four))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.blue_line))
                .setTitleColor(getResources().getColor(R.color.black_text))
                .setLineSpacingMultiplier(2.0F)
                .setDividerColor(getResources().getColor(R.color.black_line_one))
                .setRangDate(startDate, endDate)//时间范围
                .setDate(startDate)
                .build();
        timePicker.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
        timePicker.show();
    }


    /**
     * 城市选择器
     *
     * @param proviceCity
     */
    private void showCityPicker(TextView proviceCity) {


        // Returns early only while a picker is on screen; a dismissed picker is rebuilt below.
        if (pickerView != null) {
            if (pickerView.isShowing()) {
                return;
            }
        }
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int option3, View v) {


                // The three selected indexes address the region lists cached in
                // AppComplication.mSaveBeen; each name and code falls back to an empty string when
                // its list is empty.
                provinceName = AppComplication.mSaveBeen.getProvinceText().size() > 0 ? AppComplication.mSaveBeen.getProvinceText().get(options1) : "";
                provinceCode = AppComplication.mSaveBeen.getProvinceText().size() > 0 ? AppComplication.mSaveBeen.getProvinceBeen().get(options1).getCode() : "";

                cityName = AppComplication.mSaveBeen.getCityText().size() > 0 && AppComplication.mSaveBeen.getCityText().get(options1).size() > 0 ? AppComplication.mSaveBeen.getCityText().get(options1).get(options2) : "";
                cityCode = AppComplication.mSaveBeen.getCityBeen().size() > 0 && AppComplication.mSaveBeen.getCityBeen().get(options1).size() > 0 ? AppComplication.mSaveBeen.getCityBeen().get(options1).get(options2).getCode() : "";

                areaName = AppComplication.mSaveBeen.getAreaText().size() > 0 && AppComplication.mSaveBeen.getAreaText().get(options1).size() > 0 && AppComplication.mSaveBeen.getAreaText().get(options1).get(options2).size() > 0 ? AppComplication.mSaveBeen.getAreaText().get(options1).get(options2).get(option3) : "";
                areaCode = AppComplication.mSaveBeen.getAreaBeen().size() > 0 && AppComplication.mSaveBeen.getAreaBeen().get(options1).size() > 0 && AppComplication.mSaveBeen.getAreaBeen().get(options1).get(options2).size() > 0 ? AppComplication.mSaveBeen.getAreaBeen().get(options1).get(options2).get(option3).getCode() : "";

                // Joined with slashes, so names A, B and C show as "A/B/C".
                String provinceText = provinceName + "/" + cityName + "/" + areaName;


                proviceCity.setText(provinceText);


            }

        })


                .setTitleText("城市选择")
                .setContentTextColor(getResources().getColor(R.color.black_text))
                .setTitleBgColor(Color.WHITE)
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.black_text_four))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.blue_line))
                .setTitleColor(getResources().getColor(R.color.black_text))
                .setLineSpacingMultiplier(2.0F)
                .setDecorView(publishRelate)
                .setDividerColor(getResources().getColor(R.color.black_line_one))
                .build();

        // The wheels are filled by AddressPickerHelper before show, so the indexes above match its
        // data.
        AddressPickerHelper.setPickerData(pickerView);

        pickerView.show();
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // The result code is not checked; any result for this request that carries data replaces
        // the address, coordinates and all six region fields at once.
        if (requestCode == ADDRESS_REQUEST_CODE) {

            // With null data, the earlier address and region values stay as they were.
            if (data != null) {
                String mAddress = data.getStringExtra("address");
                longitude = data.getStringExtra("longitude");
                latitude = data.getStringExtra("latitude");
                String mProviceCity = data.getStringExtra("proviceCity");
                address.setText(mAddress);
                proviceCity.setText(mProviceCity);

                //省市区对应的code码
                provinceCode = data.getStringExtra("proviceCode");
                cityCode = data.getStringExtra("cityCode");
                areaCode = data.getStringExtra("areaCode");

                //省市区对应的name
                provinceName = data.getStringExtra("proviceName");
                cityName = data.getStringExtra("cityName");
                areaName = data.getStringExtra("areaName");


            }
            LogUtils.logDebug("c" + address + " mLongitude " + longitude + " mLatitude " + latitude +
                    " mProviceCode " + provinceCode + " mCityCode " + cityCode + " mAreaCode " + areaCode);
        }
    }

    @Override
    protected void onDestroy() {


        super.onDestroy();
        LogUtils.logDebug(" onDestroy ");


    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logDebug(" onResume ");

    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.logDebug(" onStop ");
    }

    /**
     * 提交发布
     */
    private void submitPublishForm() {
        // Checks run in on-screen order and stop at the first failure with a toast, so the user
        // sees one message at a time.
        String mProjectName = projectName.getText().toString().trim();
        if (TextUtils.isEmpty(mProjectName)) {
            ToastUtils.show("项目名称不能为空");
            return;
        }
        String mProviceCity = proviceCity.getText().toString().trim();
        if (TextUtils.isEmpty(mProviceCity)) {
            ToastUtils.show("项目省市不能为空");
            return;
        }
        String mAddress = address.getText().toString().trim();
        if (TextUtils.isEmpty(mAddress)) {
            ToastUtils.show("详细地址不能为空");
            return;
        }
        String mScopeText = scopeText.getText().toString().trim();
        if (TextUtils.isEmpty(mScopeText)) {
            ToastUtils.show("接单范围不能为空");
            return;
        }
        int mScopeTextLen = mScopeText.length();
        // Drops the last two characters of the order radius label, so a five-character label keeps
        // its first three.
        String mDistance = mScopeText.substring(0, mScopeTextLen - 2);


        String mToPhoneNumber = phoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(mToPhoneNumber)) {
            ToastUtils.show("联系电话不能为空");
            return;
        }
        boolean validNumber = PhoneUtils.INSTANCE.isValidPhoneNumber(mToPhoneNumber);
        if (!validNumber) {
            ToastUtils.show("请输入正确的手机号码");
            return;
        }
        String mEnrollStartTimeText = enrollStartTimeText.getText().toString().trim();
        if (TextUtils.isEmpty(mEnrollStartTimeText)) {
            ToastUtils.show("开工时间不能为空");
            return;
        }
        String mEnrollEndTimeText = enrollEndTimeText.getText().toString().trim();
        if (TextUtils.isEmpty(mEnrollEndTimeText)) {
            ToastUtils.show("项目结束时间不能为空");
            return;
        }

        String mProjectDesc = projectDesc.getText().toString().trim();
        if (TextUtils.isEmpty(mProjectDesc)) {
            ToastUtils.show("项目描述不能为空");
            return;
        }
        List equipmentDataList = new ArrayList();
        // Checks the built-in row's bound views only while that row is still in the layout; added
        // rows are checked in collectMachinery.
        if (machineryRemoved == false) {
            String mEquipmentPositionText = equipmentPositionText.getText().toString().trim();
            if (TextUtils.isEmpty(mEquipmentPositionText)) {
                ToastUtils.show("机械类型不能为空");
                return;
            }
            String mSpecificationsPositonText = specificationsPositonText.getText().toString().trim();
            if (TextUtils.isEmpty(mSpecificationsPositonText)) {
                ToastUtils.show("规格不能为空");
                return;
            }

            String mTimeDayText = timeDayText.getText().toString().trim();
            if (TextUtils.isEmpty(mTimeDayText)) {
                ToastUtils.show("工期不能为空");
                return;
            }

            String mExpenseUnit = expenseUnit.getText().toString().trim();
            if (TextUtils.isEmpty(mExpenseUnit)) {
                ToastUtils.show("费用不能为空");
                return;
            }
            String mCountTai = countTai.getText().toString().trim();
            if (TextUtils.isEmpty(mCountTai)) {
                ToastUtils.show("数量不能为空");
                return;
            }

        }


        // Project-level values sent to the server under these keys; the region ids are the codes
        // from the map result or the city picker.
        Map<String, Object> equipmentDetail = new HashMap<>();
        equipmentDetail.put("title", mProjectName);//项目名称
        equipmentDetail.put("address", mAddress);//项目详细地址
        equipmentDetail.put("distance", mDistance);//接单范围
        equipmentDetail.put("areaId", areaCode);//区
        equipmentDetail.put("areaName", areaName);//区
        equipmentDetail.put("cityId", cityCode);//市
        equipmentDetail.put("cityName", cityName);//市
        equipmentDetail.put("description", mProjectDesc);//项目描述
        equipmentDetail.put("endTime", mEnrollEndTimeText);//结束时间
        equipmentDetail.put("lon", longitude + "");//经度
        equipmentDetail.put("lat", latitude + "");//纬度
        equipmentDetail.put("mobile", mToPhoneNumber);//联系电话
        equipmentDetail.put("provinceId", provinceCode);//省级
        equipmentDetail.put("provinceName", provinceName);//省级
        equipmentDetail.put("startTime", mEnrollStartTimeText);//开始时间
        equipmentDetail.put("type", "2");//类型

        //处理机械相关参数
        machineryList = collectMachinery(equipmentDataList);


        // Because the close handlers keep at least one row, a non-null result here always holds at
        // least one entry.
        if (machineryList != null && equipmentDataList.size() != 0) {
            //需求列表
            equipmentDetail.put("machineList", machineryList);

            showLoading();
            // The loading state stays up until the presenter calls back; success goes to
            // onPublishSuccess, failure to onError.
            mPresenter.submit(equipmentDetail);
            return;
        }
        // Reached when some row has an empty field, shown after any first-row toast above.
        ToastUtils.show("请添加完整机械需求");
    }

    private List collectMachinery(List pushDataList) {
        // Reads every row in machineryViews, in the map's iteration order, and builds one map per
        // row for the request.
        LogUtils.logDebug("总个数  " + machineryViews.size());

        // Clearing and aliasing lets the caller's list and machineryResult point to the same
        // filled list.
        pushDataList.clear();
        machineryResult = pushDataList;


        Iterator<Map.Entry<Integer, View>> iterator = machineryViews.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, View> entry = iterator.next();
            View typeView = entry.getValue();
            Map<String, Object> equipmentData = new HashMap<>();


            //获取到到对应的机械数据

            TextView equipmentText = typeView.findViewById(R.id.equipment_positon_text);
            String mEquipmentValue = equipmentText.getText().toString();
            if (TextUtils.isEmpty(mEquipmentValue)) {
                // One empty field in any row makes the whole result null; maps already added for
                // earlier rows stay in the list, but the caller does not submit.
                machineryResult = null;
                break;
            }

            TextView specText = typeView.findViewById(R.id.specifications_positon_text);
            String mSpecValue = specText.getText().toString();
            if (TextUtils.isEmpty(mSpecValue)) {
                machineryResult = null;
                break;
            }
            //机械规格 1大 2中 3小
            int specType = 0;
            // Sizes map to codes 1 large, 2 medium, 3 small; text that matches none keeps 0.
            if ("大型".equals(mSpecValue)) {
                specType = 1;
            } else if ("中型".equals(mSpecValue)) {
                specType = 2;
            } else if ("小型".equals(mSpecValue)) {
                specType = 3;
            }


            EditText timeDayText = typeView.findViewById(R.id.time_day_text);
            String mTimeDayValue = timeDayText.getText().toString();
            if (TextUtils.isEmpty(mTimeDayValue)) {
                machineryResult = null;
                break;
            }


            EditText expenseUnit = typeView.findViewById(R.id.expense_unit);
            String mExpenseUnitValue = expenseUnit.getText().toString();
            if (TextUtils.isEmpty(mExpenseUnitValue)) {
                machineryResult = null;
                break;
            }

            EditText countTai = typeView.findViewById(R.id.count_tai);
            String mCountTaiValue = countTai.getText().toString();
            if (TextUtils.isEmpty(mCountTaiValue)) {
                machineryResult = null;
                break;
            }

            // The type id comes from matching the row's name against the loaded types; it stays 0
            // if the types were never loaded or no name matches.
            int typeId = 0;
            if (machineTypes != null) {
                for (MachineTypeBean bean : machineTypes
                ) {
                    if (mEquipmentValue.equals(bean.getTypeName())) {
                        typeId = bean.getId();
                        break;
                    }
                }

            }
            // The number fields are sent as the strings typed into the row, not parsed.
            equipmentData.put("machineTypeId", typeId);//机械类型
            equipmentData.put("typeName", mEquipmentValue); //机械名称
            equipmentData.put("model", specType); //机械规格
            equipmentData.put("num", mCountTaiValue); //机械需求数量
            equipmentData.put("period", mTimeDayValue); //工期
            equipmentData.put("cost", mExpenseUnitValue); //费用/计算单位

            pushDataList.add(equipmentData);


        }

        return machineryResult;
    }


    /**
     * 收集已选规格的机械类型和规格
     */
    private List collectMachinerySelections(List pushDataList) {
        // Fills the caller's list in place with each row's equipment and size text under the keys
        // equipmentSub and specificationsSubStr, which the duplicate check in showOptionPicker
        // reads.
        LogUtils.logDebug("总个数  " + machineryViews.size());

        pushDataList.clear();


        Iterator<Map.Entry<Integer, View>> iterator = machineryViews.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, View> entry = iterator.next();
            View typeView = entry.getValue();
            Map<String, Object> equipmentData = new HashMap<>();


            //获取到到对应的机械数据

            TextView equipmentText = typeView.findViewById(R.id.equipment_positon_text);
            String mEquipmentValue = equipmentText.getText().toString();

            TextView specText = typeView.findViewById(R.id.specifications_positon_text);
            String mSpecValue = specText.getText().toString();

            equipmentData.put("equipmentSub", mEquipmentValue); //机械类型
            equipmentData.put("specificationsSubStr", mSpecValue); //机械规格

            // Rows without a size are skipped, so a half-filled row never counts as a duplicate.
            if (TextUtils.isEmpty(mSpecValue)) continue;


            pushDataList.add(equipmentData);


        }

        return machineryResult;
    }


    private void addMachineryRow() {
        //添加机械条目
        View itemMachinery = LayoutInflater.from(PublishMachineActivity.this).inflate(R.layout.item_add_machinery, null);
        // The new row is added to the container before it is keyed, so showCloseButtons already
        // sees at least two children.
        machineryContainer.addView(itemMachinery);
        showCloseButtons();
        // The counter only grows, so deleted keys are never reissued: with rows 0, 1 and 2,
        // deleting row 1 and adding a row gives key 3.
        machineryIndex++;
        LogUtils.logDebug(" keyIndex " + machineryIndex);
        RelativeLayout equipmentSelectLine = itemMachinery.findViewById(R.id.equipment_position_select_line);
        TextView equipmentText = itemMachinery.findViewById(R.id.equipment_positon_text);
        currentEquipmentText = equipmentText;
        TextView specText = itemMachinery.findViewById(R.id.specifications_positon_text);

        EditText timeDayText = itemMachinery.findViewById(R.id.time_day_text);
        EditText expenseUnit = itemMachinery.findViewById(R.id.expense_unit);
        EditText countTai = itemMachinery.findViewById(R.id.count_tai);
        EditTextUtils.setInputFilter(timeDayText);
        EditTextUtils.setInputFilter(expenseUnit);
        EditTextUtils.setInputFilter(countTai);

        ImageView close = itemMachinery.findViewById(R.id.close);
        // The tag carries this row's key so the shared listener knows which map entry and view to
        // remove.
        close.setTag(machineryIndex);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Deletion is refused when this is the last row, so the map never becomes empty.
                if (machineryViews.size() > 1) {

                    // The row is looked up by its own key, not by position, because earlier
                    // deletions leave gaps in the keys.
                    int index = (int) view.getTag();
                    View itemView = machineryViews.get(index);
                    TextView equipmentText = itemView.findViewById(R.id.equipment_positon_text);
                    TextView specificationsText = itemView.findViewById(R.id.specifications_positon_text);
                    selectedEquipmentNames.remove(equipmentText.getText().toString());
                    selectedSpecNames.remove(equipmentText.getText().toString() + "_" +
                            specificationsText.getText().toString());
                    //删除集合中的数据
                    machineryContainer.removeView(itemView);
                    //删除map中的数据
                    machineryViews.remove(index);
                    updateCloseButtons();
                }
            }
        });

        // Same flow as the built-in row's equipment field: open the picker if types are cached,
        // else record this row as pending and fetch.
        equipmentSelectLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(equipmentText, PublishMachineActivity.this);
                if (machineNames != null) {
                    showOptionPicker(machineNames, specText, equipmentText, "选择机械",
                            equipmentPickerType);
                } else {
                    pendingEquipmentText = equipmentText;
                    pendingSpecText = specText;
                    loadMachineTypes();
                }


            }
        });


        // The size picker is opened on the size text itself, and only after a machine is chosen,
        // as in the built-in row.
        specText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(specText, PublishMachineActivity.this);
                if (TextUtils.isEmpty(equipmentText.getText())) {
                    ToastUtils.show("请先选择机械");
                    return;
                }
                showSpecPicker(equipmentText, specText);

            }
        });
        //此次的map中的key必须唯一，不允许重复
        machineryViews.put(machineryIndex, itemMachinery);


    }

    /**
     * 同时管理所有条目的的关闭按钮是否显示
     */
    private void updateCloseButtons() {
        // Only the case of one remaining row is handled: its close button is hidden so the last
        // row cannot be deleted.
        int count = machineryContainer.getChildCount();
        if (count == 1) {
            LinearLayout mItemMachinery = (LinearLayout) machineryContainer.getChildAt(0);
            ImageView close = mItemMachinery.findViewById(R.id.close);
            close.setVisibility(View.GONE);
        }
    }

    /**
     * 多于一个条目时显示第一个条目的关闭按钮
     */
    private void showCloseButtons() {
        // Only the first child is touched, because every added row is inflated with its own close
        // button already showing; the cast assumes the row root is a LinearLayout, as the built-in
        // row is.
        int count = machineryContainer.getChildCount();
        if (count > 1) {
            LinearLayout mItemMachinery = (LinearLayout) machineryContainer.getChildAt(0);
            ImageView close = mItemMachinery.findViewById(R.id.close);
            close.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns true, after a toast, when an end day is already set and is the same as or earlier
     * than the chosen start day; a parse failure is logged and counts as valid.
     */
    private boolean isStartDateInvalid(Date date) {
        String endTime = enrollEndTimeText.getText().toString();

        if (!TextUtils.isEmpty(endTime)) {
            Date startdate;
            try {
                startdate = DateUtils.truncateToDay(date);
                Date enddate = DateUtils.parseDay(endTime);
                // Date.compareTo returns -1, 0 or 1, so the two tests mean the end day is not
                // after the start day.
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

    /**
     * Returns true, after a toast, when a start day is set and is the same as or later than the
     * chosen end day; as above, a parse failure counts as valid.
     */
    private boolean isEndDateInvalid(Date date) {
        String startTime = enrollStartTimeText.getText().toString();
        LogUtils.logDebug("startTime " + startTime);
        if (!TextUtils.isEmpty(startTime)) {
            try {
                Date startdate = DateUtils.parseDay(startTime);
                Date endDate = DateUtils.truncateToDay(date);
                LogUtils.logDebug(" startdate " + startdate + " endDate " + endDate + " compareTo " + startdate.compareTo(endDate));
                // Both values are cut to the day, so picking the same day as the start gives 0 and
                // is rejected.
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
     * Shows a single-column picker over options1Items and writes the chosen label into
     * currentEquipmentText; priceText is the companion view of the same row (its size text in
     * equipment mode, its machine text in size mode) and may be null when type is 0.
     */
    private void showOptionPicker(List options1Items, TextView priceText, TextView currentEquipmentText, String title, int type) {


        pickerOpened = true;
        // Takes the snapshot before the picker opens, so the duplicate check compares against the
        // rows as they were at that moment.
        collectMachinerySelections(machineryDetails);

        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {


            @Override
            public void onOptionsSelect(int options1, int options2, int option3, View v) {
                // The item list holds plain strings, so the cast matches how every caller fills
                // it.
                String text = (String) options1Items.get(options1);


                if (equipmentPickerType == type) {
                    // A new machine invalidates the size chosen for it, so the row's size is
                    // cleared and must be picked again.
                    priceText.setText("");
                    String preText = currentEquipmentText.getText().toString();
                    if (!TextUtils.isEmpty(preText)) selectedEquipmentNames.remove(preText);
                    selectedEquipmentNames.add(text);
                } else if (specPickerType == type) {
                    // In size mode priceText holds the row's machine name, so the pair (machine,
                    // size) is checked against every snapshot row, including the row being edited.
                    String equipment = priceText.getText().toString();
                    for (int i = 0; i < machineryDetails.size(); i++) {
                        LogUtils.logError(machineryDetails.get(i).get("equipmentSub") + "lllllllll" + machineryDetails.get(i).get("specificationsSubStr"));
                        if (equipment.equals(machineryDetails.get(i).get("equipmentSub"))
                                && text.equals(machineryDetails.get(i).get("specificationsSubStr"))) {
                            ToastUtils.show("每个机械只能选择一次");
                            return;
                        }
                    }

                }
                // Reached only when no duplicate was found; the label goes into the target view,
                // which is what collectMachinery reads later.
                currentEquipmentText.setText(text);
            }
        })
                .setTitleText(title)
                .setContentTextColor(getResources().getColor(R.color.black_text))
                .setTitleBgColor(Color.WHITE)
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.black_text_four))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.blue_line))
                .setTitleColor(getResources().getColor(R.color.black_text))
                .setLineSpacingMultiplier(2.0F)
                .setDividerColor(getResources().getColor(R.color.black_line_one))
                .setSelectOptions(0)
                .setBgColor(getResources().getColor(R.color.white))
                .setDecorView(publishRelate)
                .build();

        // One list gives a single wheel; the second and third option indexes in the listener stay
        // unused.
        pickerView.setPicker(options1Items);
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {

            }
        });

        pickerView.show();
    }

    private boolean isTextEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }


    /**
     * 加载机械类型数据
     */
    public void loadMachineTypes() {
        // Called only when machineNames is still null; the reply arrives in onMachineTypesLoaded.
        LogUtils.logDebug("getBusinessType ");
        showLoading();
        mPresenter.fetchMachineTypes();
    }


    @Override
    public void onMachineTypesLoaded(BaseResp<List<MachineTypeBean>> resp) {
        // Keeps the full beans so collectMachinery can later turn a chosen name back into its id.
        machineTypes = resp.data;
        machineNames = new ArrayList<>();
        for (MachineTypeBean typeBean : resp.data
        ) {
            machineNames.add(typeBean.getTypeName());
        }
        // Opens the picker on the row recorded in the pending fields before the fetch began.
        showOptionPicker(machineNames, pendingSpecText, pendingEquipmentText, "选择机械", equipmentPickerType);

    }

    @Override
    public void onError(String errorMsg) {
        // The base class handles the error first, then the message is shown as an error toast.
        super.onError(errorMsg);
        ToastUtils.showError(errorMsg);
    }


    @Override
    public void onPublishSuccess(boolean result) {
        // Other screens listening for PublishOrderBean on the default bus are notified before this
        // one closes.
        EventBus.getDefault().post(new PublishOrderBean());
        finish();
    }


}
