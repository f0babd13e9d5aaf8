/*
 * Drives the virtual-number screen: each request method builds an anonymous DefaultApiObserver,
 * subscribes it to the matching repository call and forwards the outcome to the view. Every
 * observer adds its Disposable through addDisposable and shows loading in onSubscribe. It
 * dismisses loading in both onFailure and onNext, then routes the result by isSuccess and
 * response.code. Model and view are read with safe calls, so a null model sends no request and a
 * null view silently drops callbacks. createModel returns a fresh VirtualMobileRepository, and
 * openWebView separately packs a Bundle and navigates to a web page route.
 */
package com.jalrelor.people.virtualmobile.mvp

import android.os.Bundle
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.virtualmobile.bean.VirtualMobileTwoBean
import com.jalrelor.people.virtualmobile.bean.VirturalMobileBean
import com.evrirex.arouter.NavigationHelper
import app.network.RequestParams
import app.util.MapBuilder
import io.reactivex.disposables.Disposable

class VirtualMobilePresenter : BasePresenter<VirtualMobileContract.VirtualMobileView,
        VirtualMobileRepository>(), VirtualMobileContract.VirtualMobilePresenter {
    /**
     * Requests the current virtual-number status. A successful response is passed to
     * showVirtualNoStatus as is, even when data is null. Code 10000005 goes to showErrorMessage
     * and any other failure goes to onError.
     */
    override fun fetchVirtualNoStatus() {
        val observer = object :
            DefaultApiObserver<BaseResp<VirturalMobileBean>>() {
            override fun onFailure(e: ApiException) {
                view?.onError(e.msg)
                view?.dismissLoading()
            }

            override fun onNext(response: BaseResp<VirturalMobileBean>) {
                view?.dismissLoading()
                if (isSuccess(response)) {
                    //回调展示
                    view?.showVirtualNoStatus(response.data)
                } else {
                    if (10000005 == response.code) {
                        view?.showErrorMessage(response.msg)
                    } else {
                        //回调业务异常
                        view?.onError(response.msg)
                    }
                }
            }

            // Tracks the subscription with the presenter's other disposables and shows loading
            // before any result can arrive.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }

        }
        model?.getVirtualNoStatus()?.subscribe(observer)
    }

    /**
     * Fetches the virtual number for encryptNo and the optional userMobile.
     */
    override fun fetchVirtualNo(encryptNo: String, userMobile: String?) {
        val observer =
            object : DefaultApiObserver<BaseResp<VirturalMobileBean>>() {
                override fun onFailure(e: ApiException) {
                    view?.onError(e.msg)
                    view?.dismissLoading()
                }

                override fun onNext(response: BaseResp<VirturalMobileBean>) {

                    view?.dismissLoading()
                    if (isSuccess(response)) {
                        // On success, payStatus 1 shows the number and any other payStatus calls
                        // showNoVirtualNo. A null data object leads to no view call beyond
                        // dismissing loading.
                        response.data?.let {
                            if (it.payStatus == 1) {
                                view?.showVirtualNo(response.data)
                            } else {
                                //用户未购买超级电话
                                view?.showNoVirtualNo()
                            }
                        }
                    } else {
                        // Code 10000005 shows the message, and 100000071 passes the code and the
                        // url from data to handleErrorCode. Any other code falls back to onError.
                        when (response.code) {
                            10000005 -> {
                                view?.showErrorMessage(response.msg)
                            }
                            100000071 -> {
                                view?.handleErrorCode(
                                    response.code, response.data?.url
                                )
                            }
                            else -> {
                                view?.onError(response.msg)
                            }
                        }

                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                    view?.showLoading()
                }

            }
        model?.getVirtualNo(encryptNo, userMobile)?.subscribe(observer)
    }

    override fun fetchByEncryptNo(encryptNo: String) {

    }

    /**
     * Checks the coin deduction state for encryptNo, reusing the status callback when it is set.
     */
    override fun fetchCoinDeductionStatus(encryptNo: String) {
        val observer = object :
            DefaultApiObserver<BaseResp<VirturalMobileBean>>() {
            override fun onFailure(e: ApiException) {
                view?.onError(e.msg)
                view?.dismissLoading()
            }

            override fun onNext(response: BaseResp<VirturalMobileBean>) {
                view?.dismissLoading()
                if (isSuccess(response)) {

                    // coinDeductionStatus 1 reuses showVirtualNoStatus. Otherwise, including when
                    // data is null, showCoinDeductions receives coinDeductions or null.
                    if (response.data != null && response.data!!.coinDeductionStatus == 1) {
                        view?.showVirtualNoStatus(response.data)
                    } else {
                        view?.showCoinDeductions(response.data?.coinDeductions)
                    }
                } else {

                    if (10000005 == response.code) {
                        view?.showErrorMessage(response.msg)
                    } else {
                        //回调业务异常
                        view?.onError(response.msg)
                    }
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
                view?.showLoading()
            }

        }
        model?.getCoinDeductionStatus(encryptNo)?.subscribe(observer)
    }

    override fun createModel(): VirtualMobileRepository {
        return VirtualMobileRepository()
    }


    /**
     * 跳转到WebView页面打开url
     */
    fun openWebView(
            url: String?,
            isLogin: String?,
            needTitleBar: Boolean = false,
            isShowBack: Boolean = true
    ) {
        // The flags use mixed types: showNav is an int and isShowBack is a string. With the
        // defaults, needTitleBar false and isShowBack true give showNav 0 and isShowBack "1".
        val bundle = Bundle()
        bundle.putString("url_intent", url)
        bundle.putString("isLogin", isLogin)
        bundle.putInt("showNav", if (needTitleBar) 1 else 0)
        bundle.putString("isShowBack", if (isShowBack) "1" else "0")
        // Navigation starts from the application object, so no Activity reference is needed to
        // open the route.
        NavigationHelper.startActionFromContextWithBundle(
                BaseApplication.getApplication(),
                "/homepage/LuchCircleWebViewActivity",
                bundle
        )
    }

    /**
     * Sends the contact form only when a model exists. The body carries articleId, mobile, lon and
     * lat.
     */
    override fun submitContact(
            articleId: String,
            mobile: String,
            longitude: Double,
            latitude: Double,
            encryptNo: String?
    ) {
        if (model != null) {
            val map: MutableMap<String, Any> = MapBuilder.mapOf(
                    "articleId",
                    articleId
                    , "mobile", mobile
                    , "lon", longitude
                    , "lat", latitude
            )
            // encryptionMoblie is added only for a non-null encryptNo, so the map never holds a
            // null value under that key.
            if (encryptNo != null) {
                (map as HashMap<String, Any?>)["encryptionMoblie"] = encryptNo
            }
            val body =
                    RequestParams.getRequestBody(map)

            val observer = object : DefaultApiObserver<BaseResp<VirtualMobileTwoBean>>() {
                override fun onFailure(e: ApiException) {
                    view?.onError(e.msg)
                    view?.dismissLoading()
                }

                override fun onNext(response: BaseResp<VirtualMobileTwoBean>) {
                    view?.dismissLoading()
                    if (isSuccess(response)) {
                        view?.showContactResult(response.data)
                    } else {

                        // Unlike the fetch methods, 10000005 gets no special case here. Only
                        // 100000071 goes to handleErrorCode with the url from data, and everything
                        // else goes to onError.
                        if (100000071 == response.code) {
                            view?.handleErrorCode(response.code, response.data?.url)
                        } else {
                            //回调业务异常
                            view?.onError(response.msg)
                        }

                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                    view?.showLoading()
                }

            }
            model?.postContact(body)?.subscribe(observer)
        }
    }
}
