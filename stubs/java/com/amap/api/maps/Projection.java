// Stand-in for the AMap (Gaode) map SDK (which can't be had here), written from the app's calls.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

/** Web-Mercator projection (256-pixel tiles) around the map's current camera. */
public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    static double worldX(double longitude, double zoom) {
        return (longitude + 180.0) / 360.0 * 256.0 * Math.pow(2, zoom);
    }

    static double worldY(double latitude, double zoom) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256.0 * Math.pow(2, zoom);
    }

    static LatLng fromWorld(double x, double y, double zoom) {
        double size = 256.0 * Math.pow(2, zoom);
        double lng = x / size * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * y / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    /**
     * This stub projects with only the camera's target and zoom and ignores its tilt and bearing,
     * while the real AMap projection follows the rendered view, so with a rotated or tilted camera
     * its screen points can differ from this stub's.
     */
    public Point toScreenLocation(LatLng point) {
        LatLng target = map.getCameraPosition().target;
        float zoom = map.getCameraPosition().zoom;
        double dx = worldX(point.longitude, zoom) - worldX(target.longitude, zoom);
        double dy = worldY(point.latitude, zoom) - worldY(target.latitude, zoom);
        return new Point((int) Math.round(map.centerX() + dx), (int) Math.round(map.centerY() + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        LatLng target = map.getCameraPosition().target;
        float zoom = map.getCameraPosition().zoom;
        double x = worldX(target.longitude, zoom) + point.x - map.centerX();
        double y = worldY(target.latitude, zoom) + point.y - map.centerY();
        return fromWorld(x, y, zoom);
    }
}
