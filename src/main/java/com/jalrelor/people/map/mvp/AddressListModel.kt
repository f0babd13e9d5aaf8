/*
 * Supplies the address-list request from the ProvinceCityApi service, obtained through the
 * ApiClient singleton.
 */
package com.jalrelor.people.map.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.people.been.CommonlyUsedAddressBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddressListModel : AddressListContract.AddressListContractModel {

    override fun fetchAddresses(): Observable<BaseResp<List<CommonlyUsedAddressBean>>> {
        // subscribeOn puts the request on the IO pool wherever it sits in the chain, and observeOn
        // delivers results on the main thread, so observers can update views directly.
        return ApiClient.getInstance().setCreate(ProvinceCityApi::class.java)
            .listCommonAddresses()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
}
