/*
 * Holds one integer GPS expiry status; ActivityPresenterImpl.checkGpsStatus treats the value 2 as
 * expired.
 */
package com.jalrelor.people.homepage.home.activity.bean;

public class GpsStatusBean  {

    private int gpsExpireStatus;

    public int getGpsExpireStatus() {
        return gpsExpireStatus;
    }

    public void setGpsExpireStatus(int gpsExpireStatus) {
        this.gpsExpireStatus = gpsExpireStatus;
    }
}
