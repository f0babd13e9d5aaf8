/*
 * Implements the coupon API by forwarding each call to a lazily created VipApi network service.
 * Each request subscribes on the io scheduler and delivers results on the Android main thread.
 */
package app.vip;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.people.vip.bean.CouponsBean;
import com.jalrelor.people.vip.bean.ResponseCouponsToReceiveBean;
import com.jalrelor.people.vip.mvp.VipApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import vip.coupon.CouponApi;

public class CouponsRepository implements CouponApi {

    private VipApi couponApi;

    /**
     * subscribeOn moves the request to io wherever it appears in the chain, and observeOn sends
     * emissions to the main thread.
     */
    @Override
    public Observable<BaseResp<List<CouponsBean>>> getCoupons(String couponId) {
        return getCouponApi().fetchCoupon(couponId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<ResponseCouponsToReceiveBean>> receiveCoupons(String serviceTypes, String bLine, String couponType) {
        // The two trailing arguments are always the fixed strings "1" and "1000"; callers cannot
        // change them.
        return getCouponApi().getCouponsToReceive(serviceTypes, bLine, couponType, "1", "1000").observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<BaseResp<List<CouponsBean>>> getUsableCoupons(String openCityId, String serviceType, String
            couponType, String bLine) {
        return getCouponApi().getCouponsForService(openCityId, serviceType, couponType, bLine).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Created on first use through ApiClient.createService and reused for every later request.
     */
    public VipApi getCouponApi() {
        if (null == couponApi) {
            couponApi = ApiClient.getInstance().createService(VipApi.class);
        }
        return couponApi;
    }
}
