/*
 * Holds the detail data for one order in three parts. ContactWayBean has contact and rating
 * fields, ItemsDescBean has a name and a description, and ItemsMsgBean has the order itself. The
 * outer bean only stores and returns the three parts, and each is null until set. Each class
 * writes itself out with fastjson in toString, which reads the public getters and by default
 * leaves out null fields. For ItemsMsgBean, that output includes the orderInfoList built lazily
 * from orderInfo.
 */
package com.jalrelor.ordermodule.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * The getters hand back the nested beans themselves, so edits made to a returned part change this
 * object.
 */
public class GrabOrderDetailsBean {

    private ContactWayBean contactWay;
    private ItemsDescBean itemsDesc;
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
        return JSON.toJSONString(this);
    }

    /**
     * Two plain strings, desc and name, both null until set.
     */
    public static class ItemsDescBean {
        private String desc;
        private String name;

        public String getDesc() {
            return this.desc;
        }

        public String getName() {
            return this.name;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }

    /**
     * Mixes a numeric grade with text fields. grade is a double that reads 0.0 when never set.
     * gradeName and gradeAndComment are separate strings that nothing here links to grade.
     */
    public static class ContactWayBean {

        private String assessName;
        private String discuss;
        private double grade;
        private String gradeAndComment;
        private String gradeName;
        private String headImg;
        private String mobile;
        private String name;
        private String realName;
        /**
         * realNameStatus and status are kept as strings, so compare them as text, not as numbers.
         */
        private String realNameStatus;
        private String status;

        public String getAssessName() {
            return this.assessName;
        }

        public String getDiscuss() {
            return this.discuss;
        }

        /**
         * Returns the raw double, with no rounding or range check.
         */
        public double getGrade() {
            return this.grade;
        }

        public String getGradeAndComment() {
            return this.gradeAndComment;
        }

        public String getGradeName() {
            return this.gradeName;
        }

        public String getHeadImg() {
            return this.headImg;
        }

        public String getMobile() {
            return this.mobile;
        }

        public String getName() {
            return this.name;
        }

        public String getRealName() {
            return this.realName;
        }

        public String getRealNameStatus() {
            return this.realNameStatus;
        }

        public String getStatus() {
            return this.status;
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

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }

    /**
     * This class shares most of its fields with GrabOrderBean.SendOrderBean and adds amountInfo,
     * itemsId, lat, lon and name. It does not implement IViewItem and has no view item type.
     */
    public static class ItemsMsgBean {

        /**
         * Unlike GrabOrderBean.SendOrderBean, this class has no description field, no item map and
         * no getOrderInfos. Code that moves data between the two cannot rely on those.
         */
        private String address;
        private String amountInfo;
        private String createdTime;
        private String hour;
        private int id;
        private String income;
        private String itemsDate;
        /**
         * itemsId sits beside id as a second int identifier, and both read 0 when never set.
         */
        private int itemsId;
        private int itemsType;
        /**
         * lat and lon are doubles that default to 0.0, so an unset position reads as latitude 0,
         * longitude 0.
         */
        private double lat;
        private double lon;
        private String message;
        private String method;
        private String modelName;
        private String money;
        private String name;
        private String num;
        private String orderCode;
        private String orderInfo;
        /**
         * The cache for getOrderInfoList. It has no setter, so only that getter writes to it, on
         * its first call.
         */
        private List<String> orderInfoList;
        private int transactionType;
        private String transactionTypeName;
        private String typeName;


        // Lazily splits orderInfo on '|' into trimmed entries.
        public List<String> getOrderInfoList() {
            // The caching works as in SendOrderBean. The list is built once, setOrderInfo never
            // clears it, and an empty or null orderInfo leaves an empty list cached.
            if(this.orderInfoList == null) {
                this.orderInfoList = new ArrayList<>();
                if (TextUtils.isEmpty(orderInfo)) {
                    return orderInfoList;
                }
                // With orderInfo "x|y", the pieces are "x" and "y". With "|x", the leading empty
                // piece is kept, giving "" and "x".
                String[] sourceStrArray = orderInfo.split("\\|");
                for (int i = 0; i < sourceStrArray.length; i++) {
                    orderInfoList.add(sourceStrArray[i].trim());
                }
            }
            return orderInfoList;
        }

        public String getAddress() {
            return this.address;
        }

        public String getAmountInfo() {
            return this.amountInfo;
        }

        public String getCreatedTime() {
            return this.createdTime;
        }

        public String getHour() {
            return this.hour;
        }

        public int getId() {
            return this.id;
        }

        public String getIncome() {
            return this.income;
        }

        public String getItemsDate() {
            return this.itemsDate;
        }

        public int getItemsId() {
            return this.itemsId;
        }

        public int getItemsType() {
            return this.itemsType;
        }

        public double getLat() {
            return this.lat;
        }

        public double getLon() {
            return this.lon;
        }

        public String getMessage() {
            return this.message;
        }

        public String getMethod() {
            return this.method;
        }

        public String getModelName() {
            return this.modelName;
        }

        public String getMoney() {
            return this.money;
        }

        public String getName() {
            return this.name;
        }

        public String getNum() {
            return this.num;
        }

        public String getOrderCode() {
            return this.orderCode;
        }

        public String getOrderInfo() {
            return this.orderInfo;
        }

        public int getTransactionType() {
            return this.transactionType;
        }

        public String getTransactionTypeName() {
            return this.transactionTypeName;
        }

        public String getTypeName() {
            return this.typeName;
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

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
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
            // Serializing through the getters calls getOrderInfoList, so toString also fills
            // orderInfoList and its text includes that list.
            return JSON.toJSONString(this);
        }
    }
}
