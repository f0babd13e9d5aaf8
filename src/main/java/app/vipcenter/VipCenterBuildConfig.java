/*
 * Build-time constants for a release build: debugging off, plus the application id and build type.
 */
package app.vipcenter;

public final class VipCenterBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalrelor.people.vipcentermodule";
  public static final String BUILD_TYPE = "release";
}
