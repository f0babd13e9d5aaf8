/*
 * Drives the right-hand filter drawer of the map detail screen: it binds the drawer's price
 * fields, authentication and distance checkboxes, address label and buttons, and turns their state
 * into a paged search request handed to the presenter. Opening the drawer snapshots the checkbox
 * states, price texts, address, city, area and coordinates. The confirm button sets a flag and
 * closes the drawer, and the close callback then either re-runs the search from page 1 or restores
 * the snapshot. The three distance boxes and the two auth boxes each behave as an exclusive group
 * through their change listeners. bindViews must run before any method that touches the views, and
 * the host supplies category, location, map and marker through setters.
 */
package com.jalrelor.people.homepage.home.activity.mapdetail.util;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.util.KeyboardUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.common.utils.EditTextUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.radiogroup.GridRadioGroup;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.homepage.home.LocationMapHelper;
import com.jalrelor.people.homepage.home.activity.mapdetail.MapDetailActivity;
import com.jalrelor.people.homepage.home.activity.mapdetail.MapDetailPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 地图详情页侧滑筛选栏
 **/

public class MapSearchFilter implements View.OnClickListener {

    private static final String TAG = "HouseKeepingSearchUtils";

    /**
     * Receives every built request through loadMachinesByDistance.
     */
    MapDetailPresenter presenter;


    //排序类型
    private MapDetailActivity.SortType orderBy;
    //排序
    private MapDetailActivity.SortOrder orderBySort;
    //最小价格
    private int priceLow;
    //最大价格
    private int priceHigh;
    //页数
    private int pageNo = 1;
    //页大小
    private int pageSize = 20;
    //距离
    private MapDetailActivity.DistanceRange distanceOption;
    //区域
    private String cityId;
    /**
     * Zero means no district is chosen: requestSearch then leaves areaId out of the request, and
     * resetFilters sets it back to zero.
     */
    private int areaId;
    //一级分类id
    private String firstClassifyId;
    //二级分类id
    private String secondClassifyId;
    //分类名称
    private String classifyName;

    //经纬度
    private double longitude;
    /**
     * Sent as lon and lat; may be changed while the drawer is open and is put back from the
     * snapshot if the drawer closes without confirming.
     */
    private double latitude;

    private EditText lowPriceEt;
    private EditText highPriceEt;
    //认证类型
    private GridRadioGroup authRadioGroup;

    private CheckBox personAuthCb;
    private CheckBox businessAuthCb;
    private CheckBox distance1Cb;
    private CheckBox distance10Cb;
    private CheckBox distance100Cb;

    private TextView resetTv;
    private TextView confirmTv;
    private TextView addressTv;

    private View cityGroup;
    private View priceHintView;
    private View priceSeparatorView;

    /**
     * Closed programmatically by the confirm button; its close event decides whether a search
     * runs.
     */
    private DrawerLayout drawerLayout;
    /**
     * 点击确定
     */
    private boolean confirmed = false;

    /**
     * 上一次请求数据的时间
     */
    private long lastRequestTime;

    /**
     * Keyed by checkbox view id; filled by saveState and read back by the drawer close callback.
     */
    private boolean pendingReset = false;
    private Map<Integer, Boolean> checkedStates = new HashMap<>();

    /**
     * Snapshot fields written in saveState; resetFilters and applyFilters also compare against or
     * restore from them.
     */
    private String savedLowPrice;
    private String savedHighPrice;
    private String savedAddress;
    private String savedCityId;
    private int savedAreaIdInt;
    private double savedLatitude;
    private double savedLongitude;


    /**
     * Both set by the host; applyFilters moves the marker and camera only when the latitude
     * differs from the snapshot.
     */
    private Marker centerMarker;
    private AMap map;

    public MapSearchFilter(MapDetailPresenter presenter) {
        this.presenter = presenter;

    }

    /**
     * 个人认证
     *
     * @param view
     * @param isChecked
     */
    private void onPersonAuthChecked(CompoundButton view, boolean isChecked) {
        // The keyboard is hidden so a price field being edited loses focus; checking this box
        // clears the business box, and the resulting unchecked event there only hides the
        // keyboard, so the listeners do not loop.
        KeyboardUtils.hideKeyboard(ActivityStackManager.getInstance().getTopActivity());
        if (isChecked) {
            businessAuthCb.setChecked(false);
        }
    }

