/*
 * Runs a set of search filters inside a DrawerLayout and turns the chosen values into a request
 * map that it passes to MapDetailPresenter.loadMachinesByGrade. The filters are distance, work
 * status, working years, a price range, a two-level type picker and an address. Opening the drawer
 * saves every control into the saved* fields. Closing it then does one of two things: if Confirm
 * was not pressed it puts that snapshot back, otherwise it resets the page to 1 and runs search.
 * The type picker loads through the presenter when the level text is tapped, and setFirstTypeList
 * fills two adapters. While the user browses, the highlighted first level is held in
 * clickedFirstTypeId, and it is copied to firstTypeId only when a second-level entry is picked.
 * initViews must run before any method that touches views.
 */
package com.jalrelor.people.homepage.home.activity.mapdetail.util;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.common.utils.EditTextUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.radiogroup.GridRadioGroup;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.homepage.home.LocationMapHelper;
import com.jalrelor.people.homepage.home.activity.bean.CraftsManLevelBean;
import com.jalrelor.people.homepage.home.activity.mapdetail.MapDetailActivity;
import com.jalrelor.people.homepage.home.activity.mapdetail.MapDetailPresenter;
import com.jalrelor.people.homepage.home.adapter.item.CityRegionItem;
import com.jalrelor.people.homepage.home.adapter.item.ChildPermissionItem;
import com.jalrelor.people.homepage.machine.bean.MachineRecycleBeen;
import com.google.gson.Gson;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;
import com.elleren.view.animation.ViewAnimator2;

