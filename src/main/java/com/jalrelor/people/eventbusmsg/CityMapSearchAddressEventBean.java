/*
 * Carries a latitude, a longitude and search text, plus an optional map type, and posts them to
 * the default EventBus through two static helpers.
 */
package com.jalrelor.people.eventbusmsg;

import org.greenrobot.eventbus.EventBus;

public class CityMapSearchAddressEventBean {
    public double lat;
    public double lng;
    public String searchContent;
    /**
     * Stays -1 when the three-argument constructor or post is used, so subscribers can tell that
     * no map type was given.
     */
    public int mapType = -1;

    public CityMapSearchAddressEventBean(double lat, double lng, String searchContent) {
        this.lat = lat;
        this.lng = lng;
        this.searchContent = searchContent;
    }

    /**
     * Uses the three-argument constructor, so mapType stays -1.
     */
    public static void post(double lat, double lng, String searchContent){
        EventBus.getDefault().post(new CityMapSearchAddressEventBean(lat,lng,searchContent));
    }

    public static void post(double lat, double lng, String searchContent, int mapType){
        EventBus.getDefault().post(new CityMapSearchAddressEventBean(lat,lng,searchContent,mapType));
    }

    public CityMapSearchAddressEventBean(double lat, double lng, String searchContent, int mapType) {
        this.lat = lat;
        this.lng = lng;
        this.searchContent = searchContent;
        this.mapType = mapType;
    }
}
