/*
 * Carries one row of bid detail data as public fields with matching getters and setters and no
 * logic of its own. Both detail adapters read it through the getters. grade becomes a star count,
 * machine_id gates the vehicle-management button, machineInfo is split on commas, and real_name
 * supplies the first character of the title.
 */
package com.jalrelor.people.orderpage.publishorder.bean;

public class BillDetailBean {

    /**
     * The fields are public, so code can set them directly, and the setters do no checks.
     */
    public int cancel_msg;
    public String cost;
    public String created_time;
    public String deliveryMethod;
    /**
     * The adapters divide this by 20 with integer division, and 0 shows no stars.
     */
    public int grade;
    public int haveGrade;
    public String ioc_path;
    /**
     * Comma-separated text. The machine adapter shows parts 0 and 2, so it needs at least three
     * parts.
     */
    public String machineInfo;
    /**
     * A value above 0 enables vehicle management in the machine adapter, which passes it on as
     * machineId.
     */
    public long machine_id;
    /**
     * Kept as a string and handed to the dialer through String.valueOf, so null becomes "null".
     */
    public String mobile;
    public String model;
    /**
     * An int here, shown as a quantity followed by unit.
     */
    public int num;
    public String period;
    /**
     * The adapters take its first character for the row title.
     */
    public String real_name;
    public long robId;
    /**
     * Turned into display text by JsonDateTextUtils, with bind-status text in one adapter and
     * lock-status text in the other.
     */
    public String robStatus;
    public int show_num;
    public String type_name;
    public String unit;
    public long userId;

    public int getCancel_msg() {
        return cancel_msg;
    }

    public void setCancel_msg(int cancel_msg) {
        this.cancel_msg = cancel_msg;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getHaveGrade() {
        return haveGrade;
    }

    public void setHaveGrade(int haveGrade) {
        this.haveGrade = haveGrade;
    }

    public String getIoc_path() {
        return ioc_path;
    }

    public void setIoc_path(String ioc_path) {
        this.ioc_path = ioc_path;
    }

    public String getMachineInfo() {
        return machineInfo;
    }

    public void setMachineInfo(String machineInfo) {
        this.machineInfo = machineInfo;
    }

    public long getMachine_id() {
        return machine_id;
    }

    public void setMachine_id(long machine_id) {
        this.machine_id = machine_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public long getRobId() {
        return robId;
    }

    public void setRobId(long robId) {
        this.robId = robId;
    }

    public String getRobStatus() {
        return robStatus;
    }

    public void setRobStatus(String robStatus) {
        this.robStatus = robStatus;
    }

    public int getShow_num() {
        return show_num;
    }

    public void setShow_num(int show_num) {
        this.show_num = show_num;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
