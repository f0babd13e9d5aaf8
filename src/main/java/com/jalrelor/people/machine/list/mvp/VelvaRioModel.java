/*
 * Builds the VelvaRioApi service through the shared ApiClient and returns its list call without
 * subscribing.
 */
package com.jalrelor.people.machine.list.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.vip.lanvenor.bean.LanveNorOpenBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VelvaRioModel implements VelvaRioContract.Model {
    private static final String TAG = "VelvaRioModel";

    @Override
    public Observable<BaseResp<List<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean>>> fetchLanveNorOpenList() {
        LogUtils.logInfo(TAG, "requestLanveNorOpenInfo==");
        // subscribeOn sends the request to an IO thread wherever it is placed in the chain, and
        // observeOn delivers results on the main thread so the view callbacks can touch the UI.
        return ApiClient.getInstance().createService(VelvaRioApi.class).listUserMachineAndGpsInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
