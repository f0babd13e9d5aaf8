/*
 * Turns each certification request into an Rx Observable of a BaseResp from a network service and
 * keeps no state between calls. Three methods get a CraftsmanApi from GpsIdProvider.getGpsIdType()
 * on every call and compose RxSchedulers.ioToMain() onto the result. fetchSystemCode instead
 * builds a VipCenterApi from ApiClient and sets its own schedulers. CertificationPresenter2
 * subscribes to these Observables and passes the outcomes to its view.
 */
package com.jalrelor.people.authentication.mvp.certification

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.authentication.bean.MachineTypeBean
import com.jalrelor.people.authentication.mvp.CraftsmanApi
import com.jalrelor.people.authentication.mvp.GpsIdProvider
import com.jalrelor.people.authentication.bean.SystemConfigCodeBean
import com.jalrelor.people.vipcentermodule.mvp.VipCenterApi
import app.network.RequestParams
import app.util.MapBuilder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody

class CertificationModel : CertificationContract.CertificationModel {

    /**
     * 提交图片及 GPS 信息
     */
    override fun uploadCertificationImages(
        imgs: List<String>?,
        gpsId: String?,
        machineId: String?
    ): Observable<BaseResp<String>> {
        val gpsIdApi: CraftsmanApi = GpsIdProvider.getGpsIdType()
        // The three arguments are paired with the keys imgs, gpsId and machineId and sent as one
        // request body; null arguments are handed to MapBuilder unchanged.
        val uploadBody: RequestBody = RequestParams.getRequestBody(
            MapBuilder.mapOf("imgs", imgs, "gpsId", gpsId, "machineId", machineId)
        )
        return gpsIdApi.submitMachineGps(uploadBody).compose(RxSchedulers.ioToMain())
    }

    /**
     * 获取机械价格
     */
    override fun fetchMachineTypePrice(
        cityId: String,
        typeId: String,
        modelId: String

    ): Observable<BaseResp<HashMap<String, String>>> {
        return GpsIdProvider.getGpsIdType().getMachinePrice(cityId,typeId,modelId)
            .compose(RxSchedulers.ioToMain())
    }

    /**
     * 获取车辆型号列表
     */
    override fun fetchMachineModelTypes(typeId: String): Observable<BaseResp<List<MachineTypeBean>>> {
        return GpsIdProvider.getGpsIdType().listMachineModelTypes(typeId)
            .compose(RxSchedulers.ioToMain())
    }

    override fun fetchSystemCode(code: String?): Observable<BaseResp<SystemConfigCodeBean>> {
        // subscribeOn affects the upstream wherever it is placed in the chain, so the request runs
        // on an io thread while results are observed on the Android main thread.
        return ApiClient.getInstance().createService(VipCenterApi::class.java).getSystemCode(code)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
}
