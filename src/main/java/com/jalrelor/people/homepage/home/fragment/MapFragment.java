/*
 * A home screen fragment that shows the current city, a five-tab bar over four child pages, and
 * search entry points. It also runs an AMap location request, and successful fixes are written
 * into the shared BaseApplication.sMainGpsBean. Each good fix is cached as JSON, may post a
 * one-time location update event, and can trigger a nearby query on the presenter. onCreate has to
 * run before initViews, because it registers with EventBus, builds the location helper and
 * registers the network receiver, and onDestroy undoes all three. Location restarts on network
 * reconnect, and on onStart or re-show when the last restart is more than five minutes old.
 */
package com.jalrelor.people.homepage.home.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import base.app.common.util.CacheUtil;
import base.app.common.util.Logger;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.people.R;
import com.jalrelor.people.been.PostionBeen;
import com.jalrelor.people.component.entity.TabEntity;
import com.jalrelor.people.component.position.PositionPicker;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.framework.eventbus.EventMessageBeen;
import com.jalrelor.people.framework.eventbus.MessageBeen;
import com.jalrelor.people.framework.eventbus.NetWorkStatusEventBean;
import com.jalrelor.people.framework.eventbus.UpdateMainLocationEventBean;
import com.jalrelor.people.homepage.location.HomeStatistics;
import com.jalrelor.people.homepage.engineeringinfo.fragment.EngineeringInfoFragment;
import com.jalrelor.people.homepage.machine.MachineFragmentNew;
import com.jalrelor.people.homepage.materials.MaterialsShopFragment;
import com.jalrelor.people.homepage.worker.NearWorkerFragment;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.publishpage.machine.bean.UserEntity;
import com.jalrelor.people.receiver.NetBroadcastReceiver;
import com.jalrelor.people.vip.region.ProvinceCityLookup;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.evrirex.arouter.ArouterNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapFragment extends BaseMvpFragment<MapPresenter> implements View.OnClickListener, MapContract.MapView {
    /**
     * Created in onCreate and used without null checks by initViews, refreshLocationIfStale,
     * onStop and onDestroy, so onCreate must have run before any of them.
     */
    private HomeStatistics locationHelper;
    // 当前位置(城市)
    private TextView locationText;

    // 标签栏
    private CommonTabLayout tabLayout;
    /**
     * The search box hint; its text is also read back as the query string when the search box is
     * clicked.
     */
    private TextView searchHintText;
    private TextView searchText;
    private ImageView editImage;
    /**
     * Index of the tab whose page is showing; restored after the school tab is tapped and sent
     * with FRAGMENT_REFRESH.
     */
    private int selectedTabIndex = 0;
    /**
     * Used to ignore taps on the tab already shown and passed as TABINDEX; the value 3 sends
     * search to the engineering search screen.
     */
    private int currentTabIndex;
    /**
     *  选中的图标
     */

    private int[] selectedIcons = {
            R.mipmap.home_excavator,
            R.mipmap.home_worker,
            R.mipmap.home_shop,
            R.mipmap.home_engineering,
            R.mipmap.home_school
    };

    /**
     * 未选中的图标
     */
    private int[] unselectedIcons = {
            R.mipmap.home_excavator,
            R.mipmap.home_worker,
            R.mipmap.home_shop,
            R.mipmap.home_engineering,
            R.mipmap.home_school
    };
    /**
     * Rebuilt in initViews from tabTitles and the two icon arrays, with one entity per title.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Has five entries matching the icon arrays index for index, because initViews reads all three
     * arrays up to tabTitles.length. Only positions 0 to 3 have a page fragment.
     */
    private String[] tabTitles = {
            "机械设备", "附近工人", "建材商家", "招标信息", "匠人学堂"
    };

    /**
     * Fragment
     */
    private List<Fragment> fragments = new ArrayList<>();

    // 当前显示的page
    private Fragment currentFragment;
    // 是否尚未回调首次定位结果
    private boolean pendingCityLocate = true;
    /**
     * Registered on the host activity in onCreate and unregistered in onDestroy.
     */
    private NetBroadcastReceiver networkReceiver;

    /**
     * Keyed by a fragment's identity hash, with the value "1" once that instance has been passed
     * to transaction.add. It blocks a second add even while isAdded() still returns false.
     */
    private HashMap<Integer, String> addedFragmentFlags = new HashMap<Integer, String>();

    //记录上次刷新的时间戳
    private long lastRefreshTime = 0;
    //刷新间隔(毫秒),5M = 5 * 60 * 1000
    private static long refreshIntervalMillis = 5 * 60 * 1000;


    /**
     * Reads the saved position list and pairs each city name with its code in the same order, so
     * an empty list gives an empty result. It also overwrites the positions field.
     */
    private List<UserEntity> buildCityEntities() {
        List<UserEntity> cityEntities = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        positions = AppComplication.mSaveBeen.getPostionSele();

        for (PostionBeen position : positions) {
            names.add(position.getCity());
            ids.add(position.getCode());
        }
        // names and ids are filled by the same loop, so they always have the same size.
        for (int i = 0; i < names.size(); i++) {
            UserEntity cityEntity = new UserEntity(names.get(i), ids.get(i));
            cityEntities.add(cityEntity);
        }
        return cityEntities;
    }

    /**
     * Set in onCreate and refreshed by every buildCityEntities call.
     */
    private List<PostionBeen> positions;

    /**
     * The presenter created here is the one the location listener uses for loadNearby.
     */
    @Override
    protected MapPresenter createPresenter() {
        return new MapPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    protected void initViews() {
        // locationHelper comes from onCreate, so calling startLocation below depends on onCreate
        // having already run.
        locationText = findView(R.id.location_text);
        tabLayout = (CommonTabLayout) rootView.findViewById(R.id.tab_layout);
        searchText = (TextView) rootView.findViewById(R.id.home_search);
        editImage = (ImageView) rootView.findViewById(R.id.home_edit);
        searchHintText = (TextView) rootView.findViewById(R.id.tv_search_text);
        rootView.findViewById(R.id.location_position_select).setOnClickListener(this);
        locationHelper.startLocation();
        // Clearing both lists first keeps a repeated initViews call from duplicating the pages or
        // the tabs.
        fragments.clear();
        fragments.add(new MachineFragmentNew());
        fragments.add(new NearWorkerFragment());
        fragments.add(new MaterialsShopFragment());
        fragments.add(new EngineeringInfoFragment());
        tabEntities.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], unselectedIcons[i], selectedIcons[i]));
        }
        tabLayout.setTabData(tabEntities);
        // Shows page 0 and resets the tab indexes to match it.
        currentTabIndex = 0;
        selectedTabIndex = 0;
        switchFragment(fragments.get(0));
        // Positions 0 to 3 swap the page and the search hint. Position 4 has no fragment, so it
        // opens the school screen instead.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position != 4) {
                    // A tap on the tab already shown does nothing, so no transaction is made and
                    // the hint is not reset.
                    if (currentTabIndex == position) {
                        return;
                    }
                    currentTabIndex = position;
                    switchFragment(fragments.get(position));
                    selectedTabIndex = position;
                    // Each page gets its own sample query in the hint, and that hint text becomes
                    // SERCHNAME on search.
                    switch (position) {
                        case 0:
                            searchHintText.setText("挖掘机");
                            break;
                        case 1:
                            searchHintText.setText("建造师");
                            break;
                        case 2:
                            searchHintText.setText("苗木");
                            break;
                        case 3:
                            searchHintText.setText("建筑工程");
                            break;
                    }
                } else {
                    // 学堂标签只跳转页面，不切换选中项
                    ArouterNavigator.navigate(getContext(), "/school/SchoolMainActivity");
                    // Puts the highlight back on the shown page. For example, tapping tab 4 while
                    // page 2 is showing leaves tab 2 highlighted.
                    tabLayout.setCurrentTab(selectedTabIndex);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initListeners() {
        // Matches page 0, which initViews shows first.
        searchHintText.setText("挖掘机");
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bundle carries the tab, the hint as the query, the label's city text, and
                // the user-selected city's name and code from selectLocationBean.
                String address = locationText.getText().toString();
                String searchName = searchHintText.getText().toString();
                String name = BaseApplication.selectLocationBean.getCityName();
                // Concatenating with "" turns the city code into a string for putString.
                String code = BaseApplication.selectLocationBean.getCityCode() + "";
                Bundle bundle=new Bundle();
                bundle.putInt("TABINDEX",currentTabIndex);
                bundle.putString("SERCHNAME",searchName);
                bundle.putString("CITY",address);
                bundle.putString("name",name);
                bundle.putString("CITYCODE",code);
                Logger.debug(" mCurrentTabIndex " + currentTabIndex);
                // Tab 3 opens the engineering search with an extra queryValue key. Every other tab
                // opens the generic search list with the same tab, query and city keys.
                if (currentTabIndex == 3) {
                    bundle.putString("queryValue",searchName);
                    ArouterNavigator.navigate(getContext(), "/homepage/ENGINEER_SEARCH_INFO_LIST_ACTIVITY", bundle);

                } else {
                    bundle.putString("name",name);
                    bundle.putString("CITYCODE",code);
                    bundle.putInt("TABINDEX",currentTabIndex);
                    bundle.putString("SERCHNAME",searchName);
                    ArouterNavigator.navigate(getActivity(), "/homepage/SearchDataListActivity", bundle);

                }

            }
        });
        // Opens the search history screen with only the current tab and the label's city text.
        editImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String address = locationText.getText().toString();
                Bundle bundle=new Bundle();
                bundle.putInt("TABINDEX",currentTabIndex);
                bundle.putString("CITY",address);
                ArouterNavigator.navigate(getContext(),"/homepage/SearchHistoryActivity",bundle);
            }
        });
        // Starts the label with the GPS city stored in the shared bean. Location events and
        // city-selection events replace it later.
        locationText.setText(BaseApplication.sMainGpsBean.getCityName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.location_position_select:
                PositionPicker.getInstance().show();
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        positions = AppComplication.mSaveBeen.getPostionSele();
        locationHelper = new HomeStatistics();
        locationHelper.init(getActivity(), locationListener);
        //注册网络状态广播
        networkReceiver = new NetBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        //添加网络变化的过滤
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the activity rather than the fragment, so onDestroy must unregister it
        // while getActivity() is still non-null.
        getActivity().registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        if (getActivity() != null) {
            getActivity().unregisterReceiver(networkReceiver);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        locationHelper.destroy();
    }

    /**
     * 定位监听
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        // Handles each AMap fix. An error code of 0 means success; any other code is only logged.
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                if (location.getErrorCode() == 0) {
                    location.getLocationType(); // 获取当前定位结果来源
                    final double longitude = location.getLongitude(); // 获取经度
                    final double latitude = location.getLatitude(); // 获取纬度
                    String provinceStr = location.getProvince();
                    String city = location.getCity();
                    String dName = location.getDistrict();
                    String adCode = location.getAdCode();

                    // A fix without a province, city or district is dropped before stopLocation,
                    // so the helper keeps running and a later fix can fill the bean.
                    if (TextUtils.isEmpty(provinceStr) || TextUtils.isEmpty(city) || TextUtils.isEmpty(dName)) {
                        return;
                    }
                    BaseApplication.sMainGpsBean.setLatitude(latitude);
                    BaseApplication.sMainGpsBean.setLongitude(longitude);
                    BaseApplication.sMainGpsBean.setProvinceName(provinceStr);
                    BaseApplication.sMainGpsBean.setCityName(city);
                    BaseApplication.sMainGpsBean.setDistrictName(dName);
                    BaseApplication.sMainGpsBean.setDistrictCode(Integer.parseInt(adCode));
                    AppComplication.firstLocate = false;
                    // The province and city codes are looked up by name in ProvinceCityLookup
                    // rather than taken from the fix.
                    int provinceCode = ProvinceCityLookup.findProvince(provinceStr).getId();
                    int cityCode = ProvinceCityLookup.findCity(city).getId();
                    BaseApplication.sMainGpsBean.setProvinceCode(provinceCode);
                    BaseApplication.sMainGpsBean.setCityCode(cityCode);
                    BaseApplication.latitude = latitude;
                    BaseApplication.longitude = longitude;
                    // Caching the whole bean under MAIN_GPS_LOCATION keeps the latest fix after
                    // restart.
                    CacheUtil.getInstance().put("MAIN_GPS_LOCATION", new Gson().toJson(BaseApplication.sMainGpsBean));
                    // Stops after one complete fix. refreshLocationIfStale or a network reconnect
                    // starts it again.
                    locationHelper.stopLocation();
                    // The update event is posted at most once per fragment, and only when the GPS
                    // city code equals the selected city code. If the user picked another city the
                    // flag stays true, so every later fix checks again.
                    if (pendingCityLocate) {
                        // 只有城市没切换时才回调
                        if (BaseApplication.sMainGpsBean.getCityCode() == BaseApplication.selectLocationBean.getCityCode()) {
                            pendingCityLocate = false;
                            EventBus.getDefault().post(new UpdateMainLocationEventBean(BaseApplication.sMainGpsBean));
                        }
                    }
                    // The nearby query uses the district code and coordinates just stored, and it
                    // runs only for a logged-in user.
                    if (LoginUtils.isLoggedIn()) {
                        presenter.loadNearby(BaseApplication.sMainGpsBean.getDistrictCode(), BaseApplication.sMainGpsBean.getLongitude(), BaseApplication.sMainGpsBean.getLatitude());
                    }

                } else {
                    Logger.log("高德定位Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
                }
            }
        }
    };

    /**
     * Required by MapContract.MapView and left empty here.
     */
    @Override
    public void method() {

    }

    /**
     * fragment切换
     */

    private synchronized void switchFragment(Fragment fragment) {
        // Does nothing for null or for the page already shown. Otherwise it adds the page on first
        // use, hides the previous page, shows the target and makes it current.
        // commitAllowingStateLoss lets the commit go ahead even after state is saved.
        Logger.debug("");
        if (fragment == null) {
            return;
        }
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Fragment's hashCode is identity-based, so each page instance gets its own key.
        int hashCode = fragment.hashCode();
        Logger.log("wsc", "hashCode = " + hashCode);
        // 避免重重复增加Fragment
        if (!fragment.isAdded() && !TextUtils.equals(addedFragmentFlags.get(hashCode), "1")) {
            addedFragmentFlags.put(hashCode, "1");
            transaction.add(R.id.map_table_layout, fragment);
        }
        // The previous page is hidden rather than removed, so it keeps its view and state for the
        // next switch.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    /**
     * @param eventBean 首页定位更新回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateMainLocationEventBean eventBean) {
        // A bean with a zero latitude or longitude is ignored, so the label changes only for a
        // bean that has both coordinates.
        if (eventBean.mainGpsLocationBean.getLatitude() == 0 || eventBean.mainGpsLocationBean.getLongitude() == 0) {
            return;
        }
        locationText.setText(eventBean.mainGpsLocationBean.getCityName());

    }

    /**
     * 网络状态改变监听,无网络时要关闭定位,有网时开启定位
     * @param eventBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkStatusEventBean eventBean) {
        // Runs on the main thread; on reconnect it starts the location helper, and on disconnect
        // it stops it.
        Log.i("wsc", " NetWorkStatusEventBean = "+eventBean.isConnect());
        if (eventBean.isConnect()) {
            if (locationHelper != null) {
                locationHelper.startLocation();
            }
        } else {
            if (locationHelper != null) {
                locationHelper.stopLocation();
            }
        }
    }

    /**
     * 自己城市选择并且切换后 返回首页时回调
     * @param eventMessageBeen 首页切换城市成功后返回
     */
    @Subscribe
    public void onEvent(EventMessageBeen eventMessageBeen) {
        // No thread mode is set, so this runs on the posting thread. Only the CHILD_POSITION and
        // FIRSTMSGLOCATIONINFO tags change the label.
        String tag = eventMessageBeen.mTag;
        if (TextUtils.equals(tag, "CHILD_POSITION") && locationText != null) {
            MessageBeen messageBeen = eventMessageBeen.message;
            if (!TextUtils.isEmpty(messageBeen.getName())) {
                Logger.log("当前位置是：" + messageBeen.getName());
                if (TextUtils.isEmpty(messageBeen.getName())) {
                    return;
                }
                locationText.setText(messageBeen.getName());
            }
        }

        // The label is set only when the name matches a saved city's nick. Each non-matching entry
        // before the match logs once; for example, a match on the third entry logs twice and then
        // sets the label.
        if (TextUtils.equals(tag, "FIRSTMSGLOCATIONINFO")) {
            Logger.log("位置信息列表");
            if (locationText == null) {
                return;
            }
            MessageBeen messageBeen = eventMessageBeen.message;
            if (TextUtils.isEmpty(messageBeen.getName())) {
                return;
            }
            String name = messageBeen.getName();
            List<UserEntity> mData = buildCityEntities();
            for (UserEntity userEntity : mData) {
                if (name.equals(userEntity.getNick())) {
                    locationText.setText(name);
                    return;
                } else {
                    Logger.log("未找到当前城市");
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.log("onHiddenChanged");
        if (!hidden) {
            Logger.log("显示，当前下标" + selectedTabIndex);
            MessageBeen messageBeen = new MessageBeen();
            messageBeen.setIndex(selectedTabIndex);
            EventBus.getDefault().post(EventMessageBeen.getInstance(messageBeen, "FRAGMENT_REFRESH"));
            refreshLocationIfStale();
        } else {
            Logger.log("隐藏,当前下标" + selectedTabIndex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshLocationIfStale();
    }

    @Override
    public void onStop() {
        super.onStop();
        // 首次定位结果已回调后，离开页面时停止定位
        if (!pendingCityLocate) {
            locationHelper.stopLocation();
        }
    }


    //每次返回时，检测定位
    private void refreshLocationIfStale() {
        // lastRefreshTime starts at 0, so the first call always starts location. With a 300000 ms
        // interval, a call 4 minutes after the last restart does nothing, while a call at 6
        // minutes restarts location and resets the timestamp.
        long interval = System.currentTimeMillis() - lastRefreshTime;
        if (interval > refreshIntervalMillis) {
            locationHelper.startLocation();
            lastRefreshTime = System.currentTimeMillis();//记录上次刷新的时间
        }
    }

}
