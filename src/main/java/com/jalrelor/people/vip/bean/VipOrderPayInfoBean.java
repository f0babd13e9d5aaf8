/*
 * Groups a coupon count, an available-coupon count, a money breakdown held as a VipPayMoneyBean,
 * and one CouponsBean. Each value is stored and returned unchanged.
 */
package com.jalrelor.people.vip.bean;

public class VipOrderPayInfoBean {

    /**
     * couponNum and availableCouponNum are separate ints; the bean never compares them or derives
     * one from the other.
     */
    private int couponNum;
    private VipPayMoneyBean orderMoneyDto;
    private CouponsBean presentCoupon;
    private int availableCouponNum;

    public int getAvailableCouponNum() {
        return availableCouponNum;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public VipPayMoneyBean getOrderMoneyDto() {
        return orderMoneyDto;
    }

    public CouponsBean getPresentCoupon() {
        return presentCoupon;
    }

    public void setAvailableCouponNum(int availableCouponNum) {
        this.availableCouponNum = availableCouponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public void setOrderMoneyDto(VipPayMoneyBean orderMoneyDto) {
        this.orderMoneyDto = orderMoneyDto;
    }

    public void setPresentCoupon(CouponsBean presentCoupon) {
        this.presentCoupon = presentCoupon;
    }
}
