/*
 * Declares the MVP contract for editing a worker's crafts. It covers loading craft types, child
 * skills, age options and craftsman types, and reading, inserting, updating or deleting a user
 * craft record. The presenter starts each request and WorkerSkillView receives the results, mostly
 * as success and failure pairs. Those callbacks have empty default bodies, so a screen overrides
 * only what it shows.
 */
package com.jalrelor.people.authentication.mvp.work

import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.RequestRecommendPriceBean
import com.jalrelor.people.authentication.bean.WorkerAgeBean
import com.jalrelor.people.authentication.bean.WorkerCraftsmanTypeBean
import com.jalrelor.people.authentication.bean.WorkerDetailBean
import com.jalrelor.people.authentication.bean.WorkerTypeBean

class WorkerSkillContract {
    interface WorkerSkillView:MvpContract.MvpView{
        fun showRecommendPriceInfo(requestData: String?){}
        fun showRecommendPriceInfoFailed(msg: String?){}
        fun showRecommendPriceInfoFailedDialog(priceIsHigh: Boolean, msg: String?){}
        fun showUserCraftInfoBakInfo(data: WorkerDetailBean?){}
        /**
         * This callback, like the other failure callbacks here that take String rather than
         * String?, needs a non-null message from the caller.
         */
        fun showUserCraftInfoBakInfoFailed(msg:String){}
        fun showListUnauthorizedWorksSkills(data:List<WorkerTypeBean>?){}
        fun showListUnauthorizedWorksSkillsFailed(msg:String?){}
        fun showWorkerTypeList(data:List<WorkerTypeBean>?){}
        fun showWorkerTypeListFailed(msg:String?){}
        fun showListAllChildWorkSkillsByParentId(data:List<WorkerTypeBean>?){}
        fun showListAllChildWorkSkillsByParentIdFailed(msg:String?){}
        /**
         * Deletion success echoes the craft id, so the view knows which record was removed.
         */
        fun showDelUserCraftInfoSuccess(craftId:Long){}
        fun showDelUserCraftInfoFailed(msg:String){}
        fun showWorkerAgeList(data:List<WorkerAgeBean>?){}
        fun showWorkerAgeListFailed(msg:String?){}
        fun showUserCraftInfoGet(data:WorkerDetailBean?){}
        fun showUserCraftInfoGetFailed(msg:String){}
        fun showUpdateUserCraftInfoFailed(msg:String){}
        fun showUpdateUserCraftInfoSuccess(){}
        fun showInsertUserCraftInfoSuccess(){}
        fun showInsertUserCraftInfoFailed(msg:String){}
        fun showCraftsmanType(data:List<WorkerCraftsmanTypeBean>?){}
        fun showCraftsmanTypeFailed(msg:String){}

    }

    interface WorkerSkillPresenter:MvpContract.MvpMarker{
        fun requestRecommendPrice(requestData: RequestRecommendPriceBean)
        fun getUserCraftInfoBak()
        fun loadWorkerTypeList()
        /**
         * The defaults are declared on the interface, and Kotlin forbids an override from
         * declaring its own. When callers omit the arguments, they get type 0 and firstCraftTypeId
         * -1.
         */
        fun listCraftTypes(type:Int = 0, firstCraftTypeId: Long = -1)
        /**
         * Takes the craft type id as a String, unlike the Long ids used elsewhere in this
         * contract.
         */
        fun listChildWorkSkills(craftTypeId: String)
        fun deleteUserCraftInfo(craftId: Long)
        fun loadWorkerAgeList()
        fun getUserCraftInfo(craftId: Long)
        fun updateUserCraftInfo(params:HashMap<String, Any>)
        fun insertUserCraftInfo(params: HashMap<String, Any>)
        fun listCraftsmanTypes()
    }

    interface WorkerSkillModel:MvpContract.BaseModel{

    }
}
