/*
 * Plain data holder for one user's profile. Each private field has a matching getter and setter
 * that returns or stores the value unchanged, with no validation, conversion or cross-field
 * checks. Location is held twice, as names (province, city, area) and as int ids, and the setters
 * never keep the two forms in step. Purchase data sits in the nested BuyLogInfoBean, reached
 * through buyLogInfo.
 */
package com.jalrelor.people.minepage.bean;

public class UserInfo {

    /**
     * Numeric fields default to 0 and reference fields to null until a setter runs. A fresh
     * instance therefore reports id 0 and null strings, and a caller cannot tell an unset id from
     * an id of 0.
     */
    private int id;
    private String mobile;
    private String headImg;
    private String registerType;
    private String nickName;
    private String realName;
    private String sex;
    /**
     * age is a long kept apart from birthDate, which is a plain String. Nothing here derives one
     * from the other, so setting birthDate leaves age as it was.
     */
    private long age;
    private String birthDate;
    private String province;
    private String city;
    private String area;
    /**
     * These ids pair with the province, city and area names above. Each is set on its own, so a
     * caller that changes one form must change the other itself.
     */
    private int provinceId;
    private int cityId;
    private int areaId;
    private String detailAddress;
    private int vipArea;
    private String status;
    private String identityCard;
    /**
     * Stays null unless setBuyLogInfo is called, so getBuyLogInfo() can return null and callers
     * must check it before reading days, endTime or name.
     */
    private BuyLogInfoBean buyLogInfo;
    private String wechartOpenid;
    private String qqOpenid;
    /**
     * grade is a float, so a value such as 4.5 keeps its fraction; no range is enforced.
     */
    private float grade;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public long getAge() {
        return age;
    }

    public void setAge(long age) {
        this.age = age;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public int getVipArea() {
        return vipArea;
    }

    public void setVipArea(int vipArea) {
        this.vipArea = vipArea;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public BuyLogInfoBean getBuyLogInfo() {
        return buyLogInfo;
    }

    public void setBuyLogInfo(BuyLogInfoBean buyLogInfo) {
        this.buyLogInfo = buyLogInfo;
    }

    public String getWechartOpenid() {
        return wechartOpenid;
    }

    public void setWechartOpenid(String wechartOpenid) {
        this.wechartOpenid = wechartOpenid;
    }

    public String getQqOpenid() {
        return qqOpenid;
    }

    public void setQqOpenid(String qqOpenid) {
        this.qqOpenid = qqOpenid;
    }

    public float getGrade() {
        return grade;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    /**
     * Nested holder for purchase data, declared static so it can be created without a UserInfo
     * instance. days is an int count and endTime is kept as an unparsed String, so any date
     * arithmetic is left to the caller.
     */
    public static class BuyLogInfoBean {

        private int days;
        private String endTime;
        private String name;

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
