/*
 * Marker interface that extends MvpContract.BaseModel and adds no members.
 */
package vip.coupon;

import com.jalrelor.common.base.mvp.MvpContract;

public interface CouponView extends MvpContract.BaseModel{
}
