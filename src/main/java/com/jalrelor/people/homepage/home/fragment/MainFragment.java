package com.jalrelor.people.homepage.home.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.bean.MainGpsLocationBean;
import com.jalrelor.common.eventbugmsg.LocationEvent;
import com.jalrelor.common.eventbugmsg.MarkerEvent;
import com.jalrelor.common.eventbugmsg.ReservedEvent;
import com.jalrelor.common.eventbugmsg.UpdateMainLocationEvent;
import com.jalrelor.common.utils.DataCachePrefs;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.common.base.ui.utils.DisplayUtils;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.eventbusmsg.AlertEvent;
import com.jalrelor.people.eventbusmsg.LocationPermissionEvent;
import com.jalrelor.people.eventbusmsg.MainAutoLocationEventBean;
import com.jalrelor.people.eventbusmsg.ShowUpdateVersionEventBean;
import com.jalrelor.people.framework.eventbus.MainMyLocationClickEventBean;
import com.jalrelor.people.framework.eventbus.NetWorkStatusEventBean;
import com.jalrelor.people.framework.eventbus.RequestStartLocationEventBean;
import com.jalrelor.people.homepage.engineeringinfo.fragment.EngineeringInfoFragment;
import com.jalrelor.people.homepage.engineeringinfo.fragment.adapter.NormalViewPagerAdapter;
import com.jalrelor.people.homepage.home.LocationMapHelper;
import com.jalrelor.people.homepage.home.bean.Alarm;
import com.jalrelor.people.homepage.home.bean.MainTabEntity;
import com.jalrelor.people.homepage.map.MapFragment;
import com.jalrelor.people.main.MainDialogActivity;
import com.jalrelor.people.main.MainDialogBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.receiver.NetBroadcastReceiver;
import com.jalrelor.people.vip.util.CityUtils;
import com.flyco.tablayout.gjr.SlidingTabLayout;
import com.evrirex.arouter.NavigationHelper;
import com.google.gson.Gson;
import com.elleren.view.animation.ViewAnimator2;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.analytics.AnalyticsTracker;
import app.config4.SystemConfigManager;
import app.model.status.StatusHolder;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.listener.CustomTabEntity;

public class MainFragment extends BaseMvpFragment<HomePresenterImpl> implements View.OnClickListener,HomeContract.HomeView  {
    private String tag = MainFragment.class.getSimpleName();
    private ConstraintLayout messageLayout;
    private ImageView       messageDot;
    private TextView updateVersionText;
    private ConstraintLayout permissionLayout;
    private ProgressBar      loadingBar;
    private TextView         locationText;
    /**
     * -1 means not fetched yet. updateMessageDot shows the dot only for counts above 0, so -1 and
     * 0 both leave it hidden.
     */
    private int unreadCount = -1;
    private int machineMessageCount = -1;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private int lastSelectedTab = 0;

    /**
     * tabIcons, tabSelectedIcons and tabTitles are indexed together by tab position, so all three
     * must keep six entries in the same order.
     */
    private int[] tabIcons = {R.mipmap.home_engineering,R.mipmap.home_excavator,R.mipmap.home_worker,R.mipmap.home_shop,
            R.mipmap.home_house_keeping,R.mipmap.home_school};
    private int[] tabSelectedIcons = {R.mipmap.home_engineering,R.mipmap.home_excavator,R.mipmap.home_worker,R.mipmap.home_shop,
            R.mipmap.home_house_keeping,R.mipmap.home_school};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private String[] tabTitles = { "招标信息", "机械出租", "附近工匠", "建材商家", "同城服务","匠人学堂"};
    /**
     * Indexes must match tab positions 0 to 4: index 0 is EngineeringInfoFragment and 1 to 4 are
     * the shared MapFragment. Tab 5 never reaches showTab.
     */
    private List<BaseMvpFragment> fragments = new ArrayList<>();


