/*
 * Callback carrying a drag's movement as dx and dy.
 */
package photoview;

public interface OnDragListener {
    void onDrag(float dx, float dy);
}
