/*
 * Connects an online-change screen to its API: each of the two view-facing calls starts one model
 * request and reports the outcome back to the view. Each subscription's Disposable is handed to
 * addDisposable as it starts. ApiErrorHandler.checkResponse then sorts each reply into the view's
 * success callback or its error callback. Transport failures reach the same error callback,
 * carrying the exception's message.
 */
package com.jalrelor.ordermodule.mvp.presenter.impl

import com.jalrelor.common.network.ApiErrorHandler
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.ordermodule.bean.ChangeOnlineDetailBean
import com.jalrelor.ordermodule.bean.ChangeOnlineSaveBean
import io.reactivex.disposables.Disposable
import order.api.ChangeOnlineApi
import order.view.OrderActionView
import app.order.api.ChangeOnlineApi as ChangeOnlineApiImpl
import order.view2.ChangeOnlineView

class ChangeOnlinePresenter : BasePresenter<ChangeOnlineView, ChangeOnlineApi>(), OrderActionView {
    /**
     * Returns ChangeOnlineApiImpl, the alias of app.order.api.ChangeOnlineApi, as the
     * implementation behind the inherited model that both request methods call.
     */
    override fun createModel(): ChangeOnlineApi {
        return ChangeOnlineApiImpl()
    }

    /**
     * Sends the order id and amount to saveOnlineChange. A reply that passes checkResponse
     * delivers its data to onChangeOnlineSaved; a rejected reply ends in showSaveError with the
     * server's message.
     */
    override fun pay(orderId: String, money: Float) {
        model.saveOnlineChange(orderId, money)
            .subscribe(object : DefaultApiObserver<BaseResp<ChangeOnlineSaveBean>>() {
                override fun onFailure(exception: ApiException?) {
                    super.onFailure(exception)
                    // The exception parameter is nullable, so a null exception yields a null
                    // message instead of a crash.
                    view.showSaveError(exception?.msg)
                }

                override fun onNext(value: BaseResp<ChangeOnlineSaveBean>) {
                    if (ApiErrorHandler.checkResponse(value)) {
                        view.onChangeOnlineSaved(value.data)
                    } else {
                        view.showSaveError(value.msg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            })
    }

    /**
     * Requests getOnlineChangeDetail for the order and passes the data to showChangeOnlineDetail.
     * Server-rejected replies and transport failures both go to showDetailError.
     */
    override fun cancel(orderId: String) {
        model.getOnlineChangeDetail(orderId)
            .subscribe(object : DefaultApiObserver<BaseResp<ChangeOnlineDetailBean>>() {
                override fun onFailure(exception: ApiException?) {
                    super.onFailure(exception)
                    view.showDetailError(exception?.msg)
                }

                override fun onNext(value: BaseResp<ChangeOnlineDetailBean>) {
                    if (ApiErrorHandler.checkResponse(value)) {
                        view.showChangeOnlineDetail(value.data)
                    } else {
                        view.showDetailError(value.msg)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            })
    }
}
