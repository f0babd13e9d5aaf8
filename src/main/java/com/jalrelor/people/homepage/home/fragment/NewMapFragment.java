/*
 * Runs the home screen: a HomeStatistics helper starts AMap location, and each complete fix is
 * written into the shared BaseApplication.sMainGpsBean, cached as JSON and, for logged-in users,
 * reported through the presenter. Tab selection drives switchFragment, which shows the machine
 * fragment in map_table_layout through showFragment or adds the worker, materials or engineering
 * fragment to its own container, while updateLayoutVisibility shows only the matching container.
 * EventBus events from other screens set the location label and start or stop locating when the
 * network changes. onCreate must run before initViews and the start and stop callbacks, because it
 * creates the location helper they all use.
 */
package com.jalrelor.people.homepage.home.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import base.library.core.util.CacheUtil;
import base.library.core.util.Logger;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.people.R;
import com.jalrelor.people.been.PostionBeen;
import com.jalrelor.people.ui.tab.TabEntity;
import com.jalrelor.people.ui.picker.PositionPicker;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.framework.eventbus.EventMessageBeen;
import com.jalrelor.people.framework.eventbus.MessageBeen;
import com.jalrelor.people.framework.eventbus.NetWorkStatusEventBean;
import com.jalrelor.people.framework.eventbus.UpdateMainLocationEventBean;
import com.jalrelor.people.homepage.helper.HomeStatistics;
import com.jalrelor.people.homepage.engineeringinfo.fragment.EngineeringInfoFragment;
import com.jalrelor.people.homepage.machine.MachineFragmentNew;
import com.jalrelor.people.homepage.materials.MaterialsShopFragment;
import com.jalrelor.people.homepage.worker.NearWorkerFragment;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.publishpage.machine.bean.UserEntity;
import com.jalrelor.people.receiver.NetBroadcastReceiver;
import com.jalrelor.people.vip.utils.ProvinceCityLookup;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evrirex.arouter.ArouterNavigator;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home tab screen. It holds a location label and a five-tab bar: the first four tabs switch child
 * content and the fifth opens the school activity. It also has a search box whose hint follows the
 * tab. AMap fixes are kept in BaseApplication.sMainGpsBean.
 */
public class NewMapFragment extends BaseMvpFragment<MapPresenter> implements View.OnClickListener, MapContract.MapView {

    /**
     * 当前定位
     */
    private TextView locationText;
    /**
     * Holds five entries built from tabTitles and the two icon arrays; index 4 is selected only
     * for a moment, because its listener branch resets the selection.
     */
    private CommonTabLayout tabLayout;
    /**
     * 搜索框
     */
    private TextView searchButton;
    /**
     * 编辑按钮
     */
    private ImageView editButton;
    /**
     * 搜索提示文字
     */
    private TextView searchTextView;

    /**
     * Tab whose content is showing. It is sent as TABINDEX to the search screens and stops a
     * repeated select of the same tab; the listener only ever stores 0 to 3 here.
     */
    private int mCurrentTabIndex;
    /**
     * Last content tab, 0 to 3. It restores the bar after the school tab opens its activity, and
     * it is sent in FRAGMENT_REFRESH when this fragment is shown again.
     */
    private int lastTabIndex = 0;

    /**
     * Positions follow the order of tabTitles and the icon arrays; the listener's literal 4 and
     * the search click's literal 3 are the same positions as TAB_INDEX_SCHOOL and
     * TAB_INDEX_ENGINEERING.
     */
    private static final int TAB_INDEX_MACHINE = 0;
    private static final int TAB_INDEX_WORKER = 1;
    private static final int TAB_INDEX_MATERIALS = 2;
    private static final int TAB_INDEX_ENGINEERING = 3;
    private static final int TAB_INDEX_SCHOOL = 4;

    /**
     * Registered with the host activity in onCreate and unregistered in onDestroy; that call needs
     * this same instance.
     */
    private NetBroadcastReceiver netReceiver;

