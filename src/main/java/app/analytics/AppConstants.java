/*
 * Holds compile-time constants: debug off, release build type and an analysis package name.
 */
package app.analytics;

public final class AppConstants {
    //是否是debug模式
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";

    public static final String ANALYSIS_PACKAGE = "com.jalrelor.people.analysis";
}
