/*
 * Holds one activity record as plain fields with getters and setters, and exposes two of those
 * fields through the PicSliderDialog.SliderItem interface. Code that takes a SliderItem reads
 * imageUrl and requestUrl only through the two interface methods. All other fields are just stored
 * and returned. toString renders the whole object as JSON with fastjson.
 */
package com.jalrelor.ordermodule.bean;

import com.alibaba.fastjson.JSON;
import com.jalrelor.toolslib.dialog.PicSliderDialog;

public class ActivityBean implements PicSliderDialog.SliderItem {

    private String activityId;
    private int appType;
    private String createdTime;
    private String describe;
    private int deviceType;
    private String endTime;
    private int id;
    private String imageUrl;
    /**
     * isdelete and isopen are ints, not booleans; the code here attaches no meaning to their
     * values, and an unset value stays 0.
     */
    private int isdelete;
    private int isopen;
    private int place;
    private String requestUrl;
    private String retractImageUrl;
    /**
     * sortValue is only stored and returned; nothing in this class sorts by it.
     */
    private int sortValue;
    private String startTime;
    private String title;
    private int type;
    private String userGroup;
    private int version;

    public String getActivityId() {
        return activityId;
    }

    public int getAppType() {
        return appType;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDescribe() {
        return describe;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public int getIsopen() {
        return isopen;
    }

    public int getPlace() {
        return place;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getRetractImageUrl() {
        return retractImageUrl;
    }

    /**
     * Returns imageUrl, not retractImageUrl, so setImageUrl also changes what a SliderItem reader
     * gets here.
     */
    @Override
    public String getSliderImageUrl() {
        return imageUrl;
    }

    /**
     * Returns requestUrl. Because fastjson serializes getters, toString also emits sliderImageUrl
     * and sliderPageUri keys that repeat imageUrl and requestUrl.
     */
    @Override
    public String getSliderPageUri() {
        return requestUrl;
    }

    public int getSortValue() {
        return sortValue;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUserGroup() {
        return userGroup;
    }

    public int getVersion() {
        return version;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public void setIsopen(int isopen) {
        this.isopen = isopen;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setRetractImageUrl(String retractImageUrl) {
        this.retractImageUrl = retractImageUrl;
    }

    public void setSortValue(int sortValue) {
        this.sortValue = sortValue;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserGroup(String userGroup) {
        this.userGroup = userGroup;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * fastjson reads the public getters and by default leaves out null fields, so an unset String
     * field does not appear in the output.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
