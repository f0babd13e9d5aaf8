/*
 * Toggles following the author of a post row once the user is logged in. The row comes from the
 * RecyclerView's current adapter rather than a passed-in one, then
 * FriendsDetailsPresenter.updateFollowsStatusByUserUid runs; only its success callback changes
 * local state, flipping followStatus, redrawing the row and notifying FlutterService. On failure
 * the row is left as it was.
 */
package com.privedex.friendsmodule.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bridge.ServiceRegistry
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.adapter.item.FriendsDetailsItemAdapter
import com.privedex.friendsmodule.bean.FriendsDetailsBean2
import com.privedex.friendsmodule.mvp.presenter.impl.FriendsDetailsPresenter
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.FlutterService
import com.elleren.jacenmultiadapter.JacenAllAdapter

class FollowClickListener(
    private val activity: FriendsDetailsActivity
) : FriendsDetailsItemAdapter.OnFollowClickListener {

    override fun onClick(position: Int) {
        if (!ServiceRegistry.statusProvider.isLoggedIn()) {
            ServiceRegistry.statusProvider.toLogin()
            return
        }
        // These casts assume craftsmanRecyclerView exists and holds a JacenAllAdapter whose item
        // at position is a FriendsDetailsBean2; otherwise they throw.
        val recyclerView =
            activity.findViewById<View>(R.id.craftsmanRecyclerView) as RecyclerView
        val allAdapter = recyclerView.adapter as JacenAllAdapter?
        val data = allAdapter!!.getList()[position] as FriendsDetailsBean2
        val p = activity.mPresenter as FriendsDetailsPresenter
        // The boolean is true exactly when the row is currently followed (2).
        p.updateFollowsStatusByUserUid(
            data.authorUser.userUid,
            data.followStatus == 2,
            {
                // 0/1 become followed (2); followed (2) goes back to 0
                when (data.followStatus) {
                    0,
                    1 -> {
                        data.followStatus = 2
                    }

                    2 -> {
                        data.followStatus = 0
                    }

                    else -> {}
                }
                // The redraw runs after the status change so the row binds the new value; a status
                // outside 0 to 2 is left alone but still redrawn and reported to Flutter.
                allAdapter.notifyItemChanged(position)
                NavigationHelper.getService(FlutterService::class.java)
                    .followArticle(data.articleId)
            },
            onFailure = {
            }
        )
    }
}
