/*
 * Carries a city name, coordinates, city and area codes and an area name, and posts them to the
 * default EventBus.
 */
package com.jalrelor.people.eventbusmsg;

import org.greenrobot.eventbus.EventBus;

public class CityMapSearchCityEventBean {
    public String cityName;
    public double lat;
    public double lng;
    public int    cityCode;
    public int    areaCode;
    public String areaName;

    public CityMapSearchCityEventBean(String cityName, double lat, double lng, int cityCode, int areaCode, String areaName) {
        this.cityName = cityName;
        this.lat = lat;
        this.lng = lng;
        this.cityCode = cityCode;
        this.areaCode = areaCode;
        this.areaName = areaName;
    }

    /**
     * Sets only the name; coordinates and codes stay 0 and areaName stays null.
     */
    public CityMapSearchCityEventBean(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Takes lat and lng last but passes them to the constructor right after cityName, so the two
     * argument orders differ.
     */
    public static void post(String cityName, int cityCode, int areaCode, String areaName, double lat, double lng){
        EventBus.getDefault().post(new CityMapSearchCityEventBean(cityName,lat,lng,cityCode,areaCode,areaName));
    }
}
