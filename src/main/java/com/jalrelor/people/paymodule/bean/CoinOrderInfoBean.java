/*
 * Plain holder for an order id and a pay amount; the amount is a string, null until set, and the
 * id defaults to 0.
 */
package com.jalrelor.people.paymodule.bean;

public class CoinOrderInfoBean {

    private long orderId;
    private String payMoney;

    public long getOrderId() {
        return orderId;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }
}
