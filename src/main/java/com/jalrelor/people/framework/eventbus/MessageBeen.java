package com.jalrelor.people.framework.eventbus;

/**
 * What an EventMessageBeen carries: the home tab index and its type code, or a place name with
 * its coordinates.
 */
public class MessageBeen {

    private int index;
    private String code;
    private String name;
    private double lat;
    private double lon;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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
