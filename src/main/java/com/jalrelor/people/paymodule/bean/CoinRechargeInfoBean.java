/*
 * Holds a list of coin recharge options and the user's coin balance, kept as a string. The getter
 * hands back the stored list itself, which is null until set.
 */
package com.jalrelor.people.paymodule.bean;

import java.util.List;

public class CoinRechargeInfoBean {

    private List<CoinRechargeBean> coinRechargeList;
    private String userCoins;

    public List<CoinRechargeBean> getCoinRechargeList() {
        return coinRechargeList;
    }

    public String getUserCoins() {
        return userCoins;
    }

    public void setCoinRechargeList(List<CoinRechargeBean> coinRechargeList) {
        this.coinRechargeList = coinRechargeList;
    }

    public void setUserCoins(String userCoins) {
        this.userCoins = userCoins;
    }
}
