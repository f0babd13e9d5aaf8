// Stand-in for the AMap (Gaode) map SDK (which can't be had here), written from the app's calls.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((current, w, h) -> position);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((current, w, h) ->
                new CameraPosition(target, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return newLatLng(target);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((current, w, h) ->
                new CameraPosition(target, clamp(zoom), current.tilt, current.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((current, w, h) ->
                new CameraPosition(current.target, clamp(zoom), current.tilt, current.bearing));
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate((current, w, h) ->
                new CameraPosition(current.target, clamp(current.zoom + 1), current.tilt, current.bearing));
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate((current, w, h) ->
                new CameraPosition(current.target, clamp(current.zoom - 1), current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    /** Centres the bounds inside the padded area and picks the largest zoom that fits them. */
    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top, int bottom) {
        return new CameraUpdate((current, w, h) -> {
            int width = Math.max(1, w - left - right);
            int height = Math.max(1, h - top - bottom);
            double x1 = Projection.worldX(bounds.southwest.longitude, 0);
            double x2 = Projection.worldX(bounds.northeast.longitude, 0);
            double y1 = Projection.worldY(bounds.northeast.latitude, 0);
            double y2 = Projection.worldY(bounds.southwest.latitude, 0);
            double spanX = Math.max(1e-9, x2 - x1);
            double spanY = Math.max(1e-9, y2 - y1);
            double zoom = Math.min(log2(width / spanX), log2(height / spanY));
            float z = clamp((float) zoom);
            double scale = Math.pow(2, z);
            // Shift the centre so the bounds sit in the middle of the padded area.
            double cx = (x1 + x2) / 2 * scale + (right - left) / 2.0;
            double cy = (y1 + y2) / 2 * scale + (bottom - top) / 2.0;
            LatLng target = Projection.fromWorld(cx, cy, z);
            return new CameraPosition(target, z, current.tilt, current.bearing);
        });
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
