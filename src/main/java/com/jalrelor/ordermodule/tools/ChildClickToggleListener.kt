/*
 * On each adapter child click, sets the protected enabled flag to false when
 * UseTimeGuard.isFastClick() reports a fast click and true otherwise, which subclasses can read.
 */
package com.jalrelor.ordermodule.tools

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import app.util.UseTimeGuard

open class ChildClickToggleListener : BaseQuickAdapter.OnItemChildClickListener {

    //默认可点击
    protected var enabled = true

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        if (UseTimeGuard.isFastClick()) {
            enabled = false
        } else {
            enabled = true
        }


    }
}
