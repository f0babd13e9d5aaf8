/*
 * Holds the price figures of a top-listing payment as strings, plus a coin count, through plain
 * getters and setters.
 */
package com.jalrelor.people.paidlist.bean;

import com.jalrelor.common.base.bean.Bean;

/**
 * Price of a top-listing package: total, coin deduction and what is left to pay.
 */
public class PayInitBean implements Bean {

    /**
     * Money values stay strings, so nothing adds or compares them here; parse them before any
     * arithmetic.
     */
    private String totalMoney;
    private String needMoney;
    private String coinDisMoney;
    /**
     * canUseCoinNum is an int and reads 0 when absent.
     */
    private int canUseCoinNum;

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getNeedMoney() {
        return needMoney;
    }

    public void setNeedMoney(String needMoney) {
        this.needMoney = needMoney;
    }

    public String getCoinDisMoney() {
        return coinDisMoney;
    }

    public void setCoinDisMoney(String coinDisMoney) {
        this.coinDisMoney = coinDisMoney;
    }

    public int getCanUseCoinNum() {
        return canUseCoinNum;
    }

    public void setCanUseCoinNum(int canUseCoinNum) {
        this.canUseCoinNum = canUseCoinNum;
    }
}
