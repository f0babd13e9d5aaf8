/*
 * Supplies item views to the TextBannerView. onCreate inflates the carousel text layout with the
 * banner as its parent but not attached to it, and bind writes each message into that view.
 */
package com.jalrelor.ordermodule.adapter.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrelor.ordermodule.R
import com.jalrelor.toolslib.view.TextBannerView

class CarouselTextFactory(
        private val context: Context?,
        private val bannerView: TextBannerView
) : TextBannerView.TextFactory {

    override fun onCreate(): View {
        return LayoutInflater.from(context).inflate(R.layout.order_item_item_grab_text_carouse_view, bannerView, false)
    }

    /**
     * The cast expects the inflated layout's root view to be a TextView; a null holder or item
     * view is skipped.
     */
    override fun bind(viewHolder: RecyclerView.ViewHolder?, msg: String?) {
        viewHolder?.itemView?.run {
            (this as TextView).text = msg
        }
    }
}
