/*
 * Implements the virtual-number model as thin wrappers over VirtualMobileApi; each method forwards
 * its arguments unchanged and composes RxSchedulers.ioToMain(), so scheduling is applied here and
 * not in the presenters.
 */
package com.jalrelor.people.virtualmobile.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.virtualmobile.bean.VirtualMobileTwoBean
import com.jalrelor.people.virtualmobile.bean.VirturalMobileBean

import io.reactivex.Observable

import okhttp3.RequestBody

class VirtualMobileRepository : VirtualMobileContract.VirtualMobileModel {

    /**
     * The service is created on first use and then reused by every method of this instance, unlike
     * CoinRechargeRepository, which builds its service on each request.
     */
    private val virtualMobileApi by lazy {
        ApiClient.getInstance().createService(VirtualMobileApi::class.java)
    }

    override fun getVirtualNoStatus(): Observable<BaseResp<VirturalMobileBean>> {
        return virtualMobileApi.getVirtualNoStatus()
            .compose(RxSchedulers.ioToMain())
    }

    /**
     * The body is sent exactly as given, so building it is left to the caller.
     */
    override fun postContact(requestBody: RequestBody): Observable<BaseResp<VirtualMobileTwoBean>> {
        return virtualMobileApi.postContact(requestBody)
            .compose(RxSchedulers.ioToMain())
    }

    override fun getVirtualNo(
        encryptNo: String,
        userMobile: String?
    ): Observable<BaseResp<VirturalMobileBean>> {
        // A null userMobile is passed through unchanged, and Retrofit's query handling leaves it
        // out.
        return virtualMobileApi.getVirtualNo(encryptNo,userMobile)
            .compose(RxSchedulers.ioToMain())
    }

    override fun getCoinDeductionStatus(encryptNo: String): Observable<BaseResp<VirturalMobileBean>> {
        return virtualMobileApi.getCoinDeductionStatus(encryptNo)
            .compose(RxSchedulers.ioToMain())
    }

    /**
     * Every Observable returned here is cold, so no request is made until a presenter subscribes.
     */
    override fun getByEncryptNo(encryptNo: String): Observable<BaseResp<VirturalMobileBean>> {
        return virtualMobileApi.getByEncryptNo(encryptNo)
            .compose(RxSchedulers.ioToMain())
    }
}
