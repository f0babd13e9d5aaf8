/*
 * Holds one map marker's details: an owner profile (names, avatar, mobile, grade, intro) plus
 * machine data (brand, model, type, images, hour cost, status) and its distance. It is a plain
 * bean with a getter and setter per field and no validation, so any field may be null or zero
 * until set.
 */
package com.jalrelor.people.homepage.machine.bean;

import java.util.List;

/**
 * <p>Description: 地图标记的icon</p>
 */
public class MachineIcoDetails {

    private String brandName;
    /**
     * Kept as a double; nothing here fixes its unit or rounding, so callers format it themselves.
     */
    private double distance;
    private int grade;
    private String headImg;
    private long id;
    private String intro;
    /**
     * List of image strings for the machine; null until set, and the getter returns the stored
     * list itself rather than a copy.
     */
    private List<String> machineImg;
    /**
     * Held as text rather than a number, so callers must parse it before any arithmetic.
     */
    private String manHourCost;
    private String mobile;
    private String model;
    private String modelName;
    private String nickName;
    private String realName;
    private String status;
    private String typeName;
    private String userUnique;

    public String getBrandName() {
        return brandName;
    }

    public double getDistance() {
        return distance;
    }

    public int getGrade() {
        return grade;
    }

    public String getHeadImg() {
        return headImg;
    }

    public long getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public List<String> getMachineImg() {
        return machineImg;
    }

    public String getManHourCost() {
        return manHourCost;
    }

    public String getMobile() {
        return mobile;
    }

    public String getModel() {
        return model;
    }

    public String getModelName() {
        return modelName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getStatus() {
        return status;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUserUnique() {
        return userUnique;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * Takes an int, which Java widens to fill the long id field, so ids beyond the int range
     * cannot be set through this method.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setMachineImg(List<String> machineImg) {
        this.machineImg = machineImg;
    }

    public void setManHourCost(String manHourCost) {
        this.manHourCost = manHourCost;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUserUnique(String userUnique) {
        this.userUnique = userUnique;
    }
}
