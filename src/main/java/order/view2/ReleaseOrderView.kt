/*
 * Declares the callbacks for a release-order screen: results, drafts, status, updates and item
 * actions, plus separate error channels for release, cancel and retry.
 */
package order.view2

import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.ReleaseOrderBean

/**
 * 发单页面
 */
interface ReleaseOrderView : MvpContract.MvpView {
    fun showReleaseResult(bean: ReleaseOrderBean?)
    fun onReleaseSuccess(bean: ReleaseOrderBean?)
    /**
     * Failure detail arrives as a String, not a ReleaseOrderBean.
     */
    fun onReleaseFailed(bean: String?)
    fun onReleaseItemAction(pos: Int, id: String)
    fun showReleaseDraft(bean: ReleaseOrderBean?)
    fun showReleaseStatus(bean: ReleaseOrderBean?)
    fun showReleaseError(msg: String?)
    fun showReleaseWarning(msg: String?)
    fun showLoadFailed(msg: String?)
    fun showCancelError(msg: String?)
    fun showCancelItemError(msg: String?)
    fun onReleaseUpdated(bean: ReleaseOrderBean?)
    fun showReleaseMessage(msg: String?)
    fun showRetryError(msg: String?)
}
