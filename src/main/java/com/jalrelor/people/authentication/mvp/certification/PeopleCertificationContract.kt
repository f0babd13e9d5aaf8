/*
 * Declares the contract for the people certification list. The presenter loads the craftsman list
 * and updates show statuses, the model exposes both requests as Observables of BaseResp, and the
 * view receives a success or error callback for each request.
 */
package com.jalrelor.people.authentication.mvp.certification

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract.BaseModel
import com.jalrelor.common.base.mvp.MvpContract.MvpMarker
import com.jalrelor.common.base.mvp.MvpContract.MvpView
import com.jalrelor.people.authentication.bean.PeopleCertificationBean
import io.reactivex.Observable

class PeopleCertificationContract {

    interface Presenter :MvpMarker {

        fun loadCraftsmanList()
        /**
         * 更新显示状态
         */
        fun updateCraftShowStatus(type: Int, craftShowStatus: String?, workShowStatus: String?)
    }

    interface Model :BaseModel {
        fun getCraftsmanList(): Observable<BaseResp<PeopleCertificationBean>>

        fun updateCraftShowStatus(craftShowStatus: String?, workShowStatus: String?): Observable<BaseResp<String>>
    }

    interface View2 :MvpView {

        /**
         * 加载信息列表失败
         */
        fun craftsmanListError(msg: String?)
        /**
         * 加载信息列表成功
         */
        fun craftsmanListSuccess(t: PeopleCertificationBean?)

        /**
         *修改 匠人或工人 显示状态失败
         */
        fun craftsmanShowStatusError(msg: String?)

        /**
         *修改 匠人或工人 显示状态成功
         @param craftShowStatus 匠人显示状态
         * @param  workShowStatus 工人显示状态
         *
         */
        fun craftsmanShowStatusSuccess(type: Int, craftShowStatus: String?, workShowStatus: String?)

    }

}
