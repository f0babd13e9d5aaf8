/*
 * Shows merchants for a chosen category on an AMap map, next to a list of merchant categories,
 * with a presenter doing all loading. initMap attaches the map to the presenter and requests the
 * categories. onMerchantsLoaded then makes the first category current and requests its merchants
 * for the city code held in BaseApplication.sMainGpsBean. Tapping a marker loads that merchant's
 * detail into a dialog. Tapping a category opens MapDetailActivity, whose result reselects a
 * category and reloads. Shared fields typeId, machineList, mNeedReload and message link these
 * paths to the EventBus handlers for location, network, login and grab-count changes.
 */
package com.jalrelor.people.homepage.materials;

import com.jalrelor.common.base.BaseApplication;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.lib.core.event.LogoutEventBean;
import base.lib.core.network.state.NetworkUtils;
import base.lib.core.util.AppConfigManager;
import base.lib.core.util.Logger;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.common.base.utils.ui.DensityUtil;
import com.jalrelor.common.base.utils.ui.ToastUtil2;
import com.jalrelor.people.R;
import com.jalrelor.people.support.location.gps.GpsUtils;
import com.jalrelor.people.support.ui.view.AvatarSourceDialog;
import com.jalrelor.people.support.ui.view.ClickThrottle;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.common.ui.view.MarqueeTextView;
import com.jalrelor.people.framework.eventbus.EventMessageBeen;
import com.jalrelor.people.framework.eventbus.MessageBeen;
import com.jalrelor.people.framework.eventbus.NetWorkStatusEventBean;
import com.jalrelor.people.framework.eventbus.UpdateMainLocationEventBean;
import com.jalrelor.people.homepage.home.bean.MaterialsShopNumEventBean;
import com.jalrelor.people.homepage.statistics.HomeStatistics;
import com.jalrelor.people.homepage.machine.adapter.MachineRecycleAdapter;
import com.jalrelor.people.homepage.machine.bean.MachineRecycleBeen;
import com.jalrelor.people.homepage.materials.bean.MaterialsShopDetails;
import com.jalrelor.people.homepage.search.materialsdetails.bean.MechantDetailBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.evrirex.arouter.ArouterNavigator;
import com.elleren.view.animation.ViewAnimator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>Description: 主页的建材商家模块</p>
 */

public class MaterialsShopFragment extends BaseMvpFragment<MaterialsShopPresenter> implements MaterialsShopContract.View {
    @BindView(R.id.map)
    TextureMapView mMapView;
    @BindView(R.id.mNetWorkWarningTv)
    TextView mNetWorkWarningTv;
    @BindView(R.id.lift_machine_recyclerview)
    RecyclerView liftMachineRecyclerview;
    @BindView(R.id.lift_machine_see_img)
    ImageView mPullDownListIv;
    @BindView(R.id.grab_num)
    TextView grabNum;
    @BindView(R.id.mMarqueeTextView)
    MarqueeTextView mMarqueeTextView;
    @BindView(R.id.marqueeLayout)
    RelativeLayout marqueeLayout;
    @BindView(R.id.grab_single)
    LinearLayout grabSingle;

    private static final String TAG = MaterialsShopFragment.class.getSimpleName();

    /**
     * Kept as a field so onDestroy can remove the same listener instance from the map.
     */
    private MerchantMarkerClickListener markerClickListener;
    /**
     * Latest message from an EventMessageBeen event, whatever its tag. It is handed to grabOrder
     * and stays null until the first such event arrives.
     */
    private MessageBeen message;

    /**
     * Request code for MapDetailActivity; onActivityResult acts only on results that carry this
     * code.
     */
    public static final int MAP_REQUEST_CODE = 10003;

    /**
     * Uses the time-out text when a network is connected and the not-connected text otherwise, so
     * the warning says whether the server or the link failed.
     */
    private void updateNetWarningText() {
        if (NetworkUtils.isNetworkConnected()) {
            mNetWorkWarningTv.setText(Html.fromHtml(getResources().getString(R.string.main_net_warning_time_out)));
        } else {
            mNetWorkWarningTv.setText(Html.fromHtml(getResources().getString(R.string.main_net_warning_un_connect)));
        }
    }

