// Stand-in for the AMap (Gaode) search services SDK (which can't be had here), written from the app's calls. Nothing is searched: requests answer empty results.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/** An input suggestion. */
public class Tip {
    private String poiID = "";
    private String name = "";
    private String address = "";
    private String district = "";
    private String adcode = "";
    private LatLonPoint point;

    public String getPoiID() {
        return poiID;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdcode() {
        return adcode;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
