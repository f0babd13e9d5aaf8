/*
 * Holds a map-detail response: city and market header fields, a message, map markers and a list of
 * search-result rows. Each row is an IViewItem whose view type depends on whether a PaidListBean
 * is attached, so one adapter list can hold both plain rows and paid-list rows. Both classes print
 * themselves as JSON through fastjson in toString. All state sits in plain fields with getters and
 * setters, and lists and nested beans are stored by reference.
 */
package com.jalrelor.people.homepage.home.activity.bean;

import com.alibaba.fastjson.JSON;
import com.jalrelor.people.homepage.machine.bean.MarkBeans;
import com.jalrelor.people.paidlist.bean.PaidListBean;
import com.elleren.jacenmultiadapter.IViewItem;

import java.util.List;

public class MachineMapDetailBean {

    private String cityId;
    private String cityName;
    private String marketAddress;
    private String marketName;
    private String msg;
    /**
     * Stays null when the data omits it, because nothing here creates a default list; callers must
     * check before iterating.
     */
    private List<MarkBeans> markData;
    /**
     * The rows shown in the result list; like markData, this field is null unless it is set.
     */
    private List<SecondarySearchDataBean> secondarySearchData;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public List<MarkBeans> getMarkData() {
        return markData;
    }

    public String getMarketAddress() {
        return marketAddress;
    }

    public String getMarketName() {
        return marketName;
    }

    public String getMsg() {
        return msg;
    }

