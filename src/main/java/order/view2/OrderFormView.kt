/*
 * Declares no callbacks of its own beyond those of MvpContract.MvpView.
 */
package order.view2

import com.jalrelor.common.base.mvp.MvpContract

interface OrderFormView : MvpContract.MvpView {
}