    /**
     * 企业认证
     *
     * @param view
     * @param isChecked
     */
    private void onBusinessAuthChecked(CompoundButton view, boolean isChecked) {
        KeyboardUtils.hideKeyboard(ActivityStackManager.getInstance().getTopActivity());
        if (isChecked) {
            personAuthCb.setChecked(false);
        }
    }

    /**
     * 1km
     *
     * @param view
     * @param isChecked
     */
    private void onDistance1Checked(CompoundButton view, boolean isChecked) {
        // Checking one distance box clears the other two, so at most one distance is selected at a
        // time.
        KeyboardUtils.hideKeyboard(ActivityStackManager.getInstance().getTopActivity());
        if (isChecked) {
            distance10Cb.setChecked(false);
            distance100Cb.setChecked(false);
        }
    }

    /**
     * 10km
     *
     * @param view
     * @param isChecked
     */
    private void onDistance10Checked(CompoundButton view, boolean isChecked) {
        KeyboardUtils.hideKeyboard(ActivityStackManager.getInstance().getTopActivity());
        if (isChecked) {
            distance1Cb.setChecked(false);
            distance100Cb.setChecked(false);
        }

    }

    /**
     * 100km
     *
     * @param view
     * @param isChecked
     */
    private void onDistance100Checked(CompoundButton view, boolean isChecked) {
        KeyboardUtils.hideKeyboard(ActivityStackManager.getInstance().getTopActivity());
        if (isChecked) {
            distance1Cb.setChecked(false);
            distance10Cb.setChecked(false);
        }

    }

    private void saveState() {
        // Cleared on every open so a confirm from an earlier session cannot trigger a search on
        // this close.
        confirmed = false;
        checkedStates.put(distance1Cb.getId(), distance1Cb.isChecked());
        checkedStates.put(distance10Cb.getId(), distance10Cb.isChecked());
        checkedStates.put(distance100Cb.getId(), distance100Cb.isChecked());


        checkedStates.put(businessAuthCb.getId(), businessAuthCb.isChecked());
        checkedStates.put(personAuthCb.getId(), personAuthCb.isChecked());

        savedLowPrice = lowPriceEt.getText().toString();
        savedHighPrice = highPriceEt.getText().toString();
        savedAddress = addressTv.getText().toString();
        savedCityId = cityId;
        savedAreaIdInt = areaId;
        savedLatitude = latitude;
        savedLongitude = longitude;
    }

    /**
     * The arguments are stored through storeSearchArgs and sent with the fields in the request map.
     */
    private void requestSearch(MapDetailActivity.SortType orderBy, MapDetailActivity.SortOrder orderBySort,
                               int priceLow, int priceHigh,
                               MapDetailActivity.DistanceRange dRange, int searchType,
                               String firstClassifyId, String secondClassifyId) {
        /*
         * 请求
         */
        storeSearchArgs(orderBy, orderBySort, priceLow, priceHigh, dRange);
        // Coordinates, city, searchType, category name and first category are always included,
        // even when null.
        Map<String, Object> params = new HashMap<>();
        params.put("lon", longitude);
        params.put("lat", latitude);
        params.put("cityId", cityId);
        params.put("searchType", searchType);
        params.put("classifyName", classifyName);
        params.put("firstClassifyId", firstClassifyId);
        // The second category is sent only for a second-level search with a non-empty id.
        if (searchType == 2 && !TextUtils.isEmpty(secondClassifyId)) {
            params.put("secondClassifyId", secondClassifyId);
        }
        if (areaId != 0) {
            params.put("areaId", areaId);
        }
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        if (orderBy != null) {
            params.put("orderBy", orderBy);
        }
        if (orderBySort != null) {
            params.put("orderBySort", orderBySort);
        }
        //价格
        params.put("minPrice", priceLow);
        params.put("maxPrice", priceHigh);
        // The distance enum contributes both its id and its value.
        if (dRange != null) {
            params.put("distance", dRange.getId());
            params.put("distanceValue", dRange.getValue());
        }
        // Only one auth box can be checked; with neither checked authType is left out entirely.
        if (personAuthCb.isChecked()) {
            //认证状态  1 企业认证    2 个人认证
            params.put("authType", 2);
        } else if (businessAuthCb.isChecked()) {
            params.put("authType", 1);
        }
        // The confirmed flag and page number travel beside the params, so the presenter sees which
        // page this request is for.
        presenter.loadMachinesByDistance(params, confirmed, pageNo);

    }

