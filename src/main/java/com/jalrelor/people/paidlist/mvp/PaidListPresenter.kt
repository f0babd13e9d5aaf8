/*
 * Loads and submits data for the paid-list screen: each override asks PaidListModelImpl for one
 * request stream, subscribes to it with a DefaultApiObserver, and passes the result to one view
 * callback. In every method, a response that passes isSuccess goes to a show or success callback.
 * A response that fails the check, or an ApiException, goes to a failure callback that is specific
 * to that method. Each subscription is handed to addDisposable as soon as it starts. The only
 * shared state is the view, the model and the disposables held by BasePresenter, so the calls need
 * no order among themselves.
 */
package com.jalrelor.people.paidlist.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.paidlist.bean.BaseListBean
import com.jalrelor.people.paidlist.bean.BiddingRecordBean
import com.jalrelor.people.paidlist.bean.CompanyBean
import com.jalrelor.people.paidlist.bean.CompanyListBean
import com.jalrelor.people.paidlist.bean.PaidListBean
import com.jalrelor.people.paidlist.bean.PayInitBean
import com.jalrelor.people.paidlist.bean.RankingBean
import com.jalrelor.people.paidlist.bean.ResultCreateCompanyBean
import com.jalrelor.people.paidlist.bean.SkillsBean
import com.jalrelor.people.paidlist.bean.TopPackageBean
import io.reactivex.disposables.Disposable
import app.network.RequestParams

/**
 * Binds the view contract and PaidListModelImpl as the type arguments of BasePresenter, so
 * getModel() and view come back already typed for the calls below.
 */
class PaidListPresenter : BasePresenter<PaidListContract.PaidListView, PaidListModelImpl>(), PaidListContract.PaidListPresenter {

    /**
     * Supplies the model that getModel() returns; the presenter itself keeps no other model
     * reference.
     */
    override fun createModel(): PaidListModelImpl = PaidListModelImpl()

