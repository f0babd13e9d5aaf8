package display;

/**
 * The common DisplayUtils under the package some screens import.
 */
public class DisplayUtils extends com.jalrelor.common.base.ui.utils.DisplayUtils {
}
