/*
 * Defines the virtual-number contract: presenter methods take plain arguments, the model exposes
 * one Observable per VirtualMobileApi endpoint, and the view receives data, empty states or error
 * details.
 */
package com.jalrelor.people.virtualmobile.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.virtualmobile.bean.VirtualMobileTwoBean
import com.jalrelor.people.virtualmobile.bean.VirturalMobileBean

import io.reactivex.Observable

import okhttp3.RequestBody

class VirtualMobileContract {

    interface VirtualMobileView : MvpContract.MvpView {
        fun showVirtualNo(data: VirturalMobileBean?)
        fun showNoVirtualNo()
        fun showErrorMessage(msg: String?)
        /**
         * Carries a numeric code and an optional url, while showErrorMessage carries only text.
         */
        fun handleErrorCode(code: Int, url: String?)
        fun showContactResult(data: VirtualMobileTwoBean?)
        fun showVirtualNoStatus(data: VirturalMobileBean?)
        fun showCoinDeductions(coinDeductions: String?)
    }

    interface VirtualMobilePresenter : MvpContract.MvpMarker {
        fun fetchVirtualNoStatus()
        /**
         * Pairs with the model's getVirtualNo(encryptNo, userMobile); userMobile is nullable on
         * both sides.
         */
        fun fetchVirtualNo(
            data: String,
            userMobile: String?
        )

        fun fetchCoinDeductionStatus(encryptNo: String)

        fun fetchByEncryptNo(data: String)

        /**
         * Takes typed fields, but the model's postContact takes a RequestBody, so an
         * implementation must encode articleId, mobile, the coordinates and the optional encryptNo
         * into that body itself.
         */
        fun submitContact(
            articleId: String,
            mobile: String,
            longitude: Double,
            latitude: Double,
            encryptNo: String?
        )
    }

    interface VirtualMobileModel : MvpContract.BaseModel {
        fun getVirtualNoStatus(): Observable<BaseResp<VirturalMobileBean>>
        fun postContact(requestBody: RequestBody): Observable<BaseResp<VirtualMobileTwoBean>>
        fun getVirtualNo(
            encryptNo: String,
            userMobile: String?
        ): Observable<BaseResp<VirturalMobileBean>>

        /**
         * getCoinDeductionStatus and getByEncryptNo share the same parameter and return type and
         * differ only in their endpoint.
         */
        fun getCoinDeductionStatus(encryptNo: String): Observable<BaseResp<VirturalMobileBean>>

        fun getByEncryptNo(encryptNo: String): Observable<BaseResp<VirturalMobileBean>>
    }
}
