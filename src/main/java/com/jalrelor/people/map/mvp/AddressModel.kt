/*
 * Builds the two address calls, list and delete, from the ProvinceCityApi service obtained through
 * the ApiClient singleton. Each call runs on the IO scheduler and delivers its result on the
 * Android main thread.
 */
package com.jalrelor.people.map.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.people.been.CommonlyUsedAddressBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddressModel : AddressContract.AddressContractModel {
    override fun deleteAddress(id: String): Observable<BaseResp<String>> {
        return ApiClient.getInstance().setCreate(ProvinceCityApi::class.java)
            .deleteCommonAddress(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Same chain as AddressListModel.fetchAddresses, so both presenters receive the same response
     * shape.
     */
    override fun fetchAddresses(): Observable<BaseResp<List<CommonlyUsedAddressBean>>> {
        return ApiClient.getInstance().setCreate(ProvinceCityApi::class.java)
            .listCommonAddresses()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
}
