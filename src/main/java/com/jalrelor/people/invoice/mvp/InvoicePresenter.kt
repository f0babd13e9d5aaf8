/*
 * Turns invoice screen actions into network requests and routes each reply back to the view. Every
 * public method builds a one-off DefaultApiObserver and subscribes it to the matching call on the
 * model. A successful BaseResp sends its data to one view callback, while an unsuccessful BaseResp
 * and an ApiException both go to a single error callback chosen for that request. Each
 * subscription is handed to addDisposable from onSubscribe, and only the company search also keeps
 * its Disposable in a field so a later search or cancelSubscription can drop it. When model is
 * null the request is skipped, and when getView() is null the result is dropped, with no error
 * reported either way.
 */
package com.jalrelor.people.invoice.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.invoice.bean.CompanySuperBean
import com.jalrelor.people.invoice.bean.InvoiceInfoBean
import com.jalrelor.people.invoice.bean.UnUseInvoiceBean
import io.reactivex.disposables.Disposable

class InvoicePresenter : BasePresenter<InvoiceContract.InvoiceView, InvoiceModelImpl>(), InvoiceContract.InvoicePresenter {

    /**
     * Holds the subscription of the latest searchCompany request only. No other request writes it,
     * so cancelSubscription never touches the invoice, print, resend or list calls. It is not
     * reset to null after disposal.
     */
    private var disposable: Disposable? = null

