package app.util;

/**
 * The keyboard helper under the package these callers import; the methods are
 * com.jalrelor.common.utils.KeyboardUtils'.
 */
public class KeyboardUtils extends com.jalrelor.common.utils.KeyboardUtils {
}
