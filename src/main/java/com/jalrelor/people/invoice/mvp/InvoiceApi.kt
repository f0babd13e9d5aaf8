package com.jalrelor.people.invoice.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.people.invoice.bean.CompanySuperBean
import com.jalrelor.people.invoice.bean.InvoiceInfoBean
import com.jalrelor.people.invoice.bean.UnUseInvoiceBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 *
 * 描述	    发票接口
 *
 */
interface InvoiceApi {


    /**
     * url: order/invoiceHeader/list
     * 发票列表
     */
    @POST("order/invoiceHeader/list")
    fun listInvoices(@Body requestBody: RequestBody): Observable<BaseResp<List<InvoiceInfoBean>>>

    /**
     * url: order/invoiceHeader/delete/{id}
     * 删除发票
     */
    @POST("order/invoiceHeader/delete/{id}")
    fun deleteInvoice(@Path("id") id: Long): Observable<BaseResp<String>>

    /**
     * url: order/invoiceHeader/details/{id}
     * 发票详情
     */
    @POST("order/invoiceHeader/details/{id}")
    fun getInvoiceDetail(@Path("id") id: Long): Observable<BaseResp<InvoiceInfoBean>>

    /**
     * url: order/invoiceHeader/update
     * 更新发票
     */
    @POST("order/invoiceHeader/update")
    fun updateInvoice(@Body requestBody: RequestBody): Observable<BaseResp<String>>

    /**
     * url: order/invoiceHeader/add
     * 添加发票信息
     */
    @POST("order/invoiceHeader/add")
    fun addInvoice(@Body requestBody: RequestBody): Observable<BaseResp<String>>

    /**
     * url: craftsman/V24/share/searchCompany
     * 查询企业列表
     */
    @Headers("URL_NAME:friends")
    @POST("craftsman/V24/share/searchCompany")
    fun searchCompany(@Body requestBody: RequestBody): Observable<BaseResp<CompanySuperBean>>

    /**
     * url: order/useInvoice/resendElectronicInvoice/{id}
     * 电子发票再次发送
     */
    @POST("order/useInvoice/resendElectronicInvoice/{id}")
    fun resendElectronicInvoice(@Path("id") id: Long, @Query("mailbox") mailbox: String): Observable<BaseResp<String>>

    /**
     * url: order/useInvoice/list
     * 已使用发票列表
     */
    @POST("order/useInvoice/list")
    fun listUseInvoices(@Body requestBody: RequestBody): Observable<BaseResp<List<InvoiceInfoBean>>>

    /**
     * url: order/useInvoice/details/{id}
     * 已使用发票详情
     */
    @POST("order/useInvoice/details/{id}")
    fun getUseInvoiceDetail(@Path("id") id: Long): Observable<BaseResp<InvoiceInfoBean>>

    /**
     * url: order/useInvoice/printInvoice
     * 打印发票
     */
    @POST("order/useInvoice/printInvoice")
    fun printInvoice(@Body requestBody: RequestBody): Observable<BaseResp<String>>

    /**
     * url: order/useInvoice/rePrintInvoice
     * 再次打印发票
     */
    @POST("order/useInvoice/rePrintInvoice")
    fun rePrintInvoice(@Query("id") id: Long): Observable<BaseResp<String>>

    /**
     * url: order/useInvoice/printInvoiceList/{id}
     * 打印发票列表
     */
    @POST("order/useInvoice/printInvoiceList/{id}")
    fun listPrintInvoices(@Path("id") id: Long): Observable<BaseResp<List<UnUseInvoiceBean>>>

    /**
     * url: order/unUsedInvoice/list
     * 未使用发票列表
     */
    @POST("order/unUsedInvoice/list")
    fun listUnusedInvoices(@Body requestBody: RequestBody): Observable<BaseResp<List<UnUseInvoiceBean>>>

    /**
     * url: order/unUsedInvoice/billingDetails
     * 勾选的发票查询开票信息
     */
    @POST("order/unUsedInvoice/billingDetails")
    fun getBillingDetails(@Query("unusedInvoiceIds") unusedInvoiceIds: ArrayList<String>): Observable<BaseResp<InvoiceInfoBean>>

}
