// Stand-in for the AMap (Gaode) search services SDK (which can't be had here), written from the app's calls. Nothing is searched: requests answer empty results.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;

/** Geocoding: every request is answered (on the main looper) with an empty result. */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress()),
                        AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        handler.post(() -> {
            if (listener != null) {
                listener.onGeocodeSearched(new GeocodeResult(query, new ArrayList<>()),
                        AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
