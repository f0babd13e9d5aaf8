package com.jalrelor.people.vip.coupons.mvp.view;

import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.vip.bean.CouponsBean;
import com.jalrelor.people.vip.bean.ResponseCouponsToReceiveBean;

import java.util.List;

/**
 * The coupon page as CouponsPresenter reports to it: the usable/used coupon lists, the list of
 * coupons to receive, and the result of receiving one (with the row position it was asked for).
 */
public interface CouponsView extends MvpContract.MvpView {

    void onLoadError(String msg);

    void onDataMessage(String msg);

    void onCouponsLoaded(List<CouponsBean> beans);

    void onReceiveCouponsLoaded(ResponseCouponsToReceiveBean response);

    void onReceiveResult(int code, String message, int position);

    void onReceiveSuccess(List<CouponsBean> items, int position);
}
