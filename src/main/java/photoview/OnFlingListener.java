/*
 * Callback for a fling, given both motion events and the two velocities.
 */
package photoview;

import android.view.MotionEvent;

public interface OnFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
