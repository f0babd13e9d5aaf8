/*
 * Turns house-keeping screen actions into AuthModel requests and routes each outcome to a matching
 * pair of view callbacks. Every public method follows one pattern: call the model, subscribe with
 * a DefaultApiObserver, give the subscription to addDisposable, then choose between a success and
 * a failure callback using isSuccess in onNext or the ApiException in onFailure. The view and the
 * model are reached only through safe calls, so when either is null the request or the callback is
 * skipped without error. The methods share no state beyond the model and view from BasePresenter,
 * so they can be called in any order.
 */
package com.jalrelor.people.authentication.mvp.house

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.AuthInfoResponseBean
import com.jalrelor.people.authentication.bean.CompanyOcrBean
import com.jalrelor.people.authentication.bean.HouseKeepingDetailBean
import com.jalrelor.people.authentication.bean.HouseKeepingListBean
import com.jalrelor.people.authentication.bean.HouseTypeBean
import com.jalrelor.people.authentication.bean.RequestRecommendPriceBean
import com.jalrelor.people.authentication.mvp.AuthModel
import io.reactivex.disposables.Disposable

/**
 * Binds the base presenter to HouseKeepingContract.HouseKeepingView and AuthModel, so getView()
 * and model are of those types in every method below.
 */
class HouseKeepingPresenter : BasePresenter<HouseKeepingContract.HouseKeepingView, AuthModel>(), HouseKeepingContract.HouseKeepingPresenter {
    /**
     * Supplies a new AuthModel for the base presenter; each request in this class is made through
     * model, and when it is null no subscription happens and no view callback runs.
     */
    override fun createModel(): AuthModel {
        return AuthModel()
    }

    /**
     * 房屋服务分类列表
     */
    override fun listHouseTypes(showType: Int) {
        // showType is passed to listHouseTypes unchanged. This method never calls showLoading, but
        // both outcomes still call dismissLoading.
        model?.listHouseTypes(showType)?.subscribe(object : DefaultApiObserver<BaseResp<List<HouseTypeBean>>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Runs after super.onSubscribe, so the base presenter holds the subscription as
                // soon as it starts; each observer in this class does the same.
                addDisposable(d)
            }

            override fun onNext(response: BaseResp<List<HouseTypeBean>>) {
                getView()?.dismissLoading()

                if (isSuccess(response)) {
                    getView()?.showHouseKeepingClassifyList(response.data)
                } else {
                    getView()?.showHouseKeepingClassifyListFailed(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                getView()?.dismissLoading()

                getView()?.showHouseKeepingClassifyListFailed(e.msg)
            }

        })
    }

