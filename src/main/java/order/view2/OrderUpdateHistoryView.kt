/*
 * Declares how an order update history screen receives its records or an error message.
 */
package order.view2

import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.OrderUpdateHistoryBean

/**
 * 订单更新历史记录
 */
interface OrderUpdateHistoryView : MvpContract.MvpView {
    fun showUpdateHistory(list: List<OrderUpdateHistoryBean>?)
    fun showHistoryError(msg: String?)
}
