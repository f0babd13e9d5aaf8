/*
 * Adapts the banner library's ImageLoader so that each banner path becomes a full URL and is
 * loaded through GlideUtils. The load is plain or rounded depending on the radius fixed at
 * construction.
 */
package app.banner;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.privedex.friendsmodule.R;
import com.jalrelor.common.utils.GlideUtils;
import com.youth.banner.loader.ImageLoader;

import display.DensityUtils;
import imageurl.ImageUrls;

public class BannerImageLoader extends ImageLoader {

    private int round;

    public BannerImageLoader(int round) {
        this.round = round;
    }

    /**
     * The path must be a String. With an Activity context the URL is sized to the screen width;
     * otherwise a base URL is prepended only when the path lacks an http or https scheme. A round
     * of 0 selects the plain load, with the placeholder also used as the error image.
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        String url = (String) path;
        //Banner 加载尺寸
        if (context instanceof Activity) {
            url = ImageUrls.getWidthUrl(DensityUtils.getScreenWidth((Activity) context), url);
        } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = ImageUrls.getBaseUrl(url) + url;
        }

        if (round == 0) {
            GlideUtils.loadImageWithPlaceholderAndError(context, url, imageView, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
        } else {
            GlideUtils.loadRoundedCornerImage(context, url, imageView, R.mipmap.icon_placeholder, round);
        }
    }
}
