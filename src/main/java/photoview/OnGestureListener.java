/*
 * Callback set for three gestures: drag offsets, fling start and velocity, and scale with its
 * focus point.
 */
package photoview;

public interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
