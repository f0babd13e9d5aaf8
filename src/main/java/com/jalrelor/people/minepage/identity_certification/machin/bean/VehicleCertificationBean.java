/*
 * Carries one machine record for a certification list: identity, brand, type and model ids and
 * names, cost and time text, status strings and two lists of image paths, plus a selection flag
 * kept only on the client side. Every accessor stores or returns its field unchanged with no
 * validation. The class is Serializable, so Java serialization of a whole instance succeeds only
 * if the values actually held, including createdBy and both lists, are serializable too. toString
 * builds a readable dump for logging.
 */
package com.jalrelor.people.minepage.identity_certification.machin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description：释放机(认证铲车)列 表的数据bean
 */
public class VehicleCertificationBean implements Serializable {
    /**
     * Ids are primitive longs, so an id that was never set reads as 0, not null.
     */
    private long id; // 机子id
    private String brandName; // 品牌名称
    private long brandId; // 品牌id
    private String typeName; // 类型名称
    private long typeId; // 类型id
    private String modelName; // 型号名称
    private long modelId; // 型号id
    private String model; // 机型
    private String cdkey; // 出厂号
    private String customName; // 自定义名称
    /**
     * Kept as text, not a number, so any arithmetic needs the caller to parse it first.
     */
    private String manHourCost; // 工时费
    private String intro; // 介绍
    private String deliveryTime; // 可用时间
    private String gpsId; // gps id
    private String createdTime; // 创建时间
    /**
     * Declared as Object, so any value can be stored here; toString prints it through its own
     * toString, or as null.
     */
    private Object createdBy; // 创建人id
    private String status; // 当前状态
    private String isAuth; // 是否认证
    /**
     * Both image lists are held by reference: the setters keep the caller's list object, so later
     * changes to that list show up here too.
     */
    private List<String> certificateImage; // 资质证件图片地址
    private List<String> machineImage; // 机型图片地址

    /**
     * Not part of toString; it is false for each new instance until setSelectedItem is called.
     */
    private boolean selectedItem; // 当前是否被选中

    public long getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCdkey() {
        return cdkey;
    }

    public List<String> getCertificateImage() {
        return certificateImage;
    }

    public Object getCreatedBy() {
        return createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getCustomName() {
        return customName;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getGpsId() {
        return gpsId;
    }

    public long getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public List<String> getMachineImage() {
        return machineImage;
    }

    public String getManHourCost() {
        return manHourCost;
    }

    public String getModel() {
        return model;
    }

    public long getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public String getStatus() {
        return status;
    }

    public long getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * A plain per-item flag: setting it on one bean does not clear it on any other bean in the
     * same list.
     */
    public boolean isSelectedItem() {
        return selectedItem;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCdkey(String cdkey) {
        this.cdkey = cdkey;
    }

    public void setCertificateImage(List<String> certificateImage) {
        this.certificateImage = certificateImage;
    }

    public void setCreatedBy(Object createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setGpsId(String gpsId) {
        this.gpsId = gpsId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public void setMachineImage(List<String> machineImage) {
        this.machineImage = machineImage;
    }

    public void setManHourCost(String manHourCost) {
        this.manHourCost = manHourCost;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelId(long modelId) {
        this.modelId = modelId;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setSelectedItem(boolean selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Concatenates the fields into a string labelled DataBean rather than with the class name;
     * null strings print as null and lists use List.toString, so id 5 with machineImage holding
     * a.jpg gives DataBean{id=5, ..., machineImage=[a.jpg]}.
     */
    @Override
    public String toString() {
        return "DataBean{" +
                "id=" + id +
                ", brandName='" + brandName + '\'' +
                ", brandId=" + brandId +
                ", typeName='" + typeName + '\'' +
                ", typeId=" + typeId +
                ", modelName='" + modelName + '\'' +
                ", modelId=" + modelId +
                ", model='" + model + '\'' +
                ", cdkey='" + cdkey + '\'' +
                ", customName='" + customName + '\'' +
                ", manHourCost='" + manHourCost + '\'' +
                ", intro='" + intro + '\'' +
                ", deliveryTime='" + deliveryTime + '\'' +
                ", gpsId='" + gpsId + '\'' +
                ", createdBy=" + createdBy +
                ", status='" + status + '\'' +
                ", isAuth='" + isAuth + '\'' +
                ", certificateImage=" + certificateImage +
                ", machineImage=" + machineImage +
                '}';
    }
}
