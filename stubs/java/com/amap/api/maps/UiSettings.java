// Stand-in for the AMap (Gaode) map SDK (which can't be had here), written from the app's calls.
package com.amap.api.maps;

/** Map control and gesture switches. */
public class UiSettings {
    private boolean zoomControlsEnabled = true;
    private boolean myLocationButtonEnabled;
    private boolean compassEnabled;
    private boolean scaleControlsEnabled;
    private boolean zoomGesturesEnabled = true;
    private boolean scrollGesturesEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean indoorSwitchEnabled = true;
    private boolean gestureScaleByMapCenter;
    private int logoPosition;
    private int logoBottomMargin;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }

    public boolean isScaleControlsEnabled() {
        return scaleControlsEnabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    public void setIndoorSwitchEnabled(boolean enabled) {
        indoorSwitchEnabled = enabled;
    }

    public boolean isIndoorSwitchEnabled() {
        return indoorSwitchEnabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
        scrollGesturesEnabled = enabled;
        rotateGesturesEnabled = enabled;
        tiltGesturesEnabled = enabled;
    }

    public void setGestureScaleByMapCenter(boolean enabled) {
        gestureScaleByMapCenter = enabled;
    }

    public boolean isGestureScaleByMapCenter() {
        return gestureScaleByMapCenter;
    }

    public void setLogoPosition(int position) {
        logoPosition = position;
    }

    public int getLogoPosition() {
        return logoPosition;
    }

    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }
}
