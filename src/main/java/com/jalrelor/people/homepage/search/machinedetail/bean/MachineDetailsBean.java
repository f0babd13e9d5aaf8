/*
 * Holds one machine's detail record; MachineDetailPresenter passes it to the view's showDetails.
 * It has only fields with matching getters and setters, plus two nested holders: ShareBean for
 * share content and ComplainBean for entries of the complain list. No method validates, derives or
 * copies a value. Lists and nested objects are stored and returned by reference, so a caller that
 * changes a returned list changes this bean. toString prints every field and prints the lists and
 * ShareBean through their own toString.
 */
package com.jalrelor.people.homepage.search.machinedetail.bean;

import java.util.List;

public class MachineDetailsBean {

    private String address;
    /**
     * Primitive int, so an unset value reads as 0 and cannot be told apart from a real 0; the same
     * holds for every int, float, double and boolean field below.
     */
    private int assess;
    private String authenticationCode;
    private String brandAndModel;
    private int brandId;
    private String brandName;
    /**
     * Read through isCanComplain, not a get-prefixed getter, and false until set. Nothing here
     * ties it to complainMsg or to whether the complain list is null or empty; each is set on its
     * own.
     */
    private boolean canComplain;
    private String complainMsg;
    private int createdBy;
    private String deliveryTime;
    private String deliveryTimeName;
    /**
     * The numeric distance sits beside the distanceName string. Neither is computed from the other
     * in this class, so each must be set separately.
     */
    private double distance;
    private String distanceName;
    private String encryptNo;
    private String eyeStatus;
    private String gpsId;
    /**
     * A float, unlike the double coordinates; toString uses float formatting, so a grade of 4
     * prints as grade=4.0.
     */
    private float grade;
    private String gradeAndComment;
    private String headImg;
    private String intro;
    /**
     * lat and lon default to 0.0 when unset, which is itself a valid coordinate, so an unset
     * position looks the same as one at 0,0.
     */
    private double lat;
    private double lon;
    /**
     * An int here, while the presenter's loadDetails takes a long id; this field can hold values
     * only up to Integer.MAX_VALUE.
     */
    private int machineId;
    private String manHourCost;
    private String mobile;
    private String model;
    private int modelId;
    private String modelName;
    private String modelTypeName;
    private String nickName;
    private int payStatus;
    private String priceUnit;
    private String realName;
    /**
     * Nested share holder; it stays null until setShare is given an object, so readers must check
     * it before reading its fields.
     */
    private ShareBean share;
    private String statusName;
    private String thumb;
    private String typeAndModel;
    private int typeId;
    private String typeName;
    private String userUnique;
    /**
     * Both lists are null until set and are kept as the very list passed in, not a copy.
     */
    private List<ComplainBean> complain;
    private List<String> machineImg;

    /**
     * Declared apart from the other fields; status and statusName are independent strings, and
     * neither is derived from the other.
     */
    private String status;

    public String getAddress() {
        return address;
    }

    public int getAssess() {
        return assess;
    }

    public String getAuthenticationCode() {
        return authenticationCode;
    }

