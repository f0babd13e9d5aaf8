/*
 * A ClickableSpan that paints its text in a fixed color and hands each click to the given
 * listener.
 */
package com.privedex.friendsmodule.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ColorClickableSpan constructor(color: Int, listener: View.OnClickListener) : ClickableSpan() {
    private val color: Int

    override fun onClick(widget: View) {
        listener.onClick(widget)
    }

    /**
     * Not calling super drops the default link color and underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
    }

    private val listener: View.OnClickListener

    init {
        this.color = color
        this.listener = listener
    }
}
