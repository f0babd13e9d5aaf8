/*
 * Holds the driving segments for one day under a date, week and working-hours label, each segment
 * being a TracksBean. Every value, including distances, speeds and times, is kept as a String, so
 * any arithmetic or sorting on them needs parsing first. Both classes have no validation: each
 * getter returns what its setter last stored, or null before any set.
 */
package com.jalrelor.people.machinemanager.bean;

import java.util.List;

public class DrivingListBean {

    private String date;
    private String week;
    private String workingHours;
    /**
     * getTracks returns this same list reference, so changes made through it show up in the bean.
     * It stays null until setTracks is called, so callers should check for null before iterating.
     */
    private List<TracksBean> tracks;

    public String getDate() {
        return date;
    }

    public List<TracksBean> getTracks() {
        return tracks;
    }

    public String getWeek() {
        return week;
    }

    public String getWorkingHours() {
        return workingHours;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTracks(List<TracksBean> tracks) {
        this.tracks = tracks;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setWorkingHours(String workingHours) {
        this.workingHours = workingHours;
    }

    /**
     * Static nested, so it can be created without an enclosing DrivingListBean. The accessors
     * mirror the field names exactly, underscores included (date_str, split_id), so renaming a
     * field means renaming its getter and setter too.
     */
    public static class TracksBean {

        private String averageVelocity;
        private String date_str;
        private String startAddress;
        private String mileage;
        private String endAddress;
        private String timeInterval;
        private String split_id;
        private String travelTime;

        public String getAverageVelocity() {
            return averageVelocity;
        }

        public String getDate_str() {
            return date_str;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public String getMileage() {
            return mileage;
        }

        public String getSplit_id() {
            return split_id;
        }

        public String getStartAddress() {
            return startAddress;
        }

        public String getTimeInterval() {
            return timeInterval;
        }

        public String getTravelTime() {
            return travelTime;
        }

        public void setAverageVelocity(String averageVelocity) {
            this.averageVelocity = averageVelocity;
        }

        public void setDate_str(String date_str) {
            this.date_str = date_str;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public void setSplit_id(String split_id) {
            this.split_id = split_id;
        }

        public void setStartAddress(String startAddress) {
            this.startAddress = startAddress;
        }

        public void setTimeInterval(String timeInterval) {
            this.timeInterval = timeInterval;
        }

        public void setTravelTime(String travelTime) {
            this.travelTime = travelTime;
        }
    }
}
