/*
 * Binds the dispatch-order view, model and presenter. The presenter's methods return nothing, and
 * the model supplies Observables of wrapped responses. Outcomes reach the view only through its
 * four success and error callbacks, and the grab error callback also carries the response, which
 * can be null.
 */
package com.jalrelor.people.order.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.order.bean.DispatchOrderBean;

import io.reactivex.Observable;

public interface DispatchOrderContract {
    interface View2 extends MvpContract.MvpView {
        void onDispatchOrderError(String msg);

        void onDispatchOrderSuccess(DispatchOrderBean item);

        void onGrabOrderError(String msg,BaseResp resp);

        void onGrabOrderSuccess(BaseResp resp);
    }

    interface Model extends MvpContract.BaseModel {
        Observable<BaseResp<DispatchOrderBean>> getDispatchOrder(String time, int pageNo, long id);

        Observable<BaseResp> grabOrder(long id, int itemsType);
    }

    interface Presenter extends MvpContract.MvpMarker {
        void getDispatchOrder(String time, int pageNo, long id);

        void getGrabOrder(long id, int itemsType);
    }
}
