/*
 * Supplies the VIP center info request. It creates the VipApi service from the shared ApiClient,
 * calls getProjectCenter, and applies RxSchedulers.ioToMain before handing the Observable to the
 * presenter.
 */
package com.jalrelor.people.vip.viprights;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.vip.bean.VipCenterInfoBean;
import com.jalrelor.people.vip.mvp.VipApi;

import io.reactivex.Observable;

public class VipRightsModel implements VipRightsContract.Model {

    @Override
    public Observable<BaseResp<VipCenterInfoBean>> requestVipInfo() {
        return ApiClient.getInstance().createService(VipApi.class)
                .getProjectCenter()
                .compose(RxSchedulers.ioToMain());
    }

}
