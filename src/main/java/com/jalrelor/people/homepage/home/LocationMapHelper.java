/*
 * Shows the device position on an AMap map using its own marker and runs a separate
 * AMapLocationClient. It also offers static helpers for map layers, camera moves, markers,
 * screen-to-coordinate conversion and launching external navigation apps. The map's location
 * callback arrives in onMyLocationChange, which writes coordinates into the shared
 * BaseApplication.sMainGpsBean, refreshes the area data while the lock is on, and moves
 * blueMarker. The shared flag AppComplication.isDefaultLocation gates most marker work: while it
 * is true, fixes are ignored, moveBlueMarker and toggleLocationLock do nothing, and
 * refreshDefaultMarker shows a placeholder instead. aMap must be set, by setupMyLocation or
 * toggleLocationLock, before marker methods run, and initLocation must run before startLocation,
 * stopLocation or destroyLocation act.
 */
package com.jalrelor.people.homepage.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.autonavi.amap.mapcore.Inner_3dMap_location;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.eventbugmsg.UpdateMainLocationEvent;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.vip.util.CityUtils;
import app.storage.KvStore;
import app.util.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself through setupMyLocation as the map's location listener. One instance holds the
 * map, both markers, the lock state and the client, so its methods share that state.
 */
public class LocationMapHelper implements AMap.OnMyLocationChangeListener {

    private String tag = LocationMapHelper.class.getSimpleName();
    /**
     * Created lazily by moveBlueMarker with a centred anchor and no click handling; it takes the
     * place of the map's own location icon, which setupMyLocation makes invisible.
     */
    private Marker blueMarker;
    /**
     * Placeholder marker that exists only while the location is still the default; the first
     * accepted fix or refreshDefaultMarker destroys it.
     */
    private Marker defaultMarker;
    public static final String AMAP_PACKAGE = "com.autonavi.minimap";// 高德地图包名
    public static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";// 百度地图包名
    public static final String TENCENT_PACKAGE = "com.tencent.map";// 腾讯地图包名
    /**
     * Markers added through addTaggedMarker; this helper owns them and resetMarkers destroys them
     * all.
     */
    private List<Marker> markers = new ArrayList<>();

    /**
     * When true, the camera follows each fix and area data is refreshed; it is set by
     * toggleLocationLock and applyLocationLock and cleared by unlockMyLocation.
     */
    private boolean locationLock = false;
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption clientOption = null;
    private AMapLocationListener locationListener;
    /**
     * Records whether startLocation has run, so stopLocation only stops a client that was started.
     */
    private boolean locating = false;
    /**
     * Read from the map on the first locked move and then reused.
     */
    Projection projection;
    /**
     * One callback is shared by every animated camera move, and each move overwrites its target,
     * so only the latest target is applied.
     */
    private MarkerMoveCallback moveCallback = new MarkerMoveCallback();

    /**
     * Puts the marker at the target when a camera animation ends, whether it finished or was
     * interrupted by a newer one. A zero latitude counts as no target, so the marker stays put.
     */
    class MarkerMoveCallback implements AMap.CancelableCallback {
        LatLng target;

        @Override
        public void onFinish() {
            if (blueMarker != null && target != null && target.latitude != 0) {
                blueMarker.setPosition(target);
            }
        }

        @Override
        public void onCancel() {
            if (blueMarker != null && target != null && target.latitude != 0) {
                blueMarker.setPosition(target);
            }
        }

        public void setTarget(LatLng target) {
            this.target = target;
        }
    }

    /**
     * Does nothing until moveBlueMarker has created the marker.
     */
    public void setMarkerRotation(float rotation) {
        if (blueMarker != null) {
            blueMarker.setRotateAngle(rotation);
        }
    }

    public void bringMarkerToTop() {
        if (blueMarker != null) {
            blueMarker.setToTop();
        }
    }

    /**
     * True after startLocation until stopLocation; initLocation resets it to false.
     */
    public boolean isLocating() {
        return locating;
    }

