package app.friends.view

import com.jalrelor.common.base.mvp.MvpContract

/**
 *  朋友圈 动态
 */
interface FriendsDetailView : MvpContract.MvpMarker {
}
