package com.jalrelor.people.authentication.mvp.work

import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.authentication.bean.WorkerDetailBean

class UserCraftContract {

    /**
     * Unlike WorkerStatusView, these callbacks have empty defaults, and their failure messages
     * must be non-null.
     */
    interface UserCraftView:MvpContract.MvpView{
        /**
         * 显示获取到的工种数据
         * @param data 数据 List<WorkerDetailBean>
         */
        fun showGetUserCraftInfos(data:List<WorkerDetailBean>?){}
        /**
         * 获取工种出错
         * @param msg 错误信息
         */
        fun showGetUserCraftInfosFailed(msg:String){}
        /**
         * 更新接单状态成功
         *  @param workerId  工种id
         *  @param status 工单状态
         */
        fun showUpdateWorkerStatusSuccess(workerId: Long, status:Int){}
        /**
         * 更新接单状态失败
         * @param msg 错误信息
         */
        fun showUpdateWorkerStatusFailed(msg:String){}
    }
    interface UserCraftPresenter:MvpContract.MvpMarker{
        /**
         * 获取已添加的工种以及该工种下相关信息
         */
        fun listUserCraftInfos(pageNum:Int)
        /**
         * 更新接单状态
         *  @param workerId  工种id
         *  @param status 工单状态
         */
        fun updateWorkerStatus(workerId: Long, status:Int)
    }


    /**
     * Empty: the model adds nothing beyond MvpContract.BaseModel.
     */
    interface UserCraftModel: MvpContract.BaseModel{

    }
}
