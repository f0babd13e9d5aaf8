/*
 * Holds order amounts as floats and coin numbers as ints, with plain getters and setters and no
 * arithmetic. Nothing here ties needMoney to totalMoney minus the coin and coupon discounts, or
 * checks canUseCoinNum against any limit. Any such relation holds only if the code that fills the
 * bean keeps it.
 */
package com.jalrelor.people.vipcentermodule.bean;

import com.jalrelor.common.base.bean.Bean;

/**
 * VIP支付相关的订单金额相关的数据实体类
 */
public class VipPayMoneyBean implements Bean{

    /**
     * Every field defaults to 0 or 0.0, so an amount missing from the source reads as zero rather
     * than as absent.
     */
    private int coinUseableChange;
    private int canUseCoinNum;

    private float needMoney;
    private float coinDisMoney;
    private float couponDisMoney;
    private float totalMoney;

    private float originalPackageTotalMoney;
    private float originalPackageEconomizeTotalMoney;

    public float getCoinDisMoney() {
        return coinDisMoney;
    }

    public void setCoinDisMoney(float coinDisMoney) {
        this.coinDisMoney = coinDisMoney;
    }

    public int getCoinUseableChange() {
        return coinUseableChange;
    }

    public void setCoinUseableChange(int coinUseableChange) {
        this.coinUseableChange = coinUseableChange;
    }

    public int getCanUseCoinNum() {
        return canUseCoinNum;
    }

    public void setCanUseCoinNum(int canUseCoinNum) {
        this.canUseCoinNum = canUseCoinNum;
    }

    public float getNeedMoney() {
        return needMoney;
    }

    public void setNeedMoney(float needMoney) {
        this.needMoney = needMoney;
    }

    public float getCouponDisMoney() {
        return couponDisMoney;
    }

    public void setCouponDisMoney(float couponDisMoney) {
        this.couponDisMoney = couponDisMoney;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(float totalMoney) {
        this.totalMoney = totalMoney;
    }

    public float getOriginalPackageTotalMoney() {
        return originalPackageTotalMoney;
    }

    public void setOriginalPackageTotalMoney(float originalPackageTotalMoney) {
        this.originalPackageTotalMoney = originalPackageTotalMoney;
    }

    public float getOriginalPackageEconomizeTotalMoney() {
        // Returned as stored; the difference between originalPackageTotalMoney and totalMoney is
        // not computed here.
        return originalPackageEconomizeTotalMoney;
    }

    public void setOriginalPackageEconomizeTotalMoney(float originalPackageEconomizeTotalMoney) {
        this.originalPackageEconomizeTotalMoney = originalPackageEconomizeTotalMoney;
    }
}
