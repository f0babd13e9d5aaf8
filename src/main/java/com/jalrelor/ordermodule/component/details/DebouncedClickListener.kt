/*
 * Root-view click listener that only passes each click to the inherited ClickGuardListener
 * handling.
 */
package com.jalrelor.ordermodule.component.details

import android.view.View
import app.listeners.ClickGuardListener

/**
 * 根视图的点击监听器，只交给 ClickGuardListener 处理。
 */
class DebouncedClickListener : ClickGuardListener() {
    override fun onClick(v: View?) {
        super.onClick(v)
    }
}
