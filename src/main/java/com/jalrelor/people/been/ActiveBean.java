/*
 * Holds one activity record as plain mutable properties whose snake_case names match the keys of
 * its data source, and renders itself as JSON text through fastjson. Each field is reached only
 * through its own getter and setter pair; nothing is checked, and no field is derived from
 * another.
 */
package com.jalrelor.people.been;

import com.alibaba.fastjson.JSON;

public class ActiveBean {
    /**
     * activity_id is a String while id below is an int; the two identifiers are stored separately
     * and neither is filled from the other.
     */
    private String activity_id;
    private int app_type;
    private String created_time;
    private String describe;
    private int device_type;
    /**
     * Times are kept as raw strings; nothing here parses or compares them, so any order between
     * start_time and end_time is left to callers.
     */
    private String end_time;
    private int id;
    private String image_url;
    /**
     * isdelete and isopen are int flags rather than booleans; one that is never set stays at 0.
     */
    private int isdelete;
    private int isopen;
    private int place;
    private String request_url;
    private String retract_image_url;
    /**
     * sort_value also stays at 0 when never set, so unsorted records tie with any that really
     * carry 0.
     */
    private int sort_value;
    private String start_time;
    private String title;
    private int type;
    private String userGroup;
    private int version;

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public int getApp_type() {
        return app_type;
    }

    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public int getIsopen() {
        return isopen;
    }

    public void setIsopen(int isopen) {
        this.isopen = isopen;
    }

    public int getPlace() {
        return place;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    public String getRequest_url() {
        return request_url;
    }

    public void setRequest_url(String request_url) {
        this.request_url = request_url;
    }

    public String getRetract_image_url() {
        return retract_image_url;
    }

    public void setRetract_image_url(String retract_image_url) {
        this.retract_image_url = retract_image_url;
    }

    public int getSort_value() {
        return sort_value;
    }

    public void setSort_value(int sort_value) {
        this.sort_value = sort_value;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(String userGroup) {
        this.userGroup = userGroup;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // fastjson builds the text from the public getters, so a new field appears in toString
        // only once it has a getter.
        return JSON.toJSONString(this);
    }
}