    public List<SecondarySearchDataBean> getSecondarySearchData() {
        return secondarySearchData;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setMarkData(List<MarkBeans> markData) {
        this.markData = markData;
    }

    public void setMarketAddress(String marketAddress) {
        this.marketAddress = marketAddress;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSecondarySearchData(List<SecondarySearchDataBean> secondarySearchData) {
        this.secondarySearchData = secondarySearchData;
    }

    @Override
    public String toString() {
        // fastjson serializes the properties exposed by getters, including nested MarkBeans and
        // every row, so the string grows with the size of the result list.
        return JSON.toJSONString(this);
    }

    /**
     * One result row. It implements IViewItem so a multi-type adapter can choose its layout from
     * getIViewItemType instead of checking fields itself.
     */
    public static class SecondarySearchDataBean implements IViewItem {

        /**
         * Not part of the row's own data; when it is set through setPaidListBean, the row switches
         * to the paid-list view type.
         */
        private PaidListBean paidListBean;
        private String address;
        private int assess;
        private String authenticationCode;
        private String brandAndModel;
        private String brandName;
        private String businessMarketAddress;
        private String capacity;
        private String childNameAndYearsName;
        private String craftTypeName;
        private int createdBy;
        private String customName;
        /**
         * The numeric distance and the display text in distanceName are stored separately; nothing
         * here derives one from the other.
         */
        private double distance;
        private String distanceName;
        private String encryptNo;
        private String filePath;
        private int firstCraftTypeId;
        private String firstCraftTypeName;
        private String gpsId;
        /**
         * grade is a float, while gradeAndComment is a separate text field that is not computed
         * from it.
         */
        private float grade;
        private String gradeAndComment;
        /**
         * id is a long, while machineId, createdBy and typeId are ints, so they cannot be mixed
         * without a cast.
         */
        private long id;
        private String intro;
        private String iocPath;
        private String iocPathBusy;
        /**
         * lat and lon default to 0.0 when not set, which is itself a valid coordinate, so this
         * bean cannot tell a missing position from zero.
         */
        private double lat;
        private double lon;
        private int machineId;
        private String manHourCost;
        private String merchantId;
        private String mobile;
        private String model;
        private String modelName;
        private String modelTypeName;
        private String name;
        private String nickName;
        private String phone;
        private String priceUnit;
        private String realName;
        private String shopImg;
        private int status;
        private String statusName;
        private int type;
        private String typeAndModel;
        private int typeId;
        private String typeName;
        private String userUnique;
        private String workingYearsTypeName;
        /**
         * Stays null unless set; no empty list is created by default.
         */
        private List<String> tagList;
        /**
         * Defaults to false and changes only through setShowPaidList.
         */
        private boolean showPaidList;
        /**
         * The explicit false matches the Java default, so a new row never offers loading more
         * until setCanLoadMore(true) is called.
         */
        private boolean canLoadMore = false;
        /**
         * 1 once the contact of this row has been paid for (the row then offers "contact again").
         */
        private int payStatus;

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public boolean isCanLoadMore() {
            return canLoadMore;
        }

        public void setCanLoadMore(boolean canLoadMore) {
            this.canLoadMore = canLoadMore;
        }

        public PaidListBean getPaidListBean() {
            return paidListBean;
        }

        public void setPaidListBean(PaidListBean paidListBean) {
            this.paidListBean = paidListBean;
        }

        public String getAddress() {
            return address;
        }

        public int getAssess() {
            return assess;
        }

        public String getAuthenticationCode() {
            return authenticationCode;
        }

        public String getBrandAndModel() {
            return brandAndModel;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getBusinessMarketAddress() {
            return businessMarketAddress;
        }

        public String getCapacity() {
            return capacity;
        }

        public String getChildNameAndYearsName() {
            return childNameAndYearsName;
        }

        public String getCraftTypeName() {
            return craftTypeName;
        }

        public int getCreatedBy() {
            return createdBy;
        }

        public String getCustomName() {
            return customName;
        }

        public double getDistance() {
            return distance;
        }

        public String getDistanceName() {
            return distanceName;
        }

        public String getEncryptNo() {
            return encryptNo;
        }

        public String getFilePath() {
            return filePath;
        }

        public int getFirstCraftTypeId() {
            return firstCraftTypeId;
        }

        public String getFirstCraftTypeName() {
            return firstCraftTypeName;
        }

        public String getGpsId() {
            return gpsId;
        }

        public float getGrade() {
            return grade;
        }

        public String getGradeAndComment() {
            return gradeAndComment;
        }

        @Override
        public int getIViewItemType() {
            // Example: a row with no paidListBean reports type 0. After setPaidListBean with a
            // non-null value it reports 1, and setting it back to null returns it to 0.
            return paidListBean == null ? 0 : 1;
        }

        public long getId() {
            return id;
        }

        public String getIntro() {
            return intro;
        }

        public String getIocPath() {
            return iocPath;
        }

        public String getIocPathBusy() {
            return iocPathBusy;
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

        public String getManHourCost() {
            return manHourCost;
        }

        public String getMerchantId() {
            return merchantId;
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

        public String getModelTypeName() {
            return modelTypeName;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public String getRealName() {
            return realName;
        }

        public String getShopImg() {
            return shopImg;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public int getType() {
            return type;
        }

        public String getTypeAndModel() {
            return typeAndModel;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getUserUnique() {
            return userUnique;
        }

        public String getWorkingYearsTypeName() {
            return workingYearsTypeName;
        }

        public List<String> getTagList() {
            return tagList;
        }

        public boolean isShowPaidList() {
            return showPaidList;
        }

        public void setShowPaidList(boolean showPaidList) {
            this.showPaidList = showPaidList;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAssess(int assess) {
            this.assess = assess;
        }

        public void setAuthenticationCode(String authenticationCode) {
            this.authenticationCode = authenticationCode;
        }

        public void setBrandAndModel(String brandAndModel) {
            this.brandAndModel = brandAndModel;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setBusinessMarketAddress(String businessMarketAddress) {
            this.businessMarketAddress = businessMarketAddress;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        public void setChildNameAndYearsName(String childNameAndYearsName) {
            this.childNameAndYearsName = childNameAndYearsName;
        }

        public void setCraftTypeName(String craftTypeName) {
            this.craftTypeName = craftTypeName;
        }

        public void setCreatedBy(int createdBy) {
            this.createdBy = createdBy;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setDistanceName(String distanceName) {
            this.distanceName = distanceName;
        }

        public void setEncryptNo(String encryptNo) {
            this.encryptNo = encryptNo;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setFirstCraftTypeId(int firstCraftTypeId) {
            this.firstCraftTypeId = firstCraftTypeId;
        }

        public void setFirstCraftTypeName(String firstCraftTypeName) {
            this.firstCraftTypeName = firstCraftTypeName;
        }

        public void setGpsId(String gpsId) {
            this.gpsId = gpsId;
        }

        public void setGrade(float grade) {
            this.grade = grade;
        }

        public void setGradeAndComment(String gradeAndComment) {
            this.gradeAndComment = gradeAndComment;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setIocPath(String iocPath) {
            this.iocPath = iocPath;
        }

        public void setIocPathBusy(String iocPathBusy) {
            this.iocPathBusy = iocPathBusy;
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

        public void setManHourCost(String manHourCost) {
            this.manHourCost = manHourCost;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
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

        public void setModelTypeName(String modelTypeName) {
            this.modelTypeName = modelTypeName;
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

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setShopImg(String shopImg) {
            this.shopImg = shopImg;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypeAndModel(String typeAndModel) {
            this.typeAndModel = typeAndModel;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setUserUnique(String userUnique) {
            this.userUnique = userUnique;
        }

        public void setWorkingYearsTypeName(String workingYearsTypeName) {
            this.workingYearsTypeName = workingYearsTypeName;
        }

        public void setTagList(List<String> tagList) {
            this.tagList = tagList;
        }

        @Override
        public String toString() {
            // The row's JSON includes its attached PaidListBean and tagList whenever they are set.
            return JSON.toJSONString(this);
        }
    }
}
