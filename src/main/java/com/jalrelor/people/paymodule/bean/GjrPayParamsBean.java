/*
 * Plain holder for five values: an order id and order type, an open id, an OS string and a trade
 * type. Setters store values without any checks; until set, the strings are null and the numbers
 * 0.
 */
package com.jalrelor.people.paymodule.bean;

public class GjrPayParamsBean {

    private String openId;
    private long orderId;
    private int orderType;
    private String os;
    private String tradeType;

    public String getOpenId() {
        return openId;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOs() {
        return os;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
