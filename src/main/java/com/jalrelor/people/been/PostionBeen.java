/*
 * Stores a place's name in the field city whatever the place's level, along with its code.
 * Latitude and longitude are primitive doubles, so a place whose centre was never set reads as
 * 0.0, 0.0 rather than as missing.
 */
package com.jalrelor.people.been;

/**
 * A province, city or area of the region tree, flattened: its name, code and centre.
 */
public class PostionBeen {
    private String city;
    private String code;
    private double latitude;
    private double longitude;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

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
}
