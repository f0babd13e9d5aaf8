/*
 * Footer row of the grab-order history list. Its only behaviour is a skipAllHistory button that
 * opens GrabOrderHistoryActivity. Binding does nothing because the row shows no per-item data.
 */
package com.jalrelor.ordermodule.adapter.item

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.listeners.ClickGuardListener
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.activity.GrabOrderHistoryActivity
import com.jalrelor.ordermodule.bean.GrabOrderBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer

class GrabOrderHistoryLastAdapter : MultiItemRenderer<GrabOrderBean, BaseViewHolder>() {

    override fun onBindViewHolder(holder: BaseViewHolder?, data: GrabOrderBean?, position: Int) {

    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        val holder = super.onCreateViewHolder(context, parent)
        holder.getView<TextView>(R.id.skipAllHistory).setOnClickListener(
            object : ClickGuardListener() {
                override fun onClick(v: View?) {
                    super.onClick(v)
                    // lastViewId comes from ClickGuardListener. The activity opens only when that
                    // value is above zero after super.onClick runs and the holder was created with
                    // a non-null context.
                    if (lastViewId > 0) {
                        if (context != null) {
                            openActivity(context, GrabOrderHistoryActivity::class.java)
                        }
                    }
                }
            }
        )
        return holder
    }

    /**
     * Starts cls from the given context with an Intent that carries no extras.
     */
    private fun openActivity(context: Context, cls: Class<out AppCompatActivity>) {
        val intent = Intent(context, cls)
        context.startActivity(intent)
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.order_item_grab_order_history_last
    }
}
