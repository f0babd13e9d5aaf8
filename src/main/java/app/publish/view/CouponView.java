/*
 * Declares void MvpView callbacks for a coupon list bean, a message with a checked flag, and two
 * outcomes. Both outcomes return the couponPrice text together with the response.
 */
package app.publish.view;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.publishpage.machine.bean.OrderCouponsInitBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;

public interface CouponView extends MvpContract.MvpView {

    void onCouponListLoaded(OrderCouponsInitBean orderCouponsInitBean);

    void onCouponChecked(String msg, boolean isChecked);

    void onCouponResult(BaseResp<ReleaseResultBean> baseResp, String couponPrice);

    void onCouponSaveFailed(BaseResp baseResp, String couponPrice);
}
