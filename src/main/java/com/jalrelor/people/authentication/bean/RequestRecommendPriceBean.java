/*
 * Request parameters for a recommended price: an auth type and a time type, plus an optional craft
 * type, machine type, model and unit price.
 */
package com.jalrelor.people.authentication.bean;

public class RequestRecommendPriceBean {

    /**
     * The boxed Long and Integer fields can stay null, while authType and timeType are primitives
     * that always hold a number, 0 unless set.
     */
    private Long craftType;
    private int authType; // 类型
    private Long machineType;
    private Integer model; // 型号
    private int timeType;
    private Integer unitPrice;

    public int getAuthType() {
        return authType;
    }

    public Long getCraftType() {
        return craftType;
    }

    public Long getMachineType() {
        return machineType;
    }

    public Integer getModel() {
        return model;
    }

    public int getTimeType() {
        return timeType;
    }

    public Integer getUnitPrice() {
        return unitPrice;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setCraftType(Long craftType) {
        this.craftType = craftType;
    }

    public void setMachineType(Long machineType) {
        this.machineType = machineType;
    }

    public void setModel(Integer model) {
        this.model = model;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setUnitPrice(Integer unitPrice) {
        this.unitPrice = unitPrice;
    }
}
