/*
 * Holds one response payload: a message, one RestrictBean and a list of SendOrderBean records,
 * each with plain getters, setters and a toString that prints every field. MemberApi returns it
 * wrapped in BaseResp. Nothing here checks or defaults a field, so object fields stay null and int
 * fields stay 0 until set. When a nested toString builds its text, null references print as
 * "null".
 */
package com.jalrelor.people.member.bean;

import java.util.List;

public class MemberBean {

    private String message;
    /**
     * A single nested object, not a list.
     */
    private RestrictBean restrict;
    /**
     * May be null as well as empty, so callers should check both before iterating.
     */
    private List<SendOrderBean> sendOrder;

    public String getMessage() {
        return message;
    }

    public RestrictBean getRestrict() {
        return restrict;
    }

    public List<SendOrderBean> getSendOrder() {
        return sendOrder;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRestrict(RestrictBean restrict) {
        this.restrict = restrict;
    }

    public void setSendOrder(List<SendOrderBean> sendOrder) {
        this.sendOrder = sendOrder;
    }

    /**
     * Prints restrict and each list element through their own toString methods.
     */
    @Override
    public String toString() {
        return "DispatchOrderBean{" +
                "restrict=" + restrict +
                ", message='" + message + '\'' +
                ", sendOrder=" + sendOrder +
                '}';
    }

    /**
     * A static nested class, so it can be created without a MemberBean instance; it holds three
     * text fields.
     */
    public static class RestrictBean {

        private String name;
        /**
         * The field and its accessors use this exact spelling, so any code calling getTailnName or
         * setTailnName depends on it.
         */
        private String tailnName;
        private String url;

        public String getName() {
            return name;
        }

        public String getTailnName() {
            return tailnName;
        }

        public String getUrl() {
            return url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTailnName(String tailnName) {
            this.tailnName = tailnName;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Prints all three fields, each wrapped in quotes.
         */
        @Override
        public String toString() {
            return "RestrictBean{" +
                    "name='" + name + '\'' +
                    ", url='" + url + '\'' +
                    ", tailnName='" + tailnName + '\'' +
                    '}';
        }
    }

    /**
     * One record per list entry: fourteen fields, mostly text, with id and transactionType as
     * ints.
     */
    public static class SendOrderBean {

        private String address;
        private String hour;
        /**
         * An int, so an unset id reads as 0, not null.
         */
        private int id;
        private String income;
        private String itemsDate;
        private String itemsType;
        /**
         * Declared as Object, so any value type can be stored, and callers must check or cast it
         * before use.
         */
        private Object method;
        private String modelName;
        /**
         * money, num and income are held as text, not numbers; nothing in this class parses or
         * validates them.
         */
        private String money;
        private String num;
        private String orderInfo;
        /**
         * transactionType is a number and transactionTypeName a separate string; this class does
         * not keep the two in agreement.
         */
        private int transactionType;
        private String transactionTypeName;
        private String typeName;

        public String getAddress() {
            return address;
        }

        public String getHour() {
            return hour;
        }

        public int getId() {
            return id;
        }

        public String getIncome() {
            return income;
        }

        public String getItemsDate() {
            return itemsDate;
        }

        public String getItemsType() {
            return itemsType;
        }

        public Object getMethod() {
            return method;
        }

        public String getModelName() {
            return modelName;
        }

        public String getMoney() {
            return money;
        }

        public String getNum() {
            return num;
        }

        public String getOrderInfo() {
            return orderInfo;
        }

        public int getTransactionType() {
            return transactionType;
        }

        public String getTransactionTypeName() {
            return transactionTypeName;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public void setItemsDate(String itemsDate) {
            this.itemsDate = itemsDate;
        }

        public void setItemsType(String itemsType) {
            this.itemsType = itemsType;
        }

        public void setMethod(Object method) {
            this.method = method;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        public void setTransactionType(int transactionType) {
            this.transactionType = transactionType;
        }

        public void setTransactionTypeName(String transactionTypeName) {
            this.transactionTypeName = transactionTypeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        /**
         * Lists all fourteen fields; transactionType is quoted although it is an int, and method
         * prints through its own toString.
         */
        @Override
        public String toString() {
            return "SendOrderBean{" +
                    "income='" + income + '\'' +
                    ", transactionTypeName='" + transactionTypeName + '\'' +
                    ", orderInfo='" + orderInfo + '\'' +
                    ", transactionType='" + transactionType + '\'' +
                    ", modelName='" + modelName + '\'' +
                    ", address='" + address + '\'' +
                    ", hour='" + hour + '\'' +
                    ", money='" + money + '\'' +
                    ", method=" + method +
                    ", itemsType='" + itemsType + '\'' +
                    ", num='" + num + '\'' +
                    ", typeName='" + typeName + '\'' +
                    ", id=" + id +
                    ", itemsDate='" + itemsDate + '\'' +
                    '}';
        }
    }
}
