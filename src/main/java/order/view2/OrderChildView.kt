/*
 * Declares the callbacks for order operations on a child list: successes, loaded data, warnings,
 * failures and item actions.
 */
package order.view2

import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.OrderChildItemBean

/**
 * 订单操作
 */
interface OrderChildView : MvpContract.MvpView {
    fun onChildSuccess(bean : String?)
    /**
     * isConfirm defaults to false, so callers pass it only when it should be true; the bean may be
     * null.
     */
    fun onReceivedSuccess(bean : OrderChildItemBean?,isConfirm:Boolean=false)
    fun onDataLoaded(data : Any?)
    fun onChildWarning(bean : String?)
    fun showChildError(msg : String?)
    fun showChildMessage(msg: String?)
    fun onChildFailed(msg: String?)
    fun showLoadFailed(msg: String?)
    fun onChildRequestError(code : Int,msg : String?)
    /**
     * pos is the item position and id the item id passed back by the caller.
     */
    fun onItemAction(pos : Int, id : String)
}
