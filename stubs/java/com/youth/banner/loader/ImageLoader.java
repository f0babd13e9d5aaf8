// Stand-in for banner 1.4.x (com.youth.banner), which can't be had here; written from the app's calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Image loader whose pages are plain ImageViews; subclasses only load the image. */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
