/*
 * Declares the three roles of the worker-detail screen: the model returns an observable response
 * for a worker id and a longitude/latitude pair, the presenter starts that fetch, and the view
 * receives either the detail bean or an error text.
 */
package com.jalrelor.people.homepage.search.workerdetail;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.homepage.search.workerdetail.bean.NewWorkDetailBean;

import io.reactivex.Observable;

public interface WorkerDetailContract{
    interface Model extends MvpContract.BaseModel{
        Observable<BaseResp<NewWorkDetailBean>> fetchDetail(long workerId, double lon, double lat);
    }

    interface Presenter extends MvpContract.MvpMarker {
        void fetchDetail(long workerId, double lon, double lat);
    }

    interface View2 extends MvpContract.MvpView {
        void showError(String tip);
        void showDetail(NewWorkDetailBean workDetailBean);
    }
}
