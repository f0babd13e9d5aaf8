// Stand-in for the AMap (Gaode) map SDK (which can't be had here), written from the app's calls.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class AMapUtils {
    private static final double EARTH_RADIUS = 6378137.0;

    /** Great-circle (haversine) distance in metres; -1 if a point is missing. */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        if (a == null || b == null) {
            return -1f;
        }
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h))));
    }
}
