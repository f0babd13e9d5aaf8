/*
 * Holds a day's track as parsed data: the outer bean carries the point list plus the summary
 * figures, and each nested ListBean is one point with coordinates, speed, address and time; only
 * getters exist, so the values come from deserialization.
 */
package com.jalrelor.people.vehiclemanagement.vehiclemanagementbean;

import java.util.ArrayList;

/**
 * A GPS device's track of one day: its points, the top speed, how often the engine stopped and the time span shown.
 */
public class LocationGpsHistoryBean {

    private ArrayList<ListBean> gpsHistoryList;
    private double maxiSpeed;
    private int extinctionTimes;
    private String showTime;

    /**
     * Unlike the paged beans, this getter returns null when the list is absent, so callers must
     * check before iterating.
     */
    public ArrayList<ListBean> getGpsHistoryList() {
        return gpsHistoryList;
    }

    public double getMaxiSpeed() {
        return maxiSpeed;
    }

    public int getExtinctionTimes() {
        return extinctionTimes;
    }

    public String getShowTime() {
        return showTime;
    }

    public static class ListBean {
        private double lat;
        private double lon;
        private int speed;
        private String address;
        private String createdTime;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public int getSpeed() {
            return speed;
        }

        public String getAddress() {
            return address;
        }

        public String getCreatedTime() {
            return createdTime;
        }
    }
}
