/*
 * Collects the details of a posted job or lease order in one flat bean: location, pricing, the
 * category chain for craft work or machine lease, contact details and period. Each id is paired
 * with a separately stored name, and nothing here keeps a pair in step, so a caller who changes an
 * id must also set its name. No setter validates input; unset ints and doubles read as 0 and unset
 * strings as null.
 */
package com.jalrelor.people.publishpage.machine.bean;

import com.alibaba.fastjson.JSON;

/**
 * Every field has a matching getter and setter, which a bean-based JSON parser and fastjson's
 * serializer use to map the keys shown in the class doc.
 */
public class ProjectOrderInformationBean {


    /**
     * address : string
     * cost : 0
     * craftsmanFirstTypeId : 0
     * craftsmanFirstTypeName : string
     * craftsmanSecondTypeId : 0
     * craftsmanSecondTypeName : string
     * craftsmanThreeTypeId : 0
     * craftsmanThreeTypeName : string
     * dataUnit : string
     * dataUnitName : string
     * deliveryMethod : string
     * description : string
     * designatedUser : string
     * fixedPrice : 0
     * isCraftsman : 0
     * itemsType : 0
     * lat : 0
     * lon : 0
     * machineTypeId : 0
     * machineTypeName : string
     * merchantBuyName : string
     * merchantTypeId : 0
     * merchantTypeName : string
     * merchantUnit : string
     * mobile : string
     * modelId : 0
     * modelName : string
     * period : 0
     * priceType : 1-按套系成交，2-按量待定
     * showNum : string
     * workSkillChildTypeId : 0
     * workSkillChildTypeName : string
     */

    private String address;
    /**
     * An int, so it holds whole values only, unlike fixedPrice.
     */
    private int cost;
    //装饰工种id
    private int craftsmanFirstTypeId;
    /**
     * Ids and names for the three craft levels are set one by one; setting craftsmanFirstTypeId
     * leaves craftsmanFirstTypeName untouched, and no check ties the levels into one chain.
     */
    private String craftsmanFirstTypeName;
    private int craftsmanSecondTypeId;
    private String craftsmanSecondTypeName;
    //装饰主工种id
    private int craftsmanThreeTypeId;
    //装饰主工种
    private String craftsmanThreeTypeName;
    //计量单位 id
    private String dataUnit;
    //计量单位名称
    private String dataUnitName;
    private String deliveryMethod;
    private String description;
    //指定用户
    private String designatedUser;
    /**
     * A double, so a value such as 12.5 keeps its fraction, while the int cost cannot.
     */
    private double fixedPrice;
    //是否认证工人 1-是，0-否
    private int isCraftsman;
    //租赁设备种类Id
    private int itemsType;
    //经纬度
    private double lat;
    /**
     * Paired with lat; both default to 0.0 when unset, so a point at 0,0 cannot be told from a
     * missing location, and each is set independently.
     */
    private double lon;
    //机械设备类型id
    private int machineTypeId;
    /**
     * Stored apart from the machine type id, model id and merchant type id; the bean does not
     * check that the model belongs to the machine type.
     */
    private String machineTypeName;
    //机械租赁子类型id
    private int merchantTypeId;
    private String merchantBuyName;
    private String merchantTypeName;
    private String merchantUnit;
    /**
     * Stored as text, so any leading zero or plus sign is kept; no format check is made.
     */
    private String mobile;
    //设备型号Id
    private int modelId;
    //设备型号
    private String modelName;
    //租赁时长
    private int period;
    /**
     * Stored as a String, so the codes in the class doc must be compared as text, e.g.
     * "1".equals(priceType); a null priceType fails that check instead of throwing.
     */
    private String priceType;
    /**
     * Kept as text; callers that need a number must parse it and handle null.
     */
    private String showNum;
    //二级工种Id
    private int workSkillChildTypeId;
    //二级工种
    private String workSkillChildTypeName;

    public String getAddress() {
        return address;
    }

    public int getCost() {
        return cost;
    }

    public int getCraftsmanFirstTypeId() {
        return craftsmanFirstTypeId;
    }

    public String getCraftsmanFirstTypeName() {
        return craftsmanFirstTypeName;
    }

    public int getCraftsmanSecondTypeId() {
        return craftsmanSecondTypeId;
    }

    public String getCraftsmanSecondTypeName() {
        return craftsmanSecondTypeName;
    }

