/*
 * Drives a screen of orders through two item actions and five paged list loads, each mapped to its
 * own pair of success and error callbacks on the view. Four of the paged loads share one rule:
 * page 1 sends no token and later pages send the stored pageToken. loadOrderPage instead passes
 * its state, page and createTime arguments through as given. Every request registers its
 * subscription with addDisposable, and a body counts as success when ApiErrorHandler.checkResponse
 * accepts it; onItemActed also accepts one extra code.
 */
package com.jalrelor.ordermodule.mvp.presenter.impl

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.ApiErrorHandler
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.ordermodule.bean.ReleaseOrderBean
import app.order.api.ReleaseOrderApiImpl
import io.reactivex.disposables.Disposable
import java.util.Objects
import order.api.ReleaseOrderApi
import order.view.OrderPagedView
import order.view2.ReleaseOrderView

class ReleaseOrderPresenter : BasePresenter<ReleaseOrderView, ReleaseOrderApi>(), OrderPagedView {
    /**
     * Token sent with every page after the first by the four token-based loads. It starts null, so
     * until it holds a value, page 2 also sends null.
     */
    private var pageToken: String? = null

    /**
     * Calls model.publishOrder. On success it hands back the same position and orderId it was
     * given, so the view knows which item the result belongs to.
     */
    override fun onItemActed(position: Int, orderId: String) {
        model.publishOrder(orderId)
            .subscribe(object : DefaultApiObserver<BaseResp<Objects>>() {
                override fun onNext(t: BaseResp<Objects>) {
                    if (ApiErrorHandler.checkResponse(t)) { view.onReleaseItemAction(position, orderId)
                    } else if (t.code == 7000030) view.onReleaseItemAction(position, orderId) // code 7000030 is handled like a success
                    else view.showRetryError(t.msg)
                }

                override fun onFailure(error: ApiException?) { super.onFailure(error); view.showRetryError(error?.msg) }
                override fun onSubscribe(d: Disposable) { super.onSubscribe(d); addDisposable(d) }
            })
    }

    override fun loadPageByStatus(page: Int) {
        // Worked example: loadPageByStatus(1) calls listCompletedOrders(1, null), while
        // loadPageByStatus(3) calls listCompletedOrders(3, pageToken).
        model.listCompletedOrders(page, if (page == 1) null else pageToken)
            .subscribe(object : DefaultApiObserver<BaseResp<ReleaseOrderBean>>() {
                override fun onNext(t: BaseResp<ReleaseOrderBean>) {
                    super.onNext(t)
                    if (ApiErrorHandler.checkResponse(t)) view.showReleaseDraft(t.data) else view.showLoadFailed(t.msg)
                }

                override fun onFailure(error: ApiException?) { super.onFailure(error); view.showLoadFailed(error?.msg) }
                override fun onSubscribe(d: Disposable) { super.onSubscribe(d); addDisposable(d) }
            })
    }

    override fun loadPageByTime(page: Int) {
        // Same token rule as above, against listReleasedOrders; results go to onReleaseSuccess or
        // showReleaseError.
        model.listReleasedOrders(page, if ((1 == page)) null else this.pageToken)
            .subscribe(object : DefaultApiObserver<BaseResp<ReleaseOrderBean>>() {
                override fun onNext(t: BaseResp<ReleaseOrderBean>) {
                    super.onNext(t)
                    if (ApiErrorHandler.checkResponse(t)) view.onReleaseSuccess(t.data) else view.showReleaseError(t.msg)
                }

                override fun onFailure(error: ApiException?) { super.onFailure(error); view.showReleaseError(error?.msg) }
                override fun onSubscribe(d: Disposable) { super.onSubscribe(d); addDisposable(d) }
            })
    }

    override fun cancelItem(itemId: String) {
        // Calls model.cancelItem. The early return below limits onReleaseFailed to accepted
        // bodies, and it receives the response's String data.
        model.cancelItem(itemId)
            .subscribe(object : DefaultApiObserver<BaseResp<String>>() {
                override fun onNext(t: BaseResp<String>) {
                    super.onNext(t)
                    if (!ApiErrorHandler.checkResponse(t)) {
                        view.showCancelItemError(t.msg)
                        return
                    }

                    view.onReleaseFailed(t.data)
                }

                override fun onFailure(error: ApiException?) {
                    super.onFailure(error)
                    view.showCancelItemError(error?.msg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            })
    }

    override fun loadOrderPage(state: String?, page: Int, createTime: String?) {
        // No page-1 rule here: state and createTime may be null and go to listOrdersByState
        // unchanged. Rejected bodies and failures both end in showCancelError.
        model.listOrdersByState(state, page, createTime)
            .subscribe(object : DefaultApiObserver<BaseResp<ReleaseOrderBean>>() {
                override fun onNext(t: BaseResp<ReleaseOrderBean>) {
                    super.onNext(t)
                    if (!ApiErrorHandler.checkResponse(t)) {
                        view.showCancelError(t.msg)
                        return
                    }

                    view.onReleaseUpdated(t.data)
                }

                override fun onFailure(error: ApiException?) {
                    super.onFailure(error)
                    view.showCancelError(error?.msg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            })
    }

    /**
     * Returns a new ReleaseOrderApiImpl as this presenter's ReleaseOrderApi.
     */
    override fun createModel(): ReleaseOrderApi { return ReleaseOrderApiImpl() }


    override fun loadPageFiltered(page: Int) {
        // Same token rule, against listCancelledOrders; results go to showReleaseStatus or
        // showReleaseMessage.
        model.listCancelledOrders(page, if (page == 1) null else pageToken)
            .subscribe(object : DefaultApiObserver<BaseResp<ReleaseOrderBean>>() {

                override fun onNext(t: BaseResp<ReleaseOrderBean>) {
                    super.onNext(t)
                    if (ApiErrorHandler.checkResponse(t)) view.showReleaseStatus(t.data) else view.showReleaseMessage(t.msg)
                }

                override fun onFailure(error: ApiException?) {
                    super.onFailure(error)
                    view.showReleaseMessage(error?.msg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            })
    }

    override fun loadPageReset(page: Int) {
        // Same token rule again, against listPendingOrders; results go to showReleaseResult or
        // showReleaseWarning.
        model.listPendingOrders(page, if ((1 == page)) null else this.pageToken)
            .subscribe(object : DefaultApiObserver<BaseResp<ReleaseOrderBean>>() {

                override fun onNext(t: BaseResp<ReleaseOrderBean>) {
                    super.onNext(t)
                    if (ApiErrorHandler.checkResponse(t)) view.showReleaseResult(t.data) else view.showReleaseWarning(t.msg)
                }

                override fun onFailure(error: ApiException?) {
                    super.onFailure(error)
                    view.showReleaseWarning(error?.msg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }
            })
    }

}
