/*
 * Declares the list callbacks for a grab-order list: showing pages, deleting all, removing one
 * entry, and load errors.
 */
package order.view2

import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.GrabOrderBean

/**
 * 抢单列表
 */
interface GrabOrderListBaseView : MvpContract.MvpView {
    /**
     * isRefresh says which kind of load produced this list, and the list itself may be null.
     */
    fun showOrderList(isRefresh: Boolean, bean: ArrayList<GrabOrderBean.SendOrderBean>?)
    fun onDeleteAllSucceeded()
    fun removeOrderAt(index: Int)
    fun showLoadError(msg: String?)
    fun onListLoadFailed(isRefresh: Boolean, msg: String?)
    fun showEmptyMessage(msg: String?)
}
