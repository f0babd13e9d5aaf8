/*
 * Collects the values a caller sets before requesting a VIP order: a price id, several text
 * fields, a coin count and coupon data. Nothing is validated here, so unset strings stay null and
 * coinNum stays 0.
 */
package com.jalrelor.people.vipcentermodule.bean;

import com.jalrelor.common.base.bean.Bean;

/**
 * 请求生成VIP订单的相关参数
 */
public class RequestVipOrderInfoBean implements Bean{
    private long priceId;
    private String gpsIds;
    private String payNames;
    private int coinNum;

    private String couponConNos;
    private String areas;

    //coupon默认选择状态为true
    private boolean couponDefaultSelectedStatus = true;

    //基本属性
    public void setPriceId(long priceId) {
        // Takes a long, the same type as VipPriceBean's id, so a chosen package id can be copied
        // in without narrowing.
        this.priceId = priceId;
    }

    public void setGpsIds(String gpsIds) {
        this.gpsIds = gpsIds;
    }

    public void setPayNames(String payNames) {
        this.payNames = payNames;
    }

    public void setCoinNum(int coinNum) {
        // Stays 0 unless this setter is called, so a request built without it carries no coins.
        this.coinNum = coinNum;
    }

    public long getPriceId() {
        return priceId;
    }

    public String getGpsIds() {
        return gpsIds;
    }

    public String getPayNames() {
        return payNames;
    }

    public int getCoinNum() {
        return coinNum;
    }

    //优惠券
    public void setCouponConNos(String couponConNos) {
        this.couponConNos = couponConNos;
    }

    public String getCouponConNos() {
        return couponConNos;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }

    public String getAreas() {
        return areas;
    }

    public boolean isCouponDefaultSelectedStatus() {
        return couponDefaultSelectedStatus;
    }

    public void setCouponDefaultSelectedStatus(boolean couponDefaultSelectedStatus) {
        // Call this with false to override the initial true. isCouponDefaultSelectedStatus returns
        // whatever value was set last.
        this.couponDefaultSelectedStatus = couponDefaultSelectedStatus;
    }
}
