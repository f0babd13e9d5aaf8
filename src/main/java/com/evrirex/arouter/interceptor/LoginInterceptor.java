/*
 * Interceptor that stops routes needing a signed-in user while LoginService reports the user as
 * logged out. Paths in the switch allow guests, /homepage/LuchCircleWebViewActivity follows
 * HomepageRoutes.enabled, and every other path needs login. An isGreen value of "1" in the Uri
 * query or extras overrides all of that. A blocked jump opens the login page, with a continuation
 * bundle when the Uri carries isLoginSuccessSkipNextPage (as SchemeFilerActivity adds), and is
 * then interrupted. init caches LoginService; without it nothing is blocked.
 */
package com.evrirex.arouter.interceptor;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.LoginService;

import app.util.BundleUtils;

import routes.HomepageRoutes;

@Interceptor(name = "登陆拦截,默认所有页面都需要登录,请在下面配置不需要登录的页面", priority = 7)
public class LoginInterceptor implements IInterceptor {

    LoginService loginService;

    /**
     * Checks the Uri query first, then a String extra. TextUtils.equals accepts null, and
     * getString only sees String values, so an int extra of 1 does not count.
     */
    private boolean isGreenRoute(Postcard postcard) {
        Uri uri = postcard.getUri();
        if (uri != null) {
            String attr = uri.getQueryParameter("isGreen");
            if (TextUtils.equals(attr, "1")) {
                return true;
            }
        }
        Bundle bundle = postcard.getExtras();
        if (bundle != null) {
            String attr = bundle.getString("isGreen");
            if (TextUtils.equals(attr, "1")) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        boolean requestLogin = false;//这个路由是否需要登陆

        String postcardPath = postcard.getPath();
        // Logged in, or no service, means no path needs login here.
        if (loginService == null || loginService.isLogin()) {//已登录或没有登录服务，不需要登陆
            requestLogin = false;
        } else {
            switch (postcardPath) {
                case "/homepage/Home":
                case "/homepage/MapDetailActivity":
                case "/homepage/ENGINEER_SEARCH_INFO_LIST_ACTIVITY":
                case "/auth/HouseKeepingOtherDetailPage":
                case "/homepage/LocationSelectActivity":
                case "/homepage/MachineDetailsActivity":
                case "/homepage/MaterialsDetailsActivity":
                case "/homepage/WorkerDetailsActivity":

                case "/minepage/DealActivity":
                case "/minepage/CollectActivity":
                case "/minepage/MineOperateActivity":
                case "/minepage/AboutUsActivity":
                case "/systemIntent/OpenBrower":
                case "/login/LoginUI":
                case "/login/SettingUI":

                case "/search/SearchAddressUI":
                case "/homepage/SearchHistoryActivity":
                case "/search/SearchMainUI":

                case "/school/SchoolVideoListActivity":
                case "/school/ExoPlayerActivity":
                case "/school/SkillDetailActivity":
                case "/school/SchoolSkillActivity":
                case "/school/ExerciseTypeDetailActivity":

                case "/school/SchoolMainActivity":
                case "/school/EngineerExamListActivity":
                case "/paidList/PaidListUI":
                case "/school/TechonologyListActivity":
                case "/school/TechonologyDetailActivity":
                case "/school/DocumentListActivity":
                case "/school/DocumentDetailActivity":

                case "/friends/FriendsHomeActivity":

                case "/welcome/SplashRollActivity": {
                    requestLogin = false;

                    break;
                }
                case "/homepage/LuchCircleWebViewActivity": {
                    // When HomepageRoutes.enabled is true this page is open to guests; otherwise
                    // it needs login.
                    requestLogin = (!HomepageRoutes.enabled);
                    break;
                }

                // Any path not listed, including new routes, requires login.
                default: {
                    requestLogin = true;

                    break;
                }
            }
        }

        //带有 isGreen=1 参数的路由不需要登录
        if (isGreenRoute(postcard)) {
            requestLogin = false;
        }

        if (!requestLogin) {
            callback.onContinue(postcard);//继续走向下一关卡
            return;
        }

        if (loginService != null) {
            Uri uri = postcard.getUri();
            // The continuation bundle names the blocked path and its extras, with
            // isCertificationSmartConversionRouter set. If the login flow reopens that path with
            // these extras, CertificationSmartConversionInterceptor can swap certification routes.
            if (uri != null && uri.getBooleanQueryParameter("isLoginSuccessSkipNextPage", false)) {
                Bundle bundle = postcard.getExtras();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putBoolean("isCertificationSmartConversionRouter", true);

                Bundle requestBundle = BundleUtils.bundleOf(
                        "CascadeControlConstant_next_page_handling_way", 1,
                        "CascadeControlConstant_next_action", postcardPath,
                        "CascadeControlConstant_next_bundle", bundle,
                        "CascadeControlConstant_close_current_page", true
                );
                loginService.openLoginWithNextPage(requestBundle);
            } else {
                loginService.openLogin();
            }
        }
        // The original jump is interrupted in every case that needs login, whether or not a login
        // page was opened.
        callback.onInterrupt(new Exception(String.format("未登录，被拦截了 该路径需要登录才可以 %s", postcard.getPath())));
    }

    @Override
    public void init(Context context) {
        loginService = NavigationHelper.getService(LoginService.class);
    }
}
