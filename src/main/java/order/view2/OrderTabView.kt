/*
 * Declares how an order status screen receives its tab entities or an error message.
 */
package order.view2

import com.jalrelor.common.base.mvp.MvpContract

/**
 * 订单状态标签
 */
interface OrderTabView : MvpContract.MvpView {
    fun showTabError(msg: String?)
    // TAB 信息展示
    fun showOrderTabs(data: List<com.jalrelor.ordermodule.bean.NorsaNixOrderTabEntity>?)
}
