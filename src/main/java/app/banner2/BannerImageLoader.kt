/*
 * Adapts banner slots to the carousel library's ImageLoader. It first turns the given path into a
 * URL, then loads it with Glide either with a placeholder or with rounded corners, depending on
 * round.
 */
package app.banner2

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.authentication.R
import com.youth.banner.loader.ImageLoader
import display.DensityUtils
import imageurl.ImageUrls

class BannerImageLoader(var round: Int) : ImageLoader() {
    override fun displayImage(context: Context, path: Any?, imageView: ImageView) {
        // path must be a String, because any other type makes this cast throw.
        var url = path as String
        // In an Activity the URL is rebuilt from the screen width, and the http prefix check below
        // is skipped.
        if (context is Activity) {
            val screenWidth = DensityUtils.getScreenWidth(context)
            url = ImageUrls.getWidthUrl(screenWidth, url)
        } else if (url.startsWith("http").not()) {
            url = ImageUrls.getBaseUrl(url) + url
        }
        // A round of 0 loads a square image with the same drawable as placeholder and error image.
        // Any other value is passed on as the corner setting.
        if (round == 0) {
            GlideUtils.loadImageWithPlaceholderAndError(context, url, imageView, R.mipmap.auth_icon_default_machine, R.mipmap.auth_icon_default_machine)
        } else {
            GlideUtils.loadRoundedCornerImage(context, url, imageView, R.mipmap.auth_icon_default_machine, round)
        }
    }
}
