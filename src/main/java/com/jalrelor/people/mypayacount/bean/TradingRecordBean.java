/*
 * Describes one transaction record: ids, creation time and creator, the transaction kind by name
 * and id, order number, amount, location texts and a free-text explanation. It also holds discount
 * and order values with their type codes, router path strings, two int classifications, and coin
 * and coupon reduction amounts. Each field has a plain getter and setter, and no value is computed
 * or checked. Combining money strings or interpreting type codes is therefore the caller's job.
 */
package com.jalrelor.people.mypayacount.bean;

/**
 * 交易记录
 */
public class TradingRecordBean {

    /**
     * id : 2
     * id
     */
    private int id;
    /**
     * createdTime
     * 创建时间
     */
    private String createdTime;
    /**
     * createdBy : 28
     * 创建人
     */
    private int createdBy;
    /**
     * transactionName : 附加费用
     * 交易类型
     */
    private String transactionName;
    /**
     * transactionId : 1
     * 交易类型id
     */
    private int transactionId;
    /**
     * orderId
     * 订单号
     */
    private String orderId;
    /**
     * money : 2.00
     * 交易金额
     */
    private String money;
    /**
     * areasName
     * 站点信息
     */
    private String areasName;
    /**
     * lineName
     * 站点信息
     */
    private String lineName;
    /**
     * content : 附加费3.00元
     * 交易说明
     */
    private String content;
    /**
     * gpss
     * 站点信息
     */
    private String gpss;
    /**
     * programmeValue : 0.0
     * 方案优惠
     */
    private String programmeValue;
    /**
     * programmeId : 0
     * programmeValue和orderValue类型
     */
    private int programmeId;
    /**
     * orderValue : 3.00
     * programmeValue和orderValue值
     */
    private String orderValue;
    /**
     * transactionValue : 1
     * programmeValue和orderValue和transactionValue类型
     */
    private String transactionValue;
    /**
     * orderValueRouterPath : {@router_account_record}?type=3&product=14
     * orderValue路由
     */
    private String orderValueRouterPath;
    /**
     * routerPath : {@router_account_record}?type=3&product=14
     * 路由
     */
    private String routerPath;
    /**
     * type : 0
     * 交易首页类型:1:契约用车 2:切割费用 3:附加费用
     */
    private int type;
    /**
     * typeId : 1000
     * 0车贷1保证金2契约用车3附加费用4切割费用
     */
    private int typeId;

    /**
     * Another money value kept as a string like money; it is null until setCoinReductionAmount is
     * called.
     */
    private String coinReductionAmount;

    /**
     * Also a string amount; its accessors are placed first in the class but work like all the
     * others.
     */
    private String couponDeductionAmount;

    public String getCouponDeductionAmount() {
        return couponDeductionAmount;
    }

    public void setCouponDeductionAmount(String couponDeductionAmount) {
        this.couponDeductionAmount = couponDeductionAmount;
    }

    public String getAreasName() {
        return areasName;
    }

    public String getCoinReductionAmount() {
        return coinReductionAmount;
    }

    public String getContent() {
        return content;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getGpss() {
        return gpss;
    }

    /**
     * The id is an int, so its range ends at Integer.MAX_VALUE (2147483647).
     */
    public int getId() {
        return id;
    }

    public String getLineName() {
        return lineName;
    }

    /**
     * The amount is a preformatted string such as "2.00"; parsing it into a number is left to the
     * caller.
     */
    public String getMoney() {
        return money;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderValue() {
        return orderValue;
    }

    /**
     * Router strings hold a braced placeholder token followed by a query string, as in the field
     * example; this class returns them unexpanded.
     */
    public String getOrderValueRouterPath() {
        return orderValueRouterPath;
    }

    /**
     * programmeId is the type code for both programmeValue and orderValue, so the code and the
     * values must be read together to interpret an amount.
     */
    public int getProgrammeId() {
        return programmeId;
    }

    public String getProgrammeValue() {
        return programmeValue;
    }

    public String getRouterPath() {
        return routerPath;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public String getTransactionName() {
        return transactionName;
    }

    /**
     * Although it is a type code, this is a string, unlike the int programmeId, so compare it as
     * text.
     */
    public String getTransactionValue() {
        return transactionValue;
    }

    /**
     * type and typeId are separate int classifications with their own code sets; no logic here
     * relates one to the other.
     */
    public int getType() {
        return type;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setAreasName(String areasName) {
        this.areasName = areasName;
    }

    public void setCoinReductionAmount(String coinReductionAmount) {
        this.coinReductionAmount = coinReductionAmount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setGpss(String gpss) {
        this.gpss = gpss;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderValue(String orderValue) {
        this.orderValue = orderValue;
    }

    public void setOrderValueRouterPath(String orderValueRouterPath) {
        this.orderValueRouterPath = orderValueRouterPath;
    }

    public void setProgrammeId(int programmeId) {
        this.programmeId = programmeId;
    }

    public void setProgrammeValue(String programmeValue) {
        this.programmeValue = programmeValue;
    }

    public void setRouterPath(String routerPath) {
        this.routerPath = routerPath;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionName(String transactionName) {
        this.transactionName = transactionName;
    }

    public void setTransactionValue(String transactionValue) {
        this.transactionValue = transactionValue;
    }

    /**
     * Setters store values as given without validation, so any int is kept, even one outside the
     * documented codes.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