    /**
     * Called by the map at the interval set in setupMyLocation. A fix with zero latitude or
     * longitude, or one that arrives while isDefaultLocation is true, is ignored entirely. The
     * shared coordinates, the marker and the placeholder then stay as they were.
     */
    @Override
    public void onMyLocationChange(Location location) {
        Log.d(tag, String.format("onMyLocationChange marker = %s isLocationLock = %s location = %s", blueMarker != null ? blueMarker.getPosition() : null, locationLock, location));
        if (location != null && location.getLongitude() != 0 && location.getLatitude() != 0
                && !AppComplication.isDefaultLocation) {
            BaseApplication.sMainGpsBean.setLongitude(location.getLongitude());
            BaseApplication.sMainGpsBean.setLatitude(location.getLatitude());
            if (locationLock) { //只有随用户移动时才去更新区域数据
                updateAreaFromLocation(location);
            }
            // The marker moves on every accepted fix; moveBlueMarker decides whether to animate
            // the camera based on the lock.
            moveBlueMarker(new LatLng(location.getLatitude(), location.getLongitude()));
            // A real fix makes the placeholder redundant, so it is removed here as well as in
            // refreshDefaultMarker.
            if (defaultMarker != null) {
                defaultMarker.destroy();
                defaultMarker = null;
            }

        }
    }

