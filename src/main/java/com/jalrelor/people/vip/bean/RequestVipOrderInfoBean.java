/*
 * Plain mutable holder for one request's parameters: area, location, payment-name and coupon
 * strings, a coin count and a price id, plus a coupon-selection flag. Each getter returns exactly
 * what its setter last stored; unset strings stay null and unset numbers stay zero.
 */
package com.jalrelor.people.vip.bean;

/**
 * des 请求vip支付页面需要的字段
 */
public class RequestVipOrderInfoBean {

    /**
     * Starts true, unlike every other field here, so a new instance reports the selected state
     * until setCouponDefaultSelectedStatus(false) is called.
     */
    private boolean couponDefaultSelectedStatus = true;

    /**
     * These strings are stored exactly as given; the bean neither splits nor checks them.
     */
    private String areas;
    private String gpsIds;
    private int coinNum;
    private String payNames;
    /**
     * Zero until set, so an unset price id cannot be told apart from a real id of 0.
     */
    private long priceId;
    private String couponConNos;

    public String getAreas() {
        return areas;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public String getCouponConNos() {
        return couponConNos;
    }

    public String getGpsIds() {
        return gpsIds;
    }

    public String getPayNames() {
        return payNames;
    }

    public long getPriceId() {
        return priceId;
    }

    public boolean isCouponDefaultSelectedStatus() {
        return couponDefaultSelectedStatus;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setCouponConNos(String couponConNos) {
        this.couponConNos = couponConNos;
    }

    public void setCouponDefaultSelectedStatus(boolean couponDefaultSelectedStatus) {
        this.couponDefaultSelectedStatus = couponDefaultSelectedStatus;
    }

    public void setGpsIds(String gpsIds) {
        this.gpsIds = gpsIds;
    }

    public void setPayNames(String payNames) {
        this.payNames = payNames;
    }

    public void setPriceId(long priceId) {
        this.priceId = priceId;
    }
}
