/*
 * Holds one group of orders as plain data. A top-level bean carries group-wide texts, a status, a
 * transaction type, a share payload and a list of per-order beans, and each order bean can hold
 * its own menu entries and a money map. Every class is a mutable bean with getters and setters,
 * and its toString renders the object as JSON through fastjson. The only logic is getOrderInfos,
 * which lazily splits the pipe-separated orderInfoV2 text into trimmed lines and caches them on
 * the order bean. No setter checks its argument, so null and empty values are stored exactly as
 * given.
 */
package com.jalrelor.ordermodule.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level bean for one group: orderList carries the individual orders, and the other fields
 * apply to the group as a whole. Getters return the stored references themselves, so changes made
 * to a returned list or nested bean are visible through this object.
 */
public class OrderChildItemBean {

    private String confirmAllMessage;
    private String confirmMessage;
    private ConfirmPromptBean confirmPrompt;
    private String itemsStatus;
    /**
     * Stays null until set, so callers that iterate it must check for null first; an empty list
     * and a null list are different states here.
     */
    private List<OrderListBean> orderList;
    private ShareBean share;
    private String transactionType;

    public String getConfirmAllMessage() {
        return confirmAllMessage;
    }

    public String getConfirmMessage() {
        return confirmMessage;
    }

    public ConfirmPromptBean getConfirmPrompt() {
        return confirmPrompt;
    }

