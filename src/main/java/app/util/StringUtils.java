package app.util;

/**
 * Text helpers.
 */
public class StringUtils {

    /** Equal when both are null or a.equals(b). */
    public static boolean equalsNullSafe(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
