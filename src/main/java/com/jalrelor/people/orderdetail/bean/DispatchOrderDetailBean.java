/*
 * Holds the detail of one dispatch order as three nested parts: contact data for a person, a name
 * and description pair, and the item's order data. It is the data type that
 * DispatchOrderApi.getDispatchOrderDetail returns inside a BaseResp, and the presenter hands it
 * whole to the view. Each field has a getter and setter, and unset fields keep Java defaults
 * (null, 0 or 0.0). The only logic is in ItemsMsgBean, where getOrderInfoList derives a list from
 * orderInfo and caches it. Each toString prints its nested parts through their own toString, so a
 * missing part shows as null.
 */
package com.jalrelor.people.orderdetail.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 派单详情
 */
public class DispatchOrderDetailBean {

    /**
     * Null until set, so callers must check it before reading any contact field.
     */
    private ContactWayBean contactWay;

    /**
     * Null until set; like the other two parts it can be absent on its own.
     */
    private ItemsDescBean itemsDesc;

    /**
     * Null until set; this part carries the order data and the cached orderInfo list.
     */
    private ItemsMsgBean itemsMsg;

    public ContactWayBean getContactWay() {
        return contactWay;
    }

    public ItemsDescBean getItemsDesc() {
        return itemsDesc;
    }

    public ItemsMsgBean getItemsMsg() {
        return itemsMsg;
    }

    public void setContactWay(ContactWayBean contactWay) {
        this.contactWay = contactWay;
    }

    public void setItemsDesc(ItemsDescBean itemsDesc) {
        this.itemsDesc = itemsDesc;
    }

    public void setItemsMsg(ItemsMsgBean itemsMsg) {
        this.itemsMsg = itemsMsg;
    }

    @Override
    public String toString() {
        // String concatenation turns a null part into the text null, so this never throws when
        // parts are missing.
        return "DispatchOrderDetailBean{" +
                "itemsDesc=" + itemsDesc +
                ", contactWay=" + contactWay +
                ", itemsMsg=" + itemsMsg +
                '}';
    }

    /**
     * Contact data for one person, with every field but grade held as text.
     */
    public static class ContactWayBean {
        private String realName;
        private String headImg;
        /**
         * A primitive double, so an absent value reads as 0.0 and cannot be told apart from a real
         * zero.
         */
        private double grade;
        private String gradeName;
        private String name;
        private String mobile;
        private String realNameStatus;
        private String discuss;
        private String status;
        /**
         * Held as one string; nothing here combines it from grade and discuss.
         */
        private String gradeAndComment;
        private String assessName;

        public String getAssessName() {
            return assessName;
        }

        public String getDiscuss() {
            return discuss;
        }

        public double getGrade() {
            return grade;
        }

