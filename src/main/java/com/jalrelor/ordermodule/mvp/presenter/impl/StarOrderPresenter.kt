/*
 * Submits a star rating for an order and loads the rating details, showing both on a
 * StarOrderDetailsView. submitRating and loadRating each call mModel once and subscribe an
 * anonymous DefaultApiObserver. That observer hands its Disposable to addDisposable, calls
 * super.onNext before checking the response with ApiErrorHandler.checkResponse, and shows the
 * exception message on failure. The two methods report problems through different view methods:
 * showStarWarning for the rating and showStarError for the details.
 */
package com.jalrelor.ordermodule.mvp.presenter.impl

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.ApiErrorHandler
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.ordermodule.bean.StarOrderDetailsBean
import io.reactivex.disposables.Disposable
import order.api.StarOrderApi
import app.order.api.StarOrderApi as StarOrderApiImpl
import order.view.RatingView
import order.view2.StarOrderDetailsView

/**
 * <pre>
 *
 *       description : 工单评星及评星详情获取
 * </pre>
 */
class StarOrderPresenter : BasePresenter<StarOrderDetailsView, StarOrderApi>(), RatingView {
    override fun createModel(): StarOrderApi {
        return StarOrderApiImpl()
    }

    /**
     * Rates orderId with grade for receiveUserId, all passed as strings. A passing response
     * ignores its data and only calls onStarOrderRefresh.
     */
    override fun submitRating(grade: String, orderId: String, receiveUserId: String) {
        mModel.rateOrder(grade, orderId, receiveUserId).subscribe(object : DefaultApiObserver<BaseResp<String>>() {
            public override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                view.showStarWarning(e?.msg)
            }

            public override fun onNext(value: BaseResp<String>) {
                super.onNext(value)
                if (ApiErrorHandler.checkResponse(value)) {
                    view.onStarOrderRefresh()
                } else {
                    view.showStarWarning(value.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }

    override fun loadRating(orderId: String) {
        mModel.getStarOrderDetail(orderId).subscribe(object :
            DefaultApiObserver<BaseResp<StarOrderDetailsBean>>() {
            public override fun onFailure(e: ApiException?) {
                super.onFailure(e)
                view.showStarError(e?.msg)
            }

            public override fun onNext(value: BaseResp<StarOrderDetailsBean>) {
                super.onNext(value)
                if (ApiErrorHandler.checkResponse(value)) {
                    // A passing response may still have no data; in that case a fixed error
                    // message is shown instead of calling showStarOrderDetails with null.
                    if (value.data != null) {
                        view.showStarOrderDetails(value.data)
                    } else {
                        view.showStarError("获取数据失败")
                    }
                } else {
                    view.showStarError(value.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }
}
