/*
 * Holds one order's detail payload as a tree of mutable beans. The outer class owns one instance
 * of each nested bean plus a list of icon beans, and each nested bean keeps private fields behind
 * public accessors. Values get in only through the setters and come out through the getters. Each
 * toString except those of CustomerServiceBean and OrderInfoBean hands its bean to fastjson, whose
 * serializer reads those same getters. The one derived value is ItemsMsgBean.getOrderInfos, which
 * splits the pipe-separated orderInfo text on first use and keeps the resulting list for later
 * calls. No field is validated, and none gets a default beyond Java's own null, 0, 0.0 and false.
 */
package com.jalrelor.ordermodule.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree. Every reference field starts as null and stays null until its setter runs, so
 * callers must null-check each section before reaching into it, for example getItemsMsg() before
 * getItemsMsg().getOrderInfos(). Getters return the stored object or list itself, not a copy, so
 * changes made through a returned bean or list are visible to every later reader of this instance.
 */
public class OrderDetailsReceivedBean {

    private AffirmMoneyBean affirmMoney;
    private BasicMsgBean basicMsg;
    /**
     * A plain string that is independent of CloseMsgBean.cancelMsg and of the Object-typed
     * cancelMsg in ItemsMsgBean. Setting one of the three never updates the others, so a caller
     * has to pick which one it reads.
     */
    private String cancelMsg;
    private CloseMsgBean closeMsg;
    private ContactWayBean contactWay;
    private CustomerServiceBean customerService;
    private DetailMessageBean detailMessage;
    /**
     * Typed GradeMsgBeanX, which itself holds a GradeMsgBean also called gradeMsg. The star value
     * is therefore reached as getGradeMsg().getGradeMsg().getStar(), and each step can return
     * null.
     */
    private GradeMsgBeanX gradeMsg;
    private ItemsDescBean itemsDesc;
    private ItemsMsgBean itemsMsg;
    /**
     * May be null when never set, or empty when set to an empty list. The list is kept exactly as
     * passed to setOrderIcon, with no filtering or reordering here.
     */
    private List<OrderIconBean> orderIcon;
    /**
     * An OrderInfoBean, unrelated to the pipe-separated orderInfo string inside ItemsMsgBean
     * despite the shared name.
     */
    private OrderInfoBean orderInfo;
    private ShareBean share;

    public AffirmMoneyBean getAffirmMoney() {
        return affirmMoney;
    }

    public BasicMsgBean getBasicMsg() {
        return basicMsg;
    }

    public String getCancelMsg() {
        return cancelMsg;
    }

    public CloseMsgBean getCloseMsg() {
        return closeMsg;
    }

    public ContactWayBean getContactWay() {
        return contactWay;
    }

    public CustomerServiceBean getCustomerService() {
        return customerService;
    }

    public DetailMessageBean getDetailMessage() {
        return detailMessage;
    }

    public GradeMsgBeanX getGradeMsg() {
        return gradeMsg;
    }

    public ItemsDescBean getItemsDesc() {
        return itemsDesc;
    }

    public ItemsMsgBean getItemsMsg() {
        return itemsMsg;
    }

