/*
 * Routes navigation requests through one shared instance: open sends http links to an in-app web
 * view and everything else to route, which picks a navigation path by URL prefix and by the state
 * of the top activity. getLoginUserId reads the cached login JSON apart from any navigation.
 */
package app.router;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.LoginNewBean;
import com.jalrelor.common.network.ServerUrls;
import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.common.utils.DataCachePrefs;
import com.jalrelor.common.utils.LogUtils;
import com.google.gson.Gson;
import com.evrirex.arouter.NavigationHelper;

import app.util.AppContextHolder;
import app.util.BundleUtils;

/**
 * 模块路由器
 */
public class AppRouter {

    private static final String TAG = "AppRouter";
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile AppRouter instance;

    public static AppRouter getInstance() {
        if (instance == null) {
            synchronized (AppRouter.class) {
                if (instance == null) {
                    instance = new AppRouter();
                }
            }
        }
        return instance;
    }

    /**
     * Empty strings are dropped; anything else goes to route outside a blocking task.
     */
    private void routeIntentPage(String intentPage) {
        LogUtils.logInfo(TAG, "intentPage==" +intentPage);
        if (TextUtils.isEmpty(intentPage)) {
            return;
        }
        route(intentPage, false);
    }

    /**
     * Returns the user id as a string from the cached login JSON, or null when the cache is empty,
     * the JSON fails to parse, or it holds no user.
     */
    public String getLoginUserId() {
        String loginForm =
                DataCachePrefs.getInstance().getString("MINE_LOGIN_BEAN_NEW1");
        if (!TextUtils.isEmpty(loginForm)) {
            try {
                LoginNewBean loginUser = new Gson().fromJson(loginForm, LoginNewBean.class);
                if (loginUser != null && loginUser.getUser() != null) {
                    return loginUser.getUser().getId() + "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    public void open(String intentUrl) {
        if (TextUtils.isEmpty(intentUrl)) {
            return;
        }
        // Any URL beginning with http, https included, opens in the web view with isLogin "0" and
        // with no navigation bar or back button.
        if (intentUrl.startsWith("http")) {
            openWebView(intentUrl, "0", false, false);
        } else {
            routeIntentPage(intentUrl);
        }
    }

    /**
     * Parameters are appended as-is to the payment URL's hash fragment; for example orderId 12,
     * payMoney 9.90 and type 2 give ...#/dashboard?orderId=12&payMoney=9.90&orderType=2.
     */
    public void openDashboard(String orderId, String payMoney, int type) {
        open(ServerUrls.UrlBuilder.getPaymentUrl() + "#/dashboard?orderId=" + orderId + "&payMoney=" + payMoney + "&orderType=" + type);
    }


    /**
     * 按路由地址跳转
     */
    public void route(String url, boolean inBlockingTask) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // Home URLs skip URI routing: their query parameters become Bundle extras and the page
            // starts from the application context, so no current activity is needed.
            if (url.startsWith("gjrrouter:///homepage/Home")) {
                try {
                    Bundle bundle = BundleUtils.parseQueryToBundle(url);
                    NavigationHelper.startActionFromContextWithBundleCancellable(AppContextHolder.getContext(), "/homepage/Home", bundle, inBlockingTask);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Uri uri = Uri.parse(url);
                // A live top activity starts the target for result with request code -1; otherwise
                // ARouter navigates without an activity and tags blocking-task requests with
                // cancel_time_blocking. Exceptions, such as one from a null top activity, are
                // printed and ignored.
                if (!ActivityStackManager.getInstance().getTopActivity().isFinishing()) {
                    NavigationHelper.navigateUriForResultCancellable(ActivityStackManager.getInstance().getTopActivity(), uri, -1, inBlockingTask);
                } else {
                    ARouter.getInstance().build(uri).setTag(inBlockingTask ? "cancel_time_blocking" : null).navigation();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openWebView(String url, String isLogin, boolean isShowNav, boolean isShowBack) {
        Bundle bundle = new Bundle();
        bundle.putString("url_intent", url);
        bundle.putString("isLogin", isLogin);
        // showNav goes in as an int while isShowBack goes in as a string, both 1 or 0, so the
        // receiver must read each with the matching getter.
        bundle.putInt("showNav", isShowNav ? 1 : 0);
        bundle.putString("isShowBack", isShowBack ? "1" : "0");
        NavigationHelper.startActionFromContextWithBundle(BaseApplication.getApplication(),
                "/homepage/LuchCircleWebViewActivity",
                bundle);
    }

}
