/*
 * Lets the user pick a place on an AMap map, either by dragging the map under a fixed centre pin,
 * by choosing a keyword-search result or history entry, or from a separate search screen, and
 * returns it to the caller as Intent extras. Map camera callbacks, reverse-geocode results, POI
 * search pages and the presenter's history calls all feed shared fields: locateMode, selectedPoi,
 * regeocodeResult and the selected* search fields. confirmSelection later reads those fields to
 * build the result. Every map move resets cameraChangeCount so that its own camera callbacks do
 * not count as a manual drag. A second panel, mLlSearch, alternates with the map panel to show
 * either debounced keyword results with paging or the saved history.
 */
package com.jalrelor.people.map;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.common.utils.PermissionJumper;
import com.jalrelor.common.utils.PrefsUtils;
import com.jalrelor.dblib.bean.AddressHistoryBean;
import com.jalrelor.people.R;
import com.jalrelor.people.been.PostionBeen;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.common.map.MyMapView;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.homepage.home.LocationMapHelper;
import com.jalrelor.people.map.lifecycle.CommonlyUsedAddressLifecycleObserver;
import com.jalrelor.people.map.mvp.AddressContract2;
import com.jalrelor.people.map.mvp.AddressPresenterImpl;
import com.evrirex.arouter.NavigationHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.listeners.ClickGuardListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/map/LocationAddressActivity")
public class LocationAddressActivity extends BaseStateBarActivity<AddressPresenterImpl> implements LocationSource,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener,
        PoiSearch.OnPoiSearchListener, OnRefreshLoadMoreListener, AddressContract2.AddressView {
    /**
     * what value of the debounced keyword-search message queued by the text watcher and handled by
     * messageHandler.
     */
    private static final int MSG_SEARCH = 100;
    @BindView(R.id.map)
    MyMapView mapView;
    @BindView(R.id.mLvSearch)
    ListView mLvSearch;
    @BindView(R.id.address_search)
    TextView addressSearch;
    @BindView(R.id.mLlMap)
    LinearLayout mLlMap;
    @BindView(R.id.mLlSearch)
    View mLlSearch;
    @BindView(R.id.locationCenterPoint)
    ImageView locationCenterPointImageView;
    @BindView(R.id.tvButton)
    TextView tvButton;
    @BindView(R.id.locationMessage)
    TextView locationMessage;
    @BindView(R.id.locationMessageTwo)
    TextView locationMessageTwo;
    @BindView(R.id.return_location)
    View restoreLocation;
    @BindView(R.id.cityText)
    TextView mCityText;
    @BindView(R.id.searchHistory)
    RecyclerView searchHistory;
    @BindView(R.id.search_parent)
    View searchParent;
    @BindView(R.id.clear)
    TextView clear;
    @BindView(R.id.searchStatus)
    SmartRefreshLayout searchStatus;
    AMap aMap;
    private GeocodeSearch geocodeSearch;
    private LocationMapHelper locationHelper;
    /**
     * Filled from the GPS bean, a location fix or the city picker, and used as the city that
     * limits POI search; confirmSelection and resolveAreaCodes overwrite it with the chosen
     * place's code.
     */
    private String adCodeOfArea;//区县编码
    private String cityCodeOfArea;//城市编码
    private String provinceCodeOfArea;//省份编码
    /**
     * Where scheduleMoveToTarget moves the camera: the stored GPS position at start, then a fresh
     * location fix or the picked city.
     */
    private LatLng targetLatLng;
    /**
     * selectedLat through adName hold the extras returned by the search screen and are read only
     * by confirmSelection while isSelectedFromSearch is true.
     */
    private double selectedLat;
    private double selectedLon;
    private String selectedAddress;
    private String selectedName;
    private String provinceCode;
    private String cityCode;
    private String adCode;
    private String provinceName;
    private String cityName;
    private String adName;
    private PoiAdapter searchAdapter;
    private HistoryAdapter historyAdapter;
    private String searchKeyword;
    private final int cityRequestCode = 1002;
    private final int searchRequestCode = 1003;
    private PoiSearch.Query poiQuery;
    /**
     * Page of the last keyword result that added rows; starts at 0, so onLoadMore asks for pageNum
     * + 1.
     */
    private int pageNum = 0;
    /**
     * Shared with searchAdapter by reference, so it is cleared and refilled in place and never
     * reassigned.
     */
    private ArrayList<PoiItem> poiItems = new ArrayList<>();
    /**
     * Last reverse-geocode result with a non-empty formatted address, or one rebuilt from a
     * history entry; confirmSelection's default branch and mode 3 display read it.
     */
    private RegeocodeResult regeocodeResult;
    /**
     * 1-地图移动，手动选取位置
     * 2-通过POI选择的位置
     * 3-通过历史记录选择的位置（无POI）
     * 4-通过历史记录选择的POI
     */
    private int locateMode = 1;
    /**
     * Marks a position returned by the search screen; cleared by every onCameraChange, so it only
     * survives while the camera listener is detached in onActivityResult.
     */
    private boolean isSelectedFromSearch = false;
    private PoiItem selectedPoi;
    /**
     * Dispatches on lastViewId after the base onClick has run, so each branch depends on that call
     * coming first.
     */
    private ClickGuardListener clickListener = new ClickGuardListener() {
        @Override
        public void onClick(View view) {
            super.onClick(view);
            switch (lastViewId) {
                case R.id.cityText://城市选择
                    PageRouter.getInstance().openLocationSelect(LocationAddressActivity.this, 0, 0, cityRequestCode);
                    break;
                case R.id.tvButton://确定
                    confirmSelection();
                    break;
                case R.id.clear://返回
                    back();
                    break;
                case R.id.return_location:
                    // Clearing both flags makes checkLocationAndLocate ask for permission and
                    // location again even after an earlier refusal or fix.
                    permissionDenied = false;
                    hasLocated = false;
                    checkLocationAndLocate();
                    break;
                case R.id.address_search:
                    // The search screen's result comes back in onActivityResult under
                    // searchRequestCode.
                    NavigationHelper.startActivityWithBundleForResult(LocationAddressActivity.this, "/search/SearchAddressUI", null, searchRequestCode);
                    break;
            }
        }
    };
    private boolean skipCameraUpdate = false;
    boolean isSearching = false;
    /**
     * Handles only MSG_SEARCH, always asking for the first page of the keyword carried in msg.obj.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SEARCH) {
                searchPoi((String) msg.obj, 1);
            }
        }
    };
    /**
     * Counts onCameraChange calls since the last map move set it to 0; used to tell a programmatic
     * move from a drag.
     */
    private int cameraChangeCount = 0;
    private AMap.OnCameraChangeListener cameraChangeListener = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition position) {
            cameraChangeCount++;
            // The move to a chosen POI or history point itself produces camera changes, so the
            // first two are tolerated; for example after moveToSelectedPoi the counts 1 and 2 keep
            // mode 2, and a third change switches to mode 1 as a manual drag.
            if ((locateMode == 2 || locateMode == 3 || locateMode == 4) && cameraChangeCount > 2) {
                locateMode = 1;
            }
            isSelectedFromSearch = false;
            LogUtils.logInfo("onCameraChange " + isSelectedFromSearch);
        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            LogUtils.logInfo("onCameraChangeFinish" + isSelectedFromSearch);
            updateCenterPointVisibility();
            if (locateMode == 1) {
                // The search-screen branch already showed its address, so no reverse geocode is
                // started here.
                if (isSelectedFromSearch) return;
                showLoading();
                // Reverse-geocodes the map centre; the answer arrives in onRegeocodeSearched,
                // which updates the address text and the confirm button.
                regeocodeAt(LocationMapHelper.getMapCenter(mapView, aMap));
            } else if (locateMode == 2 || locateMode == 4) {
                if (selectedPoi != null)
                    showAddress(selectedPoi.getCityName() + (TextUtils.equals(selectedPoi.getAdName(),
                            selectedPoi.getCityName()) ? "" : selectedPoi.getAdName()) + selectedPoi.getSnippet(),
                            selectedPoi.getTitle(), true);
                else showAddress(getResources().getString(R.string.no_result), null, false);
            } else if (locateMode == 3) {
                if (regeocodeResult != null) showAddress(regeocodeResult.getRegeocodeAddress().getFormatAddress() + "附近",
                        null, true);
                else showAddress(getResources().getString(R.string.no_result), null, false);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_address;
    }

    @Override
    protected void initView() {
        // Must run before initMap, which calls mapView.getMap().
        mapView.onCreate(mSavedInstanceState);
        ARouter.getInstance().inject(this);
        hideStateBarLine();
        // Adapters are created before setClick because the listeners it installs use searchAdapter
        // and historyAdapter.
        initAdapters();
        configSmartRefreshLayout();
        setClick();
        // initMap creates locationHelper and aMap, which initLocation needs.
        initMap();
        initLocation();
        // The commonly-used-address observer is attached only when the caller asks for it;
        // onMarkerClicked checks it for null.
        if (getIntent().getBooleanExtra("isShowCommonlyUsedAddress", false)) {
            commonlyUsedObserver = new CommonlyUsedAddressLifecycleObserver(this, mapView);
            getLifecycle().addObserver(commonlyUsedObserver);
        }
    }

    /**
     * Set after the first location callback, success or not; while true checkLocationAndLocate
     * does not start locating again and onLocationChanged stops changing the city label.
     */
    private boolean hasLocated;

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * 加载历史记录队列
     */
    @Override
    public void showAddressHistory(List<AddressHistoryBean> productTypeModels) {
        showNetLoadSuccess();
        if (productTypeModels != null && productTypeModels.size() > 0) {
            // An extra entry with item type 1 is appended after the real history items, and it is
            // added to the caller's list itself.
            AddressHistoryBean addressHistoryBean = new AddressHistoryBean();
            addressHistoryBean.setItemType(1);
            productTypeModels.add(addressHistoryBean);
            // A non-empty history shows the history list; an empty one shows the POI result area
            // instead.
            switchSearchView(false, true);
            historyAdapter.setItems(productTypeModels);
        } else {
            switchSearchView(false, false);
        }
    }


    @Override
    public void onAddressInserted(boolean status, Intent intent) {
        showNetLoadSuccess();
        // A null intent, as passed from the POI list click, only saves the keyword and leaves the
        // page open.
        if (intent != null) {
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 清空地址
     */
    @Override
    public void onAddressHistoryCleared(boolean status) {
        showNetLoadSuccess();
        // A failed clear keeps the history on screen.
        if (!status) return;
        historyAdapter.setItems(null);
        switchSearchView(false, false);
    }

    /**
     * 选址
     */
    private void confirmSelection() {
        // Builds the result from one of three sources, by precedence: the chosen POI (modes 2 and
        // 4), the search-screen position when isSelectedFromSearch is set, and otherwise the last
        // reverse-geocode result.
        Intent intent = new Intent();
        String longitude;
        String latitude;
        String province;
        String city;
        String district;
        String provinceCityDistrictAd;
        String selectedTitle = "";
        String mAddress;
        if (locateMode == 2 || locateMode == 4) {
            // Without a POI the method restarts in mode 1, so the same call falls through to the
            // search or reverse-geocode branch.
            if (selectedPoi == null) {
                locateMode = 1;
                confirmSelection();
                return;
            }
            LatLonPoint latLonPoint = selectedPoi.getLatLonPoint();
            longitude = "" + latLonPoint.getLongitude();
            latitude = "" + latLonPoint.getLatitude();
            province = selectedPoi.getProvinceName();
            city = selectedPoi.getCityName();
            district = selectedPoi.getAdName();
            provinceCityDistrictAd = province + "/" + city + "/" + district;
            cityCodeOfArea = selectedPoi.getCityCode();
            adCodeOfArea = selectedPoi.getAdCode();
            provinceCodeOfArea = selectedPoi.getProvinceCode();
            selectedTitle = selectedPoi.getTitle();
            mAddress = selectedTitle;
            // POI selections return the title without the "附近" suffix that the other two branches
            // add.
            intent.putExtra("address", mAddress);
        } else if (isSelectedFromSearch) {
            longitude = "" + selectedLon;
            latitude = "" + selectedLat;
            province = provinceName;
            city = cityName;
            district = adName;
            provinceCityDistrictAd = province + "/" + city + "/" + district;
            cityCodeOfArea = cityCode;
            adCodeOfArea = adCode;
            provinceCodeOfArea = provinceCode;
            mAddress = selectedAddress + selectedName;
            intent.putExtra("address", mAddress + "附近");
        } else {
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            LatLonPoint latLonPoint = regeocodeResult.getRegeocodeQuery().getPoint();
            longitude = "" + latLonPoint.getLongitude();
            latitude = "" + latLonPoint.getLatitude();
            province = regeocodeAddress.getProvince();
            city = regeocodeAddress.getCity();
            district = regeocodeAddress.getDistrict();
            provinceCityDistrictAd = province + "/" + city + "/" + district;
            cityCodeOfArea = regeocodeAddress.getCityCode();
            adCodeOfArea = regeocodeAddress.getAdCode();
            // Reverse geocoding gives no province code here; resolveAreaCodes fills it from the
            // local area list.
            provinceCodeOfArea = "";
            mAddress = regeocodeAddress.getFormatAddress();
            // Strips the leading region names in order; for example "ProvCityDistStreet" with
            // province "Prov", city "City" and district "Dist" becomes "Street". A prefix that
            // does not match is kept, and the later checks still run.
            if (mAddress.startsWith(province)) {
                mAddress = mAddress.substring(province.length());
            }
            if (mAddress.startsWith(city)) {
                mAddress = mAddress.substring(city.length());
            }
            if (mAddress.startsWith(district)) {
                mAddress = mAddress.substring(district.length());
            }
            intent.putExtra("address", mAddress + "附近");
        }
        // May overwrite the three *CodeOfArea fields with codes from the local area list, so the
        // code extras below are read only after this call.
        resolveAreaCodes(province, city, district);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("proviceCity", provinceCityDistrictAd);
        intent.putExtra("proviceCode", provinceCodeOfArea);
        intent.putExtra("cityCode", cityCodeOfArea);
        intent.putExtra("areaCode", adCodeOfArea);
        intent.putExtra("proviceName", province);
        intent.putExtra("cityName", city);
        intent.putExtra("areaName", district);
        intent.putExtra("poiTitle", selectedTitle);

        showNetLoading();
        if (locateMode == 2 || locateMode == 4) {
            // POI picks are stored by the presenter with type "2" and the intent passed along; the
            // other modes skip storage and finish at once through onAddressInserted.
            mPresenter.submitAddress(mAddress, mPresenter.toAddressModel(selectedPoi).toString(), "2", intent);
        } else {
            onAddressInserted(false, intent);
        }
    }

    private CommonlyUsedAddressLifecycleObserver commonlyUsedObserver;

    /**
     * 以默认定位信息初始化地图，并检查定位
     */
    private void initLocation() {
        // Starts from the stored GPS position so the map has a centre before any new fix, then
        // checks permission and service state and may start locating.
        targetLatLng = new LatLng(BaseApplication.sMainGpsBean.getLatitude(), BaseApplication.sMainGpsBean.getLongitude());
        cityCodeOfArea = BaseApplication.sMainGpsBean.getCityCode() + "";
        mCityText.setText(BaseApplication.sMainGpsBean.getCityName());
        scheduleMoveToTarget();
        checkLocationAndLocate();
    }

    /**
     * 历史记录及搜索框监听
     */
    private void initHistoryListener() {
        historyAdapter.setOnSelectListener(new HistoryAdapter.HistoryActionListener() {
            /**
             * 点击tag标签
             */
            @Override
            public void onItemClick(int position) {
                // History items of type "1" are keywords and only refill the search box, which
                // starts a search through the text watcher; type "2" items hold an address and
                // move the map.
                AddressHistoryBean bean = historyAdapter.getItems().get(position);
                if (bean.getType().equals("1")) {
                    addressSearch.setText(bean.getValue());
                } else if (bean.getType().equals("2")) {
                    // 选中历史记录地址，显示地图并移动到该位置
                    switchSearchView(true, false);
                    KeyboardUtils.hideKeyboard(addressSearch, LocationAddressActivity.this);
                    selectedPoi = null;
                    // An entry without a title is treated as a plain point (mode 3) and rebuilt as
                    // a reverse-geocode result; one with a title becomes a POI (mode 4).
                    if (TextUtils.isEmpty(bean.getAddressModle().getTitle())) {
                        locateMode = 3;
                        regeocodeResult = mPresenter.toRegeocodeResult(bean.getAddressModle());
                    } else {
                        locateMode = 4;
                        selectedPoi = mPresenter.toPoiItem(bean.getAddressModle());
                    }
                    // Posted to the map view so the move runs after the panel switch has been laid
                    // out.
                    mapView.post(this::moveToCurrentPoint);
                }
            }

            private void moveToCurrentPoint() {
                // Resetting the counter lets the move's own camera changes keep mode 3 or 4.
                cameraChangeCount = 0;
                LatLonPoint latLonPoint;
                if (locateMode == 3) {
                    latLonPoint = regeocodeResult.getRegeocodeQuery().getPoint();
                } else {
                    latLonPoint = selectedPoi.getLatLonPoint();
                }
                LatLng target = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                LocationMapHelper.moveMapToLatLng(aMap, target);
            }

            @Override
            public void onTagClick(int position) {
                // Unlike onItemClick, a tag selects and confirms in one step, using mode 1 for
                // plain points and mode 2 for POIs.
                AddressHistoryBean bean = historyAdapter.getItems().get(position);
                switchSearchView(true, false);
                KeyboardUtils.hideKeyboard(addressSearch, LocationAddressActivity.this);
                selectedPoi = null;
                if (TextUtils.isEmpty(bean.getAddressModle().getTitle())) {
                    locateMode = 1;
                    regeocodeResult = mPresenter.toRegeocodeResult(bean.getAddressModle());
                } else {
                    locateMode = 2;
                    selectedPoi = mPresenter.toPoiItem(bean.getAddressModle());
                }
                confirmSelection();
            }

            @Override
            public void onDelete() {
                // 删除历史
                showNetLoading();
                mPresenter.clearAddressHistory();
            }
        });
        addressSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence searchText, int start, int before, int count) {
                // Typing while the map panel is shown brings back the search panel first.
                if (mLlSearch.getVisibility() == View.GONE) {
                    switchSearchView(false, false);
                }
                isSearching = true;
                // Drops any pending search, so only the text present 500 ms after the last change
                // is searched; typing "a", "ab", "abc" quickly sends one search for "abc".
                messageHandler.removeCallbacksAndMessages(null);
                searchKeyword = searchText.toString().trim();
                // Empty text clears the results, re-enables paging and loads history instead of
                // searching.
                if (TextUtils.isEmpty(searchText)) {
                    poiItems.clear();
                    searchAdapter.notifyDataSetChanged();
                    searchStatus.setNoMoreData(false);
                    //显示历史记录
                    showNetLoading();
                    mPresenter.loadAddressHistory();
                } else {
                    // Cancels presenter work still in progress before the new keyword search is
                    // queued.
                    mPresenter.cancelRequests();
                    switchSearchView(false, false);
                    // Cleared before the delayed search so that its result is not ignored by
                    // onPoiSearched; in the empty-text branch the flag stays true.
                    isSearching = false;
                    Message message = messageHandler.obtainMessage();
                    message.what = MSG_SEARCH;
                    message.obj = searchKeyword;
                    messageHandler.sendMessageDelayed(message, 500);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        addressSearch.setOnFocusChangeListener(LocationAddressActivity.this::onSearchFocusChanged);
    }

    private void initListener() {
        // Picking a result moves the map to it and, when the box holds text, saves that text as a
        // keyword with type "1" and no result intent.
        mLvSearch.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            switchSearchView(true, false);
            KeyboardUtils.hideKeyboard(addressSearch, LocationAddressActivity.this);
            selectedPoi = poiItems.get(position);
            // Posted so the move runs after the map panel becomes visible.
            mapView.post(this::moveToSelectedPoi);
            String locationName = addressSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(locationName)) {
                showNetLoading();
                mPresenter.submitAddress(locationName, locationName, "1", null);
            }
        });
    }

    /**
     * Reattaches the shared camera listener after onActivityResult detached it for the
     * search-screen move.
     */
    private void restoreCameraListener() {
        aMap.setOnCameraChangeListener(cameraChangeListener);
    }

    private void moveToSelectedPoi() {
        // Mode 2 and a zero counter let the next two camera changes pass without reverting to
        // manual mode.
        locateMode = 2;
        cameraChangeCount = 0;
        LatLonPoint latLonPoint = selectedPoi.getLatLonPoint();
        LatLng target = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        LocationMapHelper.moveMapToLatLng(aMap, target);
    }

    private void setClick() {
        restoreLocation.setOnClickListener(clickListener);
        tvButton.setOnClickListener(clickListener);
        clear.setOnClickListener(clickListener);
        mCityText.setOnClickListener(clickListener);
        addressSearch.setOnClickListener(clickListener);
        initListener();
        initHistoryListener();
    }

    private void configSmartRefreshLayout() {
        searchStatus.setOnRefreshLoadMoreListener(this);
        // Only load-more is used, and it calls onLoadMore for the next page; pull-to-refresh stays
        // off.
        searchStatus.setEnableLoadMore(true);
        searchStatus.setEnableAutoLoadMore(true);
        searchStatus.setEnableRefresh(false);
    }

    private void onSearchFocusChanged(View view, boolean hasFocus) {
        // Gaining focus reopens the search panel; losing focus does nothing here.
        if (hasFocus) {
            // Results are cleared only when coming from the map panel, so stale results are not
            // shown again.
            if (mLlSearch.getVisibility() == View.GONE) {
                switchSearchView(false, false);
                if (poiItems != null) {
                    poiItems.clear();
                    searchAdapter.notifyDataSetChanged();
                    searchStatus.setNoMoreData(false);
                }
            }
            searchKeyword = addressSearch.getText().toString().trim();
            if (TextUtils.isEmpty(searchKeyword)) {
                showNetLoading();
                mPresenter.loadAddressHistory();
            } else {
                mPresenter.cancelRequests();
                switchSearchView(false, false);
                // Searches immediately without the 500 ms debounce used while typing.
                searchPoi(searchKeyword, 1);
            }
        }
    }

    private void initAdapters() {
        // The adapter shares poiItems, so notifyDataSetChanged is enough after the list changes.
        searchAdapter = new PoiAdapter(this, poiItems);
        mLvSearch.setAdapter(searchAdapter);

        historyAdapter = new HistoryAdapter(null);
        searchHistory.setAdapter(historyAdapter);
    }

    private void initMap() {
        locationHelper = new LocationMapHelper();
        // getMap can return null, in which case the page shows a toast and closes.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        if (aMap == null) {
            ToastUtils.showGrayIfNotEmpty("地图加载失败，请重试");
            finish();
            return;
        }
        locationHelper.enableMyLocation(aMap);
        aMap.setOnCameraChangeListener(cameraChangeListener);
        // The result of onMarkerClicked decides whether the map also handles the click itself.
        aMap.setOnMarkerClickListener(LocationAddressActivity.this::onMarkerClicked);
    }

    private void updateCenterPointVisibility() {
        // Set by onMarkerClicked; hides the centre pin once for the camera move that follows the
        // marker click, then clears itself so later moves show it again.
        if (skipCameraUpdate) {
            locationCenterPointImageView.setVisibility(View.GONE);
            skipCameraUpdate = false;
            return;
        }
        if (locationCenterPointImageView.getVisibility() == View.GONE) {
            locationCenterPointImageView.setVisibility(View.VISIBLE);
        }
    }

    private boolean onMarkerClicked(Marker marker) {
        // Only the observer's marker, matched by z-index against getZoomLevel, returns false so
        // the map's own marker handling goes ahead; all other marker clicks are consumed by
        // returning true.
        if (commonlyUsedObserver != null && marker.getZIndex() == commonlyUsedObserver.getZoomLevel()) {
            locateMode = 1;
            cameraChangeCount = 0;
            // Mode 1 with a zero counter makes the coming camera finish reverse-geocode the new
            // centre, and the flag hides the centre pin for it.
            skipCameraUpdate = true;
            return false;
        }
        return true;
    }

    private void hideStateBarLine() {
        View lineView = getStateBarLine();
        if (lineView != null) {
            lineView.setVisibility(View.GONE);
        }
    }

    private void showAddress(String address, String title, boolean status) {
        // Guards against callbacks that arrive after the views are gone.
        if (locationMessage == null) {
            return;
        }
        // With no title the address takes the first line and the second is cleared; with a title
        // it goes first and the address moves to the second line.
        if (TextUtils.isEmpty(title)) {
            locationMessage.setText(address);
            locationMessageTwo.setText("");
        } else {
            locationMessage.setText(title);
            locationMessageTwo.setText(address);
        }
        // The status flag decides whether the confirm button can be pressed, so error texts
        // disable it.
        tvButton.setEnabled(status);
    }

    private void resolveAreaCodes(String mProviceName, String mCityName, String mAreaName) {
        LogUtils.logInfo(" mProviceName " + mProviceName + " mCityName " + mCityName + " mAreaName " + mAreaName);
        List<PostionBeen> areaBeen = AppComplication.mSaveBeen.getAllAreaBeen();
        boolean flag = true;
        // Matches names against the whole local area list; the province takes only the first
        // matching entry, while city and district take the last match whose code shares the
        // province code's first two characters.
        for (PostionBeen been : areaBeen) {
            if (TextUtils.equals(been.getCity(), mProviceName) && flag) {
                provinceCodeOfArea = been.getCode();
                flag = false;
            }
            // For example province code "440000" accepts a city coded "440300" but not a
            // same-named city coded "350300". Each code is expected to have at least two
            // characters, and with no province code the SDK's city and district codes stay.
            if (TextUtils.equals(been.getCity(), mCityName) && !TextUtils.isEmpty(provinceCodeOfArea)
                    && provinceCodeOfArea.length() > 2 && provinceCodeOfArea.substring(0, 2).equals(been.getCode().substring(0, 2))) {
                cityCodeOfArea = been.getCode();
            }
            if (TextUtils.equals(been.getCity(), mAreaName) && !TextUtils.isEmpty(provinceCodeOfArea)
                    && provinceCodeOfArea.length() > 2 && provinceCodeOfArea.substring(0, 2).equals(been.getCode().substring(0, 2))) {
                adCodeOfArea = been.getCode();
            }
        }

    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the page after the last one that added rows.
        searchPoi(searchKeyword, pageNum + 1);
    }

    boolean noMoreData = false;

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        showNetLoadSuccess();
        // A result is dropped when the search panel is closed while a search is marked as in
        // progress.
        if (isSearching && mLlSearch.getVisibility() == View.GONE) {
            return;
        }
        noMoreData = false;
        // 1000 is the only code handled as a result; the others only show a toast, with 27 and
        // 1804 shown as no network, 32 as a key error, and everything else as a timeout.
        if (resultCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                PoiSearch.Query query = poiResult.getQuery();
                // poiQuery is replaced by every searchPoi call, so this equality check drops
                // responses to older keywords or pages.
                if (query.equals(poiQuery) && !TextUtils.isEmpty(searchKeyword)) {// 是否是同一条
                    List<PoiItem> showList = new ArrayList<>();
                    List<PoiItem> poiItemsLocal = poiResult.getPois();// 取得当前页的poiitem数据
                    for (int i = 0; i < poiItemsLocal.size(); i++) {
                        PoiItem poiItem = poiItemsLocal.get(i);
                        // Items without a snippet are not shown, though the raw page size still
                        // decides whether more pages exist.
                        if (!TextUtils.isEmpty(poiItem.getSnippet())) showList.add(poiItem);
                    }
                    runOnUiThread(() -> handlePoiPage(query, showList, poiItemsLocal));
                }
            } else {
                poiItems.clear();
                searchAdapter.notifyDataSetChanged();
                showNetLoadEmpty("没有找到想要的结果吗？\n您可以挪动地图到目标城市，再次搜索。", R.mipmap.empty_seven, false);
                noMoreData = false;
            }
        } else if (resultCode == 27 || resultCode == 1804) {
            ToastUtils.showGrayIfNotEmpty(getResources().getString(R.string.network_not_available));
        } else if (resultCode == 1902 || resultCode == 1802) {
            ToastUtils.showGrayIfNotEmpty(getResources().getString(R.string.net_overtime));
        } else if (resultCode == 32) {
            ToastUtils.showGrayIfNotEmpty(getResources().getString(R.string.error_key));
        } else {
            ToastUtils.showGrayIfNotEmpty(getResources().getString(R.string.net_overtime));
        }
        // The footer always gets noMoreData and finishLoadMore, including on error codes, so a
        // load-more spinner never stays open.
        searchStatus.setNoMoreData(noMoreData);
        searchStatus.finishLoadMore();
    }

    private void handlePoiPage(PoiSearch.Query query, List<PoiItem> showList, List<PoiItem> poiItemsLocal) {
        // Uses the page number from the query that answered, not pageNum, to decide between
        // replacing and appending.
        int poiSize = query.getPageNum();
        if (poiSize == 1) {
            if (showList.size() > 0) {
                poiItems.clear();
                poiItems.addAll(showList);
                searchAdapter.notifyDataSetChanged();
                // A full raw page of 20 means more may follow; for example 20 raw items with 15
                // snippets shows 15 and keeps load-more on, while 12 raw items ends paging.
                noMoreData = !(poiItemsLocal.size() >= 20);
            } else {
                poiItems.clear();
                searchAdapter.notifyDataSetChanged();
                showNetLoadEmpty("没有找到想要的结果吗？\n您可以挪动地图到目标城市，再次搜索。", R.mipmap.empty_seven, false);
                noMoreData = false;
            }
            // Page 1 always resets pageNum, even when nothing could be shown.
            pageNum = query.getPageNum();
        } else {
            if (showList.size() > 0) {
                poiItems.addAll(showList);
                searchAdapter.notifyDataSetChanged();
                pageNum = query.getPageNum();
                noMoreData = !(poiItemsLocal.size() >= 20);
            } else {
                // A later page with nothing to show ends paging and leaves pageNum unchanged.
                noMoreData = true;
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
        LogUtils.logInfo("onPoiItemSearched==");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
        dismissLoading();
        // A result is stored only when it has a formatted address, so confirmSelection keeps the
        // last good result after failures.
        if (resultCode == 1000) {
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            if (regeocodeAddress != null && !TextUtils.isEmpty(regeocodeAddress.getFormatAddress())) {
                this.regeocodeResult = regeocodeResult;
                String address = regeocodeAddress.getFormatAddress();
                List<PoiItem> poiLists = regeocodeAddress.getPois();
                // The first nearby POI is shown as title plus region and snippet; with none, the
                // formatted address is shown with the "附近" suffix.
                if (poiLists != null && poiLists.size() > 0) {
                    PoiItem poiItem = poiLists.get(0);
                    showAddress(poiItem.getCityName() + (TextUtils.equals(poiItem.getAdName(), poiItem.getCityName()) ? "" : poiItem.getAdName()) + poiItem.getSnippet(),
                            poiItem.getTitle(), true);
                } else {
                    showAddress(address + "附近", null, true);
                }
            } else {
                showAddress(getResources().getString(R.string.no_result), null, false);
            }
        } else if (resultCode == 27 || resultCode == 1804) {
            showAddress(getResources().getString(R.string.network_not_available), null, false);
        } else if (resultCode == 1902) {
            showAddress(getResources().getString(R.string.net_overtime), null, false);
        } else if (resultCode == 32) {
            showAddress(getResources().getString(R.string.error_key), null, false);
        } else {
            showAddress(getResources().getString(R.string.net_overtime), null, false);
        }
    }

    /**
     * POI关键字搜索，限定在当前城市
     */
    protected void searchPoi(String keyword, int page) {
        try {
            // An empty city code leaves the city blank, and setCityLimit keeps results to that
            // city when one is given.
            poiQuery = new PoiSearch.Query(keyword, "", TextUtils.isEmpty(cityCodeOfArea) ? "" : cityCodeOfArea);
            // The page size of 20 is also the full-page threshold in handlePoiPage.
            poiQuery.setPageSize(20);
            poiQuery.setPageNum(page);
            poiQuery.setCityLimit(true);
            PoiSearch poiSearch = new PoiSearch(this, poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
            // The full loading view is shown only for page 1; later pages use the load-more
            // footer.
            if (page == 1) {
                showNetLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 逆地理编码
     */
    public void regeocodeAt(LatLng latLng) {
        // Created on first use and reused for every later reverse geocode.
        if (geocodeSearch == null) {
            try {
                geocodeSearch = new GeocodeSearch(this);
            } catch (AMapException e) {
                e.printStackTrace();
            }
            geocodeSearch.setOnGeocodeSearchListener(this);
        }
        // Asks for addresses within 200 metres of the point, with coordinates given in the
        // "autonavi" type; the answer arrives in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(toLatLonPoint(latLng),
                200, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    public static LatLonPoint toLatLonPoint(LatLng latLng) {
        // A null LatLng gives null; otherwise latitude and longitude keep the same order.
        return latLng == null ? null : new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * 权限提示
     */
    private Dialog permissionDialog;

    /**
     * 用户拒绝了本应用的定位权限
     */
    private boolean permissionDenied;

    /**
     * Checks in order: an earlier refusal stops at once, an open dialog is dismissed, the runtime
     * permission is requested if missing, the system location service must be on, and only then
     * does locating start.
     */
    private void checkLocationAndLocate() {
        if (permissionDenied) return;
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
        //检测Android应用权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_DENIED) {
            requestLocationPermission();
            return;
        }
        //系统定位设置
        if (!app.location.LocationSettingsChecker.isLocationEnabled(this)) {
            showLocationServiceDialog();
            return;
        }

        if (!hasLocated)//不是手动刷新的话，不重复定位，也不改变当前城市位置
            startLocating();
    }

    private void requestLocationPermission() {
        // The stored flag defaults to true and is set to false once permission is granted; while
        // it is false no explanation dialog or request is shown from here.
        boolean state = (boolean) PrefsUtils.getPrefsValue(this, "app_fine_location_state", true);
        if (state) {
            DialogUtils.createDoubleLiftDialog(this, "位置权限申请", "为了确保提供实时定位服务,请允许app使用第三方高德地图为您提供精准定位权限;允许读取位置以及WIFI信息", "取消", "允许", true, new DialogUtils.ItemSelectListener() {
                @Override
                public void onSelect(int actionId, int position) {
                    // Position 1 shows the settings-dialog path; position 2 asks the system for
                    // permission with code 1001, which onRequestPermissionsResult checks.
                    switch (position) {
                        case 1:
                            showLocationPermissionDialog();
                            break;
                        case 2:
                            ActivityCompat.requestPermissions(LocationAddressActivity.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    1001);
                            break;
                    }

                }
            }).show();
        }
    }

    private void showLocationPermissionDialog() {
        permissionDialog = DialogUtils.createDoubleLiftDialog(getContext(), "需要定位权限",
                "为了提供精准的定位服务，请允许云帆访问您的位置信息",
                "取消", "设置", false,
                (actionId, position) -> onLocationPermissionDialog(actionId, position));
        permissionDialog.setCancelable(false);
        permissionDialog.show();
    }

    private void onLocationPermissionDialog(int actionId, int position) {
        // The button with id R.id.concel opens the app's permission settings; any other action
        // sets permissionDenied, which stops later checks until the relocate button clears it.
        if (actionId == R.id.concel) {
            PermissionJumper.getInstance().jumpToPermissionSettings();
        } else {
            //拒绝了权限提示，之后不再提示
            permissionDenied = true;
        }
        // The dialog is dismissed after either choice.
        permissionDialog.dismiss();
    }

    private void showLocationServiceDialog() {
        permissionDialog = DialogUtils.createDoubleLiftDialog(getContext(), "打开定位服务",
                "为了提供精准的定位服务，请在系统设置中打开定位服务",
                "取消", "设置", false,
                (actionId, position) -> onLocationServiceDialog(actionId, position));
        permissionDialog.setCancelable(false);
        permissionDialog.show();
    }

    private void onLocationServiceDialog(int actionId, int position) {
        // The button with id R.id.concel opens the system location-source settings, falling back
        // to the app's permission settings if that fails.
        if (actionId == R.id.concel) {
            //跳转系统设置
            try {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                //跳转失败时打开应用的设置界面
                PermissionJumper.getInstance().jumpToPermissionSettings();
            }
        } else {
            //拒绝了权限提示，之后不再提示
            permissionDenied = true;
        }
        permissionDialog.dismiss();
    }

    private void startLocating() {
        // The activity is passed as the location listener, so the fix arrives in
        // onLocationChanged.
        locationHelper.initLocation(this, this);
        locationHelper.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 is the only success case; a failed fix leaves the map and city unchanged.
        if (aMapLocation.getErrorCode() == 0) {
            targetLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            cityCodeOfArea = aMapLocation.getCityCode();
            scheduleMoveToTarget();
            // Only the first fix changes the city label, so a relocate tap moves the map but keeps
            // the chosen city name.
            if (!hasLocated)
                mCityText.setText(aMapLocation.getCity());
        }
        // Locating stops after a single callback, and hasLocated is set even on failure, so a
        // retry needs the relocate button.
        if (locationHelper != null) locationHelper.stopLocation();
        hasLocated = true;
    }

    /**
     * showMap shows the map panel and drops the search focus; otherwise the search panel shows
     * either history or POI results, chosen by showHistory.
     */
    private void switchSearchView(boolean showMap, boolean showHistory) {
        if (showMap) {
            mLlMap.setVisibility(View.VISIBLE);
            mLlSearch.setVisibility(View.GONE);
            addressSearch.clearFocus();
        } else {
            mLlMap.setVisibility(View.GONE);
            mLlSearch.setVisibility(View.VISIBLE);
            if (showHistory) {
                searchStatus.setVisibility(View.GONE);
                searchHistory.setVisibility(View.VISIBLE);
            } else {
                searchStatus.setVisibility(View.VISIBLE);
                searchHistory.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the 1001 request started by requestLocationPermission is handled; an empty result
        // array, as for a cancelled request, does nothing.
        if (requestCode == 1001 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                showLocationPermissionDialog();
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_DENIED) {
                // Once permission is granted the stored flag turns false so the explanation dialog
                // is not shown again, then the location check runs again.
                boolean permissionState = false;
                PrefsUtils.putObject(this, "app_fine_location_state", permissionState);
                checkLocationAndLocate();
            }
        }
    }

    @Override
    protected AddressPresenterImpl createPresenter() {
        return new AddressPresenterImpl();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case cityRequestCode:
                    // The city picker returns JSON whose last* fields give the city name, code and
                    // coordinates; the code becomes the new POI search city.
                    String json = data.getStringExtra("cityMapStr");
                    JSONObject jsonObject = JSON.parseObject(json);
                    //上一个城市的名称
                    String lastName = jsonObject.getString("lastName");
                    //上一个城市的编码
                    String lastCode = jsonObject.getString("lastCode");
                    //上一个城市的经纬度
                    double lastLon = jsonObject.getDouble("lastLon");
                    double lastLat = jsonObject.getDouble("lastLat");
                    targetLatLng = new LatLng(lastLat, lastLon);
                    cityCodeOfArea = lastCode;
                    mCityText.setText(lastName);
                    scheduleMoveToTarget();
                    break;
                case searchRequestCode:
                    // Missing coordinates default to 0.
                    selectedLat = data.getDoubleExtra("lat", 0);
                    selectedLon = data.getDoubleExtra("lon", 0);
                    provinceName = data.getStringExtra("pname");
                    provinceCode = data.getStringExtra("pcode");
                    cityName = data.getStringExtra("cityname");
                    cityCode = data.getStringExtra("citycode");
                    adName = data.getStringExtra("adname");
                    adCode = data.getStringExtra("adcode");
                    selectedAddress = data.getStringExtra("address");
                    selectedName = data.getStringExtra("name");
                    // An empty title puts the search result's address, name and the "附近" suffix on
                    // the first line.
                    showAddress(selectedAddress + selectedName + "附近", "", true);
                    LatLng target = new LatLng(selectedLat, selectedLon);
                    // Detaching the camera listener keeps onCameraChange from clearing
                    // isSelectedFromSearch and keeps a reverse geocode from replacing the address
                    // during the move.
                    aMap.setOnCameraChangeListener(null);
                    LocationMapHelper.moveMapToLatLng(aMap, target);
                    locateMode = 1;
                    isSelectedFromSearch = true;
                    // The listener comes back 300 ms later through the same handler as the
                    // debounced search.
                    messageHandler.postDelayed(this::restoreCameraListener, 300);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    private void back() {
        // Back from the search panel returns to the map; back from the map closes the page.
        if (mLlSearch.getVisibility() == View.VISIBLE) {
            KeyboardUtils.hideKeyboard(addressSearch, this);
            switchSearchView(true, false);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is told to clear its address database while the page is closed.
        if (mPresenter != null) mPresenter.clearAddressDatabase();
        if (aMap != null) {
            aMap.clear();
            aMap = null;
        }
        if (mapView != null) {
            if (mapView.getMap() != null) mapView.getMap().clear();
            mapView.onDestroy();
        }
        if (locationHelper != null) locationHelper.destroyLocation();
        if (messageHandler != null) {
            // Removes pending searches and the listener restore so none run after the page is
            // destroyed.
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void scheduleMoveToTarget() {
        // Posted so the move runs once the map view has been laid out.
        mapView.post(this::moveToTarget);
    }

    private void moveToTarget() {
        // Mode 1 with a zero counter makes the camera finish after this move reverse-geocode the
        // new centre.
        locateMode = 1;
        cameraChangeCount = 0;
        LocationMapHelper.moveMapToLatLng(aMap, targetLatLng);
    }
}
