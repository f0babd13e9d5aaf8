/*
 * Turns the model's worker-detail response into view calls. It subscribes to
 * WorkerDetailModel.fetchDetail and sends a present data bean to showDetail. Network failures,
 * unsuccessful responses and empty responses all go to showError. Each subscription's Disposable
 * is also handed to the base presenter.
 */
package com.jalrelor.people.homepage.search.workerdetail;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.homepage.search.workerdetail.bean.NewWorkDetailBean;

import io.reactivex.disposables.Disposable;

public class WorkerDetailPresenter extends BasePresenter<WorkerDetailContract.View2, WorkerDetailModel> implements WorkerDetailContract.Presenter{

    @Override
    public void fetchDetail(long workerId, double lon, double lat) {
        getModel().fetchDetail(workerId, lon, lat).subscribe(new DefaultApiObserver<BaseResp<NewWorkDetailBean>>() {
            @Override
            public void onFailure(ApiException e) {
                // The base observer's failure handling runs first; the view then gets the
                // exception's msg field as its error text.
                super.onFailure(e);
                getView().showError(e.msg);
            }

            @Override
            public void onNext(BaseResp<NewWorkDetailBean> value) {
                if (isSuccess(value)) {
                    // A successful response with null data still counts as a failure, so the view
                    // gets a fixed error text instead of a null bean.
                    if (value.data != null) {
                        getView().showDetail(value.data);
                    } else {
                        getView().showError("信息查询失败");
                    }

                } else {
                    // For an unsuccessful response, the server's own msg is shown.
                    getView().showError(value.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The observer's own onSubscribe handling runs first; addDisposable then gives the
                // base presenter hold of this request.
                addDisposable(d);
            }
        });
    }

    @Override
    protected WorkerDetailModel createModel() {
        return new WorkerDetailModel();
    }
}
