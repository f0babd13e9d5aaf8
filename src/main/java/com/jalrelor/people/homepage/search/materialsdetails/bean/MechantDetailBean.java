/*
 * Holds one merchant-detail record as mutable fields, with a getter and setter for each. The
 * fields cover address and region names, coordinates, contact names and phone, grade, distance,
 * type id, and lists of image URLs and type names. Setters store whatever they are given without
 * checks, and getters return the stored value unchanged.
 */
package com.jalrelor.people.homepage.search.materialsdetails.bean;

import java.util.List;

public class MechantDetailBean {
    /**
     * Object fields start as null and numeric fields as zero until a setter runs, so callers must
     * handle null text and null lists.
     */
    private String address;
    private String areaName;
    private String cityName;
    private long createdBy;
    /**
     * Like lat and lon, this double reads 0.0 when never set, which looks the same as a real zero
     * distance.
     */
    private double distance;
    /**
     * The underscore in this name carries into getFile_path and setFile_path, unlike the
     * camel-case naming of the other fields.
     */
    private String file_path;
    private int grade;
    /**
     * id, createdBy and merchantTypeId are longs that read 0 until set.
     */
    private long id;
    private String intro;
    private double lat;
    private String linkman;
    private double lon;
    private long merchantTypeId;
    private String name;
    private String nickName;
    private String phone;
    private String provinceName;
    private String realName;
    private String headImg;
    /**
     * The list reference is stored as passed, not copied.
     */
    private List<String> imgUrl;
    private List<String> merchantTypeList;
    private String userUnique;

    public String getAddress() {
        return this.address;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public String getCityName() {
        return this.cityName;
    }

    public long getCreatedBy() {
        return this.createdBy;
    }

    public double getDistance() {
        return this.distance;
    }

    public String getFile_path() {
        return this.file_path;
    }

    public int getGrade() {
        return this.grade;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public long getId() {
        return this.id;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this bean. Returns
     * null if never set.
     */
    public List<String> getImgUrl() {
        return this.imgUrl;
    }

    public String getIntro() {
        return this.intro;
    }

    /**
     * Paired with getLon; both return 0.0 until set, so a missing position reads as coordinates
     * (0.0, 0.0).
     */
    public double getLat() {
        return this.lat;
    }

    public String getLinkman() {
        return this.linkman;
    }

    public double getLon() {
        return this.lon;
    }

    public long getMerchantTypeId() {
        return this.merchantTypeId;
    }

    public List<String> getMerchantTypeList() {
        return this.merchantTypeList;
    }

    public String getName() {
        return this.name;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getProvinceName() {
        return this.provinceName;
    }

    public String getRealName() {
        return this.realName;
    }

    public String getUserUnique() {
        return this.userUnique;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Keeps the caller's list instance, so later edits to that list show through getImgUrl.
     */
    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMerchantTypeId(long merchantTypeId) {
        this.merchantTypeId = merchantTypeId;
    }

    /**
     * Shares the list the same way as setImgUrl: the bean and the caller hold one list.
     */
    public void setMerchantTypeList(List<String> merchantTypeList) {
        this.merchantTypeList = merchantTypeList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserUnique(String userUnique) {
        this.userUnique = userUnique;
    }
}
