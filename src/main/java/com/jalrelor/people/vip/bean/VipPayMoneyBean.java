/*
 * Holds a money breakdown: total, coupon discount, coin discount and needed amount as floats, plus
 * two int coin counts. Each value is stored as given, and needMoney is not computed from
 * totalMoney minus the discounts here, so any such relation depends on whatever fills the bean.
 */
package com.jalrelor.people.vip.bean;

public class VipPayMoneyBean {

    private float coinDisMoney;
    private float needMoney;
    /**
     * An int, unlike the float money fields beside it; zero on a new instance.
     */
    private int coinUseableChange;
    private float totalMoney;
    private float couponDisMoney;
    private int canUseCoinNum;

    public int getCanUseCoinNum() {
        return canUseCoinNum;
    }

    public float getCoinDisMoney() {
        return coinDisMoney;
    }

    public int getCoinUseableChange() {
        return coinUseableChange;
    }

    public float getCouponDisMoney() {
        return couponDisMoney;
    }

    public float getNeedMoney() {
        return needMoney;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public void setCanUseCoinNum(int canUseCoinNum) {
        this.canUseCoinNum = canUseCoinNum;
    }

    public void setCoinDisMoney(float coinDisMoney) {
        this.coinDisMoney = coinDisMoney;
    }

    public void setCoinUseableChange(int coinUseableChange) {
        this.coinUseableChange = coinUseableChange;
    }

    public void setCouponDisMoney(float couponDisMoney) {
        this.couponDisMoney = couponDisMoney;
    }

    public void setNeedMoney(float needMoney) {
        this.needMoney = needMoney;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }
}