    override fun loadSystemConfig(typeId: Int) {
        // If getModel() is null, the safe call skips the whole chain: nothing is subscribed and no
        // view callback fires at all.
        getModel()?.getSystemConfig(typeId)?.subscribe(object :
            DefaultApiObserver<BaseResp<SkillsBean>>() {
            override fun onNext(response: BaseResp<SkillsBean>) {
                // A response that is not a success and a transport error (see onFailure below)
                // both end in onSubmitFailed, so the view gets only a message and cannot tell the
                // two apart.
                if (isSuccess(response)) {
                    view?.showSkills(response.data)
                } else {
                    view?.onSubmitFailed(response.msg)
                }
            }

            // super.onSubscribe runs before addDisposable so the base observer sees the
            // subscription first; every method below repeats this pattern.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.onSubmitFailed(e.msg)
            }
        })
    }

    /**
     * The refresh flag is not sent to the model. It is passed back unchanged to both showPayInit
     * and onBiddingFailed. A null areaIds is forwarded as is.
     */
    override fun loadPayInit(refresh: Boolean,id: Int , areaIds: List<Int>?) {
        getModel()?.payInit(id, areaIds)?.subscribe(object : DefaultApiObserver<BaseResp<PayInitBean>>() {

            override fun onNext(response: BaseResp<PayInitBean>) {
                if (isSuccess(response)) {
                    view?.showPayInit(refresh, response.data)
                } else {
                    view?.onBiddingFailed(refresh, response.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.onBiddingFailed(refresh, e.msg)
            }
        })
    }

    override fun loadPaidList(
        queryAreaType: Int,
        recommendedType: Int,
        typeId: Int,
        lon: Double,
        lat: Double,
        pageSize: Int,
        pageNum: Int
    ) {
        // The seven arguments go to getPaidList in the same order they arrive, with pageSize
        // before pageNum.
        getModel()?.getPaidList(queryAreaType, recommendedType, typeId, lon, lat, pageSize,pageNum)?.subscribe(object : DefaultApiObserver<BaseResp<BaseListBean<PaidListBean>>>() {
            override fun onNext(response: BaseResp<BaseListBean<PaidListBean>>) {
                if (isSuccess(response)) {
                    val data = response.data
                    // Missing paging data falls back to an empty last page: if response.data is
                    // null, the view gets showPaidList(null, 0, true), so it stops asking for more
                    // pages.
                    view?.showPaidList(data, data?.total ?: 0, data?.isIsLastPage ?: true)
                } else {
                    view?.onErrorMessage(response.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.onErrorMessage(e.msg)
            }
        })
    }

    override fun loadTopPackages(refresh: Boolean) {
        // No request arguments are sent; refresh is only echoed to showTopPackages or
        // onLoadFailed.
        getModel()?.getTopPackages()?.subscribe(object :
            DefaultApiObserver<BaseResp<List<TopPackageBean>>>() {
            override fun onNext(response: BaseResp<List<TopPackageBean>>) {
                if (isSuccess(response)) {
                    view?.showTopPackages(refresh, response.data)
                } else {
                    view?.onLoadFailed(refresh, response.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.onLoadFailed(refresh, e.msg)
            }
        })
    }

    override fun createCompanyInfo(map: Map<String, Any?>) {
        // The map is turned into a request body by RequestParams.getRequestBody and sent through
        // updateCompany. On success the String payload is ignored and only onEmpty2 is called.
        getModel()?.updateCompany(RequestParams.getRequestBody(map))?.subscribe(object : DefaultApiObserver<BaseResp<String>>() {
            override fun onNext(response: BaseResp<String>) {
                if (isSuccess(response)) {
                    view?.onEmpty2()
                } else {
                    view?.onTopPackageFailed(response.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.onTopPackageFailed(e.msg)
            }
        })
    }

    override fun loadRanking(id: String) {
        // The id goes to adjustTopRanking. Success hands the RankingBean to showRanking; both
        // failure paths report through onCompanyInfoFailed.
        getModel()?.adjustTopRanking(id)?.subscribe(object : DefaultApiObserver<BaseResp<RankingBean>>() {
            override fun onNext(response: BaseResp<RankingBean>) {
                if (isSuccess(response)) {
                    view?.showRanking(response.data)
                } else {
                    view?.onCompanyInfoFailed(response.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.onCompanyInfoFailed(e.msg)
            }
        })
    }

    override fun loadCompanyDetails(refresh: Boolean, id: String) {
        // Same shape as loadBuyAgainCompany below: both fetch a CompanyBean by id and echo
        // refresh. They differ only in the model call (getCompanyDetails here) and in which view
        // callbacks receive the result.
        getModel()?.getCompanyDetails(id)?.subscribe(object : DefaultApiObserver<BaseResp<CompanyBean>>() {
            override fun onNext(response: BaseResp<CompanyBean>) {
                if (isSuccess(response)) {
                    view?.showCompanyDetail(refresh, response.data)
                } else {
                    view?.onPayFailed(refresh, response.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.onPayFailed(refresh, e.msg)
            }
        })
    }

    override fun loadBuyAgainCompany(refresh: Boolean, id: String) {
        // Uses getBuyAgainCompany and reports through showBuyAgain or onPayInitFailed.
        getModel()?.getBuyAgainCompany(id)?.subscribe(object : DefaultApiObserver<BaseResp<CompanyBean>>() {
            override fun onNext(response: BaseResp<CompanyBean>) {
                if (isSuccess(response)) {
                    view?.showBuyAgain(refresh, response.data)
                } else {
                    view?.onPayInitFailed(refresh, response.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.onPayInitFailed(refresh, e.msg)
            }
        })
    }

    override fun updateCompanyInfo(map: Map<String, Any?>) {
        // The body built from the map goes to createExtensionOrder. Its ResultCreateCompanyBean
        // reaches showUpdateResult, and both failure paths report through onUpdateFailed.
        getModel()?.createExtensionOrder(RequestParams.getRequestBody(map))?.subscribe(object : DefaultApiObserver<BaseResp<ResultCreateCompanyBean>>() {
            override fun onNext(response: BaseResp<ResultCreateCompanyBean>) {
                if (isSuccess(response)) {
                    view?.showUpdateResult(response.data)
                } else {
                    view?.onUpdateFailed(response.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.onUpdateFailed(e.msg)
            }
        })
    }

    override fun createPayOrder(maps: Map<String, Any?>) {
        // The body built from maps goes to createCompanyInfoOrder, and the resulting
        // ResultCreateCompanyBean goes to showCreateCompanyResult.
        getModel()?.createCompanyInfoOrder(RequestParams.getRequestBody(maps))?.subscribe(object : DefaultApiObserver<BaseResp<ResultCreateCompanyBean>>() {
            override fun onNext(response: BaseResp<ResultCreateCompanyBean>) {
                if (isSuccess(response)) {
                    view?.showCreateCompanyResult(response.data)
                } else {
                    // This is the only method that forwards the server's code. A rejected response
                    // passes response.code with its msg, while a transport error at onFailure
                    // passes -1. For example, a server code of 500 arrives as onServerError(500,
                    // msg), and a failed connection arrives as onServerError(-1, msg).
                    view?.onServerError(response.code, response.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.onServerError(-1, e.msg)
            }
        })
    }

    override fun deleteCompany(type: Int) {
        // On success the view gets back the same type value it asked to delete, so it knows which
        // entry was removed.
        getModel()?.deleteCompany(type)?.subscribe(object : DefaultApiObserver<BaseResp<String>>() {
            override fun onNext(response: BaseResp<String>) {
                if (isSuccess(response)) {
                    view?.onCompanyDeleted(type)
                } else {
                    view?.onContactFailed(response.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.onContactFailed(e.msg)
            }
        })
    }

    /**
     * maps may be null. It is handed to RequestParams.getRequestBody as is, with no check here.
     */
    override fun createBiddingOrder(refresh: Boolean,maps: Map<String, Any?>?) {
        // The body goes to getBiddingRecords, and the paged BiddingRecordBean list is shown with
        // the refresh flag echoed back. Both failure paths use onListFailed.
        getModel()?.getBiddingRecords(RequestParams.getRequestBody(maps))?.subscribe(object : DefaultApiObserver<BaseResp<BaseListBean<BiddingRecordBean>>>() {
            override fun onNext(response: BaseResp<BaseListBean<BiddingRecordBean>>) {
                if (isSuccess(response)) {
                    view?.showBiddingRecords(refresh,response.data)
                } else {
                    view?.onListFailed(refresh, response.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.onListFailed(refresh, e.msg)
            }
        })
    }

    override fun loadContactInfo(id: String) {
        getModel()?.getCompanyContactInfo(id)?.subscribe(object : DefaultApiObserver<BaseResp<String>>() {
            override fun onNext(response: BaseResp<String>) {
                // dismissLoading runs before any branching here and first in onFailure, so the
                // indicator opened in onSubscribe is closed on every outcome that reaches these
                // callbacks.
                view?.dismissLoading()
                if (isSuccess(response)) {
                    // A success with null data is treated as a failure and reports a fixed message
                    // through onDeleteFailed. If view is null, let yields null, so the elvis
                    // branch runs, but its own view?. call does nothing.
                    response.data?.let {
                        view?.showMobile(it)
                    } ?: view?.onDeleteFailed("手机号获取失败，请稍后再试！")
                } else {
                    view?.onDeleteFailed(response.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // This is the only method that shows a loading indicator. It opens as the
                // subscription starts, before any result arrives.
                view?.showLoading()
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.dismissLoading()
                view?.onDeleteFailed(e.msg)
            }
        })
    }

    override fun loadCompanyList(ps: Int, refresh: Boolean) {
        // ps is the only value sent to getCompanyList. Unlike the other methods, the callbacks
        // take refresh after the data or message: showCompanyList(data, refresh) and
        // onCreateFailed(msg, refresh).
        getModel()?.getCompanyList(ps)?.subscribe(object : DefaultApiObserver<BaseResp<CompanyListBean>>() {
            override fun onNext(response: BaseResp<CompanyListBean>) {
                if (isSuccess(response)) {
                    view?.showCompanyList(response.data,refresh)
                } else {
                    view?.onCreateFailed(response.msg, refresh)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.onCreateFailed(e.msg, refresh)
            }
        })
    }
}