    // 定位相关 start
    private boolean firstLocation = true; // 是否第一次定位
    /**
     * 1000 * 60 * 5 = 300000 ms. refreshIfStale compares with a strict greater-than, so a gap of
     * exactly 300000 ms does not relocate.
     */
    private static long LOCATION_REFRESH_INTERVAL = 1000 * 60 * 5; // 定位刷新间隔 毫秒
    /**
     * Starting at 0 makes the first refreshIfStale call always start locating, since the current
     * epoch time is far past 300000 ms.
     */
    private long lastRefreshTime = 0; // 上次定位刷新时间
    /**
     * Created in onCreate; initViews, onStart, onStop, onDestroy and the network handler all call
     * into it afterwards.
     */
    private HomeStatistics locationHelper;
    /**
     * Saved city positions; loaded in onCreate and loaded again on every buildCityEntities call.
     */
    private List<PostionBeen> positions;
    // 定位相关 end

    /**
     * Tab图标
     */
    private int[] selectedIcons = {
            R.mipmap.home_excavator,
            R.mipmap.home_worker,
            R.mipmap.home_shop,
            R.mipmap.home_engineering,
            R.mipmap.home_school
    };

    /**
     * item未选中时的样式
     */
    private int[] unselectedIcons = {
            R.mipmap.home_excavator,
            R.mipmap.home_worker,
            R.mipmap.home_shop,
            R.mipmap.home_engineering,
            R.mipmap.home_school};
    /**
     * 标签
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * 标签标题
     */
    private String[] tabTitles = {
            "机械设备",
            "附近工人",
            "建材商家",
            "招标信息",
            "匠人学堂"
    };
    /**
     * 附近工人
     */
    private LinearLayout nearWorkerLayout;
    /**
     * Created the first time tab 1 is switched to. Like the materials and engineering fields, it
     * gets forwarded activity results only once it is non-null.
     */
    private NearWorkerFragment nearWorkerFragment;
    /**
     * 建材商家
     */
    private LinearLayout materialsLayout;
    private MaterialsShopFragment materialsFragment;
    /**
     * 招标信息
     */
    private LinearLayout engineeringLayout;
    private EngineeringInfoFragment engineeringFragment;
    /**
     * 机械设备
     */
    private MachineFragmentNew machineFragment;

