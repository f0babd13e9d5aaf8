/*
 * Holds the single route path of the /authenticationmodule/ group.
 */
package routes;

/**
 * 认证模块路由定义
 */
public class AuthenticationRoutes {
    private static final String prefix = "/authenticationmodule/";

    /** 云盒子页面 */
    public static final String norsaNixOActivity = prefix + "NorsaNixOActivity";
}
