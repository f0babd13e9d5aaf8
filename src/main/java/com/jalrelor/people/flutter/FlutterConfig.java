/*
 * Fixed build flags for the Flutter module: debug off, build type "release", and its package name.
 */
package com.jalrelor.people.flutter;

public final class FlutterConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.jalrelor.people.flutter";
}
