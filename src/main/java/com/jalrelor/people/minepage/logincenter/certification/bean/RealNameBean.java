/*
 * Holds the real-name record that the submission endpoint returns inside BaseResp. The presenter
 * reads only realName, and the other fields are plain getter and setter pairs with no checks.
 */
package com.jalrelor.people.minepage.logincenter.certification.bean;

public class RealNameBean{

    /**
     * An int field that is never set stays 0, so 0 cannot be told apart from a missing value.
     */
    private int id;
    /**
     * Times and birthDate stay as raw strings; nothing here parses them as dates.
     */
    private String createdTime;
    private int createdBy;
    private String updatedTime;
    private int updatedBy;
    /**
     * Typed as Object, so callers get whatever value was stored and must check its type before
     * use; the same holds for family and refuseMsg.
     */
    private Object logicDelete;
    /**
     * areaId, cityId and provinceId are separate ints, and nothing here enforces a link between
     * them.
     */
    private int areaId;
    private String birthDate;
    private int cityId;
    private String detailAddress;
    private Object family;
    /**
     * frontPath and sidePath are stored as given; this class neither checks nor builds them.
     */
    private String frontPath;
    /**
     * Kept as a plain string with no format check or masking here.
     */
    private String identityCard;
    private int provinceId;
    private String realName;
    private Object refuseMsg;
    private String sidePath;
    /**
     * Unlike the int fields, status is a String, so comparisons must use equals rather than ==.
     */
    private String status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public int getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Object getLogicDelete() {
        return logicDelete;
    }

    public void setLogicDelete(Object logicDelete) {
        this.logicDelete = logicDelete;
    }


    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public Object getFamily() {
        return family;
    }

    public void setFamily(Object family) {
        this.family = family;
    }


    public String getFrontPath() {
        return frontPath;
    }

    public void setFrontPath(String frontPath) {
        this.frontPath = frontPath;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Object getRefuseMsg() {
        return refuseMsg;
    }

    public void setRefuseMsg(Object refuseMsg) {
        this.refuseMsg = refuseMsg;
    }

    public String getSidePath() {
        return sidePath;
    }

    public void setSidePath(String sidePath) {
        this.sidePath = sidePath;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
