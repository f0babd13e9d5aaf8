/*
 * Holds the parsed response of the dispatch-order list request: an optional restriction (name and
 * url), a message, and a list of order rows. DispatchOrderBean and RestrictBean print themselves
 * as JSON through fastjson, while SendOrderBean builds its string by hand. SendOrderBean also
 * turns its '|'-separated orderInfo text into a list of trimmed parts in two ways.
 * getOrderInfoList caches and returns an empty list when the text is empty, while getOrderInfos
 * returns null in that case and caches only a non-empty result.
 */
package com.jalrelor.people.order.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain data holder whose getters return the stored references, so a caller that edits the list
 * from getSendOrder changes this bean's own list.
 */
public class DispatchOrderBean {
    private RestrictBean restrict;
    private String message;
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



    @Override
    public String toString() {
        // Serializes this bean, with its nested restriction and order rows, to a JSON string
        // through fastjson.
        return JSON.toJSONString(this);
    }

    /**
     * Name and url pair carried alongside the order list; both stay null unless set.
     */
    public static class RestrictBean {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }

    /**
     * One order row. The int fields (transactionType, itemsType, id) default to 0 when never set;
     * money, num, income and the time fields are kept as strings exactly as set.
     */
    public static class SendOrderBean {
        private String income;
        private int transactionType;
        private String transactionTypeName;

        // Lazily splits orderInfo on '|' and caches the trimmed parts
        public List<String> getOrderInfoList() {
            // The null check makes the split run only once. The empty list created here is cached
            // too, so an empty orderInfo yields the same empty list on every call, and a later
            // setOrderInfo does not rebuild it.
            if (orderInfoList == null) {
                orderInfoList = new ArrayList<>();
                if (TextUtils.isEmpty(orderInfo)) {
                    return orderInfoList;
                }
                // The pipe is escaped because split takes a regex and a bare '|' would match the
                // empty string. Example: "A | B|C" gives ["A", "B", "C"] after trim; "A||B" keeps
                // an empty middle part, while trailing empty parts are dropped by split.
                for (String itme : orderInfo.split("\\|")) {
                    orderInfoList.add(itme.trim());
                }
            }
            return orderInfoList;
        }
        /**
         * Cache for getOrderInfoList; null until that getter first runs.
         */
        private List<String> orderInfoList;

        public List<String> getOrderInfos() {
            if (orderInfos != null) {
                return orderInfos;
            }
            // Unlike getOrderInfoList, an empty or null orderInfo returns null and caches nothing,
            // so callers must null-check and this test repeats on every call.
            if (TextUtils.isEmpty(orderInfo)) {
                return null;
            }
            orderInfos = new ArrayList<>();
            for (String itme : orderInfo.split("\\|")) {
                orderInfos.add(itme.trim());
            }
            return orderInfos;
        }
        /**
         * Cache for getOrderInfos; stays null while orderInfo is empty.
         */
        private List orderInfos;

        private String typeName;
        private int itemsType;
        private String orderInfo;
        private String modelName;

        private String num;
        private String itemsDate;

        private int id;
        private String address;
        private String money;

        private String hour;
        private String method;
        private String createdTime;
        private String message;

        public String getAddress() {
            return address;
        }

        public String getCreatedTime() {
            return createdTime;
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

        public int getItemsType() {
            return itemsType;
        }

        public String getMessage() {
            return message;
        }

        public String getMethod() {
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

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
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

        public void setItemsType(int itemsType) {
            this.itemsType = itemsType;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMethod(String method) {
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

        @Override
        public String toString() {
            // Lists every field by hand but leaves out the two derived lists, so printing a row
            // never triggers the splitting.
            return "SendOrderBean{" +
                    "income='" + income + '\'' +
                    ", transactionType=" + transactionType +
                    ", transactionTypeName='" + transactionTypeName + '\'' +
                    ", typeName='" + typeName + '\'' +
                    ", itemsType=" + itemsType +
                    ", orderInfo='" + orderInfo + '\'' +
                    ", modelName='" + modelName + '\'' +
                    ", num='" + num + '\'' +
                    ", itemsDate='" + itemsDate + '\'' +
                    ", id=" + id +
                    ", address='" + address + '\'' +
                    ", money='" + money + '\'' +
                    ", hour='" + hour + '\'' +
                    ", method='" + method + '\'' +
                    ", createdTime='" + createdTime + '\'' +
                    ", message='" + message + '\'' +
                    '}';
        }
    }
}
