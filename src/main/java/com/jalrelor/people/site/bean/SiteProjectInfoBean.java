/*
 * Holds the details of one site project, such as position, counts, creation and end times and a
 * list of coordinate pairs, and builds a display string for its time span. getShowIntervalTime
 * parses createdTime and endTime with the pattern yyyy-MM-dd HH:mm:ss and formats them as Chinese
 * year, month and day text, caching the result in showIntervalTime, which setShowIntervalTime can
 * also preset. GeomsBean is a bare lat/lon pair used as the element type of geoms; strGeoms is
 * stored separately and nothing here converts between the two.
 */
package com.jalrelor.people.site.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.Bean;

import app.util.DateUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 描述：工地项目详情bean
 */
public class SiteProjectInfoBean implements Bean{

    private int craftsmanNum;
    private int roundRadius;
    private String createdTime;
    private String createdBy;
    private int costIsExist;
    private double lon;
    private int notServiceMachineNums;
    private int machineNum;
    private String addr;
    private long id;
    private int serviceMachineNums;
    private long siteId;
    private int status;
    private String name;
    private double lat;
    private int days;
    private String endTime;
    private String showIntervalTime;
    private List<GeomsBean> geoms;
    private String strGeoms;

    /**
     * Returns the cached showIntervalTime when it is non-empty, whatever hasEndTime is. Otherwise,
     * with hasEndTime false it returns only the start date and caches nothing; with hasEndTime
     * true and no endTime it caches the start date followed by 创建; with an endTime it caches a
     * range whose end part drops the year when both dates fall in the same year, giving
     * yyyy年MM月dd日-MM月dd日 rather than yyyy年MM月dd日-yyyy年MM月dd日.
     */
    public String getShowIntervalTime(boolean hasEndTime) {
        // Because the cache is checked first, a value built by an earlier call with hasEndTime
        // true is returned even to later calls that pass false.
        if (TextUtils.isEmpty(showIntervalTime)) {
            Date startDate = null;
            Date endDate = null;
            try {
                startDate = DateUtils.parseDate(createdTime, "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                e.printStackTrace();
                // A createdTime that fails to parse yields an empty string and leaves the cache
                // empty, so the parse is retried on each call.
                return "";
            }

            if (!hasEndTime) {
                return DateUtils.formatWithPattern(startDate, "yyyy年MM月dd日");
            }

            if (TextUtils.isEmpty(endTime)) {
                showIntervalTime = DateUtils.formatWithPattern(startDate, "yyyy年MM月dd日") + "创建";
            } else {
                try {
                    endDate = DateUtils.parseDate(endTime, "yyyy-MM-dd HH:mm:ss");
                } catch (ParseException e) {
                    e.printStackTrace();
                    // An unparsable endTime also yields an empty string without caching, even
                    // though createdTime parsed.
                    return "";
                }
                // One Calendar is reused, set first to the start and then to the end to read each
                // year; only years are compared, in the default time zone, so months and days
                // never change which format is chosen.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                int sy = calendar.get(Calendar.YEAR);
                calendar.setTime(endDate);
                int ey = calendar.get(Calendar.YEAR);
                if (sy == ey) {
                    showIntervalTime = DateUtils.formatWithPattern(startDate, "yyyy年MM月dd日") + "-"
                            + DateUtils.formatWithPattern(endDate, "MM月dd日");
                } else {
                    showIntervalTime = DateUtils.formatWithPattern(startDate, "yyyy年MM月dd日") + "-"
                            + DateUtils.formatWithPattern(endDate, "yyyy年MM月dd日");
                }

            }
        }
        return showIntervalTime;
    }

    public String getAddr() {
        return addr;
    }

    public int getCostIsExist() {
        return costIsExist;
    }

    public int getCraftsmanNum() {
        return craftsmanNum;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getDays() {
        return days;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<GeomsBean> getGeoms() {
        return geoms;
    }

    public long getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getMachineNum() {
        return machineNum;
    }

    public String getName() {
        return name;
    }

    public int getNotServiceMachineNums() {
        return notServiceMachineNums;
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    public int getServiceMachineNums() {
        return serviceMachineNums;
    }

    public long getSiteId() {
        return siteId;
    }

    public int getStatus() {
        return status;
    }

    public String getStrGeoms() {
        return strGeoms;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setCostIsExist(int costIsExist) {
        this.costIsExist = costIsExist;
    }

    public void setCraftsmanNum(int craftsmanNum) {
        this.craftsmanNum = craftsmanNum;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGeoms(List<GeomsBean> geoms) {
        this.geoms = geoms;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMachineNum(int machineNum) {
        this.machineNum = machineNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotServiceMachineNums(int notServiceMachineNums) {
        this.notServiceMachineNums = notServiceMachineNums;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setServiceMachineNums(int serviceMachineNums) {
        this.serviceMachineNums = serviceMachineNums;
    }

    /**
     * Presets the cached text; setting null or empty makes the next getShowIntervalTime call
     * rebuild it.
     */
    public void setShowIntervalTime(String showIntervalTime) {
        this.showIntervalTime = showIntervalTime;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStrGeoms(String strGeoms) {
        this.strGeoms = strGeoms;
    }

    @Override
    public String toString() {
        // getShowIntervalTime takes a parameter, so it is not a bean getter and the cached
        // interval text is left out of this JSON.
        return JSON.toJSONString(this);
    }

    public static class GeomsBean implements Bean{

        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }
}
