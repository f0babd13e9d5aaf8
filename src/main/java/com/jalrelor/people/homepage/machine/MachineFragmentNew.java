/*
 * Shows a map of machine markers around the shared main GPS position, with a list of machine types
 * beside it, a broadcast ticker, a network warning bar and a grab-order button with a count badge.
 * initView builds the list adapter and handler that initData then uses: initData centres the
 * camera and requests the type list. onMachineListLoaded selects the first type and requests its
 * markers. Tapping a type opens the map detail screen for a result, whose typeId reselects a type
 * and reloads markers. Tapping a marker requests a detail that showMachineDetail shows in a
 * dialog. selectedTypeId, machineList, dataRequested and isIntentPending are shared across these
 * callbacks.
 */
package com.jalrelor.people.homepage.machine;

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

import base.app.core.event.LogoutEventBean;
import base.app.core.utils.network.NetworkUtils;
import base.app.core.tools.AppConfigManager;
import base.app.core.tools.Logger;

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
import com.jalrelor.common.base.utils.ui.DensityUtil;
import com.jalrelor.common.base.utils.ui.ToastUtil2;
import com.jalrelor.people.R;
import com.jalrelor.people.util.device.location.GpsUtils;
import com.jalrelor.people.util.ui.helper.AvatarSourceDialog;
import com.jalrelor.people.util.ui.helper.ClickThrottle;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.common.ui.view.MarqueeTextView;
import com.jalrelor.people.framework.eventbus.EventMessageBeen;
import com.jalrelor.people.framework.eventbus.MessageBeen;
import com.jalrelor.people.framework.eventbus.NetWorkStatusEventBean;
import com.jalrelor.people.framework.eventbus.UpdateMainLocationEventBean;
import com.jalrelor.people.homepage.statistics.HomeStatistics;
import com.jalrelor.people.homepage.home.bean.MachineNumEventBean;
import com.jalrelor.people.homepage.machine.adapter.MachineRecycleAdapter;
import com.jalrelor.people.homepage.machine.bean.MachineIcoDetails;
import com.jalrelor.people.homepage.machine.bean.MachineMarkBeen;
import com.jalrelor.people.homepage.machine.bean.MachineRecycleBeen;
import com.jalrelor.people.minepage.logincenter.login.event.LoginSuccessEvent;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.evrirex.arouter.ArouterNavigator;
import com.elleren.view.animation.ViewAnimator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MachineFragmentNew extends BaseMvpFragment<MachinePresenter> implements MachineContract.MachineView {
    private static final String TAG = MachineFragmentNew.class.getSimpleName();
    @BindView(R.id.map)
    TextureMapView mMapView;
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
    //滚动条
    @BindView(R.id.mMarqueeTextView)
    MarqueeTextView mMarqueeTextView;
    //网络异常
    @BindView(R.id.mNetWorkWarningTv)
    TextView mNetWorkWarningTv;
    /**
     * The adapter is built over machineList itself, so every change to that list must be followed
     * by notifyDataSetChanged.
     */
    private MachineRecycleAdapter machineAdapter;
    private ArrayList<MachineRecycleBeen> machineList = new ArrayList<>();
    /**
     * True while the type list is visible; flipped by each lift_machine_see click.
     */
    private boolean listExpanded = true;
    private AMap aMap;
    private MarkerClickListener markerClickListener;
    /**
     * Type whose markers are requested; set from the first loaded item, from a list tap or from
     * the detail screen's result, and 0 before any list has loaded.
     */
    private long selectedTypeId;
    /**
     * Created in initView; only used to clear isIntentPending after a delay, and emptied in
     * onResume and onDestroy.
     */
    private Handler handler;
    /**
     * Last message received through onEvent(EventMessageBeen), which is subscribed without a
     * main-thread mode, hence volatile.
     */
    private volatile MessageBeen pendingMessage;
    public static final int REQUEST_CODE_MAP_DETAIL = 10001;

    /**
     * Blocks a second list tap from opening the detail screen again; cleared 2 seconds after a
     * tap, in onResume and in onStop.
     */
    private boolean isIntentPending = false;
    /**
     * Set just before a type-list request and cleared when it loads or fails, so the list toggle
     * does not start a duplicate request.
     */
    boolean dataRequested;
    /**
     * Kept so only one detail dialog is shown at a time and so onDestroy can dismiss it.
     */
    Dialog detailDialog;

    /**
     * Picks the warning text: if the device reports a connection, the request timed out; otherwise
     * it shows the not-connected text. Both are rendered as HTML.
     */
    private void showNetWarning() {
        if (NetworkUtils.isConnected()) {
            mNetWorkWarningTv.setText(Html.fromHtml((getResources().getString(R.string.main_net_warning_time_out))));
        } else {
            mNetWorkWarningTv.setText(Html.fromHtml((getResources().getString(R.string.main_net_warning_un_connect))));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_machine;
    }

    @Override
    protected void initData() {
        // Reuses the map if initData runs again, so listeners stay on one AMap instance.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        mPresenter.setMap(this.aMap);
        mPresenter.setMapActive(true);
        // Centres on the shared main GPS position at the configured zoom (11 if unset), with no
        // tilt or rotation.
        LatLng lating = new LatLng(BaseApplication.sMainGpsBean.getLatitude(), BaseApplication.sMainGpsBean.getLongitude());
        int zoom = AppConfigManager.getInstance().getInt("MAP_ZOOM_MACHINE_SIZE", 11);
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(lating, zoom, 0, 0)));
        // Marks the list request as in flight before sending it, so a toggle click meanwhile does
        // not send another.
        dataRequested = true;
        mPresenter.requestMachineList();
        machineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Debounce: a tap within 2 seconds of the last accepted one is ignored; e.g. taps
                // at 0 s and 1 s open one screen, a tap at 2.5 s opens another.
                if (isIntentPending) {
                    Log.i("jdx", "isIntent = " + isIntentPending);
                    return;
                }
                isIntentPending = true;
                handler.postDelayed(() -> isIntentPending = false, 2 * 1000);
                Log.i("jdx", "isIntent = " + isIntentPending);
                //取出实体对象
                MachineRecycleBeen machine = machineList.get(position);
                //记录机型Id
                selectedTypeId = machine.getId();
                //更新机型选中状态
                for (int i = 0; i < machineList.size(); i++) {
                    if (i == position) {
                        machineList.get(i).setSelect(true);
                    } else {
                        machineList.get(i).setSelect(false);
                    }
                }
                machineAdapter.notifyDataSetChanged();

                Bundle bundle = new Bundle();
                // Sends the whole type list, type 0 and a title to the detail screen; its result
                // returns to onActivityResult under REQUEST_CODE_MAP_DETAIL.
                bundle.putSerializable("list", machineList);
                bundle.putInt("type", 0);
                bundle.putString("title", "机械设备");
                ArouterNavigator.navigateForResult(MachineFragmentNew.this.getActivity(), "/homepage/MapDetailActivity", bundle, REQUEST_CODE_MAP_DETAIL);
                ((MachinePresenter) mPresenter).clearMarkers();

            }
        });
        // The listener holds the fragment only weakly, and onDestroy removes it from the map.
        markerClickListener = new MarkerClickListener(this);
        aMap.setOnMarkerClickListener(markerClickListener);
        mPresenter.initMapListener();
    }


    @Override
    protected void initView() {
        Logger.debug(TAG, "initView==");
        // The MapView must get onCreate before the map is used in initData, with the fragment's
        // saved state.
        mMapView.onCreate(savedInstanceState);
        handler = new Handler();
        showPageLoading();
        // Timeout text is the default until showNetWarning chooses between the two messages.
        mNetWorkWarningTv.setText(Html.fromHtml(getResources().getString(R.string.main_net_warning_time_out)));
        liftMachineRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        machineAdapter = new MachineRecycleAdapter(R.layout.machine_recycle_item, machineList);
        liftMachineRecyclerview.setAdapter(machineAdapter);
        // Drops any requests still outstanding before initData issues new ones.
        mPresenter.cancelRequests();
        // Only status 8 acts, hiding the ticker container; 0, 4 and any other status change
        // nothing.
        mMarqueeTextView.setMarqueeStatusListener(status -> {
            switch (status) {
                case 0:
                    break;
                case 4:
                    break;
                case 8:
                    marqueeLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        });
    }


    @Override
    protected void refreshMachines() {
        mPresenter.requestMachineList();
    }

    @Override
    protected MachinePresenter createPresenter() {
        return new MachinePresenter();
    }

    @Override
    public void onRequestSucceeded() {
        hideLoading();
        mNetWorkWarningTv.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(TAG, "=== onActivityResult requestCode1 = " + requestCode + ", resultCode = " + resultCode + ", data = " + data);
        // Stays 0 if no item matches the returned typeId, so the list then scrolls to the top.
        int position = 0;
        if (resultCode == Activity.RESULT_OK && null != data) {
            //机械
            if (10001 == requestCode) {
                Logger.info(TAG, "=== onActivityResult requestCode2 = " + requestCode + ", resultCode = " + resultCode + ", data = " + data);
                // A result without typeId yields 0.
                selectedTypeId = data.getLongExtra("typeId", 0);
                // Old markers are reset and cleared before the new type's markers are requested,
                // so markers of two types never mix.
                mPresenter.resetMarkerState();
                mPresenter.clearMarkers();
                showLoading();
                // E.g. typeId 7 on the third item gives position 2, only that item selected, and
                // the list scrolled to it.
                for (int i = 0; i < machineList.size(); i++) {
                    if (selectedTypeId == machineList.get(i).getId()) {
                        position = i;
                        machineList.get(i).setSelect(true);
                    } else {
                        machineList.get(i).setSelect(false);
                    }
                }
                liftMachineRecyclerview.scrollToPosition(position);
                machineAdapter.notifyDataSetChanged();
                // The numeric city code is turned into a string by concatenation.
                mPresenter.requestMachineMarkers(selectedTypeId, BaseApplication.sMainGpsBean.getCityCode() + "");
                Logger.info(TAG, "=== onActivityResult requestCode3 = " + requestCode + ", resultCode = " + resultCode + ", data = " + data + ",mTypeId = " + selectedTypeId);
            }
        }
        Logger.info(TAG, "=== onActivityResult requestCode4 = " + requestCode + ", resultCode = " + resultCode + ", data = " + data + ",mTypeId = " + selectedTypeId);
    }

    @Override
    public void onDestroy() {
        // Pending debounce resets are cancelled so none runs after teardown.
        handler.removeCallbacksAndMessages(null);
        if (detailDialog != null && detailDialog.isShowing()) {
            detailDialog.dismiss();
        }
        // The marker listener is detached and markers cleared before the MapView itself is
        // destroyed.
        if (aMap != null) {
            aMap.removeOnMarkerClickListener(markerClickListener);
            aMap.clear();
        }
        if (null != mMapView) {
            mMapView.onDestroy();
        }
        mPresenter.setMapActive(false);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateMainLocationEventBean eventBean) {
        // A latitude or longitude of exactly 0.0 is taken as no fix and ignored.
        if (eventBean.mainGpsLocationBean.getLatitude() == 0.0 || eventBean.mainGpsLocationBean.getLongitude() == 0.0) {
            return;
        }
        LatLng latLng = new LatLng(eventBean.mainGpsLocationBean.getLatitude(), eventBean.mainGpsLocationBean.getLongitude());
        // Recentres on the event's position, but markers are requested with the city code of the
        // shared main GPS bean, not the event's.
        moveCameraTo(latLng);
        mPresenter.requestMachineMarkers(selectedTypeId, BaseApplication.sMainGpsBean.getCityCode() + "");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!LoginUtils.isLoggedIn()) {
                grabNum.setText("");
            } else {
                mPresenter.requestGrabNum("2", BaseApplication.sMainGpsBean.getLongitude(), BaseApplication.sMainGpsBean.getLatitude());
            }
            if (machineAdapter.getItemCount() == 0) {
                mPresenter.requestMachineList();
            } else {
                mPresenter.requestMachineMarkers(selectedTypeId, BaseApplication.sMainGpsBean.getCityCode() + "");
            }
            mMapView.onResume();
        } else {
            mMapView.onPause();
        }
    }

    @Override
    public void onLowMemory() {
        mMapView.onLowMemory();
        super.onLowMemory();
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
        // Below Android 6.0 the map view also gets ViewAnimator.animateRefresh with 100.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ViewAnimator.animateRefresh(getActivity(), mMapView, 100);
        }
        if (!LoginUtils.isLoggedIn()) {
            grabNum.setText("");
        } else {
            mPresenter.requestGrabNum("2", BaseApplication.sMainGpsBean.getLongitude(), BaseApplication.sMainGpsBean.getLatitude());
        }
        // Coming back from the detail screen re-enables list taps at once; removing handler
        // callbacks drops the now-pointless delayed reset.
        isIntentPending = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The map view's state is saved into the same bundle as the fragment's.
        mMapView.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Requests in flight are cancelled whenever the fragment stops, and the list-tap guard is
        // cleared.
        mPresenter.cancelRequests();
        isIntentPending = false;
        super.onStop();
    }

    /**
     * Marker click handler attached to the map. It returns true on every path, so every marker
     * click is reported as handled.
     */
    public static class MarkerClickListener implements AMap.OnMarkerClickListener {

        /**
         * Weak, so the map's reference to this listener does not keep a destroyed fragment alive.
         */
        private WeakReference<MachineFragmentNew> fragmentRef;

        public MarkerClickListener(MachineFragmentNew machineFragment) {
            fragmentRef = new WeakReference<>(machineFragment);
        }

        @Override
        public boolean onMarkerClick(Marker marker) {
            // Does nothing once the fragment is gone or its activity is missing or finishing.
            if (null == fragmentRef.get() || fragmentRef.get().getActivity() == null || fragmentRef.get().getActivity().isFinishing()) {
                return true;
            }
            Object object = marker.getObject();
            // Only markers carrying an attached object are clickable; others are ignored.
            if (object == null) {
                return true;
            }
            // A second marker click within 2000 ms is ignored.
            if (ClickThrottle.isFastDoubleClick(2000)) return true;
            ((MachinePresenter) fragmentRef.get().mPresenter).resetMarkerState();
            HomeStatistics.machineMarkerClick();
            // The attached object is taken as a MachineMarkBeen. Its machine id and the main GPS
            // position go to the detail request, whose answer arrives in showMachineDetail.
            MachineMarkBeen markerBean = (MachineMarkBeen) object;
            fragmentRef.get().showLoading();
            ((MachinePresenter) fragmentRef.get().mPresenter).requestMachineDetail(markerBean.getMachineId(), BaseApplication.sMainGpsBean.getLongitude(), BaseApplication.sMainGpsBean.getLatitude());
            return true;
        }
    }


    @OnClick({R.id.return_location, R.id.lift_machine_see_img, R.id.grab_single, R.id.lift_machine_see, R.id.mNetWorkWarningTv})
    public void onViewClicked(View view) {
        // One throttle covers all five buttons, in addition to the binding's debouncing listener.
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            // Toggles the type list; INVISIBLE keeps its space in the layout, and the arrow icon
            // is swapped to match. An empty list with no request in flight triggers a new load.
            case R.id.lift_machine_see:
                if (listExpanded) {
                    liftMachineRecyclerview.setVisibility(View.INVISIBLE);
                    mPullDownListIv.setBackgroundResource(R.mipmap.home_position_select_up);
                } else {
                    liftMachineRecyclerview.setVisibility(View.VISIBLE);
                    mPullDownListIv.setBackgroundResource(R.mipmap.home_position_select);
                }
                listExpanded = !listExpanded;
                if (machineAdapter.getItemCount() == 0) {
                    if (!dataRequested) {
                        dataRequested = true;
                        mPresenter.requestMachineList();
                    }
                }
                break;
            case R.id.grab_single:
                // Grabbing needs login, GPS on and network, checked in that order; the first
                // failure prompts and stops.
                if (!LoginUtils.isLoggedIn()) {
                    LoginUtils.jumpToLogin();
                    return;
                }
                if (!GpsUtils.isGpsOpen(getContext())) {
                    ToastUtil2.show("请打开GPS定位");
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    ToastUtil2.show(BaseApplication.getInstance().getString(R.string.network_not_available));
                    return;
                }
                showLoading();
                mPresenter.grabOrder(BaseApplication.sMainGpsBean.getLongitude(), BaseApplication.sMainGpsBean.getLatitude());
                break;
            case R.id.mNetWorkWarningTv:
                // Tapping the warning retries the type list, but only when the network is
                // available.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    return;
                }
                showLoading();
                mPresenter.requestMachineList();
                break;
            case R.id.return_location:
                // Posts the main GPS position on the bus; this fragment's own
                // onEvent(UpdateMainLocationEventBean) then recentres the map and reloads markers.
                UpdateMainLocationEventBean eventBean = new UpdateMainLocationEventBean(BaseApplication.sMainGpsBean);
                EventBus.getDefault().post(eventBean);
                break;
        }
    }

    @Override
    public void onMachineLoadError(String message, int code) {
        // Clears dataRequested so a later toggle may retry. The warning replaces the ticker when
        // the list is empty or fewer than two markers are on screen.
        hideLoading();
        showToast(message);
        dataRequested = false;
        if (machineAdapter.getItemCount() == 0 || null == aMap.getMapScreenMarkers() || aMap.getMapScreenMarkers().size() < 2) {
            showNetWarning();
            mNetWorkWarningTv.setVisibility(View.VISIBLE);
            marqueeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMachineListLoaded(List<MachineRecycleBeen> list) {
        // The first type becomes the selection and its markers are requested right away.
        selectedTypeId = list.get(0).getId();
        machineList.clear();
        machineList.addAll(list);
        machineAdapter.notifyDataSetChanged();
        mPresenter.requestMachineMarkers(selectedTypeId, BaseApplication.sMainGpsBean.getCityCode() + "");
        dataRequested = false;
        showPageContent();
    }

    private void moveCameraTo(LatLng latLng) {
        // Same configured zoom (default 11) as the initial camera in initData.
        int zoom = AppConfigManager.getInstance().getInt("MAP_ZOOM_MACHINE_SIZE", 11);
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, zoom, 0, 0)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetWorkStatusEventBean event) {
        Log.i("jdx", " NetWorkStatusEventBean = " + event.isConnect());
        // On reconnect, reloads the list and map tiles and hides the warning. On disconnect, shows
        // the warning and hides the ticker.
        if (event.isConnect()) {
            dataRequested = true;
            mPresenter.requestMachineList();
            aMap.reloadMap();
            mNetWorkWarningTv.setVisibility(View.GONE);
        } else {
            showNetWarning();
            mNetWorkWarningTv.setVisibility(View.VISIBLE);
            marqueeLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void setGrabNumber(int number) {
        // A count of 0 shows an empty badge.
        grabNum.setText(number == 0 ? "" : String.valueOf(number));
    }

    @Override
    public void onNoMachinesFound(String message, int code) {
        hideLoading();
        if (machineAdapter.getItemCount() == 0 || null == aMap.getMapScreenMarkers() || aMap.getMapScreenMarkers().size() < 2) {
            showNetWarning();
            mNetWorkWarningTv.setVisibility(View.VISIBLE);
            marqueeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMachineDetail(MachineIcoDetails details) {
        hideLoading();
        // 设备详情弹框
        if (detailDialog == null || !detailDialog.isShowing()) {
            if (!isHidden()) {
                detailDialog = AvatarSourceDialog.createDialog(getActivity(), details);
                detailDialog.show();
            }
        }
    }


    @Subscribe
    public void onEvent(EventMessageBeen be) {
        // Stored for every tag. CHILD_POSITION1 requests child positions when logged in.
        // FRAGMENT_REFRESH refreshes the grab count only for index 0, or blanks it when logged
        // out.
        pendingMessage = be.message;
        if (TextUtils.equals(be.mTag, "CHILD_POSITION1")) {
            if (LoginUtils.isLoggedIn()) {
                mPresenter.requestChildPosition(BaseApplication.sMainGpsBean.getDistrictCode() + "", BaseApplication.sMainGpsBean.getLongitude(), BaseApplication.sMainGpsBean.getLatitude(), pendingMessage, selectedTypeId);
            }
        } else if (TextUtils.equals(be.mTag, "FRAGMENT_REFRESH")) {
            Logger.log("下标是:" + pendingMessage.getIndex());
            if (!LoginUtils.isLoggedIn()) {
                Logger.log("未登录");
                // Posted to the view because this subscriber may run off the main thread.
                grabNum.post(() -> grabNum.setText(""));
            } else if (pendingMessage.getIndex() == 0) {
                mPresenter.requestGrabNum("2", BaseApplication.sMainGpsBean.getLongitude(), BaseApplication.sMainGpsBean.getLatitude());
            }
        }
    }

    @Override
    public void showMarqueeText(List<String> broadcasts) {
        // An existing ticker or warning is never replaced by new broadcasts.
        if (mNetWorkWarningTv.getVisibility() == View.VISIBLE || marqueeLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        if (broadcasts == null || broadcasts.size() == 0) {
            marqueeLayout.setVisibility(View.GONE);
        } else {
            StringBuilder sb = new StringBuilder();
            // Leading padding uses one U+3000 space per 13 dp of screen width; e.g. 1080 px at 3x
            // density gives 1080/39 = 27 spaces, so the text scrolls in from the edge.
            int mWindowsLength = getResources().getDisplayMetrics().widthPixels;
            int canvasWord = mWindowsLength / DensityUtil.dp2px(getActivity(), 13);
            for (int i = 0; i < canvasWord; i++) {
                sb.append("　");
            }
            for (int j = 0; j < broadcasts.size(); j++) {
                sb.append(broadcasts.get(j));
                if (j != broadcasts.size() - 1) {
                    // Broadcasts are separated by 22 ASCII spaces, with none after the last.
                    sb.append("                      ");
                }
            }
            if (TextUtils.isEmpty(sb.toString())) {
                marqueeLayout.setVisibility(View.GONE);
            } else {
                ViewAnimator.animateShow(getContext(), marqueeLayout);
                // trim() only strips characters up to U+0020, so the U+3000 leading padding
                // survives it.
                mMarqueeTextView.setText(sb.toString().trim());
            }
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        mPresenter.requestMachineMarkers(selectedTypeId, BaseApplication.sMainGpsBean.getCityCode() + "");
        Logger.log("登录定位了");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MachineNumEventBean event) {
        // Decrements the badge; "" or "1" becomes blank, e.g. "5" becomes "4".
        String num = grabNum.getText().toString();
        if (TextUtils.equals(num, "") || TextUtils.equals(num, "1")) {
            grabNum.setText("");
        } else {
            int number = Integer.parseInt(num);
            grabNum.setText(String.valueOf(number - 1));
        }
    }


    @Override
    public void onEvent(LogoutEventBean be) {
        try {
            if (machineAdapter != null && machineAdapter.getItemCount() != 0) {
                if (aMap != null && aMap.getMapScreenMarkers() != null && aMap.getMapScreenMarkers().size() > 1) {
                    super.onEvent(be);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
