package app.vip;

import vip.coupon.CouponView;

/**
 * Compiles only because CouponView declares no abstract methods.
 */
public class CouponsRepositoryStub implements CouponView {


}
