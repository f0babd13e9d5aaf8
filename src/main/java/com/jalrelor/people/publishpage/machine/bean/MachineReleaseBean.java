/*
 * Plain data holder for one machine-lease listing, filled field by field through its setters and
 * read back through its getters. No method checks or derives anything, so every value is exactly
 * what was last set. Numeric fields default to 0 and text fields to null until set, so a 0 id,
 * type or status cannot be told apart from one never supplied. The fields mirror the keys in the
 * class doc, so a bean-based JSON parser can map each key to the setter of the same name.
 */
package com.jalrelor.people.publishpage.machine.bean;

/**
 * 描述	      机械租赁发布实体
 */
public class MachineReleaseBean {
    /**
     * address : string
     * authenticationCode : string
     * brandAndModel : string
     * brandName : string
     * customName : string
     * deliveryTime : string
     * id : 0
     * isBusy : 0
     * machineId : 0
     * manHourCost : string
     * modelName : string
     * modelTypeName : string
     * name : string
     * pid : 0
     * priceUnit : string
     * sort : 0
     * status : 0
     * typeAndModel : string
     * typeId : 0
     * typeName : string
     */

    private String address;
    private String authenticationCode;
    /**
     * Stored as given and not built from brandName and modelName, so the three can differ unless
     * they are set together.
     */
    private String brandAndModel;
    private String brandName;
    private String customName;
    private String deliveryTime;
    /**
     * id, machineId and pid are separate ints that nothing in the bean links, so each must be set
     * on its own and reads 0 when never set.
     */
    private int id;
    //联系人是否为繁忙状态
    private int isBusy;
    private int machineId;
    /**
     * Held as text, not a number, so callers must parse it before any arithmetic and must handle a
     * null or non-numeric value.
     */
    private String manHourCost;
    //设备型号
    private String modelName;
    //设备类型
    private String modelTypeName;
    private String name;
    private int pid;
    //计价规则
    private String priceUnit;
    private int sort;
    /**
     * A bare int with no named constants here; 0 is both the default and a value the input may
     * carry.
     */
    private int status;
    //品牌型号
    private String typeAndModel;
    //设备品类id
    private int typeId;
    private String typeName;

    /**
     * Not among the keys listed in the class doc; when the input lacks it, the field keeps the
     * boolean default false.
     */
    private  boolean lanveNorExpiredStatus;



    public String getAddress() {
        return address;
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

    public String getCustomName() {
        return customName;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public int getId() {
        return id;
    }

    /**
     * With this getter name the bean property is isBusy, matching the JSON key; the flag is an
     * int, not a boolean, so callers compare numbers.
     */
    public int getIsBusy() {
        return isBusy;
    }

    public int getMachineId() {
        return machineId;
    }

    public String getManHourCost() {
        return manHourCost;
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

    public int getPid() {
        return pid;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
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


    /**
     * Under bean naming, the "is" prefix exposes this as the property lanveNorExpiredStatus, which
     * matches the field name. Renaming the getter would change that property.
     */
    public boolean isLanveNorExpiredStatus() {
        return lanveNorExpiredStatus;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setLanveNorExpiredStatus(boolean lanveNorExpiredStatus) {
        this.lanveNorExpiredStatus = lanveNorExpiredStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsBusy(int isBusy) {
        this.isBusy = isBusy;
    }

    public void setMachineId(int machineId) {
        this.machineId = machineId;
    }

    public void setManHourCost(String manHourCost) {
        this.manHourCost = manHourCost;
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

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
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

}
