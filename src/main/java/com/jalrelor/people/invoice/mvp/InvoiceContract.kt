/*
 * Defines the contract for the invoice screens as three nested interfaces: a model whose calls
 * each return an Observable of BaseResp, a presenter whose matching calls return nothing, and a
 * view of result callbacks. Since presenter calls yield no value, results can only reach a screen
 * through InvoiceView callbacks. The model keeps add and update as separate calls, while the
 * presenter joins them in saveInvoice with an isUpdate flag. Paged lists move forward by the id of
 * the last loaded item, but company search uses a page number.
 */
package com.jalrelor.people.invoice.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.invoice.bean.CompanySuperBean
import com.jalrelor.people.invoice.bean.InvoiceInfoBean
import com.jalrelor.people.invoice.bean.UnUseInvoiceBean

import io.reactivex.Observable

/**
 *
 * 描述	    发票管理mvp契约类
 *
 */
class InvoiceContract {

    /**
     * Every call returns an Observable stream of BaseResp. Paged lists take a page size and the id of the
     * last loaded item, not a page number.
     */
    interface InvoiceModel : MvpContract.BaseModel {
        /**
         * 发票列表
         */
        fun loadInvoiceList(pageSize: Int, pageLastId: Long): Observable<BaseResp<List<InvoiceInfoBean>>>

        /**
         * 发票删除
         */
        fun deleteInvoice(id: Long): Observable<BaseResp<String>>

        /**
         * 发票详情
         */
        fun loadInvoiceDetail(id: Long): Observable<BaseResp<InvoiceInfoBean>>

        /**
         * 更新发票
         */
        fun updateInvoice(bean: InvoiceInfoBean): Observable<BaseResp<String>>

        /**
         * 添加发票信息
         */
        fun addInvoice(bean: InvoiceInfoBean): Observable<BaseResp<String>>

        /**
         * 查询公司
         */
        fun searchCompany(keyword: String, pageNo: Int, pageSize: Int): Observable<BaseResp<CompanySuperBean>>

        /**
         * 电子发票再次发送
         */
        fun resendElectronicInvoice(id: Long, mailbox: String): Observable<BaseResp<String>>

        /**
         * 已使用发票(打印、下载、发送到邮箱)
         */
        fun loadUseInvoiceList(pageSize: Int, pageLastId: Long): Observable<BaseResp<List<InvoiceInfoBean>>>

        /**
         * 已使用发票详情
         */
        fun loadUseInvoiceDetail(id: Long): Observable<BaseResp<InvoiceInfoBean>>

        /**
         * 打印发票
         */
        fun printInvoice(map: Map<String, Any>): Observable<BaseResp<String>>

        /**
         * 再次打印发票
         */
        fun rePrintInvoice(id: Long): Observable<BaseResp<String>>

        /**
         * 可用发票recordId查询发票打印信息
         */
        fun loadPrintInvoiceList(id: Long): Observable<BaseResp<List<UnUseInvoiceBean>>>


        /**
         * 可用发票勾选查询勾选的发票信息
         */
        fun loadBillingDetails(unusedInvoiceIds: ArrayList<String>): Observable<BaseResp<InvoiceInfoBean>>

        /**
         * 可用发票
         */
        fun loadUnusedInvoiceList(pageSize: Int, pageLastId: Long): Observable<BaseResp<List<UnUseInvoiceBean>>>


    }


    /**
     * Mirrors InvoiceModel apart from two changes: model addInvoice and updateInvoice become one
     * saveInvoice, and loadBillingDetails is listed among the first calls. Every method returns
     * Unit.
     */
    interface InvoicePresenter : MvpContract.MvpMarker {

        /**
         * 发票列表
         */
        fun loadInvoiceList(pageSize: Int, pageLastId: Long)

        /**
         * 发票删除
         */
        fun deleteInvoice(id: Long)

        /**
         * 发票详情
         */
        fun loadInvoiceDetail(id: Long)

        /**
         * 可用发票勾选查询勾选的发票信息
         */
        fun loadBillingDetails(unusedInvoiceIds: ArrayList<String>)

        /**
         * 保存发票
         */
        fun saveInvoice(bean: InvoiceInfoBean, isUpdate: Boolean)

        /**
         * 查询公司
         */
        fun searchCompany(keyword: String, pageNo: Int, pageSize: Int)

        /**
         * 电子发票再次发送
         */
        fun resendElectronicInvoice(id: Long, mailbox: String)

