/*
 * Sets up an image carousel for a machine's thumbnails or a craftsman's images. The constructor
 * configures the given Banner once, including an image loader that turns each item into a URL and
 * loads it through GlideUtils. loadThumbs and loadImages then swap in a new image list and restart
 * playback, so either can be called again after a refresh.
 */
package com.jalrelor.people.site.moudel

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.site.R
import com.jalrelor.people.site.bean.MachineDetailsBean
import com.jalrelor.people.site.bean.SiteCraftsmanDetailBean
import com.youth.banner.Banner
import com.youth.banner.Transformer
import com.youth.banner.loader.ImageLoader
import display.DensityUtils
import imageurl.ImageUrls

class MachineBannerHolder(val banner: Banner) {

    /**
     * Set up once at construction, so later calls only replace images and never reconfigure style,
     * animation, the 3000 ms delay or the indicator.
     */
    init {
        banner.setBannerStyle(2)
            .setImageLoader(object : ImageLoader() {
                override fun displayImage(context: Context, path: Any?, imageView: ImageView) {
                    // Each banner item must be a String; the two load methods feed their lists
                    // straight in.
                    var url = path as String
                    // 加载网络图片
                    if (context is Activity) {
                        // With an Activity context the screen width goes into the URL; any other
                        // context only gets the base prefix added to paths not starting with
                        // "http".
                        url = ImageUrls.getWidthUrl(DensityUtils.getScreenWidth(context), url)
                    } else {
                        if (!url.startsWith("http")) {
                            url = ImageUrls.getBaseUrl(url).plus(url)
                        }
                    }
                    // The same placeholder drawable is used for both loading and error states.
                    GlideUtils.loadImageWithPlaceholderAndError(
                        context,
                        url, imageView,
                        R.mipmap.icon_placeholder, R.mipmap.icon_placeholder
                    )
                }
            })
            .setBannerAnimation(Transformer.Default)
            .setDelayTime(3000)
            .setIndicatorGravity(7)
    }

    fun loadThumbs(machine: MachineDetailsBean.MachineBean) {
        // setImagesUpdate replaces the list, and start() resumes rotation with it.
        banner.setImagesUpdate(machine.thumbs).start()
    }

    fun loadImages(bean: SiteCraftsmanDetailBean) {
        banner.setImagesUpdate(bean.imgs).start()
    }
}
