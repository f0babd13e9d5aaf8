/*
 * Pairs the user's coin balance, kept as a String rather than a number, with the list of recharge
 * options; neither field has a default, so both stay null until set.
 */
package com.jalrelor.people.virtualmobile.bean;

import java.util.List;

public class CoinRechargeDetailBean {

    private String userCoins;
    private List<CoinRechargeBean> coinRechargeList;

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
