/*
 * Defines the model, presenter and view roles of the VIP purchase MVP triad. Each presenter
 * request takes the same arguments as the model method it wraps. Every request except
 * requestPayResult answers the view with either a show callback on success or a matching error
 * callback that carries a message. The pay-result check instead reports onPayStatusChanged or
 * onPayFinished.
 */
package com.jalrelor.people.vip.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.vip.bean.RequestVipOrderInfoBean;
import com.jalrelor.people.vip.bean.VipAliPayBean;
import com.jalrelor.people.vip.bean.VipBidsBean;
import com.jalrelor.people.vip.bean.VipBidsCreateOrderBean;
import com.jalrelor.people.vip.bean.VipOrderPayInfoBean;
import com.jalrelor.people.vip.bean.VipPayMoneyBean;
import com.jalrelor.people.vip.bean.VipPayMoneyCountBean;
import com.jalrelor.people.vip.bean.VipRecordResponse;
import com.jalrelor.people.vip.bean.VipWeChatPayBean;

import io.reactivex.Observable;

import java.util.List;

public interface VipContract {
    interface VipModel extends MvpContract.BaseModel {

        Observable<BaseResp<List<VipRecordResponse.VipRecordBean>>> getBuyLog();

        Observable<BaseResp<VipBidsBean>> getBidsInfo();

        Observable<BaseResp<VipPayMoneyBean>> getVipPayMoney(RequestVipOrderInfoBean bean);

        Observable<BaseResp<VipBidsCreateOrderBean>> createBidsOrder(RequestVipOrderInfoBean mOrderInfoBean);

        Observable<BaseResp<VipWeChatPayBean>> getWeChatPayInfo(long orderId);

        Observable<BaseResp<VipPayMoneyCountBean>> getPayMoneyCount(float totalPrice);

        /**
         * Returns the status string that requestPayResult switches on, not a typed bean.
         */
        Observable<BaseResp<String>> getPayResult(long orderId);

        Observable<BaseResp<VipAliPayBean>> getAliPayInfo(long orderId);


        /**
         * Takes the same RequestVipOrderInfoBean type that getVipPayMoney and createBidsOrder use.
         */
        Observable<BaseResp<VipOrderPayInfoBean>> initVipOrder(RequestVipOrderInfoBean bean);
    }

    interface VipPresenter extends MvpContract.MvpMarker {

        void requestBuyLog();

        void requestBidsInfo();

        void requestVipPayMoney(RequestVipOrderInfoBean bean);

        void requestBidsOrder(RequestVipOrderInfoBean mOrderInfoBean);

        void requestWeChatPayInfo(long orderId);

        void requestPayMoneyCount(float totalPrice);

        /**
         * The body of this method in VipPresenterImpl is empty.
         */
        void release();

        void requestPayResult(long orderId);

        void requestAliPayInfo(long orderId);

        void requestVipOrderInit(RequestVipOrderInfoBean bean);
    }

    interface VipView extends MvpContract.MvpView {

        void showBuyLogs(List<VipRecordResponse.VipRecordBean> logList);

        void showBuyLogError(String msg);

        void showBidsInfo(VipBidsBean bean);

        void showBidsError(String msg);

        void showVipPayMoney(VipPayMoneyBean bean);

        void showPayMoneyError(String msg);

        void onBidsOrderCreated(VipBidsCreateOrderBean bean);

        void showBidsOrderError(String msg);

        void showWeChatPayInfo(VipWeChatPayBean bean);

        void showWeChatPayError(String msg);

        void showPayMoneyCount(VipPayMoneyCountBean bean);

        void showPayMoneyCountError(String msg);

        /**
         * Called for every successful pay-result response except the one status that triggers
         * onPayFinished.
         */
        void onPayStatusChanged();

        void onPayFinished();

        void showAliPayInfo(VipAliPayBean bean);

        void showAliPayError(String msg);

        void showOrderPayInfo(VipOrderPayInfoBean bean);

        void showOrderError(String msg);

    }
}