    public String getItemsStatus() {
        return itemsStatus;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public ShareBean getShare() {
        return share;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setConfirmAllMessage(String confirmAllMessage) {
        this.confirmAllMessage = confirmAllMessage;
    }

    public void setConfirmMessage(String confirmMessage) {
        this.confirmMessage = confirmMessage;
    }

    public void setConfirmPrompt(ConfirmPromptBean confirmPrompt) {
        this.confirmPrompt = confirmPrompt;
    }

    public void setItemsStatus(String itemsStatus) {
        this.itemsStatus = itemsStatus;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
    @Override
    public String toString() {
        // fastjson builds the JSON from the public getters, so the output nests confirmPrompt,
        // share and every order, including each order's derived orderInfos list.
        return JSON.toJSONString(this);
    }

    /**
     * Two text fields for a confirmation prompt; offSet is kept as a String, so any numeric use
     * needs the reader to parse it and handle bad input.
     */
    public static class ConfirmPromptBean {
        public String getContent() {
            return content;
        }

        public String getOffSet() {
            return offSet;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setOffSet(String offSet) {
            this.offSet = offSet;
        }

        private String content;
        private String offSet;

        @Override
        public String toString() {
            // Renders only content and offSet, the two properties exposed through getters.
            return JSON.toJSONString(this);
        }
    }


    /**
     * Four free-text fields for sharing; none of them is checked, so url or thumb may be empty or
     * null when they reach the caller.
     */
    public static class ShareBean {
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

        private String content;
        private String thumb;
        private String title;
        private String url;

        @Override
        public String toString() {
            // Produces a JSON object with the keys content, thumb, title and url, taken from the
            // getters.
            return JSON.toJSONString(this);
        }
    }


    /**
     * One order entry. Amounts, times and days are kept as Strings exactly as received, while id,
     * status, showNum, itemsType and the two update-online values are ints that read as 0 when
     * never set.
     */
    public static class OrderListBean {
        private boolean isConfirm;
        private String confirmEndTime;
        private String confirmStartTime;
        private String cost;
        private String days;
        private String encryptNo;
        private String endTime;
        private String financeStatusMsg;
        private int id;
        private String manHour;
        private String merchantBuyName;
        private String mobile;
        private String modelName;
        private String money;
        private String nickName;
        private String orderCode;
        private String orderEndRemind;
        private String orderInfo;//订单基本信息
        private String orderInfoV2;//订单基本信息
        /**
         * Derived cache, filled only by getOrderInfos from orderInfoV2; no setter exists, so only
         * that getter writes it.
         */
        private List<String> orderInfos;

        private String orderStartRemind;
        private String period;
        private String platformAmount;
        private int showNum;
        private String startTime;
        private int status;
        private String statusName;
        private String transactionType;
        private String updateMoneyStatus;
        private String updateMoneyStatusName;
        private int updateOnlineCanStatus;
        private int updateOnlineStatus;
        private String updateOnlineStatusName;
        private String typeName;
        //发布新订单
        private boolean issueNewOrder;
        //重发订单
        private boolean repeatReleaseOrder;
        /**
         * Exposed through isAllowCall/setAllowCall, so under bean naming the property is allowCall
         * and not isAllowCall.
         */
        private boolean isAllowCall;
        /**
         * Exposed as the menuBeans property through getMenuBeans/setMenuBeans, in spite of the m
         * prefix on the field.
         */
        private List<MenuBean> mMenuBeans;
        private int itemsType;
        /**
         * Nested money details for the order; null unless set.
         */
        private OrderMapBean orderMap;

        /**
         * Returns the order's info lines, building them from orderInfoV2 on first use and
         * returning the same cached list afterwards. Example: orderInfoV2 "Model A | 3 days |Paid"
         * splits into "Model A ", " 3 days ", "Paid" and, after trimming, gives ["Model A", "3
         * days", "Paid"].
         */
        public List<String> getOrderInfos() {
            // Once a list exists it is returned as is, so later changes to orderInfoV2 do not
            // rebuild it.
            if (orderInfos != null) {
                return orderInfos;
            } else {
                // TextUtils.isEmpty is true for null or "", and in that case null is returned
                // without caching, so every later call checks orderInfoV2 again. A whitespace-only
                // value such as "  " is not empty and yields a one-element list [""].
                if (TextUtils.isEmpty(orderInfoV2)) {
                    return null;
                }
                // The list is assigned to the field before it is filled, so the very next call
                // already takes the cached branch.
                orderInfos = new ArrayList();
                // The pipe is escaped because split takes a regex. String.split drops trailing
                // empty pieces, so "a||" gives ["a"] while "a||b" keeps the middle empty entry and
                // gives ["a", "", "b"].
                String[] parts = orderInfoV2.split("\\|");
                for (String part : parts) {
                    // Trimming removes the spaces around each separator; empty pieces stay in the
                    // list as "".
                    orderInfos.add(part.trim());
                }
            }
            return orderInfos;
        }

        public void setOrderMap(OrderMapBean orderMap) {
            this.orderMap = orderMap;
        }

        public OrderMapBean getOrderMap() {
            return orderMap;
        }

        public void setItemsType(int itemsType) {
            this.itemsType = itemsType;
        }

        public int getItemsType() {
            return itemsType;
        }

        public boolean isIssueNewOrder() {
            return issueNewOrder;
        }

        public void setIssueNewOrder(boolean issueNewOrder) {
            this.issueNewOrder = issueNewOrder;
        }

        public void setMenuBeans(List<MenuBean> menuBeans) {
            mMenuBeans = menuBeans;
        }

        public List<MenuBean> getMenuBeans() {
            return mMenuBeans;
        }

        public boolean isRepeatReleaseOrder() {
            return repeatReleaseOrder;
        }

        public void setRepeatReleaseOrder(boolean repeatReleaseOrder) {
            this.repeatReleaseOrder = repeatReleaseOrder;
        }


        /**
         * Money details attached to one order; every field is a String, stored and returned
         * unchanged.
         */
        public static class OrderMapBean {

            private String money;
            private String orderMoneyName;
            private String orderMoneyStatus;
            private String type;

            public String getMoney() {
                return money;
            }

            public String getOrderMoneyName() {
                return orderMoneyName;
            }

            public String getOrderMoneyStatus() {
                return orderMoneyStatus;
            }

            public String getType() {
                return type;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setOrderMoneyName(String orderMoneyName) {
                this.orderMoneyName = orderMoneyName;
            }

            public void setOrderMoneyStatus(String orderMoneyStatus) {
                this.orderMoneyStatus = orderMoneyStatus;
            }

            public void setType(String type) {
                this.type = type;
            }
            @Override
            public String toString() {
                // Serializes money, orderMoneyName, orderMoneyStatus and type through their
                // getters.
                return JSON.toJSONString(this);
            }
        }


        /**
         * One menu entry for an order: a name with three int values. textColor, tag and drwBg all
         * default to 0 when never set, so a caller that matches on tag cannot tell 0 from unset.
         */
        public static class MenuBean {
            private int textColor;
            private String name;
            private int tag;
            private int drwBg;

            public int getDrwBg() {
                return drwBg;
            }

            public String getName() {
                return name;
            }

            public int getTag() {
                return tag;
            }

            public int getTextColor() {
                return textColor;
            }

            public void setDrwBg(int drwBg) {
                this.drwBg = drwBg;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTag(int tag) {
                this.tag = tag;
            }

            public void setTextColor(int textColor) {
                this.textColor = textColor;
            }

            @Override
            public String toString() {
                // Emits the four properties; the int fields appear as plain numbers.
                return JSON.toJSONString(this);
            }
        }

        public String getConfirmEndTime() {
            return confirmEndTime;
        }

        public String getConfirmStartTime() {
            return confirmStartTime;
        }

        public String getCost() {
            return cost;
        }

        public String getDays() {
            return days;
        }

        public String getEncryptNo() {
            return encryptNo;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getFinanceStatusMsg() {
            return financeStatusMsg;
        }

        public int getId() {
            return id;
        }

        public String getManHour() {
            return manHour;
        }

        public String getMerchantBuyName() {
            return merchantBuyName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getModelName() {
            return modelName;
        }

        public String getMoney() {
            return money;
        }

        public String getNickName() {
            return nickName;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getOrderEndRemind() {
            return orderEndRemind;
        }

        public String getOrderStartRemind() {
            return orderStartRemind;
        }

        public String getPeriod() {
            return period;
        }

        public String getPlatformAmount() {
            return platformAmount;
        }

        public int getShowNum() {
            return showNum;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public String getUpdateMoneyStatus() {
            return updateMoneyStatus;
        }

        public String getUpdateMoneyStatusName() {
            return updateMoneyStatusName;
        }

        public int getUpdateOnlineCanStatus() {
            return updateOnlineCanStatus;
        }

        public int getUpdateOnlineStatus() {
            return updateOnlineStatus;
        }

        public String getUpdateOnlineStatusName() {
            return updateOnlineStatusName;
        }

        /**
         * The field isConfirm is exposed through isConfirm/setConfirm, so the bean property name
         * is confirm.
         */
        public boolean isConfirm() {
            return isConfirm;
        }

        public void setConfirm(boolean confirm) {
            isConfirm = confirm;
        }

        public void setConfirmEndTime(String confirmEndTime) {
            this.confirmEndTime = confirmEndTime;
        }

        public void setConfirmStartTime(String confirmStartTime) {
            this.confirmStartTime = confirmStartTime;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public void setEncryptNo(String encryptNo) {
            this.encryptNo = encryptNo;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFinanceStatusMsg(String financeStatusMsg) {
            this.financeStatusMsg = financeStatusMsg;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setManHour(String manHour) {
            this.manHour = manHour;
        }

        public void setMerchantBuyName(String merchantBuyName) {
            this.merchantBuyName = merchantBuyName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setOrderEndRemind(String orderEndRemind) {
            this.orderEndRemind = orderEndRemind;
        }

        public void setOrderStartRemind(String orderStartRemind) {
            this.orderStartRemind = orderStartRemind;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public void setPlatformAmount(String platformAmount) {
            this.platformAmount = platformAmount;
        }

        public void setShowNum(int showNum) {
            this.showNum = showNum;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }

        public void setUpdateMoneyStatus(String updateMoneyStatus) {
            this.updateMoneyStatus = updateMoneyStatus;
        }

        public void setUpdateMoneyStatusName(String updateMoneyStatusName) {
            this.updateMoneyStatusName = updateMoneyStatusName;
        }

        public void setUpdateOnlineCanStatus(int updateOnlineCanStatus) {
            this.updateOnlineCanStatus = updateOnlineCanStatus;
        }

        public void setUpdateOnlineStatus(int updateOnlineStatus) {
            this.updateOnlineStatus = updateOnlineStatus;
        }

        public void setUpdateOnlineStatusName(String updateOnlineStatusName) {
            this.updateOnlineStatusName = updateOnlineStatusName;
        }

        public boolean isAllowCall() {
            return isAllowCall;
        }

        public void setAllowCall(boolean allowCall) {
            isAllowCall = allowCall;
        }

        /**
         * Returns the raw orderInfo text; unlike orderInfoV2 it is never split or cached.
         */
        public String getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        /**
         * Returns the pipe-separated source text as stored; getOrderInfos is the parsed view of
         * it.
         */
        public String getOrderInfoV2() {
            return orderInfoV2;
        }

        /**
         * Setting a new value after getOrderInfos has already built its list leaves that cached
         * list unchanged.
         */
        public void setOrderInfoV2(String orderInfoV2) {
            this.orderInfoV2 = orderInfoV2;
        }

        @Override
        public String toString() {
            // Because fastjson reads through getters, converting an order to a string calls
            // getOrderInfos and can build and cache the list as a side effect.
            return JSON.toJSONString(this);
        }
    }
}
