/*
 * Handles loading, saving and deleting addresses through the NorsaNixModelImpl that createModel
 * builds. Each method subscribes to the model's Observable, registers the subscription with
 * addDisposable, and maps the reply to view calls. A BaseResp that passes isSuccess triggers the
 * success callback, while a failing BaseResp or an ApiException triggers the matching error
 * callback. Only the list callback carries data, and no error callback receives a message.
 */
package com.jalrelor.people.authentication.mvp.norsanix

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.vipcentermodule.bean.NorsaNixAddressListBean
import com.jalrelor.people.vipcentermodule.bean.CloudDeteteAddressBean
import com.jalrelor.people.vipcentermodule.bean.CloudEdtAddressBean
import io.reactivex.disposables.Disposable

/**
 * 云盒列表的 presenter 类
 */
class NorsaNixPresenterImpl : BasePresenter<NorsaNixContract.NorsaNixView, NorsaNixModelImpl>(),
    NorsaNixContract.NorsaNixPresenter {
    override fun createModel(): NorsaNixModelImpl {
        return NorsaNixModelImpl()
    }

    /**
     * Arguments are forwarded to editAddress in the same order. On success only edtSuccess is
     * called; the returned CloudEdtAddressBean is not passed to the view.
     */
    fun saveAddress(
        userId: String,
        id: Int, memberName: String, provinceId: Int, cityId: Int, areaId: Int,
        addAll: String, addressInfo: String, mobile: String, phone: String,
        email: String, zipCode: String, state: Int
    ) {
        model.editAddress(
            userId,
            id, memberName, provinceId, cityId, areaId, addAll, addressInfo, mobile,
            phone, email, zipCode, state
        ).subscribe(object : DefaultApiObserver<BaseResp<CloudEdtAddressBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(response: BaseResp<CloudEdtAddressBean>) {
                if (isSuccess(response)) {
                    view.edtSuccess()
                } else {
                    view.edtErrCallBack()
                }
            }

            override fun onFailure(e: ApiException) {
                view.edtErrCallBack()
            }
        })
    }
    fun loadAddressList(userId:String){
        // beginCallBack is called before the request is subscribed, so the view is told a load has
        // started before any list or error callback arrives.
        view.beginCallBack()
    model.listAddresses(userId).subscribe(object : DefaultApiObserver<BaseResp<List<NorsaNixAddressListBean>>>() {
        override fun onSubscribe(d: Disposable) {
            super.onSubscribe(d)
            addDisposable(d)
        }

        override fun onNext(response: BaseResp<List<NorsaNixAddressListBean>>) {
            if (isSuccess(response)) {
                // response.data may be null here, which norsaNixAddressListCallBack accepts.
                view.norsaNixAddressListCallBack(response.data)
            } else {
                view.norsaNixAddressListErrCallBack()
            }
        }

        override fun onFailure(e: ApiException) {
            view.norsaNixAddressListErrCallBack()
        }
    })

}
    fun deleteAddress(id :Int){
    // Delete reports only success or failure; the CloudDeteteAddressBean in the reply is not read.
    model.deleteAddress(id).subscribe(object : DefaultApiObserver<BaseResp<CloudDeteteAddressBean>>() {
        override fun onSubscribe(d: Disposable) {
            super.onSubscribe(d)
            addDisposable(d)
        }

        override fun onNext(response: BaseResp<CloudDeteteAddressBean>) {
            if (isSuccess(response)) {
                view.deleteAddressSuccess()
            } else {
                view.deleteAddressErr()
            }
        }

        override fun onFailure(e: ApiException) {
            view.deleteAddressErr()
        }
    })

    }
}
