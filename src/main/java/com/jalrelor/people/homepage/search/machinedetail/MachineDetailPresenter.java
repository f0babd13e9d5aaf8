/*
 * Loads one machine's details for the detail screen. loadDetails passes the id and the caller's
 * coordinates to the model from createModel, and an inline observer sends the response back to the
 * view. A successful response goes to showDetails, while an unsuccessful response or a request
 * failure both end in showLoadError with a message. Each subscription is handed to the base
 * presenter's addDisposable as soon as it starts.
 */
package com.jalrelor.people.homepage.search.machinedetail;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.homepage.search.machinedetail.bean.MachineDetailsBean;

import io.reactivex.disposables.Disposable;

/**
 * 机械详情
 */
public class MachineDetailPresenter extends BasePresenter<MachineDetailsContract.MachineDetailsView,
        MachineDetailsModelImpl> implements MachineDetailsContract.MachineDetailsPresenter {

    @Override
    public void loadDetails(long machineId, double longitude, double latitude) {
        getModel().fetchDetails(machineId, longitude, latitude,
                new DefaultApiObserver<BaseResp<MachineDetailsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered in onSubscribe, after the default handling, so the disposable
                        // is recorded before any response can arrive.
                        addDisposable(d);
                    }
                    @Override
                    public void onNext(BaseResp<MachineDetailsBean> baseResp) {
                        // isSuccess judges the response envelope; when it fails, the envelope's
                        // msg is shown instead of its data.
                        if (isSuccess(baseResp)){
                            //成功返回数据
                            getView().showDetails(baseResp.data);
                        }else {
                            getView().showLoadError(baseResp.msg);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        // A failed request takes the same showLoadError path as an unsuccessful
                        // response, using the exception's msg.
                        getView().showLoadError(e.msg);
                    }
                });

    }

    @Override
    protected MachineDetailsModelImpl createModel() {
        return new MachineDetailsModelImpl();
    }
}
