/*
 * Fetches a driver's account income summary and paged income details through TradingRepository and
 * hands each result to the attached IncomeView. Each load method subscribes a DefaultApiObserver
 * to the repository's Observable and registers the subscription through addDisposable. A response
 * that passes isSuccess goes to the show method. A response that fails isSuccess, or an
 * ApiException, goes to the matching error method with its msg. Nothing is requested while model
 * is null, and view calls are skipped while view is null.
 */
package com.jalrelor.people.mypayacount.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.mypayacount.bean.DriverIncomeBean
import com.jalrelor.people.mypayacount.bean.InOrderListBean
import io.reactivex.disposables.Disposable

/**
 * 司机对应账户收入信息
 */
class DriverIncomePresenter : BasePresenter<IncomeContract.IncomeView, TradingRepository>() {
    /**
     * Override that supplies a new TradingRepository as this presenter's model.
     */
    override fun createModel(): TradingRepository {
        return TradingRepository()
    }
    /**
     * 加载司机账户收入信息
     */
    fun loadDriverIncome() {
        model?.getDriverIncome()?.apply {
            subscribe(object : DefaultApiObserver<BaseResp<DriverIncomeBean>>() {

                override fun onNext(resp: BaseResp<DriverIncomeBean>) {
                    if (isSuccess(resp)) {
                        // showDriverIncome takes a nullable bean and resp.data is forwarded as is,
                        // so the view handles a missing body itself.
                        view?.showDriverIncome(resp.data)
                    } else {
                        view?.showIncomeError(resp.msg)
                    }
                }
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailure(e: ApiException) {
                    view?.showIncomeError(e.msg)
                }
            })
        }
    }
    /**
     * 加载司机账户收入明细
     * @param pageNo 页码
     * @param year 年
     * @param month 月
     */
    fun loadInOrders(pageNo: Int, year: String?, month: String?) {
        // year and month are forwarded unchanged, nulls included, and pageNo is not checked here,
        // so paging bounds are left to the caller.
        model?.getInOrderList(pageNo, year, month)?.apply {
            subscribe(object : DefaultApiObserver<BaseResp<InOrderListBean>>() {
                override fun onNext(resp: BaseResp<InOrderListBean>) {
                    if (isSuccess(resp)) {
                        view?.showInOrderList(resp.data)
                    } else {
                        view?.showInOrderError(resp.msg)
                    }
                }
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onFailure(e: ApiException) {
                    view?.showInOrderError(e.msg)
                }
            })
        }
    }

}
