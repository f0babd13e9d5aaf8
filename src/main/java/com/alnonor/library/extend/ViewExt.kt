/*
 * Provides View helpers for widening the touch area and reading the view's rectangle in screen or
 * window coordinates. Further helpers replace the background while keeping padding and capture the
 * drawing cache as a bitmap. Touch expansion is posted to the parent so the hit rect is read after
 * layout.
 */
package com.alnonor.library.extend

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.TouchDelegate
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

/**
 * view 基本扩展
 */

/**
 * 扩展 View 的点击区域
 */
fun View.expandTouchArea(expendSize: Int) {
    // The view must have a View parent; a null or non-View parent makes this cast throw.
    val parentView = parent as View
    // Posting waits for pending layout, so the hit rect holds real bounds.
    parentView.post {
        applyExpandedTouchDelegate(this, expendSize, parentView)
    }
}

private fun applyExpandedTouchDelegate(
    view: View,
    expendSize: Int,
    parentView: View,
) {
    val rect = Rect()
    view.getHitRect(rect)
    rect.left -= expendSize
    rect.top -= expendSize
    rect.right += expendSize
    rect.bottom += expendSize
    // A parent holds one TouchDelegate, so expanding a second child replaces the first. A hit rect
    // of 100,100,140,140 with size 20 becomes 80,80,160,160.
    parentView.touchDelegate = TouchDelegate(rect, view)
}

fun View.getScreenRect(): Rect {
    val location = IntArray(2)
    getLocationOnScreen(location)
    // location holds x then y. For example, x 30, y 200, width 50 and height 40 give
    // Rect(30,200,80,240).
    return Rect(
        location[0],
        location[1],
        location[0] + width,
        location[1] + height,
    )
}

fun View.getWindowRect(): Rect {
    val location = IntArray(2)
    getLocationInWindow(location)
    return Rect(
        location[0],
        location[1],
        location[0] + width,
        location[1] + height,
    )
}

/**
 * 设置背景并且保持原有内间距
 */
fun View.setBackgroundColorKeepPadding(@ColorInt color: Int) {
    // Padding is saved first because setting a background can replace it with the drawable's own
    // padding.
    val padding =
        intArrayOf(
            paddingLeft,
            paddingTop,
            paddingRight,
            paddingBottom,
        )

    setBackgroundColor(color)
    setPadding(padding[0], padding[1], padding[2], padding[3])
}

/**
 * 设置背景并且保持原有内间距
 */
fun View.setBackgroundResKeepPadding(resId: Int) {
    setBackgroundDrawableKeepPadding(ContextCompat.getDrawable(context, resId))
}

/**
 * 设置背景并且保持原有内间距
 */
fun View.setBackgroundDrawableKeepPadding(drawable: Drawable?) {
    val padding =
        intArrayOf(
            paddingLeft,
            paddingTop,
            paddingRight,
            paddingBottom,
        )
    // A null drawable clears the background; padding is still restored.
    background = drawable
    setPadding(padding[0], padding[1], padding[2], padding[3])
}

fun View.getDrawingCacheBitmap(): Bitmap? {
    isDrawingCacheEnabled = true
    buildDrawingCache()
    // false requests the cache at actual size rather than auto-scaled.
    return getDrawingCache(false)
}
