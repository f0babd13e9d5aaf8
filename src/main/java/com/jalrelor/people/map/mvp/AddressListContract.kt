/*
 * Read-only version of the address contract, with the same fetch and display roles but no
 * deletion. AddressListModel and AddressMarkerPresenter implement it.
 */
package com.jalrelor.people.map.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.been.CommonlyUsedAddressBean
import io.reactivex.Observable

class AddressListContract {

    interface AddressListContractView : MvpContract.MvpView {
        fun showError(msg: String?)

        /**
         * beans can be null, because the presenter passes the response's data field unchanged.
         */
        fun showAddresses(beans: List<CommonlyUsedAddressBean>?)
    }

    interface AddressListContractModel : MvpContract.BaseModel {
        fun fetchAddresses(): Observable<BaseResp<List<CommonlyUsedAddressBean>>>
    }

    interface AddressListContractPresenter : MvpContract.MvpMarker {
        fun loadAddresses()
    }

}
