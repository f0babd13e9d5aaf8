/*
 * Base for invoice screens. It supplies the presenter and implements the
 * InvoiceContract.InvoiceView callbacks listed here with empty bodies, so a subclass overrides
 * only the results it handles, as InvoiceAgainSend does for resending. Any callback a subclass
 * leaves alone is ignored without notice.
 */
package com.jalrelor.people.invoice.ui

import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.people.invoice.bean.CompanySuperBean
import com.jalrelor.people.invoice.bean.InvoiceInfoBean
import com.jalrelor.people.invoice.bean.UnUseInvoiceBean
import com.jalrelor.people.invoice.mvp.InvoiceContract
import com.jalrelor.people.invoice.mvp.InvoicePresenter

abstract class InvoiceBaseActivity : BaseStateBarActivity<InvoicePresenter>(),
    InvoiceContract.InvoiceView {

    /**
     * Each activity gets a new presenter instance.
     */
    override fun createPresenter(): InvoicePresenter {
        return InvoicePresenter()
    }

    /**
     * The empty body drops this result unless a subclass overrides it, and the same holds for each
     * empty override below.
     */
    override fun showUnusedPage(list: List<UnUseInvoiceBean>?) {
    }

    override fun showInvoiceList(list: List<InvoiceInfoBean>?) {
    }

    override fun showInvoicePage(list: List<InvoiceInfoBean>?) {
    }

    override fun showCompanyInfo(info: CompanySuperBean?) {
    }

    override fun onResendSuccess() {
    }

    override fun showInvoiceDetail(bean: InvoiceInfoBean?) {
    }

    override fun showBillingInfo(Info: InvoiceInfoBean?) {
    }

    override fun onUnusedError(msg: String?) {
    }

    override fun onListError(msg: String?) {
    }

    override fun onDetailError(msg: String?) {
    }

    override fun onSaveError(msg: String?) {
    }

    override fun showInvoiceSaved(bean: InvoiceInfoBean?) {
    }

    override fun onResendError(msg: String?) {
    }

    override fun onRequestComplete() {
    }

    override fun onSaveResult(isUpdate: Boolean) {
    }

    override fun onLoadingDismissed() {
    }

    override fun onDeleteSuccess() {
    }

    override fun onDeleteError(msg: String?) {
    }

    override fun onUpdateError(msg: String?) {
    }

    override fun onPrintError(msg: String?) {
    }

    override fun showUnusedInvoiceList(list: List<UnUseInvoiceBean>?) {
    }
}
