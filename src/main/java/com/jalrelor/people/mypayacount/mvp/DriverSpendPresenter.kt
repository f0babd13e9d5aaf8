/*
 * Presenter for the driver spend screen: it loads the spend summary and paged paid-order lists
 * through SpendRepository and forwards each result to SpendContract.SpendView. Both loads follow
 * one pattern. Each subscribes with a DefaultApiObserver and hands the Disposable to the
 * presenter. Data goes to the view on success, the server message on a failed status, and the
 * ApiException message on failure.
 */
package com.jalrelor.people.mypayacount.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.mypayacount.bean.DriverSpendBean
import com.jalrelor.people.mypayacount.bean.OutOrderListBean
import io.reactivex.disposables.Disposable

class DriverSpendPresenter : BasePresenter<SpendContract.SpendView, SpendRepository>() {

    override fun createModel(): SpendRepository {
        return SpendRepository()
    }

    fun loadDriverSpend() {
        // model is nullable, so with no model nothing is requested and the view gets no callback
        // at all.
        model?.getDriverSpend()
                ?.subscribe(object : DefaultApiObserver<BaseResp<DriverSpendBean>>() {
                    override fun onFailure(e: ApiException) {
                        view?.showDriverSpendError(e.msg)
                    }

                    override fun onNext(response: BaseResp<DriverSpendBean>) {
                        if (isSuccess(response)) {
                            view?.showDriverSpend(response.data)
                        } else {
                            view?.showDriverSpendError(response.msg)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // The qualified this@DriverSpendPresenter makes addDisposable target the
                        // presenter rather than the anonymous observer.
                        this@DriverSpendPresenter.addDisposable(d)
                    }
                })
    }

    /**
     * pageNo selects the page, and a null year or month is left out of the query.
     */
    fun loadOutOrderList(pageNo: Int, year: String?, month: String?) {
        model?.getOutOrderList(pageNo, year, month)?.subscribe(object : DefaultApiObserver<BaseResp<OutOrderListBean>>() {
            override fun onNext(response: BaseResp<OutOrderListBean>) {
                if (isSuccess(response)) {
                    view?.showOutOrderList(response.data)
                } else {
                    view?.showOutOrderError(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.showOutOrderError(e.msg)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                this@DriverSpendPresenter.addDisposable(d)
            }
        })
    }
}
