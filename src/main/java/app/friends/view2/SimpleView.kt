/*
 * A marker MVP view with no methods.
 */
package app.friends.view2

import com.jalrelor.common.base.mvp.MvpContract

interface SimpleView : MvpContract.MvpView {
    /**
     * 简单基本view，不用写任何函数
     */
}
