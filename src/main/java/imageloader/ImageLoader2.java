/*
 * Contract for loading full images, GIFs and thumbnails into an ImageView. Full loads take a width
 * and height (resizeX, resizeY), while thumbnails take a single resize value and a placeholder.
 * supportAnimatedGif reports whether an implementation can play animated GIFs.
 */
package imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader2 {
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
    void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
    void loadThumbnail(Context ctx, int resize, Drawable placeHolder, ImageView imageView, Uri uri);
    void loadGifThumbnail(Context ctx, int resize, Drawable placeHolder, ImageView imageView, Uri uri);
    boolean supportAnimatedGif();
}
