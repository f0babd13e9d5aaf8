/*
 * Extension functions that give an AppCompatActivity the helpers defined on Context. Most of them
 * forward to baseContext, while the inflation helpers cast the activity itself to Context. The
 * main logic is in addNavigationBarVisibilityListener. On every global layout pass it measures the
 * gap between the window's root view height and the bottom of the visible frame, then reports that
 * gap to a callback. It removes itself through an application lifecycle callback when this same
 * activity is destroyed.
 */
package com.alnonor.library.extend

import android.app.Activity
import android.app.Application.ActivityLifecycleCallbacks
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import cache.memory.MemoryCache
import com.alnonor.library.util.ToastUtils
// Context 的同名成员方法会遮蔽扩展函数，因此通过别名调用 Context 的扩展函数
import com.alnonor.library.extend.getColor as getContextColor
import com.alnonor.library.extend.getDrawable as getContextDrawable

/**
 * *Activity扩展工具类介绍
 *
 */
fun AppCompatActivity.inflateView(@LayoutRes id: Int): View {
    // On every API level, inflation uses the activity itself.
    return (this as Context).inflateView(id)
}

/**
 * Returns the registered listener so a caller can remove it earlier. The callback receives the
 * adjusted gap in pixels and whether the raw gap exceeds 100 dp.
 */
fun AppCompatActivity.addNavigationBarVisibilityListener(listener: (Int, Boolean) -> Unit): OnGlobalLayoutListener {
    // 1. 获取activity的根视图，即包含整个Activity的parent view
    val rootView = findViewById<View>(android.R.id.content).let {
        // The first child of the content frame is the layout given to setContentView, and its
        // rootView is the window's top view used for the height comparison.
        it as ViewGroup
    }.getChildAt(0)
    // 2. 获取状态栏高度
    val statusBarHeight = getStatusBarHeight()
    // 3. 获取虚拟导航栏高度
    val navigationNavHeight = getNavigationBarHeight()
    var isNavigationBarShow = false
    // Held in a captured variable so the destroy callback removes the same instance that was
    // added.
    var globalListener: OnGlobalLayoutListener? = null
    globalListener = OnGlobalLayoutListener {
        // 4. 获取Window可视区域
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        // 5. 判断导航栏是否显示, 如果根视图高度与可视区域底部之差等于导航栏高度 那么导航栏显示
        isNavigationBarShow = rootView.rootView.height - r.bottom == navigationNavHeight
        val diff = rootView.rootView.height - r.bottom
        // 6. 导航栏显示时，从差值中除去导航栏高度
        val finalDiff = if (isNavigationBarShow) {
            diff - navigationNavHeight
        } else {
            diff
        }
        // 7. 误差值，差值大于该值时回调true，否则回调false
        val isNavHiddenEstimateError = 100.dpToPx()
        if (diff > isNavHiddenEstimateError) {
            listener.invoke(finalDiff, true)
        } else {
            listener.invoke(finalDiff, false)
        }
    }
    rootView.viewTreeObserver.addOnGlobalLayoutListener(globalListener)
    // Registered on the application because it must outlive layout callbacks, and events for other
    // activities fall through the identity check.
    application.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            // 8. 在销毁Activity时，删除导航栏的监听
            if (activity == this@addNavigationBarVisibilityListener) {
                application.unregisterActivityLifecycleCallbacks(this)
                // Without this removal the listener would keep holding rootView and the caller's
                // callback after destruction.
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(globalListener)
            }
        }
    })
    return globalListener
}
fun AppCompatActivity.hasNavigationBar() = baseContext.hasNavigationBar()

/**
 * Resolves the colour through the aliased Context extension, which uses ContextCompat, rather than
 * through the Activity member method.
 */
fun AppCompatActivity.getColor(@ColorRes id: Int): Int{
    return baseContext.getContextColor(id)
}

fun AppCompatActivity.parseColor(color: String): Int{
    return baseContext.parseColor(color)
}

/**
 * Rounds like the Context version, using the base context's density.
 */
fun AppCompatActivity.dp2px(value: Float): Int{
    return baseContext.dp2px(value)
}

fun AppCompatActivity.getDrawable(@DrawableRes id: Int): Drawable?{
    return baseContext.getContextDrawable(id)
}

/**
 * Returns the base context's resource display metrics through the Context helper
 * getDisplayMetrics2.
 */
fun AppCompatActivity.getDisplayMetrics(): DisplayMetrics{
    return baseContext.getDisplayMetrics2()
}

fun AppCompatActivity.getNavigationBarHeight(): Int{
    return baseContext.getNavigationBarHeight()
}

fun AppCompatActivity.getDensity(): Float{
    return baseContext.getDensity()
}

fun AppCompatActivity.getDensityDpi(): Int{
    return baseContext.getDensityDpi()
}

fun AppCompatActivity.getScreenHeight(): Int{
    return baseContext.getScreenHeight()
}

fun AppCompatActivity.getScaledDensity(): Float{
    return baseContext.getScaledDensity()
}

fun AppCompatActivity.getScreenWidth(): Int{
    return baseContext.getScreenWidth()
}

fun AppCompatActivity.getStatusBarHeight(): Int{
    return baseContext.getStatusBarHeight()
}

fun AppCompatActivity.inflateViewWithParent(@LayoutRes id: Int, parent: ViewGroup?, attachToRoot: Boolean):View{
    return (this as Context).inflateViewWithParent(id, parent, attachToRoot)
}

/**
 * Ignores the activity and returns the MemoryCache object itself.
 */
fun AppCompatActivity.getDefaultConfig(): MemoryCache{
    return MemoryCache
}

fun AppCompatActivity.px2dp(value: Float): Int{
    return baseContext.px2dp(value)
}

fun AppCompatActivity.px2sp(value: Float): Int{
    return baseContext.px2sp(value)
}

/**
 * The toast is shown through ToastUtils with the base context, and the duration defaults to
 * Toast.LENGTH_LONG.
 */
fun AppCompatActivity.showToast(text: CharSequence, duration: Int = Toast.LENGTH_LONG) {
    ToastUtils.showToast(baseContext, text, duration)
}

fun AppCompatActivity.sp2px(value: Float): Int{
    return baseContext.sp2px(value)
}

/**
 * Reads the string from the base context's resources.
 */
fun AppCompatActivity.getString2(@StringRes id: Int): String {
    return baseContext.getString(id)
}