    public List<OrderIconBean> getOrderIcon() {
        return orderIcon;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setAffirmMoney(AffirmMoneyBean affirmMoney) {
        this.affirmMoney = affirmMoney;
    }

    public void setBasicMsg(BasicMsgBean basicMsg) {
        this.basicMsg = basicMsg;
    }

    public void setCancelMsg(String cancelMsg) {
        this.cancelMsg = cancelMsg;
    }

    public void setCloseMsg(CloseMsgBean closeMsg) {
        this.closeMsg = closeMsg;
    }

    public void setContactWay(ContactWayBean contactWay) {
        this.contactWay = contactWay;
    }

    public void setCustomerService(CustomerServiceBean customerService) {
        this.customerService = customerService;
    }

    public void setDetailMessage(DetailMessageBean detailMessage) {
        this.detailMessage = detailMessage;
    }

    public void setGradeMsg(GradeMsgBeanX gradeMsg) {
        this.gradeMsg = gradeMsg;
    }

    public void setItemsDesc(ItemsDescBean itemsDesc) {
        this.itemsDesc = itemsDesc;
    }

    public void setItemsMsg(ItemsMsgBean itemsMsg) {
        this.itemsMsg = itemsMsg;
    }

    public void setOrderIcon(List<OrderIconBean> orderIcon) {
        this.orderIcon = orderIcon;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    @Override
    public String toString() {
        // Serializes through fastjson, which reads the public getters, so each nested bean appears
        // as a nested JSON object. Under fastjson's default settings, properties whose value is
        // null are left out of the output, so an absent section simply does not show up in the
        // text.
        return JSON.toJSONString(this);
    }

    /**
     * The money field is carried as text rather than as a number, so any arithmetic needs parsing
     * by the caller, which must also cope with null or non-numeric text.
     */
    public static class AffirmMoneyBean {
        private String affirmMsg;
        private String afterMsg;
        /**
         * A primitive long, so it reads 0 when never set, and a caller cannot tell that apart from
         * a real 0.
         */
        private long changeId;
        private String money;

        public String getAffirmMsg() {
            return affirmMsg;
        }

        public String getAfterMsg() {
            return afterMsg;
        }

        public long getChangeId() {
            return changeId;
        }

        public String getMoney() {
            return money;
        }

        public void setAffirmMsg(String affirmMsg) {
            this.affirmMsg = affirmMsg;
        }

        public void setAfterMsg(String afterMsg) {
            this.afterMsg = afterMsg;
        }

        public void setChangeId(long changeId) {
            this.changeId = changeId;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }

    /**
     * 订单基础信息
     */
    public static class BasicMsgBean {
        /**
         * Every field in this bean is a nullable string except machineId and the pictures list.
         */
        private String area;
        private String basicInfo;
        private String brandName;
        private String brandTypeName;
        private String cityName;
        private String deliveryTime;
        private String intro;
        private String itemsType;
        /**
         * A primitive int that reads 0 when the value was never set. Code that treats 0 as an id
         * cannot tell it from a missing one.
         */
        private int machineId;
        private String merchantName;
        private String modelName;
        private String name;
        /**
         * Stored and returned by reference. The getter can return null, so callers that iterate it
         * must check it first.
         */
        private List<ItemPicturesBean> pictures;
        private String typeName;
        /**
         * Kept as text like its neighbours, so any numeric use needs parsing by the caller.
         */
        private String workeYears;

        public String getArea() {
            return area;
        }

        public String getBasicInfo() {
            return basicInfo;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getBrandTypeName() {
            return brandTypeName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public String getIntro() {
            return intro;
        }

        public String getItemsType() {
            return itemsType;
        }

        public int getMachineId() {
            return machineId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getModelName() {
            return modelName;
        }

        public String getName() {
            return name;
        }

        public List<ItemPicturesBean> getPictures() {
            return pictures;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getWorkeYears() {
            return workeYears;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setBasicInfo(String basicInfo) {
            this.basicInfo = basicInfo;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setBrandTypeName(String brandTypeName) {
            this.brandTypeName = brandTypeName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setItemsType(String itemsType) {
            this.itemsType = itemsType;
        }

        public void setMachineId(int machineId) {
            this.machineId = machineId;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPictures(List<ItemPicturesBean> pictures) {
            this.pictures = pictures;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setWorkeYears(String workeYears) {
            this.workeYears = workeYears;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }




    /**
     * 订单详情信息
     */
    public static class ItemsDescBean {
        /**
         * The field name starts with an upper-case letter, while its accessors are getDesc and
         * setDesc.
         */
        private String Desc;
        private String name;

        public String getDesc() {
            return Desc;
        }

        public String getName() {
            return name;
        }

        public void setDesc(String desc) {
            // Assigned without this. because the parameter desc differs from the field Desc in
            // case, so the parameter does not shadow the field.
            Desc = desc;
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
     * Holds its own cancelMsg and name strings, both null until set and independent of the outer
     * bean's cancelMsg.
     */
    public static class CloseMsgBean {
        private String cancelMsg;
        private String name;

        public String getCancelMsg() {
            return cancelMsg;
        }

        public String getName() {
            return name;
        }

        public void setCancelMsg(String cancelMsg) {
            this.cancelMsg = cancelMsg;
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
     * 联系方式
     */
    public static class ContactWayBean {
        private String days;
        private String discuss;
        private String encryptNo;
        /**
         * The only non-string field in this bean. It is a primitive float, so it reads 0.0 when
         * unset, which looks the same as a real 0.0.
         */
        private float grade;
        private String gradeName;
        private String headImg;
        private String mobile;
        private String name;
        private String realName;
        private String realNameStatus;
        private String robTime;
        /**
         * Kept as a string, as is realNameStatus, so checks against them must be string
         * comparisons with equals rather than numeric ones. A null here means the value was never
         * set.
         */
        private String status;
        private String statusName;
        private String userUnique;

        public String getDays() {
            return days;
        }

        public String getDiscuss() {
            return discuss;
        }

        public String getEncryptNo() {
            return encryptNo;
        }

        public float getGrade() {
            return grade;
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

        public String getRobTime() {
            return robTime;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getUserUnique() {
            return userUnique;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public void setDiscuss(String discuss) {
            this.discuss = discuss;
        }

        public void setEncryptNo(String encryptNo) {
            this.encryptNo = encryptNo;
        }

        public void setGrade(float grade) {
            this.grade = grade;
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

        public void setRobTime(String robTime) {
            this.robTime = robTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setUserUnique(String userUnique) {
            this.userUnique = userUnique;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }

    /**
     * 运维订单对外客服信息
     */
    public static class CustomerServiceBean {
        /**
         * Unlike its sibling beans, this class has no toString override, so printing an instance
         * on its own gives Object's default class-name-and-hash text. It is still written as JSON
         * inside the outer bean's toString, because fastjson walks the getters there.
         */
        private String mobile;
        private String name;
        private String serviceMsg;

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getServiceMsg() {
            return serviceMsg;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setServiceMsg(String serviceMsg) {
            this.serviceMsg = serviceMsg;
        }
    }

    /**
     * 详情宣传文案
     */
    public static class DetailMessageBean {
        /**
         * Two content and description pairs plus a title, all nullable text. firstDesc and
         * secondDes are separate properties with their own accessors, so code reading both must
         * use each name as it stands.
         */
        private String firstContent;
        private String firstDesc;
        private String secondContent;
        private String secondDes;
        private String title;

        public String getFirstContent() {
            return firstContent;
        }

        public String getFirstDesc() {
            return firstDesc;
        }

        public String getSecondContent() {
            return secondContent;
        }

        public String getSecondDes() {
            return secondDes;
        }

        public String getTitle() {
            return title;
        }

        public void setFirstContent(String firstContent) {
            this.firstContent = firstContent;
        }

        public void setFirstDesc(String firstDesc) {
            this.firstDesc = firstDesc;
        }

        public void setSecondContent(String secondContent) {
            this.secondContent = secondContent;
        }

        public void setSecondDes(String secondDes) {
            this.secondDes = secondDes;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }

    /**
     * 星星对评论的评级
     */
    public static class GradeMsgBeanX {
        /**
         * A separate GradeMsgBean, not a copy of the outer field of the same name. It stays null
         * until setGradeMsg runs on this instance.
         */
        private GradeMsgBean gradeMsg;
        /**
         * A string rather than a boolean, so a check has to compare text, and null means it was
         * never set.
         */
        private String isGrade;
        private String otherGrade;
        /**
         * Each entry is a name and value pair of strings. The list keeps the order it was given to
         * setStarLevel and may be null.
         */
        private List<StarLevelBean> starLevel;

        public GradeMsgBean getGradeMsg() {
            return gradeMsg;
        }

        public String getIsGrade() {
            return isGrade;
        }

        public String getOtherGrade() {
            return otherGrade;
        }

        public List<StarLevelBean> getStarLevel() {
            return starLevel;
        }

        public void setGradeMsg(GradeMsgBean gradeMsg) {
            this.gradeMsg = gradeMsg;
        }

        public void setIsGrade(String isGrade) {
            this.isGrade = isGrade;
        }

        public void setOtherGrade(String otherGrade) {
            this.otherGrade = otherGrade;
        }

        public void setStarLevel(List<StarLevelBean> starLevel) {
            this.starLevel = starLevel;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }

        public static class GradeMsgBean {
            /**
             * The only text in this bean. It is null until set and is not derived from star.
             */
            private String msg;
            /**
             * A primitive float, so an unset star reads 0.0, the same as a real 0.0.
             */
            private float star;

            public String getMsg() {
                return msg;
            }

            public float getStar() {
                return star;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public void setStar(float star) {
                this.star = star;
            }

            @Override
            public String toString() {
                return JSON.toJSONString(this);
            }
        }

        public static class StarLevelBean {
            /**
             * Both name and value are strings, so a caller that needs a number from value must
             * parse it and handle null or non-numeric text.
             */
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(String value) {
                this.value = value;
            }

            @Override
            public String toString() {
                return JSON.toJSONString(this);
            }
        }
    }

    /**
     * 订单的详细信息
     */
    public static class ItemsMsgBean {
        /**
         * The amount fields (money, originalMoney, discountMoney, changeMoney, preSaleMoney,
         * platformAmount, fee, income) are strings. Meanwhile cost is an int and updateOnlineMoney
         * is a float, so amounts here do not share one type, and combining them needs explicit
         * parsing.
         */
        private String address;
        private String amountInfo;
        /**
         * A primitive boolean, false until set. Its getter is isCanCancel, the JavaBean naming for
         * boolean properties, so it still maps to a property called canCancel.
         */
        private boolean canCancel;
        /**
         * Typed Object, as are the three craftsman type names, isCraftsmanStr, itemOrderCode and
         * the three merchant fields. Whatever value is supplied keeps its own runtime type, so
         * callers must test it with instanceof before casting.
         */
        private Object cancelMsg;
        private String cancelTime;
        private String changeMoney;
        private String confirmEndTime;
        private String confirmStartTime;
        private int cost;
        private String costName;
        private Object craftsmanFirstTypeName;
        private Object craftsmanSecondTypeName;
        private Object craftsmanThreeTypeName;
        private String createdBy;
        private String createdTime;
        private String dataUnit;
        private String deliveryMethod;
        private String description;
        private String discountMoney;
        private String endTime;
        private String fee;
        private String financeStatus;
        private String income;
        /**
         * An int, while isCraftsmanStr is an Object; the two are stored apart, and neither is
         * derived from the other.
         */
        private int isCraftsman;
        private Object isCraftsmanStr;
        private int itemId;
        private Object itemOrderCode;
        private int itemStatus;
        private String itemsCode;
        private String itemsDate;
        private String itemsType;
        /**
         * lat and lon are doubles that default to 0.0, so an order whose coordinates were never
         * set reads as the point 0,0. Check the values before using them as a position.
         */
        private double lat;
        private double lon;
        private String machineTypeName;
        private Object merchantBuyName;
        private Object merchantTypeName;
        private Object merchantUnit;
        private String modelName;
        private String money;
        private String name;
        private String orderCode;
        /**
         * A primitive int that reads 0 when unset, while orderCode is a nullable string. The two
         * are stored independently, and nothing here keeps them consistent.
         */
        private int orderId;
        /**
         * Raw source text for getOrderInfos. Entries are separated by the pipe character and may
         * carry surrounding spaces.
         */
        private String orderInfo;
        /**
         * A cache filled lazily by getOrderInfos or directly by setOrderInfos. A null value means
         * not built yet, so calling setOrderInfos(null) makes the next getOrderInfos call rebuild
         * it from orderInfo.
         */
        private List<String> orderInfos;
        private String originalMoney;
        private String payed;
        private int period;
        private String platformAmount;
        private String preSaleMoney;
        private String robBy;
        private int robId;
        private String robTime;
        private int showNum;
        private String startTime;
        /**
         * status and itemStatus are separate int fields, both 0 when unset. statusName is text set
         * on its own and is not computed from either.
         */
        private int status;
        private String statusName;
        private String transactionType;
        private String transactionTypeValue;
        private String typeName;
        private int updateMoneyStatus;
        private String updateOnlineId;
        /**
         * A float, unlike the string amounts above it. Float arithmetic can round decimal values,
         * so exact money comparisons should not rely on it.
         */
        private float updateOnlineMoney;
        private int updateOnlineStatus;
        private String updateOnlineStatusName;

        /**
         * Returns the cached list when one exists; otherwise it builds the list from orderInfo.
         * The result is the cached list itself, so a caller that adds or removes entries changes
         * what every later call returns.
         */
        public List<String> getOrderInfos() {
            // A non-null cache wins even if orderInfo has changed since the cache was built.
            if (orderInfos != null) {
                return orderInfos;
            }

            // TextUtils.isEmpty is true for both null and zero-length text. In that case nothing
            // is cached and null is returned, so every call repeats this check until orderInfo
            // gets text.
            if (TextUtils.isEmpty(orderInfo)) {
                return null;
            }

            // orderInfo holds "|"-separated entries
            orderInfos = new ArrayList<>();
            // split takes a regular expression, and a bare pipe would match the empty string and
            // cut the text between every character; the backslash makes it a literal pipe.
            // String.split drops trailing empty pieces: "a||b" keeps an empty middle entry, while
            // "|" alone yields no pieces, so the cached list is empty rather than null.
            String[] values = orderInfo.split("\\|");
            for (String value : values) {
                // trim removes the spaces around each entry, so "a | b|c " gives a, b and c. An
                // entry made only of spaces becomes an empty string rather than being dropped.
                orderInfos.add(value.trim());
            }
            return orderInfos;
        }

        public String getAddress() {
            return address;
        }

        public String getAmountInfo() {
            return amountInfo;
        }

        public Object getCancelMsg() {
            return cancelMsg;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public String getChangeMoney() {
            return changeMoney;
        }

        public String getConfirmEndTime() {
            return confirmEndTime;
        }

        public String getConfirmStartTime() {
            return confirmStartTime;
        }

        public int getCost() {
            return cost;
        }

        public String getCostName() {
            return costName;
        }

        public Object getCraftsmanFirstTypeName() {
            return craftsmanFirstTypeName;
        }

        public Object getCraftsmanSecondTypeName() {
            return craftsmanSecondTypeName;
        }

        public Object getCraftsmanThreeTypeName() {
            return craftsmanThreeTypeName;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getDataUnit() {
            return dataUnit;
        }

        public String getDeliveryMethod() {
            return deliveryMethod;
        }

        public String getDescription() {
            return description;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getFee() {
            return fee;
        }

        public String getFinanceStatus() {
            return financeStatus;
        }

        public String getIncome() {
            return income;
        }

        public int getIsCraftsman() {
            return isCraftsman;
        }

        public Object getIsCraftsmanStr() {
            return isCraftsmanStr;
        }

        public int getItemId() {
            return itemId;
        }

        public Object getItemOrderCode() {
            return itemOrderCode;
        }

        public int getItemStatus() {
            return itemStatus;
        }

        public String getItemsCode() {
            return itemsCode;
        }

        public String getItemsDate() {
            return itemsDate;
        }

        public String getItemsType() {
            return itemsType;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public String getMachineTypeName() {
            return machineTypeName;
        }

        public Object getMerchantBuyName() {
            return merchantBuyName;
        }

        public Object getMerchantTypeName() {
            return merchantTypeName;
        }

        public Object getMerchantUnit() {
            return merchantUnit;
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

        public String getOrderCode() {
            return orderCode;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getOrderInfo() {
            return orderInfo;
        }

        public String getOriginalMoney() {
            return originalMoney;
        }

        public String getPayed() {
            return payed;
        }

        public int getPeriod() {
            return period;
        }

        public String getPlatformAmount() {
            return platformAmount;
        }

        public String getPreSaleMoney() {
            return preSaleMoney;
        }

        public String getRobBy() {
            return robBy;
        }

        public int getRobId() {
            return robId;
        }

        public String getRobTime() {
            return robTime;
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

        public String getTransactionTypeValue() {
            return transactionTypeValue;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getUpdateMoneyStatus() {
            return updateMoneyStatus;
        }

        public String getUpdateOnlineId() {
            return updateOnlineId;
        }

        public float getUpdateOnlineMoney() {
            return updateOnlineMoney;
        }

        public int getUpdateOnlineStatus() {
            return updateOnlineStatus;
        }

        public String getUpdateOnlineStatusName() {
            return updateOnlineStatusName;
        }

        /**
         * Getter for canCancel. Its is prefix follows the boolean naming rule described at the
         * field.
         */
        public boolean isCanCancel() {
            return canCancel;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAmountInfo(String amountInfo) {
            this.amountInfo = amountInfo;
        }

        public void setCanCancel(boolean canCancel) {
            this.canCancel = canCancel;
        }

        public void setCancelMsg(Object cancelMsg) {
            this.cancelMsg = cancelMsg;
        }

        public void setCancelTime(String cancelTime) {
            this.cancelTime = cancelTime;
        }

        public void setChangeMoney(String changeMoney) {
            this.changeMoney = changeMoney;
        }

        public void setConfirmEndTime(String confirmEndTime) {
            this.confirmEndTime = confirmEndTime;
        }

        public void setConfirmStartTime(String confirmStartTime) {
            this.confirmStartTime = confirmStartTime;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public void setCostName(String costName) {
            this.costName = costName;
        }

        public void setCraftsmanFirstTypeName(Object craftsmanFirstTypeName) {
            this.craftsmanFirstTypeName = craftsmanFirstTypeName;
        }

        public void setCraftsmanSecondTypeName(Object craftsmanSecondTypeName) {
            this.craftsmanSecondTypeName = craftsmanSecondTypeName;
        }

        public void setCraftsmanThreeTypeName(Object craftsmanThreeTypeName) {
            this.craftsmanThreeTypeName = craftsmanThreeTypeName;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setDataUnit(String dataUnit) {
            this.dataUnit = dataUnit;
        }

        public void setDeliveryMethod(String deliveryMethod) {
            this.deliveryMethod = deliveryMethod;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setFinanceStatus(String financeStatus) {
            this.financeStatus = financeStatus;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public void setIsCraftsman(int isCraftsman) {
            this.isCraftsman = isCraftsman;
        }

        public void setIsCraftsmanStr(Object isCraftsmanStr) {
            this.isCraftsmanStr = isCraftsmanStr;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public void setItemOrderCode(Object itemOrderCode) {
            this.itemOrderCode = itemOrderCode;
        }

        public void setItemStatus(int itemStatus) {
            this.itemStatus = itemStatus;
        }

        public void setItemsCode(String itemsCode) {
            this.itemsCode = itemsCode;
        }

        public void setItemsDate(String itemsDate) {
            this.itemsDate = itemsDate;
        }

        public void setItemsType(String itemsType) {
            this.itemsType = itemsType;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public void setMachineTypeName(String machineTypeName) {
            this.machineTypeName = machineTypeName;
        }

        public void setMerchantBuyName(Object merchantBuyName) {
            this.merchantBuyName = merchantBuyName;
        }

        public void setMerchantTypeName(Object merchantTypeName) {
            this.merchantTypeName = merchantTypeName;
        }

        public void setMerchantUnit(Object merchantUnit) {
            this.merchantUnit = merchantUnit;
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

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        /**
         * Does not clear orderInfos. If getOrderInfos has already built the list, that list keeps
         * the old entries until setOrderInfos(null) is called.
         */
        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        /**
         * Replaces the cache outright. getOrderInfos then returns this list as given, without
         * looking at orderInfo, even if the two disagree.
         */
        public void setOrderInfos(List<String> orderInfos) {
            this.orderInfos = orderInfos;
        }

        public void setOriginalMoney(String originalMoney) {
            this.originalMoney = originalMoney;
        }

        public void setPayed(String payed) {
            this.payed = payed;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public void setPlatformAmount(String platformAmount) {
            this.platformAmount = platformAmount;
        }

        public void setPreSaleMoney(String preSaleMoney) {
            this.preSaleMoney = preSaleMoney;
        }

        public void setRobBy(String robBy) {
            this.robBy = robBy;
        }

        public void setRobId(int robId) {
            this.robId = robId;
        }

        public void setRobTime(String robTime) {
            this.robTime = robTime;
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

        public void setTransactionTypeValue(String transactionTypeValue) {
            this.transactionTypeValue = transactionTypeValue;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setUpdateMoneyStatus(int updateMoneyStatus) {
            this.updateMoneyStatus = updateMoneyStatus;
        }

        public void setUpdateOnlineId(String updateOnlineId) {
            this.updateOnlineId = updateOnlineId;
        }

        public void setUpdateOnlineMoney(float updateOnlineMoney) {
            this.updateOnlineMoney = updateOnlineMoney;
        }

        public void setUpdateOnlineStatus(int updateOnlineStatus) {
            this.updateOnlineStatus = updateOnlineStatus;
        }

        public void setUpdateOnlineStatusName(String updateOnlineStatusName) {
            this.updateOnlineStatusName = updateOnlineStatusName;
        }

        @Override
        public String toString() {
            // Because fastjson reads every public getter, this call runs getOrderInfos and may
            // build and cache the list even when no caller asked for it. The same happens when the
            // outer bean's toString reaches this bean.
            return JSON.toJSONString(this);
        }
    }

    /**
     * 分享信息
     */
    public static class ShareBean {
        /**
         * Three independent nullable strings. Nothing here checks that url is well formed or that
         * title and content are non-empty.
         */
        private String content;
        private String title;
        private String url;

        public String getContent() {
            return content;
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

        public void setTitle(String title) {
            this.title = title;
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
     * 订单icon图表
     */
    public static class OrderIconBean {
        /**
         * Every numeric field in this bean is a primitive int that reads 0 when unset, so a 0 in
         * roleType, online or useStatus cannot be told from a missing value. iconName and iconUrl
         * are nullable strings.
         */
        private int iconId;
        private String iconName;
        /**
         * Only stored. No code here orders icons by it, so a caller wanting sorted icons must sort
         * the outer orderIcon list itself.
         */
        private int iconSort;
        private String iconUrl;
        private int id;
        private int online;
        private int orderStatus;
        private int roleType;
        private int useStatus;

        public int getIconId() {
            return iconId;
        }

        public String getIconName() {
            return iconName;
        }

        public int getIconSort() {
            return iconSort;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getId() {
            return id;
        }

        public int getOnline() {
            return online;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getRoleType() {
            return roleType;
        }

        public int getUseStatus() {
            return useStatus;
        }

        public void setIconId(int iconId) {
            this.iconId = iconId;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public void setIconSort(int iconSort) {
            this.iconSort = iconSort;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        public void setUseStatus(int useStatus) {
            this.useStatus = useStatus;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }

    /**
     * 订单基础信息
     */
    public static class OrderInfoBean {
        /**
         * Like CustomerServiceBean, this class has no toString override, so printing it on its own
         * gives Object's default text, while the outer bean's toString still writes it as JSON.
         */
        private String days;
        private String name;
        /**
         * Separate from ItemsMsgBean.orderCode. Both are strings set independently, so they match
         * only if whatever fills the beans makes them match.
         */
        private String orderCode;
        /**
         * Kept as text. ContactWayBean and ItemsMsgBean each carry their own robTime string, and
         * nothing here keeps the three in step.
         */
        private String robTime;
        /**
         * This field has both a getter and a setter. Fastjson deserialization goes through
         * setters, so check the field is actually filled before relying on it. It defaults to 0.
         */
        private int orderStatus; //订单状态
        /**
         * Set on its own and not derived from orderStatus, so the two can disagree if only one of
         * their setters runs.
         */
        private String orderStatusName; //订单状态Name


        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getRobTime() {
            return robTime;
        }

        public void setRobTime(String robTime) {
            this.robTime = robTime;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public void setOrderStatusName(String orderStatusName) {
            this.orderStatusName = orderStatusName;
        }
    }

}
