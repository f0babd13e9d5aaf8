/*
 * Serializable data holder for the three optional parts of a main dialog payload: an activity link
 * with an image path, version-update content with a force value, and a snatchable order total with
 * its text. Each nested bean only stores fields through getters and setters and validates nothing.
 * Any part may therefore be null, and unset ints read as 0. Every class in the tree implements
 * Serializable, so the whole object can go through Java serialization, including nested parts.
 */
package com.jalrelor.people.main;

import java.io.Serializable;

public class MainDialogBean implements Serializable {


    /**
     * Each of these three parts is set independently, and any of them can stay null; toString then
     * prints null for it.
     */
    private ActivityLinksBean activityLinks;
    private SnatchableBean snatchable;
    private UpdateContentBean updateContent;

    public ActivityLinksBean getActivityLinks() {
        return activityLinks;
    }

    public SnatchableBean getSnatchable() {
        return snatchable;
    }

    public UpdateContentBean getUpdateContent() {
        return updateContent;
    }

    public void setActivityLinks(ActivityLinksBean activityLinks) {
        this.activityLinks = activityLinks;
    }

    public void setSnatchable(SnatchableBean snatchable) {
        this.snatchable = snatchable;
    }

    public void setUpdateContent(UpdateContentBean updateContent) {
        this.updateContent = updateContent;
    }

    @Override
    public String toString() {
        // The output order (activityLinks, updateContent, snatchable) differs from the declaration
        // order. Nested beans print through their own toString.
        return "MainDialogBean{" +
                "activityLinks=" + activityLinks +
                ", updateContent=" + updateContent +
                ", snatchable=" + snatchable +
                '}';
    }

    //活动链接
    public static class ActivityLinksBean implements Serializable{
        /**
         * Both strings are stored as given, with no format check, and either may be null if never
         * set.
         */
        private String requestAddress;
        private String imagePath;

        public String getImagePath() {
            return imagePath;
        }

        public String getRequestAddress() {
            return requestAddress;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setRequestAddress(String requestAddress) {
            this.requestAddress = requestAddress;
        }

        @Override
        public String toString() {
            // Strings are wrapped in single quotes, so a null value prints as 'null' and can be
            // told apart from a missing field.
            return "ActivityLinksBean{" +
                    "requestAddress='" + requestAddress + '\'' +
                    ", imagePath='" + imagePath + '\'' +
                    '}';
        }
    }

    //版本更新
    public static class UpdateContentBean implements Serializable {
        private String describe;
        private String requestAddress;
        /**
         * compelVersionsNo and force are plain ints, so an absent value reads as 0. This class
         * gives neither field any meaning beyond storage.
         */
        private int compelVersionsNo;
        private int force;

        public int getCompelVersionsNo() {
            return compelVersionsNo;
        }

        public String getDescribe() {
            return describe;
        }

        public int getForce() {
            return force;
        }

        public String getRequestAddress() {
            return requestAddress;
        }

        public void setCompelVersionsNo(int compelVersionsNo) {
            this.compelVersionsNo = compelVersionsNo;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setForce(int force) {
            this.force = force;
        }

        public void setRequestAddress(String requestAddress) {
            this.requestAddress = requestAddress;
        }

        @Override
        public String toString() {
            // compelVersionsNo is left out of this string, so two beans that differ only in that
            // field print the same.
            return "UpdateContentBean{" +
                    "describe='" + describe + '\'' +
                    ", requestAddress='" + requestAddress + '\'' +
                    ", force=" + force +
                    '}';
        }
    }

    /**
     * Pairs a numeric order total with its display text. They are set separately, and nothing
     * keeps them consistent.
     */
    public static class SnatchableBean implements Serializable{
        private int snatchableOrderTotalValue;
        private String snatchableOrderTotalContent;

        public String getSnatchableOrderTotalContent() {
            return snatchableOrderTotalContent;
        }

        public int getSnatchableOrderTotalValue() {
            return snatchableOrderTotalValue;
        }

        public void setSnatchableOrderTotalContent(String snatchableOrderTotalContent) {
            this.snatchableOrderTotalContent = snatchableOrderTotalContent;
        }

        public void setSnatchableOrderTotalValue(int snatchableOrderTotalValue) {
            this.snatchableOrderTotalValue = snatchableOrderTotalValue;
        }

        @Override
        public String toString() {
            return "SnatchableBean{" +
                    "snatchableOrderTotalValue=" + snatchableOrderTotalValue +
                    ", snatchableOrderTotalContent='" + snatchableOrderTotalContent + '\'' +
                    '}';
        }
    }
}
