/*
 * Defines the MVP contract for the payment screen. The presenter takes user actions and asks the
 * model for Observables. The model methods mirror the LanveNorApi calls but take
 * RequestVipOrderInfoBean instead of raw bodies. The presenter reports each outcome back through
 * one of the view's show methods, with separate error methods per request so the view can tell
 * which step failed.
 */
package com.jalrelor.people.vip.lanvenor.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.vip.bean.RequestVipOrderInfoBean;
import com.jalrelor.people.vip.bean.VipOrderPayInfoBean;
import com.jalrelor.people.vip.bean.VipPayMoneyBean;
import com.jalrelor.people.vip.lanvenor.bean.LanveNorOpenBean;
import com.jalrelor.people.vip.lanvenor.bean.OpenLanveNorResultBean;
import com.jalrelor.people.vip.lanvenor.bean.PayGpsBean;

import io.reactivex.Observable;

public interface LanveNorContract {

    interface LanveNorView extends MvpContract.MvpView {

        void showMessage(String msg);

        void showPayResult(String msg,boolean isSuccess);

        /**
         * Receives the whole BaseResp rather than a message, so the view can read both its code
         * and its message.
         */
        void showPayResultFailure(BaseResp<String> result);

        void showErrorMessage(String msg);

        void showOpenError(String msg);

        void showLanveNorOpenInfo(LanveNorOpenBean data);

        void showOpenResult(OpenLanveNorResultBean data);

        void showPayInfo(BaseResp<PayGpsBean> data);

        /**
         * Also receives the whole response, so the view has the server's code, message and data
         * for the conflicting order.
         */
        void showOrderConflict(BaseResp<OpenLanveNorResultBean> data);

        void showVipMoney(VipPayMoneyBean data);

        void showVipMoneyError(String msg);

        void showVipOrderError(String msg);

        void showVipOrderPayInfo(VipOrderPayInfoBean data);
    }

    interface LanveNorPresenter extends MvpContract.MvpMarker {

        void fetchPayInfo(String url, long orderId);

        void fetchLanveNorOpenInfo(int os, int type, int payType, String machineId);

        void createOpenOrder(RequestVipOrderInfoBean vipOrderInfoBean);

        /**
         * Reads the payment status for the given id; the response data is a status code string
         * that the presenter maps to a view call.
         */
        void fetchPayResult(long id);

        void fetchVipMoney(RequestVipOrderInfoBean orderInfoBean);

        void fetchVipOrderPayInfo(RequestVipOrderInfoBean requestVipOrderInfoBean);
    }

    interface LanveNorModel extends MvpContract.BaseModel {

        Observable<BaseResp<LanveNorOpenBean>> requestLanveNorOpenInfo(int os, int type, int payType, String machineId);

        Observable<BaseResp<PayGpsBean>> requestPayInfo(String url, long orderId);

        Observable<BaseResp<VipPayMoneyBean>> requestVipMoney(RequestVipOrderInfoBean orderInfoBean);

        Observable<BaseResp<VipOrderPayInfoBean>> initVipOrder(RequestVipOrderInfoBean orderInfoBean);

        Observable<BaseResp<OpenLanveNorResultBean>> createVipOrder(RequestVipOrderInfoBean orderInfoBean);

        /**
         * The data of the emitted response is a status code string, not a bean.
         */
        Observable<BaseResp<String>> requestPayResult(long id);
    }

}
