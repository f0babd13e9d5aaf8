/*
 * Holds one positioned entry: craftsman, machine, site and type ids, type names, an iocPath string
 * and a latitude/longitude pair. It is Serializable and overrides toString to emit its getters'
 * values as JSON through fastjson; all other methods are plain accessors.
 */
package com.jalrelor.people.site.bean;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.Bean;

import java.io.Serializable;

public class SiteMachineMarkBean implements Bean, Serializable {
    /**
     * craftsmanId and machineId both live on this one type, which SiteMainHeadBean uses for its
     * craftsman list and its machine list alike.
     */
    private long craftsmanId;
    /**
     * firstTypeId is a long here while typeId stays an int, unlike SiteDetailTabBean, where both
     * are ints.
     */
    private long firstTypeId;
    private String firstTypeName;
    private long id;
    private String iocPath;
    /**
     * Unset coordinates read as 0.0.
     */
    private double lat;
    private double lon;
    private long machineId;
    private long siteId;
    private int typeId;
    private String typeName;

    public long getCraftsmanId() {
        return craftsmanId;
    }

    public long getFirstTypeId() {
        return firstTypeId;
    }

    public String getFirstTypeName() {
        return firstTypeName;
    }

    public long getId() {
        return id;
    }

    public String getIocPath() {
        return iocPath;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public long getMachineId() {
        return machineId;
    }

    public long getSiteId() {
        return siteId;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setCraftsmanId(long craftsmanId) {
        this.craftsmanId = craftsmanId;
    }

    public void setFirstTypeId(long firstTypeId) {
        this.firstTypeId = firstTypeId;
    }

    public void setFirstTypeName(String firstTypeName) {
        this.firstTypeName = firstTypeName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIocPath(String iocPath) {
        this.iocPath = iocPath;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMachineId(long machineId) {
        this.machineId = machineId;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