    override fun searchCompany(keyword: String, pageNo: Int, pageSize: Int) {
        // Cancels the previous search before starting a new one. If the keyword changes from "ab"
        // to "abc" while "ab" is still in flight, the "ab" subscription is disposed rather than
        // left to reach showCompanyInfo after the "abc" results.
        cancelSubscription()
        val observer = object : DefaultApiObserver<BaseResp<CompanySuperBean>>() {
            override fun onNext(t: BaseResp<CompanySuperBean>) {
                // A response that arrives but is not successful and a failed request both end in
                // onPrintError, so the view gets one error path for both.
                if (isSuccess(t)) {
                    getView()?.showCompanyInfo(t.data)
                } else {
                    getView()?.onPrintError(t.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Stored before addDisposable, so the next searchCompany or an outside
                // cancelSubscription call can reach this exact subscription.
                disposable = d
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                getView()?.onPrintError(e.msg)
            }
        }
        // keyword, pageNo and pageSize are forwarded unchanged. No paging arithmetic or keyword
        // check happens here, so an empty keyword still produces a request.
        model?.searchCompany(keyword, pageNo, pageSize)?.subscribe(observer)
    }

    /**
     * Unlike searchCompany, this call does not cancel earlier ones. Two quick reprints of the same
     * id both reach the model, and each reports its own success or failure.
     */
    override fun rePrintInvoice(id: Long) {
        val observer = object : DefaultApiObserver<BaseResp<String>>() {
            override fun onNext(t: BaseResp<String>) {
                if (isSuccess(t)) {
                    getView()?.rePrintInvoiceSuccess()
                } else {
                    getView()?.rePrintInvoiceFailed(t.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                getView()?.rePrintInvoiceFailed(e.msg)
            }
        }
        model?.rePrintInvoice(id)?.subscribe(observer)
    }

    /**
     * Returns a new InvoiceModelImpl on every call.
     */
    override fun createModel(): InvoiceModelImpl {
        return InvoiceModelImpl()
    }

    /**
     * The loading indicator is shown in onSubscribe and hidden in both onNext and onFailure before
     * the outcome is reported. This means each reply or error that ends the request also clears
     * the indicator.
     */
    override fun saveInvoice(bean: InvoiceInfoBean, isUpdate: Boolean) {
        val observer = object : DefaultApiObserver<BaseResp<String>>() {
            override fun onNext(t: BaseResp<String>) {
                (getView() as? InvoiceContract.InvoiceView)?.dismissLoading()
                if (isSuccess(t)) {
                    getView()?.onSaveResult(isUpdate)
                } else {
                    (getView() as? InvoiceContract.InvoiceView)?.onError(t.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                (getView() as? InvoiceContract.InvoiceView)?.showLoading()
            }

            override fun onFailure(e: ApiException) {
                (getView() as? InvoiceContract.InvoiceView)?.dismissLoading()
                (getView() as? InvoiceContract.InvoiceView)?.onError(e.msg)
            }
        }
        // isUpdate picks updateInvoice or addInvoice, and the same flag is passed to onSaveResult
        // so the view learns which kind of save succeeded. With isUpdate false, the bean is sent
        // as a new invoice.
        if (isUpdate) {
            model?.updateInvoice(bean)?.subscribe(observer)
        } else {
            model?.addInvoice(bean)?.subscribe(observer)
        }
    }

    override fun loadInvoiceDetail(id: Long) {
        val observer = object : DefaultApiObserver<BaseResp<InvoiceInfoBean>>() {
            override fun onNext(t: BaseResp<InvoiceInfoBean>) {
                (getView() as? InvoiceContract.InvoiceView)?.dismissLoading()
                if (isSuccess(t)) {
                    getView()?.showBillingInfo(t.data)
                } else {
                    (getView() as? InvoiceContract.InvoiceView)?.onError(t.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                (getView() as? InvoiceContract.InvoiceView)?.dismissLoading()
                (getView() as? InvoiceContract.InvoiceView)?.onError(e.msg)
            }
        }
        model?.loadInvoiceDetail(id)?.subscribe(observer)
    }

    /**
     * pageSize and pageLastId are forwarded unchanged. No loading indicator is shown or hidden
     * here, and errors go to onError like the save and delete calls.
     */
    override fun loadInvoiceList(pageSize: Int, pageLastId: Long) {
        val observer = object : DefaultApiObserver<BaseResp<List<InvoiceInfoBean>>>() {
            override fun onNext(t: BaseResp<List<InvoiceInfoBean>>) {
                if (isSuccess(t)) {
                    getView()?.showInvoicePage(t.data)
                } else {
                    (getView() as? InvoiceContract.InvoiceView)?.onError(t.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                (getView() as? InvoiceContract.InvoiceView)?.onError(e.msg)
            }
        }
        model?.loadInvoiceList(pageSize, pageLastId)?.subscribe(observer)
    }

    /**
     * The loading indicator is shown when the request subscribes and hidden before either outcome
     * is reported.
     */
    override fun deleteInvoice(id: Long) {
        val observer = object : DefaultApiObserver<BaseResp<String>>() {
            override fun onNext(t: BaseResp<String>) {
                (getView() as? InvoiceContract.InvoiceView)?.dismissLoading()
                if (isSuccess(t)) {
                    // On success, dismissLoading3 runs after dismissLoading. The data in the
                    // BaseResp<String> reply is not passed to the view.
                    getView()?.dismissLoading3()
                } else {
                    (getView() as? InvoiceContract.InvoiceView)?.onError(t.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                (getView() as? InvoiceContract.InvoiceView)?.showLoading()
            }

            override fun onFailure(e: ApiException) {
                (getView() as? InvoiceContract.InvoiceView)?.dismissLoading()
                (getView() as? InvoiceContract.InvoiceView)?.onError(e.msg)
            }
        }
        model?.deleteInvoice(id)?.subscribe(observer)
    }

    /**
     * 打印发票
     */
    override fun printInvoice(map: Map<String, Any>) {
        // Success is reported through onDeleteSuccess and failure through onListError, the same
        // error callback loadUseInvoiceList uses. The view therefore gets print errors and list
        // errors through one method. The map goes to the model untouched, and its keys are not
        // checked here.
        val observer = object : DefaultApiObserver<BaseResp<String>>() {
            override fun onNext(t: BaseResp<String>) {
                if (isSuccess(t)) {
                    getView()?.onDeleteSuccess()
                } else {
                    getView()?.onListError(t.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                getView()?.onListError(e.msg)
            }
        }
        model?.printInvoice(map)?.subscribe(observer)
    }

    /**
     * Success goes to showInvoiceList and both failure kinds to onListError. pageSize and
     * pageLastId are forwarded unchanged.
     */
    override fun loadUseInvoiceList(pageSize: Int, pageLastId: Long) {
        val observer = object : DefaultApiObserver<BaseResp<List<InvoiceInfoBean>>>() {
            override fun onNext(t: BaseResp<List<InvoiceInfoBean>>) {
                if (isSuccess(t)) {
                    getView()?.showInvoiceList(t.data)
                } else {
                    getView()?.onListError(t.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                getView()?.onListError(e.msg)
            }
        }
        model?.loadUseInvoiceList(pageSize, pageLastId)?.subscribe(observer)
    }

    /**
     * The reply is a list of UnUseInvoiceBean rather than InvoiceInfoBean, and both failure kinds
     * go to onUpdateError.
     */
    override fun loadUnusedInvoiceList(pageSize: Int, pageLastId: Long) {
        val observer = object : DefaultApiObserver<BaseResp<List<UnUseInvoiceBean>>>() {
            override fun onNext(t: BaseResp<List<UnUseInvoiceBean>>) {
                if (isSuccess(t)) {
                    getView()?.showUnusedInvoiceList(t.data)
                } else {
                    getView()?.onUpdateError(t.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                getView()?.onUpdateError(e.msg)
            }
        }
        model?.loadUnusedInvoiceList(pageSize, pageLastId)?.subscribe(observer)
    }

    /**
     * 重发电子发票
     */
    override fun resendElectronicInvoice(id: Long, mailbox: String) {
        // id and mailbox are passed to the model as they are. An empty or malformed address is not
        // caught here, and any rejection comes back through onResendError.
        val observer = object : DefaultApiObserver<BaseResp<String>>() {
            override fun onNext(t: BaseResp<String>) {
                if (isSuccess(t)) {
                    getView()?.onResendSuccess()
                } else {
                    getView()?.onResendError(t.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                getView()?.onResendError(e.msg)
            }
        }
        model?.resendElectronicInvoice(id, mailbox)?.subscribe(observer)
    }

    /**
     * 已使用发票的详情
     */
    override fun loadUseInvoiceDetail(id: Long) {
        // The reply shares showInvoiceDetail with loadBillingDetails, but failures have their own
        // callback, showInvoiceDetailError.
        val observer = object : DefaultApiObserver<BaseResp<InvoiceInfoBean>>() {
            override fun onNext(t: BaseResp<InvoiceInfoBean>) {
                if (isSuccess(t)) {
                    getView()?.showInvoiceDetail(t.data)
                } else {
                    getView()?.showInvoiceDetailError(t.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                getView()?.showInvoiceDetailError(e.msg)
            }
        }
        model?.loadUseInvoiceDetail(id)?.subscribe(observer)
    }

    /**
     * 待打印列表
     */
    override fun loadPrintInvoiceList(id: Long) {
        // A single id yields a list of UnUseInvoiceBean delivered through showUnusedPage. Both
        // failure kinds go to onDetailError.
        val observer = object : DefaultApiObserver<BaseResp<List<UnUseInvoiceBean>>>() {
            override fun onNext(t: BaseResp<List<UnUseInvoiceBean>>) {
                if (isSuccess(t)) {
                    getView()?.showUnusedPage(t.data)
                } else {
                    getView()?.onDetailError(t.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                getView()?.onDetailError(e.msg)
            }
        }
        model?.loadPrintInvoiceList(id)?.subscribe(observer)
    }

    /**
     * 待开详情
     */
    override fun loadBillingDetails(unusedInvoiceIds: ArrayList<String>) {
        // All ids are sent in one request, and the reply is a single InvoiceInfoBean. An empty
        // list is passed to the model unchanged. Because success shares showInvoiceDetail with
        // loadUseInvoiceDetail, running both at once leaves the view unable to tell which reply
        // arrived from the callback alone.
        val observer = object : DefaultApiObserver<BaseResp<InvoiceInfoBean>>() {
            override fun onNext(t: BaseResp<InvoiceInfoBean>) {
                if (isSuccess(t)) {
                    getView()?.showInvoiceDetail(t.data)
                } else {
                    getView()?.onUnusedError(t.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                getView()?.onUnusedError(e.msg)
            }
        }
        model?.loadBillingDetails(unusedInvoiceIds)?.subscribe(observer)
    }

    /**
     * Disposes only the last search subscription. It does nothing when no search has started yet
     * or that subscription is already disposed. It is public, so callers can stop a pending search
     * without starting a new one.
     */
    fun cancelSubscription() {
        if (disposable != null && disposable?.isDisposed == false) {
            disposable?.dispose()
        }
    }
}
