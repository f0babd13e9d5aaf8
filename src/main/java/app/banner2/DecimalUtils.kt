/*
 * Formats a numeric string without trailing zeros. For example, "12.500" becomes "12.5" and
 * "100.00" becomes "100".
 */
package app.banner2

import java.math.BigDecimal

class DecimalUtils {
    companion object DecimalFormatter {
        fun format(value: String): String {
            // A non-numeric value throws NumberFormatException.
            val bd = BigDecimal(value)
            val decimal = bd.stripTrailingZeros()
            return if (decimal.scale() <= 0) {
                // 无小数位，按整数形式输出
                decimal.toPlainString()
            } else {
                // 保留小数位输出
                decimal.toPlainString()
            }
        }
    }
}
