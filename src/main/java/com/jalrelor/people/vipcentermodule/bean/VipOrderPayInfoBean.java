/*
 * Groups a coupon count, an available-coupon count, the current coupon and the order amounts into
 * one object. The two nested objects stay null until set, so callers reading amounts through
 * getOrderMoneyDto must handle a missing value.
 */
package com.jalrelor.people.vipcentermodule.bean;

import com.jalrelor.common.base.bean.Bean;

/**
 * VIP订单支付相关信息数据实体类
 */
public class VipOrderPayInfoBean implements Bean{

    private int couponNum;//优惠券数量
    private int availableCouponNum;//可用的优惠券数量
    private CouponsBean presentCoupon;//当前优惠券
    private VipPayMoneyBean orderMoneyDto;//订单金额

    public int getAvailableCouponNum() {
        return availableCouponNum;
    }

    public void setAvailableCouponNum(int availableCouponNum) {
        this.availableCouponNum = availableCouponNum;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public VipPayMoneyBean getOrderMoneyDto() {
        // Returns the nested VipPayMoneyBean by reference, so any change to it is seen by every
        // holder of this object.
        return orderMoneyDto;
    }

    public void setOrderMoneyDto(VipPayMoneyBean orderMoneyDto) {
        this.orderMoneyDto = orderMoneyDto;
    }

    public CouponsBean getPresentCoupon() {
        return presentCoupon;
    }

    public void setPresentCoupon(CouponsBean presentCoupon) {
        this.presentCoupon = presentCoupon;
    }

}
