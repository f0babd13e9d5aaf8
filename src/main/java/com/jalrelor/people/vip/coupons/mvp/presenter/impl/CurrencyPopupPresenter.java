/*
 * Shows a currency popup from a bean the caller already holds. No request is made, and the model
 * is a CouponsRepositoryStub typed as CouponView.
 */
package com.jalrelor.people.vip.coupons.mvp.presenter.impl;

import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.people.vip.bean.CurrencyPopupBean;
import com.jalrelor.people.vip.coupons.mvp.presenter.CurrencyPopupPresenterContract;
import com.jalrelor.people.vip.coupons.mvp.view.CurrencyView;
import vip.coupon.CouponView;

import app.vip.CouponsRepositoryStub;

public class CurrencyPopupPresenter extends BasePresenter<CurrencyView, CouponView> implements CurrencyPopupPresenterContract {

    @Override
    protected CouponView createModel() {
        return new CouponsRepositoryStub();
    }

    @Override
    public void showCurrencyPopup(CurrencyPopupBean currencyPopupBean) {
        // A null bean is reported as a fixed error message instead of being passed to
        // onPopupLoaded.
        if (currencyPopupBean==null){
            getView().onLoadError("网络错误");
        }else{
            getView().onPopupLoaded(currencyPopupBean);
        }
    }
}
