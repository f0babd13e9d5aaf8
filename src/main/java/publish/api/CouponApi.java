/*
 * Declares two model-layer calls, submitting a release and loading coupon setup data. Each takes a
 * prebuilt OkHttp RequestBody and returns an Observable of BaseResp.
 */
package publish.api;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.publishpage.machine.bean.OrderCouponsInitBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface CouponApi extends MvpContract.BaseModel {
    Observable<BaseResp<ReleaseResultBean>> submitRelease(RequestBody body);

    Observable<BaseResp<OrderCouponsInitBean>> getCouponsInit(RequestBody body);
}
