/*
 * MVP contract whose single request loads hot tags without arguments.
 */
package app.friends.view

import com.jalrelor.common.base.mvp.MvpContract

/**
 *  加载
 */
interface FriendsLoadingView : MvpContract.MvpMarker {
    fun loadHotTags()
}
