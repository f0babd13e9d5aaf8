package security;

/**
 * Compile-time constants are inlined into callers, so a change needs callers rebuilt.
 */
public final class SecurityBuildConfig {

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "";

    public static final int VERSION_CODE = 10015;

    public static final String VERSION_NAME = "1.0.1.5";

    public static final boolean DEBUG_ENABLED = false;

    public static final String SECURITY_DEVICE_KEY = "net.security.device";


    /**
     * Same value as SECURITY_DEVICE_KEY.
     */
    @Deprecated
    public static final String SECURITY_DEVICE_KEY_LEGACY = "net.security.device";
}
