/*
 * Defines the MVP roles for saving profile data: the presenter saves a nickname and sex or a head
 * image, the model returns UserBean Observables, and the view hears of success or an error.
 */
package com.jalrelor.people.loginmodule.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.bean.LoginNewBean
import com.jalrelor.common.base.mvp.MvpContract

import io.reactivex.Observable

object UserInfoContract {
    interface UserInfoPresenter: MvpContract.MvpMarker {
        fun saveUserInfo(nickName: String?, sex: String?)
        /**
         * Only headImg reaches the model; filePath comes back in the view's onHeadImgSaved.
         */
        fun saveHeadImg(headImg: String, filePath: String?)
    }

    interface UserInfoView: MvpContract.MvpView {
        fun onUserInfoSaved(nickName: String?, sex: String?)
        fun onHeadImgSaved(filePath: String?)
        fun showError(msg: String?)
    }

    interface UserInfoModel: MvpContract.BaseModel {
        fun completeInfo(nickName: String?, sex: String?): Observable<BaseResp<LoginNewBean.UserBean>>
        fun saveHeadImg(headImg: String): Observable<BaseResp<LoginNewBean.UserBean>>
    }
}
