package com.jalrelor.people.vip.coupons.mvp.presenter;

import com.jalrelor.people.vip.bean.CurrencyPopupBean;

/** Requests of the coin page of the coupon dialog. */
public interface CurrencyPopupPresenterContract {

    void showCurrencyPopup(CurrencyPopupBean currencyPopupBean);
}
