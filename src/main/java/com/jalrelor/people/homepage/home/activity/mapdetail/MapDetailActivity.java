/*
 * Shows a map and a sliding result list of nearby listings for one category chosen at launch, with
 * top tabs, a child-category row, a four-column grid overlay, sort buttons and a drawer filter.
 * Route arguments injected in initView fix type (0 to 3). Type decides which single filter panel
 * is built, and every switch on it calls that panel and picks the detail request a marker tap
 * sends. Each selection change rewrites the select flags in machineList and the panel's
 * parameters, resets pageNum to 1 and asks the panel to search. Result pages arrive through the
 * showMachineMapDetail view callback, which fills the list and markers and sets the panel to the
 * next page. EventBus handlers update location, city and payment state, and the orientation sensor
 * feeds the presenter while the activity is resumed.
 */
package com.jalrelor.people.homepage.home.activity.mapdetail;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.eventbugmsg.ReservedEvent;
import com.jalrelor.common.eventbugmsg.TextEvent;
import com.jalrelor.common.eventbugmsg.UpdateMainLocationEvent;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.common.utils.PermissionJumper;
import com.jalrelor.people.R;
import com.jalrelor.people.been.SystemConfigBean;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.common.utils.NameFormatUtils;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.eventbusmsg.ChangeMapCoverageTypeEventBean;
import com.jalrelor.people.eventbusmsg.CityMapSearchCityEventBean;
import com.jalrelor.people.homepage.engineeringinfo.fragment.adapter.NormalViewPagerAdapter;
import com.jalrelor.people.homepage.home.LocationMapHelper;
import com.jalrelor.people.homepage.home.activity.bean.CraftsManLevelBean;
import com.jalrelor.people.homepage.home.activity.bean.MachineMapDetailBean;
import com.jalrelor.people.homepage.home.activity.mapdetail.util.MapBasicFilterPanel;
import com.jalrelor.people.homepage.home.activity.mapdetail.util.MapFilterPanel;
import com.jalrelor.people.homepage.home.activity.mapdetail.util.MapFilterPanel2;
import com.jalrelor.people.homepage.home.activity.mapdetail.util.MapSearchFilter;
import com.jalrelor.people.homepage.home.activity.mapdetail.util.ScrollOffsetHelper;
import com.jalrelor.toolslib.view.GridLayoutItemDecoration;
import com.jalrelor.people.homepage.home.adapter.item.HouseKeepingItem;
import com.jalrelor.people.homepage.home.adapter.item.MapDetailMachineItem;
import com.jalrelor.people.homepage.home.adapter.item.MapGridTabItem;
import com.jalrelor.people.homepage.home.adapter.item.PaidListItem;
import com.jalrelor.people.homepage.home.adapter.item.SubTabWorkerItem;
import com.jalrelor.people.homepage.machine.bean.MachineRecycleBeen;
import com.jalrelor.people.homepage.machine.bean.MarkBeans;
import com.jalrelor.people.homepage.search.machinedetail.bean.MachineDetailsBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.paidlist.bean.PaidListBean;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.evrirex.arouter.NavigationHelper;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;
import com.elleren.jacenmultiadapter.OnItemClickListener;
import com.elleren.view.animation.ViewAnimator2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.analytics.AnalyticsTracker;
import app.config4.SystemConfigManager;
import app.location.LocationSettingsChecker;
import app.storage.KvStore;
import app.tab.TabItem;
import app.util.KeyboardUtils;
import display.IntentUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through this router path; implements the presenter's view contract for result callbacks,
 * and SensorEventListener for the orientation sensor registered in onResume.
 */
