/*
 * Builds the form for publishing a worker-hiring order: project name, province/city/area, detailed
 * address, pickup range, phone, start and end dates, description, and one or more worker rows
 * (craft type, period, cost, head count). Clicks go through onViewClicked to pickers, the map
 * address screen or submitProject. Rows are kept in itemViews under counter keys, and
 * selectedCrafts is shared by every row so a craft type is used by only one row. Craft types are
 * fetched through the presenter and come back in showCraftTypes, which caches them and opens the
 * picker. submitProject validates the fields in order, gathers rows with collectCraftsmen and
 * calls publishOrder; on success a PublishOrderBean event is posted and the activity finishes.
 */
package com.jalrelor.people.publishpage.worker.worker;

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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsContract;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsPresenter;
import net.evrirex.custom.pickerview.builder.OptionsPickerBuilder;
import net.evrirex.custom.pickerview.builder.TimePickerBuilder;
import net.evrirex.custom.pickerview.listener.OnDismissListener;
import net.evrirex.custom.pickerview.listener.OnOptionsSelectListener;
import net.evrirex.custom.pickerview.listener.OnTimeSelectListener;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.common.utils.EditTextUtils;
import com.jalrelor.common.utils.KeyboardUtils;
import com.jalrelor.people.loginmodule.utils.PhoneUtils;
import com.jalrelor.people.common.utils.AddressPickerHelper;
import com.jalrelor.people.common.base.AppComplication;
import net.evrirex.custom.pickerview.view.BasePickerView;
import net.evrirex.custom.pickerview.view.OptionsPickerView;
import net.evrirex.custom.pickerview.view.TimePickerView;
import com.jalrelor.people.framework.eventbus.PublishOrderBean;
import com.jalrelor.people.minepage.identity_certification.worker.bean.CraftTypeBean;
import com.jalrelor.people.publishpage.worker.PublishWorkerActivity;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view: showCraftTypes receives the craft list, onPublishSuccess the
 * publish result and onError any failure; both presenter requests made here are preceded by
 * showLoading.
 */
public class PublishWorkerFragment extends BaseMvpFragment<AlarmStatisticsPresenter> implements AlarmStatisticsContract.AlarmStatisticsView {

