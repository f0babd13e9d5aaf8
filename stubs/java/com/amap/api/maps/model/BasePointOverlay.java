// Stand-in for the AMap (Gaode) map SDK (which can't be had here), written from the app's calls.
package com.amap.api.maps.model;

/** A point drawn on the map (a marker). */
public abstract class BasePointOverlay {
    public abstract LatLng getPosition();

    public abstract void setPosition(LatLng position);

    public abstract void setRotateAngle(float angle);

    public abstract float getRotateAngle();

    public abstract void setVisible(boolean visible);

    public abstract boolean isVisible();

    public abstract void remove();
}