    /**
     * 重设区域数据
     */
    private void updateAreaFromLocation(Location location) {
        // Both branches do the same work for the two location types that can carry address data;
        // other Location types change nothing. Names and codes are rewritten only when the ad code
        // is present and differs from the stored district code, and only when province, city and
        // district are all non-empty. If the parsed ad code equals the stored code, nothing is
        // written and no event is posted.
        try {
            if (location instanceof Inner_3dMap_location) {
                Inner_3dMap_location inner_3dMap_location = (Inner_3dMap_location) location;
                //不在相同区域内
                if (!TextUtils.isEmpty(inner_3dMap_location.getAdCode())
                        && BaseApplication.sMainGpsBean.getDistrictCode() != Integer.parseInt(inner_3dMap_location.getAdCode())) {
                    String province = inner_3dMap_location.getProvince();
                    String city = inner_3dMap_location.getCity();
                    String district = inner_3dMap_location.getDistrict();
                    if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {

                        BaseApplication.sMainGpsBean.setProvinceName(inner_3dMap_location.getProvince());
                        BaseApplication.sMainGpsBean.setCityName(inner_3dMap_location.getCity());
                        BaseApplication.sMainGpsBean.setDistrictName(inner_3dMap_location.getDistrict());
                        // Setters run in order, so an exception from a later line, such as a
                        // CityUtils lookup, leaves these names and the district code already
                        // updated while the province and city codes keep their old values.
                        BaseApplication.sMainGpsBean.setDistrictCode(Integer.parseInt(inner_3dMap_location.getAdCode()));
                        AppComplication.isDefaultLocation = false;
                        int provinceCode = CityUtils.getProvinceCityByName(inner_3dMap_location.getProvince()).getId();
                        int cityCode = CityUtils.getCityBeanByName(inner_3dMap_location.getCity()).getId();
                        BaseApplication.sMainGpsBean.setProvinceCode(provinceCode);
                        BaseApplication.sMainGpsBean.setCityCode(cityCode);

                        // Posted only after every name and code is stored, so listeners see the
                        // complete new area.
                        UpdateMainLocationEvent.postRefreshMarker(BaseApplication.sMainGpsBean.getGpsBeanWithOutAreaData());
                    }
                }
            } else if (location instanceof AMapLocation) {
                AMapLocation aMapLocation = (AMapLocation) location;
                //不在相同区域内
                if (!TextUtils.isEmpty(aMapLocation.getAdCode())
                        && BaseApplication.sMainGpsBean.getDistrictCode() != Integer.parseInt(aMapLocation.getAdCode())) {
                    String province = aMapLocation.getProvince();
                    String city = aMapLocation.getCity();
                    String district = aMapLocation.getDistrict();

                    if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
                        BaseApplication.sMainGpsBean.setProvinceName(aMapLocation.getProvince());
                        BaseApplication.sMainGpsBean.setCityName(aMapLocation.getCity());
                        BaseApplication.sMainGpsBean.setDistrictName(aMapLocation.getDistrict());
                        BaseApplication.sMainGpsBean.setDistrictCode(Integer.parseInt(aMapLocation.getAdCode()));
                        AppComplication.isDefaultLocation = false;
                        int provinceCode = CityUtils.getProvinceCityByName(aMapLocation.getProvince()).getId();
                        int cityCode = CityUtils.getCityBeanByName(aMapLocation.getCity()).getId();
                        BaseApplication.sMainGpsBean.setProvinceCode(provinceCode);
                        BaseApplication.sMainGpsBean.setCityCode(cityCode);

                        UpdateMainLocationEvent.postRefreshMarker(BaseApplication.sMainGpsBean.getGpsBeanWithOutAreaData());
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a NumberFormatException from a non-numeric ad code, is only
            // printed, and the location update continues in onMyLocationChange.
            e.printStackTrace();
        }
    }

    /**
     * Static, so one player built from the application context is shared by all callers; it is
     * never released in this class.
     */
    private static MediaPlayer clickPlayer;

    /**
     * The player is created on first use. A click that comes while the sound is still playing is
     * dropped instead of restarting it, and creation or start failures are only printed.
     */
    public static void playMarkClickSound() {
        try {
            if (clickPlayer == null) {
                clickPlayer = MediaPlayer.create(AppComplication.mContext, R.raw.mark_click);
            }
            if (!clickPlayer.isPlaying()) {
                clickPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each argument is optional. The view's selected state mirrors the satellite flag. type -1
     * skips saving; 0 saves under the main key and 1 under the machine manager key. Any other
     * value also saves under the main key, so type 2 writes main_map_coverage_type.
     */
    public static void applyMapCoverage(boolean isSatellite, int type, View mapView, AMap map) {
        if (mapView != null) {
            mapView.setSelected(isSatellite);
        }
        if (type != -1) {
            String key = type == 0 ? "main_map_coverage_type" :
                    type == 1 ? "machine_manager_map_coverage_type" : "main_map_coverage_type";
            KvStore.putBoolean(key, isSatellite);
        }
        if (map != null) {
            map.setMapType(isSatellite ? AMap.MAP_TYPE_SATELLITE : AMap.MAP_TYPE_NORMAL);
        }
    }

    /**
     * Keeps the map for later marker work and registers this object as the listener. The built-in
     * icon is an empty drawable and the accuracy circle is transparent, so only blueMarker shows
     * the position. Zoom buttons, rotation and tilt gestures are turned off.
     */
    public void setupMyLocation(AMap map, boolean enableLocation) {
        aMap = map;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        // 2 * 60 * 1000 = 120000 ms, so the map reports a position every two minutes;
        // createLocationOption gives the separate client the same interval.
        myLocationStyle.interval(2 * 60 * 1000L);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.empty);
        myLocationStyle.myLocationIcon(bitmapDescriptor);
        myLocationStyle.strokeColor(AppComplication.mContext.getResources().getColor(R.color.transparent));
        myLocationStyle.radiusFillColor(AppComplication.mContext.getResources().getColor(R.color.transparent));
        myLocationStyle.strokeWidth(AppComplication.mContext.getResources().getColor(R.color.transparent));
        myLocationStyle.strokeWidth(1000);
        // Passing false still installs the style and listener, but no callbacks arrive until
        // applyLocationLock turns location back on.
        myLocationStyle.showMyLocation(true);
        map.setMyLocationStyle(myLocationStyle);
        map.setMyLocationEnabled(enableLocation);
        map.setOnMyLocationChangeListener(this);
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        initMapSettings(map);
    }

    /**
     * Always passes pushBlocked as false.
     */
    public static void initMapSettings(AMap map) {
        applyMapSettings(map, false);
    }

    public static void applyMapSettings(AMap map, boolean pushBlocked) {

    }

    /**
     * Same as setupMyLocation with location display turned on.
     */
    public void enableMyLocation(AMap map) {
        setupMyLocation(map, true);
    }

    /**
     * The lock flag is cleared even when map or imageView is null. Location display is turned off
     * and the icon is changed only when both are present.
     */
    public void unlockMyLocation(AMap map, ImageView imageView) {
        locationLock = false;
        if (map != null && imageView != null) {
            map.setMyLocationEnabled(false);
            imageView.setImageResource(R.mipmap.icon_mylocation_unlock);
        }
    }

    /**
     * Turns map location back on if it was off, for example after unlockMyLocation. It uses style
     * type 4 when locked and 5 when unlocked, and replaces the style only when its type differs
     * from the current one. myLocationStyle must already exist from setupMyLocation.
     */
    public void applyLocationLock(AMap map, ImageView imageView, boolean lock) {
        locationLock = lock;
        if (map != null && imageView != null) {
            if (!map.isMyLocationEnabled()) {
                map.setMyLocationEnabled(true);
            }
            int type = locationLock ? 4 : 5;
            if (map.getMyLocationStyle() == null || map.getMyLocationStyle().getMyLocationType() != type) {
                map.setMyLocationStyle(myLocationStyle.myLocationType(type));
            }
            imageView.setImageResource(locationLock ? R.mipmap.icon_mylocation_lock : R.mipmap.icon_mylocation_unlock);
        }
    }

    /**
     * Stores the map and flips the lock only after a real fix. While the location is still the
     * default, it logs and returns the unchanged state; otherwise it returns the new state.
     */
    public boolean toggleLocationLock(AMap map, ImageView imageView) {
        if (AppComplication.isDefaultLocation) {
            LogUtils.logInfo("wsc", "还未获取到定位 不可切换状态");
        } else {
            this.aMap = map;
            locationLock = !locationLock;
            applyLocationLock(map, imageView, locationLock);
        }
        return locationLock;
    }

    /**
     * The client is built on the application context so it does not keep the caller's context. If
     * construction throws, the method returns early and locationClient stays null, so start, stop
     * and destroy do nothing. The listener is kept so destroyLocation can unregister it.
     */
    public void initLocation(Context context, AMapLocationListener listener) {
        Log.d(tag, "initLocation: ");
        this.locationListener = listener;
        try {
            locationClient = new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        this.clientOption = createLocationOption();
        locationClient.setLocationOption(clientOption);
        locationClient.setLocationListener(listener);
        Log.d(tag, "initLocation: " + clientOption.getInterval());
        locating = false;
    }

    /**
     * Uses battery-saving mode without GPS priority, a 30 second HTTP timeout, and continuous
     * updates every two minutes with address data. Caching is on and mock locations are refused.
     * setLocationProtocol is static, so it sets the protocol for every client in the process, not
     * just this option.
     */
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        option.setNoLocReqCgiEnable(false);
        option.setGpsFirst(false);
        option.setHttpTimeOut(30000);
        option.setInterval(2 * 60 * 1000L);
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        option.setOnceLocationLatest(true);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);
        option.setWifiScan(false);
        option.setLocationCacheEnable(true);
        option.setMockEnable(false);
        return option;
    }

    /**
     * Applies the stored option again on each start. Does nothing before initLocation or after
     * destroyLocation.
     */
    public void startLocation() {
        Log.e(tag, "startLocation: ");
        if (locationClient != null) {
            locationClient.setLocationOption(clientOption);
            locationClient.startLocation();
            locating = true;
        }
    }

    /**
     * Skipped when the client was never started, so repeated calls are harmless.
     */
    public void stopLocation() {
        LogUtils.logInfo("wsc", "stopLocation");
        if (locationClient != null && locating) {
            locationClient.stopLocation();
            locating = false;
        }
    }

    /**
     * On first use it creates the marker, which needs aMap. In locked mode the new position is
     * applied only when the 500 ms camera animation ends or is cancelled, through moveCallback. In
     * unlocked mode the marker jumps straight to a non-zero position, and an unchanged one is
     * skipped.
     */
    public void moveBlueMarker(LatLng latLng) {
        Log.d(tag, "addBlueMarkerAndChangeLatLng: latLng = " + latLng);
        if (AppComplication.isDefaultLocation) { // 首次定位没回来 不予处理
            LogUtils.logInfo("wsc", "首次定位没回来 不予处理");
        } else {
            if (blueMarker == null) {
                blueMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps_used)).anchor(0.5f, 0.5f));
                blueMarker.setClickable(false);
            }
            if (locationLock) { //锁定状态 先按当前屏幕坐标固定蓝点 再移动地图到新位置
                if (projection == null) {
                    projection = aMap.getProjection();
                }
                if (blueMarker != null && projection != null) {
                    LatLng preLatLng = blueMarker.getPosition();
                    // setPositionByPixels holds the marker at a screen point instead of a map
                    // point, so the map can move underneath it during the animation.
                    Point targetPoint = projection.toScreenLocation(preLatLng);
                    if (targetPoint != null) {
                        blueMarker.setPositionByPixels(targetPoint.x, targetPoint.y);
                    }
                }
                moveCallback.setTarget(latLng);
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 500, moveCallback);
            } else {
                if (blueMarker != null && latLng != null && latLng.latitude != 0) {
                    LatLng preLatLng = blueMarker.getPosition();
                    if (preLatLng == null || !preLatLng.equals(latLng)) {
                        blueMarker.setPosition(latLng);
                    }
                }
            }
        }
    }

    /**
     * Requires a map. While the location is the default, a placeholder is added at the stored
     * coordinates if none exists yet and the stored latitude is not exactly 36.067082. After a
     * real fix, any placeholder is removed.
     */
    public void refreshDefaultMarker() {
        if (aMap == null) {
            return;
        }
        if (AppComplication.isDefaultLocation) {
            if (BaseApplication.sMainGpsBean != null && BaseApplication.sMainGpsBean.getLatitude() != 36.067082 && defaultMarker == null) {
                defaultMarker = aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(BaseApplication.sMainGpsBean.getLatitude(), BaseApplication.sMainGpsBean.getLongitude()))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps_unused)));
            }
        } else {
            if (defaultMarker != null) {
                defaultMarker.destroy();
                defaultMarker = null;
            }
        }

    }

    /**
     * Null markers are ignored.
     */
    public static void setMarkerPosition(Marker marker, double lat, double lng) {
        if (marker != null) {
            marker.setPosition(new LatLng(lat, lng));
        }
    }

    /**
     * After this, both client and option are null, so initLocation must run again before
     * startLocation has any effect.
     */
    public void destroyLocation() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.onDestroy();
            locationClient = null;
            clientOption = null;
        }
    }

    /**
     * A z-index of -1 draws these markers below markers left at the default z-index. The tag is
     * attached with setObject so click handlers can read it back. Without a map the options are
     * dropped and nothing is added.
     */
    public void addTaggedMarker(MarkerOptions options, Object tag) {
        if (aMap != null) {
            options.zIndex(-1f);
            Marker marker = aMap.addMarker(options);
            marker.setObject(tag);
            markers.add(marker);
        }
    }

    /**
     * Returns the live list, so changes made by callers affect what resetMarkers destroys.
     */
    public List<Marker> getMarkers() {
        return markers;
    }

    /**
     * Destroys and forgets every tagged marker, then redraws the placeholder and blue marker from
     * the shared coordinates. It then puts back the stored location style and reloads the map.
     * Does nothing without a map.
     */
    public void resetMarkers() {
        if (aMap != null) {
            for (int i = 0; i < markers.size(); i++) {
                markers.get(i).destroy();
            }
            markers.clear();
            refreshDefaultMarker();
            moveBlueMarker(new LatLng(BaseApplication.sMainGpsBean.getLatitude(), BaseApplication.sMainGpsBean.getLongitude()));
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.reloadMap();
        }
    }

    /**
     * 高德坐标转换为百度坐标
     */
    private static double[] offsetCoordinate(double latitude, double longitude) {
        // The two values are treated as polar-style inputs (longitude as x, latitude as y), given
        // a small sine-based nudge to the radius and a cosine-based nudge to the angle, then
        // shifted. For example, (0, 0) gives z = 0 and theta = 0.000003, so the result is about
        // (0.006, 0.0065).
        double xPi = 52.35987755982988;
        double x = longitude, y = latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        // Latitude comes first in the returned array, matching the parameter order that callers
        // read back.
        return new double[]{bd_lat, bd_lng};
    }

    /**
     * 打开腾讯地图规划路线
     *
     * @param sourceLat  起点纬度
     * @param sourceLon  起点经度
     * @param sourceName 起点位置名称
     * @param destLat    终点纬度
     * @param destLon    终点经度
     * @param disName    终点位置名称
     */
    public static void openQqMapRoute(Context context, double sourceLat, double sourceLon, String sourceName, double destLat, double destLon, String disName) {
        //腾讯地图
        StringBuilder sb = new StringBuilder();
        sb.append("qqmap://map/routeplan?type=drive&policy=0&referer=YOUR_REFERER");
        // A latitude of 0 means no start point, so the start parameters are left out. The names
        // are appended URI-encoded.
        if (sourceLat != 0) {
            sb.append("&from=")
                    .append(Uri.encode(sourceName))
                    .append("&fromcoord=")
                    .append(sourceLat)
                    .append(",")
                    .append(sourceLon);
        }
        sb.append("&to=")
                .append(Uri.encode(disName))
                .append("&tocoord=")
                .append(destLat)
                .append(",")
                .append(destLon);

        // The intent is limited to the Tencent package. startActivity throws
        // ActivityNotFoundException if that app is absent, which is not caught here;
        // isTencentMapInstalled lets callers check first.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(TENCENT_PACKAGE);
        intent.setData(Uri.parse(sb.toString()));
        context.startActivity(intent);
    }

    /**
     * 打开高德地图规划路线
     *
     * @param sourceLat  起点纬度
     * @param sourceLon  起点经度
     * @param sourceName 起点位置名称
     * @param destLat    终点纬度
     * @param destLon    终点经度
     * @param disName    终点位置名称
     */
    public static void openAmapRoute(Context context, double sourceLat, double sourceLon, String sourceName, double destLat, double destLon, String disName) {
        //高德地图
        StringBuilder sb = new StringBuilder();
        // As with the other route launchers, a zero start latitude omits the start point and names
        // are URI-encoded.
        sb.append("amapuri://route/plan?sourceApplication=sampleapp");
        if (sourceLat != 0) {
            sb.append("&sname=")
                    .append(Uri.encode(sourceName))
                    .append("&slat=")
                    .append(sourceLat)
                    .append("&slon=")
                    .append(sourceLon);
        }
        sb.append("&dlat=")
                .append(destLat)
                .append("&dlon=")
                .append(destLon)
                .append("&dname=")
                .append(Uri.encode(disName))
                .append("&dev=0").append("&t=0");

        // No catch here either; isAmapInstalled lets callers check first.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(AMAP_PACKAGE);
        intent.setData(Uri.parse(sb.toString()));
        context.startActivity(intent);
    }


    /**
     * 打开百度地图规划路线
     *
     * @param sourceLat  起点纬度
     * @param sourceLon  起点经度
     * @param sourceName 起点位置名称
     * @param destLat    终点纬度
     * @param destLon    终点经度
     * @param disName    终点位置名称
     */
    public static void openBaiduMapRoute(Context context, double sourceLat, double sourceLon, String sourceName, double destLat, double destLon, String disName) {
        // Baidu gets converted coordinates: the destination is always converted, and the start
        // only when its original latitude is not zero.
        double[] destInfo = offsetCoordinate(destLat, destLon);
        destLat = destInfo[0];
        destLon = destInfo[1];

        //百度地图
        StringBuilder sb = new StringBuilder();
        sb.append("baidumap://map/direction?mode=driving&");

        if (sourceLat != 0) {
            double[] sourceInfo = offsetCoordinate(sourceLat, sourceLon);
            sourceLat = sourceInfo[0];
            sourceLon = sourceInfo[1];
            sb.append("origin=latlng:")
                    .append(sourceLat)
                    .append(",")
                    .append(sourceLon)
                    .append("|name:")
                    .append(Uri.encode(sourceName));
        }

        sb.append("&destination=latlng:")
                .append(destLat)
                .append(",")
                .append(destLon)
                .append("|name:")
                .append(Uri.encode(disName));

        // Limited to the Baidu package and not guarded; isBaiduMapInstalled lets callers check
        // first.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(BAIDU_PACKAGE);
        intent.setData(Uri.parse(sb.toString()));
        context.startActivity(intent);
    }

    /**
     * Returns false when there is no application context, when the name is empty, or when
     * getPackageInfo throws, as it does for an app that is not installed.
     */
    private static boolean isPackageInstalled(String packageName) {
        Context context = AppContextHolder.getContext();
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isBaiduMapInstalled() {
        return isPackageInstalled(BAIDU_PACKAGE);
    }

    public static boolean isAmapInstalled() {
        return isPackageInstalled(AMAP_PACKAGE);
    }

    public static boolean isTencentMapInstalled() {
        return isPackageInstalled(TENCENT_PACKAGE);
    }

    /**
     * Jumps without animation and resets tilt and bearing to 0. Zoom above 17 becomes 16, zoom of
     * 12 or less becomes 13, and anything between is kept. For example, 18 becomes 16, 10 becomes
     * 13, and 15 and 17 stay as they are.
     */
    public static void moveMapToLatLng(AMap viewMap, LatLng latLng) {
        if (viewMap == null || latLng == null) {
            LogUtils.logError("wsc", " viewMap == null || latLng == null");
            return;
        }
        float zoom = viewMap.getCameraPosition().zoom;
        if (zoom > 17f) {
            zoom = 16f;
        } else if (!(zoom > 12f)) {
            zoom = 13f;
        }
        viewMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, zoom, 0, 0)));
    }

    /**
     * Converts a search-service point to a map coordinate.
     */
    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Returns null when there is no map. The marker is not added to the tracked list, so
     * resetMarkers leaves it alone.
     */
    public static Marker addIconMarker(AMap aMap, double lat, double lng, int resId) {
        Marker marker = null;
        if (aMap != null) {
            marker = aMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).icon(BitmapDescriptorFactory.fromResource(resId)));
        }
        return marker;
    }

    /**
     * 计算地图中心的经纬度
     */
    public static LatLng getMapCenter(TextureMapView mapView, AMap map) {
        // Only the view's width and height are used, so the point is in the view's own pixels
        // whatever its offset. For left 0, right 1080, top 200 and bottom 1800 the centre is (540,
        // 800). Returns null if either argument is null.
        LatLng latLng = null;
        if (mapView != null && map != null) {
            int left = mapView.getLeft();
            int top = mapView.getTop();
            int right = mapView.getRight();
            int bottom = mapView.getBottom();
            //获取屏幕中心点的经纬度坐标
            //中心点
            Point centerPoint = new Point((right - left) / 2, (bottom - top) / 2);
            latLng = screenToLatLng(map, centerPoint.x, centerPoint.y);
        }
        return latLng;
    }

    /**
     * 屏幕坐标转换为经纬度
     */
    public static LatLng screenToLatLng(AMap map, int x, int y) {
        // x and y are pixels inside the map view; the map's current projection turns them into a
        // coordinate, and a null map gives null.
        if (map == null) {
            return null;
        }
        Projection projection = map.getProjection();
        return projection.fromScreenLocation(new Point(x, y));
    }

}
