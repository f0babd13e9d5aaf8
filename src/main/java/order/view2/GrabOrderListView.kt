/*
 * Declares the callbacks for the grab-order list screen: activity list, order pages, history
 * clearing, filter items, per-order results and several messages.
 */
package order.view2

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.ActivityBean
import com.jalrelor.ordermodule.bean.GrabOrderBean

/**
 * 抢单列表页面
 */
interface GrabOrderListView : MvpContract.MvpView {
    fun showActivityList(bean: ArrayList<ActivityBean>?)
    /**
     * isRefresh separates a refresh from a further load, and the list may be null;
     * onListLoadFailed and onLoadFinished carry the same flag.
     */
    fun showOrderList(isRefresh: Boolean, bean: ArrayList<GrabOrderBean.SendOrderBean>?)
    fun onHistoryCleared()
    fun removeOrderAt(index: Int)
    fun showGrabOrderItem(isRefresh: Boolean, bean: GrabOrderBean?)
    fun showLoadError(msg: String?)
    fun onListLoadFailed(isRefresh: Boolean, msg: String?)
    fun showEmptyMessage(msg: String?)
    fun showFailure(msg: String?)
    fun onLoadFinished(isRefresh: Boolean, msg: String?)
    /**
     * position is a Long here and in onOrderStatusResult, while removeOrderAt takes an Int index;
     * the raw BaseResp is passed unchanged.
     */
    fun onReceiveOrderResult(position: Long, res: BaseResp<Any>)
    fun showMessage(msg: String?)
    fun showFilterItems(result: ArrayList<String>?)
    fun onOrderStatusResult(position: Long, res: BaseResp<Any>)
}
