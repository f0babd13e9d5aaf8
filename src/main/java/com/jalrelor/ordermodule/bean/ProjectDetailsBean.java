/*
 * Models a nested detail record: a top-level cancel flag, a closing message, a description, the
 * main item data with its payment entry, share content and a list of order entries. Each class is
 * a plain holder with getters and setters, and each toString serializes that object to JSON
 * through fastjson. The only logic is in OrderMapBean, which turns its orderInfo text into a list
 * of entries the first time that list is requested and then keeps it.
 */
package com.jalrelor.ordermodule.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * Unset members stay null, or false for canCancel, so getOrderMap and the nested getters can
 * return null and callers must check before use.
 */
public class ProjectDetailsBean {

    private boolean canCancel;
    private CloseMsgBean closeMsg;
    private ItemsDescBean itemsDesc;
    private ItemsMsgBean itemsMsg;
    private ShareBean share;
    /**
     * setOrderMap stores the caller's list reference and getOrderMap hands back that same
     * reference, so a change made through either one is seen by both.
     */
    private List<OrderMapBean> orderMap;

    public boolean isCanCancel() {
        return canCancel;
    }

    public CloseMsgBean getCloseMsg() {
        return closeMsg;
    }

    public ItemsDescBean getItemsDesc() {
        return itemsDesc;
    }

    public ItemsMsgBean getItemsMsg() {
        return itemsMsg;
    }

    public ShareBean getShare() {
        return share;
    }

