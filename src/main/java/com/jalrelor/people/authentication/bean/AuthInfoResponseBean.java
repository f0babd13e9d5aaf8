/*
 * Carries the data for the verification page: a note, the submit button state, the list of
 * verification entries, and the category, machine, worker and hourly cost values that go with
 * them. It only stores what it is given, and no field is checked or derived here.
 */
package com.jalrelor.people.authentication.bean;

import java.util.List;

public class AuthInfoResponseBean {
    //备注
    private String authInfo;
    //提交按钮状态
    private int buttonStatus;
    //分类id
    private Long craftTypeId;
    //家政分类标签列表
    private List<RegisterHouseKeepingPersonBean.HouseKeepingClassification> householdClassificationList;
    //家政工id
    private long householdId;
    //认证项列表
    List<AuthInfoBean> list;
    //设备id
    private int machineModeId;
    //机器类型id
    private long machineTypeId;
    //工时费
    private String manHourCost;
    public String getAuthInfo() {
        return authInfo;
    }

    public int getButtonStatus() {
        return buttonStatus;
    }

    /**
     * craftTypeId is a boxed Long, so this returns null when no category id was set. Unboxing that
     * null into a long would throw. The other ids are primitives and read 0 when unset.
     */
    public Long getCraftTypeId() {
        return craftTypeId;
    }

    /**
     * The classification list uses the nested type from RegisterHouseKeepingPersonBean and stays
     * null until its setter runs.
     */
    public List<RegisterHouseKeepingPersonBean.HouseKeepingClassification> getHouseholdClassificationList() {
        return householdClassificationList;
    }

    public long getHouseholdId() {
        return householdId;
    }

    /**
     * Each entry in the list picks its own page through AuthInfoBean.getRoutePath, so this list
     * alone decides which routes the page can open.
     */
    public List<AuthInfoBean> getList() {
        return list;
    }

    public int getMachineModeId() {
        return machineModeId;
    }

    public long getMachineTypeId() {
        return machineTypeId;
    }

    public String getManHourCost() {
        return manHourCost;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setButtonStatus(int buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public void setCraftTypeId(Long craftTypeId) {
        this.craftTypeId = craftTypeId;
    }

    public void setHouseholdClassificationList(List<RegisterHouseKeepingPersonBean.HouseKeepingClassification> householdClassificationList) {
        this.householdClassificationList = householdClassificationList;
    }

    public void setHouseholdId(long householdId) {
        this.householdId = householdId;
    }

    public void setList(List<AuthInfoBean> list) {
        this.list = list;
    }

    public void setMachineModeId(int machineModeId) {
        this.machineModeId = machineModeId;
    }

    public void setMachineTypeId(long machineTypeId) {
        this.machineTypeId = machineTypeId;
    }

    public void setManHourCost(String manHourCost) {
        this.manHourCost = manHourCost;
    }
}
