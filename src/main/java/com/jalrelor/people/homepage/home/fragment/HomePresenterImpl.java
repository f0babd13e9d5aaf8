/*
 * Fetches the unread count and the machine alert through HomeModelImpl and passes each to the home
 * view while it is attached. Threading comes from the model, so these methods only subscribe, and
 * each subscription is handed to addDisposable. On failure, only DefaultApiObserver's own
 * onFailure runs, and the view is not told.
 */
package com.jalrelor.people.homepage.home.fragment;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.homepage.home.bean.Alarm;

import io.reactivex.disposables.Disposable;

public class HomePresenterImpl extends BasePresenter<HomeContract.HomeView, HomeContract.HomeModel> implements HomeContract.HomePresenter {

    @Override
    protected HomeContract.HomeModel createModel() {
        return new HomeModelImpl();
    }

    /**
     * 获取未读消息数
     */
    @Override
    public void fetchCount() {
        // No compose here: the model's Observable already switches threads.
        getModel().fetchUnreadCount()
                .subscribe(new DefaultApiObserver<BaseResp<Integer>>() {
                    @Override
                    public void onNext(BaseResp<Integer> baseResp) {
                        super.onNext(baseResp);
                        // The count is shown only when isSuccessWithData holds and a view is
                        // attached; otherwise the view keeps the count it had.
                        if (isSuccessWithData(baseResp) && getView() != null) {
                            getView().showCount(baseResp.data);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                    }
                });
    }

    /**
     * 获取机械报警. The endpoint machine/alert takes no parameters, so the area is not sent.
     */
    @Override
    public void fetchAlarmByArea(int districtCode, double longitude, double latitude) {
        getModel().fetchMachineAlert()
                .subscribe(new DefaultApiObserver<BaseResp<Alarm>>() {
                    @Override
                    public void onNext(BaseResp<Alarm> baseResp) {
                        super.onNext(baseResp);
                        // Unlike the count, only isSuccess is checked, so baseResp.data reaches
                        // showAlert with no data check.
                        if (isSuccess(baseResp) && getView() != null) {
                            getView().showAlert(baseResp.data);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                    }
                });
    }
}