    public List<OrderMapBean> getOrderMap() {
        return orderMap;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public void setCloseMsg(CloseMsgBean closeMsg) {
        this.closeMsg = closeMsg;
    }

    public void setItemsDesc(ItemsDescBean itemsDesc) {
        this.itemsDesc = itemsDesc;
    }

    public void setItemsMsg(ItemsMsgBean itemsMsg) {
        this.itemsMsg = itemsMsg;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public void setOrderMap(List<OrderMapBean> orderMap) {
        this.orderMap = orderMap;
    }

    @Override
    public String toString() {
        // fastjson walks the public getters, so nested beans come out as nested JSON objects, and
        // by default null members are left out. Walking the getters also calls getOrderInfoList on
        // each order entry, which fills its cached list.
        return JSON.toJSONString(this);
    }

    /**
     * A name paired with a text message; both are free text and either may be null.
     */
    public static class CloseMsgBean {

        private String name;
        private String cancelMsg;

        public String getName() {
            return name;
        }

        public String getCancelMsg() {
            return cancelMsg;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCancelMsg(String cancelMsg) {
            this.cancelMsg = cancelMsg;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }

    public static class ItemsDescBean {

        private String name;
        private String desc;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }

    public static class ItemsMsgBean {

        /**
         * itemsId and days are ints, so missing values read as 0, while the String fields beside
         * them read as null.
         */
        private int itemsId;
        private String createdTime;
        private int days;
        private String itemsDate;
        /**
         * The payment entry is a nested object and is null when it was never set.
         */
        private PayTypeBean payType;
        /**
         * The numeric status and its text statusName are separate fields, and nothing here keeps
         * the two consistent.
         */
        private int status;
        private String statusName;
        private String address;
        private String name;
        private String itemsCode;
        private String itemsType;

        public int getItemsId() {
            return itemsId;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public int getDays() {
            return days;
        }

        public String getItemsDate() {
            return itemsDate;
        }

        public PayTypeBean getPayType() {
            return payType;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public String getItemsCode() {
            return itemsCode;
        }

        public String getItemsType() {
            return itemsType;
        }



        public void setItemsId(int itemsId) {
            this.itemsId = itemsId;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public void setItemsDate(String itemsDate) {
            this.itemsDate = itemsDate;
        }

        public void setPayType(PayTypeBean payType) {
            this.payType = payType;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setItemsCode(String itemsCode) {
            this.itemsCode = itemsCode;
        }

        public void setItemsType(String itemsType) {
            this.itemsType = itemsType;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }

        /**
         * amount and money are kept as strings, so no numeric parsing or validation happens here.
         */
        public static class PayTypeBean {

            private String amount;
            private String money;
            private String name;
            private String type;

            public String getAmount() {
                return amount;
            }

            public String getMoney() {
                return money;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            public String toString() {
                return JSON.toJSONString(this);
            }

        }
    }

    /**
     * Four text fields for shared content; url and thumb are plain strings and are not checked for
     * form.
     */
    public static class ShareBean {

        private String title;
        private String content;
        private String url;
        private String thumb;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getThumb() {
            return thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }

    }

    /**
     * One order entry. Apart from the orderInfo list, it is a plain holder, and four of its fields
     * are typed Object.
     */
    public static class OrderMapBean {

        /**
         * orderCode, robBy, merchantBuyName and deliveryMethod are declared as Object, so they can
         * hold any value type and callers must check the runtime type before casting.
         */
        private Object orderCode;
        private String cost;
        private String typeName;
        private String modelName;
        private String showNum;
        private String robNum;
        private Object robBy;
        private String orderInfo;
        private String period;
        private Object merchantBuyName;
        private Object deliveryMethod;
        /**
         * This field has no setter; it is filled only by getOrderInfoList, which builds it from
         * orderInfo.
         */
        private List<String> orderInfoList;

        public Object getOrderCode() {
            return orderCode;
        }

        public String getCost() {
            return cost;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getModelName() {
            return modelName;
        }

        public String getShowNum() {
            return showNum;
        }

        public String getRobNum() {
            return robNum;
        }

        public Object getRobBy() {
            return robBy;
        }

        public String getOrderInfo() {
            return orderInfo;
        }

        public String getPeriod() {
            return period;
        }

        public Object getMerchantBuyName() {
            return merchantBuyName;
        }

        public Object getDeliveryMethod() {
            return deliveryMethod;
        }

        /** Lazily splits orderInfo on '|' into trimmed entries and caches the result. */
        public List<String> getOrderInfoList(){
            // The list is built only while the field is null, so once built it is returned
            // unchanged, even if setOrderInfo later replaces orderInfo.
            if (orderInfoList == null) {
                orderInfoList = new ArrayList<>();
                // TextUtils.isEmpty covers both null and "", so either case caches an empty list.
                // Later calls then return that empty list rather than splitting again.
                if (TextUtils.isEmpty(orderInfo)) {
                    return orderInfoList;
                }
                // split takes a regular expression, so the pipe must be escaped; a bare "|" would
                // split between every character. Trailing empty pieces are dropped, so "A | B |"
                // gives "A " and " B ", while "A||B" keeps an empty middle piece.
                String[] split = orderInfo.split("\\|");
                for (String s : split) {
                    // Trimming turns "A " and " B " into "A" and "B", and a segment of only spaces
                    // becomes "".
                    orderInfoList.add(s.trim());
                }
            }
            return orderInfoList;
        }

        public void setOrderCode(Object orderCode) {
            this.orderCode = orderCode;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public void setShowNum(String showNum) {
            this.showNum = showNum;
        }

        public void setRobNum(String robNum) {
            this.robNum = robNum;
        }

        public void setRobBy(Object robBy) {
            this.robBy = robBy;
        }

        /**
         * Setting orderInfo does not reset orderInfoList, so a list that has already been built
         * keeps its old entries.
         */
        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public void setMerchantBuyName(Object merchantBuyName) {
            this.merchantBuyName = merchantBuyName;
        }

        public void setDeliveryMethod(Object deliveryMethod) {
            this.deliveryMethod = deliveryMethod;
        }

        @Override
        public String toString() {
            // Serializing through the getters also includes orderInfoList, built from orderInfo if
            // it was not built already.
            return JSON.toJSONString(this);
        }
    }
}
