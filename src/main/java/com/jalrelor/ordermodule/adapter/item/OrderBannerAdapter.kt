/*
 * Renders a GrabOrderBean as an auto-playing image banner of its activityBeans. onCreateViewHolder
 * configures the Banner once and remembers the holder. onBindViewHolder stores the row position in
 * the banner's tag_nine tag and reloads the images. A tap reads that tag to find the bean in the
 * adapter list, then routes to the tapped slide's sliderPageUri. BannerImageLoader turns each
 * ActivityBean into a URL and loads it with rounded corners and a placeholder.
 */
package com.jalrelor.ordermodule.adapter.item

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.ActivityBean
import com.jalrelor.ordermodule.bean.GrabOrderBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer
import com.youth.banner.Banner
import com.youth.banner.Transformer
import com.youth.banner.loader.ImageLoader
import bridge.ServiceRegistry
import display.DensityUtils
import imageurl.ImageUrls

class OrderBannerAdapter : MultiItemRenderer<GrabOrderBean, BaseViewHolder>() {

    /**
     * Last holder created by this renderer; stopBanner() reaches only that one banner.
     */
    private var bannerHolder: BaseViewHolder? = null

    override fun onBindViewHolder(holder: BaseViewHolder?, data: GrabOrderBean?, position: Int) {
        if (holder != null) {
            data!!
            // Set before update so that a later tap can map the banner back to this row.
            setBannerPosition(holder, position)
            val mBanner = holder.getView<Banner>(R.id.mBanner)
            //设置banner
            mBanner.update(data.activityBeans)
        }
    }

    /**
     * Does nothing until a holder has been created.
     */
    fun stopBanner() {
        if (bannerHolder != null) {
            val mBanner = bannerHolder!!.getView<Banner>(R.id.mBanner)
            mBanner.stopAutoPlay()
        }
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        val baseViewHolder = super.onCreateViewHolder(context, parent)
        val mBanner = baseViewHolder.getView<Banner>(R.id.mBanner)
        // Slides advance every 3000 ms. The click lambda passes this renderer so the handler can
        // read its list.
        mBanner.setOnBannerListener { this.onBannerClick(mBanner, this, it) }
            .needPadding(true)
            .setBannerStyle(1)
            .setImageLoader(BannerImageLoader())
            .setBannerAnimation(Transformer.Default)
            .setDelayTime(3000)
            .setIndicatorGravity(6)
        bannerHolder = baseViewHolder
        return baseViewHolder
    }

    private fun onBannerClick(mBanner: Banner, adapter: OrderBannerAdapter, position: Int) {
        // The cast throws if the banner was never bound, since only onBindViewHolder sets this
        // tag. position is the index of the tapped slide within activityBeans.
        val pos = mBanner.getTag(R.id.tag_nine) as Int
        val activityBeans = adapter.list[pos]
            .activityBeans
        val data = activityBeans[position]
        ServiceRegistry.Router.navigate(data.sliderPageUri)
    }

    private fun setBannerPosition(holder: BaseViewHolder, position: Int) {
        holder.getView<Banner>(R.id.mBanner).setTag(R.id.tag_nine, position)
    }

    class BannerImageLoader : ImageLoader() {
        override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
            // path is each element the banner was given through update(), so it must be an
            // ActivityBean or the cast throws.
            val imageBean = path as ActivityBean
            var url = imageBean.imageUrl
            if (context is Activity) {
                val screenWidth = DensityUtils.getScreenWidth(context)
                url = ImageUrls.getWidthUrl(screenWidth, imageBean.imageUrl)
            } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = ImageUrls.getBaseUrl(url) + url
            }

            GlideUtils.loadRoundedCornerImage(context, url, imageView, R.mipmap.icon_placeholder, 5)
        }
    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.order_item_banner
    }
}
