/*
 * Carries one machine record: several ids, type and model names, contact and image strings, six
 * int flags, a latitude/longitude pair and two man-hour values. It has only plain getters and
 * setters. Unlike the other beans here, it neither implements Serializable nor overrides toString,
 * so printing it gives the default Object text.
 */
package com.jalrelor.people.site.bean;

import com.jalrelor.common.base.bean.Bean;

/**
 * The implicit no-argument constructor leaves ids at 0, coordinates at 0.0 and every String at
 * null until the setters are called.
 */
public class SiteMachineBean implements Bean {

    private String authenticationCode;
    private String customName;
    /**
     * dayManHour and totalManHour are Strings, so this class does no summing or parsing of them.
     */
    private String dayManHour;
    private String driverName;
    private String headImg;
    /**
     * id, machineId, siteId and userId are all longs, while typeId is an int; nothing in the class
     * links one id to another.
     */
    private long id;
    /**
     * isApply through isSite are six independent int fields with no boolean conversion or
     * cross-check here, so any value a setter receives is kept.
     */
    private int isApply;
    private int isBusy;
    private int isExit;
    private int isGPS;
    private int isInvitation;
    private int isSite;
    /**
     * An unset coordinate reads as 0.0, and the getters return it the same way as a real zero.
     */
    private double lat;
    private double lon;
    private long machineId;
    private String mobile;
    /**
     * model and modelTypeName are separate strings, stored and returned unchanged.
     */
    private String model;
    private String modelTypeName;
    private String nickName;
    private long siteId;
    private String thumb;
    private String totalManHour;
    /**
     * typeId and typeName are set separately; neither setter updates the other.
     */
    private int typeId;
    private String typeName;
    private long userId;
    private String userUnique;

    public String getAuthenticationCode() {
        return authenticationCode;
    }

    public String getCustomName() {
        return customName;
    }

    public String getDayManHour() {
        return dayManHour;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public long getId() {
        return id;
    }

    public int getIsApply() {
        return isApply;
    }

    public int getIsBusy() {
        return isBusy;
    }

    public int getIsExit() {
        return isExit;
    }

    public int getIsGPS() {
        return isGPS;
    }

    public int getIsInvitation() {
        return isInvitation;
    }

    public int getIsSite() {
        return isSite;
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

    public String getMobile() {
        return mobile;
    }

    public String getModel() {
        return model;
    }

    public String getModelTypeName() {
        return modelTypeName;
    }

    public String getNickName() {
        return nickName;
    }

    public long getSiteId() {
        return siteId;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTotalManHour() {
        return totalManHour;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserUnique() {
        return userUnique;
    }

    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setDayManHour(String dayManHour) {
        this.dayManHour = dayManHour;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    public void setIsBusy(int isBusy) {
        this.isBusy = isBusy;
    }

    public void setIsExit(int isExit) {
        this.isExit = isExit;
    }

    public void setIsGPS(int isGPS) {
        this.isGPS = isGPS;
    }

    public void setIsInvitation(int isInvitation) {
        this.isInvitation = isInvitation;
    }

    public void setIsSite(int isSite) {
        this.isSite = isSite;
    }

    /**
     * setLat and setLon are independent, so a position is only complete after both have run.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMachineId(long machineId) {
        this.machineId = machineId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelTypeName(String modelTypeName) {
        this.modelTypeName = modelTypeName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTotalManHour(String totalManHour) {
        this.totalManHour = totalManHour;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserUnique(String userUnique) {
        this.userUnique = userUnique;
    }
}
