/*
 * Carries one history entry as plain fields with getters and setters and no logic of its own.
 * Every value except the integer status is kept as text, so any formatting, or any parsing of
 * amounts and times into numbers, is left to whoever reads it. Unlike the other beans in this
 * package, it does not override toString.
 */
package com.jalrelor.ordermodule.bean;

public class OrderUpdateHistoryBean {

    /**
     * Stored as a String rather than a boolean, so callers compare its text; it stays null until
     * set.
     */
    private String isLose;

    public String getIsLose() {
        return isLose;
    }

    public void setIsLose(String isLose) {
        this.isLose = isLose;

    }

        /**
         * The only numeric field, so an unset status reads as 0 while every String field reads as
         * null.
         */
        private int status;
        private String createdTime;
        private String statusName;
        /**
         * money and differenceMoney are held as text, so no arithmetic or rounding happens in this
         * class.
         */
        private String money;
        private String name;
        private String differenceMoney;
        private String typeName;


        public int getStatus() {
            return status;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getDifferenceMoney() {
            return differenceMoney;
        }

        public String getTypeName() {return typeName;}


        public void setStatus(int status) {
            this.status = status;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDifferenceMoney(String differenceMoney) {
            this.differenceMoney = differenceMoney;
        }

        public void setTypeName(String typeName) {this.typeName = typeName;}

}
