/*
 * Location bean with coordinates, province, city and district names and codes, and an address. The
 * codes are ints, so a level that was never set reads as 0 and its name as null.
 * getGpsBeanWithOutAreaData builds a new bean that copies every field except the two district
 * fields.
 */
package com.jalrelor.common.base.bean;

import java.io.Serializable;

/**
 * The place the app works from: the GPS fix or the city the user picked, with its province, city
 * and district names and codes. Cached as JSON under MAIN_GPS_LOCATION.
 */
public class MainGpsLocationBean implements Serializable {
    /**
     * Coordinates default to 0.0 when they are not set, so 0.0 cannot be told apart from a missing
     * fix.
     */
    private double latitude;
    private double longitude;
    private String provinceName;
    private String cityName;
    private String districtName;
    /**
     * Int codes, unlike the string codes of CitySelectBeen; a code that cannot be parsed cannot be
     * stored here.
     */
    private int provinceCode;
    private int cityCode;
    private int districtCode;
    /**
     * A free-text address, copied unchanged into the district-free copy below.
     */
    private String address;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public int getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(int districtCode) {
        this.districtCode = districtCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 复制一份只到市一级的定位：区（area）的名称和编码清空，其余字段不变
     */
    public MainGpsLocationBean getGpsBeanWithOutAreaData() {
        // Because the copy starts as a new bean, districtName stays null and districtCode stays 0.
        // Any field added to this class later must also be copied here, or the copy will lose it.
        MainGpsLocationBean bean = new MainGpsLocationBean();
        bean.setLatitude(getLatitude());
        bean.setLongitude(getLongitude());
        bean.setProvinceName(getProvinceName());
        bean.setProvinceCode(getProvinceCode());
        bean.setCityName(getCityName());
        bean.setCityCode(getCityCode());
        bean.setAddress(getAddress());
        return bean;
    }
}
