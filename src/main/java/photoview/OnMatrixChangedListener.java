package photoview;

import android.graphics.RectF;

/**
 * interface for listening for changes in the display matrix
 */
public interface OnMatrixChangedListener {
    /**
     * Called on every display matrix change, with the resulting rectangle.
     */
    void onMatrixChanged(RectF rect);
}
