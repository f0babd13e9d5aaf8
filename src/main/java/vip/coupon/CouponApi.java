package vip.coupon;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.vip.bean.CouponsBean;
import com.jalrelor.people.vip.bean.ResponseCouponsToReceiveBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * Model-side coupon calls. Every argument is a String passed through as given, and results come
 * wrapped in BaseResp.
 */
public interface CouponApi extends MvpContract.BaseModel {

    /**
     * 优惠券列表接口
     *
     * @param region   地区ID
     * @param branch   发放渠道
     * @param type     优惠券类型
     * @param capacity 规模
     */
    Observable<BaseResp<List<CouponsBean>>> getCoupons(String couponId);

    /**
     * 获取可用的优惠券列表接口
     */
    Observable<BaseResp<List<CouponsBean>>> getUsableCoupons(String openCityId, String serviceType, String couponType, String bLine);

    /**
     * 领取优惠券接口
     *
     * @param couponsTemplateId 优惠券模板的id
     * @param branch            发放渠道
     * @param type              优惠券类型
     */
    Observable<BaseResp<ResponseCouponsToReceiveBean>> receiveCoupons(String couponsTemplateId, String branch, String type);
}
