/*
 * Holds one machine-type record as a mutable bean with two long ids and five string fields, each
 * read and written through a plain getter and setter pair that does no checks or conversions.
 */
package com.jalrelor.people.orderpage.receivingorder.bean;

public class MachineTypeBean {
    /**
     * Both ids are primitive longs, so an unset id reads as 0 rather than null; every string field
     * stays null until its setter is called.
     */
    private long id;
    private long typeId;
    private String typeName;
    private String customName;
    private String model;
    private String isAuth;
    private String STATUS;

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    /**
     * The accessors keep the field's upper-case spelling, so getSTATUS and setSTATUS pair with
     * STATUS exactly.
     */
    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
