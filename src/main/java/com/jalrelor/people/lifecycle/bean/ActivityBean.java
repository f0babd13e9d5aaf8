/*
 * Holds one activity entry as returned to the presenter callbacks. It serves PicSliderDialog as a
 * slider item, taking its image from imageUrl and its tap target from requestUrl. copyActiveBean
 * turns it into the ActiveBean form carried by ActiveEventBean. toString and ActivityLife's saved
 * type-"11" config both use fastjson, so the JSON comes from the getters shown here.
 */
package com.jalrelor.people.lifecycle.bean;

import com.alibaba.fastjson.JSON;
import com.jalrelor.people.been.ActiveBean;
import com.jalrelor.toolslib.dialog.PicSliderDialog;

public class ActivityBean implements PicSliderDialog.SliderItem {

    private int appType;
    private String activityId;
    private String createdTime;
    private String describe;
    private int deviceType;
    private String endTime;
    private int id;
    private String imageUrl;
    private String retractImageUrl;
    private int isdelete;
    private int isopen;
    private int place;
    private String requestUrl;
    private int sortValue;
    private String startTime;
    private String title;
    private int type;
    private int version;
    private String userGroup;
    /**
     * countDown and startTime have getters and setters but are not carried over by copyActiveBean.
     * A reader of the copied ActiveBean therefore never sees them.
     */
    private int countDown;

    /**
     * A new ActiveBean is built on each call, so changing the copy does not touch this bean's
     * primitive fields. The String fields are passed as the same references, which is harmless
     * because Strings are immutable. Every field except startTime and countDown is copied through
     * the target's snake_case setters, for example activityId into setActivity_id and sortValue
     * into setSort_value.
     */
    public ActiveBean copyActiveBean() {
        ActiveBean bean = new ActiveBean();
        bean.setActivity_id(activityId);
        bean.setApp_type(appType);
        bean.setCreated_time(createdTime);
        bean.setDescribe(describe);
        bean.setEnd_time(endTime);
        bean.setId(id);
        bean.setImage_url(imageUrl);
        bean.setRetract_image_url(retractImageUrl);
        bean.setIsdelete(isdelete);
        bean.setIsopen(isopen);
        bean.setDevice_type(deviceType);
        bean.setPlace(place);
        bean.setRequest_url(requestUrl);
        bean.setSort_value(sortValue);
        bean.setTitle(title);
        bean.setType(type);
        bean.setVersion(version);
        bean.setUserGroup(userGroup);

        return bean;
    }

    @Override
    public String getSliderImageUrl() {
        // Returns imageUrl for the slider slide. In ActivityLife an empty imageUrl also means no
        // ActiveBean detail is attached to the cached event.
        return imageUrl;
    }

    @Override
    public String getSliderPageUri() {
        // Returns requestUrl. ActivityLife passes this value to its bridge navigation when a slide
        // is tapped.
        return requestUrl;
    }

    public String getActivityId() {
        return activityId;
    }

    public int getAppType() {
        return appType;
    }

    public int getCountDown() {
        return countDown;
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

    public void setCountDown(int countDown) {
        this.countDown = countDown;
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

    @Override
    public String toString() {
        // fastjson builds the string from the getters, so the result follows whatever those
        // getters return.
        return JSON.toJSONString(this);
    }
}