@Route(path = "/homepage/MapDetailActivity")
public class MapDetailActivity extends BaseStateBarActivity<MapDetailPresenter>
        implements MapDetailContract.MapDetailView, SensorEventListener {

    private static final String TAG = MapDetailActivity.class.getSimpleName();
    /**
     * Preference key read at the end of initView to restore the satellite layer choice through
     * KvStore.
     */
    public static final String MAP_COVER_TYPE = "main_map_coverage_type";
    /**
     * Category list passed under the route key list. The select flags of its items hold the
     * current tab and child choice, and selectGridTab may append placeholder items to it for
     * non-worker types.
     */
    @Autowired(name = "list")
    ArrayList<MachineRecycleBeen> machineList;
    @Autowired
    String title;
    /**
     * Category kind 0 to 3. Every switch on it does nothing for other values, so such a value
     * leaves all four filter panels null.
     */
    @Autowired
    int type;
    @Autowired
    String address;
    /**
     * Search center. If both coordinates are equal, as when neither was supplied and both keep the
     * default 0.0, initView replaces them with the selected location.
     */
    @Autowired
    double latitude;
    @Autowired
    double longitude;
    /**
     * Zoom level used by moveCameraTo; tilt and bearing there are fixed at 0.
     */
    @Autowired
    float zoom;
    /**
     * Category whose tab is current, set by applyTabSelection, handleSelectedWorkerData and the
     * selection loop in initView.
     */
    MachineRecycleBeen selectedMachine;
    /**
     * Machine detail dialog, kept so that showMachineDetail opens at most one at a time.
     */
    Dialog dialog;
    MarkerClickListener markerClickListener;
    /**
     * Worker and artisan grid lists taken once from the system config and reused on later grid
     * refreshes.
     */
    SystemConfigBean.CraftsmanByTpeBean craftsmanByType;

    @BindView(R.id.mAppTitleTv)
    TextView mAppTitleTv;//标题
    @BindView(R.id.mCityConfirmTv)
    TextView mCityConfirmTv;//城市
    @BindView(R.id.shop_detail_title_mall)
    TextView shopDetailTitleMall;// 建材商所在市场
    @BindView(R.id.mVipIv)
    ImageView mVipIv;//会员中心
    //搜索区域
    @BindView(R.id.mSearchLayoutFl)
    FrameLayout mSearchLayoutFl;
    @BindView(R.id.mSearchAddressTv)//搜索地址
    TextView mSearchAddressTv;

    @BindView(R.id.mSearchResultLl)
    LinearLayout mSearchResultLl;
    @BindView(R.id.mSearchResultTv)//搜索结果
    TextView mSearchResultTv;
    @BindView(R.id.mEmptyTv)
    TextView mEmptyTv;

    @BindView(R.id.mSearchCommendTv)//推荐
    TextView mSearchCommendTv;
    @BindView(R.id.mSearchGradeTv)//评分
    TextView mSearchGradeTv;
    @BindView(R.id.mSearchDistanceTv)//距离
    TextView mSearchDistanceTv;
    @BindView(R.id.mSearchPriceTv)//价格
    TextView mSearchPriceTv;
    @BindView(R.id.mSearchFilterTv)//筛选
    TextView mSearchFilterTv;
    //地图区域
    @BindView(R.id.mMapView)
    TextureMapView mMapView;
    /**
     * Icon that toggles the grid overlay and refreshes it at the last grid position.
     */
    @BindView(R.id.tab_more)
    ImageView tabMore;
    @BindView(R.id.sub_map_grid_tab_cl)
    ConstraintLayout subMapGridTabCl;
    @BindView(R.id.sub_map_grid_tab_close)
    ImageButton subMapGridTabClose;

    @BindView(R.id.sub_map_grid_tab_title)
    CommonTabLayout mSubMapGridTabTitle;

    @BindView(R.id.second_map_second_tab)
    RecyclerView mSubTabRecyclerView;//二级分类
    @BindView(R.id.map_grid_tab)
    RecyclerView mMapGridTabRv;//四宫格

    @BindView(R.id.mySatelliteIv)
    ImageView mySatelliteIv;//地图图层
    @BindView(R.id.mLocationIv)
    ImageView mLocationIv;// 定位
    //滑动布局
    @BindView(R.id.mSlidingUpPanelLayout)
    SlidingUpPanelLayout mSlidingUpPanelLayout;
    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mExpandTv)
    TextView mExpandTv;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mFilterCl)
    ConstraintLayout mFilterCl;
    //抽屉
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.mDrawerTopLl)
    View mDrawerTopLl;
    @BindView(R.id.mDrawerConstraintLayout)
    View mDrawerConstraintLayout;

    // 地图相关
    private AMap aMap;
    /**
     * Index of the current top tab, despite the name; it is written only through
     * setSelectedTabIndex.
     */
    private int subTabIndex = 0;
    /**
     * Id, parent id and name of the current category, copied from selectedMachine and used in
     * requests, result texts and analytics.
     */
    private long selectedId;
    private String parentId, typeName;
    private boolean cameraMoved = false;
    /**
     * Main-thread handler for delayed camera moves and the net-load success view; onDestroy
     * removes all its pending callbacks.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Result list adapter holding normal results and the paid entries that showPaidList puts in
     * front of them.
     */
    JacenMultiAdapter<MachineMapDetailBean.SecondarySearchDataBean> secondaryAdapter;
    JacenMultiAdapter<MachineRecycleBeen.SublistBean> subTabAdapter;// 地址下二级子项
    JacenMultiAdapter<MachineRecycleBeen> gridTabAdapter;// 四宫格
    /**
     * City reported by the first result page. Once set, later pages no longer overwrite the
     * panel's address and city id.
     */
    private String cityName;


    /**
     * Page of the last result shown. After each page, showMachineMapDetail writes pageNum plus 1
     * into the filter panel so that load-more fetches the following page.
     */
    private int pageNum = 1;//在第一页页
    /**
     * False until the first centerMapOn call, which only sets it; only later calls center the map.
     */
    private boolean firstLoad = false;
    @BindView(com.jalrelor.common.base.R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(com.jalrelor.common.base.R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Set to null by registerSensor when the device has no orientation sensor, so later resumes
     * skip registration.
     */
    private SensorManager sensorManager;
    private Sensor sensor;

    // 筛选项
    SortType sortType = SortType.distance;
    /**
     * Current sort, starting as distance ascending and toggled by applySortSelection.
     */
    SortOrder sortOrder = SortOrder.asc;
    // 筛选控制器
    MapFilterPanel2 machineFilterHelper;//机械筛选帮助类
    /**
     * Only the panel matching type is created in initView; the other three stay null, so code that
     * reaches them has to be gated by type.
     */
    MapFilterPanel workerFilterHelper;//工人筛选帮助类
    MapBasicFilterPanel materialsFilterHelper;//建材筛选帮助类
    MapSearchFilter houseKeepingFilterHelper;//家政筛选帮助类

    private RxPermissions rxPermissions;
    /**
     * Both coarse and fine location must be granted for checkLocationPermission to report success.
     */
    private String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private void setSelectedMachine(MachineRecycleBeen machineRecycleBeen) {
        LogUtils.logInfo(TAG, "setMachineRecycleBeen==" + machineRecycleBeen);
        this.selectedMachine = machineRecycleBeen;
    }

    /**
     * Screen point the map is centered on, measured once in centerMapOn and reused while centerX
     * is nonzero.
     */
    private int centerX, centerY;


    /**
     * Non-cancelable dialog shown when the device location service is off; its button ids are
     * handled in onLocationDialogClick.
     */
    private void showLocationPermissionDialog() {
        Dialog dialog = DialogUtils.createDoubleLiftDialog(getContext(), "打开定位服务",
                "为了提供精准的定位服务，请在系统设置中打开定位服务",
                "取消", "设置", false, (in, fdfsdf) -> onLocationDialogClick(in, fdfsdf));

        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Routes coordinates to whichever filter panel matches type. Longitude goes to setLon or
     * setLongitude depending on the panel class.
     */
    private void applyLocationToFilter(double lat, double lng) {
        switch (type) {
            case 0:
                machineFilterHelper.setLat(lat);
                machineFilterHelper.setLon(lng);
                break;
            case 1:
                workerFilterHelper.setLatitude(lat);
                workerFilterHelper.setLongitude(lng);
                break;
            case 2:
                materialsFilterHelper.setLat(lat);
                materialsFilterHelper.setLon(lng);
                break;
            case 3:
                houseKeepingFilterHelper.setLatitude(lat);
                houseKeepingFilterHelper.setLongitude(lng);
                break;
        }
    }

    /**
     * Writes the page to request into the active panel. Callers set 1 before a fresh search, and
     * showMachineMapDetail sets the following page after each result.
     */
    private void applyPageToFilter(int page) {
        switch (type) {
            case 0:
                machineFilterHelper.setPageNo(page);
                break;
            case 1:
                workerFilterHelper.setPageNo(page);
                break;
            case 2:
                materialsFilterHelper.setPageNo(page);
                break;
            case 3:
                houseKeepingFilterHelper.setPageNo(page);
                break;
        }
    }

    /**
     * Appends placeholder items with id strings "-1" to the given list itself, until its size is a
     * multiple of 4, to fill the last row of the four-column grid. For example, 6 items leave
     * remainder 2, so 2 are added and the list holds 8, while 8 items get none. The caller's list
     * grows, so repeated calls on the same list add nothing after the first.
     */
    private void padGridItems(List<MachineRecycleBeen> list) {
        int remainder = list.size() % 4;
        int padCount = remainder == 0 ? 0 : 4 - remainder;
        for (int i = 0; i < padCount; i++) {
            list.add(new MachineRecycleBeen("-1", "-1"));
        }
    }

    /**
     * Requests the paid list for the current category around the search center. The second
     * argument is type plus 1 (1 to 4), the other literal values pass through unchanged, and a
     * type outside 0 to 3 sends nothing.
     */
    private void requestMachineList() {
        switch (type) {
            case 0:
                mPresenter.loadPaidList(3, 1, (int) selectedId, longitude, latitude, 5, 1);
                break;
            case 1:
                mPresenter.loadPaidList(3, 2, (int) selectedId, longitude, latitude, 5, 1);
                break;
            case 2:
                mPresenter.loadPaidList(3, 3, (int) selectedId, longitude, latitude, 5, 1);
                break;
            case 3:
                mPresenter.loadPaidList(3, 4, (int) selectedId, longitude, latitude, 5, 1);
                break;
        }
    }

    //获取工人sublist
    private List<MachineRecycleBeen.SublistBean> getSublistAt(int position) {
        // Returns the sublist of the category at position and normalizes it to exactly one
        // selected child: the last child already flagged wins, or the first when none is. For
        // flags [true, false, true] the index ends at 2 and the result is [false, false, true];
        // for [false, false] the first becomes selected. Returns null when position is out of
        // range or the category has no sublist, and an empty sublist comes back unchanged.
        LogUtils.logInfo(TAG, "getWorkerSublist==position==" + position);
        LogUtils.logInfo(TAG, "getWorkerSublist==mDataBeanList==" + machineList);
        List<MachineRecycleBeen.SublistBean> workSubTypeBeans = null;
        for (int i = 0; i < machineList.size(); i++) {
            if (i == position) {
                LogUtils.logInfo(TAG, "getWorkerSublist==mDataBeanList.get(i)==" + machineList.get(i));
                workSubTypeBeans = machineList.get(i).getSublist();
                LogUtils.logInfo(TAG, "getWorkerSublist==result==" + workSubTypeBeans);
            }
        }

        if (workSubTypeBeans != null && workSubTypeBeans.size() > 0) {
            int index = 0;
            for (int i = 0; i < workSubTypeBeans.size(); i++) {
                if (workSubTypeBeans.get(i).isSelect()) {
                    workSubTypeBeans.get(i).setSelect(true);
                    index = i;
                } else {
                    workSubTypeBeans.get(i).setSelect(false);
                }
            }
            workSubTypeBeans.get(index).setSelect(true);
            LogUtils.logInfo(TAG, "getWorkerSublist==result22==" + workSubTypeBeans + "==selectedIndex==" + index);
        }
        LogUtils.logInfo(TAG, "getWorkerSublist==position==" + position + "==result==" + workSubTypeBeans);
        return workSubTypeBeans;
    }

    //获取工人sublist
    private List<MachineRecycleBeen.SublistBean> findSublistByParent(MachineRecycleBeen recycleBeen, int position) {
        // Finds the category whose id, as a string, equals recycleBeen's parent id, and marks only
        // the child at position selected. If several categories match, the last one wins. A
        // position outside the list leaves no child selected, and null is returned when nothing
        // matches.
        LogUtils.logInfo(TAG, "getWorkerSublist==position==" + recycleBeen);
        LogUtils.logInfo(TAG, "getWorkerSublist==mDataBeanList==" + machineList);
        List<MachineRecycleBeen.SublistBean> workSubTypeBeans = null;
        for (int i = 0; i < machineList.size(); i++) {
            if (recycleBeen.getParentId().equals(String.valueOf(machineList.get(i).getId()))) {
                LogUtils.logInfo(TAG, "getWorkerSublist==mDataBeanList.get(i)==" + machineList.get(i));
                workSubTypeBeans = machineList.get(i).getSublist();
                LogUtils.logInfo(TAG, "getWorkerSublist==result==" + workSubTypeBeans);
            }
        }

        if (workSubTypeBeans != null) {
            for (int i = 0; i < workSubTypeBeans.size(); i++) {
                workSubTypeBeans.get(i).setSelect(i == position);
            }
            LogUtils.logInfo(TAG, "getWorkerSublist==result22==" + workSubTypeBeans);
        }
        LogUtils.logInfo(TAG, "getWorkerSublist==position==" + recycleBeen + "==result==" + workSubTypeBeans);
        return workSubTypeBeans;
    }

    // 选择表格tab
    private void selectGridTab(int position) {
        // Remembers the grid position, including -1, and refills the grid. The worker type maps -1
        // to the first tab. Other types ignore position and show machineList itself, which
        // padGridItems pads in place to a multiple of 4.
        gridTabIndex = position;
        LogUtils.logInfo(TAG, "initGridTab==type==" + type);
        if (type == 1) {
            initWorkerGridTabDatas(machineList, position == -1 ? 0 : position);
        } else {
            initGridTabData(machineList);
        }
    }

    int gridTabIndex = -1;

    // 显示四宫格
    private void initGridTab() {
        // Sets up the four-column grid. Tapping a cell only logs it, and the close button flips
        // the overlay between shown and gone using the overlay's own visibility flag.
        LogUtils.logInfo(TAG, "initGridTab==");
        GridLayoutManager layoutManager = new GridLayoutManager(MapDetailActivity.this, 4);
        mMapGridTabRv.setLayoutManager(layoutManager);
        mMapGridTabRv.addItemDecoration(new GridLayoutItemDecoration(4, 1, 1, false));
        gridTabAdapter = new JacenMultiAdapter(MapDetailActivity.this, null, new MapGridTabItem(MapDetailActivity.this));
        mMapGridTabRv.setAdapter(gridTabAdapter);
        gridTabAdapter.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MachineRecycleBeen workerSubTypeBean = gridTabAdapter.getItem(position);
                LogUtils.logInfo(TAG, "onItemClick==initGridTab==" + position + "==workerSubTypeBean==" + workerSubTypeBean.toString());
            }
        });

        if (subMapGridTabClose != null) {
            subMapGridTabClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.logInfo(TAG, "subMapGridTabClose==onClick==");
                    if (subMapGridTabCl != null) {
                        subMapGridTabCl.setVisibility(subMapGridTabCl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        LogUtils.logInfo(TAG, "subMapGridTabClose==onClick==");
                    }
                }
            });
        }
    }

    /**
     * isShown is also false while any ancestor is hidden, so in that case the overlay is set
     * visible rather than gone.
     */
    public void toggleSubMapGridTab() {
        if (subMapGridTabCl != null) {
            LogUtils.logInfo(TAG, "changeSubMapGridTabClVisible==" + subMapGridTabCl.isShown());
            subMapGridTabCl.setVisibility(subMapGridTabCl.isShown() ? View.GONE : View.VISIBLE);
        }


    }


    /**
     * With no list or no adapter yet, the grid is left as it is; otherwise the list is padded in
     * place and handed to the adapter.
     */
    private void initGridTabData(ArrayList<MachineRecycleBeen> mDataBeanList) {
        LogUtils.logInfo(TAG, "initGridTabData==" + mDataBeanList);
        if (mDataBeanList == null || gridTabAdapter == null) {
            if (subMapGridTabCl != null) {
                LogUtils.logInfo(TAG, "initGridTabData==mSubTabRecyclerView==GONE");
            }
        } else {
            padGridItems(mDataBeanList);
            gridTabAdapter.setData(mDataBeanList);
            if (subMapGridTabCl != null) {
                LogUtils.logInfo(TAG, "initGridTabData==mSubTabRecyclerView==VISIBLE");
            }
        }
    }


    /**
     * Only looks up the manager; registerSensor in onResume picks the sensor and starts listening.
     */
    private void initSensor() {
        try {
            sensorManager = ((SensorManager) getSystemService(SENSOR_SERVICE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * When the bean carries a market address, shows the market name as a link and hides the
     * membership icon. An empty address hides the link but leaves the icon as initView set it. The
     * click handler is attached either way and opens the address through PageRouter.
     */
    private void initShopDetailTitleMall(MachineMapDetailBean machineMapDetailBean) {
        LogUtils.logInfo(TAG, "initShopDetailTitleMall==getMarketAddress==" + machineMapDetailBean.getMarketAddress());
        // 需要显示建材商所在的市场跳转的地址
        boolean shouldShowMarket = !TextUtils.isEmpty(machineMapDetailBean.getMarketAddress());
        if (shouldShowMarket) {
            shopDetailTitleMall.setVisibility(View.VISIBLE);
            shopDetailTitleMall.setText(machineMapDetailBean.getMarketName());
            mVipIv.setVisibility(View.GONE);
        } else {
            shopDetailTitleMall.setVisibility(View.GONE);
        }

        shopDetailTitleMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logInfo(TAG, "shopDetailTitleMall==onClick==" + machineMapDetailBean.getMarketAddress());
                PageRouter.getInstance().openLinkGlobal(machineMapDetailBean.getMarketAddress());
                AnalyticsTracker.getInstance().trackApp(MapDetailActivity.this, "二级地图-建材商家");
            }
        });
    }


    /**
     * Fills the grid overlay's title tabs. Type 1 gets two tabs, whose positions 0 and 1 pick the
     * two craftsman lists in initWorkerGridTabDatas; types 0, 2 and 3 get a single tab, and any
     * other type gets an empty tab set.
     */
    private void initSubMapGridTabTitle() {//type //0 2.进入的是机械，建材商   1进入的是工人
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        switch (type) {
            case 0://进入的是机械
                mTabEntities.add(new TabItem("全部机械", 0, 0));
                mSubMapGridTabTitle.setTextSelectColor(Color.parseColor("#FF333333"));
                break;

            case 1://进入的是工人
                mSubMapGridTabTitle.setTextSelectColor(Color.parseColor("#0a7efc"));
                mTabEntities.add(new TabItem("工人", 0, 0));
                mTabEntities.add(new TabItem("匠人", 0, 0));

                break;
            case 2://进入的是建材商
                mSubMapGridTabTitle.setTextSelectColor(Color.parseColor("#FF333333"));
                mTabEntities.add(new TabItem("全部建材商家", 0, 0));
                break;
            case 3://进入的是家政
                mSubMapGridTabTitle.setTextSelectColor(Color.parseColor("#FF333333"));
                mTabEntities.add(new TabItem("全部家政", 0, 0));
                break;

        }
        mSubMapGridTabTitle.setTabData(mTabEntities);
        // Selecting a title tab reloads the grid for that position; reselecting only logs.
        mSubMapGridTabTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                LogUtils.logInfo(TAG, "onTabSelect==" + position);
                selectGridTab(position);

            }

            @Override
            public void onTabReselect(int position) {
                LogUtils.logInfo(TAG, "onTabReselect==" + position);

            }
        });

    }

    // 显示二级分类
    private void initSubTab() {
        // Builds the horizontal child-category row. A tap first refreshes the grid with -1. Then
        // resetSublistSelection marks the tapped child and runs handleSubList, which switches tab
        // and starts a search, and onRetryData afterwards resets the page to 1 and searches once
        // more.
        LogUtils.logInfo(TAG, "initSubTab==");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MapDetailActivity.this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mSubTabRecyclerView.setLayoutManager(linearLayoutManager);
        subTabAdapter = new JacenMultiAdapter(MapDetailActivity.this, null, new SubTabWorkerItem(MapDetailActivity.this));
        mSubTabRecyclerView.setAdapter(subTabAdapter);
        subTabAdapter.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MachineRecycleBeen.SublistBean workerSubTypeBean = subTabAdapter.getItem(position);

                selectGridTab(-1);

                resetSublistSelection(workerSubTypeBean);
                subTabAdapter.notifyDataSetChanged();

                LogUtils.logInfo(TAG, "onItemClick11==" + position + "==workerSubTypeBean==" + workerSubTypeBean.toString());
                onRetryData();
                AnalyticsTracker.getInstance().trackApp(MapDetailActivity.this, "二级地图-网格-" + workerSubTypeBean.getTypeName());

            }
        });


    }

    // 显示机械二级分类

    private void initSubTabData(List<MachineRecycleBeen.SublistBean> workerSubTypeBeans) {
        // Hides the row when there is no sublist or no adapter; otherwise binds the list and shows
        // the row. An empty list still shows the row.
        LogUtils.logInfo(TAG, "initSubTabData==" + workerSubTypeBeans);
        if (workerSubTypeBeans == null || subTabAdapter == null) {
            if (mSubTabRecyclerView != null) {
                mSubTabRecyclerView.setVisibility(View.GONE);
                LogUtils.logInfo(TAG, "initSubTabData==mSubTabRecyclerView==GONE");
            }
        } else {
            subTabAdapter.setData(workerSubTypeBeans);
            if (mSubTabRecyclerView != null) {
                mSubTabRecyclerView.setVisibility(View.VISIBLE);
                LogUtils.logInfo(TAG, "initSubTabData==mSubTabRecyclerView==VISIBLE");
            }

            subTabAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Callback for the runtime permission request. A denial only shows a toast; a grant does
     * nothing here, so the original tap is not resumed.
     */
    private static void onPermissionResult(Boolean granted) throws Exception {
        if (!granted) {
            ToastUtils.showGrayIfNotEmpty("为了提供精准的定位服务，请允许工匠人访问您的位置信息");
        }
    }

    /**
     * Wires the tab, marker, sliding panel, list and drawer listeners. It needs aMap and
     * secondaryAdapter to exist, which is why initView calls it last.
     */
    private void initListener() {
        mSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                LogUtils.logInfo(TAG, "setOnTabSelectListener==onTabSelect==" + position);
                switchTab(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The listener holds the activity through a WeakReference and is removed from the map in
        // onDestroy.
        markerClickListener = new MarkerClickListener(MapDetailActivity.this);
        aMap.setOnMarkerClickListener(markerClickListener);
        // Posted so that the recycler view has a window position when the empty-text margin is
        // computed.
        mSlidingUpPanelLayout.post(() -> adjustEmptyTextMargin());
        mSlidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (mExpandTv == null || isFinishing()) {
                    return;
                }
                // EXPANDED hides the location and layer buttons and the result count and shows
                // mFilterCl; COLLAPSED and ANCHORED do the reverse. Checking mLocationIv's
                // visibility first keeps the animations from rerunning when the views are already
                // in the target state. EXPANDED leaves the expand text unchanged.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    Drawable top = getResources().getDrawable(R.mipmap.icon_arrow_down);
                    mExpandTv.setCompoundDrawablesWithIntrinsicBounds(null, null, top, null);
                    if (mLocationIv.getVisibility() != View.INVISIBLE) {
                        ViewAnimator2.hideInvisible(MapDetailActivity.this, mLocationIv);
                        ViewAnimator2.hideInvisible(MapDetailActivity.this, mySatelliteIv);
                        ViewAnimator2.show(MapDetailActivity.this, mFilterCl);
                        ViewAnimator2.hide(MapDetailActivity.this, mSearchResultLl);
                    }
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    mExpandTv.setText("展开");
                    Drawable top = getResources().getDrawable(R.mipmap.home_position_select_up);
                    mExpandTv.setCompoundDrawablesWithIntrinsicBounds(null, null, top, null);
                    if (mLocationIv.getVisibility() != View.VISIBLE) {

                        ViewAnimator2.show(MapDetailActivity.this, mLocationIv);

                        ViewAnimator2.show(MapDetailActivity.this, mySatelliteIv);
                        ViewAnimator2.show(MapDetailActivity.this, mSearchResultLl);
                        ViewAnimator2.hide(MapDetailActivity.this, mFilterCl);
                    }
                } else if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    mExpandTv.setText("收起");
                    Drawable top = getResources().getDrawable(R.mipmap.icon_arrow_down);
                    mExpandTv.setCompoundDrawablesWithIntrinsicBounds(null, null, top, null);
                    if (mLocationIv.getVisibility() != View.VISIBLE) {
                        ViewAnimator2.show(MapDetailActivity.this, mLocationIv);
                        ViewAnimator2.show(MapDetailActivity.this, mySatelliteIv);
                        ViewAnimator2.show(MapDetailActivity.this, mSearchResultLl);
                        ViewAnimator2.hide(MapDetailActivity.this, mFilterCl);
                    }
                }
            }

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Log.i("wsc", "slideOffset = " + slideOffset);
            }
        });
        // Tapping the faded area over the map collapses the list.
        mSlidingUpPanelLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        // Child clicks inside result rows go to onSecondaryItemClick, which tells them apart by
        // view id.
        secondaryAdapter.setOnClickListener((v, pos) -> onSecondaryItemClick(v, pos));

        // The drawer starts locked closed, so it can't be swiped open; mSearchFilterTv opens it.
        // It is unlocked while open so it can be swiped shut, and locked again once closed.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                AnalyticsTracker.getInstance().trackApp(MapDetailActivity.this, "二级地图-" + type + "-筛选关闭");
                KeyboardUtils.hideKeyboard(MapDetailActivity.this);
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                // After 100 ms, the filter button's selected state is set from whether the active
                // panel reports any filter in use.
                new Handler().postDelayed(() ->
                        {
                            switch (type) {
                                case 0:
                                    mSearchFilterTv.setSelected(machineFilterHelper.hasActiveFilter());

                                    break;
                                case 1:
                                    mSearchFilterTv.setSelected(workerFilterHelper.hasActiveFilters());
                                    break;
                                case 2:
                                    mSearchFilterTv.setSelected(materialsFilterHelper.hasActiveFilter());
                                    break;
                                case 3:
                                    mSearchFilterTv.setSelected(houseKeepingFilterHelper.hasActiveFilter());
                                    break;
                            }
                        },
                        100);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                AnalyticsTracker.getInstance().trackApp(MapDetailActivity.this, "二级地图-" + type + "-筛选打开");
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                // Any drawer state change hides the soft keyboard.
                KeyboardUtils.hideKeyboard(MapDetailActivity.this);
                LogUtils.logInfo("wsc", "onDrawerStateChanged = " + newState);
            }
        });
        initTabMoreListener();
    }

    /**
     * Tapping the more icon toggles the grid overlay and reloads it at the last grid position.
     */
    private void initTabMoreListener() {
        if (tabMore != null) {
            tabMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.logInfo(TAG, "initTabMoreListener==");
                    toggleSubMapGridTab();
                    selectGridTab(gridTabIndex);
                    AnalyticsTracker.getInstance().trackApp(MapDetailActivity.this, "二级地图-" + type + "-点击网格");
                }
            });
        }


    }

    /**
     * Centers the empty text vertically in the space below the list's top. With a screen height of
     * 2000 and the list top at 1200, the top margin is (2000 - 1200) / 2 minus the text height,
     * that is 400 minus that height. If the list has no window position yet (y of 0), the margin
     * is left alone.
     */
    private void adjustEmptyTextMargin() {
        int[] location1 = new int[2];
        if (mRecyclerView != null) {
            mRecyclerView.getLocationInWindow(location1);
        }
        if (location1[1] == 0) {
            return;
        }
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mEmptyTv.getLayoutParams();
        lp.topMargin = (BaseApplication.screenHeight - location1[1]) / 2 - mEmptyTv.getHeight();
        mEmptyTv.setLayoutParams(lp);
    }

    /**
     * Handles clicks on result rows and their child views, told apart by view id; positions past
     * the end and null items are ignored.
     */
    private void onSecondaryItemClick(View view, int pos) {
        if (secondaryAdapter == null || pos >= secondaryAdapter.getItemCount() || secondaryAdapter.getItem(pos) == null) {
            return;
        }

        MachineMapDetailBean.SecondarySearchDataBean dataBean = secondaryAdapter.getItem(pos);
        // The pin-to-top button opens the bidding page for the current category. It sends type
        // plus 1 and a parent id that falls back to "1" when the selected category has none; that
        // id is parsed as an int.
        if (view.getId() == R.id.mPaidListTopTv) {//置顶
            int currType = type + 1;
            int typeId = (int) selectedId;
            String realTypeName = typeName;
            String realParentId = selectedMachine != null && !TextUtils.isEmpty(selectedMachine.getParentId()) ? selectedMachine.getParentId() : "1";
            PageRouter.getInstance().openAddTopEnterprise(MapDetailActivity.this, currType, typeId, realTypeName, Integer.parseInt(realParentId));
            //统计埋点
            AnalyticsTracker.getInstance().trackApp(MapDetailActivity.this, "竞价排名-点击我要置顶-" + currType);
            AnalyticsTracker.getInstance().trackApp(MapDetailActivity.this, "竞价排名-我要置顶-" + (BaseApplication.sMainGpsBean != null ? BaseApplication.sMainGpsBean.getCityName() : "unKnow") + currType);
            return;
        }
        // Rows built by showPaidList carry a PaidListBean; plain results don't, and they open a
        // detail page in the else branch.
        PaidListBean paidListBean = dataBean.getPaidListBean();
        if (paidListBean != null) {
            if (view.getId() == R.id.mOrderSendTv) {
                // Order sending exists only for types 0 and 1; other types only record the event.
                if (type == 0) {//下单
                    PageRouter.getInstance().openFindMachine(MapDetailActivity.this, paidListBean.getTypeId() + "", paidListBean.getCreatedBy() + "");
                } else if (type == 1) {
                    PageRouter.getInstance().openFindWorkers(MapDetailActivity.this, paidListBean.getTypeId() + "", paidListBean.getCreatedBy() + "");
                }
                //下单
                AnalyticsTracker.getInstance().trackApp(MapDetailActivity.this, "竞价排名-发单-" + type);
            } else if (view.getId() == R.id.mCallPhoneTv) {
                //打电话
                mPresenter.loadCityName(dataBean.getPaidListBean().getBiddingCompanyInfoId() + "");
                AnalyticsTracker.getInstance().trackApp(MapDetailActivity.this, "竞价排名-打电话-" + dataBean.getPaidListBean().getCompanyName());
            } else if (view.getId() == R.id.mPaidLevelTv) {
                // Only the user who created the paid entry may raise its rank; anyone else gets no
                // action and no tracking.
                boolean enable = LoginUtils.getUserId() == paidListBean.getCreatedBy();
                if (enable) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", paidListBean.getId() + "");
                    NavigationHelper.startActivityWithBundle(MapDetailActivity.this,
                            "/paidList/AdjustTopEnterprise", bundle);
                    AnalyticsTracker.getInstance().trackApp(MapDetailActivity.this, "竞价排名-提升排名");
                } else {
                    return;
                }
            } else if (view.getId() == R.id.mPaidListMoreTv) {//查看更多
                // Opens the full paid list around the current search point, with type plus 1 as
                // the category kind.
                PageRouter.getInstance().openPaidList(this, latitude, longitude, (int) selectedId, type + 1);
                AnalyticsTracker.getInstance().trackApp(MapDetailActivity.this, "竞价排名-查看更多");

            }

        } else {
            // For a plain result, the bundle carries the user id and a display name: the nickname
            // when the real name is empty, otherwise the formatted real name. The detail page for
            // type then opens, with coordinates taken from the active panel rather than from the
            // route arguments.
            Bundle bundle = new Bundle();
            bundle.putString("userUniqu", dataBean.getUserUnique());
            String realName = dataBean.getRealName();
            String nikeName = dataBean.getNickName();
            realName = TextUtils.isEmpty(realName) ? nikeName : NameFormatUtils.formatNameWithTitle(realName);
            bundle.putString("nickName", realName);
            if (type == 0) {
                // A machine with status 1 while the machine switch in the system config is on
                // shows a busy dialog instead of its details.
                if (dataBean.getStatus() == 1 && SystemConfigManager.getInstance().isMachineSwitchOn()) {
                    DialogUtils.showBusyDialog(this);
                } else {
                    bundle.putDouble("lon", machineFilterHelper.getLon());// 跳转携带经纬度
                    bundle.putDouble("lat", machineFilterHelper.getLat());
                    bundle.putLong("id", dataBean.getMachineId());
                    NavigationHelper.startActionFromContextWithBundle(getContext(), "/homepage/MachineDetailsActivity", bundle);
                }

            } else if (type == 1) {
                bundle.putLong("id", dataBean.getId());
                bundle.putString("secondLevelId", workerFilterHelper == null ? null : String.valueOf(workerFilterHelper.getWorkSkillChildId()));
                bundle.putDouble("lon", workerFilterHelper.getLongitude());// 跳转携带经纬度
                bundle.putDouble("lat", workerFilterHelper.getLatitude());
                NavigationHelper.startActionFromContextWithBundle(getContext(), "/homepage/WorkerDetailsActivity", bundle);
            } else if (type == 2) {
                bundle.putLong("id", dataBean.getId());
                bundle.putDouble("lon", materialsFilterHelper.getLon());// 跳转携带经纬度
                bundle.putDouble("lat", materialsFilterHelper.getLat());
                NavigationHelper.startActionFromContextWithBundle(getContext(), "/homepage/MaterialsDetailsActivity", bundle);
            } else if (type == 3) {
                bundle.putLong("id", dataBean.getId());
                bundle.putDouble("lon", houseKeepingFilterHelper.getLongitude());// 跳转携带经纬度
                bundle.putDouble("lat", houseKeepingFilterHelper.getLatitude());
                NavigationHelper.startActivityWithBundle(this, "/auth/HouseKeepingOtherDetailPage", bundle);
            }


        }
    }

    /**
     * Tapping the search address label finishes this screen.
     */
    private void onSearchAddressClick(View v) {
        finish();
        AnalyticsTracker.getInstance().trackApp(this, "二级地图-搜索关闭页面");
    }


    /**
     * Tapping the top bar collapses the sliding list to reveal the map.
     */
    private void onDrawerTopClick(View v) {
        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        AnalyticsTracker.getInstance().trackApp(this, "二级地图-展开地图");
    }

    /**
     * Worker child-skill id fed to result rows through the count provider; it is 0 for other types
     * or when the worker panel is missing.
     */
    private int getSecondLevelId() {
        return type == 1 ? (workerFilterHelper == null ? 0 : workerFilterHelper.getWorkSkillChildId()) : 0;
    }


    /**
     * Moves without animation to the target at the route zoom, with tilt 0 and bearing 0. It does
     * nothing once onDestroy has set aMap to null.
     */
    private void moveCameraTo(LatLng targetLatLng) {
        if (aMap != null) {
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(targetLatLng,
                    zoom, 0, 0)));
            cameraMoved = true;
        }
    }


    /**
     * The button with id concel opens the system location settings and falls back to the app
     * permission page if that activity can't be started. The confirm button posts an update from
     * the last main GPS fix, unless the app is still on its default location.
     */
    private void onLocationDialogClick(int in, int fdfsdf) {
        if (in == R.id.concel) {
            try {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            } catch (Exception e) {
                e.printStackTrace();
                PermissionJumper.getInstance().jumpToPermissionSettings();
            }
        } else if (in == R.id.confirm) {
            if (AppComplication.isDefaultLocation) {
                return;
            }
            UpdateMainLocationEvent event = new UpdateMainLocationEvent(BaseApplication.sMainGpsBean.getGpsBeanWithOutAreaData(), false);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Sets the index and the tab, then calls applyTabSelection, which sets both again and runs the
     * reload.
     */
    private void switchTab(int index, boolean resetSubTab) {

        setSelectedTabIndex(index);
        mSlidingTabLayout.setCurrentTab(getSelectedTabIndex());
        applyTabSelection(getSelectedTabIndex(), resetSubTab);
    }

    /**
     * With a tapped child, only that child among its siblings is marked and handleSubList runs
     * for it, which switches tab and reloads.
     */
    private void resetSublistSelection(MachineRecycleBeen.SublistBean selectedSublistBean) {
        // Children that share the tapped child's parent id get their flag by identity comparison
        // with it. Under other categories, the selected category has all its children marked and
        // the rest are cleared. The selected category's sublist is then handed to the sub-tab
        // adapter.
        LogUtils.logInfo(TAG, "reSetSublistBean==selectedSublistBean==" + selectedSublistBean);
        if (machineList == null) {
            return;
        }
        // handleSubList runs inside this loop, so the tab switch and search it starts happen
        // before the remaining categories are processed.
        if (selectedSublistBean != null) {
            for (int i = 0; i < machineList.size(); i++) {
                if (machineList.get(i).getSublist() != null) {
                    for (int k = 0; k < machineList.get(i).getSublist().size(); k++) {
                        if (machineList.get(i).getSublist().get(k).getParentId() == selectedSublistBean.getParentId()) {
                            LogUtils.logInfo(TAG, "reSetSublistBean==else==selectedSublistBean==11");
                            machineList.get(i).getSublist().get(k).setSelect(machineList.get(i).getSublist().get(k) == selectedSublistBean);
                            if (machineList.get(i).getSublist().get(k) == selectedSublistBean) {
                                handleSubList(k);
                            }
                        } else if (machineList.get(i).isSelect() && machineList.get(i).getSublist() != null) {
                            LogUtils.logInfo(TAG, "reSetSublistBean==else==selectedSublistBean==22");
                            machineList.get(i).getSublist().get(k).setSelect(true);
                        } else {
                            LogUtils.logInfo(TAG, "reSetSublistBean==else==selectedSublistBean==33");
                            machineList.get(i).getSublist().get(k).setSelect(false);
                        }
                    }
                    if (machineList.get(i).isSelect()) {
                        subTabAdapter.setData(machineList.get(i).getSublist());
                    }
                }
            }
        } else {
            // With no tapped child, as in initView, only the first child under the selected
            // category is marked, and every other child is cleared.
            LogUtils.logInfo(TAG, "reSetSublistBean==else==selectedSublistBean==44");
            for (int i = 0; i < machineList.size(); i++) {
                LogUtils.logInfo(TAG, "reSetSublistBean==else==selectedSublistBean==88");
                if (machineList.get(i).getSublist() != null) {
                    for (int k = 0; k < machineList.get(i).getSublist().size(); k++) {
                        if (machineList.get(i).isSelect()) {
                            if (machineList.get(i).getSublist() != null && k == 0) {
                                LogUtils.logInfo(TAG, "reSetSublistBean==else==selectedSublistBean==55");
                                machineList.get(i).getSublist().get(k).setSelect(true);
                            } else {
                                LogUtils.logInfo(TAG, "reSetSublistBean==else==selectedSublistBean==66");
                                machineList.get(i).getSublist().get(k).setSelect(false);
                            }
                        } else if (machineList.get(i).getSublist() != null) {
                            LogUtils.logInfo(TAG, "reSetSublistBean==else==selectedSublistBean==77");
                            machineList.get(i).getSublist().get(k).setSelect(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Single click handler for the header, the sort bar, the map buttons and the overlay,
     * dispatched on view id.
     */
    @OnClick({R.id.mAppBackIb, R.id.mCityConfirmTv, R.id.mLocationIv, R.id.mSearchCommendTv, R.id.mSearchDistanceTv, R.id.mySatelliteIv,
            R.id.sub_map_grid_tab_cl,
            R.id.mSearchPriceTv, R.id.mSearchGradeTv, R.id.mSearchFilterTv, R.id.mExpandTv, R.id.mVipIv,
            R.id.shop_detail_title_mall
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the overlay background hides it.
            case R.id.sub_map_grid_tab_cl:
                subMapGridTabCl.setVisibility(View.GONE);
                break;
            case R.id.mAppBackIb:
                finish();
                break;
            case R.id.mCityConfirmTv:
                PageRouter.getInstance().openLocationSelectDefault();
                break;
            // The expand text toggles between ANCHORED and COLLAPSED; from EXPANDED or any other
            // state it goes to ANCHORED.
            case R.id.mExpandTv:
                if (mSlidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                } else {
                    mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                }
                AnalyticsTracker.getInstance().trackApp(this, "二级地图-" + type + "-展开关闭");
                break;
            case R.id.mLocationIv:
                AnalyticsTracker.getInstance().trackApp(this, "二级地图-" + type + "-回到我的位置");
                // When the location service or the permission is missing, nothing moves.
                if (!checkLocationPermission()) {
                    return;
                }
                // With a searched address, the search point stays fixed: the map only pans to the
                // device position and no reload starts.
                if (!TextUtils.isEmpty(address)) {
                    LatLng selectLatLng = new LatLng(BaseApplication.sMainGpsBean.getLatitude(),
                            BaseApplication.sMainGpsBean.getLongitude());
                    LocationMapHelper.moveMapToLatLng(aMap, selectLatLng);
                    return;
                }

                // Without an address, the device position becomes the search point, the page goes
                // back to 1 and an update event is posted. The UpdateMainLocationEvent subscriber
                // in this class handles that event type and runs the reload.
                latitude = BaseApplication.sMainGpsBean.getLatitude();
                longitude = BaseApplication.sMainGpsBean.getLongitude();
                pageNum = 1;

                applyPageToFilter(1);
                applyLocationToFilter(latitude, longitude);
                UpdateMainLocationEvent eventBean = new UpdateMainLocationEvent(BaseApplication.sMainGpsBean.getGpsBeanWithOutAreaData());
                EventBus.getDefault().post(eventBean);

                // The list is reopened at its anchor so the new results are visible.
                if (mSlidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.ANCHORED) {
                    mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                }
                break;
            case R.id.mSearchCommendTv://推荐
                showLoading();
                applySortSelection(SortType.commend);
                AnalyticsTracker.getInstance().trackApp(this, "二级地图-" + type + "-推荐");
                break;
            case R.id.mSearchDistanceTv://距离
                showLoading();
                applySortSelection(SortType.distance);
                AnalyticsTracker.getInstance().trackApp(this, "二级地图-" + type + "-距离");
                break;
            case R.id.mSearchPriceTv://价格
                showLoading();
                applySortSelection(SortType.price);
                AnalyticsTracker.getInstance().trackApp(this, "二级地图-" + type + "-价格");
                break;
            case R.id.mSearchGradeTv://评分
                showLoading();
                applySortSelection(SortType.grade);
                AnalyticsTracker.getInstance().trackApp(this, "二级地图-" + type + "-评分");
                break;
            case R.id.mSearchFilterTv://筛选
                LogUtils.logInfo(TAG, "onViewClicked==R.id.mSearchFilterTv");
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                AnalyticsTracker.getInstance().trackApp(this, "二级地图-" + type + "-筛选");
                break;
            case R.id.mVipIv:
                PageRouter.getInstance().openVipMember();
                AnalyticsTracker.getInstance().trackApp(this, "二级地图-" + type + "-会员中心");
                break;
            case R.id.mySatelliteIv:
                // Fast repeated taps are dropped.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The new layer choice is the opposite of the button's current selected state;
                // applyMapCoverage receives it together with the button.
                boolean b = !mySatelliteIv.isSelected();
                LocationMapHelper.applyMapCoverage(b, 0, mySatelliteIv, aMap);
                ChangeMapCoverageTypeEventBean.post(b);
                //地图图层
                AnalyticsTracker.getInstance().trackApp(this, "二级地图-" + type + "-地图图层");
                break;

            case R.id.shop_detail_title_mall:
                LogUtils.logInfo(TAG, "onViewClicked==shop_detail_title_mall==");
                break;

            default:
                break;


        }
    }

    /**
     * Makes index the current category and starts a fresh page-1 search. Presenter requests are
     * cancelled and the list and markers cleared before the new search. With resetSubTab true, the
     * category's children go back to the first one, the worker sub-filter or housekeeping second
     * id is cleared, the panel is reset and the filter button is deselected. With false, the
     * current child choice and filters are kept.
     */
    public void applyTabSelection(int index, boolean resetSubTab) {
        setSelectedTabIndex(index);
        mSlidingTabLayout.setCurrentTab(getSelectedTabIndex());
        mPresenter.cancelRequests();
        for (int j = 0; j < machineList.size(); j++) {
            machineList.get(j).setSelect(j == index);
            if (resetSubTab && j == index && machineList.get(j).getSublist() != null) {
                if (type == 1) {//工人筛选的地方
                    workerFilterHelper.setSublistBean(null);
                } else if (type == 3) {
                    houseKeepingFilterHelper.setSecondClassifyId(null);
                }
                for (int k = 0; k < machineList.get(j).getSublist().size(); k++) {
                    machineList.get(j).getSublist().get(k).setSelect(k == 0);
                }
            }
        }
        // index must be a valid position in machineList, because selectedMachine is read below
        // without a null check.
        setSelectedMachine(machineList.get(index));
        initSubTabData(getSublistAt(index));
        // Opens the list to its anchor unless the user is dragging it.
        if (mSlidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.DRAGGING) {
            mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        }
        selectedId = selectedMachine.getId();
        parentId = selectedMachine.getParentId();
        typeName = selectedMachine.getTypeName();
        mSearchResultTv.setText("附近找到\"" + typeName + "\"相关" + 0 + "个结果");
        secondaryAdapter.setData(null);
        mPresenter.clearMarkers();
        showLoading();
        pageNum = 1;
        applyPageToFilter(1);
        switch (type) {
            case 0:

                machineFilterHelper.setTypeId(selectedMachine.getId());
                machineFilterHelper.setTypeName(selectedMachine.getTypeName());
                if (resetSubTab) {
                    machineFilterHelper.reset();
                }
                machineFilterHelper.applyFilter(sortType, sortOrder);
                break;
            case 1:
                workerFilterHelper.setCategoryLevel(parentId);
                workerFilterHelper.setTypeId(selectedId);
                workerFilterHelper.setTypeName(typeName);
                if (resetSubTab) {
                    workerFilterHelper.reset();
                }
                workerFilterHelper.search(sortType, sortOrder);
                break;
            case 2:
                materialsFilterHelper.setTypeName(typeName);
                materialsFilterHelper.setTypeId(selectedMachine.getId());
                if (resetSubTab) {
                    materialsFilterHelper.reset();
                }
                materialsFilterHelper.applyFilter(sortType, sortOrder);
                break;
            case 3:
                // Housekeeping searches with the category's parent id as the first-level class;
                // its displayed name changes only on reset.
                houseKeepingFilterHelper.setFirstClassifyId(selectedMachine.getParentId());
                if (resetSubTab) {
                    houseKeepingFilterHelper.setClassifyName(selectedMachine.getParentName());
                    houseKeepingFilterHelper.resetFilters();
                }
                mSearchResultTv.setText("附近找到\"" + houseKeepingFilterHelper.getClassifyName() + "\"相关" + 0 + "个结果");
                houseKeepingFilterHelper.applyFilters(sortType, sortOrder);
                break;

        }

        if (resetSubTab) {
            mSearchFilterTv.setSelected(false);
        }

        // For type 1, refreshing the grid makes its selected cell follow the new selectedId.
        selectGridTab(gridTabIndex);
        subTabAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the orientation sensor at UI rate. When the device has none, sensorManager is dropped
     * so that later calls skip it. Called in onResume and undone by unregisterSensor in onPause.
     */
    public void registerSensor() {
        try {
            if (sensorManager != null) {
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
                if (sensor != null) {
                    sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
                } else {
                    sensorManager = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a city search result: sets the active panel's point, its address text, and its city
     * and area ids, without starting a search. The address text is the city and area joined by a
     * space when an area is given.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityMapSearchCityEventBean eventBean) {
        String cityName = eventBean.cityName;
        if (!TextUtils.isEmpty(eventBean.areaName)) {
            cityName = cityName + " " + eventBean.areaName;
        }
        applyLocationToFilter(eventBean.lat, eventBean.lng);
        switch (type) {
            case 0:
                machineFilterHelper.setAddress(cityName);
                machineFilterHelper.setCityId(eventBean.cityCode + "");
                machineFilterHelper.setAreaId(eventBean.areaCode);
                break;
            case 1:
                workerFilterHelper.setAddressText(cityName);
                workerFilterHelper.setCityId(eventBean.cityCode + "");
                workerFilterHelper.setAreaId(eventBean.areaCode);
                break;
            case 2:
                materialsFilterHelper.setAddress(cityName);
                materialsFilterHelper.setCityId(eventBean.cityCode + "");
                materialsFilterHelper.setAreaId(eventBean.areaCode);
                break;
            case 3:
                houseKeepingFilterHelper.setAddressText(cityName);
                houseKeepingFilterHelper.setCityId(eventBean.cityCode + "");
                houseKeepingFilterHelper.setAreaId(eventBean.areaCode);
                break;


        }
    }


    /**
     * Marks every row whose encryptNo equals the event text as paid (status 1) and rebinds it in
     * place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TextEvent event) {
        if (secondaryAdapter != null) {
            for (int i = 0; i < secondaryAdapter.getItemCount(); i++) {
                MachineMapDetailBean.SecondarySearchDataBean item = secondaryAdapter.getItem(i);
                if (TextUtils.equals(item.getEncryptNo(), event.text)) {
                    item.setPayStatus(1);//更新支付完成
                    secondaryAdapter.replaceItem(item, i);
                }
            }
        }
    }

    /**
     * Turns on the map's own-location layer when the event comes from automatic location or the
     * app has a real location. Events with a zero latitude or longitude, or meant only to refresh
     * markers, stop after that.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateMainLocationEvent eventBean) {
        if (eventBean.autoLocation || !AppComplication.isDefaultLocation) {
            if (aMap != null && !aMap.isMyLocationEnabled()) {
                aMap.setMyLocationEnabled(true);
            }
        }
        if (eventBean.location.getLatitude() == 0 || eventBean.location.getLongitude() == 0 || eventBean.onlyRefreshMarker) {
            return;
        }

        // Recenters the map. If the city differs from the one shown, the list and markers are
        // cleared while loading.
        LatLng myLatLng = new LatLng(eventBean.location.getLatitude(), eventBean.location.getLongitude());
        LocationMapHelper.moveMapToLatLng(aMap, myLatLng);
        if (!TextUtils.equals(eventBean.location.getCityName(), mCityConfirmTv.getText().toString())) {
            showLoading();
            mSearchResultTv.setText("附近找到\"" + typeName + "\"相关" + 0 + "个结果");
            secondaryAdapter.setData(null);
            mPresenter.clearMarkers();
        }

        String resultCityName = eventBean.location.getCityName();
        int cityCode = eventBean.location.getCityCode();
        double locationLat = eventBean.location.getLatitude();
        double locationLng = eventBean.location.getLongitude();

        // A city code of 0 or an empty city name falls back to the province's values, so a
        // province-level location still has an id and a label.
        if (cityCode == 0) {
            cityCode = eventBean.location.getProvinceCode();
        }
        if (TextUtils.isEmpty(resultCityName)) {
            resultCityName = eventBean.location.getProvinceName();
        }
        // Starts over at page 1 with the new point, sets the area id to 0 and searches, then shows
        // the new city name.
        pageNum = 1;
        applyPageToFilter(1);
        applyLocationToFilter(locationLat, locationLng);
        switch (type) {
            case 0:
                machineFilterHelper.setAddress(resultCityName);
                machineFilterHelper.setCityId(cityCode + "");
                machineFilterHelper.setAreaId(0);
                break;
            case 1:
                workerFilterHelper.setAddressText(resultCityName);
                workerFilterHelper.setCityId(cityCode + "");
                workerFilterHelper.setAreaId(0);
                break;
            case 2:
                materialsFilterHelper.setAddress(resultCityName);
                materialsFilterHelper.setCityId(cityCode + "");
                materialsFilterHelper.setAreaId(0);
                break;
            case 3:
                houseKeepingFilterHelper.setAddressText(resultCityName);
                houseKeepingFilterHelper.setCityId(cityCode + "");
                houseKeepingFilterHelper.setAreaId(0);
                break;
        }

        refreshFilterData();
        mCityConfirmTv.setText(eventBean.location.getCityName());
    }

    /**
     * Sets the sort field and flips the order on every tap, whatever field was chosen last: asc
     * becomes desc and desc becomes asc. Recommended is sent as distance ascending. From the
     * default distance ascending, tapping price sends price descending with a down arrow, and
     * tapping price again sends price ascending. The search starts before the buttons are
     * restyled: the chosen field shows an up arrow for ascending and a down arrow for descending,
     * the others a neutral icon, and recommended no icon.
     */
    private void applySortSelection(SortType targetSortType) {
        sortType = targetSortType;
        sortOrder = sortOrder == SortOrder.desc ? SortOrder.asc : SortOrder.desc;

        if (targetSortType == SortType.commend) {
            sortType = SortType.distance;
            sortOrder = SortOrder.asc;
        }
        pageNum = 1;
        applyPageToFilter(1);
        refreshFilterData();

        // Any field not named here falls to default, which styles price as chosen.
        switch (targetSortType) {
            case commend:
                mSearchCommendTv.setSelected(true);
                mSearchGradeTv.setSelected(false);
                mSearchDistanceTv.setSelected(false);
                mSearchPriceTv.setSelected(false);

                setSortDrawable(mSearchCommendTv, 0);
                setSortDrawable(mSearchGradeTv, R.mipmap.icon_map_detail_search_normal);
                setSortDrawable(mSearchDistanceTv, R.mipmap.icon_map_detail_search_normal);
                setSortDrawable(mSearchPriceTv, R.mipmap.icon_map_detail_search_normal);
                break;
            case grade:
                mSearchCommendTv.setSelected(false);
                mSearchGradeTv.setSelected(true);
                mSearchDistanceTv.setSelected(false);
                mSearchPriceTv.setSelected(false);

                setSortDrawable(mSearchCommendTv, 0);
                setSortDrawable(mSearchGradeTv, sortOrder != SortOrder.desc ? R.mipmap.icon_map_detail_search_up : R.mipmap.icon_map_detail_search_down);
                setSortDrawable(mSearchDistanceTv, R.mipmap.icon_map_detail_search_normal);
                setSortDrawable(mSearchPriceTv, R.mipmap.icon_map_detail_search_normal);
                break;
            case distance:
                mSearchCommendTv.setSelected(false);
                mSearchGradeTv.setSelected(false);
                mSearchDistanceTv.setSelected(true);
                mSearchPriceTv.setSelected(false);

                setSortDrawable(mSearchCommendTv, 0);
                setSortDrawable(mSearchGradeTv, R.mipmap.icon_map_detail_search_normal);
                setSortDrawable(mSearchDistanceTv, sortOrder != SortOrder.desc ? R.mipmap.icon_map_detail_search_up : R.mipmap.icon_map_detail_search_down);
                setSortDrawable(mSearchPriceTv, R.mipmap.icon_map_detail_search_normal);
                break;
            default:
                mSearchCommendTv.setSelected(false);
                mSearchGradeTv.setSelected(false);
                mSearchDistanceTv.setSelected(false);
                mSearchPriceTv.setSelected(true);

                setSortDrawable(mSearchCommendTv, 0);
                setSortDrawable(mSearchGradeTv, R.mipmap.icon_map_detail_search_normal);
                setSortDrawable(mSearchDistanceTv, R.mipmap.icon_map_detail_search_normal);
                setSortDrawable(mSearchPriceTv, sortOrder != SortOrder.desc ? R.mipmap.icon_map_detail_search_up : R.mipmap.icon_map_detail_search_down);
                break;
        }
    }

    /**
     * A resId of 0 removes the right-hand icon.
     */
    private void setSortDrawable(TextView view, int resId) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    private static void onDrawerBodyClick(View v) {
        // Consume clicks
    }

    /**
     * Sort field passed to the panels; commend is only a button state and is searched as distance.
     */
    public enum SortType {commend, grade, distance, price}

    public enum SortOrder {desc, asc}

    /**
     * Distance choices, each with an id, display text and a string value; only id and value have
     * getters.
     */
    public enum DistanceRange {
        one(1, "1公里以内", "1"),
        ten(2, "10公里以内", "10"),
        hundred_down(3, "100公里以内", "100"),
        hundred_up(4, "100公里以上", "101");

        int id;
        String desc;
        String value;

        DistanceRange(int id, String desc, String value) {
            this.id = id;
            this.desc = desc;
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Runs when the map finishes loading, with the search point captured in initView.
     */
    private void onMapLoadedCallback(LatLng latLng) {
        centerMapOn(latLng);
    }

    /**
     * Sets the map's center point, then moves the camera to latLng 120 ms later. The first call
     * only sets firstLoad and returns, so centering starts with the second call: either the
     * map-loaded callback or the first result page shown while the loading view is up. The center
     * is measured once. x is the map's left edge plus half its width, and y is half the window y
     * of mDrawerTopLl; a 1080-wide map at x 0 and a bar at y 1200 give (540, 600).
     */
    private void centerMapOn(LatLng latLng) {
        if (!firstLoad) {
            firstLoad = true;
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (centerX == 0) {
            int viewWidth = mMapView.getRight() - mMapView.getLeft();
            float mapXPosition = mMapView.getX();
            int mapCenterX = (int) (mapXPosition + viewWidth / 2);

            int[] location = new int[2];
            mDrawerTopLl.getLocationInWindow(location);
            centerX = mapCenterX;
            centerY = location[1] / 2;
        }
        aMap.setPointToCenter(centerX, centerY);
        LogUtils.logInfo("wsc", String.format("lat = %s lng = %s", latLng.latitude, latLng.longitude));
        handler.postDelayed(() -> moveCameraTo(latLng), 120);
    }

    /**
     * Load-more pulls the next page, since the panel already holds pageNum plus 1.
     */
    private void onRefreshEvent(RefreshLayout refreshLayout) {
        refreshFilterData();
    }

    /**
     * Runs the active panel's search with the current sort; the four panel classes name their
     * search methods differently.
     */
    private void refreshFilterData() {
        switch (type) {
            case 0:
                machineFilterHelper.applyFilter(sortType, sortOrder);
                break;
            case 1:
                workerFilterHelper.search(sortType, sortOrder);
                break;
            case 2:
                materialsFilterHelper.applyFilter(sortType, sortOrder);
                break;
            case 3:
                houseKeepingFilterHelper.applyFilters(sortType, sortOrder);
                break;
        }
    }

    /**
     * For the orientation sensor, values[DATA_X] is the azimuth in degrees.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[SensorManager.DATA_X];
        float y = event.values[SensorManager.DATA_Y];
        float z = event.values[SensorManager.DATA_Z];
        onSensorRotate(x);
    }

    /**
     * Passes 360 minus the azimuth to the presenter, so 30 degrees becomes 330. Nothing happens
     * before the presenter exists.
     */
    public void onSensorRotate(float x) {
        if (mPresenter != null) {
            mPresenter.setZoom(360f - x);
        }
    }

    public void unregisterSensor() {
        try {
            if (sensorManager != null && sensor != null) {
                sensorManager.unregisterListener(this, sensor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends loading, finishes load-more as failed, and shows the given text in the net-error empty
     * view.
     */
    @Override
    public void showCityName(String cityName) {
        dismissLoading();
        mSmartRefreshLayout.finishLoadMore(false);
        showNetLoadEmpty(cityName, R.mipmap.icon_net_error);
    }

    /**
     * Handles marker taps by loading the tapped item's detail for the current type. After the
     * activity is gone or finishing, or when the marker has no object, the tap is only consumed.
     */
    public static class MarkerClickListener implements AMap.OnMarkerClickListener {
        private WeakReference<MapDetailActivity> activityRef;

        public MarkerClickListener(MapDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public boolean onMarkerClick(Marker marker) {
            LogUtils.logInfo(TAG, "onMarkerClick==" + marker);
            MapDetailActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing() && marker.getObject() != null) {
                // The presenter's removeMarkers runs before the 2-second repeat check, so it also
                // runs for a tap that is then ignored.
                activity.mPresenter.removeMarkers();
                if (ClickUtils.isFastClick(2000L)) {
                    return true;
                }
                LocationMapHelper.playMarkClickSound();
                activity.showLoading();
                try {
                    MarkBeans.MarkDataBean markDataBean = (MarkBeans.MarkDataBean) marker.getObject();
                    if (markDataBean != null) {
                        // Detail distance is measured from the selected location, or from the
                        // search point when this screen was opened with an address (the address
                        // label is visible).
                        double saveLon = BaseApplication.selectLocationBean.getLongitude();
                        double saveLat = BaseApplication.selectLocationBean.getLatitude();
                        if (activity.mSearchAddressTv.getVisibility() == View.VISIBLE) {
                            saveLon = activity.longitude;
                            saveLat = activity.latitude;
                        }
                        if (activity.type == 0) {//进入的是机械
                            activity.mPresenter.loadMachineDetail(markDataBean.getMachineId(), saveLon, saveLat);

                        } else if (activityRef.get().type == 1) {//进入的是工人
                            activity.mPresenter.loadWorkerDetailWithAddress(markDataBean.getId(),
                                    markDataBean.getCraftTypeId(), saveLon, saveLat, activity.workerFilterHelper == null ?
                                            null : String.valueOf(activity.workerFilterHelper.getWorkSkillChildId()));


                        } else if (activityRef.get().type == 2) {//进入的是建材商
                            activity.mPresenter.loadShopDetail(markDataBean.getId(), saveLon, saveLat);
                        } else if (activityRef.get().type == 3) {//进入的是家政
                            // Housekeeping detail is loaded by id only.
                            activity.mPresenter.loadHouseKeepingDetail(markDataBean.getId());
                        }
                    }
                } catch (Exception e) {
                    // A marker object of another class throws on the cast; loading is then
                    // dismissed.
                    e.printStackTrace();
                    activity.dismissLoading();
                }
            }
            // Returning true marks every tap as handled by this listener.
            return true;
        }
    }

    /**
     * Selects the category whose id matches the given one, resets its children to the first,
     * clears the worker sub-filter and switches to its tab with a full reset. If no id matches,
     * the current tab index is kept and that tab is reloaded with a reset.
     */
    public void handleSelectedWorkerData(MachineRecycleBeen machineRecycleBeen) {
        LogUtils.logInfo(TAG, "handleSelectedWorkerData==22==" + machineRecycleBeen);
        AnalyticsTracker.getInstance().trackApp(this, "二级地图-网格-" + type + "-" + machineRecycleBeen.getTypeName());
        if (workerFilterHelper != null) {
            workerFilterHelper.setSublistBean(null);
        }
        int selectedTabIndex = 0;
        for (int j = 0; j < machineList.size(); j++) {
            if (machineRecycleBeen.getId() == machineList.get(j).getId()) {
                this.selectedMachine = machineList.get(j);
                machineList.get(j).setSelect(true);
                selectedTabIndex = j;
                setSelectedTabIndex(selectedTabIndex);
                if (machineList.get(j).getSublist() != null) {
                    for (int k = 0; k < machineList.get(j).getSublist().size(); k++) {
                        machineList.get(j).getSublist().get(k).setSelect(k == 0);
                    }
                }

                LogUtils.logInfo(TAG, "handleSelectedWorkerData==mDataBeanList.get(j).getSublist()==" + machineList.get(j).getSublist());


            } else {
                machineList.get(j).setSelect(false);
            }

        }

        switchTab(getSelectedTabIndex(), true);

    }

    /**
     * Marks child workSubTypeIndex of the current category without clearing its siblings. It
     * passes that child to the worker panel or, for housekeeping, sets the category's own id and
     * parent name, then reloads the same tab while keeping the child choice. The index must be
     * valid in that sublist.
     */
    public void handleSubList(int workSubTypeIndex) {
        LogUtils.logInfo(TAG, "handleSubList==" + workSubTypeIndex + "==machineRecycleBeen==" + selectedMachine);
        if (selectedMachine != null && selectedMachine.getSublist() != null) {
            selectedMachine.getSublist().get(workSubTypeIndex).setSelect(true);
        }
        LogUtils.logInfo(TAG, "handleSubList==22==" + selectedMachine);
        if (type == 1) { //工人筛选
            workerFilterHelper.setSublistBean(selectedMachine.getSublist() != null ?
                    selectedMachine.getSublist().get(workSubTypeIndex) : null);
        } else if (type == 3) {//家政工人筛选
            houseKeepingFilterHelper.setSecondClassifyId(selectedMachine.getId() + "");
            houseKeepingFilterHelper.setClassifyName(selectedMachine.getParentName());
        }


        switchTab(getSelectedTabIndex(), false);
    }

    /**
     * Works like handleSubList, but marks only the given index among the siblings and uses the
     * passed child. For housekeeping, the name is the parent name plus "-" plus the child's name,
     * or only the parent name when the child is "全部".
     */
    public void handleSubListSelection(int workSubTypeIndex, MachineRecycleBeen.SublistBean selcetedsubBean) {
        LogUtils.logInfo(TAG, "handleSubList==workSubTypeIndex==" + workSubTypeIndex + "==selcetedsubBean==" + selcetedsubBean + "==machineRecycleBeen==" + selectedMachine);
        if (selectedMachine != null && selectedMachine.getSublist() != null) {
            for (int i = 0; i < selectedMachine.getSublist().size(); i++) {
                selectedMachine.getSublist().get(i).setSelect(i == workSubTypeIndex);
            }
        }
        LogUtils.logInfo(TAG, "handleSubList==22==" + selectedMachine);
        if (type == 1) { //工人筛选
            workerFilterHelper.setSublistBean(selcetedsubBean);
        } else if (type == 3) {//家政工人筛选
            houseKeepingFilterHelper.setSecondClassifyId(selcetedsubBean.getId() + "");
            String classifyName = selcetedsubBean.getParentName() + "-" + selcetedsubBean.getTypeName();
            if (TextUtils.equals(selcetedsubBean.getTypeName(), "全部")) {
                classifyName = selcetedsubBean.getParentName();
            }
            houseKeepingFilterHelper.setClassifyName(classifyName);
        }


        switchTab(getSelectedTabIndex(), false);
    }


    /**
     * Despite the names, these hold the top tab index used by switchTab and applyTabSelection.
     */
    public void setSelectedTabIndex(int selectedTabIndex) {
        this.subTabIndex = selectedTabIndex;
    }

    public int getSelectedTabIndex() {
        return subTabIndex;
    }

    /**
     * Craftsman level list for the worker panel; this relies on type 1, the only type that creates
     * that panel.
     */
    @Override
    public void showCraftsManLevels(List<CraftsManLevelBean> bean2List) {
        workerFilterHelper.setFirstTypeList(bean2List);
    }


    /**
     * Load errors are forwarded to the worker panel, which exists only for type 1.
     */
    @Override
    public void showToast(String msg) {
        workerFilterHelper.onLoadFailed(msg);
    }

    /**
     * Only ends loading; the message and the error number are not shown.
     */
    @Override
    public void showToast(String msg, int errNumber) {
        dismissLoading();
    }


    @Override
    public void showMachineNames(List<String> data) {


    }

    @Override
    public void showRecycleMachines(List<MachineRecycleBeen> machineRecycleBeens) {

    }

    /**
     * Applies one result page. The caller's pageNum becomes current. Page 1 replaces the list and
     * markers, and later pages append rows. Load-more stays possible only when a page holds
     * exactly 20 rows. A non-empty page 1 also requests the paid list. Finally the panel's page is
     * set to pageNum plus 1, so after page 1 the next load-more asks for page 2.
     */
    @Override
    public void showMachineMapDetail(MachineMapDetailBean bean, int pageNum) {

        LogUtils.logInfo(TAG, "showNewSearchMachineList==" + bean);
        this.pageNum = pageNum;


        dismissLoading();
        // While the full-screen loading view is up, as on the first load, the map is centered on
        // the search point and the success view is shown 150 ms later.
        if (mNetLoadView.getVisibility() == View.VISIBLE) {
            LatLng latLng = new LatLng(latitude, longitude);
            centerMapOn(latLng);
            handler.postDelayed(() -> showNetLoadSuccess(), 150);
        }
        mSmartRefreshLayout.finishLoadMore();
        // A null bean still ends loading and load-more above.
        if (bean == null) {
            return;
        }
        //防止地址覆盖
        if (TextUtils.isEmpty(cityName)) {
            // Only the first page's city fills the panel's address and city id, so a city set
            // later through the city or location events is not overwritten by result data.
            cityName = bean.getCityName();
            switch (type) {
                case 0:
                    machineFilterHelper.setAddress(cityName);
                    machineFilterHelper.setCityId(bean.getCityId());
                    break;
                case 1:
                    workerFilterHelper.setAddressText(cityName);
                    workerFilterHelper.setCityId(bean.getCityId());
                    break;
                case 2:
                    materialsFilterHelper.setAddress(cityName);
                    materialsFilterHelper.setCityId(bean.getCityId());
                    break;
                case 3:
                    houseKeepingFilterHelper.setAddressText(cityName);
                    houseKeepingFilterHelper.setCityId(bean.getCityId());
                    break;

            }
        }


        //展示顶部的建材商所在地址跳转功能
        initShopDetailTitleMall(bean);
        List<MarkBeans> markBeans = bean.getMarkData();

        // A page of exactly 20 rows means more may follow; any other count, or no list, marks the
        // end.
        mSmartRefreshLayout.setNoMoreData(bean.getSecondarySearchData() == null || bean.getSecondarySearchData().size() != 20);
        if (!TextUtils.isEmpty(bean.getMsg())) {
            mSearchResultTv.setText(bean.getMsg());
        } else {
            mSearchResultTv.setText("附近找到\"" + typeName + "\"相关" + 0 + "个结果");
        }
        if (this.pageNum == 1) {
            secondaryAdapter.setData(bean.getSecondarySearchData());
            mPresenter.refreshMarks(markBeans, true);
        } else {
            secondaryAdapter.insertItems(bean.getSecondarySearchData(), secondaryAdapter.getItemCount());
        }

        if (secondaryAdapter.getItemCount() == 0) {
            mEmptyTv.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            mEmptyTv.setVisibility(View.GONE);
            mSmartRefreshLayout.setEnableLoadMore(true);
            if (pageNum == 1) {
                requestMachineList();
            }

        }
        //更新
        subTabAdapter.notifyDataSetChanged();

        applyPageToFilter(++this.pageNum);

    }

    /**
     * Opens a machine detail dialog only when none is showing; a detail that arrives while one is
     * open is dropped.
     */
    @Override
    public void showMachineDetail(MachineDetailsBean machineDetailsBean, double latitude, double longitude) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogUtils.createMapMachineDialog(this, machineDetailsBean, latitude, longitude);
            dialog.show();
        }
    }

    /**
     * Builds paid rows and inserts them before the current rows of the adapter's list, which is
     * then set again. The row that was first before the insert is flagged to show the title. When
     * exactly 5 paid rows arrive and this is not a refresh, the fifth gets the load-more flag.
     */
    @Override
    public void showPaidList(List<PaidListBean> paidListBeen, boolean mIsRefresh) {
        List<MachineMapDetailBean.SecondarySearchDataBean> currentList = secondaryAdapter.getList();
        if (currentList == null) {
            currentList = new ArrayList<>();
        }
        List<MachineMapDetailBean.SecondarySearchDataBean> newList = new ArrayList<>();
        for (PaidListBean item : paidListBeen) {
            MachineMapDetailBean.SecondarySearchDataBean dataBean = new MachineMapDetailBean.SecondarySearchDataBean();
            dataBean.setPaidListBean(item);
            newList.add(dataBean);
        }
        if (newList.size() == 5 && !mIsRefresh) {
            newList.get(4).setCanLoadMore(true);
        }
        //显示标题
        if (currentList.size() > 0) {
            currentList.get(0).setShowPaidList(true);
        }

        currentList.addAll(0, newList);
        secondaryAdapter.setData(currentList);
    }


    /**
     * The message is used as the number to dial.
     */
    @Override
    public void showError(String msg) {
        IntentUtils.dialPhone(this, msg);
    }

    @Override
    protected MapDetailPresenter createPresenter() {
        return new MapDetailPresenter();
    }

    @Override
    public void showLoading13() {

        dismissLoading();
    }

    /**
     * Only ends loading; msg and status are not used.
     */
    @Override
    public void showDialog(String msg, int status) {

        dismissLoading();
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    @Override
    protected boolean regEvent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_detail;
    }


    /**
     * Builds the screen in dependency order. Route arguments are injected before anything reads
     * address, type or coordinates, and the map view gets onCreate with the saved state before its
     * AMap is fetched. The filter panel for type is created before applyLocationToFilter and the
     * tab loop write into it, and the adapters exist before initListener wires them. The first
     * search starts from refreshFilterData under the loading view.
     */
    @Override
    protected void initView() {
        initSensor();
        ARouter.getInstance().inject(this);
        mMapView.onCreate(mSavedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        //二级页面
        mSearchAddressTv.setText(address);

        Marker centerMarker = null;
        boolean addressIsNotEmpty = !TextUtils.isEmpty(address);
        // A route address means a searched point: its center icon marker is added, the label is
        // shown and the panels hide their city choice.
        if (addressIsNotEmpty) {
            mSearchAddressTv.setVisibility(View.VISIBLE);
            centerMarker = LocationMapHelper.addIconMarker(aMap, latitude, longitude, R.mipmap.location_center_point);
        }
        mSearchAddressTv.setOnClickListener((v) -> onSearchAddressClick(v));


        mSearchCommendTv.setSelected(true);
        LogUtils.logInfo("wsc", String.format("lat = %s lng = %s", latitude, longitude));
        // Equal coordinates, as with both left at 0.0, are replaced by the selected location.
        if (latitude == longitude) {
            latitude = BaseApplication.selectLocationBean.getLatitude();
            longitude = BaseApplication.selectLocationBean.getLongitude();
        }

        switch (type) {
            case 0:

                //填入筛选页面
                View filterMachineContainer = View.inflate(MapDetailActivity.this, R.layout.include_map_detail_filter_machine, null);
                mSearchLayoutFl.addView(filterMachineContainer);
                machineFilterHelper = new MapFilterPanel2(mPresenter);
                machineFilterHelper.bindViews(filterMachineContainer, mDrawerLayout);
                machineFilterHelper.setCityId(BaseApplication.selectLocationBean.getCityCode() + "");
                BaseApplication.selectLocationBean.getCityName();
                machineFilterHelper.setCityGroupVisible(!addressIsNotEmpty);

                machineFilterHelper.setMarker(centerMarker);
                machineFilterHelper.setMap(aMap);
                mVipIv.setVisibility(View.VISIBLE);
                break;
            case 1:
                //填入筛选页面
                View filterWorkerContainer = View.inflate(MapDetailActivity.this, R.layout.include_map_detail_filter_near_worke_new, null);
                mSearchLayoutFl.addView(filterWorkerContainer);
                workerFilterHelper = new MapFilterPanel(mPresenter);
                workerFilterHelper.initViews(filterWorkerContainer, mDrawerLayout);
                workerFilterHelper.setCityId(BaseApplication.selectLocationBean.getCityCode() + "");
                BaseApplication.selectLocationBean.getCityName();
                workerFilterHelper.setCityGroupVisible(!addressIsNotEmpty);

                workerFilterHelper.setMarker(centerMarker);
                workerFilterHelper.setMap(aMap);
                mVipIv.setVisibility(View.VISIBLE);
                break;
            case 2:
                //填入筛选页面
                View filterMaterialsContainer = View.inflate(MapDetailActivity.this, R.layout.include_map_detail_filter_materials_shop, null);
                mSearchLayoutFl.addView(filterMaterialsContainer);
                materialsFilterHelper = new MapBasicFilterPanel(mPresenter);
                materialsFilterHelper.bindViews(filterMaterialsContainer, mDrawerLayout);
                materialsFilterHelper.setCityId(BaseApplication.selectLocationBean.getCityCode() + "");
                BaseApplication.selectLocationBean.getCityName();
                materialsFilterHelper.setCityGroupVisible(!addressIsNotEmpty);
                materialsFilterHelper.setMarker(centerMarker);
                materialsFilterHelper.setMap(aMap);
                // This type hides price sorting and the membership icon; type 3 also hides grade.
                mSearchPriceTv.setVisibility(View.GONE);
                mVipIv.setVisibility(View.GONE);
                break;
            case 3:
                //填入筛选页面
                View filterHouseKeepingContainer = View.inflate(MapDetailActivity.this, R.layout.include_map_detail_filter_house_keeping, null);
                mSearchLayoutFl.addView(filterHouseKeepingContainer);
                houseKeepingFilterHelper = new MapSearchFilter(mPresenter);
                houseKeepingFilterHelper.bindViews(filterHouseKeepingContainer, mDrawerLayout);
                houseKeepingFilterHelper.setCityId(BaseApplication.selectLocationBean.getCityCode() + "");
                BaseApplication.selectLocationBean.getCityName();
                houseKeepingFilterHelper.setCityGroupVisible(!addressIsNotEmpty);
                houseKeepingFilterHelper.setCenterMarker(centerMarker);
                houseKeepingFilterHelper.setMap(aMap);
                mSearchPriceTv.setVisibility(View.GONE);
                mSearchGradeTv.setVisibility(View.GONE);
                mVipIv.setVisibility(View.GONE);
                break;
        }
        applyLocationToFilter(latitude, longitude);
        // The list panel starts anchored at half height, with a transparent cover so the map stays
        // visible.
        mSlidingUpPanelLayout.setScrollableViewHelper(new ScrollOffsetHelper());
        mSlidingUpPanelLayout.setAnchorPoint(0.5f);
        mSlidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        mSlidingUpPanelLayout.setCoveredFadeColor(getResources().getColor(R.color.transparent));


        mDrawerConstraintLayout.setOnClickListener(v -> onDrawerBodyClick(v));
        mDrawerTopLl.setOnClickListener((v) -> onDrawerTopClick(v));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows use HouseKeepingItem for every type, fed the worker child id for its count, plus
        // PaidListItem for paid entries.
        MapDetailMachineItem machineItem = new HouseKeepingItem(type);
        machineItem.setCountProvider(() -> getSecondLevelId());
        secondaryAdapter = new JacenMultiAdapter(this, null, machineItem, new PaidListItem());
        mRecyclerView.setAdapter(secondaryAdapter);


        initSubTab();
        initSubMapGridTabTitle();

        mAppTitleTv.setText(title);

        mCityConfirmTv.setText(BaseApplication.selectLocationBean.getCityName());
        mPresenter.bindMap(aMap);
        // The own-location layer stays off while the app is on its default location.
        aMap.setMyLocationEnabled(!AppComplication.isDefaultLocation);

        LatLng saveLocation = new LatLng(latitude, longitude);
        if (null != aMap) {
            aMap.setOnMapLoadedListener(() -> onMapLoadedCallback(saveLocation));
        }

        // Each category gets a title and a blank page, so the pager only drives the tab strip. The
        // last category flagged selected becomes current and fills the panel's type fields. If
        // none is flagged, subTabIndex stays 0 and selectedMachine stays null until a tab is
        // chosen.
        int size = machineList.size();
        String[] titles = new String[size];
        List<View> views = new ArrayList<>(size);
        LogUtils.logInfo(TAG, "initView==mDataBeanList==" + machineList);
        for (int i = 0; i < machineList.size(); i++) {
            MachineRecycleBeen recycleBeen = machineList.get(i);
            titles[i] = recycleBeen.getTypeName();
            if (recycleBeen.isSelect()) {
                setSelectedMachine(recycleBeen);
                setSelectedTabIndex(i);
                selectedId = recycleBeen.getId();
                parentId = recycleBeen.getParentId();
                typeName = recycleBeen.getTypeName();
                mSearchResultTv.setText("附近找到\"" + typeName + "\"相关" + 0 + "个结果");

                switch (type) {
                    case 0:
                        machineFilterHelper.setTypeId(selectedId);
                        machineFilterHelper.setTypeName(typeName);
                        break;
                    case 1:
                        workerFilterHelper.setCategoryLevel(parentId);
                        workerFilterHelper.setTypeId(selectedId);
                        workerFilterHelper.setTypeName(typeName);
                        break;
                    case 2:
                        materialsFilterHelper.setTypeName(typeName);
                        materialsFilterHelper.setTypeId(selectedId);
                        break;
                    case 3:
                        houseKeepingFilterHelper.setFirstClassifyId(recycleBeen.getParentId());
                        houseKeepingFilterHelper.setSecondClassifyId(recycleBeen.getId() + "");
                        houseKeepingFilterHelper.setClassifyName(recycleBeen.getTypeName());
                        break;

                }
            }
            views.add(new View(this));
        }
        // Marks the first child of the selected category before the sub-tab row is filled.
        resetSublistSelection(null);
        NormalViewPagerAdapter adapter = new NormalViewPagerAdapter(views);
        mViewPager.setAdapter(adapter);
        mSlidingTabLayout.setViewPager(mViewPager, titles);
        mSlidingTabLayout.setCurrentTab(subTabIndex);

        showNetLoading();


        refreshFilterData();

        // Pull-to-refresh is off; only load-more is used, and it fetches the next page.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> onRefreshEvent(refreshLayout));
        // 初始化表格
        initGridTab();
        // For non-worker types this pads machineList in place to a multiple of 4, after the tab
        // titles were taken from it.
        selectGridTab(0);
        initSubTabData(initWorkerSublist());

        initListener();

        // Restores the satellite layer choice stored under MAP_COVER_TYPE, off by default.
        LocationMapHelper.applyMapCoverage(KvStore.getBoolean(MAP_COVER_TYPE, false), 0, mySatelliteIv, aMap);
    }

    //获取工人sublist
    private List<MachineRecycleBeen.SublistBean> initWorkerSublist() {
        // Returns the sublist of the last selected category and marks its first child without
        // clearing the others. Returns null when nothing is selected or the category has no
        // sublist.
        LogUtils.logInfo(TAG, "initWorkerSublist==position==");
        LogUtils.logInfo(TAG, "initWorkerSublist==mDataBeanList==" + machineList);
        List<MachineRecycleBeen.SublistBean> workSubTypeBeans = null;
        for (int i = 0; i < machineList.size(); i++) {
            if (machineList.get(i).isSelect()) {
                LogUtils.logInfo(TAG, "initWorkerSublist==mDataBeanList.get(i)==" + machineList.get(i));
                workSubTypeBeans = machineList.get(i).getSublist();
                LogUtils.logInfo(TAG, "initWorkerSublist==result==" + workSubTypeBeans);
            }
        }

        if (workSubTypeBeans != null && !workSubTypeBeans.isEmpty()) {
            workSubTypeBeans.get(0).setSelect(true);
            LogUtils.logInfo(TAG, "getWorkerSublist==result22==" + workSubTypeBeans);
        }

        LogUtils.logInfo(TAG, "getWorkerSublist==position====result==" + workSubTypeBeans);
        return workSubTypeBeans;
    }

    /**
     * Fills the grid with the config's workman list for position 0 or its artisan list for
     * position 1. Any other position, or no config, leaves the grid untouched. Entries whose id
     * equals selectedId are marked and the others unmarked. The list is padded in place to a
     * multiple of 4, so the cached config list keeps the placeholders.
     */
    private void initWorkerGridTabDatas(ArrayList<MachineRecycleBeen> mDataBeanList, int position) {
        LogUtils.logInfo(TAG, "initWorkerGridTabDatas==" + mDataBeanList);

        if (craftsmanByType == null && SystemConfigManager.getInstance().getSystemConfig() != null &&
                SystemConfigManager.getInstance().getSystemConfig().getCraftsmanByTpe() != null) {
            craftsmanByType = SystemConfigManager.getInstance().getSystemConfig().getCraftsmanByTpe();
        }

        List<MachineRecycleBeen> workerGridTabBeans = null;
        switch (craftsmanByType == null ? -1 : position) {
            case 0:
                workerGridTabBeans = craftsmanByType.getWorkman();
                break;
            case 1:
                workerGridTabBeans = craftsmanByType.getArtisan();
                break;

        }
        // Exceptions while marking are logged, and the grid is still refreshed below.
        try {
            if (workerGridTabBeans != null) {
                for (int j = 0; j < workerGridTabBeans.size(); j++) {
                    MachineRecycleBeen recycleBeen = workerGridTabBeans.get(j);
                    recycleBeen.setSelect(recycleBeen.getId() == selectedId);
                }
            }
        } catch (Exception w) {
            w.printStackTrace();
            LogUtils.logInfo(TAG, "initWorkerGridTabDatas==" + w);
        }


        if (workerGridTabBeans == null || gridTabAdapter == null) {
            LogUtils.logInfo(TAG, "initGridTabData==mSubTabRecyclerView==GONE");
        } else {
            LogUtils.logInfo(TAG, "initGridTabData==mSubTabRecyclerView==VISIBLE");
            padGridItems(workerGridTabBeans);
            gridTabAdapter.setData(workerGridTabBeans);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Pauses the map view and stops sensor updates while the screen is not in front.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mMapView != null) {
            mMapView.onPause();
        }
        unregisterSensor();
    }

    /**
     * Below API 23 the map view is also animated over 100 ms; the sensor is registered again on
     * every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ViewAnimator2.animateView(this, mMapView, 100);
        }
        registerSensor();
    }


    /**
     * Detaches the marker listener and clears the map before the view is destroyed. Pending
     * delayed camera moves and load-success calls are removed so none run afterwards, and
     * super.onDestroy comes last.
     */
    @Override
    public void onDestroy() {
        if (aMap != null) {
            aMap.removeOnMarkerClickListener(markerClickListener);
            aMap.clear();
            aMap = null;
        }
        handler.removeCallbacksAndMessages(null);
        if (mMapView != null) {
            if (mMapView.getMap() != null)
                mMapView.getMap().clear();
            mMapView.onDestroy();
        }

        super.onDestroy();
    }

    /**
     * Rebinds every row after a reservation event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReservedEvent eventBean) {
        if (secondaryAdapter != null) {
            secondaryAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Retry starts again at page 1 with the current filters and sort.
     */
    @Override
    public void onRetryData() {

        pageNum = 1;
        applyPageToFilter(1);

        refreshFilterData();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onError(String msg) {
        ToastUtils.showGrayIfNotEmpty(msg);

    }


    /**
     * Returns true only when the location service is on and both permissions are already granted.
     * A missing service shows the settings dialog. Missing permissions start an async request and
     * return false at once, so a grant that arrives later does not resume the caller.
     */
    public boolean checkLocationPermission() {
        if (!LocationSettingsChecker.isLocationEnabled(this)) {
            showLocationPermissionDialog();
            return false;
        }
        // Created lazily on first use and reused afterwards.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        boolean permissionGranted = rxPermissions.isGranted(locationPermissions[0])
                && rxPermissions.isGranted(locationPermissions[1]);
        if (!permissionGranted) {
            addDisposable(rxPermissions.request(locationPermissions)
                    .subscribe(MapDetailActivity::onPermissionResult));
        }
        return permissionGranted;
    }

}
