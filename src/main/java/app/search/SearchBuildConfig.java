package app.search;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class SearchBuildConfig {
  /**
   * Build-time constant; code guarded by DEBUG is dropped in this release build.
   */
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.jalrelor.people.search";
  public static final String BUILD_TYPE = "release";
}
