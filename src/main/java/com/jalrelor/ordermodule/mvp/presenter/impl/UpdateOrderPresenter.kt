/*
 * Loads the current values for an order edit form and submits the edited values, reporting each
 * outcome to the view. Both requests check the body with isSuccess and register their subscription
 * with addDisposable. deleteById loads the values, and submitForm sends them.
 */
package com.jalrelor.ordermodule.mvp.presenter.impl

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.ordermodule.bean.UpdateMoneyBean
import com.jalrelor.ordermodule.bean.UpdateOrderEchoInfoBean
import app.order.api.UpdateMoneyApiImpl
import io.reactivex.disposables.Disposable
import order.api.UpdateMoneyApi
import order.view.FormView as UpdateOrderContract
import order.view2.UpdateOrderEchoView

class UpdateOrderPresenter : BasePresenter<UpdateOrderEchoView, UpdateMoneyApi>(), UpdateOrderContract {

    /**
     * Calls model.getUpdateEcho with id. Accepted data goes to showEchoInfo, while rejected bodies
     * and failures both end in showEchoError with a message.
     */
    override fun deleteById(id: String) {
        model.getUpdateEcho(id)
            .subscribe(object : DefaultApiObserver<BaseResp<UpdateOrderEchoInfoBean>>() {
                override fun onNext(t: BaseResp<UpdateOrderEchoInfoBean>) {
                    if (isSuccess(t))
                        view.showEchoInfo(t.data)
                    else
                        view.showEchoError(t.msg)
                }

                // This override takes a non-null ApiException, so e.msg is read directly. The
                // stack trace is printed before the view is told.
                override fun onFailure(e: ApiException) {
                    e.printStackTrace()
                    view.showEchoError(e.msg)
                }

                override fun onSubscribe(d: Disposable) { super.onSubscribe(d); addDisposable(d) }
            })
    }

    override fun submitForm(map: Map<String, Any?>) {
        // The map is sent as is; its values may be null and no key is checked here. A rejected
        // body is passed whole to onUpdateMoneyResult.
        model.updateMoney(map)
            .subscribe(object : DefaultApiObserver<BaseResp<UpdateMoneyBean>>() {
                override fun onNext(t: BaseResp<UpdateMoneyBean>) {
                    if (isSuccess(t))
                        view.showMoneyEcho(t.data)
                    else
                        view.onUpdateMoneyResult(t)
                }

                override fun onFailure(e: ApiException) {
                    e.printStackTrace()
                    // A failure is wrapped as a BaseResp with code -1 and the exception message.
                    // This way onUpdateMoneyResult gets transport failures and rejected bodies in
                    // the same shape.
                    view.onUpdateMoneyResult(BaseResp<UpdateMoneyBean>().apply {
                        code = -1
                        msg = e.msg
                    })
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            })
    }

    override fun createModel(): UpdateMoneyApi { return UpdateMoneyApiImpl() }

}
