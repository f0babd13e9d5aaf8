package app.pay;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class PayBuildConfig {
  /**
   * Build-time constant; code guarded by DEBUG is dropped in this release build.
   */
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.jalrelor.people.mypayacount";
  public static final String BUILD_TYPE = "release";
}
