package com.jalrelor.people.init.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.people.main.MainDialogBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MainDialogModel implements MainDialogContract.Model {
    @Override
    public Observable<BaseResp<MainDialogBean>> getMainDialog(int weight) {
        // subscribeOn runs the request on the Schedulers.io() scheduler wherever it sits in the
        // chain. observeOn moves onNext and onFailure onto the Android main thread.
        return ApiClient.getInstance().createService(MainDialogApi.class)
                .getMainDialog(weight)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
