package app.friends.view

import com.jalrelor.common.base.mvp.MvpContract

/**
 *  朋友圈 列表
 */
interface FriendsListView : MvpContract.MvpMarker {
}
