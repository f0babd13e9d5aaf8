package com.jalrelor.people.publishpage.machine.bean;

import com.alibaba.fastjson.JSON;

/**
 * Draft of a publish form kept in the local release cache: address and its position, contact
 * phone, description, the start and end times, and the demand rows as a JSON string. toString
 * gives the JSON that the forms parse back with JSON.parseObject.
 */
public class DemandCacheBean {

    private String addr;
    private String lat;
    private String lon;
    private String phone;
    private String des;
    private String createTime;
    private String endTime;
    private String demandStr;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDemandStr() {
        return demandStr;
    }

    public void setDemandStr(String demandStr) {
        this.demandStr = demandStr;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
