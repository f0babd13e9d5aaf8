/*
 * Lets the user pinch to zoom, double tap to toggle zoom and drag to pan. Every gesture appends to
 * one Matrix. Touches go to a scale detector and a gesture detector, and their listeners update
 * that matrix and currentScale before pushing the matrix back to the view.
 */
package com.jalrelor.people.minepage.settings

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class ZoomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Accumulates every scale and translation. It is never reset, so each gesture builds on the
     * previous ones.
     */
    private val imageMatrix = Matrix()
    /**
     * Tracks only the zoom factor, which the matrix does not report back; panning leaves it
     * unchanged.
     */
    private var currentScale = 1f
    private val minScale = 0.5f
    private val maxScale = 5f

    private val scaleDetector: ScaleGestureDetector
    private val gestureDetector: GestureDetector

    init {
        scaleDetector = ScaleGestureDetector(context, ScaleListener())
        gestureDetector = GestureDetector(context, GestureListener())
        // The MATRIX scale type is required for the matrix set by the listeners to control how the
        // image is drawn.
        scaleType = ImageView.ScaleType.MATRIX
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // Always returns true so the view keeps receiving the rest of each gesture.
        return true
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        private var focusX = 0f
        private var focusY = 0f

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // The pivot is captured once here and kept for the whole pinch, even if the fingers
            // move.
            focusX = detector.focusX
            focusY = detector.focusY
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scaleFactor = detector.scaleFactor
            var newScale = currentScale * scaleFactor

            // Limit scale
            newScale = when {
                newScale < minScale -> minScale
                newScale > maxScale -> maxScale
                else -> newScale
            }

            // Scales by the ratio of the new factor to the old one, so the matrix reaches the
            // clamped total. For example, at 4x with a factor of 1.5, 6 clamps to 5 and the matrix
            // scales by 1.25.
            imageMatrix.postScale(
                newScale / currentScale, newScale / currentScale,
                focusX, focusY
            )
            currentScale = newScale
            setImageMatrix(imageMatrix)
            return true
        }
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        private var lastX = 0f
        private var lastY = 0f

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Toggle between 1x and 2x scale on double tap
            val newScale = if (currentScale > 1f) 1f else 2f
            // Animates the whole view from old-over-new size back to 1, on top of the matrix
            // change. Going from 1x to 2x starts the animation at 0.5; going from 3x to 1x starts
            // it at 3.
            val scaleAnimation = ScaleAnimation(
                currentScale / newScale, 1f,
                currentScale / newScale, 1f,
                e.x, e.y
            )
            scaleAnimation.duration = 200
            imageMatrix.postScale(newScale / currentScale, newScale / currentScale, e.x, e.y)
            setImageMatrix(imageMatrix)
            startAnimation(scaleAnimation)
            currentScale = newScale
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // distanceX and distanceY are the previous position minus the current one, so negating
            // them moves the image with the finger. The pan has no bounds.
            imageMatrix.postTranslate(-distanceX, -distanceY)
            setImageMatrix(imageMatrix)
            return true
        }
    }
}
