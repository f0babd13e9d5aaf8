/*
 * Handles taps on the details page's bottom-bar views by view id. A logged-out user is sent to
 * login and nothing else runs. Otherwise the article bean is read from row 0 of the page's
 * RecyclerView adapter, and the tap is dropped when the list is empty or row 0 is another type.
 * Comment, collect, chat and contact then go to the activity, its presenter or the router service.
 */
package com.privedex.friendsmodule.activity

import android.view.View
import bridge.ServiceRegistry
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.JacenAllAdapter
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.bean.FriendsDetailsBean2
import com.privedex.friendsmodule.mvp.presenter.impl.FriendsDetailsPresenter
import androidx.recyclerview.widget.RecyclerView

/**
 * The bottom bar of the details page: comment, collect, chat with the author, contact. Each needs
 * a login and the article row (row 0).
 */
class ActionClickListener(private val activity: FriendsDetailsActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!ServiceRegistry.statusProvider.isLoggedIn()) {
            ServiceRegistry.statusProvider.toLogin()
            return
        }
        // The cast throws if the RecyclerView has no adapter or one of another class.
        val adapter = activity.findViewById<RecyclerView>(R.id.craftsmanRecyclerView).adapter as JacenAllAdapter
        if (adapter.getList().isNullOrEmpty()) return
        val bean = adapter.getList()[0] as? FriendsDetailsBean2 ?: return
        // Views with any other id do nothing after the checks above.
        when (v.id) {
            R.id.friends_comments_message, R.id.friends_comments_message_text -> activity.showCommentDialog()
            R.id.friends_collection, R.id.friends_collection_text -> {
                activity.showLoading(false)
                // onCollectState gets the state before the request back and shows its negation.
                (activity.mPresenter as FriendsDetailsPresenter).updateCollectStatus(bean.articleId, bean.isHasCollect)
            }
            R.id.friends_chat -> NavigationHelper.getService(RouterService::class.java)
                .startImChat(bean.authorUser.user_unique, bean.authorUser.nick_name)
            R.id.friends_contact -> NavigationHelper.getService(RouterService::class.java)
                .openVirtualMobileTwoForResult(activity, bean.articleId, null, bean.consumeCoin, !bean.isHasBuy, activity.publishRequestCode)
        }
    }
}
