/*
 * Serializable address record with region ids, contact details, timestamps and one extra boolean,
 * isShowCheckBoxLayout, that no other field depends on. Every field has a getter and a setter with
 * no validation, and toString renders the object as JSON through fastjson. Implementing
 * Serializable lets the object travel through Java serialization, which needs each field type to
 * be serializable; all of them here are Strings, ints or a boolean.
 */
package com.jalrelor.people.vipcentermodule.bean;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.Bean;

import java.io.Serializable;

public class NorsaNixAddressListBean implements Bean, Serializable {

    private String addAll;
    private String addressCode;
    private String addressInfo;
    /**
     * The three region ids are ints separate from the addAll and addressInfo texts; no method
     * keeps the ids and the text in step, so updating one leaves the other unchanged.
     */
    private int areaId;
    private int cityId;
    private String createTime;
    private String email;
    private int id;
    private String memberName;
    private String mobile;
    private String phone;
    private int provinceId;
    private int state;
    private String updateTime;
    private int userId;
    private String zipCode;
    /**
     * Because the getter is isShowCheckBoxLayout() and the setter is setShowCheckBoxLayout,
     * bean-style tools such as fastjson see the property as showCheckBoxLayout, so that is its
     * JSON key.
     */
    private boolean isShowCheckBoxLayout;

    public String getAddAll() {
        return addAll;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhone() {
        return phone;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getState() {
        return state;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public String getZipCode() {
        return zipCode;
    }

    public boolean isShowCheckBoxLayout() {
        return isShowCheckBoxLayout;
    }

    public void setAddAll(String addAll) {
        this.addAll = addAll;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setShowCheckBoxLayout(boolean showCheckBoxLayout) {
        isShowCheckBoxLayout = showCheckBoxLayout;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Output follows the getters, so int fields never assigned appear as 0, while null strings are
     * dropped under fastjson's default settings.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
