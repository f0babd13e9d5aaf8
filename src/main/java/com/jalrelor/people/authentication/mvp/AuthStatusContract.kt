/*
 * Declares the view and presenter callbacks for the screen that shows the review status of a
 * submitted authentication. Its presenter loads the status, requests a recommended price and saves
 * machine authentication info, and reports each outcome back to the view.
 */
package com.jalrelor.people.authentication.mvp

import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.AuthInfoResponseBean
import com.jalrelor.people.authentication.bean.RequestRecommendPriceBean

/**
 * Description: 提交审核，等待等 状态界面
 */
interface AuthStatusContract {

    interface AuthStatusView : MvpContract.MvpView {
        fun showMachineAuthStatusInfo(data: AuthInfoResponseBean?)
        fun showMachineAuthStatusInfoStart()
        fun showMachineAuthStatusInfoFailed(msg: String?)
        fun showRecommendPriceInfo(requestData: String?)
        fun showRecommendPriceInfoFailed(msg: String?)
        /**
         * priceIsHigh tells apart the two failure codes that show a dialog instead of a plain
         * failure message.
         */
        fun showRecommendPriceInfoFailedDialog(
            priceIsHigh: Boolean,
            msg: String?
        )

        fun saveMachineAuthInfoSuccess()
        fun saveMachineAuthInfoSuccessFailed(msg: String?)
    }

    interface AuthStatusPresenter : MvpContract.MvpMarker {
        abstract fun getAuthStatus()
        abstract fun recommendPrice(requestData: RequestRecommendPriceBean)
        fun saveMachineAuthInfo()
    }

    interface AuthStatusModel : MvpContract.BaseModel {
    }

}
