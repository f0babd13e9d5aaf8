package com.jalrelor.people.vip.coupons.mvp.view;

import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.vip.bean.CurrencyPopupBean;

/** The coin (currency) page of the coupon dialog, as CurrencyPopupPresenter reports to it. */
public interface CurrencyView extends MvpContract.MvpView {

    void onLoadError(String msg);

    void onPopupLoaded(CurrencyPopupBean popupBean);
}