        public String getGradeAndComment() {
            return gradeAndComment;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getRealName() {
            return realName;
        }

        public String getRealNameStatus() {
            return realNameStatus;
        }

        public String getStatus() {
            return status;
        }

        public void setAssessName(String assessName) {
            this.assessName = assessName;
        }

        public void setDiscuss(String discuss) {
            this.discuss = discuss;
        }

        public void setGrade(double grade) {
            this.grade = grade;
        }

        public void setGradeAndComment(String gradeAndComment) {
            this.gradeAndComment = gradeAndComment;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setRealNameStatus(String realNameStatus) {
            this.realNameStatus = realNameStatus;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Prints every field, including mobile and realName, with text values wrapped in single
         * quotes.
         */
        @Override
        public String toString() {
            return "ContactWayBean{" +
                    "realName='" + realName + '\'' +
                    ", headImg='" + headImg + '\'' +
                    ", grade=" + grade +
                    ", gradeName='" + gradeName + '\'' +
                    ", name='" + name + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", realNameStatus='" + realNameStatus + '\'' +
                    ", discuss='" + discuss + '\'' +
                    ", status='" + status + '\'' +
                    ", gradeAndComment='" + gradeAndComment + '\'' +
                    ", assessName='" + assessName + '\'' +
                    '}';
        }
    }

    /**
     * A name and description pair with no logic beyond access.
     */
    public static class ItemsDescBean {
        private String desc;
        private String name;

        public String getDesc() {
            return desc;
        }

        public String getName() {
            return name;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "ItemsDescBean{" +
                    "desc='" + desc + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }


    /**
     * Order data for one item. Amounts such as income, money and num are kept as strings, so no
     * numeric parsing or rounding happens here.
     */
    public static class ItemsMsgBean {
        private String income;
        private String address;
        private String method;
        private String num;
        private String typeName;
        private String itemsDate;
        /**
         * An int, so an absent value reads as 0. The same holds for itemsType, itemsId and id.
         */
        private int transactionType;
        private String transactionTypeName;
        private String orderInfo;
        private String amountInfo;
        private String modelName;
        private String hour;
        private String money;
        private int itemsType;
        private String name;
        /**
         * lat and lon are primitive doubles, so a missing coordinate reads as 0.0 rather than
         * null.
         */
        private double lat;
        private double lon;
        private int itemsId;
        private String createdTime;
        private int id;
        private String message;

        /**
         * Derived from orderInfo by getOrderInfoList. It has no setter and is left out of
         * toString.
         */
        private List<String> orderInfoList;

        /**
         * orderInfo split at '|' into trimmed parts, built once and cached.
         */
        public List<String> getOrderInfoList() {
            // The list is built only on the first call. If setOrderInfo is called later, the
            // change does not show up here, because this field stays non-null.
            if (orderInfoList == null) {
                // The field is assigned before the empty check, so an empty or null orderInfo
                // caches an empty list rather than staying null.
                orderInfoList = new ArrayList<>();
                // TextUtils.isEmpty is true for both null and "", so neither reaches split.
                if (TextUtils.isEmpty(orderInfo)) {
                    return orderInfoList;
                }

                // The pipe is escaped because split takes a regex, and a bare | would match the
                // empty string. Trailing empty parts are dropped: "a|b|" gives two parts, while
                // "a||b" keeps an empty middle part.
                String[] orderInfos = orderInfo.split("\\|");

                for (String part : orderInfos) {
                    // Each part is trimmed, so "a | b" becomes the entries "a" and "b".
                    orderInfoList.add(part.trim());
                }
            }

            // Every call returns the same mutable list, so a caller that changes it changes the
            // cache as well.
            return orderInfoList;
        }

        public String getAddress() {
            return address;
        }

        public String getAmountInfo() {
            return amountInfo;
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

        public int getItemsId() {
            return itemsId;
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

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        /**
         * Returns the raw text; getOrderInfoList is the split form of it.
         */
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

        public void setAmountInfo(String amountInfo) {
            this.amountInfo = amountInfo;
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

        public void setItemsId(int itemsId) {
            this.itemsId = itemsId;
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

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(String num) {
            this.num = num;
        }

        /**
         * Only replaces the raw text. The list that getOrderInfoList has already built is left
         * unchanged.
         */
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
         * Prints the raw orderInfo but not the derived list.
         */
        @Override
        public String toString() {
            return "ItemsMsgBean{" +
                    "income='" + income + '\'' +
                    ", address='" + address + '\'' +
                    ", method='" + method + '\'' +
                    ", num='" + num + '\'' +
                    ", typeName='" + typeName + '\'' +
                    ", itemsDate='" + itemsDate + '\'' +
                    ", transactionType=" + transactionType +
                    ", transactionTypeName='" + transactionTypeName + '\'' +
                    ", orderInfo='" + orderInfo + '\'' +
                    ", amountInfo='" + amountInfo + '\'' +
                    ", modelName='" + modelName + '\'' +
                    ", hour='" + hour + '\'' +
                    ", money='" + money + '\'' +
                    ", itemsType=" + itemsType +
                    ", name='" + name + '\'' +
                    ", lat=" + lat +
                    ", lon=" + lon +
                    ", itemsId=" + itemsId +
                    ", createdTime='" + createdTime + '\'' +
                    ", id=" + id +
                    ", message='" + message + '\'' +
                    '}';
        }
    }
}
