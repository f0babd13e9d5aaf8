/*
 * Defines the three MVP roles for the dispatch order detail screen. The view calls the presenter
 * with an id; the presenter asks the model, which returns Observables of BaseResp; the presenter
 * then calls back the view with either the detail or an error, and with grab success or failure.
 */
package com.jalrelor.people.orderdetail.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.orderdetail.bean.DispatchOrderDetailBean;

import io.reactivex.Observable;

/**
 * des: 派单详情界面的MVP
 */
public interface DispatchOrderContract {

    interface PresenterContract extends MvpContract.MvpMarker {
        /**
         * 获取派单详情
         * @param id 抢单id
         */
        void getDispatchOrder(long id);

        void grabOrder(long grabOrderID, int itemType);
    }

    interface ModelContract extends MvpContract.BaseModel {
        /**
         * 根据派单id获取派单详情
         * @param id 抢单id
         */
        Observable<BaseResp<DispatchOrderDetailBean>> getDispatchOrderDetail(long id);

        /**
         * Returns a raw BaseResp, because the presenter reads only its code, msg and whether data
         * is null.
         */
        Observable<BaseResp> grabOrder(long grabOrderID, int itemType);
    }

    interface ViewContract extends MvpContract.MvpView {
        void showDispatchOrderDetail(DispatchOrderDetailBean bean);

        void showError(String msg, int errorCode);
        /**
         * resp is null when the request itself failed, and non-null when the server answered with
         * a failing code.
         */
        void onGrabOrderFailure(String msg, BaseResp resp);
        void onGrabOrderSuccess(BaseResp resp);
    }

}
