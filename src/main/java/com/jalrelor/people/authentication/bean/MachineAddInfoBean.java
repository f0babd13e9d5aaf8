/*
 * Groups four independent values with plain accessors. The setters store what they are given with
 * no checks, so the image list is kept by reference.
 */
package com.jalrelor.people.authentication.bean;

import java.util.List;

/**
 * Extra information of a machine without a cloud box, kept under "machine_add_info": address, position and photos.
 */
public class MachineAddInfoBean {
    private String address;
    private double lat;
    /**
     * Longitude is named lng here, while the machine and housekeeping detail beans call it lon, so
     * mapping between them must rename it.
     */
    private double lng;
    private List<String> images;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
