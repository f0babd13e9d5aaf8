/*
 * Implements the invoice model by turning each call's arguments into a request on InvoiceApi and
 * applying RxSchedulers.ioToMain() to every returned Observable. Paged lists send a JSON body with
 * pageSize and pageLastId as strings, add and update build one shared body through fillParams, and
 * company search builds its map with MapBuilder. The only state is the lazily created service.
 * Nothing here subscribes, so a request is sent only when the caller subscribes.
 */
package com.jalrelor.people.invoice.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.invoice.bean.InvoiceInfoBean

import app.network.RequestParams
import app.util.MapBuilder

import io.reactivex.Observable

/**
 *
 * 描述	    发票Model实现类
 *
 */


class InvoiceModelImpl : InvoiceContract.InvoiceModel {

    /**
     * Kotlin's default lazy is synchronized, so createService runs at most once per instance, on
     * first use.
     */
    private val invoiceApiLazy by lazy {
        ApiClient.getInstance().createService(InvoiceApi::class.java)
    }

    /**
     * The first call triggers service creation, and later calls return the same instance.
     */
    private fun getInvoiceApi() = invoiceApiLazy

    /**
     * With pageSize 20 and pageLastId 0 the body is {"pageSize":"20","pageId":"0"}. Both values
     * are strings, and the key is pageId.
     */
    override fun loadInvoiceList(pageSize: Int, pageLastId: Long) =
            getInvoiceApi().listInvoices(RequestParams.toJsonRequestBody(hashMapOf("pageSize" to pageSize.toString(), "pageId" to pageLastId.toString())))
                    .compose(RxSchedulers.ioToMain())

    /**
     * The id goes into the URL path. The response body is a String.
     */
    override fun deleteInvoice(id: Long) =
            getInvoiceApi().deleteInvoice(id)
                    .compose(RxSchedulers.ioToMain())

    override fun loadInvoiceDetail(id: Long) =
            getInvoiceApi().getInvoiceDetail(id)
                    .compose(RxSchedulers.ioToMain())

    /**
     * Update and add build identical bodies and differ only by endpoint.
     */
    override fun updateInvoice(bean: InvoiceInfoBean): Observable<BaseResp<String>> {
        val params: HashMap<String, Any?> = hashMapOf()
        fillParams(params, bean)
        return getInvoiceApi().updateInvoice(
                RequestParams.toJsonRequestBody(params))
                .compose(RxSchedulers.ioToMain())

    }

    /**
     * If bean.id is non-zero, add also sends that id, because fillParams does not know which call
     * it serves.
     */
    override fun addInvoice(bean: InvoiceInfoBean): Observable<BaseResp<String>> {
        val params: HashMap<String, Any?> = hashMapOf()
        fillParams(params, bean)
        return getInvoiceApi().addInvoice(
                RequestParams.toJsonRequestBody(params))
                .compose(RxSchedulers.ioToMain())

    }

    /**
     * MapBuilder takes keys and values in turn. pageNo and pageSize stay Ints here, while the
     * paged lists above convert them to strings.
     */
    override fun searchCompany(keyword: String, pageNo: Int, pageSize: Int) =
            getInvoiceApi()
                    .searchCompany(RequestParams.toJsonRequestBody(
                            MapBuilder.mapOf(
                                    "keyword", keyword,
                                    "pageNo", pageNo,
                                    "pageSize", pageSize
                            )))
                    .compose(RxSchedulers.ioToMain())

    /**
     * 电子发票再次发送
     */
    override fun resendElectronicInvoice(id: Long, mailbox: String): Observable<BaseResp<String>> =
            getInvoiceApi().resendElectronicInvoice(id, mailbox)
                    .compose(RxSchedulers.ioToMain())

    /**
     * Uses the same body shape as loadInvoiceList, on the used-invoice endpoint.
     */
    override fun loadUseInvoiceList(pageSize: Int, pageLastId: Long): Observable<BaseResp<List<InvoiceInfoBean>>> =
            getInvoiceApi().listUseInvoices(RequestParams.toJsonRequestBody(hashMapOf("pageSize" to pageSize.toString(), "pageId" to pageLastId.toString())))
                    .compose(RxSchedulers.ioToMain())

    override fun loadUseInvoiceDetail(id: Long): Observable<BaseResp<InvoiceInfoBean>> =
            getInvoiceApi().getUseInvoiceDetail(id)
                    .compose(RxSchedulers.ioToMain())

    /**
     * The caller's map is sent as the body unchanged, so the caller chooses every key.
     */
    override fun printInvoice(map: Map<String, Any>): Observable<BaseResp<String>> =
            getInvoiceApi().printInvoice(RequestParams.toJsonRequestBody(map))
                    .compose(RxSchedulers.ioToMain())

    /**
     * Unlike the other id calls, InvoiceApi sends this id as the query parameter id, not as a path
     * segment.
     */
    override fun rePrintInvoice(id: Long) =
            getInvoiceApi().rePrintInvoice(id)
                    .compose(RxSchedulers.ioToMain())

    override fun loadPrintInvoiceList(id: Long) =
            getInvoiceApi().listPrintInvoices(id)
                    .compose(RxSchedulers.ioToMain())

    override fun loadUnusedInvoiceList(pageSize: Int, pageLastId: Long) =
            getInvoiceApi().listUnusedInvoices(RequestParams.toJsonRequestBody(hashMapOf("pageSize" to pageSize.toString(), "pageId" to pageLastId.toString())))
                    .compose(RxSchedulers.ioToMain())

    /**
     * Retrofit repeats an Iterable query once per element, as in
     * unusedInvoiceIds=a&unusedInvoiceIds=b. An empty list adds no parameter.
     */
    override fun loadBillingDetails(unusedInvoiceIds: ArrayList<String>): Observable<BaseResp<InvoiceInfoBean>> =
            getInvoiceApi().getBillingDetails(unusedInvoiceIds).compose(RxSchedulers.ioToMain())

    /**
     * Writes into the caller's map. Nine keys are always set, and id is added only when it is
     * non-zero.
     */
    private fun fillParams(params: HashMap<String, Any?>, bean: InvoiceInfoBean) {
        params["bankAccount"] = bean.bankAccount
        params["bankDeposit"] = bean.bankDeposit
        // An id of 0 means the bean has no id, so the key is left out entirely instead of being
        // sent as 0.
        if (bean.id != 0L) {
            params["id"] = bean.id
        }
        params["invoiceHeader"] = bean.invoiceHeader
        params["invoiceHeaderType"] = bean.invoiceHeaderType
        params["mailbox"] = bean.mailbox
        // The Kotlin property isSelectedDefault is sent under the key selectedDefault.
        params["selectedDefault"] = bean.isSelectedDefault
        params["taxNumber"] = bean.taxNumber
        params["telephoneNumber"] = bean.telephoneNumber
        params["unitAddress"] = bean.unitAddress
    }


}
