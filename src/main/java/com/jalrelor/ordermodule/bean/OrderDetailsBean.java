/*
 * Holds one order-detail response as a tree of plain beans: the top level has eleven fields, and
 * every one except confirmMessage is a nested bean or a list of them. Each level is built through
 * the implicit no-argument constructors and filled through setters whose names match the JSON
 * keys. A key the JSON leaves out never reaches its setter, so its field keeps null, 0, 0.0 or
 * false; callers must therefore check nested objects and lists for null before reading into them.
 * Static nesting lets each block be created without an OrderDetailsBean instance.
 */
package com.jalrelor.ordermodule.bean;

import java.util.List;

/**
 * Details of one order as its publisher sees them (order/itemsOrder/showOrderById), filled through fastjson.
 */
public class OrderDetailsBean {
    /**
     * Null when the response has no basicMsg object; the same holds for every nested block at this
     * level.
     */
    private BasicMsgBean basicMsg;
    private CloseMsgBean closeMsg;
    /**
     * The only top-level String; null when the key is absent.
     */
    private String confirmMessage;
    private ContactWayBean contactWay;
    private CustomerServiceBean customerService;
    private DetailMessageBean detailMessage;
    /**
     * Holds a GradeMsgBeanX whose own gradeMsg field holds a GradeMsgBean, so the key gradeMsg
     * appears on two levels of the JSON.
     */
    private GradeMsgBeanX gradeMsg;
    private ItemsDescBean itemsDesc;
    /**
     * Null rather than empty when the JSON has no orderIcon array.
     */
    private List<OrderIconBean> orderIcon;
    private OrderMsgBean orderMsg;
    private ShareBean share;

    public BasicMsgBean getBasicMsg() {
        return basicMsg;
    }

    public void setBasicMsg(BasicMsgBean basicMsg) {
        this.basicMsg = basicMsg;
    }

    public CloseMsgBean getCloseMsg() {
        return closeMsg;
    }

    public void setCloseMsg(CloseMsgBean closeMsg) {
        this.closeMsg = closeMsg;
    }

    public String getConfirmMessage() {
        return confirmMessage;
    }

    public void setConfirmMessage(String confirmMessage) {
        this.confirmMessage = confirmMessage;
    }

    public ContactWayBean getContactWay() {
        return contactWay;
    }

    public void setContactWay(ContactWayBean contactWay) {
        this.contactWay = contactWay;
    }

    public CustomerServiceBean getCustomerService() {
        return customerService;
    }

    public void setCustomerService(CustomerServiceBean customerService) {
        this.customerService = customerService;
    }

    public DetailMessageBean getDetailMessage() {
        return detailMessage;
    }

    public void setDetailMessage(DetailMessageBean detailMessage) {
        this.detailMessage = detailMessage;
    }

    public GradeMsgBeanX getGradeMsg() {
        return gradeMsg;
    }

    public void setGradeMsg(GradeMsgBeanX gradeMsg) {
        this.gradeMsg = gradeMsg;
    }

    public ItemsDescBean getItemsDesc() {
        return itemsDesc;
    }

