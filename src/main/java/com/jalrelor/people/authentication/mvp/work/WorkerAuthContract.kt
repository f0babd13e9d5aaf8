/*
 * Declares the MVP contract for authenticating a worker's craft type. WorkerAuthPresenterImpl
 * implements it and reports results through WorkerAuthView, whose callbacks have empty default
 * bodies.
 */
package com.jalrelor.people.authentication.mvp.work

import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.AuthInfoResponseBean
import com.jalrelor.people.authentication.bean.RequestRecommendPriceBean

class WorkerAuthContract {
    interface WorkerAuthView: MvpContract.MvpView{
        fun showRecommendPriceInfo(requestData: String?){}
        fun showRecommendPriceInfoFailed(msg: String?){}
        fun showRecommendPriceInfoFailedDialog(priceIsHigh: Boolean, msg: String?){}
        /**
         * Called before the auth-status request starts, in place of the showLoading and
         * dismissLoading pair that the other requests use.
         */
        fun showWorkerAuthStatusInfoStart(){}
        fun showWorkerAuthStatusInfo(data: AuthInfoResponseBean?){}
        fun showWorkerAuthStatusInfoFailed(msg:String?){}
        fun showSaveUserCraftInfoSuccess(){}
        fun showSaveUserCraftInfoFailed(msg:String?){}
    }

    interface WorkerAuthPresenter:MvpContract.MvpMarker{
        fun requestRecommendPrice(requestData: RequestRecommendPriceBean)
        fun getWorkerAuthStatus(firstCraftTypeId: Long)
        fun saveUserCraftInfo(firstCraftTypeId: Long)
    }

    interface WorkerAuthModel:MvpContract.BaseModel{

    }
}
