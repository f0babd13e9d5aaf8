/*
 * Holds compile-time constants: a debug flag, a package name and a build type.
 */
package dbconfig;

public final class DbConfig {

    public static final boolean DEBUG = false;

    public static final String DB_PACKAGE = "com.jalrelor.dblib";

    public static final String BUILD_TYPE = "release";
}
