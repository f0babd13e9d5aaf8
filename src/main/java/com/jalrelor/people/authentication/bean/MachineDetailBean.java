/*
 * Carries everything one certified machine shows or edits, as independent accessors with no
 * checks. Several facts are stored in more than one form: ids beside their display names, combined
 * labels such as typeAndModel and brandAndModel beside their parts, and a delivery time value
 * beside its label. Flags are plain int fields. The static nested LanveNorPromptInfo groups a
 * status, days from expiration and an end time, and is reached through
 * encapsulateLanveNorPromptInfo.
 */
package com.jalrelor.people.authentication.bean;

import java.util.List;

/**
 * One certified machine of the user (user/machineInfo/getMachineInfo16 and the machine lists): names, price, place, photos, certification and cloud-box state.
 */
public class MachineDetailBean {
    /**
     * id and machineId are separate longs, and nothing here derives one from the other, so code
     * must use the one its endpoint expects.
     */
    private long id;
    private long machineId;
    private long createdBy;
    private int status;
    /**
     * typeId is an int while brandId and modelId are longs, so ids copied from the picker bean's
     * int fields widen without loss, but narrowing back needs a cast.
     */
    private int typeId;
    private String typeName;
    private long brandId;
    private String brandName;
    private long modelId;
    private String modelName;
    /**
     * model, modelName and modelTypeName are three separate strings, and setting one leaves the
     * others unchanged.
     */
    private String model;
    private String modelTypeName;
    /**
     * These are prebuilt labels; changing typeName, brandName or modelName does not rebuild them.
     */
    private String typeAndModel;
    private String brandAndModel;
    private String customName;
    /**
     * The cost is text paired with the separate unit string, so the caller builds any combined
     * display, and arithmetic needs parsing first.
     */
    private String manHourCost;
    private String priceUnit;
    /**
     * deliveryTime holds the value and deliveryTimeName its label; the two are set independently
     * and can disagree.
     */
    private String deliveryTime;
    private String deliveryTimeName;
    /**
     * gpsId is a String, so an absent id is null rather than 0, unlike the numeric ids above.
     */
    private String gpsId;
    private String address;
    /**
     * lat and lon default to 0.0 when missing, which is a valid coordinate rather than a marker
     * for no position.
     */
    private double lat;
    private double lon;
    private List<String> nameplateImage;
    /**
     * machineImage and machineImg are two distinct lists with no link between them, so a setter on
     * one leaves the other as it was.
     */
    private List<String> machineImage;
    private List<String> machineImg;
    private String thumb;
    private String intro;
    /**
     * isAuth, isGps, isBusy and canUpdate are int flags, not booleans, so each defaults to 0, and
     * nothing here limits them to two values.
     */
    private int isAuth;
    /**
     * refuseMsg is kept apart from isAuth, and nothing ties the message to any particular isAuth
     * value.
     */
    private String refuseMsg;
    private String authenticationCode;
    private int isGps;
    private int isBusy;
    private int canUpdate;
    /**
     * This text goes with canUpdate, but it is stored independently and may be null whatever
     * canUpdate holds.
     */
    private String canUpdateMessage;
    /**
     * grade is a float, so decimal ratings such as 4.5 keep their fraction; gradeAndComment is a
     * separate prebuilt string and is not derived from it.
     */
    private float grade;
    private String gradeAndComment;
    private ShareBean share;
    /**
     * Null when the source has no such block, so callers must check it before reading its fields.
     */
    private LanveNorPromptInfo encapsulateLanveNorPromptInfo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMachineId() {
        return machineId;
    }

    public void setMachineId(long machineId) {
        this.machineId = machineId;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public long getModelId() {
        return modelId;
    }

    public void setModelId(long modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModelTypeName() {
        return modelTypeName;
    }

    public void setModelTypeName(String modelTypeName) {
        this.modelTypeName = modelTypeName;
    }

    public String getTypeAndModel() {
        return typeAndModel;
    }

    public void setTypeAndModel(String typeAndModel) {
        this.typeAndModel = typeAndModel;
    }

    public String getBrandAndModel() {
        return brandAndModel;
    }

    public void setBrandAndModel(String brandAndModel) {
        this.brandAndModel = brandAndModel;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getManHourCost() {
        return manHourCost;
    }

    public void setManHourCost(String manHourCost) {
        this.manHourCost = manHourCost;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDeliveryTimeName() {
        return deliveryTimeName;
    }

    public void setDeliveryTimeName(String deliveryTimeName) {
        this.deliveryTimeName = deliveryTimeName;
    }

    public String getGpsId() {
        return gpsId;
    }

    public void setGpsId(String gpsId) {
        this.gpsId = gpsId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public List<String> getNameplateImage() {
        return nameplateImage;
    }

    public void setNameplateImage(List<String> nameplateImage) {
        this.nameplateImage = nameplateImage;
    }

    public List<String> getMachineImage() {
        return machineImage;
    }

    public void setMachineImage(List<String> machineImage) {
        this.machineImage = machineImage;
    }

    public List<String> getMachineImg() {
        return machineImg;
    }

    public void setMachineImg(List<String> machineImg) {
        this.machineImg = machineImg;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public String getRefuseMsg() {
        return refuseMsg;
    }

    public void setRefuseMsg(String refuseMsg) {
        this.refuseMsg = refuseMsg;
    }

    public String getAuthenticationCode() {
        return authenticationCode;
    }

    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    public int getIsGps() {
        return isGps;
    }

    public void setIsGps(int isGps) {
        this.isGps = isGps;
    }

    public int getIsBusy() {
        return isBusy;
    }

    public void setIsBusy(int isBusy) {
        this.isBusy = isBusy;
    }

    public int getCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(int canUpdate) {
        this.canUpdate = canUpdate;
    }

    public String getCanUpdateMessage() {
        return canUpdateMessage;
    }

    public void setCanUpdateMessage(String canUpdateMessage) {
        this.canUpdateMessage = canUpdateMessage;
    }

    public float getGrade() {
        return grade;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public String getGradeAndComment() {
        return gradeAndComment;
    }

    public void setGradeAndComment(String gradeAndComment) {
        this.gradeAndComment = gradeAndComment;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public LanveNorPromptInfo getEncapsulateLanveNorPromptInfo() {
        return encapsulateLanveNorPromptInfo;
    }

    public void setEncapsulateLanveNorPromptInfo(LanveNorPromptInfo encapsulateLanveNorPromptInfo) {
        this.encapsulateLanveNorPromptInfo = encapsulateLanveNorPromptInfo;
    }

    /**
     * Static nested, so it can be created and parsed without a MachineDetailBean instance, unlike
     * the inner Index of the picker bean.
     */
    public static class LanveNorPromptInfo {
        private String lanveNorStatus;
        /**
         * The day count arrives as a String, so comparing or counting needs a parse such as
         * Integer.parseInt, which throws NumberFormatException on non-numeric text; for example,
         * "7" parses to 7.
         */
        private String daysFromExpiration;
        private String endTime;

        public String getLanveNorStatus() {
            return lanveNorStatus;
        }

        public void setLanveNorStatus(String lanveNorStatus) {
            this.lanveNorStatus = lanveNorStatus;
        }

        public String getDaysFromExpiration() {
            return daysFromExpiration;
        }

        public void setDaysFromExpiration(String daysFromExpiration) {
            this.daysFromExpiration = daysFromExpiration;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
