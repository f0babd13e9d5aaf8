package app.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts as text: two decimals ("12.50"), or up to two decimals without trailing zeros
 * ("12.5", "12").
 */
public class NumberFormatUtils {

    /** Two decimals, rounded half up: 12.5 gives "12.50". */
    public static String formatDouble(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatFloat(float value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Up to two decimals without trailing zeros: 12.50 gives "12.5", 12.0 gives "12". */
    public static String formatDoubleStripped(double value) {
        return strip(BigDecimal.valueOf(value));
    }

    /** As formatDoubleStripped; null gives "0". */
    public static String formatFloatStripped(Number value) {
        return value == null ? "0" : strip(new BigDecimal(String.valueOf(value)));
    }

    /** As formatDoubleStripped for a number held as text; empty or non-numeric text is returned as it is. */
    public static String formatFloatStripped(String value) {
        if (TextUtils.isEmpty(value)) return value;
        try {
            return strip(new BigDecimal(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static String formatNumber(Number value) {
        return formatFloatStripped(value);
    }

    /** Drops trailing zeros of a decimal text ("3.50" gives "3.5", "2.0" gives "2"); null stays null. */
    public static String trimTrailingZeros(String value) {
        if (TextUtils.isEmpty(value)) return value;
        try {
            return new BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    private static String strip(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