    override fun loadHouseKeepingList(type: Int) {
        // The int type goes to getHouseKeepingDetailByType, and the result is shown through the
        // registration-info callbacks rather than the detail callbacks used by
        // getHouseKeepingDetail.
        model?.getHouseKeepingDetailByType(type)?.subscribe(object : DefaultApiObserver<BaseResp<HouseKeepingDetailBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(response: BaseResp<HouseKeepingDetailBean>) {
                getView()?.dismissLoading()

                if (isSuccess(response)) {
                    getView()?.showHouseKeepingRegInfo(response.data)
                } else {
                    getView()?.showHouseKeepingRegInfoFailed(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                getView()?.dismissLoading()

                getView()?.showHouseKeepingRegInfoFailed(e.msg)
            }

        })
    }

    override fun applyHouseKeepingAuth(params: HashMap<String, Any>) {
        model?.submitCompanyAuth(params)?.subscribe(object : DefaultApiObserver<BaseResp<String>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                // Loading is shown inside onSubscribe, so it appears only once a model exists and
                // the subscription has started; onNext and onFailure both dismiss it.
                getView()?.showLoading()
            }

            override fun onNext(response: BaseResp<String>) {
                getView()?.dismissLoading()

                if (isSuccess(response)) {
                    getView()?.saveHouseKeepingCompanyInfoSuccess()
                } else {
                    getView()?.saveHouseKeepingCompanyInfoFailed(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                getView()?.dismissLoading()
                getView()?.saveHouseKeepingCompanyInfoFailed(e.msg)
            }

        })
    }

    override fun queryHouseKeepingList(type: Int, params: HashMap<String, Any>) {
        // Sends type and params through submitWorkerInfo, but reports with the same
        // showHouseKeepingAuthSuccess and showHouseKeepingAuthFailed callbacks as
        // saveHouseKeepingCompanyInfo, so the view cannot tell from the callback alone which of
        // the two requests finished.
        model?.submitWorkerInfo(type, params)?.subscribe(object : DefaultApiObserver<BaseResp<String>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                getView()?.showLoading()
            }

            override fun onNext(response: BaseResp<String>) {
                getView()?.dismissLoading()

                if (isSuccess(response)) {
                    getView()?.showHouseKeepingAuthSuccess()
                } else {
                    getView()?.showHouseKeepingAuthFailed(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                getView()?.dismissLoading()

                getView()?.showHouseKeepingAuthFailed(e.msg)
            }

        })
    }

    /**
     * 提交家政公司认证: the PUT submitCompanyServer request of listChildHouseTypes, reported through
     * the submitCompanyInfo callbacks.
     */
    override fun getHouseKeepingAuthStatus(houseHoldId: Long) {
        // Only delegates, so it sends the same deleteHouseHold request as listChildHouseTypes and
        // reports through the same submitCompanyInfoSuccess and submitCompanyInfoFailed callbacks.
        listChildHouseTypes(houseHoldId)
    }

    override fun saveHouseKeeping(params: HashMap<String, Any>) {
        // Sends params through submitAuthInfo and reports with saveCompanyInfoSuccess or
        // saveCompanyInfoFailed, which are separate from the saveHouseKeepingCompanyInfo callbacks
        // used by applyHouseKeepingAuth.
        model?.submitAuthInfo(params)?.subscribe(object : DefaultApiObserver<BaseResp<String>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                getView()?.showLoading()
            }

            override fun onNext(response: BaseResp<String>) {
                getView()?.dismissLoading()

                if (isSuccess(response)) {
                    getView()?.saveCompanyInfoSuccess()
                } else {
                    getView()?.saveCompanyInfoFailed(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                getView()?.dismissLoading()
                // The stack trace is printed before the view gets e.msg; the view is still told
                // about the failure.
                e.printStackTrace()
                getView()?.saveCompanyInfoFailed(e.msg)
            }

        })
    }

    override fun loadCompanyName() {
        // Uses getAuthInfoStatus, with no craft type id.
        model?.getAuthInfoStatus()?.subscribe(object : DefaultApiObserver<BaseResp<AuthInfoResponseBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            // No loading indicator is shown or dismissed anywhere in this request, so a caller
            // that shows one must dismiss it itself.
            override fun onNext(response: BaseResp<AuthInfoResponseBean>) {
                if (isSuccess(response)) {
                    getView()?.showHouseKeepingAuthStatusInfo(response.data)
                } else {
                    getView()?.showHouseKeepingAuthStatusInfoFailed(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                getView()?.showHouseKeepingAuthStatusInfoFailed(e.msg)
            }

        })
    }

    override fun uploadImage(imageUrl: String) {
        // imageUrl is forwarded to recognizeCompanyOcr. On an unsuccessful response only the
        // loading indicator is dismissed and no failure callback reaches the view.
        model?.recognizeCompanyOcr(imageUrl)?.subscribe(object : DefaultApiObserver<BaseResp<CompanyOcrBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(response: BaseResp<CompanyOcrBean>) {
                getView()?.dismissLoading()
                if (isSuccess(response)) {
                    // response.data is read with a safe call, so a successful response without
                    // data passes a null name to showCompanyName.
                    getView()?.showCompanyName(response.data?.name)
                }
            }

            override fun onFailure(e: ApiException) {
                // Errors are not reported to the view here; only the loading indicator is
                // dismissed.
                getView()?.dismissLoading()
            }

        })
    }

    /**
     * 获取 家政服务系统中维护好的某服务的详细信息
     */
    override fun getHouseKeepingDetail(id: Long) {
        // Looks up a detail by its Long id, whereas loadHouseKeepingList looks one up by its Int
        // type; both return a HouseKeepingDetailBean.
        model?.getHouseKeepingDetail(id)?.subscribe(object : DefaultApiObserver<BaseResp<HouseKeepingDetailBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(response: BaseResp<HouseKeepingDetailBean>) {
                getView()?.dismissLoading()

                if (isSuccess(response)) {
                    getView()?.showHouseKeepingDetail(response.data)
                } else {
                    getView()?.showHouseKeepingDetailFailed(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                getView()?.dismissLoading()
                getView()?.showHouseKeepingDetailFailed(e.msg)
            }

        })
    }

    override fun delHouseKeeping(id: Long) {
        model?.deleteHouseKeeping(id)?.subscribe(object : DefaultApiObserver<BaseResp<String>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                getView()?.showLoading()
            }

            override fun onNext(response: BaseResp<String>) {
                getView()?.dismissLoading()

                if (isSuccess(response)) {
                    // The id captured from the call is passed back on success, so the view knows
                    // which entry to remove without keeping state of its own.
                    getView()?.delHouseKeepingSuccess(id)
                } else {
                    getView()?.delHouseKeepingFailed(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                getView()?.dismissLoading()
                getView()?.delHouseKeepingFailed(e.msg)
            }

        })
    }

    /**
     * 查询当前房屋服务列表
     */
    override fun submitCompanyInfo() {
        // Despite its name, this method fetches the list of house-keeping services through
        // listHouseKeepingServices and shows it with showHouseKeepingListInfo.
        model?.listHouseKeepingServices()?.subscribe(object : DefaultApiObserver<BaseResp<List<HouseKeepingListBean>>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(response: BaseResp<List<HouseKeepingListBean>>) {
                getView()?.dismissLoading()

                if (isSuccess(response)) {
                    getView()?.showHouseKeepingListInfo(response.data)
                } else {
                    getView()?.showHouseKeepingListInfoFailed(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                getView()?.dismissLoading()
                getView()?.showHouseKeepingListInfoFailed(e.msg)
            }

        })
    }

    override fun changeHouseVisibleById(id: Long, visible: Boolean) {
        model?.setHouseKeepingVisible(id, visible)?.subscribe(object : DefaultApiObserver<BaseResp<String>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                getView()?.showLoading()
            }

            override fun onNext(response: BaseResp<String>) {
                getView()?.dismissLoading()

                if (isSuccess(response)) {
                    // Both arguments are passed back unchanged, so the view can update that one
                    // entry to the requested visibility without reloading the list.
                    getView()?.changeHouseVisibleByIdSuccess(id, visible)
                } else {
                    getView()?.changeHouseVisibleByIdFailed(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                getView()?.dismissLoading()

                getView()?.changeHouseVisibleByIdFailed(e.msg)
            }

        })
    }

    override fun requestRecommendPrice(requestData: RequestRecommendPriceBean) {
        // Loading is shown before the request, and only when unitPrice is non-null; both outcomes
        // still call dismissLoading whether or not it was shown.
        if (requestData.unitPrice != null) {
            getView()?.showLoading()
        }

        model?.requestRecommendPrice(requestData)?.subscribe(object : DefaultApiObserver<BaseResp<String>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(response: BaseResp<String>) {
                getView()?.dismissLoading()

                if (isSuccess(response)) {
                    getView()?.showRecommendPriceInfo(response.data)
                } else {
                    // these two codes are reported through a dialog instead of a plain message
                    if (response.code == 10000003 || response.code == 10000002) {
                        // The boolean is true only for code 10000002. For example, code 10000002
                        // gives showRecommendPriceInfoFailedDialog(true, msg), code 10000003 gives
                        // (false, msg), and any other failure code goes to
                        // showRecommendPriceInfoFailed.
                        getView()?.showRecommendPriceInfoFailedDialog(response.code == 10000002, response.msg)
                    } else {
                        getView()?.showRecommendPriceInfoFailed(response.msg)
                    }

                }
            }

            override fun onFailure(e: ApiException) {
                getView()?.dismissLoading()
                getView()?.showRecommendPriceInfoFailed(e.msg)
            }
        })
    }

    /**
     * 认证家政员信息
     */
    override fun saveHouseKeepingCompanyInfo(params: HashMap<String, Any>) {
        // Uses submitWorkerAuth but shares its success and failure callbacks with
        // queryHouseKeepingList.
        model?.submitWorkerAuth(params)?.subscribe(object : DefaultApiObserver<BaseResp<String>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                getView()?.showLoading()
            }

            override fun onNext(response: BaseResp<String>) {
                getView()?.dismissLoading()

                if (isSuccess(response)) {
                    getView()?.showHouseKeepingAuthSuccess()
                } else {
                    getView()?.showHouseKeepingAuthFailed(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                getView()?.dismissLoading()

                getView()?.showHouseKeepingAuthFailed(e.msg)
            }

        })
    }

    /**
     * Calls model.deleteHouseHold with houseHoldId and reports through submitCompanyInfoSuccess or
     * submitCompanyInfoFailed. getHouseKeepingAuthStatus reaches this same request.
     */
    override fun listChildHouseTypes(houseHoldId: Long) {
        // Submits the company certification (PUT submitCompanyServer/{houseHoldId}) and reports
        // through the submitCompanyInfo callbacks.
        model?.deleteHouseHold(houseHoldId)?.subscribe(object : DefaultApiObserver<BaseResp<String>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                getView()?.showLoading()
            }

            override fun onNext(response: BaseResp<String>) {
                getView()?.dismissLoading()

                if (isSuccess(response)) {
                    getView()?.submitCompanyInfoSuccess()
                } else {
                    getView()?.submitCompanyInfoFailed(response.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                getView()?.dismissLoading()
                // The stack trace is printed before the view is told, so the failure is both
                // logged and shown.
                e.printStackTrace()
                getView()?.submitCompanyInfoFailed(e.msg)
            }

        })
    }
}
