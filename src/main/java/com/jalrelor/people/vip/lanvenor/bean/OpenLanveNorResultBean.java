/*
 * Holds the result of opening an order: order id, amount, a freeze message and the number of
 * frozen coins, with getters, setters and a toString for logging.
 */
package com.jalrelor.people.vip.lanvenor.bean;

public class OpenLanveNorResultBean {
    private String TAG = OpenLanveNorResultBean.class.getSimpleName();
    private int orderId;
    private double money;
    private String freezeMsg;
    private int freezeCoins;

    public int getFreezeCoins() {
        return freezeCoins;
    }

    public double getMoney() {
        return money;
    }

    /**
     * The accessor pair is named Msg while the field is freezeMsg. Code that goes through getters
     * and setters sees this property as msg.
     */
    public String getMsg() {
        return freezeMsg;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setFreezeCoins(int freezeCoins) {
        this.freezeCoins = freezeCoins;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setMsg(String freezeMsg) {
        this.freezeMsg = freezeMsg;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        return "OpenLanveNorResultBean{" +
                "TAG='" + TAG + '\'' +
                ", orderId=" + orderId +
                ", money=" + money +
                ", freezeMsg='" + freezeMsg + '\'' +
                ", freezeCoins=" + freezeCoins +
                '}';
    }
}
