/*
 * Sends two coupon-related requests for a publish screen and routes each reply to the view.
 * showSearchResults posts a coupon-initialisation request and passes the loaded data, or an error
 * message, to the view. showSearchFilters submits a release and reports success or failure
 * together with the transaction type. Both hand their subscriptions to addDisposable and use the
 * model that createModel supplies.
 */
package com.jalrelor.people.publishpage.machine.presenter.impl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.publishpage.machine.bean.OrderCouponsInitBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;

import app.network.RequestParams;
import app.publish.remote.OrderRepositoryImpl;
import app.publish.view.CouponView;
import app.util.MapBuilder;
import payapi.SearchView;
import publish.api.CouponApi;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class PublishMachinePresenter extends BasePresenter<CouponView, CouponApi> implements SearchView {

    @Override
    public void showSearchResults(int coinNum, List<String> couponConNos, String itemsCode, boolean couponDefaultSelectedStatus, boolean checked) {
        Map<String, Object> params = MapBuilder.mapOf("itemsCode", itemsCode, "couponDefaultSelectedStatus", couponDefaultSelectedStatus);
        // coinNum is sent only when positive, so zero or a negative count leaves the key out; for
        // example, coinNum 0 gives a body with just itemsCode and couponDefaultSelectedStatus.
        if (coinNum > 0) {
            params.put("coinNum", coinNum);
        }
        if (couponConNos != null && couponConNos.size() > 0) {
            params.put("couponConNos", couponConNos);
        }
        // The map is first turned into a JSON string with fastjson and then wrapped as a string
        // body, unlike showSearchFilters, which passes the map itself to toJsonRequestBody.
        getModel().getCouponsInit(RequestParams.toStringRequestBody(JSON.toJSONString(params))).subscribe(new DefaultApiObserver<BaseResp<OrderCouponsInitBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<OrderCouponsInitBean> bean) {
                if (isSuccess(bean)) {
                    getView().onCouponListLoaded(bean.data);
                } else {
                    // A rejected reply and a transport failure both end in onCouponChecked, with
                    // the message and the caller's checked flag passed back unchanged.
                    getView().onCouponChecked(bean.msg, checked);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().onCouponChecked(e.msg, checked);
            }
        });
    }

    @Override
    public void showSearchFilters(String itemsCode, String transactionType, String coinNum, List<String> couponConNos) {
        Map<String, Object> params = MapBuilder.mapOf("itemsCode", itemsCode, "transactionType", transactionType);
        // coinNum is a string here, and TextUtils.isEmpty skips both null and "", so neither one
        // is sent.
        if (!TextUtils.isEmpty(coinNum)) {
            params.put("coinNum", coinNum);
        }
        if (couponConNos != null && couponConNos.size() > 0) {
            params.put("couponConNos", couponConNos);
        }
        getModel().submitRelease(RequestParams.toJsonRequestBody(params)).subscribe(new DefaultApiObserver<BaseResp<ReleaseResultBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<ReleaseResultBean> bean) {
                if (isSuccess(bean)) {
                    getView().onCouponResult(bean, transactionType);
                } else {
                    getView().onCouponSaveFailed(bean, transactionType);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                // A transport error has no response object, so a bare BaseResp carrying only the
                // message is built to reuse the same onCouponSaveFailed path as a rejected reply.
                BaseResp bean = new BaseResp();
                bean.msg = e.msg;
                getView().onCouponSaveFailed(bean, transactionType);
            }
        });
    }

    @Override
    protected CouponApi createModel() {
        return new OrderRepositoryImpl();
    }
}
