/*
 * Declares the view, presenter and model interfaces for the housekeeping screens of an MVP setup.
 * A class implementing HouseKeepingPresenter starts each request and reports the outcome through
 * HouseKeepingView callbacks, which mostly come in success and failure pairs. Every failure
 * callback takes a nullable message. Every view callback has an empty default body, so a screen
 * overrides only the results it displays.
 */
package com.jalrelor.people.authentication.mvp.house

import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.AuthInfoResponseBean
import com.jalrelor.people.authentication.bean.HouseKeepingDetailBean
import com.jalrelor.people.authentication.bean.HouseKeepingListBean
import com.jalrelor.people.authentication.bean.HouseTypeBean
import com.jalrelor.people.authentication.bean.RequestRecommendPriceBean

class HouseKeepingContract {
    interface HouseKeepingView:MvpContract.MvpView{
        fun showHouseKeepingAuthStatusInfo(data:AuthInfoResponseBean?){}
        fun showHouseKeepingAuthStatusInfoFailed(msg:String?){}

        fun showHouseKeepingListInfo(listData:List<HouseKeepingListBean>?){}
        fun showHouseKeepingListInfoFailed(msg: String?){}

        fun showHouseKeepingClassifyList(data: List<HouseTypeBean>?){}
        fun showHouseKeepingClassifyListFailed(msg: String?){}

        fun showHouseKeepingDetail(data: HouseKeepingDetailBean?){}
        fun showHouseKeepingDetailFailed(msg: String?){}

        /**
         * Success echoes both the id and the new visible flag, so the view can tell which item
         * changed and to what state.
         */
        fun changeHouseVisibleByIdSuccess(id: Long, visible: Boolean){}
        fun changeHouseVisibleByIdFailed(msg: String?) {}

        /**
         * Deletion success reports only the id of the removed item.
         */
        fun delHouseKeepingSuccess(id:Long){}
        fun delHouseKeepingFailed(msg: String?){}
        fun showHouseKeepingAuthSuccess(){}
        fun showHouseKeepingAuthFailed(msg:String?){}
        fun showHouseKeepingRegInfo(data:HouseKeepingDetailBean?){}
        fun showHouseKeepingRegInfoFailed(msg:String?){}

        fun submitCompanyInfoSuccess(){}
        fun submitCompanyInfoFailed(msg: String?){}

        fun saveHouseKeepingCompanyInfoSuccess(){}
        fun saveHouseKeepingCompanyInfoFailed(msg: String?){}

        fun saveCompanyInfoSuccess(){}
        fun saveCompanyInfoFailed(msg: String?){}

        fun showCompanyName(companyName: String?){}

        fun showRecommendPriceInfo(requestData: String?){}
        fun showRecommendPriceInfoFailed(msg: String?){}
        /**
         * This is the same recommend-price trio as in WorkerAuthView and WorkerSkillView. The
         * dialog variant adds a priceIsHigh flag to the message.
         */
        fun showRecommendPriceInfoFailedDialog(priceIsHigh: Boolean, msg: String?){}
    }

    interface HouseKeepingPresenter:MvpContract.MvpMarker{
        fun loadHouseKeepingList(showType:Int)

        fun getHouseKeepingAuthStatus(houseHoldId: Long)
        /**
         * Request bodies in this interface are passed as HashMap<String, Any>, so the compiler
         * does not check the keys or the value types.
         */
        fun applyHouseKeepingAuth(params:HashMap<String, Any>)

        /**
         * The type argument travels apart from params, so it is not part of the map.
         */
        fun queryHouseKeepingList(type:Int, params:HashMap<String, Any>)
        fun listHouseTypes(type: Int)
        fun listChildHouseTypes(firstCraftTypeId:Long)
        fun getHouseKeepingDetail(id:Long)
        fun saveHouseKeeping(params:HashMap<String, Any>)
        fun uploadImage(imageUrl: String)
        fun changeHouseVisibleById(houseHoldId: Long, visible: Boolean)

        fun delHouseKeeping(id:Long)

        fun loadCompanyName()
        fun saveHouseKeepingCompanyInfo(params:HashMap<String, Any>)
        fun submitCompanyInfo()

        fun requestRecommendPrice(requestData: RequestRecommendPriceBean)
    }

    interface HouseKeepingModel:MvpContract.BaseModel{
    }
}