import app.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapFilterPanel implements View.OnClickListener {

    private final static String TAG = MapFilterPanel.class.getSimpleName();

    private ConstraintLayout craftsManTypeLayout;
    private TextView craftsManTypeBackText;

    private TextView searchAddressText;
    private TextView resetText;
    private TextView confirmText;

    private EditText lowPriceInput;
    private EditText highPriceInput;

    private CheckBox statusEmptyBox;
    private CheckBox statusBusyBox;

    private CheckBox distance1Box;
    private CheckBox distance10Box;
    private CheckBox distance100Box;

    /**
     * Adds a work-skill child to the request only when its parent id equals the current typeId;
     * search reads it.
     */
    private MachineRecycleBeen.SublistBean sublistBean;

    private ProgressBar progressBar;

    /**
     * 分类ID
     */
    private long typeId;

    /**
     * 一级分类ID
     */
    private int firstTypeId = -1;
    /**
     * First-level id highlighted while the user browses the picker. firstTypeId changes only when
     * a second-level entry is chosen, so the two differ until then.
     */
    private int clickedFirstTypeId = -1;

    /**
     * 二级分类ID
     */
    private int secondTypeId = -1;

    private GridRadioGroup capacityGroup;

    private CheckBox capacity1Box;
    private CheckBox capacity2Box;
    private CheckBox capacity3Box;

    /**
     * Holds the previous typeId after setTypeId, or the typeId levels were last requested for.
     * onClick compares it with typeId to decide whether the picker must reload.
     */
    private long lastTypeId;

    /**
     * 工龄
     */
    private CheckBox workAgeTenBox;
    private CheckBox workAgeTwentyBox;

    private RecyclerView secondLevelList;
    private RecyclerView thirdLevelList;

    private View firstRowDivider;
    private View secondRowDivider;
    private View cityGroup;

    private DrawerLayout drawerLayout;

    /**
     * Sent with every request. A confirmed drawer close sets it back to 1, and setPageNo changes
     * it for other pages.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    private TextView authLevelText;

    /**
     * A value of -1 leaves the bound out of the request. search writes 0 for an empty field, and 0
     * is still sent.
     */
    private int minPrice;
    private int maxPrice;

    private View capacityDivider;
    private View capacityTitle;

    /**
     * -1 means no status filter, 0 comes from statusEmptyBox and 1 from statusBusyBox, as set in
     * search.
     */
    private int statusFilter = -1;

    /**
     * initViews attaches firstLevelAdapter to secondLevelList and secondLevelAdapter to
     * thirdLevelList.
     */
    JacenMultiAdapter<CraftsManLevelBean> firstLevelAdapter;
    JacenMultiAdapter<CraftsManLevelBean.ChildPermissionBean> secondLevelAdapter;

    /**
     * These items hold the selected id that the adapters use to highlight a row. Every selection
     * change sets them and then calls notifyDataSetChanged.
     */
    CityRegionItem firstTypeItem;
    ChildPermissionItem secondTypeItem;

    List<CraftsManLevelBean> firstTypeList;

    List<Integer> workingYearIds;

    /**
     * 城市ID
     */
    private String cityId;

    /**
     * 区域ID
     */
    private int areaId;

    private double latitude;

    private double longitude;

    private Marker searchMarker;

    private AMap map;

    private String craftTypeName;

    /**
     * True while a level request is pending, so repeated taps on the level text do not send more
     * requests. setFirstTypeList and onLoadFailed clear it.
     */
    private boolean loading = false;

    /**
     * Checkbox states keyed by view id, written when the drawer opens and read back in
     * onDrawerClosed. Every box read there must have been stored first.
     */
    private Map<Integer, Boolean> checkedStates = new HashMap<>();

    /**
     * Snapshot taken by saveFilterState. A drawer closed without Confirm puts it back, and search
     * compares savedLatitude and savedLongitude with the current values to decide whether to move
     * the map.
     */
    private String savedLowPrice;
    private String savedHighPrice;
    private int savedFirstTypeId;
    private int savedSecondTypeId;
    private String savedAuthLevelText;
    private String savedAddressText;
    private String savedCityId;
    private int savedAreaId;
    private double savedLatitude;
    private double savedLongitude;

    private String firstTypeName;
    private MapDetailActivity.SortType orderBy;
    private MapDetailActivity.SortOrder orderBySort;
    private MapDetailActivity.DistanceRange distance;

    /**
     * Set only by the Confirm button and cleared each time the drawer opens. onDrawerClosed uses
     * it to choose between searching and restoring.
     */
    private boolean confirmed = false;

    MapDetailPresenter presenter;

    public MapFilterPanel(MapDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Builds the request in a fresh map on each call. It first stores the arguments into the
     * fields so that a later search reuses them. Optional keys are added only when their value is
     * not the "none" marker (-1, null or 0, depending on the field).
     */
    private void loadFilteredList(MapDetailActivity.SortType orderBy, MapDetailActivity.SortOrder orderBySort, int minPrice, int maxPrice, MapDetailActivity.DistanceRange distance, int firstTypeId, int secondTypeId, List<Integer> yearIds, int statusFilter, int workSkillChildId, String workSkillChildName) {
        //筛选
        storeQuery(orderBy, orderBySort, minPrice, maxPrice, distance, firstTypeId, secondTypeId, yearIds, statusFilter);

        Map<String, Object> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("parentId", parentId);
        // The level passed to setCategoryLevel picks the key names. For "2" the quoted name goes
        // under craftTypeName and typeId under craftTypeId. Any other level uses
        // firstCraftTypeName and firstCraftTypeId. A name abc is sent as "abc" with the quotes.
        if ("2".equals(parentId)) {
            map.put("craftTypeName", String.format("\"%s\"", craftTypeName));
            map.put("craftTypeId", typeId);
            map.put("firstCraftTypeId", 0);
        } else {
            map.put("firstCraftTypeName", String.format("\"%s\"", craftTypeName));
            map.put("firstCraftTypeId", typeId);
        }
        map.put("lon", longitude);
        map.put("lat", latitude);
        map.put("cityId", cityId);

        //不限时，区域ID=0
        if (areaId != 0) {
            map.put("areaId", areaId);
        }
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        if (orderBy != null) {
            map.put("orderBy", orderBy);
        }
        if (orderBySort != null) {
            map.put("orderBySort", orderBySort);
        }

        //价格
        if (minPrice != -1) {
            map.put("minPrice", minPrice);
        }

        if (maxPrice != -1) {
            map.put("maxPrice", maxPrice);
        }

        //距离
        if (distance != null) {
            map.put("distance", distance.getId());
            map.put("distanceValue", distance.getValue());
        }

        //类型
        if (firstTypeId != -1) {
            map.put("secondCraftTypeId", firstTypeId);
        }
        // Only non-negative ids pass, so the "不限" entries (-1 and -2-i from setFirstTypeList) are
        // never sent. A valid id overwrites the craftTypeId that was put for level "2".
        if (secondTypeId > -1) {
            map.put("craftTypeId", secondTypeId);
        }

        //工龄
        if (yearIds != null) {
            // Gson writes the list as a JSON array and the brackets are stripped. For example, [1,
            // 3] becomes "1,3".
            map.put("workingYearsId", new Gson().toJson(yearIds).replace("[", "").replace("]", ""));
        }

        //状态
        if (statusFilter != -1) {
            map.put("status", statusFilter);
        }

        // The field keeps the id for getWorkSkillChildId and drops back to 0 when no child
        // applies.
        if (workSkillChildId != 0) {
            this.workSkillChildId = workSkillChildId;
            map.put("workSkillChildId", workSkillChildId);
            map.put("workSkillChildName", workSkillChildName);
        } else {
            this.workSkillChildId = 0;
        }
        presenter.loadMachinesByGrade(map, confirmed, pageNo);
    }

    /**
     * Copies the filter arguments into the fields. loadFilteredList calls it before building the
     * map, so search and the getters see the values that were last sent.
     */
    private void storeQuery(MapDetailActivity.SortType orderBy, MapDetailActivity.SortOrder orderBySort, int minPrice, int maxPrice, MapDetailActivity.DistanceRange distance, int firstTypeId, int secondTypeId, List<Integer> yearIds, int statusFilter) {
        this.orderBy = orderBy;
        this.orderBySort = orderBySort;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.distance = distance;
        this.statusFilter = statusFilter;
        this.firstTypeId = firstTypeId;
        this.secondTypeId = secondTypeId;
        this.workingYearIds = yearIds;
    }

    /**
     * Besides hiding the picker, it undoes browsing that was not committed. If the highlighted
     * first level differs from firstTypeId, the highlight and the child list go back to the
     * committed first level. If no item matches, the child list is left as it is.
     */
    private void hideCraftsManTypePanel() {
        if (craftsManTypeLayout.getVisibility() != View.GONE) {
            ViewAnimator2.animateHide(BaseApplication.getApplication(), craftsManTypeLayout, View.GONE);
        }
        if (clickedFirstTypeId != firstTypeId) {
            firstTypeItem.setSelectedId(firstTypeId);
            firstLevelAdapter.notifyDataSetChanged();

            for (int i = 0; i < firstLevelAdapter.getItemCount(); i++) {
                if (firstLevelAdapter.getItem(i).getId() == firstTypeId) {
                    secondLevelAdapter.setData(firstLevelAdapter.getItem(i).getChildPermission());
                    break;
                }
            }
        }
    }

    /**
     * Returns the typeName of the first-level item whose id equals clickedFirstTypeId, or "" if no
     * loaded item matches.
     */
    private String getClickedTypeName() {
        String typeName = "";
        for (int i = 0; i < firstLevelAdapter.getItemCount(); i++) {
            if (firstLevelAdapter.getItem(i).getId() == clickedFirstTypeId) {
                typeName = firstLevelAdapter.getItem(i).getTypeName();
                break;
            }
        }
        return typeName;
    }

    private void onFirstTypeClick(View view, int position) {
        KeyboardUtils.hideSoftInput(ActivityStackManager.getInstance().getTopActivity());
        selectFirstType(position);
    }

    private void onSecondTypeClick(View view, int position) {
        KeyboardUtils.hideSoftInput(ActivityStackManager.getInstance().getTopActivity());
        selectSecondType(position);
    }

    /**
     * The three distance boxes act as a single choice. Checking one unchecks the other two, and
     * unchecking does nothing.
     */
    private void onDistance10CheckedChange(CompoundButton buttonView, boolean isChecked) {
        KeyboardUtils.hideSoftInput(ActivityStackManager.getInstance().getTopActivity());
        if (isChecked) {
            distance1Box.setChecked(false);
            distance100Box.setChecked(false);
        }
    }

    private void onDistance100CheckedChange(CompoundButton buttonView, boolean isChecked) {
        KeyboardUtils.hideSoftInput(ActivityStackManager.getInstance().getTopActivity());
        if (isChecked) {
            distance1Box.setChecked(false);
            distance10Box.setChecked(false);
        }
    }

    /**
     * initViews registers this on statusEmptyBox, so checking the empty box clears the busy box.
     */
    private void onStatusBusyCheckedChange(CompoundButton buttonView, boolean isChecked) {
        KeyboardUtils.hideSoftInput(ActivityStackManager.getInstance().getTopActivity());
        if (isChecked) {
            statusBusyBox.setChecked(false);
        }
    }

    /**
     * initViews registers this on statusBusyBox, so checking the busy box clears the empty box.
     */
    private void onStatusEmptyCheckedChange(CompoundButton buttonView, boolean isChecked) {
        KeyboardUtils.hideSoftInput(ActivityStackManager.getInstance().getTopActivity());
        if (isChecked) {
            statusEmptyBox.setChecked(false);
        }
    }

    private void onDistance1CheckedChange(CompoundButton buttonView, boolean isChecked) {
        KeyboardUtils.hideSoftInput(ActivityStackManager.getInstance().getTopActivity());
        if (isChecked) {
            distance10Box.setChecked(false);
            distance100Box.setChecked(false);
        }
    }

    /**
     * Id of the work-skill child in the last request, or 0. loadFilteredList sets it.
     */
    private int workSkillChildId = 0;

    /**
     * Highlights a first-level row and shows its children. It changes only clickedFirstTypeId and
     * firstTypeName, not the committed firstTypeId. An out-of-range position is ignored.
     */
    private void selectFirstType(int position) {
        LogUtils.logInfo(TAG, "onSecondTypeItemClick==" + position);
        if (position < firstLevelAdapter.getItemCount() && firstLevelAdapter.getItem(position) != null) {
            secondLevelAdapter.setData(firstLevelAdapter.getItem(position).getChildPermission());
            clickedFirstTypeId = firstLevelAdapter.getItem(position).getId();
            firstTypeItem.setSelectedId(clickedFirstTypeId);
            firstTypeName = firstLevelAdapter.getItem(position).getTypeName();
            LogUtils.logInfo(TAG, "onSecondTypeItemClick==fristTypeName==" + firstTypeName);
            firstLevelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Commits the picker selection. It sets secondTypeId and copies clickedFirstTypeId into
     * firstTypeId, writes the label into authLevelText and then closes the picker.
     */
    private void selectSecondType(int position) {
        LogUtils.logInfo(TAG, "onThirdTypeItemClick==" + position);
        if (position < secondLevelAdapter.getItemCount() && secondLevelAdapter.getItem(position) != null) {
            secondTypeId = secondLevelAdapter.getItem(position).getId();
            secondTypeItem.setSelectedId(secondTypeId);

            // Copying this here is what makes hideCraftsManTypePanel see no uncommitted browsing,
            // so it keeps the new child list.
            firstTypeId = clickedFirstTypeId;
            secondLevelAdapter.notifyDataSetChanged();

            String secondTypeName = getClickedTypeName();
            String typeName = secondLevelAdapter.getItem(position).getTypeName();
            if (secondLevelAdapter.getItem(position).getId() >= 0) {
                typeName = secondLevelAdapter.getItem(position).getTypeName();
            }
            String lastName;
            // The label joins the parent and child names unless they are the same. Parent X with
            // child Y gives "X-Y", while "不限" with "不限" gives "不限". An empty parent name gives
            // "-Y".
            if (TextUtils.isEmpty(secondTypeName) || !secondTypeName.equals(typeName)) {
                lastName = secondTypeName + "-" + typeName;
            } else {
                lastName = secondTypeName;
            }

            LogUtils.logInfo(TAG, "onThirdTypeItemClick==position==" + position + "==secondTypeName==" + secondTypeName
                    + "==typeName==" + typeName + "==lastName==" + lastName);
            authLevelText.setText(lastName);
            hideCraftsManTypePanel();
        }
    }

    /**
     * Called when the drawer opens. It clears confirmed and saves every control and location field
     * so that closing without Confirm can put them back.
     */
    private void saveFilterState() {
        confirmed = false;
        //申请距离
        checkedStates.put(distance1Box.getId(), distance1Box.isChecked());
        checkedStates.put(distance10Box.getId(), distance10Box.isChecked());
        checkedStates.put(distance100Box.getId(), distance100Box.isChecked());

        //工作状态
        checkedStates.put(statusEmptyBox.getId(), statusEmptyBox.isChecked());
        checkedStates.put(statusBusyBox.getId(), statusBusyBox.isChecked());

        //操作年限
        checkedStates.put(capacity1Box.getId(), capacity1Box.isChecked());
        checkedStates.put(capacity2Box.getId(), capacity2Box.isChecked());
        checkedStates.put(capacity3Box.getId(), capacity3Box.isChecked());
        checkedStates.put(workAgeTenBox.getId(), workAgeTenBox.isChecked());
        checkedStates.put(workAgeTwentyBox.getId(), workAgeTwentyBox.isChecked());

        //价格
        savedLowPrice = lowPriceInput.getText().toString();
        savedHighPrice = highPriceInput.getText().toString();
        //级联
        savedFirstTypeId = firstTypeId;
        savedSecondTypeId = secondTypeId;
        savedAuthLevelText = authLevelText.getText().toString();
        //地址
        savedAddressText = searchAddressText.getText().toString();
        savedCityId = cityId;
        savedAreaId = areaId;
        savedLatitude = latitude;
        savedLongitude = longitude;
    }

    public void search(MapDetailActivity.SortType orderBy, MapDetailActivity.SortOrder orderBySort) {
        // A change of latitude or longitude moves the marker and the map.
        if (savedLatitude != latitude || savedLongitude != longitude) {
            //设置marker地址
            LocationMapHelper.setMarkerPosition(searchMarker, latitude, longitude);
            //地图移动到指定位置
            LocationMapHelper.moveMapToLatLng(map, new LatLng(latitude, longitude));
        }
        this.orderBy = orderBy;
        this.orderBySort = orderBySort;
        //申请距离
        if (distance1Box.isChecked()) {
            distance = MapDetailActivity.DistanceRange.one;
        } else if (distance10Box.isChecked()) {
            distance = MapDetailActivity.DistanceRange.ten;
        } else if (distance100Box.isChecked()) {
            distance = MapDetailActivity.DistanceRange.hundred_down;
        } else {
            distance = null;
        }
        //操作年限
        workingYearIds = new ArrayList<>();
        if (capacity1Box.isChecked()) {
            workingYearIds.add(1);
        }
        if (capacity2Box.isChecked()) {
            workingYearIds.add(2);
        }
        if (capacity3Box.isChecked()) {
            workingYearIds.add(3);
        }
        if (workAgeTenBox.isChecked()) {
            workingYearIds.add(4);
        }
        if (workAgeTwentyBox.isChecked()) {
            workingYearIds.add(5);
        }

        // An empty list becomes null, so loadFilteredList leaves out workingYearsId.
        if (workingYearIds.isEmpty()) {
            workingYearIds = null;
        }
        //工作状态
        if (statusEmptyBox.isChecked()) {
            statusFilter = 0;
        } else if (statusBusyBox.isChecked()) {
            statusFilter = 1;
        } else {
            statusFilter = -1;
        }
        //价格
        String lowPrice = lowPriceInput.getText().toString();
        String highPrice = highPriceInput.getText().toString();
        // The text is parsed as a decimal int, and an empty field maps to 0.
        minPrice = "".equals(lowPrice) ? 0 : Integer.parseInt(lowPrice);
        maxPrice = "".equals(highPrice) ? 0 : Integer.parseInt(highPrice);

        int workSkillChildId = 0;
        String workSkillChildName = "";
        // The sublist entry counts only when it belongs to the current typeId. An entry whose id
        // equals its parent id stands for the parent itself and yields 0. For parent 7: id 7 gives
        // 0 and no name, while id 12 gives 12 with the entry's typeName.
        if (sublistBean != null && sublistBean.getParentId() == typeId) {
            workSkillChildId = sublistBean.getId() == sublistBean.getParentId() ? 0 : sublistBean.getId();
            workSkillChildName = workSkillChildId != 0 ? sublistBean.getTypeName() : "";
        }
        loadFilteredList(orderBy, orderBySort, minPrice, maxPrice, distance, firstTypeId, secondTypeId, workingYearIds, statusFilter, workSkillChildId, workSkillChildName);
    }

    /**
     * Stores the level as parentId for loadFilteredList. Level "2" hides the type picker row and
     * shows the capacity group. Any other level shows the picker and hides the capacity group.
     */
    public void setCategoryLevel(String level) {
        parentId = level;
        if ("2".equals(level)) {
            firstRowDivider.setVisibility(View.GONE);
            secondRowDivider.setVisibility(View.GONE);
            authLevelText.setVisibility(View.GONE);
            craftsManTypeLayout.setVisibility(View.GONE);

            capacityGroup.setVisibility(View.VISIBLE);
            capacityTitle.setVisibility(View.VISIBLE);
            capacityDivider.setVisibility(View.VISIBLE);
        } else {
            firstRowDivider.setVisibility(View.VISIBLE);
            secondRowDivider.setVisibility(View.VISIBLE);
            authLevelText.setVisibility(View.VISIBLE);

            capacityGroup.setVisibility(View.GONE);
            capacityTitle.setVisibility(View.GONE);
            capacityDivider.setVisibility(View.GONE);
        }
    }

    private String parentId;

    public void setSublistBean(MachineRecycleBeen.SublistBean sublistBean) {
        LogUtils.logInfo(TAG, "setSublistBean==22==" + sublistBean);
        this.sublistBean = sublistBean;
    }

    /**
     * The previous typeId goes into lastTypeId, so a change makes the next tap on the level text
     * reload the picker.
     */
    public void setTypeId(long typeId) {
        this.lastTypeId = this.typeId;
        this.typeId = typeId;
    }

    /**
     * Fills the picker with the loaded levels and ends the loading state. It puts an "不限" entry
     * with id -1 in front, and that entry has a single "不限" child with id -1. Then it gives every
     * item its own "不限" child and shows the children of the committed first level.
     */
    public void setFirstTypeList(List<CraftsManLevelBean> list) {
        loading = false;
        progressBar.setVisibility(View.GONE);
        firstTypeList = list;

        //添加不限类型
        CraftsManLevelBean unlimitBean = new CraftsManLevelBean();
        unlimitBean.setTypeName("不限");
        unlimitBean.setId(-1);
        CraftsManLevelBean.ChildPermissionBean permission = new CraftsManLevelBean.ChildPermissionBean();
        List<CraftsManLevelBean.ChildPermissionBean> unlimitedChildren = new ArrayList<>();
        permission.setTypeName("不限");
        permission.setId(-1);
        unlimitedChildren.add(permission);
        unlimitBean.setChildPermission(unlimitedChildren);
        // The caller's list is changed in place, and every index after this point includes the
        // added entry at 0.
        list.add(0, unlimitBean);

        firstTypeItem.setSelectedId(firstTypeId);
        secondTypeItem.setSelectedId(secondTypeId);

        firstLevelAdapter.setData(list);

        for (int i = 0; i < list.size(); i++) {
            List<CraftsManLevelBean.ChildPermissionBean> childPermission = list.get(i).getChildPermission();
            if (childPermission == null) {
                childPermission = new ArrayList<>();
                list.get(i).setChildPermission(childPermission);
            }
            //添加不限子类型
            if (!childPermission.isEmpty()) {
                if (childPermission.get(0).getId() > -1) {
                    CraftsManLevelBean.ChildPermissionBean bean = new CraftsManLevelBean.ChildPermissionBean();
                    bean.setTypeName("不限");
                    bean.setId(-2 - i);
                    childPermission.add(0, bean);
                }
            } else {
                CraftsManLevelBean.ChildPermissionBean bean = new CraftsManLevelBean.ChildPermissionBean();
                bean.setTypeName("不限");
                bean.setId(-2 - i);
                childPermission.add(bean);
            }
        }

        // If no item matches firstTypeId, the children of index 0 (the "不限" entry) are shown.
        int position = 0;
        for (int i = 0; i < firstLevelAdapter.getItemCount(); i++) {
            if (firstLevelAdapter.getItem(i) != null && firstLevelAdapter.getItem(i).getId() == firstTypeId) {
                position = i;
                break;
            }
        }
        secondLevelAdapter.setData(list.get(position).getChildPermission());
    }

    /**
     * Ends the loading state and closes the picker. The error message is not used.
     */
    public void onLoadFailed(String errorMsg) {
        loading = false;
        progressBar.setVisibility(View.GONE);
        hideCraftsManTypePanel();
    }

    /**
     * Looks up every view inside the drawer content, wires the listeners and creates both picker
     * adapters with no data. It must run once before any other method that touches views or
     * adapters.
     */
    public void initViews(View view, DrawerLayout drawerLayout) {
        progressBar = view.findViewById(R.id.mProgressBar);
        lowPriceInput = view.findViewById(R.id.mFilterLowPriceTv);
        highPriceInput = view.findViewById(R.id.mFilterHighPriceTv);
        capacityGroup = view.findViewById(R.id.mCapacityRg);
        capacityTitle = view.findViewById(R.id.tv4);
        capacityDivider = view.findViewById(R.id.view5);
        capacity1Box = view.findViewById(R.id.mCapacity1Cb);
        capacity2Box = view.findViewById(R.id.mCapacity2Cb);
        capacity3Box = view.findViewById(R.id.mCapacity3Cb);
        workAgeTenBox = view.findViewById(R.id.worker_filter_workage_ten);
        workAgeTwentyBox = view.findViewById(R.id.worker_filter_workage_twenty);
        distance1Box = view.findViewById(R.id.mDistance1Cb);
        distance10Box = view.findViewById(R.id.mDistance10Cb);
        distance100Box = view.findViewById(R.id.mDistance100Cb);
        statusEmptyBox = view.findViewById(R.id.mStatusEmptyCb);
        statusBusyBox = view.findViewById(R.id.mStatusBusyCb);
        resetText = view.findViewById(R.id.mResetTv);
        confirmText = view.findViewById(R.id.mFilterConfirmTv);
        authLevelText = view.findViewById(R.id.mAuthLevelTv);
        craftsManTypeLayout = view.findViewById(R.id.mCraftsManTypeCl);
        craftsManTypeBackText = view.findViewById(R.id.mCraftsManTypeBackTv);
        secondLevelList = view.findViewById(R.id.mSecondLevelRecyclerView);
        thirdLevelList = view.findViewById(R.id.mThirdLevelRecyclerView);
        firstRowDivider = view.findViewById(R.id.tv6);
        secondRowDivider = view.findViewById(R.id.view4);
        searchAddressText = view.findViewById(R.id.mSearchAddressTv);
        cityGroup = view.findViewById(R.id.mCityGroup);
        this.drawerLayout = drawerLayout;

        searchAddressText.setOnClickListener(this);
        resetText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        authLevelText.setOnClickListener(this);
        craftsManTypeBackText.setOnClickListener(this);
        // Opening saves the state. Closing searches if Confirm was pressed and otherwise restores
        // the saved state, so edits the user abandons never reach a request.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                hideCraftsManTypePanel();
                if (!confirmed) {
                    //申请距离
                    distance1Box.setChecked(checkedStates.get(distance1Box.getId()));
                    distance10Box.setChecked(checkedStates.get(distance10Box.getId()));
                    distance100Box.setChecked(checkedStates.get(distance100Box.getId()));

                    //工作状态
                    statusEmptyBox.setChecked(checkedStates.get(statusEmptyBox.getId()));
                    statusBusyBox.setChecked(checkedStates.get(statusBusyBox.getId()));

                    //操作年限
                    capacity1Box.setChecked(checkedStates.get(capacity1Box.getId()));
                    capacity2Box.setChecked(checkedStates.get(capacity2Box.getId()));
                    capacity3Box.setChecked(checkedStates.get(capacity3Box.getId()));
                    workAgeTenBox.setChecked(checkedStates.get(workAgeTenBox.getId()));
                    workAgeTwentyBox.setChecked(checkedStates.get(workAgeTwentyBox.getId()));

                    //价格
                    lowPriceInput.setText(savedLowPrice);
                    highPriceInput.setText(savedHighPrice);
                    //级联
                    firstTypeId = savedFirstTypeId;
                    secondTypeId = savedSecondTypeId;
                    authLevelText.setText(savedAuthLevelText);
                    //地址
                    searchAddressText.setText(savedAddressText);
                    cityId = savedCityId;
                    areaId = savedAreaId;
                    latitude = savedLatitude;
                    longitude = savedLongitude;

                    // Replays the saved picker selection by clicking through it. selectSecondType
                    // commits it again and resets authLevelText from the loaded names. If the
                    // saved id is no longer loaded, the restored text stays.
                    for (int i = 0; i < firstLevelAdapter.getItemCount(); i++) {
                        if (firstLevelAdapter.getItem(i).getId() == firstTypeId) {
                            selectFirstType(i);
                            break;
                        }
                    }
                    for (int i = 0; i < secondLevelAdapter.getItemCount(); i++) {
                        if (secondLevelAdapter.getItem(i).getId() == secondTypeId) {
                            selectSecondType(i);
                            break;
                        }
                    }
                } else {
                    pageNo = 1;
                    search(orderBy, orderBySort);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                saveFilterState();
            }
        });
        secondLevelList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        thirdLevelList.setLayoutManager(new LinearLayoutManager(view.getContext()));

        firstTypeItem = new CityRegionItem();
        firstLevelAdapter = new JacenMultiAdapter<>(view.getContext(), null, firstTypeItem);
        secondTypeItem = new ChildPermissionItem();
        secondLevelAdapter = new JacenMultiAdapter<>(view.getContext(), null, secondTypeItem);
        secondLevelList.setAdapter(firstLevelAdapter);
        thirdLevelList.setAdapter(secondLevelAdapter);
        firstLevelAdapter.setOnClickListener((v, position) -> {
            onFirstTypeClick(v, position);
        });
        secondLevelAdapter.setOnClickListener((v, position) -> {
            onSecondTypeClick(v, position);
        });

        capacity1Box.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onCapacity1CheckedChange(buttonView, isChecked);
        });
        capacity2Box.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onCapacity2CheckedChange(buttonView, isChecked);
        });
        capacity3Box.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onCapacity3CheckedChange(buttonView, isChecked);
        });
        workAgeTenBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onWorkAgeTenCheckedChange(buttonView, isChecked);
        });
        workAgeTwentyBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onWorkAgeTwentyCheckedChange(buttonView, isChecked);
        });
        // The status listeners are registered crosswise, and the result is that the two status
        // boxes act as a single choice.
        statusEmptyBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onStatusBusyCheckedChange(buttonView, isChecked);
        });
        statusBusyBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onStatusEmptyCheckedChange(buttonView, isChecked);
        });
        distance1Box.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onDistance1CheckedChange(buttonView, isChecked);
        });
        distance10Box.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onDistance10CheckedChange(buttonView, isChecked);
        });
        distance100Box.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onDistance100CheckedChange(buttonView, isChecked);
        });

        EditTextUtils.initLowPriceInput(lowPriceInput);
        EditTextUtils.initHighPriceInput(highPriceInput);
    }


    /**
     * True when any checkbox is checked, either price field has text, a first level is committed,
     * or the trimmed address contains a space. reset cuts the address at its first space, which
     * clears that last condition.
     */
    public boolean hasActiveFilters() {
        return distance1Box.isChecked() || distance10Box.isChecked() || distance100Box.isChecked() ||
                statusEmptyBox.isChecked() || statusBusyBox.isChecked() || capacity1Box.isChecked() || capacity2Box.isChecked() ||
                capacity3Box.isChecked() || workAgeTenBox.isChecked() || workAgeTwentyBox.isChecked() || !TextUtils.isEmpty(lowPriceInput.getText().toString()) || !TextUtils.isEmpty(highPriceInput.getText().toString())
                || firstTypeId != -1 || searchAddressText.getText().toString().trim().contains(" ");
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideSoftInput(ActivityStackManager.getInstance().getTopActivity());
        switch (v.getId()) {
            case R.id.mAuthLevelTv: {
                // Reloads when no level was requested yet, when the typeId changed, or when the
                // adapter is empty. Clearing both adapters hides the old levels until
                // setFirstTypeList runs.
                if (lastTypeId == 0 || lastTypeId != typeId || firstLevelAdapter.getItemCount() == 0) {
                    // A request that is already pending is not repeated, but the spinner is still
                    // shown and the picker opened.
                    if (!loading) {
                        presenter.loadCraftsManLevels(typeId);
                        lastTypeId = typeId;
                        firstLevelAdapter.setData(null);
                        secondLevelAdapter.setData(null);
                    }
                    progressBar.setVisibility(View.VISIBLE);
                    loading = true;
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                ViewAnimator2.animateShow(BaseApplication.getApplication(), craftsManTypeLayout, View.VISIBLE);
                break;
            }
            case R.id.mCraftsManTypeBackTv: {
                hideCraftsManTypePanel();
                break;
            }
            case R.id.mFilterConfirmTv: {
                // Only sets the flag and closes the drawer. The onDrawerClosed listener then
                // resets pageNo and runs search.
                confirmed = true;
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            }
            case R.id.mResetTv: {
                reset();
                break;
            }
            case R.id.mSearchAddressTv: {
                // cityId must be a decimal integer string here because it is parsed before the
                // location picker opens.
                if (!TextUtils.isEmpty(cityId)) {
                    PageRouter.getInstance().openLocationSelectWithCodes(Integer.parseInt(cityId), areaId);
                }
                break;
            }
        }
    }

    /**
     * Clears every filter control and picker selection but sends no request. If the levels are
     * loaded, index 0 is the "不限" entry, and its child 0 sets the label. The ids are then set to
     * -1 directly, which also covers an empty adapter.
     */
    public void reset() {
        selectFirstType(0);
        selectSecondType(0);
        statusEmptyBox.setChecked(false);
        statusBusyBox.setChecked(false);
        distance1Box.setChecked(false);
        distance10Box.setChecked(false);
        distance100Box.setChecked(false);
        capacity1Box.setChecked(false);
        capacity2Box.setChecked(false);
        capacity3Box.setChecked(false);
        workAgeTenBox.setChecked(false);
        workAgeTwentyBox.setChecked(false);
        lowPriceInput.setText("");
        highPriceInput.setText("");
        //级联
        firstTypeId = -1;
        clickedFirstTypeId = -1;
        secondTypeId = -1;
        authLevelText.setText("不限");
        //保存的地址不为空时，恢复为保存的地址
        if (!TextUtils.isEmpty(savedAddressText)) {
            searchAddressText.setText(savedAddressText);
        }
        // A saved latitude of 0 is taken to mean nothing was saved, and the current coordinates
        // are kept.
        if (savedLatitude != 0) {
            latitude = savedLatitude;
            longitude = savedLongitude;
        }
        areaId = 0;
        // Keeps only the text before the first space of the saved address. For example, "A B"
        // becomes "A", and areaId 0 leaves the area out of the next request.
        if (!TextUtils.isEmpty(savedAddressText)) {
            searchAddressText.setText(savedAddressText.split(" ")[0]);
        }
    }

    /**
     * The working-year boxes are not exclusive, so their handlers only hide the keyboard and
     * several years can be combined.
     */
    private static void onCapacity1CheckedChange(CompoundButton buttonView, boolean isChecked) {
        KeyboardUtils.hideSoftInput(ActivityStackManager.getInstance().getTopActivity());
    }

    private static void onCapacity2CheckedChange(CompoundButton buttonView, boolean isChecked) {
        KeyboardUtils.hideSoftInput(ActivityStackManager.getInstance().getTopActivity());
    }

    private static void onCapacity3CheckedChange(CompoundButton buttonView, boolean isChecked) {
        KeyboardUtils.hideSoftInput(ActivityStackManager.getInstance().getTopActivity());
    }

    private static void onWorkAgeTenCheckedChange(CompoundButton buttonView, boolean isChecked) {
        KeyboardUtils.hideSoftInput(ActivityStackManager.getInstance().getTopActivity());
    }

    private static void onWorkAgeTwentyCheckedChange(CompoundButton buttonView, boolean isChecked) {
        KeyboardUtils.hideSoftInput(ActivityStackManager.getInstance().getTopActivity());
    }

    public void setMap(AMap map) {
        this.map = map;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setMarker(Marker marker) {
        this.searchMarker = marker;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityGroupVisible(boolean isVisible){
        cityGroup.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * search compares this with the value saved when the drawer opened, and moves the marker and
     * map if they differ.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setAddressText(String addressText) {
        this.searchAddressText.setText(addressText);
    }

    public void setTypeName(String typeName) {
        this.craftTypeName = typeName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getWorkSkillChildId() {
        return workSkillChildId;
    }

    public MachineRecycleBeen.SublistBean getSublistBean() {
        return sublistBean;
    }

    /**
     * Returns the name set by setTypeName, which loadFilteredList sends in quotes.
     */
    public String getTypeName2() {
        return craftTypeName;
    }
}