    public int getCraftsmanThreeTypeId() {
        return craftsmanThreeTypeId;
    }

    public String getCraftsmanThreeTypeName() {
        return craftsmanThreeTypeName;
    }

    public String getDataUnit() {
        // Returns the unit id as text because the field is a String; compare it with equals, not
        // as a number.
        return dataUnit;
    }

    public String getDataUnitName() {
        return dataUnitName;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public String getDescription() {
        return description;
    }

    public String getDesignatedUser() {
        return designatedUser;
    }

    public double getFixedPrice() {
        return fixedPrice;
    }

    public int getIsCraftsman() {
        // With this getter name the bean property is isCraftsman; 0 is both the "no" value and the
        // default when unset.
        return isCraftsman;
    }

    public int getItemsType() {
        return itemsType;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getMachineTypeId() {
        return machineTypeId;
    }

    public String getMachineTypeName() {
        return machineTypeName;
    }

    public String getMerchantBuyName() {
        return merchantBuyName;
    }

    public int getMerchantTypeId() {
        return merchantTypeId;
    }

    public String getMerchantTypeName() {
        return merchantTypeName;
    }

    public String getMerchantUnit() {
        return merchantUnit;
    }

    public String getMobile() {
        return mobile;
    }

    public int getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public int getPeriod() {
        // Whole units only; 0 means either a period of zero or one never set.
        return period;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getShowNum() {
        return showNum;
    }

    public int getWorkSkillChildTypeId() {
        return workSkillChildTypeId;
    }

    public String getWorkSkillChildTypeName() {
        return workSkillChildTypeName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setCraftsmanFirstTypeId(int craftsmanFirstTypeId) {
        this.craftsmanFirstTypeId = craftsmanFirstTypeId;
    }

    public void setCraftsmanFirstTypeName(String craftsmanFirstTypeName) {
        this.craftsmanFirstTypeName = craftsmanFirstTypeName;
    }

    public void setCraftsmanSecondTypeId(int craftsmanSecondTypeId) {
        this.craftsmanSecondTypeId = craftsmanSecondTypeId;
    }

    public void setCraftsmanSecondTypeName(String craftsmanSecondTypeName) {
        this.craftsmanSecondTypeName = craftsmanSecondTypeName;
    }

    public void setCraftsmanThreeTypeId(int craftsmanThreeTypeId) {
        this.craftsmanThreeTypeId = craftsmanThreeTypeId;
    }

    public void setCraftsmanThreeTypeName(String craftsmanThreeTypeName) {
        this.craftsmanThreeTypeName = craftsmanThreeTypeName;
    }

    public void setDataUnit(String dataUnit) {
        this.dataUnit = dataUnit;
    }

    public void setDataUnitName(String dataUnitName) {
        this.dataUnitName = dataUnitName;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDesignatedUser(String designatedUser) {
        this.designatedUser = designatedUser;
    }

    public void setFixedPrice(double fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    public void setIsCraftsman(int isCraftsman) {
        this.isCraftsman = isCraftsman;
    }

    public void setItemsType(int itemsType) {
        this.itemsType = itemsType;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMachineTypeId(int machineTypeId) {
        this.machineTypeId = machineTypeId;
    }

    public void setMachineTypeName(String machineTypeName) {
        this.machineTypeName = machineTypeName;
    }

    public void setMerchantBuyName(String merchantBuyName) {
        this.merchantBuyName = merchantBuyName;
    }

    public void setMerchantTypeId(int merchantTypeId) {
        this.merchantTypeId = merchantTypeId;
    }

    public void setMerchantTypeName(String merchantTypeName) {
        this.merchantTypeName = merchantTypeName;
    }

    public void setMerchantUnit(String merchantUnit) {
        this.merchantUnit = merchantUnit;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public void setShowNum(String showNum) {
        this.showNum = showNum;
    }

    public void setWorkSkillChildTypeId(int workSkillChildTypeId) {
        this.workSkillChildTypeId = workSkillChildTypeId;
    }

    public void setWorkSkillChildTypeName(String workSkillChildTypeName) {
        this.workSkillChildTypeName = workSkillChildTypeName;
    }

    @Override
    public String toString() {
        // Serializes through the getters on every call; null strings are dropped under fastjson's
        // defaults, while unset numbers are written as 0.
        return JSON.toJSONString(this);
    }
}
