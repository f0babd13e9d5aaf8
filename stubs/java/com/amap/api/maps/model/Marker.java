// Stand-in for the AMap (Gaode) map SDK (which can't be had here), written from the app's calls.
package com.amap.api.maps.model;

import java.util.ArrayList;

/** A marker on the map; it keeps its own state and tells its map when it is removed. */
public final class Marker extends BasePointOverlay {
    private static int nextId;

    private final String id;
    private final Runnable onRemove;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private ArrayList<BitmapDescriptor> icons;
    private float anchorU;
    private float anchorV;
    private boolean draggable;
    private boolean visible;
    private boolean infoWindowEnable;
    private boolean infoWindowShown;
    private float zIndex;
    private float rotateAngle;
    private Object object;
    private boolean removed;
    private boolean clickable = true;
    private android.graphics.Point pixelPosition;

    public Marker(MarkerOptions options, Runnable onRemove) {
        synchronized (Marker.class) {
            this.id = "Marker" + (nextId++);
        }
        this.onRemove = onRemove;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.icons = options.getIcons();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.draggable = options.isDraggable();
        this.visible = options.isVisible();
        this.infoWindowEnable = options.isInfoWindowEnable();
        this.zIndex = options.getZIndex();
        this.rotateAngle = options.getRotateAngle();
    }

    public String getId() {
        return id;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        return icons;
    }

    public void setIcons(ArrayList<BitmapDescriptor> icons) {
        this.icons = icons;
    }

    public void setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    public void setInfoWindowEnable(boolean enable) {
        this.infoWindowEnable = enable;
        if (!enable) {
            infoWindowShown = false;
        }
    }

    public void showInfoWindow() {
        if (infoWindowEnable && !removed) {
            infoWindowShown = true;
        }
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setToTop() {
        this.zIndex = Float.MAX_VALUE;
    }

    @Override
    public float getRotateAngle() {
        return rotateAngle;
    }

    @Override
    public void setRotateAngle(float angle) {
        this.rotateAngle = angle;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /** Pins the marker to a screen position (pixels), independent of the camera. */
    public void setPositionByPixels(int x, int y) {
        this.pixelPosition = new android.graphics.Point(x, y);
    }

    /** The screen position set by setPositionByPixels, or null. */
    public android.graphics.Point getPositionByPixels() {
        return pixelPosition;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isRemoved() {
        return removed;
    }

    @Override
    public void remove() {
        if (removed) {
            return;
        }
        removed = true;
        infoWindowShown = false;
        if (onRemove != null) {
            onRemove.run();
        }
    }

    public void destroy() {
        remove();
    }
}
