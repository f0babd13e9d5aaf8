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

    /**
     * id must not be null. A null id throws at id!! before any request is made.
     */
    override fun loadTradingRecords(id: Long?, pageNum: Int) {
        val model = model
        // No request is sent while model is null.
        model?.fetchTradingRecords(id!!.toLong(), pageNum)?.subscribe(object : DefaultApiObserver<BaseResp<TradingRecordResponseBean>>() {
            // Calls super so DefaultApiObserver still runs its own subscribe handling, then
            // registers the subscription with this presenter.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                this@TradingPresenter.addDisposable(d)
            }

            // A delivered response can still fail isSuccess, and its msg then goes to the same
            // error callback as a transport failure.
            override fun onNext(response: BaseResp<TradingRecordResponseBean>) {
                if (isSuccess(response)) {
                    val view: TradingContract.TradingView? = view
                    view?.showTradingRecords(response.data)
                } else {
                    val view: TradingContract.TradingView? = view
                    view?.showTradingRecordsError(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                val view: TradingContract.TradingView? = view
                view?.showTradingRecordsError(e.msg)
            }
        })
    }

    override fun loadTradingInfo() {
        val model = model
        // A failed response and an ApiException both end in showTradingInfoError, with the message
        // taken from response.msg or e.msg.
        model?.fetchTradingInfo()?.subscribe(object : DefaultApiObserver<BaseResp<TradingInfoBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                this@TradingPresenter.addDisposable(d)
            }

            override fun onNext(response: BaseResp<TradingInfoBean>) {
                if (isSuccess(response)) {
                    val view: TradingContract.TradingView? = view
                    view?.showTradingInfo(response.data)
                } else {
                    val view: TradingContract.TradingView? = view
                    view?.showTradingInfoError(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                val view: TradingContract.TradingView? = view
                view?.showTradingInfoError(e.msg)
            }
        })
    }

    override fun loadTradingRecordTypes() {
        val model = model
        model?.fetchTradingRecordTypes()?.subscribe(object : DefaultApiObserver<BaseResp<List<TradingRecordTypeBean>>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                this@TradingPresenter.addDisposable(d)
            }

            // dismissLoading runs first on both the success and failure paths, so the loading
            // state ends whatever the outcome.
            override fun onNext(response: BaseResp<List<TradingRecordTypeBean>>) {
                val view: TradingContract.TradingView? = view
                view?.dismissLoading()
                if (isSuccess(response)) {
                    // Takes the view from this@TradingPresenter explicitly rather than resolving
                    // it from the observer's scope.
                    val view: TradingContract.TradingView? = this@TradingPresenter.view
                    view?.showTradingRecordTypes(response.data)
                } else {
                    val view: TradingContract.TradingView? = this@TradingPresenter.view
                    view?.showTradingRecordTypesError(response.msg)
                }
            }

            // Mirrors onNext: the loading state is dismissed before the error is shown.
            override fun onFailure(e: ApiException) {
                val view: TradingContract.TradingView? = view
                view?.dismissLoading()
                val view2: TradingContract.TradingView? = this@TradingPresenter.view
                view2?.showTradingRecordTypesError(e.msg)
            }
        })
    }

    /**
     * id must not be null. A null id throws at id!! before any request is made.
     */
    override fun loadTradingRecordDetail(id: String?) {
        val model = model
        model?.fetchTradingRecordDetail(id!!)?.subscribe(object : DefaultApiObserver<BaseResp<TradingRecordBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                this@TradingPresenter.addDisposable(d)
            }

            override fun onNext(response: BaseResp<TradingRecordBean>) {
                if (isSuccess(response)) {
                    val view: TradingContract.TradingView? = view
                    view?.showTradingRecordDetail(response.data)
                } else {
                    val view: TradingContract.TradingView? = view
                    // Error messages for the detail request go to showTradingRecordsError, the
                    // same callback the record list uses.
                    view?.showTradingRecordsError(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                val view: TradingContract.TradingView? = view
                view?.showTradingRecordsError(e.msg)
            }
        })
    }
}
