/*
 * Presenter that sends profile updates, either a new head image or a user name with head image,
 * through UserInfoModelImpl and reports the outcome to UserInfoView. Both save methods follow one
 * pattern. They subscribe to the model's observable, hand the disposable to addDisposable and show
 * loading. Then, on a response or an ApiException, they dismiss loading before calling the success
 * callback or showError. If mModel is null, nothing is sent and no loading is shown.
 */
package com.jalrelor.people.loginmodule.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.bean.LoginNewBean
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import io.reactivex.disposables.Disposable

class LoginPresenter2 : BasePresenter<UserInfoContract.UserInfoView, UserInfoModelImpl>(), UserInfoContract.UserInfoPresenter {
    override fun createModel(): UserInfoModelImpl {
        return UserInfoModelImpl()
    }

    /**
     * Only headImg goes to the model; path is never sent and is only handed back to onHeadImgSaved
     * after a successful response.
     */
    override fun saveHeadImg(headImg: String, path: String?) {
        mModel?.saveHeadImg(headImg)?.subscribe(object : DefaultApiObserver<BaseResp<LoginNewBean.UserBean>>() {
            override fun onSubscribe(disposable: Disposable) {
                super.onSubscribe(disposable)
                addDisposable(disposable)
                mView?.showLoading()
            }

            override fun onNext(response: BaseResp<LoginNewBean.UserBean>) {
                mView?.dismissLoading()
                // A response that arrives but fails isSuccess is still treated as an error, and
                // the server's msg is shown.
                if (isSuccess(response)) {
                    mView?.onHeadImgSaved(path)
                } else {
                    mView?.showError(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                mView?.dismissLoading()
                mView?.showError(e.msg)
            }
        })
    }

    override fun saveUserInfo(userName: String?, headImg: String?) {
        mModel?.completeInfo(userName, headImg)?.subscribe(object : DefaultApiObserver<BaseResp<LoginNewBean.UserBean>>() {
            override fun onSubscribe(disposable: Disposable) {
                super.onSubscribe(disposable)
                addDisposable(disposable)
                mView?.showLoading()
            }

            override fun onNext(response: BaseResp<LoginNewBean.UserBean>) {
                mView?.dismissLoading()
                if (isSuccess(response)) {
                    mView?.onUserInfoSaved(userName, headImg)
                } else {
                    mView?.showError(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                mView?.dismissLoading()
                mView?.showError(e.msg)
            }
        })
    }

    /**
     * 关闭加载弹窗
     */
    fun hideLoading() {
        mView?.dismissLoading()
    }
}
