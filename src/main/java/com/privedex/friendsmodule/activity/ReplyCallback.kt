/*
 * Passes a reply result to CreateItemCommentsClickListener.onReplyResult, along with the dialog
 * views, the activity and the item position fixed when this callback was built.
 */
package com.privedex.friendsmodule.activity

import androidx.recyclerview.widget.RecyclerView
import com.privedex.friendsmodule.bean.CommentResultBean
import com.jalrelor.toolslib.dialog.CustomViewDialog
import net.evrirex.custom.NetLoadView

internal class ReplyCallback(
    private val customViewDialog: CustomViewDialog,
    private val dialogNetLoadView: NetLoadView,
    private val dialogRecyclerView: RecyclerView,
    private val activity: FriendsDetailsActivity,
    private val itemPosition: Int
):(Int, Int, String, CommentResultBean?) -> Unit {
    /**
     * onReplyResult gets the captured itemPosition before the two positions and the message
     * supplied here, so it sees both the fixed item and the reply's own positions. The result bean
     * may be null.
     */
    override fun invoke(list_position: Int, second_position: Int, msg: String, something: CommentResultBean?) {
        CreateItemCommentsClickListener.onReplyResult(
            customViewDialog,
            dialogNetLoadView,
            dialogRecyclerView,
            activity,
            itemPosition,
            list_position,
            second_position,
            msg,
            something
        )
    }
}
