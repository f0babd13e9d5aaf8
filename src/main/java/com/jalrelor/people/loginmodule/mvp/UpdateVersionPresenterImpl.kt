/*
 * Drives the version check and logout for the update view. checkUpdate shows loading on subscribe,
 * hides it on failure or response, then either shows the dialog or reports up-to-date. logout
 * fires its request with a default observer and never notifies the view.
 */
package com.jalrelor.people.loginmodule.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.common.utils.DeviceInfo
import com.jalrelor.people.loginmodule.bean.UpdateVersionBeen

import io.reactivex.disposables.Disposable

class UpdateVersionPresenterImpl: BasePresenter<UpdateVersionContract.UpdateVersionView, UpdateVersionModelImpl>(),
    UpdateVersionContract.UpdateVersionPresenter {
    override fun createModel(): UpdateVersionModelImpl {
        return UpdateVersionModelImpl()
    }

    override fun checkUpdate(showDialog: Boolean) {
        // If model is null, the whole chain is skipped and no loading appears.
        model?.checkVersion(DeviceInfo.getVersionNameOrEmpty())
            ?.subscribe(
                object : DefaultApiObserver<BaseResp<UpdateVersionBeen>>() {
                    override fun onFailure(e: ApiException) {
                        view?.dismissLoading()
                        view?.onError(e.msg)
                    }

                    override fun onNext(response: BaseResp<UpdateVersionBeen>) {
                        view?.dismissLoading()
                        if (isSuccess(response)){
                            // Due only for an android record whose versionsCode beats the local
                            // code. A missing versionsCode counts as 1: with local 0 the dialog
                            // shows (1 > 0), with local 3 it does not. A null data yields false.
                            val showDialog1 = response.data?.mobileType?.lowercase() == "android" &&
                                    (response.data?.versionsCode ?: 1) > DeviceInfo.getVersionCodeOrZero()
                            if (showDialog1){
                                // The view gets the record even when showDialog is false, passed
                                // through as isShow.
                                view?.showUpdateDialog(response.data,showDialog)
                            }else{
                                // An up-to-date result stays silent unless the check was started
                                // with showDialog true.
                                if (showDialog) ToastUtils.showGrayIfNotEmpty("已是最新版本")
                            }
                        }else{
                            view?.onError(response.msg)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                        view?.showLoading()
                    }
                }
            )
    }

    override fun logout() {
        model?.logout()?.subscribe(DefaultApiObserver())
    }
}
