/*
 * Holds one top-listing record of the user and its nested district list, as plain fields with a
 * getter and a setter each. Nothing here validates or converts. The type and craftsman ids are
 * ints, while the province, city and district ids are strings, and all money amounts are strings.
 * A single areaId and areaName sit beside areaList, which holds several districts through the
 * nested AreaBean.
 */
package com.jalrelor.people.paidlist.bean;

import com.jalrelor.common.base.bean.Bean;

import java.util.List;

/**
 * One top listing of the user: the company shown, where and under which category it is on top,
 * its review state and what was paid for it.
 */
public class CompanyBean implements Bean {

    /**
     * Two ids are carried, biddingCompanyInfoId here and id further down. They are separate
     * fields, and this class never links them.
     */
    private int biddingCompanyInfoId;
    /**
     * recommendedType is an int code with no constants defined here.
     */
    private int recommendedType;
    private String companyName;
    private String content;
    private String contactNumber;
    private String thum;
    /**
     * typeId and craftsmanType are ints that read 0 when unset, which callers cannot tell apart
     * from a real 0.
     */
    private int typeId;
    private String typeName;
    private int craftsmanType;
    /**
     * Place ids are strings, unlike typeId, so comparing them with int ids needs a conversion.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String areaId;
    private String areaName;
    /**
     * Null until set. A listing may carry one district in areaId and areaName, a list here, or
     * both, because the class does not tie them together.
     */
    private List<AreaBean> areaList;
    /**
     * The review state is an int code with no constants here; when unset it reads 0.
     */
    private int auditStatus;
    /**
     * refuseMsg is text only, and the class does not check that it goes with any particular
     * auditStatus value.
     */
    private String refuseMsg;
    /**
     * payCode is kept as an opaque string.
     */
    private String payCode;
    /**
     * createdTime and ceilingPeriod are plain strings, and no date parsing happens here.
     */
    private String createdTime;
    private String ceilingPeriod;
    /**
     * The amounts are strings, so any arithmetic on them needs parsing first, and a null amount
     * must be handled.
     */
    private String originalMoney;
    private String coinReductionAmount;
    private String money;
    /**
     * The booleans default to false when the server omits them.
     */
    private boolean biddingRecord;
    /**
     * canBuyAgain is only a stored flag; this class computes nothing from dates or status.
     */
    private boolean canBuyAgain;
    private int id;
    /**
     * paymentType is an int code with no constants here; when unset it reads 0.
     */
    private int paymentType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public int getBiddingCompanyInfoId() {
        return biddingCompanyInfoId;
    }

    public void setBiddingCompanyInfoId(int biddingCompanyInfoId) {
        this.biddingCompanyInfoId = biddingCompanyInfoId;
    }

    public int getRecommendedType() {
        return recommendedType;
    }

    public void setRecommendedType(int recommendedType) {
        this.recommendedType = recommendedType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getThum() {
        return thum;
    }

    public void setThum(String thum) {
        this.thum = thum;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getCraftsmanType() {
        return craftsmanType;
    }

    public void setCraftsmanType(int craftsmanType) {
        this.craftsmanType = craftsmanType;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<AreaBean> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<AreaBean> areaList) {
        this.areaList = areaList;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getRefuseMsg() {
        return refuseMsg;
    }

    public void setRefuseMsg(String refuseMsg) {
        this.refuseMsg = refuseMsg;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getCeilingPeriod() {
        return ceilingPeriod;
    }

    public void setCeilingPeriod(String ceilingPeriod) {
        this.ceilingPeriod = ceilingPeriod;
    }

    public String getOriginalMoney() {
        return originalMoney;
    }

    public void setOriginalMoney(String originalMoney) {
        this.originalMoney = originalMoney;
    }

    public String getCoinReductionAmount() {
        return coinReductionAmount;
    }

    public void setCoinReductionAmount(String coinReductionAmount) {
        this.coinReductionAmount = coinReductionAmount;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * The getter uses the 'is' form instead of 'get', as usual for boolean bean properties.
     */
    public boolean isBiddingRecord() {
        return biddingRecord;
    }

    public void setBiddingRecord(boolean biddingRecord) {
        this.biddingRecord = biddingRecord;
    }

    public boolean isCanBuyAgain() {
        return canBuyAgain;
    }

    public void setCanBuyAgain(boolean canBuyAgain) {
        this.canBuyAgain = canBuyAgain;
    }

    /**
     * One district the listing is on top in.
     */
    public static class AreaBean implements Bean {

        /**
         * Both district fields are strings and start as null.
         */
        private String areaId;
        private String areaName;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }
}