    public String getBrandAndModel() {
        return brandAndModel;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    /**
     * Returns the stored list itself; adding to or removing from it changes this bean and what
     * toString prints.
     */
    public List<ComplainBean> getComplain() {
        return complain;
    }

    public String getComplainMsg() {
        return complainMsg;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDeliveryTimeName() {
        return deliveryTimeName;
    }

    public double getDistance() {
        return distance;
    }

    public String getDistanceName() {
        return distanceName;
    }

    public String getEncryptNo() {
        return encryptNo;
    }

    public String getEyeStatus() {
        return eyeStatus;
    }

    public String getGpsId() {
        return gpsId;
    }

    public float getGrade() {
        return grade;
    }

    public String getGradeAndComment() {
        return gradeAndComment;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIntro() {
        return intro;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getMachineId() {
        return machineId;
    }

    /**
     * Same reference rule as getComplain: the returned list is the bean's own list.
     */
    public List<String> getMachineImg() {
        return machineImg;
    }

    public String getManHourCost() {
        return manHourCost;
    }

    public String getMobile() {
        return mobile;
    }

    public String getModel() {
        return model;
    }

    public int getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelTypeName() {
        return modelTypeName;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getRealName() {
        return realName;
    }

    /**
     * May return null; callers reading title, url, content or thumb must check it first.
     */
    public ShareBean getShare() {
        return share;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getThumb() {
        return thumb;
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

    public String getUserUnique() {
        return userUnique;
    }

    /**
     * Boolean getter uses the is prefix, so code looking for getCanComplain will not find it.
     */
    public boolean isCanComplain() {
        return canComplain;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAssess(int assess) {
        this.assess = assess;
    }

    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    public void setBrandAndModel(String brandAndModel) {
        this.brandAndModel = brandAndModel;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCanComplain(boolean canComplain) {
        this.canComplain = canComplain;
    }

    /**
     * Keeps the caller's reference; a later change to that list shows up through getComplain and
     * toString.
     */
    public void setComplain(List<ComplainBean> complain) {
        this.complain = complain;
    }

    public void setComplainMsg(String complainMsg) {
        this.complainMsg = complainMsg;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDeliveryTimeName(String deliveryTimeName) {
        this.deliveryTimeName = deliveryTimeName;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDistanceName(String distanceName) {
        this.distanceName = distanceName;
    }

    public void setEncryptNo(String encryptNo) {
        this.encryptNo = encryptNo;
    }

    public void setEyeStatus(String eyeStatus) {
        this.eyeStatus = eyeStatus;
    }

    public void setGpsId(String gpsId) {
        this.gpsId = gpsId;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public void setGradeAndComment(String gradeAndComment) {
        this.gradeAndComment = gradeAndComment;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMachineId(int machineId) {
        this.machineId = machineId;
    }

    /**
     * Stores the given image list by reference, null included.
     */
    public void setMachineImg(List<String> machineImg) {
        this.machineImg = machineImg;
    }

    public void setManHourCost(String manHourCost) {
        this.manHourCost = manHourCost;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelTypeName(String modelTypeName) {
        this.modelTypeName = modelTypeName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Accepts null, which puts the bean back into the no-share state that getShare callers must
     * handle.
     */
    public void setShare(ShareBean share) {
        this.share = share;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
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

    public void setUserUnique(String userUnique) {
        this.userUnique = userUnique;
    }

    /**
     * Fields are printed in a different order from their declaration. A null string prints inside
     * quotes, so an unset thumb shows as thumb='null'. The lists print through List.toString,
     * which calls each ComplainBean's toString, so complain with one entry prints as
     * complain=[ComplainBean{...}].
     */
    @Override
    public String toString() {
        return "MachineDetailsBean{" +
                "deliveryTime='" + deliveryTime + '\'' +
                ", distance=" + distance +
                ", typeAndModel='" + typeAndModel + '\'' +
                ", modelId=" + modelId +
                ", gpsId='" + gpsId + '\'' +
                ", thumb='" + thumb + '\'' +
                ", deliveryTimeName='" + deliveryTimeName + '\'' +
                ", typeName='" + typeName + '\'' +
                ", complainMsg='" + complainMsg + '\'' +
                ", userUnique='" + userUnique + '\'' +
                ", canComplain=" + canComplain +
                ", intro='" + intro + '\'' +
                ", statusName='" + statusName + '\'' +
                ", model='" + model + '\'' +
                ", manHourCost='" + manHourCost + '\'' +
                ", share=" + share +
                ", brandAndModel='" + brandAndModel + '\'' +
                ", priceUnit='" + priceUnit + '\'' +
                ", brandName='" + brandName + '\'' +
                ", headImg='" + headImg + '\'' +
                ", nickName='" + nickName + '\'' +
                ", modelTypeName='" + modelTypeName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", modelName='" + modelName + '\'' +
                ", realName='" + realName + '\'' +
                ", machineId=" + machineId +
                ", assess=" + assess +
                ", eyeStatus='" + eyeStatus + '\'' +
                ", createdBy=" + createdBy +
                ", distanceName='" + distanceName + '\'' +
                ", brandId=" + brandId +
                ", grade=" + grade +
                ", typeId=" + typeId +
                ", status='" + status + '\'' +
                ", gradeAndComment='" + gradeAndComment + '\'' +
                ", machineImg=" + machineImg +
                ", complain=" + complain +
                '}';
    }

    /**
     * Four independent String fields, each null until set. Nothing here checks that url is well
     * formed or that any field is present.
     */
    public static class ShareBean {

        private String content;
        private String thumb;
        private String title;
        private String url;

        public String getContent() {
            return content;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Prints thumb first, then title, content and url, which is not the declaration order.
         */
        @Override
        public String toString() {
            return "ShareBean{" +
                    "thumb='" + thumb + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * Describes one complain entry: an id and a name, plus an int length and a boolean required
     * flag for content and another pair for images. When unset, the ints read 0 and the flags read
     * false.
     */
    public static class ComplainBean {

        /**
         * Plain int; no range is enforced here, so negative values are stored as given.
         */
        private int imageLength;
        private String name;
        private int contentLength;
        /**
         * Read through isImageRequired; false unless set.
         */
        private boolean imageRequired;
        private int id;
        /**
         * Read through isContentRequired; false unless set.
         */
        private boolean contentRequired;

        public int getContentLength() {
            return contentLength;
        }

        public int getId() {
            return id;
        }

        public int getImageLength() {
            return imageLength;
        }

        public String getName() {
            return name;
        }

        public boolean isContentRequired() {
            return contentRequired;
        }

        public boolean isImageRequired() {
            return imageRequired;
        }

        public void setContentLength(int contentLength) {
            this.contentLength = contentLength;
        }

        public void setContentRequired(boolean contentRequired) {
            this.contentRequired = contentRequired;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageLength(int imageLength) {
            this.imageLength = imageLength;
        }

        public void setImageRequired(boolean imageRequired) {
            this.imageRequired = imageRequired;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Prints the fields in declaration order, with name quoted, so an unset name shows as
         * name='null'.
         */
        @Override
        public String toString() {
            return "ComplainBean{" +
                    "imageLength=" + imageLength +
                    ", name='" + name + '\'' +
                    ", contentLength=" + contentLength +
                    ", imageRequired=" + imageRequired +
                    ", id=" + id +
                    ", contentRequired=" + contentRequired +
                    '}';
        }
    }
}
