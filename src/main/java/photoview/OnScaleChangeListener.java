package photoview;

/**
 * Interface definition for callback to be invoked when attached ImageView scale changes
 */
public interface OnScaleChangeListener {
    /**
     * Reports a scale change around the focus point focusX, focusY.
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
