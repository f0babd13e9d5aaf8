/*
 * Shows a map of nearby workers with a selectable list of work types, a grab-order counter, a
 * scrolling notice bar and a network warning banner, while the presenter does all loading. initMap
 * hands the map to the presenter and calls loadMachines; its result arrives in onMachinesLoaded,
 * which selects the first type and calls requestWorkers with typeId, parentId and the city code of
 * BaseApplication.sMainGpsBean. typeId and parentId are shared state: list taps, the map detail
 * screen's result and several EventBus handlers read or replace them before asking for workers
 * again. The loading flag stops the list toggle from starting a second type load while one is
 * pending. The fragment's own lifecycle calls are forwarded to mMapView.
 */
package com.jalrelor.people.homepage.worker;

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

import base.lib.common.net.util.NetworkUtils;
import base.lib.common.util.AppConfigManager;
import base.lib.common.util.Logger;
import base.lib.common.event.LogoutEventBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.common.base.util.ui.DensityUtil;
import com.jalrelor.common.base.util.ui.ToastUtil2;
import com.jalrelor.people.R;
import com.jalrelor.people.core.device.location.GpsUtils;
import com.jalrelor.people.core.ui.helper.ClickThrottle;
import com.jalrelor.people.core.ui.helper.AvatarSourceDialog;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.common.ui.view.MarqueeTextView;
import com.jalrelor.people.framework.eventbus.EventMessageBeen;
import com.jalrelor.people.framework.eventbus.MessageBeen;
import com.jalrelor.people.framework.eventbus.NetWorkStatusEventBean;
import com.jalrelor.people.framework.eventbus.UpdateMainLocationEventBean;
import com.jalrelor.people.homepage.stats.HomeStatistics;
import com.jalrelor.people.homepage.home.bean.NearWorkerNumEventBean;
import com.jalrelor.people.homepage.machine.adapter.MachineRecycleAdapter;
import com.jalrelor.people.homepage.machine.bean.MachineRecycleBeen;
import com.jalrelor.people.homepage.worker.bean.CraftsmanIcoDetails;
import com.jalrelor.people.homepage.worker.bean.WorkerMarkBeen;
import com.jalrelor.people.minepage.logincenter.model.event.LoginSuccessEvent;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.evrirex.arouter.ArouterNavigator;
import com.elleren.view.animation.ViewAnimator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearWorkerFragment extends BaseMvpFragment<NearWorkerPresenter>
        implements NearWorkerContract.View {
    /**
     * Fetched once from mMapView in initMap and null until then, which is why onDestroy checks it
     * before use.
     */
    private AMap map;

    @BindView(R.id.map)
    com.amap.api.maps.TextureMapView mMapView;

    @BindView(R.id.marqueeLayout)
    RelativeLayout marqueeLayout;

    @BindView(R.id.lift_machine_see_img)
    ImageView mPullDownListIv;

    @BindView(R.id.lift_machine_recyclerview)
    RecyclerView liftMachineRecyclerview;

    @BindView(R.id.grab_num)
    TextView grabNum;

    @BindView(R.id.grab_single)
    LinearLayout grabSingle;

    @BindView(R.id.mMarqueeTextView)
    MarqueeTextView mMarqueeTextView;

    @BindView(R.id.mNetWorkWarningTv)
    TextView mNetWorkWarningTv;

    /**
     * Request code for the map detail screen; onActivityResult acts only on results carrying this
     * code.
     */
    public static final int REQUEST_CODE_MAP_DETAIL = 10002;
    /**
     * The adapter is built on this same list object in initViews, so it is changed in place
     * (clear, addAll, setSelect) and followed by notifyDataSetChanged rather than replaced.
     */
    private ArrayList<MachineRecycleBeen> machines = new ArrayList<>();

    private MachineRecycleAdapter adapter;
    /**
     * Last payload from onEvent(EventMessageBeen), stored for every tag; the grab button passes it
     * to presenter.grabOrder.
     */
    private MessageBeen message;
    /**
     * Set true when a type load starts from initMap, a network reconnect or the list toggle;
     * cleared by onMachinesLoaded, onRequestError and onLoadFailed.
     */
    boolean loading;
    /**
     * Id of the selected work type; 0 until types load or a detail result arrives.
     */
    private long typeId;
    private MarkerClickListener markerClickListener;
    private final static String TAG = NearWorkerFragment.class.getSimpleName();

    /**
     * Connected means the request timed out, so the timeout wording is used; otherwise the
     * not-connected wording. Callers decide whether the banner is shown.
     */
    private void updateNetWarning() {
        if (NetworkUtils.isConnected()) {
            mNetWorkWarningTv.setText(Html.fromHtml(getResources().getString(R.string.main_net_warning_time_out)));
        } else {
            mNetWorkWarningTv.setText(Html.fromHtml(getResources().getString(R.string.main_net_warning_un_connect)));
        }
    }

    /**
     * 已登录时刷新抢单数量
     */
    private void requestNearWorkers() {
        // Logged-out users get no request here; onResume and onHiddenChanged clear the counter
        // text for them instead.
        if (LoginUtils.isLoggedIn()) {
            presenter.loadGrabCount("1",
                    BaseApplication.sMainGpsBean.getLongitude(),
                    BaseApplication.sMainGpsBean.getLatitude()
            );
        }
    }

    /**
     * The map must be handed to the presenter before onMapReady is called at the end. The item
     * click listener is attached to the adapter created in initViews, so initViews has to have run
     * first.
     */
    @Override
    protected void initMap() {
        if (null == map) {
            map = mMapView.getMap();
        }
        presenter.setActive(true);
        presenter.setMap(map);
        LatLng latLng = new LatLng(BaseApplication.sMainGpsBean.getLatitude(), BaseApplication.sMainGpsBean.getLongitude());
        // Zoom level comes from the config key and falls back to 11 when it is not set;
        // moveCameraTo uses the same rule.
        int mapzoom = AppConfigManager.getInstance().getInt("MAP_ZOOM_CRAFT_MAN_SIZE", 11);
        map.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(
                        latLng,
                        mapzoom, 0, 0)));
        loading = true;

        // 初始化工种
        presenter.loadMachines();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored for two seconds after one is accepted; the lock is released by
                // the delayed runnable or by onResume, which also drops the pending runnable.
                if (clickLocked) {
                    return;
                }
                handler.postDelayed(() -> clickLocked = false, 2000);
                clickLocked = true;
                // The tapped row becomes the only selected one, then the whole list goes to
                // MapDetailActivity, whose result comes back through onActivityResult.
                MachineRecycleBeen been = machines.get(position);
                typeId = been.getId();
                parentId = been.getParentId();
                for (int i = 0; i < machines.size(); i++) {
                    if (i == position) {
                        machines.get(i).setSelect(true);
                    } else {
                        machines.get(i).setSelect(false);
                    }
                }
                NearWorkerFragment.this.adapter.notifyDataSetChanged();
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", machines);
                bundle.putInt("type", 1);
                bundle.putString("title", "附近工人");
                ArouterNavigator.navigate(getActivity(), "/homepage/MapDetailActivity", bundle, REQUEST_CODE_MAP_DETAIL);
                // Pending presenter work is cancelled once the detail screen opens;
                // onActivityResult requests workers again for whatever type was chosen there.
                presenter.cancelRequests();
            }
        });

        // Kept in a field so onDestroy can remove this exact instance from the map.
        markerClickListener = new MarkerClickListener(this);
        map.setOnMarkerClickListener(markerClickListener);
        presenter.onMapReady();
    }

    /**
     * Holds the fragment only through a WeakReference, so the map's listener does not keep the
     * fragment reachable after it is gone.
     */
    public static class MarkerClickListener implements AMap.OnMarkerClickListener {

        private WeakReference<NearWorkerFragment> fragmentRef;

        public MarkerClickListener(NearWorkerFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * marker的点击出发的回调
         *
         * @param marker
         * @return true 不直接出Infompopwindow
         */
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Does nothing if the fragment has been collected, is detached, or the marker carries
            // no object; the click is still consumed.
            if (fragmentRef.get() != null && fragmentRef.get().getActivity() != null &&
                    marker.getObject() != null) {
                // A second marker tap within 2000 ms is swallowed.
                if (ClickThrottle.isFastClick(2000)) {
                    return true;
                }
                // Markers are cleared and the loading indicator shown before asking for the
                // craftsman's details; the presenter's answer arrives in showWorkerDetails.
                fragmentRef.get().presenter.clearMarkers();
                fragmentRef.get().showLoading();
                HomeStatistics.recordMarkerClick();
                WorkerMarkBeen workerMarkBeen = (WorkerMarkBeen) marker.getObject();
                fragmentRef.get().presenter.loadCraftsmanDetails(
                        workerMarkBeen.getCraftsmanId(),
                        workerMarkBeen.getTypeId(),
                        BaseApplication.sMainGpsBean.getLongitude(),
                        BaseApplication.sMainGpsBean.getLatitude()
                );
            }
            return true;
        }
    }

    /**
     * Guards the type list against repeated taps; see the item click listener in initMap.
     */
    private boolean clickLocked = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_machine;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected NearWorkerPresenter createPresenter() {
        return new NearWorkerPresenter();
    }

    @Override
    protected void initViews() {

        // Used for the two-second click unlock; onResume and onDestroy remove all of its pending
        // callbacks.
        handler = new Handler();

        // The map view must receive onCreate before its map is used in initMap.
        mMapView.onCreate(savedInstanceState);
        initLocation();

        mNetWorkWarningTv.setText(Html.fromHtml(getResources().getString(R.string.main_net_warning_time_out)));

        liftMachineRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MachineRecycleAdapter(R.layout.machine_recycle_item, machines);
        liftMachineRecyclerview.setAdapter(adapter);

        // showMarquee returns early while marqueeLayout is visible, so hiding it here is what lets
        // later notice text appear.
        mMarqueeTextView.setMarqueeStatusListener(status -> {
            if (status == 8) {
                marqueeLayout.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.grab_single, R.id.lift_machine_see, R.id.lift_machine_see_img, R.id.return_location,
            R.id.mNetWorkWarningTv
    })
    public void onViewClicked(View view) {
        // One throttle check covers all five click targets.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.grab_single:
                // Checks run in the order login, GPS, network; the first failure returns before
                // any loading indicator is shown.
                if (!LoginUtils.isLoggedIn()) {
                    LoginUtils.jumpToLogin();
                    return;
                }
                if (!GpsUtils.isGpsEnabled(getContext())) {
                    ToastUtil2.show("请打开GPS定位");
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    ToastUtil2.show(BaseApplication.getInstance().getString(R.string.network_not_available));
                    return;
                }
                showLoading();
                presenter.grabOrder(message);
                break;
            case R.id.return_location:
                // Posts the stored location on the bus; this fragment's own
                // UpdateMainLocationEventBean handler then moves the camera and requests workers.
                UpdateMainLocationEventBean mainGpsLocationEventBean = new UpdateMainLocationEventBean(BaseApplication.sMainGpsBean);
                EventBus.getDefault().post(mainGpsLocationEventBean);
                break;
            case R.id.lift_machine_see:
                // INVISIBLE hides the list but keeps its layout space; the arrow image flips to
                // match the new state.
                if (isListExpanded) {
                    liftMachineRecyclerview.setVisibility(View.INVISIBLE);
                    mPullDownListIv.setBackgroundResource(R.mipmap.home_position_select_up);
                } else {
                    liftMachineRecyclerview.setVisibility(View.VISIBLE);
                    mPullDownListIv.setBackgroundResource(R.mipmap.home_position_select);

                }
                isListExpanded = !isListExpanded;
                // Types are reloaded only when the list is empty and no load is pending.
                if (adapter.getItemCount() == 0 && !loading) {
                    loading = true;
                    presenter.loadMachines();
                }
                break;
            case R.id.mNetWorkWarningTv:
                // Tapping the warning retries the type load, silently doing nothing while the
                // network is unavailable.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    return;
                }
                showLoading();
                presenter.loadMachines();
                break;
        }
    }

    @Override
    protected void loadWorkers() {
        presenter.loadMachines();
    }

    @Override
    public void onMachinesLoaded(List<MachineRecycleBeen> data) {
        // The first type becomes the selection while parentId keeps its current value, "1" at
        // start or the last one set by a tap or detail result.
        typeId = data.get(0).getId();
        machines.clear();
        machines.addAll(data);
        adapter.notifyDataSetChanged();
        presenter.requestWorkers(
                typeId,
                parentId,
                "" + BaseApplication.sMainGpsBean.getCityCode()
        );
        loading = false;
        refreshMarkers();
    }

    @Override
    public void onRequestError(String message, int code) {
        hideLoading();
        loading = false;
    }

    @Override
    public void onLoadEmpty() {
        hideLoading();
        mNetWorkWarningTv.setVisibility(View.GONE);
    }

    /**
     * The banner appears when no types are loaded or fewer than two markers are on screen; for
     * example, one marker on screen shows it and hides the notice bar.
     */
    @Override
    public void onMapLoadError(final String msg, int code) {
        hideLoading();
        if (adapter.getItemCount() == 0 || (map.getMapScreenMarkers() == null ||
                (map.getMapScreenMarkers() != null && map.getMapScreenMarkers().size() < 2))) {
            updateNetWarning();
            mNetWorkWarningTv.setVisibility(View.VISIBLE);
            marqueeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same banner rule as onMapLoadError, but also shows the error and clears loading so the list
     * toggle can retry.
     */
    @Override
    public void onLoadFailed(String message, int code) {
        hideLoading();
        showError(message);
        loading = false;
        if (adapter.getItemCount() == 0 || (map.getMapScreenMarkers() == null ||
                (map.getMapScreenMarkers() != null && map.getMapScreenMarkers().size() < 2))) {
            updateNetWarning();
            mNetWorkWarningTv.setVisibility(View.VISIBLE);
            marqueeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Tilt and bearing are both 0, with the same configurable zoom as initMap.
     */
    private void moveCameraTo(LatLng latLng) {
        int mapzoom = AppConfigManager.getInstance().getInt("MAP_ZOOM_CRAFT_MAN_SIZE", 11);
        map.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(
                        latLng,
                        mapzoom, 0, 0)));
    }

    /**
     * Details dialog; onDestroy dismisses it if it is still showing.
     */
    Dialog mDialog;

    @Override
    public void showWorkerDetails(CraftsmanIcoDetails craftsman) {
        // Only one dialog at a time and none while the fragment is hidden; details arriving while
        // a dialog is open are dropped.
        if ((mDialog == null || !mDialog.isShowing()) && !isHidden()) {
            mDialog = AvatarSourceDialog.create(getContext(), craftsman);
            mDialog.show();
        }
    }

    @Override
    public void showGrabCount(int count) {
        hideLoading();
        // A count of 0 shows empty text, e.g. 3 shows "3"; onEvent(NearWorkerNumEventBean) later
        // reads this text back as a number.
        grabNum.setText(count == 0 ? "" : String.valueOf(count));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "=== onActivityResult requestCode1 = " + requestCode + ", resultCode = " + resultCode + ", data = " + data);
        // Cancelled results and results without data leave the selection unchanged.
        if (resultCode == Activity.RESULT_OK && null != data) {
            if (REQUEST_CODE_MAP_DETAIL == requestCode) {
                Logger.d(TAG, "=== onActivityResult requestCode2 = " + requestCode + ", resultCode = " + resultCode + ", data = " + data);
                // Defaults to 0 when the extra is missing; the local copy is written to the field
                // just below.
                long typeId = data.getLongExtra("typeId", 0);
                int find = 0;
                parentId = data.getStringExtra("parentId");
                this.typeId = typeId;
                // Old requests and markers are dropped before the request for the new type.
                presenter.cancelRequests();
                presenter.clearMarkers();
                showLoading();
                // Marks the matching row selected; find stays 0 when no row matches, so the list
                // scrolls to the top.
                for (int i = 0; i < machines.size(); i++) {
                    if (this.machines.get(i).getId() == this.typeId) {
                        this.machines.get(i).setSelect(true);
                        find = i;
                    } else {
                        this.machines.get(i).setSelect(false);
                    }
                }
                liftMachineRecyclerview.scrollToPosition(find);
                adapter.notifyDataSetChanged();
                presenter.requestWorkers(this.typeId, this.parentId, ""
                        + BaseApplication.sMainGpsBean.getCityCode());

                Logger.d(TAG, "=== onActivityResult requestCode3 = " + requestCode + ", resultCode = " + resultCode + ", data = " + data+",mTypeId = "+typeId+",mParentId = "+parentId);
            }
        }
        Logger.d(TAG, "=== onActivityResult requestCode4 = " + requestCode + ", resultCode = " + resultCode + ", data = " + data+",mTypeId = "+typeId+",mParentId = "+parentId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * true while the type list is shown; flipped on each tap of lift_machine_see.
     */
    private boolean isListExpanded = true;
    /**
     * Passed as-is to every requestWorkers call until a list tap or detail result replaces it.
     */
    private String parentId = "1";

    /**
     * Pending callbacks and the dialog go first, then the marker listener and the map's overlays,
     * then the map view itself, and the presenter is marked inactive before super runs.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (null != map) {
            map.removeOnMarkerClickListener(markerClickListener);
            map.clear();
        }
        if (null != mMapView)
            mMapView.onDestroy();
        presenter.setActive(false);
        super.onDestroy();
    }

    /**
     * On reconnect, types are reloaded, the map redraws and the banner is hidden with its text
     * reset to the timeout wording; on disconnect, the not-connected wording is shown and the
     * notice bar hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkStatusEventBean mWifiStatusEventBean) {
        Log.i("dev", " NetWorkStatusEventBean = " + mWifiStatusEventBean.isConnect());
        if (mWifiStatusEventBean.isConnect()) {
            loading = true;
            presenter.loadMachines();
            map.reloadMap();
            mNetWorkWarningTv.setVisibility(View.GONE);
            mNetWorkWarningTv.setText(Html.fromHtml(getResources().getString(R.string.main_net_warning_time_out)));
        } else {
            updateNetWarning();
            mNetWorkWarningTv.setVisibility(View.VISIBLE);
            marqueeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding pauses the map view and showing resumes it; on show, the grab count is refreshed and
     * either types (when the list is empty) or workers for the current selection are requested.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mMapView.onResume();
            if (!LoginUtils.isLoggedIn()) {
                Logger.d("未登录");
                grabNum.setText("");
            } else {
                presenter.loadGrabCount("1", BaseApplication.sMainGpsBean.getLongitude(),
                        BaseApplication.sMainGpsBean.getLatitude());
            }
            if (adapter.getItemCount() == 0) {
                presenter.loadMachines();
            } else {
                presenter.requestWorkers(
                        this.typeId,
                        this.parentId,
                        ""
                                + BaseApplication.sMainGpsBean.getCityCode()
                );
            }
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
        // The fade-in runs only below API level M.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ViewAnimator.fadeIn(getActivity(), mMapView, 100);
        }
        if (!LoginUtils.isLoggedIn()) {
            Logger.d("未登录");
            grabNum.setText("");
        } else {
            presenter.loadGrabCount("1", BaseApplication.sMainGpsBean.getLongitude(), BaseApplication.sMainGpsBean.getLatitude());
        }
        // release the item click lock
        clickLocked = false;

        // Removes the delayed unlock runnable so an earlier tap's timer cannot run after the lock
        // was already cleared.
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateMainLocationEventBean mainGpsLocationEventBean) {
        // A zero latitude or longitude is treated as no fix and ignored. The camera moves to the
        // event's position, but workers are requested with the city code from
        // BaseApplication.sMainGpsBean.
        if (mainGpsLocationEventBean.mainGpsLocationBean.getLatitude() != 0 && mainGpsLocationEventBean.mainGpsLocationBean.getLongitude() != 0) {
            LatLng latLng = new LatLng(mainGpsLocationEventBean.mainGpsLocationBean.getLatitude(), mainGpsLocationEventBean.mainGpsLocationBean.getLongitude());
            moveCameraTo(latLng);
            presenter.requestWorkers(this.typeId, this.parentId, ""
                    + BaseApplication.sMainGpsBean.getCityCode());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view keeps its own state in the same bundle.
        mMapView.onSaveInstanceState(outState);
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
     * Without a thread mode, EventBus delivers this on the posting thread.
     */
    @Subscribe
    public void onEvent(EventMessageBeen event) {
        message = event.message;
        if (TextUtils.equals(event.mTag, "CHILD_POSITION2")) {
            Logger.d("定位成功，当前城市是：" + message.getName() + ", 当前code:" + message.getCode()
                    + ",经度" + message.getLon() + "维度" + message.getLat());

            // Non-positive coordinates are only logged; the grab count is still requested.
            if (!(message.getLon() > 0 && message.getLat() > 0)) {
                Logger.d("——————经纬度获取失败———————");
            }
            requestNearWorkers();
        } else if (TextUtils.equals(event.mTag, "FRAGMENT_REFRESH")) {
            Logger.d("下标是:" + message.getIndex());
            //附近工人刷新
            if (message.getIndex() == 1) {
                requestNearWorkers();
            }
        } else if (TextUtils.equals(event.mTag, "WORKINFO")) {
            //刷新地图
            presenter.requestWorkers(
                    typeId,
                    parentId,
                    ""
                            + BaseApplication.sMainGpsBean.getCityCode()
            );
        }
    }

    @Override
    public void showMarquee(List<String> text) {
        // Does nothing while the warning banner or the notice bar is already showing.
        if (mNetWorkWarningTv.getVisibility() == View.VISIBLE
                || marqueeLayout.getVisibility() == View.VISIBLE) {
            //网络提示或滚动文本已在显示时不再处理
            return;
        }
        if (text == null || text.size() == 0) {
            marqueeLayout.setVisibility(View.GONE);
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Number of full-width spaces that fill the screen at 13dp each, using integer division;
        // e.g. a 1080 px screen at 3x density gives 1080 / 39 = 27 spaces.
        int screenWidthChinese = getResources().getDisplayMetrics().widthPixels / DensityUtil.dip2px(getActivity(), 13);
        for (int i = 0; i < screenWidthChinese; i++) {
            sb.append("　");//设置的全角空格，防止被省略
        }

        // Items are joined by a run of spaces, with none after the last one.
        for (int i = 0; i < text.size(); i++) {
            sb.append(text.get(i));
            if (i != text.size() - 1) {
                sb.append("                      ");
            }
        }

        if (TextUtils.isEmpty(sb.toString())) {
            marqueeLayout.setVisibility(View.GONE);
        } else {
            ViewAnimator.fadeIn(getContext(), marqueeLayout);
            // String.trim removes only characters up to U+0020, so the leading full-width padding
            // is kept.
            mMarqueeTextView.setText(sb.toString().trim());
        }
    }

    @Override
    public void onEvent(LogoutEventBean logoutEventBean) {
        try {
            // Logout is passed on to the base handling only when types are loaded and more than
            // one marker is on screen; any exception is printed and swallowed.
            if (adapter != null && adapter.getItemCount() != 0 && map != null
                    && map.getMapScreenMarkers() != null && map.getMapScreenMarkers().size() > 1) {
                super.onEvent(logoutEventBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录成功,重新请求地图
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent valueEvent) {
        // After login, workers are requested again for the current type, parent and city.
        presenter.requestWorkers(
                typeId,
                parentId,
                ""
                        + BaseApplication.sMainGpsBean.getCityCode()
        );
        Logger.d("登录定位了");
    }

    private Handler handler;

    //条数-1
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NearWorkerNumEventBean nearWorkerNumEventBean) {
        // Decrements the displayed count by parsing the view's own text; "" or "1" become empty
        // and, e.g., "5" becomes "4".
        String gradNumber = grabNum.getText().toString();
        if (TextUtils.equals(gradNumber, "") || TextUtils.equals(gradNumber, "1")) {
            grabNum.setText("");
        } else {
            int gradInt = Integer.parseInt(gradNumber);
            int lastNumber = gradInt - 1;
            grabNum.setText(String.valueOf(lastNumber));
        }

    }
}
