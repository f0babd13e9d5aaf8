package com.privedex.friendsmodule.activity

import com.jalrelor.toolslib.dialog.CustomViewDialog
import net.evrirex.custom.NetLoadView

/**
 * Binds the dialog views so a failed praise shows its message through CreateItemCommentsClickListener.
 */
internal class PraiseErrorCallback(private val customViewDialog: CustomViewDialog, private val dialogNetLoadView: NetLoadView) : (String?) -> Unit {
    override fun invoke(something: String?) {
        CreateItemCommentsClickListener.toastPraiseError(customViewDialog, dialogNetLoadView, something)
    }
}
