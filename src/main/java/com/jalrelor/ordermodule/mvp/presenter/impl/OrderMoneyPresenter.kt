/*
 * Sends two money-change requests to the model and reports each outcome to an UpdateMoneyView.
 * Each public method subscribes to one mModel call with an anonymous DefaultApiObserver. That
 * observer's onSubscribe passes the Disposable to addDisposable, its onFailure shows the exception
 * message, and its onNext picks a view callback from the response. The two methods test success in
 * different ways: payMoney asks isSuccess, while changeItemMoney asks
 * ApiErrorHandler.checkResponse and also singles out code 7000036.
 */
package com.jalrelor.ordermodule.mvp.presenter.impl

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.ApiErrorHandler
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.ordermodule.bean.ChangeOnlineSaveBean
import com.jalrelor.ordermodule.bean.UpdateMoneyBean
import io.reactivex.disposables.Disposable
import order.api.ChangeMoneyApi
import app.order.api.UpdateMoneyApi
import order.view.MoneyView
import order.view2.UpdateMoneyView

/**
 * <pre>
 *
 *       description : 工单金额修改
 * </pre>
 */
class OrderMoneyPresenter : BasePresenter<UpdateMoneyView, ChangeMoneyApi>(), MoneyView {
    override fun createModel(): ChangeMoneyApi {
        return UpdateMoneyApi()
    }

    /**
     * Saves an online change of the amount for orderId. The money is sent as a Float, unlike the
     * String amounts that changeItemMoney sends.
     */
    override fun payMoney(orderId: String, money: Float) {
        mModel.saveOnlineChange(orderId, money).subscribe(object :
            DefaultApiObserver<BaseResp<ChangeOnlineSaveBean>>() {
            public override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                view.showSaveError(e?.msg)
            }

            public override fun onNext(value: BaseResp<ChangeOnlineSaveBean>) {
                // Comparing with true sends any other result, null included, to the error branch.
                if (isSuccess(value) == true) {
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

    override fun changeItemMoney(orderId: String, itemId: String, money: String, oldMoney: String) {
        mModel.updateMoney(orderId, itemId, money, oldMoney).subscribe(object :
            DefaultApiObserver<BaseResp<UpdateMoneyBean>>() {
            public override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                view.showMoneyError(e?.msg)
            }

            public override fun onNext(value: BaseResp<UpdateMoneyBean>) {
                super.onNext(value)
                if (ApiErrorHandler.checkResponse(value)) {
                    view.showUpdateMoney(value.data)
                } else if (value.code == 7000036) {
                    view.onMoneyUpdated(value.msg, value.data?.oldMoney)
                } else {
                    view.showMoneyError(value.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }
}
