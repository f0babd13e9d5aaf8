/*
 * A marker MVP view with no methods of its own.
 */
package app.friends.view2

import com.jalrelor.common.base.mvp.MvpContract

interface FriendsBaseView : MvpContract.MvpView{
    /**
     * 通用view
     */
}
