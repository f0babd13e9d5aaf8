/*
 * Holds a latitude and longitude as plain doubles; both read 0.0 until set, and nothing checks
 * their ranges.
 */
package com.jalrelor.people.search.bean;

import com.jalrelor.common.base.bean.Bean;

/**
 * Position of a search result (l_point): latitude and longitude.
 */
public class LatLonBean implements Bean {

    private double lat;
    private double lon;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
