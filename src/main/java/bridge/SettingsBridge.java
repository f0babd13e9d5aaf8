package bridge;

/**
 * Switches from the server's system configuration.
 */
public interface SettingsBridge {

    /** The switch of the given ad type, or def when the configuration has none. */
    boolean getBoolean(String type, Boolean def);

    boolean isPermissionGranted();
}
