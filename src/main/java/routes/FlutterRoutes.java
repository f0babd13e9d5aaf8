/*
 * Holds /flutter/ route paths; userInfoPage is different, a bare page name with no prefix and no
 * leading slash.
 */
package routes;

public class FlutterRoutes {
    private static final String prefix = "/flutter/";

    /** flutter */
    public static final String gjrFlutterUi = prefix + "GjrFlutterUI";

    public static final String service = prefix + "service";

    /** Flutter 用户信息页面名 */
    public static final String userInfoPage = "UserInfoPage";

}
