/*
 * Declares how a star order details screen receives its data, a refresh signal, warnings and
 * errors.
 */
package order.view2

import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.StarOrderDetailsBean

/**
 * 星级订单详情页面
 */
interface StarOrderDetailsView : MvpContract.MvpView {
    fun showStarOrderDetails(data: StarOrderDetailsBean?)
    /**
     * Takes no data; it only signals a refresh.
     */
    fun onStarOrderRefresh()
    fun showStarWarning(msg: String?)
    fun showStarError(msg: String?)
}
