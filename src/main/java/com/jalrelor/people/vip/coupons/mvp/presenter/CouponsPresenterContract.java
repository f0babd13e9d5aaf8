package com.jalrelor.people.vip.coupons.mvp.presenter;

/** Requests of the coupon page. */
public interface CouponsPresenterContract {

    /** Receives the coupon numbered {@code disabled}; the answer comes back with {@code type}, the row position. */
    void loadCoupons(String disabled, int type);

    void queryCouponList(String couponType, String scope, String coinList, String couponIds);

    void receiveCoupon(String disabled, String rule, String groupId);
}
