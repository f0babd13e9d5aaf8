// Stand-in for the AMap (Gaode) location SDK (which can't be had here), written from the app's calls.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Location client. It has no positioning of its own: startLocation hands the listeners (on the
 * main looper) the fix set with {@link #setFix}, or, when none is set, a location carrying
 * ERROR_CODE_FAILURE_LOCATION. One answer is given per startLocation call.
 */
public class AMapLocationClient {
    private static AMapLocation fix;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocation lastKnown;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    /** Sets (or clears, with null) the fix every client delivers. For the app or tests. */
    public static synchronized void setFix(AMapLocation location) {
        fix = location;
    }

    private static synchronized AMapLocation currentFix() {
        return fix;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (!started) {
                return;
            }
            AMapLocation result;
            AMapLocation f = currentFix();
            if (f != null) {
                result = new AMapLocation(f);
                copyDetails(f, result);
                lastKnown = result;
            } else {
                result = new AMapLocation("lbs");
                result.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
                result.setErrorInfo("no location fix available");
            }
            if (option.isOnceLocation()) {
                started = false;
            }
            for (AMapLocationListener l : new ArrayList<>(listeners)) {
                l.onLocationChanged(result);
            }
        });
    }

    private static void copyDetails(AMapLocation from, AMapLocation to) {
        to.setErrorCode(from.getErrorCode());
        to.setErrorInfo(from.getErrorInfo());
        to.setLocationType(from.getLocationType());
        to.setCountry(from.getCountry());
        to.setProvince(from.getProvince());
        to.setCity(from.getCity());
        to.setDistrict(from.getDistrict());
        to.setStreet(from.getStreet());
        to.setStreetNum(from.getStreetNum());
        to.setCityCode(from.getCityCode());
        to.setAdCode(from.getAdCode());
        to.setAddress(from.getAddress());
        to.setPoiName(from.getPoiName());
        to.setAoiName(from.getAoiName());
        to.setDescription(from.getDescription());
    }

    public void stopLocation() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnown;
    }

    public void onDestroy() {
        started = false;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }
}
