/*
 * Compile-time constants describing the release build: application id, build type and debug flag.
 */
package app.qrcode;

public final class BuildInfo {
  public static final String applicationId = "com.jalrelor.people.qrcode";
  public static final String buildType = "release";
  public static final boolean debug = false;
}
