/*
 * Gives BottomListDialog one row with a fixed title and text color, both set once at construction.
 */
package com.privedex.friendsmodule.activity

import com.jalrelor.toolslib.dialog.BottomListDialog

class DialogItem internal constructor(private val titleText: String, private val textColor: Int) : BottomListDialog.ListItem {
    override fun getTitle(): String {
        return titleText
    }

    override fun getTextColor(): Int {
        return textColor
    }
}
