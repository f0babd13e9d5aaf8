/*
 * Context extension helpers cover system bar detection, conversion between dp, sp and px, resource
 * lookup and layout inflation. All display values come from resources.displayMetrics through
 * getDisplayMetrics2. The conversions round to the nearest integer by adding 0.5 before
 * truncating. The system bar helpers look up framework resources by name, and hasNavigationBar
 * also reads a system property by reflection.
 */
package com.alnonor.library.extend

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import cache.memory.MemoryCache
import com.alnonor.library.util.ToastUtils

// 判断是否有导航栏
fun Context.hasNavigationBar(): Boolean {
    // A zero id means the framework resource was not found, in which case the default is false.
    val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
    var hasNavigationBar = if (id > 0) {
        resources.getBoolean(id)
    } else {
        false
    }
    // The qemu.hw.mainkeys property overrides the resource value when it is "1" or "0". Any other
    // value keeps it, and reflection failures are swallowed so the resource result stands.
    try {
        val systemPropertiesClass = Class.forName("android.os.SystemProperties")
        val m = systemPropertiesClass.getMethod("get", String::class.java)
        val navBarOverride = m.invoke(systemPropertiesClass, "qemu.hw.mainkeys") as String
        if ("1" == navBarOverride) {
            hasNavigationBar = false
        } else if ("0" == navBarOverride) {
            hasNavigationBar = true
        }
    } catch (e: Exception) {
    }
    return hasNavigationBar
}

// 获取虚拟导航栏高度
fun Context.getNavigationBarHeight(): Int {
    // 获取NavigationBar的高度
    val resourceId = resources
        .getIdentifier("navigation_bar_height", "dimen", "android")
    return resources.getDimensionPixelSize(resourceId)
}

// 获取状态栏高度
fun Context.getStatusBarHeight(): Int {
    // 获取status_bar_height资源的ID
    val resourceId =
        resources.getIdentifier("status_bar_height", "dimen", "android")
    return resources.getDimensionPixelSize(resourceId)
}

fun Context.getColor(@ColorRes id: Int): Int{
    return ContextCompat.getColor(this, id)
}

fun Context.parseColor(color: String): Int{
    return Color.parseColor(color)
}

fun Context.dp2px(value: Float): Int{
    // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, truncated to 28.
    return (value * this.getDensity()  + 0.5f).toInt()
}

fun Context.getDrawable(@DrawableRes id: Int): Drawable?{
    return ContextCompat.getDrawable(this, id)
}

fun Context.getDisplayMetrics2(): DisplayMetrics{
    return this.resources.displayMetrics
}

fun Context.getDensity(): Float{
    return this.getDisplayMetrics2().density
}

fun Context.getDensityDpi(): Int{
    return this.getDisplayMetrics2().densityDpi
}

fun Context.getScreenHeight(): Int{
    return this.getDisplayMetrics2().heightPixels
}

fun Context.getScaledDensity(): Float{
    return this.getDisplayMetrics2().scaledDensity
}

fun Context.getScreenWidth(): Int{
    return this.getDisplayMetrics2().widthPixels
}

fun Context.inflateView(@LayoutRes id: Int):View{
    // Inflates with no parent, so the layout_ attributes on the layout's root are not applied.
    return inflateViewWithParent(id, null, false)
}

fun Context.inflateViewWithParent(@LayoutRes id: Int, parent: ViewGroup?, attachToRoot: Boolean):View{
    return LayoutInflater.from(this).inflate(id, parent, attachToRoot)
}

fun Context.getDefaultConfig(): MemoryCache{
    // Ignores the context and returns the MemoryCache object itself.
    return MemoryCache
}

fun Context.px2dp(value: Float): Int {
    val scale = this.getDensity()
    // Example: 100 px at density 3 gives 33.33 + 0.5 = 33.83, truncated to 33.
    return (value / scale + 0.5f).toInt()
}

fun Context.px2sp(value: Float): Int {
    val fontScale = this.getScaledDensity()
    // scaledDensity includes the user's font size setting, so the same px value maps to fewer sp
    // when fonts are enlarged.
    return (value / fontScale + 0.5f).toInt()
}

fun Context.showToast(text: CharSequence, duration: Int = Toast.LENGTH_LONG) {
    ToastUtils.showToast(this, text, duration)
}

fun Context.sp2px(value: Float): Int{
    val fontScale = this.getScaledDensity()
    return (value * fontScale + 0.5f).toInt()
}

fun Context.getString3(@StringRes id: Int): String {
    return getString(id)
}

/**
 * T is not reified, so this cast is unchecked here, and a mismatch surfaces as ClassCastException
 * where the caller uses the result as T.
 */
inline fun <T : AppCompatActivity> Context.asActivity(): T{
    return this as T
}
