/*
 * Drives an address screen that can list and delete entries. Each method subscribes to an
 * AddressModel request, registers the subscription with the base presenter, and turns the outcome
 * into exactly one view callback. Deleting uses its own callbacks, onDeleteSuccess and
 * showDeleteError, so the view can tell a delete failure from a list failure. Two calls in a row
 * start two independent requests.
 */
package com.jalrelor.people.map.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.been.CommonlyUsedAddressBean
import io.reactivex.disposables.Disposable

class AddressPresenter: BasePresenter<AddressContract.AddressContractView, AddressModel>()
    , AddressContract.AddressContractPresenter {

    override fun loadAddresses() {
        model.fetchAddresses().subscribe(object : DefaultApiObserver<BaseResp<List<CommonlyUsedAddressBean>>>() {
            override fun onFailure(e: ApiException) {
                super.onFailure(e)
                // msg may be null, which the view's String? parameter accepts.
                view.showError(e.msg)
            }

            override fun onNext(t: BaseResp<List<CommonlyUsedAddressBean>>) {
                super.onNext(t)
                if (isSuccess(t)) {
                    view.showAddresses(t.data)
                } else {
                    view.showError(t.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onComplete() {
                super.onComplete()
            }
        })
    }

    /**
     * The observer captures id, so on success the view gets back the same id it asked to delete.
     */
    override fun deleteAddress(id: String) {
        model.deleteAddress(id).subscribe(object : DefaultApiObserver<BaseResp<String>>() {
            override fun onFailure(e: ApiException) {
                super.onFailure(e)
                view.showDeleteError(e.msg)
            }

            override fun onNext(t: BaseResp<String>) {
                super.onNext(t)
                if (isSuccess(t)) {
                    view.onDeleteSuccess(id)
                } else {
                    view.showDeleteError(t.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onComplete() {
                super.onComplete()
            }
        })
    }

    override fun createModel(): AddressModel {
        return AddressModel()
    }
}
