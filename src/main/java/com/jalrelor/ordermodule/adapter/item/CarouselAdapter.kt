/*
 * Renders a text carousel row in a multi-type list. onCreateViewHolder installs a
 * CarouselTextFactory on the banner and keeps the holder. setList raises a rebind flag, and the
 * next onBindViewHolder uses that flag once to either start the banner on the new texts or hide it
 * behind a placeholder. stopCarousel halts scrolling through the kept holder, so it only has an
 * effect after a holder has been created.
 */
package com.jalrelor.ordermodule.adapter.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.GrabOrderBean
import com.jalrelor.toolslib.view.TextBannerView
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer

class CarouselAdapter : MultiItemRenderer<GrabOrderBean, BaseViewHolder>() {

    /**
     * Replaced on every onCreateViewHolder call, so stopCarousel reaches only the most recently
     * created holder's banner.
     */
    private var holder: BaseViewHolder? = null
    /**
     * Set by setList and cleared after one bind, so later binds with the same list leave the
     * banner untouched instead of resetting its scroll.
     */
    private var needsRebind: Boolean = false

    override fun onBindViewHolder(holder: BaseViewHolder?, data: GrabOrderBean?, position: Int) {
        if (holder != null) {
            val bannerView = holder.getView<TextBannerView>(R.id.textBannerView)
            val noticeView = holder.getView<AppCompatImageView>(R.id.notice)
            val placeholderView = holder.getView<View>(R.id.placeholder)
            if (needsRebind) {
                if (data!!.carouselTexts.isNotEmpty()) {
                    bannerView.visibility = View.VISIBLE
                    noticeView.visibility = View.VISIBLE
                    placeholderView.visibility = View.GONE
                    // The banner rewinds before its data is swapped, so the new list starts from
                    // its first text; scrolling is then scheduled with a zero argument.
                    bannerView.scrollToPosition(0)
                    bannerView.setDataList(data.carouselTexts)
                    bannerView.scheduleScroll(0L)
                } else {
                    bannerView.visibility = View.GONE
                    noticeView.visibility = View.GONE
                    placeholderView.visibility = View.VISIBLE
                    // The empty list is still passed in, so no old texts remain in the banner, and
                    // scrolling is stopped while the placeholder shows.
                    bannerView.scrollToPosition(0)
                    bannerView.setDataList(data.carouselTexts)
                    bannerView.stopScroll()
                }
                needsRebind = false
            }
        }
    }

    fun stopCarousel() {
        holder?.getView<TextBannerView>(R.id.textBannerView)?.stopScroll()
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        val holder = super.onCreateViewHolder(context, parent)
        val bannerView = holder.getView<TextBannerView>(R.id.textBannerView)
        bannerView.setTextFactory(CarouselTextFactory(context, bannerView))
        this.holder = holder
        return holder
    }

    override fun setList(mList: List<GrabOrderBean>?) {
        super.setList(mList)
        needsRebind = true
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.order_item_grab_text_carouse_view
    }
}
