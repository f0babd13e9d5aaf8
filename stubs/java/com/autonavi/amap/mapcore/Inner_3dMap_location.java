// Stand-in for the AMap 3D map SDK's own-location type (which can't be had here), written from the app's calls.
package com.autonavi.amap.mapcore;

import android.location.Location;

/** The map's own location fix, with its administrative area. */
public class Inner_3dMap_location extends Location {
    private String province = "";
    private String city = "";
    private String district = "";
    private String adCode = "";

    public Inner_3dMap_location(String provider) {
        super(provider);
    }

    public Inner_3dMap_location(Location location) {
        super(location);
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }
}
