/*
 * Groups the interfaces for the machine-template screen. MachineTempView receives template,
 * GPS-authentication, recommended-price and backup-insert results, and MachineTempPresenter
 * declares the requests that produce them. MachineTempBaseView adds no members.
 */
package com.jalrelor.people.authentication.mvp

import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.MachineDetailBean
import com.jalrelor.people.authentication.bean.RequestRecommendPriceBean
import com.jalrelor.people.authentication.bean.UnGpsAuthBean

/**
 * 管理模板
 */
class MachineTempContract {
    interface MachineTempBaseView : MvpContract.BaseModel {

    }

    interface MachineTempView : MvpContract.MvpView {
        fun showMachineTempInfo(data: MachineDetailBean?)

        fun showMachineTempInfoFailed(msg: String?)

        fun showVerifyNoGPSAuthentication(data: UnGpsAuthBean?)


        fun showRecommendPriceInfo(requestData: String?)

        fun showRecommendPriceInfoFailed(msg: String?)
        /**
         * @param priceIsHigh 是否高离谱
         */
        fun showRecommendPriceInfoFailedDialog(priceIsHigh: Boolean,msg: String?)

        /**
         * These names differ from showInsertMachineBakInfoSuccess/Failed, which
         * MachineManagePresenter calls on its view, so a class implementing both needs both pairs.
         */
        fun insertMachineBakInfoSuccess()
        fun insertMachineBakInfoFailed(msg: String?)
    }

    /**
     * typeId in getMachineTemp selects which template is fetched.
     */
    interface MachineTempPresenter : MvpContract.MvpMarker {
        fun getMachineTemp(typeId: Int)

        fun getUnGpsAuth()

        fun insertMachineBakInfo(params:HashMap<String, Any>)

        fun recommendPrice(requestData: RequestRecommendPriceBean)

    }

}
