/*
 * Holds four values, an order id, a float amount, a message string and an int frozen-coin count,
 * and each getter returns its value unchanged.
 */
package com.jalrelor.people.vip.bean;

public class VipBidsCreateOrderBean {

    /**
     * Zero on a new instance, which cannot be told apart from an explicit zero.
     */
    private int freezeCoins;
    private float money;
    private String msg;
    private long orderId;

    public int getFreezeCoins() {
        return freezeCoins;
    }

    public float getMoney() {
        return money;
    }

    public String getMsg() {
        return msg;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setFreezeCoins(int freezeCoins) {
        this.freezeCoins = freezeCoins;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
