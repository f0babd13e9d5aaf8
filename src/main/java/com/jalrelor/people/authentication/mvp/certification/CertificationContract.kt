/*
 * Declares the contract for a certification screen that loads machine model types, city prices and
 * system config codes and uploads certificate images. Model calls return Observables of BaseResp
 * wrappers, the view receives a success and an error callback per result, and the presenter side
 * takes the same parameters as the matching model calls.
 */
package com.jalrelor.people.authentication.mvp.certification

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.MachineTypeBean
import com.jalrelor.people.authentication.bean.SystemConfigCodeBean
import io.reactivex.Observable

class CertificationContract {

    /**
     * Each call yields a cold Observable; nothing is requested until a presenter subscribes.
     */
    interface CertificationModel : MvpContract.BaseModel {

        //通过城市编号获取对应价格
        fun fetchMachineTypePrice(cityId: String, typeId: String, modelId: String): Observable<BaseResp<HashMap<String, String>>>

        //机械型号
        fun fetchMachineModelTypes(typeId: String): Observable<BaseResp<List<MachineTypeBean>>>

        // 上传证照
        fun uploadCertificationImages(imgs: List<String>?, gpsId: String?, machineId: String?): Observable<BaseResp<String>>

        /**
         * The code may be null and is passed through unchanged.
         */
        fun fetchSystemCode(code: String?): Observable<BaseResp<SystemConfigCodeBean>>
    }

    /**
     * Error callbacks receive a message that may be null.
     */
    interface CertificationView : MvpContract.MvpView {

        //获取机械型号
        fun machineTypeMachineModelTypesSuccess(beans: List<MachineTypeBean>?)
        fun machineTypeMachineModelTypesError(msg: String?)

        //获取对应城市价格
        fun machineTypePriceSuccess(map: HashMap<String, String>?)
        fun machineTypePriceError(msg: String?)

        //GPS单品
        fun machineTypeGpsSuccess()
        fun machineTypeGpsError(msg: String?)

        fun getSystemCodeSuccess(bean: SystemConfigCodeBean?)
        fun getSystemCodeError(msg: String?)
    }

    interface CertificationPresenterContract : MvpContract.MvpMarker {

        //城市价格
        fun requestMachineTypePrice(cityId: String, typeId: String, modelId: String)

        //机械型号
        fun requestMachineModelTypes(typeId: String)

        fun requestSystemCode(code: String?)

        /**
         * Parameters match uploadCertificationImages, whose result is a BaseResp of String.
         */
        fun requestCertificationSubmit(imgs: List<String>?, gpsId: String?, machineId: String?)


    }
}
