package com.alnonor.library.extend

/**
 * 可空变量扩展
 */

/**
 * 可空变量取默认值，非可空变量返回自身
 */
fun Int?.intOrDefault(defaultValue: Int = 0): Int = this ?: defaultValue

/**
 * @see intOrDefault
 */
fun Byte?.byteOrDefault(defaultValue: Byte = 0): Byte = this ?: defaultValue

/**
 * @see intOrDefault
 */
fun Double?.doubleOrDefault(defaultValue: Double = 0.0): Double = this ?: defaultValue

/**
 * @see intOrDefault
 */
fun Float?.floatOrDefault(defaultValue: Float = 0.0F): Float = this ?: defaultValue

/**
 * @see intOrDefault
 */
fun String?.stringOrDefault(`default`: String = ""): String = this ?: `default`

/**
 * @see intOrDefault
 */
fun Boolean?.booleanOrDefault(defaultValue: Boolean = false): Boolean = this ?: defaultValue
