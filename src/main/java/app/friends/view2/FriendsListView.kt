/*
 * A marker MVP view with no methods, for list screens.
 */
package app.friends.view2

import com.jalrelor.common.base.mvp.MvpContract

interface FriendsListView : MvpContract.MvpView{
    /**
     * 朋友圈和家乡在列表的view基层
     */
}
