/*
 * Declares the callbacks an online order-change screen receives: the loaded detail, the saved
 * result, or an error.
 */
package order.view2

import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.ChangeOnlineDetailBean
import com.jalrelor.ordermodule.bean.ChangeOnlineSaveBean

/**
 * 改单线上
 */
interface ChangeOnlineView : MvpContract.MvpView {
    fun showChangeOnlineDetail(detail: ChangeOnlineDetailBean)
    fun onChangeOnlineSaved(bean: ChangeOnlineSaveBean)
    /**
     * Save and detail failures use separate callbacks, so the screen can tell them apart; the
     * message may be null.
     */
    fun showSaveError(msg: String?)
    fun showDetailError(msg: String?)
}