    public void setItemsDesc(ItemsDescBean itemsDesc) {
        this.itemsDesc = itemsDesc;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this bean.
     */
    public List<OrderIconBean> getOrderIcon() {
        return orderIcon;
    }

    /**
     * Keeps the given list as it is, without copying it.
     */
    public void setOrderIcon(List<OrderIconBean> orderIcon) {
        this.orderIcon = orderIcon;
    }

    public OrderMsgBean getOrderMsg() {
        return orderMsg;
    }

    public void setOrderMsg(OrderMsgBean orderMsg) {
        this.orderMsg = orderMsg;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    /**
     * The machine or service the order is for, with its last known position.
     */
    public static class BasicMsgBean {
        private String authenticationCode;
        private String basicInfo;
        /**
         * Kept as the text the server sent; nothing here parses it into a number or a unit.
         */
        private String distance;
        /**
         * Typed with MachineOrderStatusBean's nested class, so both beans deserialize this object
         * into the same shape.
         */
        private MachineOrderStatusBean.ElectronicFenceBean electronicFence;
        private String icoPath;
        private String intro;
        /**
         * A missing lat or lon reads as 0.0, which cannot be told apart from a real zero
         * coordinate.
         */
        private double lat;
        private double lon;
        /**
         * An int, so a missing machineId reads as 0.
         */
        private int machineId;
        private String name;
        /**
         * Null, not an empty list, when pictures is absent.
         */
        private List<ItemPicturesBean> pictures;

        public MachineOrderStatusBean.ElectronicFenceBean getElectronicFence() {
            return electronicFence;
        }

        public void setElectronicFence(MachineOrderStatusBean.ElectronicFenceBean electronicFence) {
            this.electronicFence = electronicFence;
        }

        public String getAuthenticationCode() {
            return authenticationCode;
        }

        public void setAuthenticationCode(String authenticationCode) {
            this.authenticationCode = authenticationCode;
        }

        public String getBasicInfo() {
            return basicInfo;
        }

        public void setBasicInfo(String basicInfo) {
            this.basicInfo = basicInfo;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getIcoPath() {
            return icoPath;
        }

        public void setIcoPath(String icoPath) {
            this.icoPath = icoPath;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public int getMachineId() {
            return machineId;
        }

        public void setMachineId(int machineId) {
            this.machineId = machineId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ItemPicturesBean> getPictures() {
            return pictures;
        }

        public void setPictures(List<ItemPicturesBean> pictures) {
            this.pictures = pictures;
        }

    }

    /**
     * Why and by whom the order was closed.
     */
    public static class CloseMsgBean {
        private String cancelMsg;
        private String name;

        public String getCancelMsg() {
            return cancelMsg;
        }

        public void setCancelMsg(String cancelMsg) {
            this.cancelMsg = cancelMsg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * The party who took the order.
     */
    public static class ContactWayBean {
        private String discuss;
        private String encryptNo;
        /**
         * A float, so fractional ratings are kept; an absent grade reads as 0.0.
         */
        private float grade;
        private String headImg;
        private String mobile;
        private String realName;
        /**
         * realNameStatus and status are text, not numbers, so any check on them must compare
         * strings.
         */
        private String realNameStatus;
        /**
         * Kept as text; nothing here parses it into a time.
         */
        private String robTime;
        private String status;
        private String userUnique;

        public String getDiscuss() {
            return discuss;
        }

        public void setDiscuss(String discuss) {
            this.discuss = discuss;
        }

        public String getEncryptNo() {
            return encryptNo;
        }

        public void setEncryptNo(String encryptNo) {
            this.encryptNo = encryptNo;
        }

        public float getGrade() {
            return grade;
        }

        public void setGrade(float grade) {
            this.grade = grade;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getRealNameStatus() {
            return realNameStatus;
        }

        public void setRealNameStatus(String realNameStatus) {
            this.realNameStatus = realNameStatus;
        }

        public String getRobTime() {
            return robTime;
        }

        public void setRobTime(String robTime) {
            this.robTime = robTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUserUnique() {
            return userUnique;
        }

        public void setUserUnique(String userUnique) {
            this.userUnique = userUnique;
        }

    }

    /**
     * The customer-service line shown in the menu.
     */
    public static class CustomerServiceBean {
        private String mobile;
        private String name;
        private String serviceMsg;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getServiceMsg() {
            return serviceMsg;
        }

        public void setServiceMsg(String serviceMsg) {
            this.serviceMsg = serviceMsg;
        }

    }

    /**
     * Texts of the fee explanation dialog.
     */
    public static class DetailMessageBean {
        private String firstContent;
        private String firstDesc;
        private String secondContent;
        private String secondDes;
        private String title;

        public String getFirstContent() {
            return firstContent;
        }

        public void setFirstContent(String firstContent) {
            this.firstContent = firstContent;
        }

        public String getFirstDesc() {
            return firstDesc;
        }

        public void setFirstDesc(String firstDesc) {
            this.firstDesc = firstDesc;
        }

        public String getSecondContent() {
            return secondContent;
        }

        public void setSecondContent(String secondContent) {
            this.secondContent = secondContent;
        }

        public String getSecondDes() {
            return secondDes;
        }

        public void setSecondDes(String secondDes) {
            this.secondDes = secondDes;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * Rating state of the order: isGrade "0" means not yet rated by me.
     */
    public static class GradeMsgBeanX {
        /**
         * Null when the response has no nested gradeMsg object; its star is a float.
         */
        private GradeMsgBean gradeMsg;
        /**
         * A String, so tests on it compare text, not numbers.
         */
        private String isGrade;
        private String otherGrade;
        /**
         * Null, not an empty list, when starLevel is absent.
         */
        private List<StarLevelBean> starLevel;

        public GradeMsgBean getGradeMsg() {
            return gradeMsg;
        }

        public void setGradeMsg(GradeMsgBean gradeMsg) {
            this.gradeMsg = gradeMsg;
        }

        public String getIsGrade() {
            return isGrade;
        }

        public void setIsGrade(String isGrade) {
            this.isGrade = isGrade;
        }

        public String getOtherGrade() {
            return otherGrade;
        }

        public void setOtherGrade(String otherGrade) {
            this.otherGrade = otherGrade;
        }

        public List<StarLevelBean> getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(List<StarLevelBean> starLevel) {
            this.starLevel = starLevel;
        }

        /**
         * My rating once given.
         */
        public static class GradeMsgBean {
            private String msg;
            /**
             * A float, so fractional values are kept; 0.0 when the key is absent.
             */
            private float star;

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public float getStar() {
                return star;
            }

            public void setStar(float star) {
                this.star = star;
            }

        }

        /**
         * One rating level label.
         */
        public static class StarLevelBean {
            private String name;
            /**
             * A String, so comparing levels by value is a text comparison.
             */
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

    }

    /**
     * The project description.
     */
    public static class ItemsDescBean {
        private String desc;
        private String name;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * One entry of the operation menu; iconId selects the action.
     */
    public static class OrderIconBean {
        /**
         * An int; an entry without iconId reads as 0.
         */
        private int iconId;
        private String iconName;
        private String iconUrl;

        public int getIconId() {
            return iconId;
        }

        public void setIconId(int iconId) {
            this.iconId = iconId;
        }

        public String getIconName() {
            return iconName;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

    }

    /**
     * The order itself: amounts as the server formats them, status codes and place of work.
     */
    public static class OrderMsgBean {
        private String address;
        /**
         * Defaults to false when the key is absent; its getter uses the is prefix, but the
         * property is still named canCancel.
         */
        private boolean canCancel;
        /**
         * All money fields in this class are Strings, so sums or comparisons need parsing first,
         * and null means the amount was not sent.
         */
        private String changeMoney;
        /**
         * confirmStartTime, createdTime, itemsDate and startTime are all Strings as sent; ordering
         * by time needs parsing first.
         */
        private String confirmStartTime;
        private String createdTime;
        private String dataUnit;
        private String deliveryMethod;
        private String discountMoney;
        private String fee;
        private String financeStatus;
        private String financeStatusName;
        private String income;
        /**
         * itemId and orderId are Strings here, so a caller that needs a number must parse them.
         */
        private String itemId;
        private String itemsDate;
        private String itemsType;
        /**
         * The order's own coordinates, separate from basicMsg's lat and lon; both read 0.0 when
         * absent.
         */
        private double lat;
        private double lon;
        private String modelName;
        private String money;
        private String name;
        private String orderCode;
        private String orderId;
        /**
         * Null when absent; each entry is a plain string.
         */
        private List<String> orderInfoList;
        private String period;
        private String platformAmount;
        private String originalMoney;
        private String preSaleMoney;
        private String refundMoney;
        /**
         * Defaults to false when the key is absent, like canCancel.
         */
        private boolean showDistanceInfo;
        private String startTime;
        /**
         * An int, with statusName as a separate String beside it; an absent status reads as 0.
         */
        private int status;
        private String statusName;
        /**
         * transactionType and transactionTypeValue are both Strings and are filled independently;
         * neither is derived from the other here.
         */
        private String transactionType;
        private String transactionTypeValue;
        private String typeName;
        /**
         * updateMoneyStatus is a String but updateOnlineStatus is an int, each with its own Name
         * field, so checks on them use different comparisons.
         */
        private String updateMoneyStatus;
        private String updateMoneyStatusName;
        /**
         * 0 when the key is absent.
         */
        private int updateOnlineStatus;
        private String updateOnlineStatusName;
        private String waitRefundMoney;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * A JavaBeans is getter, so the property it exposes is named canCancel.
         */
        public boolean isCanCancel() {
            return canCancel;
        }

        public void setCanCancel(boolean canCancel) {
            this.canCancel = canCancel;
        }

        public String getChangeMoney() {
            return changeMoney;
        }

        public void setChangeMoney(String changeMoney) {
            this.changeMoney = changeMoney;
        }

        public String getConfirmStartTime() {
            return confirmStartTime;
        }

        public void setConfirmStartTime(String confirmStartTime) {
            this.confirmStartTime = confirmStartTime;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getDataUnit() {
            return dataUnit;
        }

        public void setDataUnit(String dataUnit) {
            this.dataUnit = dataUnit;
        }

        public String getDeliveryMethod() {
            return deliveryMethod;
        }

        public void setDeliveryMethod(String deliveryMethod) {
            this.deliveryMethod = deliveryMethod;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getFinanceStatus() {
            return financeStatus;
        }

        public void setFinanceStatus(String financeStatus) {
            this.financeStatus = financeStatus;
        }

        public String getFinanceStatusName() {
            return financeStatusName;
        }

        public void setFinanceStatusName(String financeStatusName) {
            this.financeStatusName = financeStatusName;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemsDate() {
            return itemsDate;
        }

        public void setItemsDate(String itemsDate) {
            this.itemsDate = itemsDate;
        }

        public String getItemsType() {
            return itemsType;
        }

        public void setItemsType(String itemsType) {
            this.itemsType = itemsType;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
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

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public List<String> getOrderInfoList() {
            return orderInfoList;
        }

        public void setOrderInfoList(List<String> orderInfoList) {
            this.orderInfoList = orderInfoList;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getPlatformAmount() {
            return platformAmount;
        }

        public void setPlatformAmount(String platformAmount) {
            this.platformAmount = platformAmount;
        }

        public String getOriginalMoney() {
            return originalMoney;
        }

        public void setOriginalMoney(String originalMoney) {
            this.originalMoney = originalMoney;
        }

        public String getPreSaleMoney() {
            return preSaleMoney;
        }

        public void setPreSaleMoney(String preSaleMoney) {
            this.preSaleMoney = preSaleMoney;
        }

        public String getRefundMoney() {
            return refundMoney;
        }

        public void setRefundMoney(String refundMoney) {
            this.refundMoney = refundMoney;
        }

        /**
         * A JavaBeans is getter, so the property it exposes is named showDistanceInfo.
         */
        public boolean isShowDistanceInfo() {
            return showDistanceInfo;
        }

        public void setShowDistanceInfo(boolean showDistanceInfo) {
            this.showDistanceInfo = showDistanceInfo;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }

        public String getTransactionTypeValue() {
            return transactionTypeValue;
        }

        public void setTransactionTypeValue(String transactionTypeValue) {
            this.transactionTypeValue = transactionTypeValue;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getUpdateMoneyStatus() {
            return updateMoneyStatus;
        }

        public void setUpdateMoneyStatus(String updateMoneyStatus) {
            this.updateMoneyStatus = updateMoneyStatus;
        }

        public String getUpdateMoneyStatusName() {
            return updateMoneyStatusName;
        }

        public void setUpdateMoneyStatusName(String updateMoneyStatusName) {
            this.updateMoneyStatusName = updateMoneyStatusName;
        }

        public int getUpdateOnlineStatus() {
            return updateOnlineStatus;
        }

        public void setUpdateOnlineStatus(int updateOnlineStatus) {
            this.updateOnlineStatus = updateOnlineStatus;
        }

        public String getUpdateOnlineStatusName() {
            return updateOnlineStatusName;
        }

        public void setUpdateOnlineStatusName(String updateOnlineStatusName) {
            this.updateOnlineStatusName = updateOnlineStatusName;
        }

        public String getWaitRefundMoney() {
            return waitRefundMoney;
        }

        public void setWaitRefundMoney(String waitRefundMoney) {
            this.waitRefundMoney = waitRefundMoney;
        }

    }

    /**
     * Share content of the order.
     */
    public static class ShareBean {
        private String content;
        private String title;
        /**
         * Kept as text; nothing here checks its form.
         */
        private String url;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

}
