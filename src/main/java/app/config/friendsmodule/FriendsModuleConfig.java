package app.config.friendsmodule;

/**
 * This class provides the build configuration and feature flags used in your app
 * to enable and disable development or production code.
 */
public final class FriendsModuleConfig {
  public static final String APPLICATION_ID = "com.privedex.friendsmodule";
  /**
   * These are compile-time constants, so callers are compiled with the literal values copied in
   * and must be rebuilt after a change.
   */
  public static final String BUILD_TYPE = "release";
  /**
   * Whether or not debugging tools are enabled in your app.
   * If this value is `true` then you can add code that you want to run only during development.
   */
  public static final boolean DEBUG_MODE = false;
}
