/*
 * Model contract for operations on an order and its child items: cancelling an item, fetching
 * children, and the start, check and complete steps. Each returns an Observable of BaseResp.
 */
package order.api

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.OrderChildItemBean
import io.reactivex.Observable
import java.util.Objects

/**
 * Only getOrderChild accepts a null argument, its status; every id here is a non-null String.
 */
interface OrderOperationApi : MvpContract.BaseModel {

    /**
     * 取消子项
     */
    fun cancelItem(itemId: String):Observable<BaseResp<String>>

    /**
     * 拉取子项
     */
    fun getOrderChild(id: String, status: String?): Observable<BaseResp<OrderChildItemBean>>

    /**
     * 点击开始作业
     */
    fun startOrder(orderId: String):Observable<BaseResp<Any>>

    /**
     * checkOrder
     */
    fun checkOrder(orderId: String):Observable<BaseResp<Objects>>

    /**
     * completeOrder
     */
    fun completeOrder(orderId: String):Observable<BaseResp<String>>
}