    //接单距离范围
    List<String> distanceList;
    /**
     * Region codes and names below are filled by the city picker or by the address screen result,
     * whichever ran last, and submitProject sends them as they are; they stay null until one of
     * those runs.
     */
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    /**
     * Set only from the address screen result, so they remain null in the request when the region
     * was chosen with the city picker alone.
     */
    private String mLongitude;
    private String mLatitude;
    @BindView(R.id.add_item_layout)
    LinearLayout addItemLayout;
    @BindView(R.id.article_line)
    RelativeLayout articleLine;
    @BindView(R.id.provice_city)
    TextView proviceCity;
    @BindView(R.id.startwork_time)
    TextView startworkTime;
    @BindView(R.id.stopwork_time)
    TextView stopworkTime;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.scope_text)
    TextView scopeText;
    /**
     * Request code passed to the address screen and matched in onActivityResult.
     */
    private static final int REQUEST_ADDRESS = 1;
    @BindView(R.id.project_name)
    EditText projectName;
    @BindView(R.id.project_desc)
    EditText projectDesc;
    @BindView(R.id.phone_number)
    EditText phoneNumber;

    /**
     * The first worker row, already in the layout; it is stored under key 0 in itemViews and is
     * the row whose delete button is handled by the R.id.close case.
     */
    @BindView(R.id.item_root)
    LinearLayout itemRoot;
    @BindView(R.id.layoutContainer)
    LinearLayout layoutContainer;
    @BindView(R.id.publish_relate)
    RelativeLayout publishRelate;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.workTypeLay)
    RelativeLayout workTypeLay;
    @BindView(R.id.tv_work_type)
    TextView tvWorkType;
    @BindView(R.id.workTimeLay)
    RelativeLayout workTimeLay;
    @BindView(R.id.tv_work_time)
    EditText tvWorkTime;
    @BindView(R.id.workCostLay)
    RelativeLayout workCostLay;
    @BindView(R.id.tv_work_cost)
    EditText tvWorkCost;
    @BindView(R.id.workCountLay)
    RelativeLayout workCountLay;
    @BindView(R.id.tv_work_count)
    EditText tvWorkCount;

    /**
     * 一个map集合，数据源，存放条目的位置和view
     */
    Map<Integer, View> itemViews = new HashMap<>();
    /**
     * 条目的key计数，每添加一个条目加1
     */
    int itemCount = 0;
    /**
     * Points at the list passed to collectCraftsmen; that method returns it once every row has
     * been read.
     */
    private List craftsmen;
    /**
     * Latest date picker; a new one is built on every date click.
     */
    private TimePickerView timePicker;
    private String provinceName;
    private String areaName;
    /**
     * Created in startLocation and released in onDestroy.
     */
    private AMapLocationClient locationClient;
    /**
     * Last successful fix from the location listener.
     */
    private double currentLatitude;
    private double currentLongitude;
    private AMapLocationClientOption locationOption;
    /**
     * City name sent as cityName; set by the city picker or the address screen.
     */
    private String cityName1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_worker;
    }

    @Override
    protected void initView() {
        // The range picker shows these strings unchanged, and submitProject later strips the last
        // two characters of the chosen one to get the distance value.
        distanceList = Arrays.asList(getResources().getStringArray(R.array.order_distance_list));
        // Transparent so whatever lies behind the fragment shows through.
        getView().setBackgroundColor(Color.TRANSPARENT);
        // Starts continuous positioning as soon as the view is built; the listener stops it after
        // the first good fix.
        startLocation(null, null);
        // With only the first row present its delete button is hidden; showFirstItemClose reveals
        // it once a second row is added.
        close.setVisibility(View.GONE);
        // Registers the first row under key 0; addItem increments itemCount before using it, so
        // added rows get keys 1, 2, 3 and no key is reused even after deletes.
        itemViews.put(itemCount, itemRoot);
        // The EditTextUtils input filter is applied to each numeric field of the first row;
        // addItem does the same for every added row.
        EditTextUtils.setInputFilter(tvWorkTime);
        EditTextUtils.setInputFilter(tvWorkCost);
        EditTextUtils.setInputFilter(tvWorkCount);
    }

    @Override
    protected void initData() {
    }

    /**
     * 收集工人信息
     */
    private List collectCraftsmen(List list) {

        LogUtils.logDebug("总个数  " + itemViews.size());
        // The returned list is the same object as the argument, filled in place; submitProject
        // reads both the return value and the argument's size.
        craftsmen = list;

        // Walks every row in itemViews, including the first row unless it was deleted; a HashMap
        // gives no ordering guarantee, so rows may be sent in any order.
        Iterator<Map.Entry<Integer, View>> iterator = itemViews.entrySet().iterator();
        while (iterator.hasNext()) {
            // One map of strings per row, with the keys the publish request uses.
            Map<String, String> map = new HashMap<>();
            Map.Entry<Integer, View> entry = iterator.next();
            TextView workTypeView = entry.getValue().findViewById(R.id.tv_work_type);
            String workType = workTypeView.getText().toString().trim();
            // An empty field aborts the whole collection with null, which submitProject turns into
            // a single toast asking for complete worker needs; maps of rows already read stay in
            // the argument list.
            if (TextUtils.isEmpty(workType)) {
                craftsmen = null;
                return null;
            }
            EditText workTimeView = entry.getValue().findViewById(R.id.tv_work_time);
            String workTime = workTimeView.getText().toString().trim();
            if (TextUtils.isEmpty(workTime)) {
                craftsmen = null;
                return null;
            }
            EditText workCostView = entry.getValue().findViewById(R.id.tv_work_cost);
            String workCost = workCostView.getText().toString().trim();
            if (TextUtils.isEmpty(workCost)) {
                craftsmen = null;
                return null;
            }
            TextView workCountView = entry.getValue().findViewById(R.id.tv_work_count);
            String workCount = workCountView.getText().toString().trim();
            if (TextUtils.isEmpty(workCount)) {
                return  null;
            }

            // The type name shown in the row is matched back to its id in craftTypes; a name with
            // no match keeps "0". A name only reaches the row through the option picker, which is
            // fed from craftTypeNames built together with craftTypes, so craftTypes is set by
            // then.
            String craftType = "0";
            for (CraftTypeBean craftTypeBean : craftTypes) {
                if (workType.equals(craftTypeBean.getTypeName())) {
                    craftType = craftTypeBean.getId() + "";
                    break;
                }
            }
            // Example: a row showing some type with period 5, cost 300 and count 2 becomes
            // craftTypeId = that type's id, craftTypeName = the name, num "2", period "5", cost
            // "300", all as strings.
            map.put("craftTypeId", craftType);
            map.put("craftTypeName", workType);
            map.put("num", workCount);
            map.put("period", workTime);
            map.put("cost", workCost);
            list.add(map);
        }

        return craftsmen;
    }

    /**
     * 给最后一个条目，添加删除按钮的功能
     */
    private void addItem() {

        // Key for the new row; the increment comes first so key 0 stays with the first row.
        itemCount++;
        //先将要添加的资源列出来
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_add_worker, null);
        //将要添加的资源添加到树形布局
        layoutContainer.addView(inflate);
        //显示第一个条目删除按钮
        showFirstItemClose();
        //将要显示的view，存放到集合，数据源
        itemViews.put(itemCount, inflate);

        // Each added row gets its own listeners because the @OnClick bindings only cover views
        // that existed when the fragment was bound.
        final TextView tvWorkType = inflate.findViewById(R.id.tv_work_type);

        ImageView closeButton = inflate.findViewById(R.id.close);
        //把集合的key，添加到删除按钮的tag中
        closeButton.setTag(itemCount);
        // Deletes this row by the key stored in its tag. The size check keeps at least one row,
        // and hideLoneItemClose hides the delete button of the last remaining row.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int size = itemViews.size();
                if (size > 1) {
                    int index = (int) v.getTag();
                    View inflate = itemViews.get(index);
                    TextView workType = inflate.findViewById(R.id.tv_work_type);
                    // Uses the displayed text as the key, the same string showOptionPicker added,
                    // so another row can pick this type again.
                    selectedCrafts.remove(workType.getText().toString().trim());
                    layoutContainer.removeView(inflate);
                    //从集合中移除该条目
                    itemViews.remove(index);
                    //如果集合只有一个条目，隐藏删除按钮
                    hideLoneItemClose();
                }

            }
        });
        // Uses the cached type names when they exist; otherwise records this row as
        // craftTypeTarget so showCraftTypes fills this row, not the first one, when the fetch
        // returns.
        tvWorkType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(tvWorkType, getActivity());
                if (craftTypeNames != null) {
                    showOptionPicker(craftTypeNames, tvWorkType, "请选择工种", selectMode);
                } else {
                    craftTypeTarget = tvWorkType;
                    loadCraftTypes();
                }
            }
        });
        // These locals shadow the first-row fields of the same names and refer only to the new
        // row's views.
        EditText tvWorkTime = inflate.findViewById(R.id.tv_work_time);
        EditText tvWorkCost = inflate.findViewById(R.id.tv_work_cost);
        EditText tvWorkCount = inflate.findViewById(R.id.tv_work_count);
        EditTextUtils.setInputFilter(tvWorkTime);
        EditTextUtils.setInputFilter(tvWorkCost);
        EditTextUtils.setInputFilter(tvWorkCount);

    }

    /**
     * 如果集合只有一个条目，隐藏删除按钮
     */
    private void hideLoneItemClose() {
        // Runs after a delete: when one row is left its delete button is hidden so the last row
        // cannot be removed. The cast expects each row's root to be a LinearLayout.
        if (layoutContainer.getChildCount() == 1) {
            LinearLayout linearLayout = (LinearLayout) layoutContainer.getChildAt(0);
            ImageView close ;
            close = linearLayout.findViewById(R.id.close);
            close.setVisibility(View.GONE);
        }
    }

    /**
     * 如果添加了多个条目，
     * 就将第一个条目View的删除按钮显示出来
     */
    private void showFirstItemClose() {
        // Called after a row is added, so a count above 1 means the first row may now be deleted
        // too.
        if (layoutContainer.getChildCount() > 1) {
            LinearLayout linearLayout = (LinearLayout) layoutContainer.getChildAt(0);
            ImageView close = linearLayout.findViewById(R.id.close);
            close.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Time of the last accepted publish click, used for the 3-second guard in onViewClicked.
     */
    private Long lastClickTime = 0L;

    /**
     * Single handler for the bound views. Most branches drop repeated taps through
     * ClickUtils.isFastClick before acting.
     */
    @OnClick({R.id.publish_message_button, R.id.article_line, R.id.scope_text, R.id.startwork_time,
            R.id.stopwork_time, R.id.add_item_layout, R.id.tv_work_type, R.id.tv_work_time,
            R.id.close, R.id.address_line, R.id.iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_item_layout:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                addItem();
                break;
            case R.id.close:
                // Deletes the first row. hasRemovedItem then tells submitProject to skip its
                // first-row checks, since those fields are no longer on screen.
                int size = itemViews.size();
                if (size > 1) {
                    // Key 0 belongs to itemRoot; removing it from the map by key and from the
                    // container by reference keeps both in step.
                    View inflate = itemViews.get(0);
                    TextView workTypeView = inflate.findViewById(R.id.tv_work_type);
                    selectedCrafts.remove(workTypeView.getText().toString().trim());
                    itemViews.remove(0);
                    layoutContainer.removeView(itemRoot);
                    hideLoneItemClose();
                    hasRemovedItem = true;
                }
                break;
            case R.id.workTypeLay:
            case R.id.tv_work_type:
            case R.id.iv:
                // The bound type field fetches the list again instead of using the cached names,
                // and targets the first row.
                KeyboardUtils.hideSoftInput(tvWorkType, getActivity());
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The fetch needs the network, so without it only a toast is shown.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.show(getContext().getString(R.string.network_not_available));
                    return;
                }
                craftTypeTarget = tvWorkType;
                loadCraftTypes();
                break;
            case R.id.publish_message_button:

                //网络监测
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.show(getContext().getString(R.string.network_not_available));
                    return;
                }
                //3秒内只响应一次发布点击
                long time = System.currentTimeMillis();
                // Example: a click at t passes, another at t + 2000 ms is ignored, and one at t +
                // 3500 ms passes and resets lastClickTime. The first click always passes because
                // lastClickTime starts at 0.
                if ((time - lastClickTime) > 3000) {
                    lastClickTime = time;
                    Log.e(EventBus.TAG, "perform click!!!");
                    submitProject();
                }
                break;
            // Only the fast-click guard runs for this id; nothing else happens.
            case R.id.tv_work_time:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                break;
            case R.id.stopwork_time:
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // The end-date picker builds its range from the start date text, so a start date
                // must exist first.
                String startwork_time = startworkTime.getText().toString().trim();
                if (TextUtils.isEmpty(startwork_time)) {
                    ToastUtils.show("请先选择开工日期");
                    return;
                }

                KeyboardUtils.hideSoftInput(stopworkTime, getActivity());
                // Identity 1 selects end-date validation in the picker callback; false makes the
                // earliest selectable day the day after the start date.
                showDatePicker(stopworkTime, 1, "结束日期", false);

                break;
            case R.id.startwork_time:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                KeyboardUtils.hideSoftInput(startworkTime, getActivity());
                // Identity 0 selects start-date validation; true makes the earliest selectable day
                // tomorrow.
                showDatePicker(startworkTime, 0, "开始日期", true);
                break;

            case R.id.scope_text:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                //接单距离范围
                KeyboardUtils.hideSoftInput(scopeText, getActivity());
                // Mode 0 differs from selectMode, so the range choice is not tracked in
                // selectedCrafts.
                showOptionPicker(distanceList, scopeText, "接单范围", 0);
                break;
            case R.id.article_line:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Clears the detailed address because it belonged to the previously chosen region.
                address.setText("");
                KeyboardUtils.hideSoftInput(proviceCity, getActivity());
                //省市区
                showCityPicker(proviceCity);
                break;
            case R.id.address_line:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Opens the map screen by route; its result arrives in onActivityResult under
                // REQUEST_ADDRESS. The cast requires the host activity to be
                // PublishWorkerActivity.
                ArouterNavigator.navigateForResult((PublishWorkerActivity) getActivity(), "/map/LocationAddressActivity", null, REQUEST_ADDRESS);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading state and asks the presenter for craft types; the list arrives in
     * showCraftTypes, a failure in onError.
     */
    public void loadCraftTypes() {
        LogUtils.logDebug("getListCraftType ");
        showLoading();
        mPresenter.getListCraftType();
    }

    /**
     * Presenter reached through mPresenter by loadCraftTypes and submitProject.
     */
    @Override
    protected AlarmStatisticsPresenter createPresenter() {
        return new AlarmStatisticsPresenter();
    }


    /**
     * Returns true, after a toast, when an end date is set and falls on or before the picked day.
     * The pick is formatted and reparsed with the day pattern so its time of day is dropped first.
     * Example: an end field holding the same day as the pick gives compareTo 0 and is rejected; an
     * end one day later gives 1 and passes. Empty end text or a parse failure counts as valid.
     */
    private boolean isStartDateInvalid(Date date) {
        String endTime = stopworkTime.getText().toString().trim();
        if (!TextUtils.isEmpty(endTime)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date endDate = simpleDateFormat.parse(endTime);
                String pickedDay = simpleDateFormat.format(date.getTime());

                Date startDate = simpleDateFormat.parse(pickedDay, new ParsePosition(0));
                if (endDate.compareTo(startDate) == 0 || endDate.compareTo(startDate) == -1) {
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
     * Mirror of isStartDateInvalid for the end picker: a picked day equal to or before the start
     * field's day gives compareTo 0 or 1 and is rejected.
     */
    private boolean isEndDateInvalid(Date date) {
        String startTime = startworkTime.getText().toString().trim();
        LogUtils.logDebug("startTime " + startTime);
        if (!TextUtils.isEmpty(startTime)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date startDate = simpleDateFormat.parse(startTime);

                String pickedDay = simpleDateFormat.format(date.getTime());

                Date endDate = simpleDateFormat.parse(pickedDay, new ParsePosition(0));


                LogUtils.logDebug(" startdate " + startDate + " endDate " + endDate + " compareTo " + startDate.compareTo(endDate));
                if (startDate.compareTo(endDate) == 0 || startDate.compareTo(endDate) == 1) {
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
     * 时间选择器
     */
    private void showDatePicker(TextView closeTimeText, int pickerIdentity, String title, boolean isShowTomorrow) {
        // tomorrowCalendar becomes both the earliest selectable date and the date shown first.
        Calendar tomorrowCalendar = null;
        if (isShowTomorrow) {
            //从明天开始
            tomorrowCalendar = Calendar.getInstance();
            tomorrowCalendar.add(Calendar.DATE, 1);
        } else {
            //开始时间加1
            tomorrowCalendar = Calendar.getInstance();
            String[] startTimes = startworkTime.getText().toString().trim().split("-");
            // Calendar months are zero-based, hence the minus 1; adding 1 to the day relies on
            // Calendar's default lenient mode to roll over, so a start on the last day of a month
            // gives the first day of the next month.
            tomorrowCalendar.set(Integer.valueOf(startTimes[0]), Integer.valueOf(startTimes[1]) - 1, Integer.valueOf(startTimes[2]) + 1);
        }
        //可选时间范围
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 23);
        Calendar endDate = Calendar.getInstance();
        // endDate caps the selectable range; if the earliest allowed day already lies after it, a
        // toast is shown and no picker opens.
        endDate.set(2100, 2, 28);
        if (tomorrowCalendar.after(endDate)) {
            ToastUtils.show("时间选择有误！");
            return;
        }


        try {
            // setType shows only the year, month and day wheels, and setDecorView places the
            // picker inside publishRelate rather than the window root.
            timePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    //选中事件回调
                    if (pickerIdentity == 0) {
                        // A failed check returns before setText, so the field keeps its previous
                        // value.
                        if (isStartDateInvalid(date)) return;
                    } else if (pickerIdentity == 1) {
                        if (isEndDateInvalid(date)) return;
                    } else if (pickerIdentity == 2) {
                        // This branch compares full timestamps rather than days: the pick must be
                        // after now and after each of the two field values that parse with the
                        // minute pattern; a field that fails to parse is skipped.
                        Date now = new Date();
                        if (date.getTime() <= now.getTime()) {
                            ToastUtils.show("开标时间必须大于当前时间");
                            return;
                        }

                        String registerStartTime = startworkTime.getText().toString().trim();
                        if (!TextUtils.isEmpty(registerStartTime)) {
                            SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            try {
                                Date endDate = minuteFormat.parse(registerStartTime);

                                if (endDate.getTime() >= date.getTime()) {
                                    ToastUtils.show("开标时间必须大于报名开始时间");
                                    return;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        String registerEndTime = stopworkTime.getText().toString().trim();
                        if (!TextUtils.isEmpty(registerEndTime)) {
                            SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            try {
                                Date endDate = minuteFormat.parse(registerEndTime);

                                if (endDate.getTime() >= date.getTime()) {
                                    ToastUtils.show("开标时间必须大于报名结束时间");
                                    return;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    // Each accepted pick is stored as day-only text, the format that the
                    // validators and submitProject read back.
                    closeTimeText.setText(formatDate(date));
                }

            }).setDecorView(publishRelate).setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "时", "分", "秒").setCenterLabel(false).setTitleText(title)
                    .setTitleColor(getResources().getColor(R.color.black_text)).setTitleBgColor(Color.WHITE)
                    .setCancelText("取消").setCancelColor(getResources().getColor(R.color.black_text_four))
                    .setSubmitText("确定").setSubmitColor(getResources().getColor(R.color.blue_line))
                    .setTextColorCenter(getResources().getColor(R.color.black_text)).setLineSpacingMultiplier(2f).setDividerColor(getResources().getColor(R.color.black_line_one))
                    .setRangeDate(tomorrowCalendar, endDate)
                    .setDate(tomorrowCalendar).build();

            timePicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {

                }
            });
            timePicker.show();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building or showing falls back to the same toast as an out-of-range
            // start.
            ToastUtils.show("时间选择有误！");
        }

    }

    /**
     * Same day pattern that isStartDateInvalid and isEndDateInvalid parse.
     */
    private String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Checks fields top to bottom and stops at the first empty or invalid one with its own toast,
     * so each tap shows at most one message.
     */
    private void submitProject() {
        //项目名称
        String projectTitle = projectName.getText().toString().trim();
        if (TextUtils.isEmpty(projectTitle)) {
            ToastUtils.show("项目名称不能为空");
            return;
        }
        String provinceText = proviceCity.getText().toString().trim();
        if (TextUtils.isEmpty(provinceText)) {
            ToastUtils.show("项目省市不能为空");
            return;
        }
        //详细地址
        String addresss = address.getText().toString().trim();
        if (TextUtils.isEmpty(addresss)) {
            ToastUtils.show("详细地址不能为空");
            return;
        }
        //接单范围
        String range = scopeText.getText().toString().trim();
        if (TextUtils.isEmpty(range)) {
            ToastUtils.show("接单范围不能为空");
            return;
        }

        // Drops the last two characters of the chosen range text and sends only the leading part
        // as distance; the range text must be at least two characters long here.
        String distance = range.substring(0, range.length() - 2);
        //联系电话
        String phone = phoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("联系电话不能为空");
            return;
        }

        // Beyond being non-empty, the number must pass PhoneUtils' format check.
        if (!PhoneUtils.INSTANCE.isValidPhoneNumber(phone)) {
            ToastUtils.show("请输入正确的手机号码");
            return;
        }


        String startDate = startworkTime.getText().toString().trim();
        if (TextUtils.isEmpty(startDate)) {
            ToastUtils.show("开工时间不能为空");
            return;
        }


        //结束时间
        String endDate = stopworkTime.getText().toString().trim();
        if (TextUtils.isEmpty(endDate)) {
            ToastUtils.show("项目结束时间不能为空");
            return;
        }

        //项目描述
        String description = projectDesc.getText().toString().trim();
        if (TextUtils.isEmpty(description)) {
            ToastUtils.show("项目描述不能为空");
            return;
        }

        // These give field-specific toasts for the first row; once that row is deleted its fields
        // are off screen, and collectCraftsmen alone checks the remaining rows.
        if (!hasRemovedItem) {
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


        // Region ids and names, lat and lon come from fields set by the city picker or the address
        // screen; any value never set goes in as null.
        Map<String, Object> map = new HashMap<>();
        map.put("title", projectTitle);
        map.put("address", addresss);
        map.put("distance", distance);
        map.put("areaId", areaCode);
        map.put("areaName", areaName);
        map.put("cityId", cityCode);
        map.put("cityName", cityName1);
        map.put("description", description);
        map.put("endTime", endDate);
        map.put("lat", mLatitude);
        map.put("lon", mLongitude);
        map.put("mobile", phone);
        map.put("provinceId", provinceCode);
        map.put("provinceName", provinceName);
        map.put("startTime", startDate);
        map.put("type", "1");


        List<Map> list = new ArrayList<>();
        List craftsmenList = collectCraftsmen(list);

        // Null means some row had an empty field; size 0 means no row was collected at all.
        if (craftsmenList == null || list.size() == 0) {
            ToastUtils.show("请添加完整工人需求");
            return;
        }
        map.put("craftsmanList", craftsmenList);
        // The presenter answers through onPublishSuccess or onError.
        showLoading();
        mPresenter.publishOrder(map);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ADDRESS:
                // A screen closed without a result may return null data; then every field keeps
                // its value.
                if (data != null) {
                    String addressText = data.getStringExtra("address");
                    mLongitude = data.getStringExtra("longitude");
                    mLatitude = data.getStringExtra("latitude");
                    // The extras are read by these exact keys, including the proviceCity,
                    // proviceCode and proviceName spellings.
                    String proviceCityText = data.getStringExtra("proviceCity");
                    address.setText(addressText);
                    proviceCity.setText(proviceCityText);
                    provinceCode = data.getStringExtra("proviceCode");
                    cityCode = data.getStringExtra("cityCode");
                    areaCode = data.getStringExtra("areaCode");
                    provinceName = data.getStringExtra("proviceName");
                    cityName1 = data.getStringExtra("cityName");
                    areaName = data.getStringExtra("areaName");
                }

                LogUtils.logDebug(" onActivityResult address " + address
                        + " mLongitude " + mLongitude
                        + " mLatitude " + mLatitude
                        + " mProviceCode " + provinceCode
                        + " mCityCode " + cityCode
                        + " mAreaCode " + areaCode);
                break;
        }
    }


    @Override
    public void onError(String message) {
        // Shows the message as an error toast after the base class handling.
        super.onError(message);
        ToastUtils.showError(message);
    }

    /**
     * Cached by showCraftTypes: craftTypes maps names back to ids in collectCraftsmen and
     * craftTypeNames feeds the type picker.
     */
    private List<CraftTypeBean> craftTypes;
    private ArrayList<String> craftTypeNames;
    /**
     * Row whose type field the next fetched list should fill; set before each loadCraftTypes call.
     */
    private TextView craftTypeTarget;

    @Override
    public void showCraftTypes(List<CraftTypeBean> craftTypeBeans) {
        // Each call replaces the cache, so the latest fetched list is what collectCraftsmen
        // matches against, and the picker opens on craftTypeTarget or, when it is null, on the
        // first row.
        craftTypes = craftTypeBeans;
        craftTypeNames = new ArrayList<>();
        for (CraftTypeBean craftType : craftTypeBeans) {
            craftTypeNames.add(craftType.getTypeName());
        }
        //工种选择器
        showOptionPicker(craftTypeNames, craftTypeTarget != null ? craftTypeTarget : tvWorkType, "请选择工种", selectMode);
    }

    /**
     * Set once the first row is deleted and never reset, since that row cannot come back.
     */
    private boolean hasRemovedItem;
    /**
     * Index of the most recent option picked in any option picker.
     */
    private int selectedIndex;
    /**
     * Craft type names currently used by rows, shared across rows so each type is chosen for only
     * one row.
     */
    private List selectedCrafts = new ArrayList<>();
    /**
     * Mode value that turns on duplicate tracking in showOptionPicker; the work-type pickers pass
     * it and the range picker passes 0.
     */
    private int selectMode = 1;

    //单选选择器
    private void showOptionPicker(final List<String> lists, final TextView textView, String title, final int mode) {
        final OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index into lists for this single-level picker.
                String select = lists.get(options1);
                // Example: row A shows type X and row B shows Y. B picks X: Y is removed, X is
                // found in use, Y is put back and the pick is refused. If A picks X again, X is
                // removed then re-added, so the same choice is accepted.
                if (selectMode == mode) {

                    //先去掉之前选择的记录
                    String selectText = textView.getText().toString().trim();
                    if (!TextUtils.isEmpty(selectText)) {
                        selectedCrafts.remove(selectText);
                    }

                    if (selectedCrafts.contains(select)) {
                        if (!TextUtils.isEmpty(selectText)) {
                            selectedCrafts.add(selectText);
                        }
                        ToastUtils.show("每个工种只能选择一次");
                        return;
                    }
                    selectedCrafts.add(select);
                }
                selectedIndex = options1;
                textView.setText(select);
            }
        }).setTitleText(title).setTitleColor(getResources().getColor(R.color.black_text)).setTitleBgColor(Color.WHITE)
                .setCancelText("取消").setCancelColor(getResources().getColor(R.color.black_text_four))
                .setSubmitText("确定").setSubmitColor(getResources().getColor(R.color.blue_line))
                .setTextColorCenter(getResources().getColor(R.color.black_text)).setLineSpacingMultiplier(2.0F)
                .setDividerColor(getResources().getColor(R.color.black_line_one))
                .setSelectOptions(0)
                .setBgColor(getResources().getColor(R.color.white))
                .setDecorView(publishRelate).build();
        // The single level of options is set after build.
        pvOptions.setPicker(lists);
        pvOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
            }
        });
        //弹出
        pvOptions.show();
    }

    /**
     * Fills the province, city and area fields and writes "province/city/area" into the given
     * view.
     */
    private void showCityPicker(final TextView closeTimeText) {
        OptionsPickerView showAddressPick = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                //选中的城市
                String provinceName = AppComplication.mSaveBeen.getProvinceText().size() > 0 ?
                        AppComplication.mSaveBeen.getProvinceText().get(options1) : "";
                // Each level falls back to an empty string when its list in
                // AppComplication.mSaveBeen is empty, so a province with no cities yields text
                // such as "name//".
                String provinceCode = AppComplication.mSaveBeen.getProvinceText().size() > 0 ?
                        AppComplication.mSaveBeen.getProvinceBeen().get(options1).getCode() : "";
                String cityName = AppComplication.mSaveBeen.getCityText().size() > 0 && AppComplication.mSaveBeen.getCityText().get(options1).size() > 0 ?
                        AppComplication.mSaveBeen.getCityText().get(options1).get(options2) : "";
                String cityCode = AppComplication.mSaveBeen.getCityBeen().size() > 0 && AppComplication.mSaveBeen.getCityBeen().get(options1).size() > 0 ?
                        AppComplication.mSaveBeen.getCityBeen().get(options1).get(options2).getCode() : "";
                String areaName = AppComplication.mSaveBeen.getAreaText().size() > 0 && AppComplication.mSaveBeen.getAreaText().get(options1).size() > 0
                        && AppComplication.mSaveBeen.getAreaText().get(options1).get(options2).size() > 0
                        ? AppComplication.mSaveBeen.getAreaText().get(options1).get(options2).get(options3) : "";
                String areaCode = AppComplication.mSaveBeen.getAreaBeen().size() > 0 && AppComplication.mSaveBeen.getAreaBeen().get(options1).size() > 0
                        && AppComplication.mSaveBeen.getAreaBeen().get(options1).get(options2).size() > 0
                        ? AppComplication.mSaveBeen.getAreaBeen().get(options1).get(options2).get(options3).getCode() : "";
                // The locals shadow the fields of the same names, hence the explicit outer-class
                // qualifier.
                PublishWorkerFragment.this.provinceName = provinceName;
                PublishWorkerFragment.this.provinceCode = provinceCode;
                PublishWorkerFragment.this.cityName1 = cityName;
                PublishWorkerFragment.this.cityCode = cityCode;
                PublishWorkerFragment.this.areaName = areaName;
                PublishWorkerFragment.this.areaCode = areaCode;

                // submitProject only checks that this text is non-empty; the ids and names sent
                // come from the fields set above.
                String citySelect = provinceName + "/" + cityName + "/" + areaName;
                closeTimeText.setText(citySelect);
            }
        }).setTitleText("城市选择").setTitleColor(getResources().getColor(R.color.black_text)).setTitleBgColor(Color.WHITE)
                .setCancelText("取消").setCancelColor(getResources().getColor(R.color.black_text_four))
                .setSubmitText("确定").setSubmitColor(getResources().getColor(R.color.blue_line))
                .setTextColorCenter(getResources().getColor(R.color.black_text)).setLineSpacingMultiplier(2.0F)
                .setDecorView(publishRelate)
                .setDividerColor(getResources().getColor(R.color.black_line_one)).build();

        // Loads the province, city and area lists into the picker before it is shown. The
        // selection callback indexes the same AppComplication.mSaveBeen lists.
        AddressPickerHelper.setPickerData(showAddressPick);
        //弹出
        showAddressPick.show();
        // The dismiss listener is set after show() and does nothing.
        showAddressPick.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
            }
        });

    }

    private void startLocation(final TextView pork_location_tv, final TextView pork_location_area_tv) {
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                // Only a result with error code 0 is used; other results leave the client running
                // so it keeps trying.
                if (null != loc) {
                    //解析定位结果
                    if (0 == loc.getErrorCode()) {

                        int type = loc.getLocationType();
                        //获取纬度
                        currentLatitude = loc.getLatitude();
                        //获取经度
                        currentLongitude = loc.getLongitude();
                        //获取精度信息
                        float acc = loc.getAccuracy();
                        //地址
                        String address = loc.getAddress();
                        //国家信息
                        String country = loc.getCountry();
                        //省信息
                        String province = loc.getProvince();
                        //城市信息
                        String city = loc.getCity();
                        //城区信息
                        String district = loc.getDistrict();
                        //街道信息
                        String street = loc.getStreet();
                        //街道门牌号信息
                        String streetNumber = loc.getStreetNum();

                        //城市编码
                        String cityCode = loc.getCityCode();
                        //地区编码
                        String areaCode = loc.getAdCode();
                        //获取当前定位点的AOI信息
                        String areaInfo = loc.getAoiName();
                        //获取当前室内定位的建筑物Id
                        String buildingId = loc.getBuildingId();
                        //获取当前室内定位的楼层
                        String floor = loc.getFloor();
                        //获取GPS的当前状态
                        int gpsStatus = loc.getGpsAccuracyStatus();

                        // Stops continuous updates after the first good fix, so the current
                        // position is taken once.
                        if (locationClient != null) {
                            locationClient.stopLocation();
                        }

                    }

                }
            }
        };


        // The application context keeps the client from holding the activity. The options below
        // ask for high-accuracy, non-cached, repeated fixes with address data and no mock
        // locations; the listener ends the repetition itself.
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());

        //设置定位回调监听
        locationClient.setLocationListener(mLocationListener);

        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();

        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //关闭缓存机制
        locationOption.setLocationCacheEnable(false);

        //设置是否单次定位
        locationOption.setOnceLocation(false);

        //设置是否返回地址信息
        locationOption.setNeedAddress(true);

        //设置是否允许模拟位置
        locationOption.setMockEnable(false);

        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the client, which may still be running if no fix succeeded.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    @Override
    public void onPublishSuccess(final boolean success) {
        // Posts a PublishOrderBean so subscribers on the default EventBus can react, then closes
        // the host activity.
        EventBus.getDefault().post(new PublishOrderBean());
        finishPage();
    }

    private void finishPage() {
        getActivity().finish();
    }
}
