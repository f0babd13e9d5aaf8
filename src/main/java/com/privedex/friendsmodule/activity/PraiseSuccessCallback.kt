package com.privedex.friendsmodule.activity

import androidx.recyclerview.widget.RecyclerView
import com.jalrelor.toolslib.dialog.CustomViewDialog
import net.evrirex.custom.NetLoadView

/**
 * Holds the comment dialog's views so a praise result updates that dialog. All three positions and
 * the text pass unchanged to CreateItemCommentsClickListener.
 */
internal class PraiseSuccessCallback(private val customViewDialog: CustomViewDialog,
                                     private val dialogNetLoadView: NetLoadView,
                                     private val dialogRecyclerView: RecyclerView
):(Int, Int, Int, String?) -> Unit {
    override fun invoke(list_position: Int, second_position: Int, third_position: Int, something: String?) {
        CreateItemCommentsClickListener.onPraiseResult(
            customViewDialog,
            dialogNetLoadView,
            dialogRecyclerView,
            list_position,
            second_position,
            third_position,
            something
        )
    }
}
