/*
 * Compile-time constants: debug flag off, application id, release build type.
 */
package app.config3;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalrelor.people.picture";
  public static final String BUILD_TYPE = "release";
}
