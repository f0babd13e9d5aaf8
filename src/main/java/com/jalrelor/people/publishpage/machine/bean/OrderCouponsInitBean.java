/*
 * Holds the pricing summary for an order with coupons and coins: counts, deduction amounts,
 * totals, the coupon numbers that apply and any coupons given with it. It only stores values and
 * computes no total from the parts. Whether orderAmountTotal, the deductions and
 * needPayAmountTotal agree rests entirely on whatever sets them. toString writes the whole bean as
 * JSON through fastjson, which reads the getters.
 */
package com.jalrelor.people.publishpage.machine.bean;

import com.alibaba.fastjson.JSON;
import com.jalrelor.people.vip.bean.CouponsBean;

import java.util.List;

public class OrderCouponsInitBean {
    /**
     * availableCouponNum : 0
     * coinNum : 0
     * coinReductionAmount : 0
     * coinReductionProportion : null
     * coinReturnAmount : 0
     * couponConNoValues : ["string"]
     * couponDeductionAmount : 0
     * couponNum : 0
     * couponTips : null
     * discounts : 0
     * needPayAmountTotal : 0
     * orderAmountTotal : 0
     * orderDeductionAmount : 0
     * orderDicAmountTotal : 0
     * presentCoupon : [{}]
     */

    private int availableCouponNum;
    /**
     * Coin counts and coin amounts are ints, while coupon and order amounts are doubles, so coin
     * values carry no fractional part.
     */
    private int coinNum;
    private int coinReductionAmount;
    /**
     * Typed Object because the class doc shows null for it; the runtime type depends on what the
     * JSON parser builds, so check it with instanceof before casting.
     */
    private Object coinReductionProportion;
    private int coinReturnAmount;
    private double couponDeductionAmount;
    private int couponNum;
    private Object couponTips;
    /**
     * A float, unlike the double amounts around it; arithmetic that mixes it with those totals
     * promotes it to double and carries float rounding along.
     */
    private float discounts;
    private double needPayAmountTotal;
    private double orderAmountTotal;
    private double orderDeductionAmount;
    private double orderDicAmountTotal;
    /**
     * Each entry is a string, following the class doc's example; the list stays null if the input
     * omits it, so check it before iterating.
     */
    private List<String> couponConNoValues;
    /**
     * Entries are CouponsBean objects from the vip package; the list is null when absent.
     */
    private List<CouponsBean> presentCoupon;

    public int getAvailableCouponNum() {
        return availableCouponNum;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public int getCoinReductionAmount() {
        return coinReductionAmount;
    }

    public Object getCoinReductionProportion() {
        return coinReductionProportion;
    }

    public int getCoinReturnAmount() {
        return coinReturnAmount;
    }

    public List<String> getCouponConNoValues() {
        return couponConNoValues;
    }

    public double getCouponDeductionAmount() {
        return couponDeductionAmount;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public Object getCouponTips() {
        return couponTips;
    }

    public float getDiscounts() {
        return discounts;
    }

    public double getNeedPayAmountTotal() {
        return needPayAmountTotal;
    }

    public double getOrderAmountTotal() {
        return orderAmountTotal;
    }

    public double getOrderDeductionAmount() {
        return orderDeductionAmount;
    }

    public double getOrderDicAmountTotal() {
        return orderDicAmountTotal;
    }

    public List<CouponsBean> getPresentCoupon() {
        return presentCoupon;
    }

    public void setAvailableCouponNum(int availableCouponNum) {
        this.availableCouponNum = availableCouponNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setCoinReductionAmount(int coinReductionAmount) {
        this.coinReductionAmount = coinReductionAmount;
    }

    public void setCoinReductionProportion(Object coinReductionProportion) {
        this.coinReductionProportion = coinReductionProportion;
    }

    public void setCoinReturnAmount(int coinReturnAmount) {
        this.coinReturnAmount = coinReturnAmount;
    }

    public void setCouponConNoValues(List<String> couponConNoValues) {
        this.couponConNoValues = couponConNoValues;
    }

    public void setCouponDeductionAmount(double couponDeductionAmount) {
        this.couponDeductionAmount = couponDeductionAmount;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public void setCouponTips(Object couponTips) {
        this.couponTips = couponTips;
    }

    public void setDiscounts(float discounts) {
        this.discounts = discounts;
    }

    public void setNeedPayAmountTotal(double needPayAmountTotal) {
        this.needPayAmountTotal = needPayAmountTotal;
    }

    public void setOrderAmountTotal(double orderAmountTotal) {
        this.orderAmountTotal = orderAmountTotal;
    }

    public void setOrderDeductionAmount(double orderDeductionAmount) {
        this.orderDeductionAmount = orderDeductionAmount;
    }

    public void setOrderDicAmountTotal(double orderDicAmountTotal) {
        this.orderDicAmountTotal = orderDicAmountTotal;
    }

    public void setPresentCoupon(List<CouponsBean> presentCoupon) {
        this.presentCoupon = presentCoupon;
    }

    @Override
    public String toString() {
        // Builds the JSON text from the getters on every call, so the output follows the current
        // field values; null fields are left out under fastjson's default settings.
        return JSON.toJSONString(this);
    }

}
