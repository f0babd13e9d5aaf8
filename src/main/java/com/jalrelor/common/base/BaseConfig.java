/*
 * Holds compile-time build constants: a disabled debug flag, the package name and the release
 * build type.
 */
package com.jalrelor.common.base;

final public class BaseConfig {

    public static final boolean IS_DEBUG = false;

    public static final String PACKAGE_NAME = "com.jalrelor.common.base";

    public static final String BUILD_TYPE = "release";
}
