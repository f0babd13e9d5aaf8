/*
 * Handles star ratings. rateOrder builds a request body with RequestParams.toJsonRequestBody from
 * a key-value map and sends it to submitAssess, and getStarOrderDetail reads the rating detail for
 * a work order. Both apply RxSchedulers.ioToMain().
 */
package app.order.api

import app.network.RequestParams
import app.order.api2.OrderServiceProvider
import order.api.StarOrderApi as OrderRatingApi
import app.util.MapBuilder
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.ordermodule.bean.StarOrderDetailsBean
import io.reactivex.Observable

/**
 * 星级评价
 */
class StarOrderApi : OrderRatingApi{
    /**
     * 订单评分
     * grade  评分
     * orderId 订单id
     * receiveUserId  工人id
     */
    override fun rateOrder(
        grade: String,
        orderId: String,
        receiveUserId: String
    ): Observable<BaseResp<String>> {
        // MapBuilder.create takes alternating key and value arguments, so the body carries the
        // fields grade, orderId and receiveUserId. grade stays a String and is not range-checked
        // here.
        return OrderServiceProvider.getOrderService().submitAssess(
            RequestParams.toJsonRequestBody(
                MapBuilder.create(
                    "grade", grade,
                    "orderId", orderId,
                    "receiveUserId", receiveUserId
                )
            )
        ).compose(RxSchedulers.ioToMain())
    }

    /**
     * 星级详情
     * orderId 工单id
     */
    override fun getStarOrderDetail(orderId: String): Observable<BaseResp<StarOrderDetailsBean>> {
        return OrderServiceProvider.getOrderService()
                .getStarOrderDetails(orderId).compose(RxSchedulers.ioToMain())
    }
}
