/*
 * Holds compile-time build constants: a release build with debugging off, plus the application id.
 */
package com.jalrelor.people.systemintent;

public final class AppBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.jalrelor.people.systemintent";
    public static final String BUILD_TYPE = "release";
}
