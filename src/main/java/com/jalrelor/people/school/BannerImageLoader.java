/*
 * Loads banner images through the Glide helpers, using the default icon as placeholder. Inside an
 * Activity the URL is sized to the screen width; in any other context the base URL is prefixed. A
 * nonzero round instead loads a rounded image from the base URL plus the raw path.
 */
package com.jalrelor.people.school;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.people.R;
import com.youth.banner.loader.ImageLoader;

import display.DensityUtils;
import imageurl.ImageUrls;

public class BannerImageLoader extends ImageLoader {
  int round=0;
  public BannerImageLoader(int round) {
    this.round = round;
  }

  @Override public void displayImage(Context context, Object path, ImageView imageView) {
    // path must be a String, since any other type fails this cast.
    String url = (String) path;
    if (context instanceof Activity) {
      url = ImageUrls.getWidthUrl(DensityUtils.getScreenWidth(((Activity) context)), url);
    } else {
      url = ImageUrls.getBaseUrl(url) + url;
    }
    if(round==0){
      GlideUtils.loadImageWithPlaceholderAndError(
          context,
          url,
          imageView, R.mipmap.default_ico,R.mipmap.default_ico);
    }else{
      // This branch rebuilds the URL from the original path, so the width-sized URL computed above
      // is not used here.
      GlideUtils.loadRoundedCornerImage(
          context,
          ImageUrls.getBaseUrl((String) path) + path,
          imageView, R.mipmap.default_ico,round);
    }


  }
}
