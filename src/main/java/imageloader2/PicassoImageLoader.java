/*
 * ImageLoader2 backed by the shared Picasso.get() instance; the Context argument is never used.
 */
package imageloader2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import imageloader.ImageLoader2;

public class PicassoImageLoader implements ImageLoader2 {


    public PicassoImageLoader() {
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Picasso.get().load(uri).resize(resizeX, resizeY).priority(Picasso.Priority.HIGH).centerInside().into(imageView);
    }

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // The placeholder shows until loading finishes, and the square resize with centerCrop
        // fills the view by cropping the overflow.
        Picasso.get().load(uri).placeholder(placeholder).resize(resize, resize).centerCrop().into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // GIFs go through the still-image path, which matches the false returned by
        // supportAnimatedGif.
        loadImage(context, resizeX, resizeY, imageView, uri);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        loadThumbnail(context, resize, placeholder, imageView, uri);
    }

    @Override
    public boolean supportAnimatedGif() {
        return false;
    }
}
