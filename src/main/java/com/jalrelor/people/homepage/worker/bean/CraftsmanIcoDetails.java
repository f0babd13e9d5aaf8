/*
 * Holds a craftsman's summary as plain fields, each with one getter and setter and no other logic.
 * Setters store what they are given, and getters return the same reference, lists included. Unlike
 * NewWorkDetailBean it has no toString, so printing it gives Object's default text.
 */
package com.jalrelor.people.homepage.worker.bean;

import java.util.List;

public class CraftsmanIcoDetails {
    private String capacity;
    private String craftType;
    private double distance;
    private float grade;
    private String headImg;
    private int id;
    private String intro;
    private String manHourCost;
    private String mobile;
    private String nickName;
    /**
     * parentId is a long while id is an int, so moving a value from one to the other needs a cast
     * that can lose range.
     */
    private long parentId;
    private String realName;
    /**
     * Status is kept as text here, not as an int as in NewWorkDetailBean.
     */
    private String status;
    private String userUnique;
    /**
     * These field names begin with get, so their accessors read getGetCraftWorkStatus and
     * getGetWorkImgs. Bean tools that derive names from accessors therefore see properties called
     * getCraftWorkStatus and getWorkImgs.
     */
    private List<?> getCraftWorkStatus;
    private List<String> getWorkImgs;

    public String getCapacity() {
        return capacity;
    }

    public String getCraftType() {
        return craftType;
    }

    public double getDistance() {
        return distance;
    }

    /**
     * Because of the wildcard element type, items come back as Object, and nothing except null can
     * be added to the list.
     */
    public List<?> getGetCraftWorkStatus() {
        return getCraftWorkStatus;
    }

    public List<String> getGetWorkImgs() {
        return getWorkImgs;
    }

    public float getGrade() {
        return grade;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getManHourCost() {
        return manHourCost;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public long getParentId() {
        return parentId;
    }

    public String getRealName() {
        return realName;
    }

    public String getStatus() {
        return status;
    }

    public String getUserUnique() {
        return userUnique;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setCraftType(String craftType) {
        this.craftType = craftType;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setGetCraftWorkStatus(List<?> getCraftWorkStatus) {
        this.getCraftWorkStatus = getCraftWorkStatus;
    }

    public void setGetWorkImgs(List<String> getWorkImgs) {
        this.getWorkImgs = getWorkImgs;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setManHourCost(String manHourCost) {
        this.manHourCost = manHourCost;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserUnique(String userUnique) {
        this.userUnique = userUnique;
    }
}