    /**
     * Overwrites the stored sort, price and distance values with the ones just used in the
     * request.
     */
    private void storeSearchArgs(MapDetailActivity.SortType orderType, MapDetailActivity.SortOrder sortType,
                                 int priceLow, int priceHigh, MapDetailActivity.DistanceRange distanceOption) {

        this.orderBy = orderType;
        this.orderBySort = sortType;
        this.priceLow = priceLow;
        this.priceHigh = priceHigh;
        this.distanceOption = distanceOption;
    }


    /**
     * Must be called once with the drawer content view before the filter is used; it looks up all
     * widgets and attaches every listener.
     */
    public void bindViews(View view, DrawerLayout mDrawerLayout) {
        lowPriceEt = view.findViewById(R.id.mFilterLowPriceTv);
        highPriceEt = view.findViewById(R.id.mFilterHighPriceTv);
        authRadioGroup = view.findViewById(R.id.mAuthRg);

        priceHintView = view.findViewById(R.id.tv4);
        priceSeparatorView = view.findViewById(R.id.view5);

        personAuthCb = view.findViewById(R.id.mAuthTypePersonCb);
        businessAuthCb = view.findViewById(R.id.mAuthTypeBusinessCb);
        distance1Cb = view.findViewById(R.id.mDistance1Cb);
        distance10Cb = view.findViewById(R.id.mDistance10Cb);
        distance100Cb = view.findViewById(R.id.mDistance100Cb);

        resetTv = view.findViewById(R.id.mResetTv);
        confirmTv = view.findViewById(R.id.mFilterConfirmTv);

        addressTv = view.findViewById(R.id.mSearchAddressTv);
        cityGroup = view.findViewById(R.id.mCityGroup);

        drawerLayout = mDrawerLayout;


        addressTv.setOnClickListener(this);
        resetTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                //打开侧滑栏时保存当前状态
                saveState();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // A confirmed change restarts paging at page 1 and searches with the current sort
                // settings.
                if (confirmed) {
                    pageNo = 1;
                    applyFilters(orderBy, orderBySort);
                } else {
                    //未点击确定则还原至打开时的状态
                    distance1Cb.setChecked(checkedStates.get(distance1Cb.getId()));
                    distance10Cb.setChecked(checkedStates.get(distance10Cb.getId()));
                    distance100Cb.setChecked(checkedStates.get(distance100Cb.getId()));

                    personAuthCb.setChecked(checkedStates.get(personAuthCb.getId()));
                    businessAuthCb.setChecked(checkedStates.get(businessAuthCb.getId()));

                    // Puts back the texts and location exactly as they were when the drawer
                    // opened.
                    lowPriceEt.setText(savedLowPrice);
                    highPriceEt.setText(savedHighPrice);
                    addressTv.setText(savedAddress);
                    cityId = savedCityId;
                    areaId = savedAreaIdInt;
                    latitude = savedLatitude;
                    longitude = savedLongitude;
                }
            }
        });

        personAuthCb.setOnCheckedChangeListener((buttonView, isChecked) -> MapSearchFilter.this.onPersonAuthChecked(buttonView, isChecked));
        businessAuthCb.setOnCheckedChangeListener((buttonView, isChecked) -> MapSearchFilter.this.onBusinessAuthChecked(buttonView, isChecked));
        distance1Cb.setOnCheckedChangeListener((buttonView, isChecked) -> MapSearchFilter.this.onDistance1Checked(buttonView, isChecked));
        distance10Cb.setOnCheckedChangeListener((buttonView, isChecked) -> MapSearchFilter.this.onDistance10Checked(buttonView, isChecked));
        distance100Cb.setOnCheckedChangeListener((buttonView, isChecked) -> MapSearchFilter.this.onDistance100Checked(buttonView, isChecked));

        // Price input behaviour for both fields is configured by the shared EditTextUtils helpers.
        EditTextUtils.initLowPriceInput(lowPriceEt);
        EditTextUtils.initHighPriceInput(highPriceEt);
    }

    /**
     * Reports whether any filter differs from the default, e.g. for the host to mark the filter
     * entry as active.
     */
    public boolean hasActiveFilter() {
        return distance1Cb.isChecked()
                || distance10Cb.isChecked()
                || distance100Cb.isChecked()
                || businessAuthCb.isChecked()
                || personAuthCb.isChecked()
                || !TextUtils.isEmpty(lowPriceEt.getText().toString())
                || !TextUtils.isEmpty(highPriceEt.getText().toString())
                //地址中含有行政区
                || addressTv.getText().toString().trim().contains(" ");
    }

    /**
     * Clears the controls without searching or closing the drawer; the search only runs if the
     * user then confirms.
     */
    public void resetFilters() {
        distance1Cb.setChecked(false);
        distance10Cb.setChecked(false);
        distance100Cb.setChecked(false);
        personAuthCb.setChecked(false);
        businessAuthCb.setChecked(false);
        lowPriceEt.setText("");
        highPriceEt.setText("");
        if (!TextUtils.isEmpty(savedAddress)) {
            addressTv.setText(savedAddress);
        }
        // A saved latitude of 0 is treated as no snapshot, and the current coordinates are kept.
        if (savedLatitude != 0) {
            latitude = savedLatitude;
            longitude = savedLongitude;
        }
        areaId = 0;
        //把标签设置为城市去掉行政区
        if (!TextUtils.isEmpty(savedAddress)) {
            // Keeps only the text before the first space, so "A B" becomes "A", dropping the
            // district part of the label.
            addressTv.setText(savedAddress.split(" ")[0]);
        }
    }

    public void applyFilters(MapDetailActivity.SortType orderType, MapDetailActivity.SortOrder sortType) {
        if (savedLatitude != latitude) {
            LocationMapHelper.setMarkerPosition(centerMarker, latitude, longitude);
            LocationMapHelper.moveMapToLatLng(map, new LatLng(latitude, longitude));
        }

        this.orderBy = orderType;
        this.orderBySort = sortType;

        //距离
        if (distance1Cb.isChecked()) {
            distanceOption = MapDetailActivity.DistanceRange.one;
        } else if (distance10Cb.isChecked()) {
            distanceOption = MapDetailActivity.DistanceRange.ten;
        } else if (distance100Cb.isChecked()) {
            distanceOption = MapDetailActivity.DistanceRange.hundred_down;
        } else {
            distanceOption = null;
        }

        // Example: first id "5" and second id "5" stay type 1, while second id "7" makes type 2;
        // an empty second id is always type 1.
        int searchType = 1;
        if (!TextUtils.isEmpty(secondClassifyId) && !TextUtils.equals(secondClassifyId, firstClassifyId)) {
            searchType = 2;
        }


        String lowPriceStr = lowPriceEt.getText().toString();
        String highPriceStr = highPriceEt.getText().toString();
        // Empty fields become 0; otherwise the text is parsed as an int.
        priceLow = "".equals(lowPriceStr) ? 0 : Integer.parseInt(lowPriceStr);
        priceHigh = "".equals(highPriceStr) ? 0 : Integer.parseInt(highPriceStr);

        requestSearch(orderType, sortType, priceLow, priceHigh, distanceOption, searchType, firstClassifyId, secondClassifyId);

    }

    @Override
    public void onClick(View v) {
        // Every click in the drawer hides the keyboard first.
        KeyboardUtils.hideKeyboard(ActivityStackManager.getInstance().getTopActivity());
        switch (v.getId()) {
            case R.id.mResetTv:
                resetFilters();
                break;
            case R.id.mFilterConfirmTv:
                // The flag is set before closing so the close callback runs the search rather than
                // restoring.
                confirmed = true;
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.mSearchAddressTv:
                //跳转区域选择
                if (!TextUtils.isEmpty(cityId)) {
                    PageRouter.getInstance().openLocationSelectWithCodes(Integer.parseInt(cityId), areaId);
                }

                break;
        }
    }

    public String getClassifyName() {
        return classifyName;
    }


    public String getFirstClassifyId() {
        return firstClassifyId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getSecondClassifyId() {
        return secondClassifyId;
    }

    public void setMap(AMap map) {
        this.map = map;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setCenterMarker(Marker centerMarker) {
        this.centerMarker = centerMarker;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityGroupVisible(boolean visible) {
        cityGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setFirstClassifyId(String firstClassifyId) {
        this.firstClassifyId = firstClassifyId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Lets the host request later pages; a confirmed drawer close resets it to 1.
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setAddressText(String address) {
        addressTv.setText(address);
    }

    public void setSecondClassifyId(String secondClassifyId) {
        this.secondClassifyId = secondClassifyId;
    }
}
