/*
 * Holds one machine record: the creator id, the machine type id and name, the model and its type
 * name, and a man-hour cost kept as text; toString renders it as JSON through fastjson.
 */
package com.jalrelor.people.publishpage.machine.bean;

import com.alibaba.fastjson.JSON;

public class MachineAuthenticationBean {

    private int createdBy;
    /**
     * A String, so any numeric use needs parsing by the caller.
     */
    private String manHourCost;
    private String model;
    private String modelTypeName;
    private int typeId;
    private String typeName;

    public int getCreatedBy() {
        return createdBy;
    }

    public String getManHourCost() {
        return manHourCost;
    }

    public String getModel() {
        return model;
    }

    public String getModelTypeName() {
        return modelTypeName;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setManHourCost(String manHourCost) {
        this.manHourCost = manHourCost;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelTypeName(String modelTypeName) {
        this.modelTypeName = modelTypeName;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
