/*
 * Numeric helpers: a zero test, rounding and formatting with a clamped decimal count, and
 * BigDecimal arithmetic. The arithmetic methods parse both operands from their toString text,
 * compute in BigDecimal, and convert back to the first operand's type through toType.
 */
package com.alnonor.library.util

import java.math.BigDecimal
import java.math.MathContext
import java.text.DecimalFormat

object NumberUtils {

    /**
     * * 判断数是否是0
     *
     * @param any 要判断的数；
     * @return 数据为0返回true，否则返回false；
     */
    fun isZero(any: Any?): Boolean {
        // Null counts as zero. Only Int, Long, Float and Double are compared, so a zero Short or
        // BigDecimal returns false.
        if (any == null) return true
        return when (any) {
            is Int -> any == 0
            is Long -> any == 0L
            is Float -> any == 0f
            is Double -> any == 0.0
            else -> false
        }
    }

    /**
     * * 保留多少位小数
     *
     * @param value 数据；
     * @param decimals 要保留几位小数；
     * @return 返回保留后的结果值；
     */
    fun roundDouble(value: Double, decimals: Int): Double {
        // Only negatives change: clamp(-3, 0, -3) lifts -3 to 0, since the low bound is checked
        // first.
        val scale = clamp(decimals, 0, decimals)!! // 限制scale大小

        // BigDecimal(Double) takes the double's exact binary value, so HALF_UP acts on that
        // expansion, not on the decimal text.
        val bd = BigDecimal(value)
        return bd.setScale(scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * 格式化浮点数
     * @param value 浮点数
     * @param decimals 保留几位小数
     */
    fun formatFloat(value: Float, decimals: Int): String {
        var places = clamp(decimals, 0, decimals)
        // E.g. decimals 2 builds "%.2f", turning 3.14159f into "3.14"; the default locale picks the
        // decimal separator.
        val format = "%." + places + "f"
        return String.format(format, value)
    }

    /**
     * 限制 original 的值到 low 和 high 之间；
     * */
    fun <T : Comparable<T>> clamp(original: T?, low: T, high: T): T? {
        var result = original
        if (result == null) return result
        if (result < low) {
            result = low
        } else if (result > high) {
            result = high
        }
        return result
    }



    /**
     * 数据格式化
     * @param any 需要进行格式化的值
     * @param pattern 进行格式化的规则
     */
    fun format2(any: Any, pattern: String? = null): String {
        // With a pattern, a malformed one makes applyPattern throw IllegalArgumentException;
        // format also throws for a non-number argument.
        var decimalFormat = DecimalFormat()
        pattern?.let {
            decimalFormat.applyPattern(it)
        }
        return decimalFormat.format(any)
    }

    // 加
    fun<T:Comparable<T>> add2(original: T, other: Any): T{
        // Parsing toString keeps decimal text: the Doubles 0.1 and 0.2 become exactly 0.1 and 0.2,
        // so the sum is 0.3.
        val A = BigDecimal(original.toString())
        val B = BigDecimal(other.toString())
        val sum = A.add(B)
        return toType(original, sum);

    }
    // 乘
    fun<T:Comparable<T>> multiply2(original: T, other: Any): T{
        val A = BigDecimal(original.toString())
        val B = BigDecimal(other.toString())
        val product = A.multiply(B)
        return toType(original, product);
    }
    // 减
    fun<T:Comparable<T>> subtract2(original: T, other: Any): T{
        val A = BigDecimal(original.toString())
        val B = BigDecimal(other.toString())
        val difference = A.subtract(B)
        return toType(original, difference)
    }
    // 除
    fun<T:Comparable<T>> divide2(original: T, other: Any): T{
        val A = BigDecimal(original.toString())
        val B = BigDecimal(other.toString())
        // DECIMAL128 lets non-terminating quotients like 1/3 round instead of throwing; a zero
        // divisor still throws. divide2(7, 2) yields 3.5, which toType cuts to 3.
        val quotient = A.divide(B, MathContext.DECIMAL128)
        return toType(original, quotient)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> toType(original: T, value: BigDecimal): T {
        // Int and Long results drop any fraction, e.g. add2(1, 0.5) gives 1. Other types get the
        // BigDecimal itself.
        return when (original) {
            is Int -> value.toInt()
            is Long -> value.toLong()
            is Float -> value.toFloat()
            is Double -> value.toDouble()
            else -> value
        } as T
    }
}
