/*
 * A ClickableSpan that hands clicks to a given listener and draws its text in one fixed colour.
 */
package com.jalrelor.people.loginmodule.ui.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableColorSpan(
    private val textColor: Int,
    private val listener: View.OnClickListener
) : ClickableSpan() {
    override fun onClick(widget: View) {
        listener.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Only the colour is set and super is not called, so the default link underline is not
        // applied.
        ds.color = textColor
    }
}
