// Stand-in for the AMap (Gaode) location SDK (which can't be had here), written from the app's calls.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
