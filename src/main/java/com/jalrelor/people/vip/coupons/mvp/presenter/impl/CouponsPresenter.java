/*
 * Fetches coupon lists and claims coupons through a CouponApi model, then reports each outcome to
 * a CouponsView. Each public method calls one model method and subscribes a DefaultApiObserver to
 * the stream it returns. The observer registers its Disposable with addDisposable and then routes
 * the reply. A null reply, or one that isSuccess rejects, becomes an error callback, and a
 * successful reply passes its data to the view. No scheduler is set here, so the callbacks run on
 * whatever thread the model's stream delivers on.
 */
package com.jalrelor.people.vip.coupons.mvp.presenter.impl;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.vip.bean.CouponsBean;
import com.jalrelor.people.vip.bean.ResponseCouponsToReceiveBean;
import com.jalrelor.people.vip.coupons.mvp.presenter.CouponsPresenterContract;
import com.jalrelor.people.vip.coupons.mvp.view.CouponsView;
import vip.coupon.CouponApi;

import java.util.List;

import app.vip.CouponsRepository;
import io.reactivex.disposables.Disposable;

public class CouponsPresenter extends BasePresenter<CouponsView, CouponApi>
        implements CouponsPresenterContract {

    /**
     * Returns a new CouponsRepository on each call, exposed only through the CouponApi type.
     */
    @Override
    protected CouponApi createModel() {
        return new CouponsRepository();
    }

    /**
     * Loads coupons filtered by disabled. type never reaches the model; it is only echoed back in
     * every view callback, so the view can tell which load a result belongs to.
     */
    @Override
    public void loadCoupons(String disabled,int type) {

        getModel().getCoupons(disabled)
                .subscribe(new DefaultApiObserver<BaseResp<List<CouponsBean>>>(){

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Hands the subscription to the presenter after the base observer's own
                        // handling; without this call the presenter keeps no handle on the
                        // request.
                        addDisposable(disposable);
                    }


                    @Override
                    public void onNext(BaseResp<List<CouponsBean>> listBaseResp) {
                        // A null reply and a transport failure both report code -1, so the view
                        // can tell them apart only by message. A server-side failure passes its
                        // own code and msg through.
                        if (listBaseResp == null){
                            getView().onReceiveResult(-1,"无返回数据",type);

                        }else {
                            if (isSuccess(listBaseResp)) {
                                getView().onReceiveSuccess(listBaseResp.data,type);
                            } else {
                                getView().onReceiveResult(listBaseResp.code, listBaseResp.msg,type);
                            }
                        }

                    }

                    @Override
                    public void onFailure(ApiException e) {
                        getView().onReceiveResult(-1,e.msg,type);
                    }
                });
    }

    /**
     * Passes the four filter strings to the model unchanged. Unlike loadCoupons, every error
     * reaches the view only as a message through onLoadError, with no code.
     */
    @Override
    public void queryCouponList(String couponType, String scope, String coinList, String couponIds) {
        getModel().getUsableCoupons(couponType, scope, coinList, couponIds)
                .subscribe(new DefaultApiObserver<BaseResp<List<CouponsBean>>>(){

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(BaseResp<List<CouponsBean>> listBaseResp) {
                        if (listBaseResp==null){
                            getView().onLoadError("无返回数据");
                        } else {
                            if (isSuccess(listBaseResp)) {
                                getView().onCouponsLoaded(listBaseResp.data);
                            } else {
                                 getView().onLoadError(listBaseResp.msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        getView().onLoadError(e.msg);
                    }
                });

    }

    /**
     * Passes disabled, rule and groupId to receiveCoupons as given. Errors share onLoadError with
     * queryCouponList, so a view handling both requests cannot tell from the callback alone which
     * one failed.
     */
    @Override
    public void receiveCoupon(String disabled,String rule, String groupId) {
        getModel().receiveCoupons(disabled,rule,groupId)
                .subscribe(new DefaultApiObserver<BaseResp<ResponseCouponsToReceiveBean>>(){

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(BaseResp<ResponseCouponsToReceiveBean> responseCouponsToReceiveBeanBaseResp) {
                        if (responseCouponsToReceiveBeanBaseResp==null){
                            getView().onLoadError("无返回数据");
                        }else {
                            if (isSuccess(responseCouponsToReceiveBeanBaseResp)){
                                getView().onReceiveCouponsLoaded(responseCouponsToReceiveBeanBaseResp.data);
                            }else{
                                getView().onLoadError(responseCouponsToReceiveBeanBaseResp.msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        getView().onLoadError(e.msg);
                    }
                });
    }

}