    private LocationMapHelper locationManager;//高德地图定位
    private int               currentTab;
    private TextView          searchText;
    /**
     * Stays true until a fix in the selected city is broadcast. While it is true, onStop keeps
     * location running.
     */
    private boolean           firstLocation         = true;
    /**
     * Starting at 0 makes the first refreshIfStale call always start location, as long as
     * locationManager exists.
     */
    private long              lastRefreshTime       = 0L;
    /**
     * 5 * 60 * 1000 = 300000 ms, so refreshIfStale restarts location at most once every five
     * minutes.
     */
    private static long       refreshIntervalMs     = 5 * 60L * 1000;
    /**
     * Set through MainAutoLocationEventBean and read in the UpdateMainLocationEvent handler.
     */
    public  boolean           autoLocationEnabled = true; //主列表是否允许自动定位回调刷新
    private NetBroadcastReceiver networkReceiver;

    private void initMessageListener() {
        LogUtils.logInfo(tag,"initListener==");
        if (messageLayout != null) {
            messageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.logInfo(tag,"initListener==onClick==APP_MESSAGE_LIST_ACTIVITY");
                    NavigationHelper.startActionFromContext(BaseApplication.getApplication(), "/message/MessageListPage");

                    //埋点
                    AnalyticsTracker.getInstance().trackApp(getActivity(), "\u9996\u9875-\u5730\u56fe-\u6d88\u606f");
                }
            });
        }
    }


    private void setUnreadCount(int count) {
        unreadCount = count;
        updateMessageDot();
    }





    /**
     * 高德地图定位结果回调
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            Log.d(tag, "onLocationChanged=="+location);
            if (null != location) {
                if(location.getErrorCode() == 0) {
                    location.getLocationType();//定位类型
                    double longitude = location.getLongitude();
                    double latitude  = location.getLatitude();//获取纬度
                    String province   = location.getProvince();
                    String city      = location.getCity();
                    String district    = location.getDistrict();
                    String adCode   = location.getAdCode();

                    // A fix without province, city or district is dropped. The loading bar stays
                    // up and location keeps running until a complete fix arrives.
                    if(TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)){
                        return;
                    }

                    if(BaseApplication.sMainGpsBean == null) BaseApplication.sMainGpsBean = new MainGpsLocationBean();
                    setLocationLoading(View.GONE);
                    BaseApplication.sMainGpsBean.setLatitude(latitude);
                    BaseApplication.sMainGpsBean.setLongitude(longitude);
                    BaseApplication.sMainGpsBean.setProvinceName(province);
                    BaseApplication.sMainGpsBean.setCityName(city);
                    BaseApplication.sMainGpsBean.setDistrictName(district);
                    BaseApplication.sMainGpsBean.setDistrictCode(Integer.parseInt(adCode));
                    BaseApplication.sMainGpsBean.setAddress(location.getAddress());
                    //定位成功，关闭默认定位
                    AppComplication.isDefaultLocation = false;
                    int provinceCode = CityUtils.getProvinceCityByName(province).getId();
                    int cityCode = CityUtils.getCityBeanByName(city).getId();
                    BaseApplication.sMainGpsBean.setProvinceCode(provinceCode);
                    BaseApplication.sMainGpsBean.setCityCode(cityCode);
                    BaseApplication.latitude = latitude;
                    BaseApplication.longitude = longitude;
                    // The fix is cached as JSON under MAIN_GPS_LOCATION.
                    DataCachePrefs.getInstance().putString("MAIN_GPS_LOCATION", new Gson().toJson(BaseApplication.sMainGpsBean));
                    // Location stops after one usable fix. refreshIfStale, forceRefresh, network
                    // reconnects and RequestStartLocationEventBean start it again.
                    locationManager.stopLocation();
                    //第一次定位需刷新定位地址所属城市下页面数据
                    if (firstLocation && BaseApplication.sMainGpsBean.getCityCode() == BaseApplication.selectLocationBean.getCityCode()){
                        firstLocation = false;
                        EventBus.getDefault().post(new UpdateMainLocationEvent(BaseApplication.sMainGpsBean.getGpsBeanWithOutAreaData(), true));
                    }
                    // Only logged-in users query alarms; the answer comes back through showAlert.
                    if (LoginUtils.isLoggedIn())
                        mPresenter.fetchAlarmByArea(BaseApplication.sMainGpsBean.getDistrictCode(), BaseApplication.sMainGpsBean.getLongitude(), BaseApplication.sMainGpsBean.getLatitude());
                } else {
                    LogUtils.logError("高德定位Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map;
    }


    @Override
    protected HomePresenterImpl createPresenter() {
        return new HomePresenterImpl();
    }


    private void refreshIfStale() {
        // The elapsed time must be strictly greater than the interval.
        if (System.currentTimeMillis() - lastRefreshTime > refreshIntervalMs && locationManager != null) {
            locationManager.startLocation();
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    private void refreshState() {
        // The machine count drops to 0 before refetching, so the dot shows only unread IM messages
        // until fetchCount answers. Logged-out users never refetch.
        if (machineMessageCount > 0) {
            machineMessageCount = 0;
            updateMessageDot();
        }
        if (!LoginUtils.isLoggedIn()) return;
        mPresenter.fetchCount();
    }

    /**
     * 设置消息是否已读
     */
    private void setMessageDotVisible(boolean isGone){
        // true makes the dot VISIBLE and false hides it.
        if (isGone){
            messageDot.setVisibility(View.VISIBLE);
        } else {
            messageDot.setVisibility(View.GONE);
        }
    }

    /**
     * 设置定位加载进度条的可见性
     * @param visible View.VISIBLE / View.GONE
     */

    private void setLocationLoading(int visible) {

        LogUtils.logInfo(tag,"showLocationLoading==" + visible);

        //判断是否已经加载对应的界面，避免没加载到界面的时候就调用
        if (loadingBar != null) loadingBar.setVisibility(visible);

    }

    @Override
    protected void initView() {
        permissionLayout = findViewById(R.id.mLocationPermissionLayout);
        loadingBar = findViewById(R.id.home_titlebar_loading);
        LogUtils.logInfo(tag,"initView==howLocationLoading==");
        setLocationLoading(View.VISIBLE);
        messageLayout = findViewById(R.id.home_titlebar_message);
        messageDot = findViewById(R.id.home_titlebar_message_dot);
        updateVersionText = findViewById(R.id.homeTitlebarUpdateVersion);
        locationText = findViewById(R.id.location_text);
        tabLayout = normalView.findViewById(R.id.tab_layout);
        viewPager = normalView.findViewById(R.id.mViewPager);
        searchText = normalView.findViewById(R.id.tv_search_text);
        normalView.findViewById(R.id.location_position_select).setOnClickListener(this);
        normalView.findViewById(R.id.mVipIv).setOnClickListener(this);
        updateVersionText.setOnClickListener(this);
        Log.d(tag, "nitView==startLocation====");
        // locationManager is created in onCreate.
        locationManager.startLocation();
        // Clearing keeps a repeated initView from appending a second set of fragments.
        fragments.clear();
        // One MapFragment instance serves tabs 1 to 4, so changing between them switches the map
        // type instead of swapping fragments.
        MapFragment mapFragment = new MapFragment();//地图
        fragments.add(new EngineeringInfoFragment());
        fragments.add(mapFragment);
        fragments.add(mapFragment);
        fragments.add(mapFragment);
        fragments.add(mapFragment);

        // Each tab is a 4.5th of the screen width, so about four and a half tabs are visible. For
        // example, 1080 px gives 240 px per tab.
        float px = (float) (getContext().getResources().getDisplayMetrics().widthPixels / 4.5);
        tabLayout.setTabWidth(DisplayUtils.pxToDp(px));

        List<View> textViews = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new MainTabEntity(tabTitles[i], tabSelectedIcons[i], tabIcons[i]));
            // Empty placeholder pages let the ViewPager bind to the tab layout. The real content
            // is placed into map_table_layout by showTab.
            textViews.add(new View(getActivity()));
        }
        NormalViewPagerAdapter pagerAdapter = new NormalViewPagerAdapter(textViews);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, tabEntities);
        // Tab 1 is shown first. By the time setCurrentTab(1) runs, currentTab is already 1, so the
        // listener's equal-tab check returns early.
        showTab(1);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int pos) {
                // The school tab opens a web page and moves the indicator back to lastSelectedTab;
                // currentTab and the shown fragment stay the same.
                if (pos == 5) {

                    PageRouter.getInstance().openWebViewGlobal("http://school.example/s/pc/#/home/index", "1", false,true);
                    tabLayout.setCurrentTab(lastSelectedTab);
                    MainMyLocationClickEventBean.postEvent(null, true);

                    //埋点
                    AnalyticsTracker.getInstance().trackApp(getActivity(), "\u9996\u9875-\u5730\u56fe-\u5320\u4eba\u5b66\u5802");
                    return;

                } else if (pos == 0) {
                    // Selecting the tab that is already shown does nothing, so no tracking and no
                    // event are sent.
                    if (currentTab == pos) return;
                    // With the project switch on, tab 0 opens a link and moves the indicator back.
                    // The click event is posted in both branches.
                    if (SystemConfigManager.getInstance().isProjectSwitchOn()) {
                        PageRouter.getInstance().openLinkGlobal(SystemConfigManager.getInstance().getProjectAddress2());
                        tabLayout.setCurrentTab(lastSelectedTab);
                    } else {
                        showTab(pos);
                    }

                    MainMyLocationClickEventBean.postEvent(null, true);

                    //埋点
                    AnalyticsTracker.getInstance().trackApp(getActivity(), "\u9996\u9875-\u5730\u56fe-\u62db\u6807");

                } else {
                    if (currentTab == pos) return;
                    showTab(pos);
                    // Map tabs post false; tabs 0 and 5 post true.
                    MainMyLocationClickEventBean.postEvent(null, false);
                    // Default machine covers position 1; positions 2 to 4 override it.
                    MapFragment.MapType mapType = MapFragment.MapType.machine;
                    switch (pos) {
                        case 2:
                            mapType = MapFragment.MapType.worker;

                            //埋点
                            AnalyticsTracker.getInstance().trackApp(getActivity(), "\u9996\u9875-\u5730\u56fe-\u5de5\u4eba");

                            break;
                        case 3:

                            //埋点
                            AnalyticsTracker.getInstance().trackApp(getActivity(), "\u9996\u9875-\u5730\u56fe-\u5546\u5bb6");

                            mapType = MapFragment.MapType.shop;
                            break;
                        case 4:
                            //埋点
                            AnalyticsTracker.getInstance().trackApp(getActivity(), "\u9996\u9875-\u5730\u56fe-\u5bb6\u653f");
                            mapType = MapFragment.MapType.houseKeeping;
                            break;
                        case 1:

                            //埋点
                            AnalyticsTracker.getInstance().trackApp(getActivity(), "\u9996\u9875-\u5730\u56fe-\u673a\u68b0");

                            break;
                        default:
                            break;
                    }
                    // Must run after showTab, because dispatchMapType reads mNowShowFragment,
                    // which showTab has just set.
                    dispatchMapType(mapType);
                }

                LogUtils.logInfo(tag,"setOnTabSelectListener==SCHOOL_MAIN_ACTIVITY==" + lastSelectedTab);
            }

            @Override
            public void onTabReselect(int pos) {
                LogUtils.logInfo(tag,"setOnTabSelectListener==onTabReselect==SCHOOL_MAIN_ACTIVITY==" + pos);
            }
        });
        tabLayout.setCurrentTab(1);
    }

    @Override
    protected void initData() {
        // Marks the location as default until a complete fix clears it.
        AppComplication.isDefaultLocation = true;

        initMessageListener();
        searchText.setOnClickListener(view -> onSearchClick(view));

        // Shows the cached city name, if any, before the first fix.
        if (BaseApplication.sMainGpsBean != null) {
            locationText.setText(BaseApplication.sMainGpsBean.getCityName());
        }
        refreshState();
    }

    private void onSearchClick(View view) {
        NavigationHelper.startActivityByAction(getActivity(),"/search/SearchMainUI");
        //埋点
        AnalyticsTracker.getInstance().trackApp(getActivity(), "\u9996\u9875-\u5730\u56fe-\u641c\u7d22");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment in the list receives the activity result.
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode,resultCode,data);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.location_position_select:
                PageRouter.getInstance().openLocationSelectDefault();

                //埋点
                AnalyticsTracker.getInstance().trackApp(getActivity(), "\u9996\u9875-\u5730\u56fe-\u5207\u6362\u5730\u5740");

                break;
            case R.id.mVipIv:
                PageRouter.getInstance().openVipMember();

                //埋点
                AnalyticsTracker.getInstance().trackApp(getActivity(), "\u9996\u9875-\u5730\u56fe-\u5f00\u901a\u4f1a\u5458");

                break;
            case R.id.homeTitlebarUpdateVersion:
                MainDialogActivity.startMainDialogActivity(updateRequest);

                //埋点
                AnalyticsTracker.getInstance().trackApp(getActivity(), "\u9996\u9875-\u5730\u56fe-\u7248\u672c\u66f4\u65b0");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logInfo(tag,"onCreate==startLocation====");
        locationManager = new LocationMapHelper();
        locationManager.initLocation(getActivity(),locationListener);
        // 创建IntentFilter对象
        networkReceiver = new NetBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // 添加要监听的网络状态变化的action
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // 注册BroadcastReceiver
        getActivity().registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // Unregisters only while the host activity is still attached.
        if (getActivity() != null) {
            getActivity().unregisterReceiver(networkReceiver);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        ConversationManagerKit.getInstance().destroyConversation();
        // Location resources are released after super.onDestroy.
        locationManager.destroyLocation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateMainLocationEvent event) {
        // A latitude or longitude of exactly 0 is treated as no location, and the event is
        // ignored.
        if (event.location.getLatitude() != 0 && event.location.getLongitude() != 0) {
            boolean isAutoLocation = event.autoLocation;
            // Automatic updates are dropped while autoLocationEnabled is false. Manual selections
            // always apply.
            if (isAutoLocation && !autoLocationEnabled) {
                return;
            }
            String cityName = event.location.getCityName();
            // The district name is preferred over the city name for the label.
            if (!TextUtils.isEmpty(event.location.getDistrictName())) {
                cityName = event.location.getDistrictName();
            }
            locationText.setText(cityName);
            // Passes the accepted location on as a LocationEvent.
            LocationEvent.post(event.location);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.logInfo(tag,"onHiddenChanged==hidden==" + hidden);
        // Becoming visible restarts location only when the last start is older than the interval.
        if (!hidden) {
            LogUtils.logError("显示，当前下标==" + lastSelectedTab);
            refreshIfStale();

        } else {
            LogUtils.logError("隐藏,当前下标==" + lastSelectedTab);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshIfStale();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Until the first broadcast fix, location keeps running while stopped.
        if (!firstLocation)
            locationManager.stopLocation();
    }


    @Override
    public void setVisibleOrGone(boolean isGone) {
        super.setVisibleOrGone(isGone);
        // true refreshes message counts, but only after the view exists.
        if (isGone) {
            if (getView() == null) {
                return;
            }
            refreshState();
        }
    }

    private void showTab(int index) {
        currentTab = index;
        // Both currentTab and lastSelectedTab follow the shown tab. lastSelectedTab is used to
        // move the indicator back after tabs that open a page.
        setNowShowFragment(R.id.map_table_layout,fragments.get(index));
        lastSelectedTab = index;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MainAutoLocationEventBean event) {
        autoLocationEnabled = event.canAutoLocationBack;
    }

    private BaseResp<MainDialogBean> updateRequest;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowUpdateVersionEventBean eventBean) {
        // showDialog reopens the dialog with the last stored updateRequest. Otherwise the request
        // is stored, and the update text is animated in only if it is not already visible.
        if (eventBean.showDialog) {
            MainDialogActivity.startMainDialogActivity(updateRequest);
        }else {
            updateRequest = eventBean.updateRequestBean;
            if (updateVersionText.getVisibility() != View.VISIBLE) {
                ViewAnimator2.animateShow(getActivity(), updateVersionText, View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkStatusEventBean event) {
        Log.d("AMapUtils", " NetWorkStatusEventBean = " + event.isConnect());
        // Location follows connectivity: it starts on connect and stops on disconnect.
        if (event.isConnect()) {
            if (locationManager != null) {
                locationManager.startLocation();
            }
        } else {
            if (locationManager != null) {
                locationManager.stopLocation();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RequestStartLocationEventBean eventBean) {
        if (locationManager != null) {
            locationManager.startLocation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusHolder status) {
        // 2: 腾讯IM登录成功
        if (status.code == 2) {
            LogUtils.logDebug(tag, " event_tim_login_success ");
            // The unread watcher is added and conversations are loaded only after IM login
            // succeeds.
            registerUnreadWatcher();
            ConversationManagerKit.getInstance().loadConversation(null);
        }
    }

    private void registerUnreadWatcher() {
        ConversationManagerKit.getInstance().addUnreadWatcher(integer -> MainFragment.this.setUnreadCount(integer));
    }

    @Override
    protected boolean regEvent() {
        return true;
    }

    @Override
    public void showCount(int count) {
        // Result of fetchCount.
        machineMessageCount = count;
        updateMessageDot();
    }

    private void updateMessageDot() {
        // Either source above 0 shows the dot.
        setMessageDotVisible(unreadCount > 0 || machineMessageCount > 0);
    }

    public void forceRefresh(){
        if (locationManager != null) {
            locationManager.startLocation();
            // Unlike refreshIfStale, this ignores the interval and restarts the interval timer.
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReservedEvent event) {
        LogUtils.logInfo(tag,"onEvent==LoginSucessEventBean==" + event);
        if (event != null && LoginUtils.isLoggedIn()) {
            mPresenter.fetchAlarmByArea(BaseApplication.sMainGpsBean.getDistrictCode(), BaseApplication.sMainGpsBean.getLongitude(), BaseApplication.sMainGpsBean.getLatitude());
        }
    }

    @Override
    public void onEvent(MarkerEvent event) {
        if(event != null){
            // Both counts go back to unknown, so the dot hides until they are fetched again.
            machineMessageCount = -1;
            unreadCount = -1;
            updateMessageDot();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlertEvent event) {
        refreshState();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationPermissionEvent event){
        LogUtils.logInfo("dev","LocationPermissionEvent show = " + event.show);
        if (event.show) {
            //显示
            ViewAnimator2.animateShow(getActivity(), permissionLayout, View.VISIBLE);
        }else {
            //消失
            ViewAnimator2.animateHide(getActivity(), permissionLayout, View.GONE);
        }
    }

    @Override
    public void showAlert(Alarm alarm) {
        LogUtils.logInfo(tag,"updateMessage==" + alarm);
        if (alarm != null) {
            // A null alarm counts as no machine message.
            machineMessageCount = alarm.isHaveMachineMessage() ? 1 : 0;
        } else {
            machineMessageCount = 0;
        }
        updateMessageDot();
    }

    @Override
    public void method() {

    }

    private void dispatchMapType(MapFragment.MapType type) {
        // When the engineering fragment is showing, the map type request is ignored.
        if (!(mNowShowFragment instanceof MapFragment)) return;
        ((MapFragment) mNowShowFragment).switchMapType(type);
    }

}
