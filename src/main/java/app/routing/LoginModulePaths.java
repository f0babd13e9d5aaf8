/*
 * Holds the route path for the login module service under its prefix.
 */
package app.routing;

public class LoginModulePaths {

    private static final String LOGIN_PREFIX = "/loginService/";

    public static final String LOGIN_MODULE_SERVICE = LOGIN_PREFIX + "LoginModuleService";
}
