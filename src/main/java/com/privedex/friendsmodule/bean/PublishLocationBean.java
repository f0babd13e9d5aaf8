/*
 * Holds the publish place as plain text fields. Every value is a String, coordinates included, so
 * parsing and range checks are left to the reader. Each field starts null, and no setter checks or
 * converts its input.
 */
package com.privedex.friendsmodule.bean;

/**
 * The place a look-for ad is published at: coordinates, address and the region codes and names.
 */
public class PublishLocationBean {

    /**
     * Latitude and longitude stay text, so an empty or malformed value such as "abc" is kept as it
     * is.
     */
    private String lat;
    private String lon;
    private String address;
    /**
     * Each region level pairs an id with a display name. The two are set separately, so nothing
     * here keeps an id and its name matching.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String areaId;
    private String areaName;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

}
