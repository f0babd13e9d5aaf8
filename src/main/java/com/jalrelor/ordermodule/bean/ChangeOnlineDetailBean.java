/*
 * Models a detail record in three parts: a money amount, a BasicMsgBean of descriptive and
 * location fields, and a ContactWayBean of contact fields. The nested beans are static classes, so
 * they can be created and bound without an outer instance. Each has its own getters, setters and
 * fastjson toString. Calling toString on the outer object writes the nested beans as nested JSON
 * objects, because fastjson follows the getters down.
 */
package com.jalrelor.ordermodule.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class ChangeOnlineDetailBean {

    /**
     * Null until set, so a caller reading getBasicMsg().getName() must check for null first.
     */
    private BasicMsgBean basicMsg;
    /**
     * Also null until set, like basicMsg.
     */
    private ContactWayBean contactWay;
    /**
     * A primitive float defaulting to 0, so an unset amount and a real zero cannot be told apart.
     */
    private float money;

    public BasicMsgBean getBasicMsg() {
        return basicMsg;
    }

    public ContactWayBean getContactWay() {
        return contactWay;
    }

    public float getMoney() {
        return money;
    }

    public void setBasicMsg(BasicMsgBean basicMsg) {
        this.basicMsg = basicMsg;
    }

    public void setContactWay(ContactWayBean contactWay) {
        this.contactWay = contactWay;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * Static nested class of descriptive and location fields. Its electronicFence field reuses the
     * ElectronicFenceBean type declared inside MachineOrderStatusBean, which ties the two beans
     * together.
     */
    public static class BasicMsgBean {

        private String area;
        private String basicInfo;
        private String brandName;
        private String brandTypeName;
        private String cityName;
        private String deliveryTime;
        /**
         * distance is kept as a String, so any number format or unit text is whatever was stored;
         * nothing here parses it.
         */
        private String distance;
        private MachineOrderStatusBean.ElectronicFenceBean electronicFence;
        private String icoPath;
        private String intro;
        private String itemsType;
        /**
         * lat and lon are primitive doubles, so an unset location reads as 0.0, 0.0 rather than
         * null. Callers that must detect a missing location have to treat that pair specially.
         */
        private double lat;
        private double lon;
        /**
         * machineId is an int, so 0 is both the default and a possible value.
         */
        private int machineId;
        private String merchantName;
        private String modelName;
        private String name;
        /**
         * Null until set; the getter returns the stored list itself, so changes made through it
         * are seen by this bean.
         */
        private List<ItemPicturesBean> pictures;
        private String typeName;
        private String workeYears;

        public String getArea() {
            return area;
        }

        public String getBasicInfo() {
            return basicInfo;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getBrandTypeName() {
            return brandTypeName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public String getDistance() {
            return distance;
        }

        public MachineOrderStatusBean.ElectronicFenceBean getElectronicFence() {
            return electronicFence;
        }

        public String getIcoPath() {
            return icoPath;
        }

        public String getIntro() {
            return intro;
        }

        public String getItemsType() {
            return itemsType;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public int getMachineId() {
            return machineId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getModelName() {
            return modelName;
        }

        public String getName() {
            return name;
        }

        public List<ItemPicturesBean> getPictures() {
            return pictures;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getWorkeYears() {
            return workeYears;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setBasicInfo(String basicInfo) {
            this.basicInfo = basicInfo;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setBrandTypeName(String brandTypeName) {
            this.brandTypeName = brandTypeName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setElectronicFence(MachineOrderStatusBean.ElectronicFenceBean electronicFence) {
            this.electronicFence = electronicFence;
        }

        public void setIcoPath(String icoPath) {
            this.icoPath = icoPath;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setItemsType(String itemsType) {
            this.itemsType = itemsType;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public void setMachineId(int machineId) {
            this.machineId = machineId;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPictures(List<ItemPicturesBean> pictures) {
            this.pictures = pictures;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setWorkeYears(String workeYears) {
            this.workeYears = workeYears;
        }

        /**
         * Prints this part alone; the outer toString also includes it as the basicMsg object.
         */
        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }

    /**
     * Static nested class of String fields plus one float; every field is returned exactly as
     * stored, with no formatting or checks.
     */
    public static class ContactWayBean {

        private String days;
        private String discuss;
        /**
         * encryptNo and mobile are separate fields; nothing here derives one from the other, so
         * each must be set on its own.
         */
        private String encryptNo;
        /**
         * grade is the only numeric field in this class, a float defaulting to 0. gradeName is a
         * separate String and is not computed from it.
         */
        private float grade;
        private String gradeName;
        private String headImg;
        private String mobile;
        private String name;
        private String realName;
        /**
         * realNameStatus and status are Strings, not ints, so comparisons against them must use
         * equals rather than ==.
         */
        private String realNameStatus;
        private String robTime;
        private String status;
        private String statusName;
        private String userUnique;

        public String getDays() {
            return days;
        }

        public String getDiscuss() {
            return discuss;
        }

        public String getEncryptNo() {
            return encryptNo;
        }

        public float getGrade() {
            return grade;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getRealName() {
            return realName;
        }

        public String getRealNameStatus() {
            return realNameStatus;
        }

        public String getRobTime() {
            return robTime;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getUserUnique() {
            return userUnique;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public void setDiscuss(String discuss) {
            this.discuss = discuss;
        }

        public void setEncryptNo(String encryptNo) {
            this.encryptNo = encryptNo;
        }

        public void setGrade(float grade) {
            this.grade = grade;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setRealNameStatus(String realNameStatus) {
            this.realNameStatus = realNameStatus;
        }

        public void setRobTime(String robTime) {
            this.robTime = robTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setUserUnique(String userUnique) {
            this.userUnique = userUnique;
        }

        /**
         * Output comes from fastjson, which omits null fields by default, so a new ContactWayBean
         * prints only grade.
         */
        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }
}
