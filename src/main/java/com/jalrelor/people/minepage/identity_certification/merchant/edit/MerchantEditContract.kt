/*
 * Declares the MVP contract for creating and editing a merchant's store record. The model returns
 * Observables of BaseResp for four operations: submitting the store, updating it, reading it and
 * listing business types. The presenter has one entry per operation, and the view has one success
 * callback and one error callback per operation. A presenter call triggers the matching model call
 * and sends the outcome to that operation's view pair.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.edit

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.minepage.identity_certification.merchant.bean.BusinessTypeBean
import com.jalrelor.people.minepage.identity_certification.merchant.bean.StoreMessageBean
import io.reactivex.Observable

class MerchantEditContract {

    interface MerchantEditModel : MvpContract.BaseModel {

        /**
         * 填写店铺资料
         */
        fun insertMerchant(map: Map<String, Any>): Observable<BaseResp<*>>

        /**
         * 商铺经营类型
         */
        fun listBusinessTypes(): Observable<BaseResp<List<BusinessTypeBean>>>

        /**
         * 获取商户信息
         */
        fun getMerchantMessage(): Observable<BaseResp<StoreMessageBean>>

        /**
         * 更新商户信息
         */
        fun putMerchant(map: Map<String, Any>): Observable<BaseResp<*>>
    }

    /**
     * Two of the operations are Unit properties rather than functions, so in an implementation,
     * reading the property is what starts the request.
     */
    interface MerchantEditPresenter : MvpContract.MvpMarker {

        /**
         * 填写店铺资料
         */
        fun insertMerchant(map: Map<String, Any>)

        /**
         * 商铺经营类型
         */
        val listBusinessTypes: Unit

        /**
         * 获取商户信息
         */
        val loadStoreMessage: Unit

        /**
         * 更新商户信息
         */
        fun putMerchant(map: Map<String, Any>)
    }

    /**
     * Each error callback takes a nullable message. It is fed either from a failed request or from
     * the msg of a response that did not pass the success check.
     */
    interface MerchantEditView : MvpContract.MvpView {

        /**
         * 填写店铺资料
         */
        fun onInsertSuccess(baseResp: BaseResp<*>)

        fun onInsertError(msg: String?)

        /**
         * 商铺经营类型
         */
        fun showBusinessTypes(beans: List<BusinessTypeBean>?)
        fun onBusinessTypeError(msg: String?)

        /**
         * 获取商户信息
         */
        fun showStoreMessage(bean: BaseResp<StoreMessageBean>)

        fun showStoreMessageError(msg: String?)

        /**
         * 更新商户信息
         */
        fun onPutSuccess(baseResp: BaseResp<*>)

        fun onPutError(msg: String?)
    }
}
