/*
 * Declares the contract for reading a user craft record and changing its status, implemented by
 * WorkerStatusPresenterImpl. Unlike the other views in these files, WorkerStatusView gives no
 * default bodies, so an implementer must define all four callbacks.
 */
package com.jalrelor.people.authentication.mvp.work

import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.WorkerDetailBean

class WorkerStatusContract {
    interface WorkerStatusView: MvpContract.MvpView{
        fun showUserCraftInfoGet(data:WorkerDetailBean?)
        fun showUserCraftInfoGetFailed(msg:String?)
        fun showUpdateWorkerStatusSuccess(machineId:Long, status:Int)
        fun showUpdateWorkerStatusFailed(msg:String?)
    }

    interface WorkerStatusPresenter: MvpContract.MvpMarker{
        fun updateWorkerStatus(craftId: Long, status:Int)
        fun getUserCraftInfo(craftId: Long)
    }

    interface WorkerStatusModel: MvpContract.BaseModel{

    }
}
