/*
 * Runs one list request per call to requestVelvaRioList and passes the outcome to the view. The
 * model's Observable is subscribed with a DefaultApiObserver, and the subscription is handed to
 * addDisposable. Earlier requests are not cancelled, so a refresh and an event reload can overlap,
 * and the view handles each result as it comes.
 */
package com.jalrelor.people.machine.list.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.vip.lanvenor.bean.LanveNorOpenBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class VelvaRioPresenter extends BasePresenter<VelvaRioContract.View2, VelvaRioModel> implements VelvaRioContract.Presenter {
    private static final String TAG = "VelvaRioPresenter";

    @Override
    protected VelvaRioModel createModel() {
        return new VelvaRioModel();
    }

    @Override
    public void requestVelvaRioList() {
        LogUtils.logInfo(TAG, "requestMachineSelecteList==");
        // A successful response with non-null data goes to showVelvaRioList. A failed
        // response or null data reports resp.msg through the error callback. Transport failures
        // report error.msg.
        getModel().fetchLanveNorOpenList().subscribe(new DefaultApiObserver<BaseResp<List<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                LogUtils.logInfo(TAG, "requestMachineSelecteList==onSubscribe==");
                super.onSubscribe(disposable);
                // The Disposable is kept with the presenter's others through addDisposable, not by
                // this observer.
                addDisposable(disposable);
            }

            @Override
            public void onNext(BaseResp<List<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean>> resp) {
                LogUtils.logInfo(TAG, "requestMachineSelecteList==onNext==" + resp);
                // The list is shown only when isSuccess accepts the response and data is present.
                // Example: a successful response with null data still ends up in
                // showVelvaRioListError with resp.msg.
                if (isSuccess(resp) && null != resp.data) {
                    getView().showVelvaRioList(resp.data);
                } else {
                    getView().showVelvaRioListError(resp.msg);
                }
            }

            @Override
            public void onFailure(ApiException error) {
                LogUtils.logInfo(TAG, "requestMachineSelecteList==onError==" + error.msg);
                getView().showVelvaRioListError(error.msg);
            }
        });
    }
}
