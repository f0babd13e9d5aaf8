/*
 * Declares the callbacks for a price change screen: the loaded price data, the online change save,
 * and the money update result.
 */
package order.view2

import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.ChangeOnlineSaveBean
import com.jalrelor.ordermodule.bean.UpdateMoneyBean

/**
 * 修改价格
 */
interface UpdateMoneyView : MvpContract.MvpView {
    fun showUpdateMoney(bean: UpdateMoneyBean?)
    fun onChangeOnlineSaved(bean: ChangeOnlineSaveBean)
    /**
     * Receives the message and the new amount as nullable strings.
     */
    fun onMoneyUpdated(msg: String?, newMoney: String?)
    fun showMoneyError(msg: String?)
    fun showSaveError(msg: String?)
}
