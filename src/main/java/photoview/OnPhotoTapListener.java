package photoview;

import android.widget.ImageView;

/**
 * Interface definition for a callback to be invoked when the Photo is tapped with a single
 * tap.
 */
public interface OnPhotoTapListener {
    /**
     * Single tap inside the photo bounds, with its x and y.
     */
    void onPhotoTap(ImageView view, float x, float y);
}
