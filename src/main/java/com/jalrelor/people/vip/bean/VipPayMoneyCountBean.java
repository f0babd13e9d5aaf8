/*
 * Holds a float coinMaxRate, an int coin count and an int exchangeRate, each returned unchanged;
 * the bean does no calculation with them.
 */
package com.jalrelor.people.vip.bean;

public class VipPayMoneyCountBean {

    /**
     * A float, so fractional rates are kept; zero until set.
     */
    private float coinMaxRate;
    private int coins;
    private int exchangeRate;

    public float getCoinMaxRate() {
        return coinMaxRate;
    }

    public int getCoins() {
        return coins;
    }

    public int getExchangeRate() {
        return exchangeRate;
    }

    public void setCoinMaxRate(float coinMaxRate) {
        this.coinMaxRate = coinMaxRate;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setExchangeRate(int exchangeRate) {
        this.exchangeRate = exchangeRate;
    }
}
