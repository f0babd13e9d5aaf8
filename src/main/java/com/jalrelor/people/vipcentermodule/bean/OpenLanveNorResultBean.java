/*
 * Carries an order id, a money amount, a frozen-coin count and a message as one result object with
 * plain accessors and a readable toString.
 */
package com.jalrelor.people.vipcentermodule.bean;

import com.jalrelor.common.base.bean.Bean;

/**
 *  开通GPS VIP 回调结果类
 *
 */
public class OpenLanveNorResultBean implements Bean {
    private String TAG = OpenLanveNorResultBean.class.getSimpleName();
    private int orderId;
    private double money;
    private int freezeCoins;
    private String freezeMsg;

    public int getFreezeCoins() {
        return freezeCoins;
    }

    public void setFreezeCoins(int freezeCoins) {
        this.freezeCoins = freezeCoins;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getMsg() {
        // Exposes freezeMsg under the property name msg, so bean-based mapping sees msg rather
        // than freezeMsg.
        return freezeMsg;
    }

    public void setMsg(String msg) {
        this.freezeMsg = msg;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        // TAG is an instance field holding the simple class name, so it is printed in every string
        // alongside the data.
        return "OpenLanveNorResultBean{" +
                "TAG='" + TAG + '\'' +
                ", orderId=" + orderId +
                ", money=" + money +
                ", freezeMsg='" + freezeMsg + '\'' +
                ", freezeCoins=" + freezeCoins +
                '}';
    }
}
