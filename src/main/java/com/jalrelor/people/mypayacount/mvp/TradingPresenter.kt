/*
 * Drives the trading screen: each load method asks TradingRepository2 for an Observable,
 * subscribes with a DefaultApiObserver, and routes the outcome to TradingContract.TradingView. A
 * response that passes isSuccess sends its data, possibly null, to the matching show method. A
 * failed status sends the server message to an error method, and so does an ApiException with its
 * own message. Every subscription goes to addDisposable in onSubscribe, and the loads do not
 * depend on one another's order.
 */
package com.jalrelor.people.mypayacount.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.mypayacount.bean.TradingInfoBean
import com.jalrelor.people.mypayacount.bean.TradingRecordBean
import com.jalrelor.people.mypayacount.bean.TradingRecordResponseBean
import com.jalrelor.people.mypayacount.bean.TradingRecordTypeBean
import io.reactivex.disposables.Disposable

class TradingPresenter : BasePresenter<TradingContract.TradingView, TradingRepository2>(), TradingContract.TradingPresenterContract {

    override fun createModel(): TradingRepository2 {
        return TradingRepository2()
    }

    override fun loadTradingRecords(id: Long?, pageNum: Int) {
        // A null id throws NullPointerException here, before any request starts, so callers must
        // always pass an id. pageNum is passed through unchanged.
        model?.fetchTradingRecords(id!!.toLong(), pageNum)?.subscribe(object : DefaultApiObserver<BaseResp<TradingRecordResponseBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                this@TradingPresenter.addDisposable(d)
            }

            override fun onNext(response: BaseResp<TradingRecordResponseBean>) {
                if (isSuccess(response)) {
                    view?.showTradingRecords(response.data)
                } else {
                    view?.showTradingRecordsError(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.showTradingRecordsError(e.msg)
            }
        })
    }

    override fun loadTradingInfo() {
        model?.fetchTradingInfo()?.subscribe(object : DefaultApiObserver<BaseResp<TradingInfoBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                this@TradingPresenter.addDisposable(d)
            }

            override fun onNext(response: BaseResp<TradingInfoBean>) {
                if (isSuccess(response)) {
                    view?.showTradingInfo(response.data)
                } else {
                    view?.showTradingInfoError(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.showTradingInfoError(e.msg)
            }
        })
    }

    override fun loadTradingRecordTypes() {
        model?.fetchTradingRecordTypes()?.subscribe(object : DefaultApiObserver<BaseResp<List<TradingRecordTypeBean>>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                this@TradingPresenter.addDisposable(d)
            }

            override fun onNext(response: BaseResp<List<TradingRecordTypeBean>>) {
                // Only this loader calls dismissLoading, on both the response path and the failure
                // path, so it runs whatever the outcome.
                view?.dismissLoading()
                if (isSuccess(response)) {
                    this@TradingPresenter.view?.showTradingRecordTypes(response.data)
                } else {
                    this@TradingPresenter.view?.showTradingRecordTypesError(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                this@TradingPresenter.view?.showTradingRecordTypesError(e.msg)
            }
        })
    }

    override fun loadTradingRecordDetail(id: String?) {
        // Same rule as loadTradingRecords: id!! throws before the request when id is null.
        model?.fetchTradingRecordDetail(id!!)?.subscribe(object : DefaultApiObserver<BaseResp<TradingRecordBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                this@TradingPresenter.addDisposable(d)
            }

            override fun onNext(response: BaseResp<TradingRecordBean>) {
                if (isSuccess(response)) {
                    view?.showTradingRecordDetail(response.data)
                } else {
                    // The view has no detail-specific error callback, so detail errors reach
                    // showTradingRecordsError, the same method list errors use.
                    view?.showTradingRecordsError(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.showTradingRecordsError(e.msg)
            }
        })
    }
}
