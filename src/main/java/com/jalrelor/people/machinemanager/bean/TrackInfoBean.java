/*
 * Holds the summary of one track: total size, top and average speed, mileage, travel time, start
 * and end dates and a flameout count, plus a list of TrajectoryBean points. Speeds and distances
 * are strings in the summary but numbers in each point, so comparing the two needs parsing. The
 * class only stores what its setters are given.
 */
package com.jalrelor.people.machinemanager.bean;

import java.util.List;

public class TrackInfoBean {

    /**
     * totalSize is stored separately from the trajectory list, so it need not equal
     * trajectory.size(). Code that sizes or pages over points should choose one of them on
     * purpose.
     */
    private int totalSize;
    /**
     * 最高速度
     * */
    private String topSpeed;
    /**
     * 里程
     * */
    private String mileage;
    /**
     * 平均速度
     * */
    private String averageVelocity;

    private String endDate;
    /**
     * An int count that reads 0 until setTimesFlameout is called.
     */
    private int timesFlameout;
    private String startDate;
    private String travelTime;
    private List<TrajectoryBean> trajectory;

    public String getAverageVelocity() {
        return averageVelocity;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getMileage() {
        return mileage;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getTimesFlameout() {
        return timesFlameout;
    }

    public String getTopSpeed() {
        return topSpeed;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public List<TrajectoryBean> getTrajectory() {
        return trajectory;
    }

    public String getTravelTime() {
        return travelTime;
    }

    public void setAverageVelocity(String averageVelocity) {
        this.averageVelocity = averageVelocity;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTimesFlameout(int timesFlameout) {
        this.timesFlameout = timesFlameout;
    }

    public void setTopSpeed(String topSpeed) {
        this.topSpeed = topSpeed;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setTrajectory(List<TrajectoryBean> trajectory) {
        this.trajectory = trajectory;
    }

    public void setTravelTime(String travelTime) {
        this.travelTime = travelTime;
    }

    /**
     * One point of the track. Its fields are declared after the accessors, which Java allows, and
     * each primitive reads 0 or 0.0 until set. acc and speed are ints while interval_dis is a
     * double, and first_n is a String while first_time is an int.
     */
    public static class TrajectoryBean {

        public int getAcc() {
            return acc;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public int getDirection() {
            return direction;
        }

        public String getFirst_n() {
            return first_n;
        }

        public int getFirst_time() {
            return first_time;
        }

        public double getInterval_dis() {
            return interval_dis;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public int getSpeed() {
            return speed;
        }

        public void setAcc(int acc) {
            this.acc = acc;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public void setFirst_n(String first_n) {
            this.first_n = first_n;
        }

        public void setFirst_time(int first_time) {
            this.first_time = first_time;
        }

        public void setInterval_dis(double interval_dis) {
            this.interval_dis = interval_dis;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        /**
         * lat and lon default to 0.0, so a point never given a position reads as (0, 0).
         */
        private int acc;
        private double lat;
        private int direction;
        private int first_time;
        private double interval_dis;
        private double lon;
        private int speed;
        private String first_n;
        private String createdTime;



    }
}
