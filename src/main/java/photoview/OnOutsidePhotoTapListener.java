package photoview;

import android.widget.ImageView;

/**
 * interface for a callback when the Photo is tapped with a single
 * tap outside the Photo's bounds
 */
public interface OnOutsidePhotoTapListener {
    /**
     * Receives only the view, because the tap falls outside the photo.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
