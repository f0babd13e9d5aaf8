// Stand-in for the AMap (Gaode) search services SDK (which can't be had here), written from the app's calls. Nothing is searched: requests answer empty results.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** A place found for a name. */
public class GeocodeAddress {
    private String formatAddress = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String adcode = "";
    private LatLonPoint latLonPoint;

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdcode() {
        return adcode;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
