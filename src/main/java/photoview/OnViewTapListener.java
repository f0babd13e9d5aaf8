package photoview;

import android.view.View;

/**
 * interface for a callback when the Photo is tapped with a single tap
 */
public interface OnViewTapListener {

    /**
     * Single tap anywhere on the view, not only on the photo.
     */
    void onViewTap(View view, float x, float y);
}
