/*
 * Gathers the state of one machine: identifiers, names, position (lat, lon, direction, address),
 * status codes with their display names, images, work times, a list of ElectronicFencesBean and a
 * MachineWorkBean. It is a plain mutable holder: each getter returns exactly what its setter
 * stored and nothing is derived, so lists and nested beans are shared by reference between whoever
 * sets and whoever reads them. Int codes and their matching ...Name strings are stored separately,
 * and nothing here keeps them in step.
 */
package com.jalrelor.people.machinemanager.bean;

import java.util.ArrayList;
import java.util.List;

public class MachineDetailBean {

    /**
     * Typed as ArrayList rather than List, so setElectronicFences accepts only an ArrayList.
     * ArrayList is Serializable and ElectronicFencesBean implements Serializable, so the whole
     * list can be written with Java serialization.
     */
    private ArrayList<ElectronicFencesBean> electronicFences;
    private int trackQueryIntervalValue;
    private String status;
    private String address;
    private String modelTypeName;
    private String typeName;
    private String createdTime;
    private String brandName;
    /**
     * gpsconnectionStatus, isStart and fenceAlarmStatus are int codes whose meanings this class
     * does not define. Each reads 0 when unset, and gpsconnectionName and fenceAlarmName hold
     * their text separately.
     */
    private int gpsconnectionStatus;
    private int isStart;
    private String customName;
    private String workTime;
    private String totalWorkTime;
    private String typeAndModel;
    /**
     * A nested bean of this same type, so one instance can contain another. It stays null unless
     * set, which ends the chain, and code walking the chain must stop at null. Setting an instance
     * as its own itemsMachineRob would make such a walk loop forever.
     */
    private MachineDetailBean itemsMachineRob;
    private int fenceAlarmStatus;
    private long id;
    private MachineWorkBean workDays;
    /**
     * thumbs and thumb are single strings, while thumbList holds a list. The three are set
     * independently, and none is derived from another.
     */
    private String thumbs;
    /**
     * lat and lon default to 0.0 when never set, so this class cannot tell a position of (0, 0)
     * apart from a missing one.
     */
    private double lon;
    private String modelName;
    private String intro;
    private int direction;
    private String thumb;
    private String brandAndModel;
    private String gpsconnectionName;
    private String fenceAlarmName;
    private String gpsId;
    private double lat;
    private String vehicleIcon;
    private String brandModelName;

    public String getAddress() {
        return address;
    }

    public String getBrandAndModel() {
        return brandAndModel;
    }

    public String getBrandModelName() {
        return brandModelName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getCustomName() {
        return customName;
    }

    public int getDirection() {
        return direction;
    }

    public ArrayList<ElectronicFencesBean> getElectronicFences() {
        return electronicFences;
    }

    public String getFenceAlarmName() {
        return fenceAlarmName;
    }

    public int getFenceAlarmStatus() {
        return fenceAlarmStatus;
    }

    public String getGpsId() {
        return gpsId;
    }

    public String getGpsconnectionName() {
        return gpsconnectionName;
    }

    public int getGpsconnectionStatus() {
        return gpsconnectionStatus;
    }

    public long getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsStart() {
        return isStart;
    }

    public MachineDetailBean getItemsMachineRob() {
        return itemsMachineRob;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelTypeName() {
        return modelTypeName;
    }

    public String getStatus() {
        return status;
    }

    public String getThumb() {
        return thumb;
    }

    /**
     * Reads thumbList, which is declared at the bottom of the class. Java allows a method to use a
     * field declared later in the class body, so this behaves like the other getters.
     */
    public List<String> getThumbList() {
        return thumbList;
    }

    public String getThumbs() {
        return thumbs;
    }

    public String getTotalWorkTime() {
        return totalWorkTime;
    }

    public int getTrackQueryIntervalValue() {
        return trackQueryIntervalValue;
    }

    public String getTypeAndModel() {
        return typeAndModel;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getVehicleIcon() {
        return vehicleIcon;
    }

    public MachineWorkBean getWorkDays() {
        return workDays;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBrandAndModel(String brandAndModel) {
        this.brandAndModel = brandAndModel;
    }

    public void setBrandModelName(String brandModelName) {
        this.brandModelName = brandModelName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setElectronicFences(ArrayList<ElectronicFencesBean> electronicFences) {
        this.electronicFences = electronicFences;
    }

    public void setFenceAlarmName(String fenceAlarmName) {
        this.fenceAlarmName = fenceAlarmName;
    }

    public void setFenceAlarmStatus(int fenceAlarmStatus) {
        this.fenceAlarmStatus = fenceAlarmStatus;
    }

    public void setGpsId(String gpsId) {
        this.gpsId = gpsId;
    }

    public void setGpsconnectionName(String gpsconnectionName) {
        this.gpsconnectionName = gpsconnectionName;
    }

    public void setGpsconnectionStatus(int gpsconnectionStatus) {
        this.gpsconnectionStatus = gpsconnectionStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsStart(int isStart) {
        this.isStart = isStart;
    }

    public void setItemsMachineRob(MachineDetailBean itemsMachineRob) {
        this.itemsMachineRob = itemsMachineRob;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelTypeName(String modelTypeName) {
        this.modelTypeName = modelTypeName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setThumbList(List<String> thumbList) {
        this.thumbList = thumbList;
    }

    public void setThumbs(String thumbs) {
        this.thumbs = thumbs;
    }

    public void setTotalWorkTime(String totalWorkTime) {
        this.totalWorkTime = totalWorkTime;
    }

    public void setTrackQueryIntervalValue(int trackQueryIntervalValue) {
        this.trackQueryIntervalValue = trackQueryIntervalValue;
    }

    public void setTypeAndModel(String typeAndModel) {
        this.typeAndModel = typeAndModel;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setVehicleIcon(String vehicleIcon) {
        this.vehicleIcon = vehicleIcon;
    }

    public void setWorkDays(MachineWorkBean workDays) {
        this.workDays = workDays;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    /**
     * Holds the list given to setThumbList; getThumbList returns the same reference, so changes a
     * caller makes to it are visible here.
     */
    private List<String> thumbList;

}