    /**
     * 标签中的fragment
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * The layout must contain every id looked up in initViews, or those lookups return null and
     * the later setter calls throw.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_new;
    }

    /**
     * Builds the tab bar, selects tab 0 and attaches the tab listener. Tab data is set before
     * switchFragment(0) and before the listener, so that first selection fires no callback.
     */
    @Override
    protected void initViews() {
        locationText = (TextView) findView(R.id.location_text);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        nearWorkerLayout = (LinearLayout) findView(R.id.map_table_near_worker_fg);
        materialsLayout = (LinearLayout) findView(R.id.map_table_materials_shop_fg);
        engineeringLayout = (LinearLayout) findView(R.id.map_table_info_fg);
        searchButton = rootView.findViewById(R.id.home_search);
        editButton = rootView.findViewById(R.id.home_edit);
        searchTextView = rootView.findViewById(R.id.tv_search_text);
        // This click goes to onClick below, which opens the city picker.
        rootView.findViewById(R.id.location_position_select).setOnClickListener(this);
        // 开始定位
        locationHelper.startLocation();
        // 初始化Fragment列表
        fragmentList.clear();
        // 添加机械设备fragment
        fragmentList.add(new MachineFragmentNew());
        // 添加附近工人fragment
        fragmentList.add(new NearWorkerFragment());
        // 添加建材商家fragment
        fragmentList.add(new MaterialsShopFragment());
        // 添加招标信息fragment
        fragmentList.add(new EngineeringInfoFragment());

        // Cleared first so that a second initViews does not double the tabs; tabTitles and both
        // icon arrays must be the same length (five), or the loop goes past the end of an icon
        // array.
        tabEntities.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], unselectedIcons[i], selectedIcons[i]));
        }
        tabLayout.setTabData(tabEntities);
        // 切换到第一个Fragment
        mCurrentTabIndex = 0;
        lastTabIndex = 0;
        // Position 0 shows the machine fragment and hides all three container layouts.
        switchFragment(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public synchronized void onTabSelect(int position) {
                // The school tab opens its activity and puts the bar back on lastTabIndex, so
                // mCurrentTabIndex and the shown content stay as they were.
                if (position == 4) {
                    ArouterNavigator.navigate(getContext(), "/school/SchoolMainActivity");
                    tabLayout.setCurrentTab(lastTabIndex);
                } else {
                    // Selecting the tab already showing does nothing, so no transaction is
                    // repeated.
                    if (mCurrentTabIndex == position) {
                        return;
                    }
                    // mCurrentTabIndex is updated before the switch, so a search click afterwards
                    // sends the new tab. lastTabIndex is updated only after the switch succeeds.
                    mCurrentTabIndex = position;
                    switchFragment(position);
                    lastTabIndex = position;
                    // Sets the search hint for the tab; the search click sends this same text as
                    // SERCHNAME.
                    switch (position) {
                        case TAB_INDEX_MACHINE:
                            searchTextView.setText("挖掘机");
                            break;
                        case TAB_INDEX_WORKER:
                            searchTextView.setText("建造师");
                            break;
                        case TAB_INDEX_MATERIALS:
                            searchTextView.setText("苗木");
                            break;
                        case TAB_INDEX_ENGINEERING:
                            searchTextView.setText("建筑工程");
                            break;
                        default:
                            break;
                    }
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * The presenter built here is the one the location listener uses to report fixes.
     */
    @Override
    protected MapPresenter createPresenter() {
        return new MapPresenter();
    }

    @Override
    protected void initListeners() {
        // Initial hint for tab 0, which initViews has just selected.
        searchTextView.setText("挖掘机");
        // Packs the tab, hint text, label text and the selected city's name and code into a
        // Bundle. Tab 3 goes to the engineering search with an extra queryValue; every other tab
        // goes to SearchDataListActivity with the same keys.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mCurrentLocation = locationText.getText().toString();
                String searchStr = searchTextView.getText().toString();
                String cityName = BaseApplication.selectLocationBean.getCityName();
                // Joining with an empty string turns the city code into text for the Bundle.
                String code = BaseApplication.selectLocationBean.getCityCode() + "";
                Bundle bundle = new Bundle();
                bundle.putInt("TABINDEX", mCurrentTabIndex);
                bundle.putString("SERCHNAME", searchStr);
                bundle.putString("CITY", mCurrentLocation);
                bundle.putString("name", cityName);
                bundle.putString("CITYCODE", code);
                Logger.debug(" mCurrentTabIndex " + mCurrentTabIndex);
                if (mCurrentTabIndex == 3) {
                    bundle.putString("queryValue", searchStr);
                    ArouterNavigator.navigate(getContext(), "/homepage/ENGINEER_SEARCH_INFO_LIST_ACTIVITY", bundle);
                } else {
                    // These puts write the same keys with the same values already in the Bundle,
                    // so both routes receive identical entries.
                    bundle.putString("name", cityName);
                    bundle.putString("CITYCODE", code);
                    bundle.putInt("TABINDEX", mCurrentTabIndex);
                    bundle.putString("SERCHNAME", searchStr);
                    ArouterNavigator.navigate(getActivity(), "/homepage/SearchDataListActivity", bundle);
                }
            }
        });
        // The history screen gets only the current tab and the label's city text.
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mCurrentLocation = locationText.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putInt("TABINDEX", mCurrentTabIndex);
                bundle.putString("CITY", mCurrentLocation);
                ArouterNavigator.navigate(getContext(), "/homepage/SearchHistoryActivity", bundle);
            }
        });
        // The label starts from the last stored GPS city; events and new fixes replace it later.
        locationText.setText(BaseApplication.sMainGpsBean.getCityName());
    }

    /**
     * Forwards results to each child fragment created so far. Tabs never switched to still have
     * null fields and are skipped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (machineFragment != null) {
            machineFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (nearWorkerFragment != null) {
            nearWorkerFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (materialsFragment != null) {
            materialsFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (engineeringFragment != null) {
            engineeringFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only the location selector is registered with this listener, so every other id falls to the
     * default branch.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.location_position_select:
                // 选择城市
                PositionPicker.getInstance().show();
                break;
            default:
                break;
        }
    }

    /**
     * The isRegistered check stops EventBus from throwing on a second register of the same
     * subscriber. The location helper is initialised with the shared listener below, and the
     * receiver listens for the connectivity-change broadcast.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        positions = AppComplication.mSaveBeen.getPostionSele();
        locationHelper = new HomeStatistics();
        locationHelper.init(getActivity(), locationListener);

        netReceiver = new NetBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        getActivity().registerReceiver(netReceiver, filter);
    }

    /**
     * The receiver is unregistered only while an activity is attached. The location helper is
     * destroyed after super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (getActivity() != null) {
            getActivity().unregisterReceiver(netReceiver);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        locationHelper.destroy();
    }

    /**
     * With no thread mode this runs on the poster's thread. Each tag is matched on its own, so one
     * event can reach at most one branch.
     */
    @Subscribe
    public void onEvent(EventMessageBeen message) {
        // The CHILD_POSITION branch logs the name and shows it in the label.
        if (TextUtils.equals(message.mTag, "CHILD_POSITION") && locationText != null) {
            if (!TextUtils.isEmpty(message.message.getName())) {
                Logger.info("当前位置是：" + message.message.getName());
                if (TextUtils.isEmpty(message.message.getName())) {
                    return;
                }
                locationText.setText(message.message.getName());
            }
        }
        // Sets the label only if the name equals the nick of a saved position. For saved cities A
        // and B with name B, it logs once for A and then sets B; with no match, the label stays
        // and one log line is written per entity.
        if (TextUtils.equals(message.mTag, "FIRSTMSGLOCATIONINFO")) {
            Logger.info("位置信息列表");
            if (locationText == null) {
                return;
            }
            if (TextUtils.isEmpty(message.message.getName())) {
                return;
            }
            String cityNameCurrent = message.message.getName();
            if (TextUtils.isEmpty(cityNameCurrent)) {
                return;
            }
            // Loads the saved positions again, so cities saved since onCreate are included.
            List<UserEntity> cityEntities = buildCityEntities();
            for (UserEntity userEntity : cityEntities) {
                if (cityNameCurrent.equals(userEntity.getNick())) {
                    locationText.setText(cityNameCurrent);
                    return;
                } else {
                    Logger.info("未找到当前城市");
                }
            }
        }
    }

    /**
     * When shown again, posts FRAGMENT_REFRESH carrying lastTabIndex so a subscriber can reload
     * that tab, then relocates if the last start was more than five minutes ago.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.info("onHiddenChanged");
        if (!hidden) {
            Logger.info("显示，当前下标" + lastTabIndex);
            MessageBeen refresh = new MessageBeen();
            refresh.setIndex(lastTabIndex);
            EventBus.getDefault().post(EventMessageBeen.getInstance(refresh, "FRAGMENT_REFRESH"));
            refreshIfStale();
        } else {
            Logger.info("隐藏,当前下标" + lastTabIndex);
        }
    }

    /**
     * Runs on the main thread because it touches the label. A fix with latitude or longitude
     * exactly 0 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateMainLocationEventBean messageEvent) {
        if (messageEvent.mainGpsLocationBean.getLatitude() != 0 && messageEvent.mainGpsLocationBean.getLongitude() != 0) {
            locationText.setText(messageEvent.mainGpsLocationBean.getCityName());
        }
    }

    /**
     * A restored connection starts locating and a lost one stops it. The null checks cover events
     * arriving before onCreate has created the helper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final NetWorkStatusEventBean messageEvent) {
        Log.i("wsc", " NetWorkStatusEventBean = " + messageEvent.isConnect());
        if (messageEvent.isConnect()) {
            if (locationHelper != null) {
                locationHelper.startLocation();
            }
        } else {
            if (locationHelper != null) {
                locationHelper.stopLocation();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start relocates only when the five-minute interval has passed.
        refreshIfStale();
    }

    /**
     * 是否刷新定位(距离上次定位超过5分钟才会刷新)
     */
    private void refreshIfStale() {
        long currentTime = System.currentTimeMillis();
        // Example: first start with lastRefreshTime 0 starts locating; a restart 200000 ms later
        // is skipped; one 300001 ms later starts again. The time is read again after starting, so
        // the interval is measured from then.
        if (currentTime - lastRefreshTime > LOCATION_REFRESH_INTERVAL) {
            locationHelper.startLocation();
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // firstLocation clears only in the listener, on the first fix whose city code equals the
        // selected city's. Until then, stopping this fragment leaves locating to the listener,
        // which itself stops after each successful fix.
        if (!firstLocation) {
            locationHelper.stopLocation();
        }
    }

    /**
     * 切换Fragment
     *
     * @param position 下标
     */
    private void switchFragment(int position) {
        // Tabs 1 to 3 only add their fragment once; their container's visibility, set by
        // updateLayoutVisibility at the end, decides what shows. Tab 0 goes through showFragment
        // instead.
        Logger.debug("changeFragment==" + position);
        switch (position) {
            case TAB_INDEX_MACHINE:
                initMachineFragment();
                break;
            case TAB_INDEX_WORKER:
                initNearWorkerFragment();
                break;
            case TAB_INDEX_MATERIALS:
                initMaterialsFragment();
                break;
            case TAB_INDEX_ENGINEERING:
                initEngineeringFragment();
                break;
            case TAB_INDEX_SCHOOL:
                // 匠人学堂
                ArouterNavigator.navigate(getContext(), "/school/SchoolMainActivity");
                tabLayout.setCurrentTab(lastTabIndex);
                break;
            default:
                break;
        }
        updateLayoutVisibility(position);
    }

    /**
     * 显示对应的Layout
     *
     * @param position 下标
     */
    private void updateLayoutVisibility(int position) {
        // Only 0 to 3 are handled, so position 4 leaves the layouts as they were. For 0, all three
        // containers are GONE and only map_table_layout content remains.
        if (position >= 0 && position <= 3) {
            nearWorkerLayout.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            materialsLayout.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
            engineeringLayout.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 初始化机械设备Fragment
     */
    private void initMachineFragment() {
        // Created once and reused; showFragment then adds it to map_table_layout, or only shows it
        // if it is already showing there.
        if (machineFragment == null) {
            machineFragment = new MachineFragmentNew();
        }
        showFragment(machineFragment);
    }

    /**
     * 初始化附近工人Fragment并显示
     */
    private void initNearWorkerFragment() {
        // Adds the fragment when it is new or no longer attached; once added, further calls do
        // nothing. commitAllowingStateLoss avoids the exception a plain commit throws after the
        // state is saved.
        if (nearWorkerFragment == null || !nearWorkerFragment.isAdded()) {
            if (nearWorkerFragment == null) {
                nearWorkerFragment = new NearWorkerFragment();
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.map_table_near_worker_fg, nearWorkerFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 初始化建材商家Fragment并显示
     */
    private void initMaterialsFragment() {
        if (materialsFragment == null || !materialsFragment.isAdded()) {
            if (materialsFragment == null) {
                materialsFragment = new MaterialsShopFragment();
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.map_table_materials_shop_fg, materialsFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 初始化招标信息Fragment并显示
     */
    private void initEngineeringFragment() {
        if (engineeringFragment == null || !engineeringFragment.isAdded()) {
            if (engineeringFragment == null) {
                engineeringFragment = new EngineeringInfoFragment();
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.map_table_info_fg, engineeringFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Set only by showFragment, so it tracks only what is shown in map_table_layout.
     */
    private Fragment mShowingFrgment;

    /**
     * 显示Fragment
     */
    private synchronized void showFragment(Fragment fragment) {
        Logger.debug("");
        if (fragment == null) {
            return;
        }
        if (mShowingFrgment != null && fragment.getClass().getSimpleName().equals(mShowingFrgment.getClass().getSimpleName())) {
            //如果已经在显示了就不管了
            return;
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        if (!fragment.isAdded()
                && getChildFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName()) == null) {
            transaction.add(R.id.map_table_layout, fragment, fragment.getClass().getSimpleName());
        }
        if (mShowingFrgment != null) {
            transaction.hide(mShowingFrgment);
        }

        transaction.show(fragment);

        transaction.commit();

        mShowingFrgment = fragment;
    }

    /**
     * 封装城市列表信息
     */
    private List<UserEntity> buildCityEntities() {
        List<UserEntity> userEntities = new ArrayList<>();
        List<String> cityList = new ArrayList<>();
        List<String> cityIdList = new ArrayList<>();
        positions = AppComplication.mSaveBeen.getPostionSele();
        for (PostionBeen bean : positions) {
            cityList.add(bean.getCity());
            cityIdList.add(bean.getCode());
        }
        for (int i = 0; i < cityList.size(); i++) {
            UserEntity userEntity = new UserEntity(cityList.get(i), cityIdList.get(i));
            userEntities.add(userEntity);
        }
        return userEntities;
    }

    /**
     * An error code of 0 is AMap's success value. Fixes missing a province, city or district are
     * dropped before any shared state changes.
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    location.getLocationType();//获取定位类型
                    double longitude = location.getLongitude();//获取经度
                    double latitude = location.getLatitude();//	获取纬度
                    String provinceName = location.getProvince();
                    String cityName = location.getCity();
                    String districtName = location.getDistrict();
                    String districtCode = location.getAdCode();
                    if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName) || TextUtils.isEmpty(districtName)) {
                        return;
                    }
                    BaseApplication.sMainGpsBean.setLatitude(latitude);
                    BaseApplication.sMainGpsBean.setLongitude(longitude);
                    BaseApplication.sMainGpsBean.setProvinceName(provinceName);
                    BaseApplication.sMainGpsBean.setCityName(cityName);
                    BaseApplication.sMainGpsBean.setDistrictName(districtName);
                    // Integer.parseInt throws NumberFormatException on an ad code that is not all
                    // digits, and this happens after the coordinates and names are already stored.
                    BaseApplication.sMainGpsBean.setDistrictCode(Integer.parseInt(districtCode));
                    AppComplication.needLocation = false;
                    // The lookup results are used directly, so a province or city name that is not
                    // found fails here, before the codes are set.
                    int proviceId = ProvinceCityLookup.findProvince(provinceName).getId();
                    int cityId = ProvinceCityLookup.findCity(cityName).getId();
                    BaseApplication.sMainGpsBean.setProvinceCode(proviceId);
                    BaseApplication.sMainGpsBean.setCityCode(cityId);
                    // 更新全局经纬度
                    BaseApplication.latitude = latitude;
                    BaseApplication.longitude = longitude;
                    // 存储定位信息
                    CacheUtil.getInstance().put("MAIN_GPS_LOCATION", new Gson().toJson(BaseApplication.sMainGpsBean));
                    // 停止定位
                    locationHelper.stopLocation();
                    // 首次定位且当前城市与定位城市一致时发送位置更新事件
                    if (firstLocation && BaseApplication.sMainGpsBean.getCityCode() == BaseApplication.selectLocationBean.getCityCode()) {
                        firstLocation = false;
                        EventBus.getDefault().post(new UpdateMainLocationEventBean(BaseApplication.sMainGpsBean));
                    }
                    // Only a logged-in user's fix is sent to the presenter, as district code,
                    // longitude, then latitude.
                    if (LoginUtils.isLoggedIn()) {
                        presenter.reportLocation(BaseApplication.sMainGpsBean.getDistrictCode(), BaseApplication.sMainGpsBean.getLongitude(), BaseApplication.sMainGpsBean.getLatitude());
                    }
                } else {
                    //定位失败,记录错误信息
                    Logger.info("高德定位Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };

    /**
     * Required by MapContract.MapView; it does nothing here.
     */
    @Override
    public void method() {

    }
}
