/*
 * Implements CouponApi by passing each request body to the shared order API and applying the
 * ioToMain transformer to the resulting Observable.
 */
package app.publish.remote;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.publishpage.machine.bean.OrderCouponsInitBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;

import app.order.api3.OrderApiHolder;
import publish.api.CouponApi;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class OrderRepositoryImpl implements CouponApi {
    @Override
    public Observable<BaseResp<ReleaseResultBean>> submitRelease(RequestBody body) {
        return OrderApiHolder.getApi().releaseItems(body)
                .compose(com.jalrelor.common.network.rxjava.RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<OrderCouponsInitBean>> getCouponsInit(RequestBody body) {
        // Same pattern as submitRelease, here calling initOrderCoupons and yielding the coupon
        // init bean.
        return OrderApiHolder.getApi().initOrderCoupons(body)
                .compose(com.jalrelor.common.network.rxjava.RxSchedulers.ioToMain());
    }
}
