/*
 * Holds the /login/ route paths for sign-in, SMS code, profile, settings, phone and password
 * change, introduction editing and account removal. userInfoUi is a full path, unlike the bare
 * page name FlutterRoutes.userInfoPage.
 */
package routes;

public class LoginRoutes {
    private static final String prefix = "/login/";
    /** 登录页面 */
    public static final String loginUi = prefix + "LoginUI";
    /** 登录验证码页面 */
    public static final String loginSmsUi = prefix + "LoginSmsUI";
    /** 个人信息页面 */
    public static final String userInfoUi = prefix + "UserInfoUI";
    /** 设置页面 */
    public static final String settingUi = prefix + "SettingUI";
    /** 修改手机号页面 */
    public static final String changePhoneNumberUi = prefix + "ChangePhoneNumberUI";
    /** 修改密码页面 */
    public static final String updatePwdUi = prefix + "UpdatePwdUI";
    /** 编辑简介页面 */
    public static final String editIntroductionUi = prefix + "EditIntroductionUI";
    /** 注销账号页面 */
    public static final String removeAccountUi = prefix + "RemoveAccountUI";

}
