/*
 * Holds the data for a grab-order list screen and the rows shown in it. The outer bean carries a
 * message, carousel texts, a list of ActivityBean, one RestrictBean and an ArrayList of
 * SendOrderBean. Each of the three classes keeps its own m_view_item, so every object reports its
 * own type through IViewItem. SendOrderBean also turns its pipe-separated orderInfo text into
 * lists the first time they are asked for, and then keeps those lists. The int constants are
 * distinct values from 1 to 7, and none of them is 0.
 */
package com.jalrelor.ordermodule.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elleren.jacenmultiadapter.IViewItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every bean in this file reports its type through getIViewItemType from IViewItem. That value is 0
 * until setM_view_item is called. toString serializes with fastjson, which reads through the
 * public getters, so its output follows the getter names rather than the field names.
 */
public class GrabOrderBean implements IViewItem {

    /**
     * View type values. They cover 1 to 7 with no duplicates, but they are not declared in numeric
     * order: 3, 4 and 6 come after 5 and 7. When adding a type, pick a number no constant uses
     * yet, not just the next one in the list.
     */
    public static final int ALLOW_GRAB_ORDER = 1;
    public static final int HISTORY_GRAB_ORDER = 2;
    public static final int HISTORY_GRAB_ORDER_TITLE = 5;
    public static final int HISTORY_GRAB_ORDER_LAST = 7;
    public static final int TEXT_CAROUSEL_VIEW = 3;
    public static final int NO_ALLOW_GRAB_ORDER_VIEW = 4;
    public static final int BANNER_VIEW = 6;

    /**
     * The reference fields start as null and stay null until their setter runs, so callers of the
     * getters must handle null.
     */
    private List<String> carouselTexts;
    private int m_view_item = 0;

    private List<ActivityBean> activityBeans;
    private String message;
    private RestrictBean restrict;
    /**
     * Declared as ArrayList rather than List, so setSendOrder accepts only an ArrayList.
     */
    private ArrayList<SendOrderBean> sendOrder;

    /**
     * The getters return the stored list or bean itself, not a copy, so a caller that edits the
     * returned list changes this bean's contents.
     */
    public List<ActivityBean> getActivityBeans() {
        return this.activityBeans;
    }

    public List<String> getCarouselTexts() {
        return this.carouselTexts;
    }

    @Override
    public int getIViewItemType() {
        return this.m_view_item;
    }

    public String getMessage() {
        return this.message;
    }

    public RestrictBean getRestrict() {
        return this.restrict;
    }

    public ArrayList<SendOrderBean> getSendOrder() {
        return this.sendOrder;
    }

    public void setActivityBeans(List<ActivityBean> activityBeans) {
        this.activityBeans = activityBeans;
    }

    public void setCarouselTexts(List<String> carouselTexts) {
        this.carouselTexts = carouselTexts;
    }

    public void setM_view_item(int m_view_item) {
        this.m_view_item = m_view_item;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRestrict(RestrictBean restrict) {
        this.restrict = restrict;
    }

    public void setSendOrder(ArrayList<SendOrderBean> sendOrder) {
        this.sendOrder = sendOrder;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * Holds a name and a url plus its own view type, which is independent of the outer bean's
     * m_view_item.
     */
    public static class RestrictBean implements IViewItem {

        private int m_view_item = 0;

        private String name;
        private String url;

        @Override
        public int getIViewItemType() {
            return m_view_item;
        }

        public String getName() {
            return this.name;
        }

        public String getUrl() {
            return this.url;
        }

        public void setM_view_item(int m_view_item) {
            this.m_view_item = m_view_item;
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
     * One order row. money, income, num, hour and the dates are kept as the strings given, with no
     * parsing here. id, itemsType and transactionType are ints that read 0 when never set.
     */
    public static class SendOrderBean implements IViewItem {

        private String address;
        private String createdTime;
        private String description;
        private String hour;
        private int id;
        private String income;
        private String itemsDate;
        private int itemsType;
        /**
         * A map from Integer keys to untyped values. Its accessors are getItemMap and setItemMap,
         * without the m prefix, and the getter returns the stored map itself.
         */
        private Map<Integer, Object> mItemMap;
        private String message;
        private String method;
        private String modelName;
        private String money;
        private String num;
        private String orderCode;
        private String orderInfo;
        private int transactionType;
        private String transactionTypeName;
        private String typeName;
        private int m_view_item = 0;

        // Lazily splits orderInfo on '|' into trimmed entries.
        public List<String> getOrderInfoList() {
            // The null check is the cache test, so the list is built only once. setOrderInfo never
            // clears orderInfoList, so a later change to orderInfo does not show up after the
            // first call.
            if(this.orderInfoList == null) {
                this.orderInfoList = new ArrayList<>();
                // An empty or null orderInfo still leaves a cached empty list behind, so every
                // later call returns that same empty list.
                if (TextUtils.isEmpty(orderInfo)) {
                    return orderInfoList;
                }
                // split takes a regex, so the pipe must be escaped. It drops trailing empty pieces
                // but keeps inner ones. For example, "a | b||c|" gives "a ", " b", "", "c", which
                // become a, b, an empty string and c after trimming.
                String[] sourceStrArray = orderInfo.split("\\|");
                for (int i = 0; i < sourceStrArray.length; i++) {
                    // trim removes only the surrounding whitespace. A piece made only of spaces
                    // becomes an empty string and is still added.
                    orderInfoList.add(sourceStrArray[i].trim());
                }
            }
            return orderInfoList;
        }

        private List<String> orderInfoList;

        // Same split as getOrderInfoList, but null when orderInfo is empty.
        public List<String> getOrderInfos() {
            // Unlike getOrderInfoList, this getter caches nothing for an empty orderInfo, so a
            // later non-empty value is split on the next call. Once a list is built, it is kept.
            if(orderInfos != null) {
                return orderInfos;
            }
            if (TextUtils.isEmpty(orderInfo)) {
                return null;
            }
            orderInfos = new ArrayList<>();
            String[] sourceStrArray = orderInfo.split("\\|");
            for (int i = 0; i < sourceStrArray.length; i++) {
                orderInfos.add(sourceStrArray[i].trim());
            }
            return orderInfos;
        }

        /**
         * A raw List that getOrderInfos fills with the trimmed String pieces. It is a separate
         * cache from orderInfoList, so the two getters return different list objects.
         */
        private List orderInfos;

        public String getAddress() {
            return this.address;
        }

        public String getCreatedTime() {
            return this.createdTime;
        }

        public String getDescription() {
            return this.description;
        }

        public String getHour() {
            return this.hour;
        }

        @Override
        public int getIViewItemType() {
            return this.m_view_item;
        }

        public int getId() {
            return this.id;
        }

        public String getIncome() {
            return this.income;
        }

        public Map<Integer, Object> getItemMap() {
            return this.mItemMap;
        }

        public String getItemsDate() {
            return this.itemsDate;
        }

        public int getItemsType() {
            return this.itemsType;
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

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setDescription(String description) {
            this.description = description;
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

        public void setItemMap(Map<Integer, Object> mItemMap) {
            this.mItemMap = mItemMap;
        }

        public void setItemsDate(String itemsDate) {
            this.itemsDate = itemsDate;
        }

        public void setItemsType(int itemsType) {
            this.itemsType = itemsType;
        }

        public void setM_view_item(int m_view_item) {
            this.m_view_item = m_view_item;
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
            // fastjson goes through the getters, so this call also runs getOrderInfoList and
            // getOrderInfos, which fills their caches as a side effect.
            return JSON.toJSONString(this);
        }
    }
}
