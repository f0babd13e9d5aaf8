/*
 * Declares the contract for the classification details screen: a presenter that loads details by
 * craftsman status and updates show statuses, a model that returns Rx Observables of BaseResp for
 * those two requests, and a view that gets a success or error callback for each request. The
 * presenter's update takes an extra type that the model call lacks, and the view's success
 * callback receives it back.
 */
package com.jalrelor.people.authentication.mvp.certification

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract.BaseModel
import com.jalrelor.common.base.mvp.MvpContract.MvpMarker
import com.jalrelor.common.base.mvp.MvpContract.MvpView
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean
import io.reactivex.Observable

class ClassificationDetailsContract {

    interface Presenter : MvpMarker {
        fun updateCraftShowStatus(type: Int, craftShowStatus: String?, workShowStatus: String?)
        fun loadClassificationDetails( craftsmanStatus: Int)
    }

    interface Model :BaseModel {
        fun updateCraftShowStatus(craftShowStatus: String?, workShowStatus: String?): Observable<BaseResp<String>>

        fun getClassificationDetails(craftsmanStatus: Int): Observable<BaseResp<ClassificationDetailsBean>>
    }

    interface View2 :MvpView {

        fun craftsmanCraftsDetailsSuccess(t: ClassificationDetailsBean)
        fun craftsmanCraftsDetailsError(msg: String?)

        /**
         *修改 匠人或工人 显示状态失败
         */
        fun craftsmanShowStatusError(msg: String?)

        /**
         *修改 匠人或工人 显示状态成功
         *    @param craftShowStatus 匠人显示状态
         *    @param  workShowStatus 工人显示状态
         *
         */
        fun craftsmanShowStatusSuccess(type: Int, craftShowStatus: String?, workShowStatus: String?)

    }

}
