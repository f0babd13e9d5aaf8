/*
 * Displays a drawable through three matrices. baseMatrix fits the picture centred in the padded
 * view, suppMatrix holds the user's zoom and pan, and applyMatrix combines them into drawMatrix
 * for the image. Touch events go to a scale detector, which keeps suppMatrix between 1x and
 * MAX_SCALE, and to a gesture detector for double tap, pan and taps. A new drawable clears
 * suppMatrix and refits, while a size change refits and keeps suppMatrix.
 */
package com.jalrelor.toolslib.view.photo;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for looking at a picture full screen: the picture starts fitted to the view, two
 * fingers zoom it (1x to 3x), one finger moves a zoomed picture, a double tap zooms in or back out.
 * A single tap and a long press reach the view's click and long-click listeners.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 3f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ImageView applies the image matrix only under ScaleType.MATRIX.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Clamping rescales the factor so the result lands exactly on the bound. At scale
                // 2.5 a factor of 1.4 becomes 3 / 2.5 = 1.2, ending at 3. At scale 1.2 a factor of
                // 0.5 becomes 1 / 1.2, ending at 1.
                if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < 1f) {
                    factor = 1f / scale;
                }
                // Posting after baseMatrix keeps the focus point in view coordinates, so the
                // picture zooms about the fingers.
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 returns to the fitted picture and drops the pan too. At 1 the
                // tap point doubles to 2x, which is within MAX_SCALE.
                if (getScale() > 1f) {
                    suppMatrix.reset();
                } else {
                    suppMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() <= 1f) {
                    return false;
                }
                // GestureDetector reports distance as previous minus current position, so negating
                // it moves the picture with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    /**
     * The current zoom over the fitted picture (1 when not zoomed).
     */
    public float getScale() {
        // Reads only the X scale of suppMatrix, which equals the zoom because the matrix receives
        // only uniform scales and translations here.
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor may call setImageDrawable for an android:src attribute before
        // this class's field initialisers run, so suppMatrix can still be null here.
        if (suppMatrix == null) {
            return;
        }
        suppMatrix.reset();
        fitToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view even when neither
        // detector acted.
        return true;
    }

    private void fitToView() {
        Drawable d = getDrawable();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        // Otherwise baseMatrix stays identity. Example: a 1000x500 picture in a 500x500 content
        // area scales by 0.5 to 500x250 and shifts down by 125.
        if (d != null && w > 0 && h > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, w, h);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        // postConcat applies suppMatrix after baseMatrix, so zoom and pan act on the already
        // fitted picture.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }
}
