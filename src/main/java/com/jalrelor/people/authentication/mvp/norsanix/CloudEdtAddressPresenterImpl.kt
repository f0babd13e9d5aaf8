/*
 * Connects the address edit screen to CloudEdtAddressModelImpl. Each public method passes its
 * arguments unchanged to the model, subscribes, and turns the outcome into one of two view calls.
 * A response that passes isSuccess leads to edtSuccess. A response that fails that check, or an
 * ApiException delivered to onFailure, leads to edtErrCallBack, so the view cannot tell a rejected
 * save from a failed request. Each subscription is handed to addDisposable as soon as it starts.
 */
package com.jalrelor.people.authentication.mvp.norsanix

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.vipcentermodule.bean.CloudEdtAddressBean
import io.reactivex.disposables.Disposable

/**
 * 云盒 收货地址编辑 P 层实现类
 */

class CloudEdtAddressPresenterImpl : BasePresenter<CloudEdtAddressContract.CloudEdtAddressView, CloudEdtAddressModelImpl>(), CloudEdtAddressContract.CloudEdtAddressPresenter {

    override fun createModel(): CloudEdtAddressModelImpl = CloudEdtAddressModelImpl()

    fun addAddress(
        userId:String,
        memberName:String,
        provinceId:Int,
        cityId:Int,
        areaId:Int,
        addAll:String,
        addressInfo:String,
        mobile:String,
        phone:String,
        email:String,
        zipCode:String,
        state:Int
    ){
        model.addAddress(userId,memberName,provinceId,cityId,areaId,addAll,addressInfo,mobile,phone,email,zipCode,state)
            .subscribe(object : DefaultApiObserver<BaseResp<CloudEdtAddressBean>>() {
                // The response body is not read here; only isSuccess decides which view callback
                // runs.
                override fun onNext(response: BaseResp<CloudEdtAddressBean>) {
                    if (isSuccess(response)) {
                        view.edtSuccess()
                    } else {
                        view.edtErrCallBack()
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    // super.onSubscribe runs first, so DefaultApiObserver still gets the
                    // Disposable. addDisposable then records it with the presenter.
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailure(e: ApiException) {
                    view.edtErrCallBack()
                }
            })
    }


    /**
     * Follows the same flow as addAddress but also passes id, so the model sends the update
     * request instead of the add request.
     */
    fun updateAddress(
        userId:String,
        id:Int,
        memberName:String,
        provinceId:Int,
        cityId:Int,
        areaId:Int,
        addAll:String,
        addressInfo:String,
        mobile:String,
        phone:String,
        email:String,
        zipCode:String,
        state:Int
    ){
        model.updateAddress(userId,id,memberName,provinceId,cityId,areaId,addAll,addressInfo,mobile,phone,email,zipCode,state)
            .subscribe(object : DefaultApiObserver<BaseResp<CloudEdtAddressBean>>() {
                override fun onNext(response: BaseResp<CloudEdtAddressBean>) {
                    if (isSuccess(response)) {
                        view.edtSuccess()
                    } else {
                        view.edtErrCallBack()
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailure(e: ApiException) {
                    view.edtErrCallBack()
                }
            })
    }
}
