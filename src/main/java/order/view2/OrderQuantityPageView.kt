/*
 * Declares how a page receives order-type tabs and per-type quantities, plus errors and warnings;
 * the callbacks match OrderQuantityView exactly.
 */
package order.view2

import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.OrderQuantityBean

/**
 * 订单类型标签和数量
 */
interface OrderQuantityPageView : MvpContract.MvpView {
    fun showQuantityTabs(data: List<com.jalrelor.ordermodule.bean.NorsaNixOrderTabEntity>?)
    fun showOrderQuantity(bean: OrderQuantityBean?)
    fun showQuantityError(msg: String?)
    fun showQuantityWarning(msg: String?)
}
