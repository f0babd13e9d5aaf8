/*
 * Declares the view, model and presenter roles for a list of commonly used addresses that can also
 * delete entries. The presenter calls the model's Observables and reports each outcome back
 * through the view's list or delete callbacks.
 */
package com.jalrelor.people.map.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.been.CommonlyUsedAddressBean
import io.reactivex.Observable

class AddressContract {

    interface AddressContractView : MvpContract.MvpView {
        fun showError(msg: String?)

        fun showAddresses(beans: List<CommonlyUsedAddressBean>?)

        fun showDeleteError(msg: String?)

        /**
         * AddressPresenter passes the id it asked to delete, not anything read from the response.
         */
        fun onDeleteSuccess(id: String)
    }

    interface AddressContractModel : MvpContract.BaseModel {

        fun fetchAddresses(): Observable<BaseResp<List<CommonlyUsedAddressBean>>>

        fun deleteAddress(id: String): Observable<BaseResp<String>>

    }

    interface AddressContractPresenter : MvpContract.MvpMarker {
        fun loadAddresses()

        fun deleteAddress(id: String)
    }

}
