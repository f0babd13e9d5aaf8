/*
 * Route path constants for app services, each formed by appending a service name to one shared
 * prefix, so changing SERVICE_PREFIX moves every path together.
 */
package app.routing;

public class ServicePaths {

    /**
     * Every constant below starts with this prefix; for example, LOGIN_SERVICE is
     * /service/LoginService.
     */
    private static final String SERVICE_PREFIX = "/service/";

    public static final String LOGIN_SERVICE = SERVICE_PREFIX + "LoginService";
    public static final String REAL_NAME_SERVICE = SERVICE_PREFIX + "RealNameCertificationService";
    public static final String DIALOG_SERVICE = SERVICE_PREFIX + "dialog";
    public static final String ROUTER_SERVICE = SERVICE_PREFIX + "RouterService";
    public static final String AMAP_UTILS_SERVICE = SERVICE_PREFIX + "AMapUtilsService";
    public static final String SYSTEM_CONFIG_SERVICE = SERVICE_PREFIX + "SystemConfigService";
    public static final String APP_STRING_UTILS_SERVICE = SERVICE_PREFIX + "AppStringUtils";
    public static final String TINKER_SERVICE = SERVICE_PREFIX + "TinkerService";

}
