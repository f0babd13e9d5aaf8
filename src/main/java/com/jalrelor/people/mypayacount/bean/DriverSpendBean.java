/*
 * Holds a driver's spending summary as four money strings: online total, online consumption,
 * online refunds and offline spending, with getters, setters and a logging toString. Nothing is
 * computed here, so the bean does not enforce any relation between these totals.
 */
package com.jalrelor.people.mypayacount.bean;

public class DriverSpendBean {
    /**
     * outTotalSpeedMoney : 0.0
     * 线上支出
     */
    private String outTotalSpeedMoney;
    /**
     * onlineSpendedMoney : 0.0
     * 线上订单消耗金额
     */
    private String onlineSpendedMoney;
    /**
     * onlineSendBackMoney : 0.0
     * 线上订单返还金额
     */
    private String onlineSendBackMoney;
    /**
     * outLineSpeedMoney : 0.0
     * 线下支出
     */
    private String outLineSpeedMoney;

    public String getOnlineSendBackMoney() {
        return onlineSendBackMoney;
    }

    public String getOnlineSpendedMoney() {
        return onlineSpendedMoney;
    }

    public String getOutLineSpeedMoney() {
        return outLineSpeedMoney;
    }

    public String getOutTotalSpeedMoney() {
        return outTotalSpeedMoney;
    }

    /**
     * Setters store the string unchanged, so a value such as "0.0" keeps that one-decimal form;
     * display formatting is not normalised here.
     */
    public void setOnlineSendBackMoney(String onlineSendBackMoney) {
        this.onlineSendBackMoney = onlineSendBackMoney;
    }

    public void setOnlineSpendedMoney(String onlineSpendedMoney) {
        this.onlineSpendedMoney = onlineSpendedMoney;
    }

    public void setOutLineSpeedMoney(String outLineSpeedMoney) {
        this.outLineSpeedMoney = outLineSpeedMoney;
    }

    public void setOutTotalSpeedMoney(String outTotalSpeedMoney) {
        this.outTotalSpeedMoney = outTotalSpeedMoney;
    }

    /**
     * Each amount is quoted, so an unset value shows as 'null' rather than 0.
     */
    @Override
    public String toString() {
        return "DriverSpendBean{" +
                "outTotalSpeedMoney='" + outTotalSpeedMoney + '\'' +
                ", onlineSpendedMoney='" + onlineSpendedMoney + '\'' +
                ", onlineSendBackMoney='" + onlineSendBackMoney + '\'' +
                ", outLineSpeedMoney='" + outLineSpeedMoney + '\'' +
                '}';
    }
}