        /**
         * 已使用发票(打印、下载、发送到邮箱)
         */
        fun loadUseInvoiceList(pageSize: Int, pageLastId: Long)

        /**
         * 已使用发票详情
         */
        fun loadUseInvoiceDetail(id: Long)

        /**
         * 打印发票
         */
        fun printInvoice(map: Map<String, Any>)

        /**
         * 再次打印发票
         */
        fun rePrintInvoice(id: Long)

        /**
         * Takes the same record id as the model's loadPrintInvoiceList, whose result type,
         * List<UnUseInvoiceBean>, matches what showPrintInvoiceList takes.
         */
        fun loadPrintInvoiceList(id: Long)

        /**
         * 可用发票
         */
        fun loadUnusedInvoiceList(pageSize: Int, pageLastId: Long)

    }

    /**
     * Every callback has an empty default body, so an implementation overrides only the ones its
     * screen needs. Any callback it leaves alone silently drops what it is given.
     */
    interface InvoiceView : MvpContract.MvpView {

        /**
         * 发票列表
         */
        fun showInvoiceList(list: List<InvoiceInfoBean>?) {}

        /**
         * Takes a nullable message, as does every error callback in this interface, so
         * implementations must cope with a null message.
         */
        fun onListError(msg: String?) {}

        /**
         * 已使用发票列表
         */
        fun showInvoicePage(list: List<InvoiceInfoBean>?) {}

        /**
         * 发票删除
         */
        fun onDeleteSuccess() {}

        /**
         * Its partner onDeleteSuccess takes no argument, so the String body of the model's delete
         * response never reaches the view.
         */
        fun onDeleteError(msg: String?) {}

        /**
         * 发票详情
         */
        fun showInvoiceDetail(bean: InvoiceInfoBean?) {}

        /**
         * Kept apart from showInvoiceDetailError, which the comments tie to used-invoice details,
         * so each detail screen can report its own failure.
         */
        fun onDetailError(msg: String?) {}

        /**
         * Takes the InvoiceInfoBean type that the model's loadBillingDetails produces for the
         * checked unused invoices. It may be null.
         */
        fun showBillingInfo(bean: InvoiceInfoBean?) {}

        /**
         * 保存发票
         */
        fun onSaveResult(isUpdate: Boolean) {}

        /**
         * Unlike onSaveResult, which receives only the isUpdate flag, this passes a whole,
         * nullable InvoiceInfoBean.
         */
        fun showInvoiceSaved(bean: InvoiceInfoBean?) {}

        /**
         * Sits beside onUpdateError, so a save that goes down the update path may report through
         * either one. Implementations should override both.
         */
        fun onSaveError(msg: String?) {}

        /**
         * 更新发票
         */
        fun onUpdateError(msg: String?) {}

        /**
         * 查询公司
         */
        fun showCompanyInfo(bean: CompanySuperBean?) {}

        /**
         * 电子发票再次发送
         */
        fun onResendSuccess() {}

        /**
         * The matching success callback, onResendSuccess, has no parameters.
         */
        fun onResendError(msg: String?) {}

        /**
         * 打印发票
         */
        fun onPrintSuccess() {}

        /**
         * Paired with onPrintSuccess, while reprinting has its own rePrintInvoiceSuccess and
         * rePrintInvoiceFailed pair.
         */
        fun onPrintError(msg: String?) {}


        /**
         * 打印发票
         */
        fun showPrintInvoiceList(beanList: List<UnUseInvoiceBean>?) {}

        /**
         * 可用发票
         */
        fun onUnusedError(msg: String?) {}

        /**
         * Has no parameters and, like every callback here, does nothing unless overridden.
         */
        fun onComplete2() {}

        /**
         * 可用发票
         */
        fun showUnusedInvoiceList(data: List<UnUseInvoiceBean>?) {}

        /**
         * 待打印列表
         */
        fun showUnusedPage(list: List<UnUseInvoiceBean>?) {}

        /**
         * 再次打印发票
         */
        fun rePrintInvoiceSuccess() {}

        /**
         * Named differently from the on...Error callbacks but takes the same nullable message.
         */
        fun rePrintInvoiceFailed(msg: String?) {}

        /**
         * 已使用发票详情
         */
        fun showInvoiceDetailError(msg: String?) {}

        /**
         * These four parameterless callbacks do nothing by default. A screen that relies on them
         * must override each one.
         */
        fun dismissLoading3() {}

        fun showLoading14() {}

        fun onRequestComplete() {}

        fun onLoadingDismissed() {}


    }
}
