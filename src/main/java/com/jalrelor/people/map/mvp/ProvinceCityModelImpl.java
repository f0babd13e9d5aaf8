package com.jalrelor.people.map.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.people.minepage.subscibe.bean.ProvinceCityBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Fetches the region list through the API. The request runs on Schedulers.io() and results arrive
 * on the main thread.
 */
public class ProvinceCityModelImpl implements ProvinceCityContract.ProvinceCityModel{
    @Override
    public Observable<BaseResp<List<ProvinceCityBean>>> fetchProvinceCities() {
        // Creates the Retrofit service on every call instead of keeping one.
        return ApiClient.getInstance().createService(ProvinceCityApi.class)
                .listProvinceCities()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
