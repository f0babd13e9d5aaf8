/*
 * Handles order creation for the view. createOrder passes all ten arguments to
 * NorsaNixCreateModelImpl, subscribes, and reports the result. Unlike the address presenter, a
 * successful response passes response.data on to createOrderCallBack. An unsuccessful response and
 * an ApiException both end in createOrderErrCallBack, which receives no detail.
 */
package com.jalrelor.people.authentication.mvp.norsanix

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.vipcentermodule.bean.NorsaNixCreatePayOrderBean
import io.reactivex.disposables.Disposable

/**
 * 云盒 订单创建 P 层实现类
 */

class NorsaNixCreatePresenterImpl : BasePresenter<NorsaNixOrderContract.NorsaNixOrderView, NorsaNixCreateModelImpl>(), NorsaNixOrderContract.NorsaNixOrderPresenter {

    override fun createModel(): NorsaNixCreateModelImpl = NorsaNixCreateModelImpl()

    fun createOrder(
        name: String,
        img: String,
        price: Int,
        discountPrice: Double,
        description: String,
        def: Int,
        address: String,
        status: Int,
        os: Int,
        type: Int
    ){
        model.createOrder(name,img,price,discountPrice,description,def,address,status,os,type)
            .subscribe(object : DefaultApiObserver<BaseResp<NorsaNixCreatePayOrderBean>>() {
                override fun onNext(response: BaseResp<NorsaNixCreatePayOrderBean>) {
                    if (isSuccess(response)) {
                        // Only this branch reads the response body, and it hands response.data to
                        // the view once isSuccess approves the response.
                        view.createOrderCallBack(response.data)
                    } else {
                        view.createOrderErrCallBack()
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The subscription is registered through addDisposable right after the base
                    // class receives it.
                    addDisposable(d)
                }

                override fun onFailure(e: ApiException) {
                    view.createOrderErrCallBack()
                }
            })
    }
}