    /**
     * Starts true to match the category list shown at first; only the lift_machine_see click flips
     * it.
     */
    private boolean listExpanded = true;
    /**
     * Set true just before a category reload and cleared when categories load or loading fails.
     * The list toggle checks it so it does not start a second load while one is pending.
     */
    boolean mNeedReload;
    private Handler handler;

    private AMap aMap;
    private MachineRecycleAdapter machineAdapter;
    /**
     * Current category id. It is set from the first loaded category, from a list click, or from
     * the MapDetailActivity result, and used for every merchant reload.
     */
    private long typeId;

    /**
     * The adapter's backing list, so changes made here show only after a notifyDataSetChanged
     * call.
     */
    private ArrayList<MachineRecycleBeen> machineList = new ArrayList<>();

    /**
     * Set on a category click and cleared 2000 ms later by the handler, or at once in onResume, to
     * drop repeated taps.
     */
    private boolean clickLocked = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_machine;
    }

    @Override
    protected MaterialsShopPresenter createPresenter() {
        return new MaterialsShopPresenter();
    }

    /**
     * Expects a non-empty list, because the first category becomes current before its merchants
     * are requested. mNeedReload is cleared only after the merchant request is issued.
     */
    @Override
    public void onMerchantsLoaded(List<MachineRecycleBeen> machineRecycleBeens) {
        showContent();
        typeId = machineRecycleBeens.get(0).getId();
        machineList.clear();
        machineList.addAll(machineRecycleBeens);
        machineAdapter.notifyDataSetChanged();

        mPresenter.loadMerchants(typeId, "" + BaseApplication.sMainGpsBean.getCityCode());

        mNeedReload = false;
    }

    /**
     * Reloads only when the map exists and shows fewer than two markers. For example, with one
     * marker on screen it reloads, and with two or more it keeps what is drawn.
     */
    private void refreshMerchants() {
        if (aMap != null) {
            if (aMap.getMapScreenMarkers() == null || aMap.getMapScreenMarkers().size() < 2) {
                mPresenter.loadMerchants(typeId, "" + BaseApplication.sMainGpsBean.getCityCode());
            }
        }
    }

    @Override
    public void onMerchantError(String errorMessage, int errorCode) {
        hideLoading();
        // The warning replaces the marquee only when there are no categories or fewer than two
        // markers, so a failed refresh over an already populated map shows no warning.
        if (machineAdapter.getItemCount() == 0 || aMap.getMapScreenMarkers() == null || aMap.getMapScreenMarkers().size() < 2) {
            updateNetWarningText();
            mNetWorkWarningTv.setVisibility(View.VISIBLE);
            marqueeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setGrabNumber(int grabNumber) {
        hideLoading();
        // A count of 0 shows an empty badge rather than "0".
        grabNum.setText(grabNumber == 0 ? "" : String.valueOf(grabNumber));
    }

    /**
     * Skipped for guests. The presenter receives the fixed "3" argument with the current longitude
     * and latitude.
     */
    private void requestGrabCount() {
        if (LoginUtils.isLoggedIn()) {
            mPresenter.loadGrabCount("3", BaseApplication.sMainGpsBean.getLongitude(), BaseApplication.sMainGpsBean.getLatitude());
        }
    }

    /**
     * The adapter is built here on machineList. initMap attaches its click listener later, so this
     * must run first.
     */
    @Override
    protected void initViews() {
        handler = new Handler();
        //创建地图
        mMapView.onCreate(savedInstanceState);
        prepareViews();
        mNetWorkWarningTv.setText(Html.fromHtml(getResources().getString(R.string.main_net_warning_time_out)));
        liftMachineRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        machineAdapter = new MachineRecycleAdapter(R.layout.machine_recycle_item, machineList);
        liftMachineRecyclerview.setAdapter(machineAdapter);
        // When the marquee reports status 8 the whole marquee layout is hidden; other statuses
        // change nothing.
        mMarqueeTextView.setMarqueeStatusListener(marqueeStatus -> {
            switch (marqueeStatus) {
                case 8:
                    marqueeLayout.setVisibility(View.GONE);
                    break;
            }
        });
    }

    @Override
    protected void refreshData() {
        mPresenter.loadMerchantTypes();
    }

    /**
     * Order matters: the map must exist and be attached to the presenter before the camera moves
     * and data is requested. mNeedReload is raised before loadMerchantTypes so the list toggle
     * will not start a duplicate load.
     */
    @Override
    protected void initMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        mPresenter.setMapActive(true);
        mPresenter.attachMap(aMap);
        //初始化地图
        LatLng latLng = new LatLng(BaseApplication.sMainGpsBean.getLatitude(), BaseApplication.sMainGpsBean.getLongitude());
        // Zoom level comes from the app config key, falling back to 11, the same value that
        // moveCameraTo uses.
        int mapZoom = AppConfigManager.getInstance().getInt("MAP_ZOOM_MERCHANT_SIZE", 11);
        //初始的位置
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(latLng, mapZoom, 0.0F, 0.0F)));

        mNeedReload = true;
        mPresenter.loadMerchantTypes();
        //二级机械类型事件
        machineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Selects the tapped category, marks it in the list, and opens MapDetailActivity with
            // the whole list, type 2 and a title. The result returns through onActivityResult with
            // MAP_REQUEST_CODE.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps within 2000 ms of an accepted tap are ignored. The unlock is posted to the
                // handler, which onResume and onDestroy clear.
                if (clickLocked) {
                    return;
                }
                clickLocked = true;
                handler.postDelayed(() -> clickLocked = false, 2000);
                MachineRecycleBeen machineRecycleBeen = machineList.get(position);
                typeId = machineRecycleBeen.getId();

                // Keeps exactly one item selected; for example, tapping position 2 of 4 sets only
                // index 2 true.
                for (int i = 0; i < machineList.size(); i++) {
                    if (i == position) {
                        machineList.get(i).setSelect(true);
                    } else {
                        machineList.get(i).setSelect(false);
                    }
                }
                machineAdapter.notifyDataSetChanged();
                
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", machineList);
                bundle.putInt("type", 2);
                bundle.putString("title", "建材商家");

                ArouterNavigator.navigateForResult(getActivity(),
                        "/homepage/MapDetailActivity",
                        bundle,
                        MAP_REQUEST_CODE);

                // Runs after the navigation call, clearing the presenter's map selection while the
                // detail screen is open.
                mPresenter.resetMapSelection();
            }
        });
        markerClickListener = new MerchantMarkerClickListener(MaterialsShopFragment.this);
        //显示商家
        aMap.setOnMarkerClickListener(markerClickListener);
        mPresenter.loadInitialData();
    }

    /**
     * Static and holding the fragment only through a WeakReference, so the map's listener does not
     * keep a destroyed fragment alive.
     */
    public static class MerchantMarkerClickListener implements AMap.OnMarkerClickListener {
        private WeakReference<MaterialsShopFragment> fragmentRef;

        public MerchantMarkerClickListener(MaterialsShopFragment machineFragment) {
            fragmentRef = new WeakReference<>(machineFragment);
        }

        @Override
        public boolean onMarkerClick(Marker marker) {
            // Does nothing unless the fragment still exists and its activity is attached and not
            // finishing.
            if (fragmentRef.get() != null && fragmentRef.get().getActivity() != null &&
                    !fragmentRef.get().getActivity().isFinishing()) {
                // Only markers carrying an object are handled, and that object is cast to
                // MaterialsShopDetails, so every marker given an object must carry that type.
                if (marker.getObject() != null) {
                    // A second tap within 2000 ms is dropped but still reported as handled.
                    if (ClickThrottle.isFastClickWithin(2000L)) {
                        return true;
                    }
                    fragmentRef.get().mPresenter.resetMarkerState();
                    HomeStatistics.trackMerchantMarkerClick();
                    MaterialsShopDetails item = (MaterialsShopDetails) marker.getObject();
                    fragmentRef.get().showLoading();
                    fragmentRef.get().mPresenter.loadMerchantDetail(item.getId(), BaseApplication.sMainGpsBean.getLongitude(), BaseApplication.sMainGpsBean.getLatitude());
                }
            }
            // Returns true on every path, so the map treats each marker click as handled by this
            // listener.
            return true;
        }
    }

    @Override
    public void onLoadSuccess() {
        hideLoading();
        mNetWorkWarningTv.setVisibility(View.GONE);
    }

    /**
     * Clears mNeedReload so the list toggle or the warning tap can start a new category load.
     */
    @Override
    public void onLoadFailed(String errorMessage, int errorCode) {
        hideLoading();
        showToast(errorMessage);
        mNeedReload = false;
        //没有数据或者没有代码图层的显示断网情况
        if (machineAdapter.getItemCount() == 0 || aMap.getMapScreenMarkers() == null || aMap.getMapScreenMarkers().size() < 2) {
            updateNetWarningText();
            mNetWorkWarningTv.setVisibility(View.VISIBLE);
            marqueeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the configured zoom, defaulting to 11, and resets bearing and tilt to 0 whenever the
     * camera recentres.
     */
    private void moveCameraTo(LatLng latlng) {
        int mapZoom = AppConfigManager.getInstance().getInt("MAP_ZOOM_MERCHANT_SIZE", 11);

        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(latlng, mapZoom, 0.0F, 0.0F)
        ));
    }

    @OnClick({R.id.return_location, R.id.lift_machine_see_img, R.id.grab_single, R.id.lift_machine_see, R.id.mNetWorkWarningTv})
    public void onViewClicked(View view) {

        // One shared fast-click check guards all buttons before any branch runs.
        if (ClickThrottle.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.lift_machine_see://点击弹出二级菜单，并更新地图
                // INVISIBLE rather than GONE, so the list keeps its space and the layout does not
                // shift when it is hidden.
                if (listExpanded) {
                    liftMachineRecyclerview.setVisibility(View.INVISIBLE);
                    mPullDownListIv.setBackgroundResource(R.mipmap.home_position_select_up);
                } else {
                    liftMachineRecyclerview.setVisibility(View.VISIBLE);
                    mPullDownListIv.setBackgroundResource(R.mipmap.home_position_select);
                }
                listExpanded = !listExpanded;

                // Doubles as a retry: if no categories have loaded and no load is pending,
                // toggling the list requests them again.
                if (machineAdapter.getItemCount() == 0 && !mNeedReload) {
                    mNeedReload = true;
                    mPresenter.loadMerchantTypes();
                }

                break;
            case R.id.mNetWorkWarningTv:
                // Without network the tap is ignored and the warning stays up.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    return;
                }
                showLoading();
                mPresenter.loadMerchantTypes();
                break;
            // Posts the current location to EventBus, which this fragment also receives in
            // onEvent, recentring the camera and refreshing the markers.
            case R.id.return_location:
                UpdateMainLocationEventBean locationEventBean = new UpdateMainLocationEventBean(BaseApplication.sMainGpsBean);
                EventBus.getDefault().post(locationEventBean);
                break;
            // Checks run in order: login, then GPS, then network, and only if all pass is the
            // stored message sent to grabOrder.
            case R.id.grab_single:
                if (!LoginUtils.isLoggedIn()) {
                    LoginUtils.jumpToLogin();
                } else if (!GpsUtils.isGpsOpen(getContext())) {
                    ToastUtil2.show("请打开GPS定位");
                } else if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    ToastUtil2.show(getString(R.string.network_not_available));
                } else {
                    mPresenter.grabOrder(message);
                }


                break;
        }
    }

    //经纬度位置更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateMainLocationEventBean locationEventBean) {
        // A zero latitude or longitude is treated as no fix and ignored.
        if (locationEventBean.mainGpsLocationBean.getLatitude() != 0 && locationEventBean.mainGpsLocationBean.getLongitude() != 0) {
            moveCameraTo(new LatLng(locationEventBean.mainGpsLocationBean.getLatitude(), locationEventBean.mainGpsLocationBean.getLongitude()));
            refreshMerchants();
        }
    }

    //网络连接改变事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkStatusEventBean netWorkStatusEventBean) {
        Log.i("wsc", " NetWorkStatusEventBean = " + netWorkStatusEventBean.isConnect());
        // On reconnect, categories and map tiles reload. The warning is hidden and reset to its
        // time-out text, ready for later failures.
        if (netWorkStatusEventBean.isConnect()) {
            mNeedReload = true;

            mPresenter.loadMerchantTypes();
            aMap.reloadMap();

            mNetWorkWarningTv.setVisibility(View.GONE);
            mNetWorkWarningTv.setText(Html.fromHtml(getResources().getString(R.string.main_net_warning_time_out)));
        } else {
            updateNetWarningText();
            mNetWorkWarningTv.setVisibility(View.VISIBLE);
            marqueeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Skipped while the network warning shows or a marquee is already visible, so a running
     * marquee is never replaced mid-scroll.
     */
    @Override
    public void showMarquee(List<String> words) {
        if (mNetWorkWarningTv.getVisibility() == View.VISIBLE) {
            return;
        }

        if (marqueeLayout.getVisibility() == View.VISIBLE) {
            return;
        }

        if (words == null || words.size() == 0) {
            marqueeLayout.setVisibility(View.GONE);
            return;
        }

        StringBuilder contentBuilder = new StringBuilder();

        // Pads the start so the text begins off the right edge. The pad is the screen width
        // divided by 13 dp in pixels, for example 1080 px / 39 px (13 dp at density 3) = 27
        // full-width spaces.
        int blanks = getResources().getDisplayMetrics().widthPixels / DensityUtil.dp2px(getActivity(), 13.0F);
        int index = 0;
        while (index < blanks) {
            ++index;
            contentBuilder.append("\u3000");
        }
        for (int i = 0; i < words.size(); i++) {
            contentBuilder.append(words.get(i));
            if (i != words.size() - 1) {
                contentBuilder.append("                      ");
            }
        }

        // trim() removes only characters up to U+0020, so the leading full-width padding survives
        // while trailing ASCII spaces are dropped.
        if (TextUtils.isEmpty(contentBuilder.toString())) {
            marqueeLayout.setVisibility(View.GONE);
        } else {
            ViewAnimator.showView(getContext(), marqueeLayout);
            mMarqueeTextView.setText(contentBuilder.toString().trim());
        }
    }

    /**
     * No thread mode is set, so this runs on the posting thread. message is overwritten before the
     * tag is checked, so any tag changes what grabOrder later sends.
     */
    @Subscribe
    public void onEvent(EventMessageBeen m) {//传递的消息
        message = m.message;
        if (TextUtils.equals(m.mTag, "CHILD_POSITION3")) {
            //获取每一个定位城市的经纬度，用于请求
            Logger.print("定位成功，当前城市是：" + message.getName() + ", 当前code:" + message.getCode()
                    + ",经度" + message.getLon() + "维度" + message.getLat());
            // A non-positive longitude or latitude is only logged; the grab count is still
            // requested.
            if (!(message.getLon() > 0 && message.getLat() > 0)) {
                Logger.print("\u2014\u2014\u2014\u2014\u2014\u2014经纬度获取失败\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
            }
            requestGrabCount();
        } else if (TextUtils.equals(m.mTag, "FRAGMENT_REFRESH")) {
            Logger.print("下标是:" + message.getIndex());
            // Only refresh index 2 requests a new grab count; other indexes are just logged.
            switch (message.getIndex()) {
                case 2:
                    requestGrabCount();
                    break;
            }
        }
    }

    /**
     * The base logout handling runs only when categories are loaded and more than one marker is on
     * screen; otherwise the event is ignored. Any exception from it is caught and printed.
     */
    @Override
    public void onEvent(LogoutEventBean logoutEvent) {
        try {
            if (machineAdapter == null || machineAdapter.getItemCount() == 0 || aMap == null || aMap.getMapScreenMarkers() == null
                    || aMap.getMapScreenMarkers().size() <= 1) {
                return;
            }
            super.onEvent(logoutEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decrements the badge by one, for example "5" becomes "4". An empty badge or "1" becomes
     * empty, so the badge never shows 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MaterialsShopNumEventBean shopNumEvent) {

        String numText = grabNum.getText().toString();
        if (TextUtils.equals(numText, "") || TextUtils.equals(numText, "1")) {
            grabNum.setText("");
        } else {
            int num = Integer.parseInt(numText);
            --num;
            grabNum.setText(String.valueOf(num));
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Does not open a second dialog while one is showing, or any dialog while the fragment is
     * hidden.
     */
    @Override
    public void showMerchantDetail(MechantDetailBean bean) {
        if (merchantDialog != null && merchantDialog.isShowing()
                || isHidden()) {
            return;
        }
        merchantDialog = AvatarSourceDialog.createMerchantDialog(getContext(), bean);
        merchantDialog.show();
    }

    Dialog merchantDialog;

    /**
     * When shown, it refreshes the grab badge, loads categories if none exist or otherwise
     * refreshes sparse markers, then resumes the map. When hidden, it only pauses the map.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!LoginUtils.isLoggedIn()) {
                grabNum.setText("");
            } else {
                mPresenter.loadGrabCount("3", BaseApplication.sMainGpsBean.getLongitude(), BaseApplication.sMainGpsBean.getLatitude());
            }

            if (machineAdapter.getItemCount() == 0) {
                mPresenter.loadMerchantTypes();
            } else {
                refreshMerchants();
            }

            mMapView.onResume();
        } else {
            mMapView.onPause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();

        // Below Android 6.0, ViewAnimator.animateView is run on the map view on each resume.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ViewAnimator.animateView(getActivity(), mMapView, 100);
        }

        if (!LoginUtils.isLoggedIn()) {
            grabNum.setText("");
        } else {
            mPresenter.loadGrabCount("3", BaseApplication.sMainGpsBean.getLongitude(), BaseApplication.sMainGpsBean.getLatitude());
        }

        // Clears the click lock and drops its pending unlock, so the first tap after returning is
        // accepted.
        clickLocked = false;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * TextureMapView needs its own state saved alongside the fragment's.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mMapView.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Pending handler tasks, the dialog and the marker listener are released before the map is
     * cleared and destroyed. The presenter is marked inactive before the base teardown runs.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (merchantDialog != null && merchantDialog.isShowing()) {
            merchantDialog.dismiss();
        }
        if (aMap != null) {
            aMap.removeOnMarkerClickListener(markerClickListener);
            aMap.clear();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }

        mPresenter.setMapActive(false);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(TAG, "=== onActivityResult requestCode1 = " + requestCode + ", resultCode = " + resultCode + ", data = " + data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case MAP_REQUEST_CODE:
                        Logger.debug(TAG, "=== onActivityResult requestCode2 = " + requestCode + ", resultCode = " + resultCode + ", data = " + data);
                        // Defaults to 0 when the result has no typeId extra.
                        typeId = data.getLongExtra("typeId", 0);
                        //恢复没有选择地图工匠页面
                        mPresenter.resetMapSelection();
                        mPresenter.resetMarkerState();
                        showLoading();
                        // Stays 0 when no category matches typeId, so the list scrolls to the top
                        // and no item is selected.
                        int position = 0;
                        for (int i = 0; i < machineList.size(); i++) {
                            if (machineList.get(i).getId() == typeId) {
                                position = i;
                                machineList.get(i).setSelect(true);
                            } else {
                                machineList.get(i).setSelect(false);
                            }
                        }
                        //滚动到相应的位置
                        liftMachineRecyclerview.scrollToPosition(position);
                        machineAdapter.notifyDataSetChanged();
                        mPresenter.loadMerchants(typeId, "" + BaseApplication.sMainGpsBean.getCityCode());
                        Logger.debug(TAG, "=== onActivityResult requestCode3 = " + requestCode + ", resultCode = " + resultCode + ", data = " + data + ",mTypeId = " + typeId);
                        break;
                }
            }
        }
        // Logged for every result, including cancelled ones and other request codes that leave
        // typeId unchanged.
        Logger.debug(TAG, "=== onActivityResult requestCode4 = " + requestCode + ", resultCode = " + resultCode + ", data = " + data + ",mTypeId = " + typeId);
    }
}
