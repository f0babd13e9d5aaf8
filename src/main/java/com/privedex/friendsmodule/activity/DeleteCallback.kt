/*
 * Turns a two-argument delete result into a call to CreateItemCommentsClickListener.notifyDelete,
 * adding the comment dialog, its load view, the activity and the dialog list captured at
 * construction.
 */
package com.privedex.friendsmodule.activity

import androidx.recyclerview.widget.RecyclerView
import com.jalrelor.toolslib.dialog.CustomViewDialog
import net.evrirex.custom.NetLoadView

internal class DeleteCallback(
    private val customViewDialog: CustomViewDialog,
    private val dialogNetLoadView: NetLoadView,
    private val activity: FriendsDetailsActivity,
    private val dialogRecyclerView: RecyclerView
):(Int, String?) -> Unit {
    /**
     * The position and text pass on unchanged, placed after the four captured objects.
     */
    override fun invoke(itemPosition: Int, something: String?) {
        CreateItemCommentsClickListener.notifyDelete(
            customViewDialog,
            dialogNetLoadView,
            activity,
            dialogRecyclerView,
            itemPosition,
            something
        )
    }
}
