// Stand-in for the AMap (Gaode) map SDK (which can't be had here), written from the app's calls.
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {
    /**
     * The point of the polyline nearest to point, with the index of the segment start it lies on;
     * null for an empty line. Segments are treated as straight in latitude/longitude.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points == null || points.isEmpty() || point == null) {
            return null;
        }
        if (points.size() == 1) {
            return new Pair<>(0, points.get(0));
        }
        int bestIndex = 0;
        LatLng best = points.get(0);
        float bestDistance = Float.MAX_VALUE;
        double cos = Math.cos(Math.toRadians(point.latitude));
        for (int i = 0; i < points.size() - 1; i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            double ax = a.longitude * cos;
            double bx = b.longitude * cos;
            double px = point.longitude * cos;
            double dx = bx - ax;
            double dy = b.latitude - a.latitude;
            double len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : ((px - ax) * dx + (point.latitude - a.latitude) * dy) / len;
            t = Math.max(0, Math.min(1, t));
            LatLng candidate = new LatLng(a.latitude + t * dy, a.longitude + t * (b.longitude - a.longitude));
            float d = AMapUtils.calculateLineDistance(candidate, point);
            if (d < bestDistance) {
                bestDistance = d;
                best = candidate;
                bestIndex = i;
            }
        }
        return new Pair<>(bestIndex, best);
    }
}
