package com.jalrelor.people.been;

/**
 * One saved address of order/commonItemsAddress/list: its id, the address text and its
 * coordinates (as the server sends them, strings).
 */
public class CommonlyUsedAddressBean {

    private String id;
    private String address;
    private String lat;
    private String lon;

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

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
}
