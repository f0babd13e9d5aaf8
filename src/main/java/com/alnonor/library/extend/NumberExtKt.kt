package com.alnonor.library.extend

import android.content.res.Resources
import com.alnonor.library.util.NumberUtils

/**
 * 数字扩展
 */

/**
 * 将数字限制到一个范围
 * @param low 最小值
 * @param high 最大值
 * @return 限制到[max-min]范围的数
 */
fun Int?.clampInt(low: Int, high: Int) = NumberUtils.clamp(this, low, high)

/**
 * @see clampInt
 */
fun Long?.clampLong(low: Long, high: Long) = NumberUtils.clamp(this, low, high)

/**
 * @see clampInt
 */
fun Double?.clampDouble(low: Double, high: Double) = NumberUtils.clamp(this, low, high)

/**
 * @see clampInt
 */
fun Float?.clampFloat(low: Float, high: Float) = NumberUtils.clamp(this, low, high)

/**
 * 检测数字是否无效
 */
fun Int?.isInvalidInt() = NumberUtils.isZero(this)

/**
 * @see isInvalidInt
 */
fun Long?.isInvalidLong() = NumberUtils.isZero(this)

/**
 * @see isInvalidInt
 */
fun Double?.isInvalidDouble() = NumberUtils.isZero(this)

/**
 * @see isInvalidInt
 */
fun Float?.isInvalidFloat() = NumberUtils.isZero(this)

/**
 * dp转为px
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * @see Int.dpToPx
 */
fun Long.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * @see Int.dpToPx
 */
fun Float.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * @see Int.dpToPx
 */
fun Double.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * sp转为px
 */
fun Int.spToPx(): Int = (this * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()

/**
 * @see Int.spToPx
 */
fun Long.spToPx(): Int = (this * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()

/**
 * @see Int.spToPx
 */
fun Float.spToPx(): Int = (this * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()

/**
 * @see Int.spToPx
 */
fun Double.spToPx(): Int = (this * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()
