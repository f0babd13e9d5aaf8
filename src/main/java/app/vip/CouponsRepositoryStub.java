package app.vip;

import vip.coupon.CouponModel;

/**
 * Compiles only because CouponModel declares no abstract methods.
 */
public class CouponsRepositoryStub implements CouponModel {


}
