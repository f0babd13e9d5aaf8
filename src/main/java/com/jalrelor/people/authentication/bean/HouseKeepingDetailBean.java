package com.jalrelor.people.authentication.bean;

import java.util.List;

/**
 * A housekeeping certification entry (household/householdConsumer/detail/{id}), personal (type 0) or shop (type 1): contact, place, services, photos, visibility and share block; also the body the edit screens send.
 */
public class HouseKeepingDetailBean {
    private long id;
    private long householdId;
    private long createdBy;
    private int type;
    private int status;
    private String name;
    private String phone;
    private String intro;
    private String address;
    private int provinceId;
    private String pName;
    private int cityId;
    private String cityName;
    private int areaId;
    private String adName;
    private double lat;
    private double lon;
    private String certificateImage;
    private List<String> shopImages;
    private int isModifyImage;
    private List<RegisterHouseKeepingPersonBean.HouseKeepingClassification> householdClassificationList;
    private String encryptNo;
    private String userUnique;
    private ShareBean shareInfo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getHouseholdId() {
        return householdId;
    }

    public void setHouseholdId(long householdId) {
        this.householdId = householdId;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getCertificateImage() {
        return certificateImage;
    }

    public void setCertificateImage(String certificateImage) {
        this.certificateImage = certificateImage;
    }

    public List<String> getShopImages() {
        return shopImages;
    }

    public void setShopImages(List<String> shopImages) {
        this.shopImages = shopImages;
    }

    public int getIsModifyImage() {
        return isModifyImage;
    }

    public void setIsModifyImage(int isModifyImage) {
        this.isModifyImage = isModifyImage;
    }

    public List<RegisterHouseKeepingPersonBean.HouseKeepingClassification> getHouseholdClassificationList() {
        return householdClassificationList;
    }

    public void setHouseholdClassificationList(List<RegisterHouseKeepingPersonBean.HouseKeepingClassification> householdClassificationList) {
        this.householdClassificationList = householdClassificationList;
    }

    public String getEncryptNo() {
        return encryptNo;
    }

    public void setEncryptNo(String encryptNo) {
        this.encryptNo = encryptNo;
    }

    public String getUserUnique() {
        return userUnique;
    }

    public void setUserUnique(String userUnique) {
        this.userUnique = userUnique;
    }

    public ShareBean getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareBean shareInfo) {
        this.shareInfo = shareInfo;
    }
}
