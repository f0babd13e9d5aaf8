/*
 * Plain data holder for seven values, customName, id, isAuth, model, STATUS, typeId and typeName,
 * each with a getter and setter that store and return the value unchanged.
 */
package com.jalrelor.people.homepage.grabsingle.bean;

public class MachineTypeUserBean {

    private String customName;
    /**
     * id and typeId are longs and read 0 until set; isAuth is kept as a String, not a boolean.
     */
    private long id;
    private String isAuth;
    private String model;
    /**
     * Named STATUS in upper case, so its accessors are getSTATUS and setSTATUS, not getStatus.
     */
    private String STATUS;
    private long typeId;
    private String typeName;

    public String getCustomName() {
        return customName;
    }

    public long getId() {
        return id;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public String getModel() {
        return model;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public long getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
