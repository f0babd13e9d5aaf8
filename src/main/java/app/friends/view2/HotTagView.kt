/*
 * Receives hot search tags, or an error message instead.
 */
package app.friends.view2

import com.privedex.friendsmodule.bean.FriendsSearchHotTagBean
import com.jalrelor.common.base.mvp.MvpContract

interface HotTagView :MvpContract.MvpView{

    fun showHotTags(data: FriendsSearchHotTagBean?)

    fun showHotTagError(msg: String?)
}
