/*
 * Gives fragments the same screen, resource, inflation and toast helpers that Context has, each
 * forwarding to the Context extension through requireContext(). Because of that, every helper that
 * uses requireContext() throws IllegalStateException when called while the fragment is not
 * attached.
 */
package com.alnonor.library.extend

import android.content.res.Configuration
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import cache.memory.MemoryCache
import com.alnonor.library.extend.getColor as getContextColor
import com.alnonor.library.extend.getDrawable as getContextDrawable
import com.alnonor.library.util.ToastUtils

/**
 * Masking with UI_MODE_NIGHT_MASK isolates the night bits, so other uiMode flags such as the UI
 * type do not affect the result.
 */
fun Fragment.hasDarkTheme() = (requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

// The Context extensions are aliased so they are not shadowed by Context's own members
fun Fragment.getColor(@ColorRes id : Int) = requireContext().getContextColor(id)

fun Fragment.getColorByName(color : String) = requireContext().parseColor(color)

@Suppress("unused")
fun Fragment.dpToPx(value : Float) = requireContext().dp2px(value)

fun Fragment.getDrawable(@DrawableRes id : Int) = requireContext().getContextDrawable(id)

fun Fragment.getDisplayMetrics() = requireContext().getDisplayMetrics2()

fun Fragment.getScreenWidth() = requireContext().getScreenWidth()

fun Fragment.getScreenDensity() = requireContext().getDensity()

fun Fragment.getScreenHeight() = requireContext().getScreenHeight()

fun Fragment.getStatusBarHeight() = requireContext().getStatusBarHeight()

@Suppress("unused")
fun Fragment.getScaledDensity() = requireContext().getScaledDensity()

fun Fragment.getNavigationBarHeight() = requireContext().getNavigationBarHeight()

/**
 * Reads the theme's actionBarSize as pixels, falls back to 0 when the attribute is not set, and
 * recycles the TypedArray once the value is taken.
 */
fun Fragment.getActionBarHeight() = requireContext().obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize)).run { getDimensionPixelSize(0, 0).also { recycle() } }

fun Fragment.inflateLayout(@LayoutRes id : Int) = requireContext().inflateView(id)

@Suppress("unused")
fun Fragment.inflateLayout(@LayoutRes id : Int, parent : ViewGroup?, attachToRoot : Boolean) = requireContext().inflateViewWithParent(
	id,
	parent,
	attachToRoot
)

/**
 * Returns the MemoryCache object itself; the fragment is not used, so this works even when
 * detached.
 */
fun Fragment.getHelper() = MemoryCache

@Suppress("unused")
fun Fragment.pxToDp(value : Float) = requireContext().px2dp(value)

@Suppress("unused")
fun Fragment.spToPx(value : Float) = requireContext().sp2px(value)

fun Fragment.showToast(text : CharSequence, duration : Int = Toast.LENGTH_LONG) {
	ToastUtils.showToast(requireContext(), text, duration)
}

@Suppress("unused")
fun Fragment.pxToSp(value : Float) = requireContext().px2sp(value)

/**
 * Goes through Fragment.getString, which also needs an attached host.
 */
@Suppress("unused")
fun Fragment.getStringRes(@StringRes id : Int) = this.getString(id)
