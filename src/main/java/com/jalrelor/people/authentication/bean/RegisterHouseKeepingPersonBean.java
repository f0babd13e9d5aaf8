/*
 * Carries a housekeeping registration: an id, an intro, shop image strings, an image-modification
 * flag and a list of classification entries. Each entry holds its own category id and name, its
 * parent category's id and name, a price and a unit. Every value is stored and returned exactly as
 * given, with no validation and no copying.
 */
package com.jalrelor.people.authentication.bean;

import java.util.List;

public class RegisterHouseKeepingPersonBean {
    private List<HouseKeepingClassification> householdClassificationList;
    /**
     * Starts at 1 rather than the int default of 0, so a new bean carries 1 until setIsModifyImage
     * changes it.
     */
    private int isModifyImage = 1;
    /**
     * Images are plain strings; this class does not check their form.
     */
    private List<String> shopImages;
    private long id;
    private String intro;

    public List<HouseKeepingClassification> getHouseholdClassificationList() {
        return householdClassificationList;
    }

    public long getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsModifyImage() {
        return isModifyImage;
    }

    public List<String> getShopImages() {
        return shopImages;
    }

    public void setHouseholdClassificationList(List<HouseKeepingClassification> householdClassificationList) {
        this.householdClassificationList = householdClassificationList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsModifyImage(int isModifyImage) {
        this.isModifyImage = isModifyImage;
    }

    public void setShopImages(List<String> shopImages) {
        this.shopImages = shopImages;
    }

    public static class HouseKeepingClassification {

        /**
         * householdId is a long, and a second setter accepts an int and widens it, so
         * setHouseholdId(5) and setHouseholdId(5L) store the same value.
         */
        private long householdId;
        private long classificationId;
        private String classificationName;
        private long classificationParentId;
        private String classificationParentName;
        /**
         * Price stays text, like the other beans here; no numeric parsing or range check happens.
         */
        private String price;
        private String unit;

        public void setHouseholdId(long householdId) {
            this.householdId = householdId;
        }

        /**
         * Java chooses this overload for int arguments, and the assignment widens the value to
         * long without loss.
         */
        public void setHouseholdId(int householdId) {
            this.householdId = householdId;
        }

        public long getClassificationId() {
            return classificationId;
        }

        public String getClassificationName() {
            return classificationName;
        }

        public long getClassificationParentId() {
            return classificationParentId;
        }

        public String getClassificationParentName() {
            return classificationParentName;
        }

        public long getHouseholdId() {
            return householdId;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public void setClassificationId(long classificationId) {
            this.classificationId = classificationId;
        }

        public void setClassificationName(String classificationName) {
            this.classificationName = classificationName;
        }

        public void setClassificationParentId(long classificationParentId) {
            this.classificationParentId = classificationParentId;
        }

        public void setClassificationParentName(String classificationParentName) {
            this.classificationParentName = classificationParentName;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
