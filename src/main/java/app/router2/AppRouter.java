/*
 * Turns navigation strings into app screens. openUrl sends strings starting with "http" to
 * openWebView and all others to routeTo. routeTo turns the home route's query into a Bundle. It
 * parses other strings as a Uri and navigates from the top activity, or through ARouter directly
 * when that activity is finishing. openOrderDashboard builds a payment dashboard URL and hands it
 * to openUrl. getUserId reads the cached login JSON for the user id. One lazily created instance
 * is shared through getInstance.
 */
package app.router2;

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
 * 路由跳转器
 */
@SuppressWarnings("unused")
public class AppRouter {

    private static final String TAG     = "AppRouter";
    /**
     * volatile is required for the double-checked locking below to publish a fully constructed
     * instance to other threads.
     */
    private static volatile AppRouter instance = null;

    /**
     * The first check skips locking once the instance exists. The second check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static AppRouter getInstance() {
        if (instance == null) {
        	synchronized(AppRouter.class) {
        		if (instance == null) {
        			instance = new AppRouter();
        		}
			}

        }
        return instance;
    }

    /**
     * The string is logged before the empty check. Non-empty input is routed with isFullScreen set
     * to false.
     */
    private void openIntentPage(String intent) {
        LogUtils.logInfo(TAG, "intentPage==" + intent);
        if (TextUtils.isEmpty(intent)) {
            return;
        }
        routeTo(intent,false);
    }

    /**
     * Returns null when nothing is cached, when parsing throws, or when the bean or its user is
     * null. Otherwise appending "" turns the id into its string form, e.g. an id of 42 becomes
     * "42".
     */
    public String getUserId() {
        String loginBean = DataCachePrefs.getInstance().getString("MINE_LOGIN_BEAN_NEW1");
        String userId = null;
        if (!TextUtils.isEmpty(loginBean)) {
            try {
                LoginNewBean bean = new Gson().fromJson(loginBean, LoginNewBean.class);
                if (bean != null && bean.getUser() != null) {
                    userId = bean.getUser().getId() + "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userId;
    }

    /**
     * @param toUrl 跳转url
     */
    public void openUrl(String toUrl) {
        if (TextUtils.isEmpty(toUrl)) {
            return;
        }
        // A prefix test, so both http and https links open in the web view with login flag "0", no
        // navigation bar and no back. Anything else goes to routeTo.
        if (toUrl.startsWith("http")) {
            openWebView(toUrl, "0", false, false);
        } else {
            openIntentPage(toUrl);
        }
    }

    public void openOrderDashboard(String orderId, String amount, int type) {
        // Parts are joined into a hash route. For example, orderId 123, amount 9.90 and type 2
        // give the payment base URL plus #/dashboard?orderId=123&payMoney=9.90&orderType=2.
        String toUrl = ServerUrls.UrlBuilder.getPaymentUrl()
                + "#/dashboard?orderId=" + orderId
                + "&payMoney=" + amount
                + "&orderType=" + type;
        openUrl(toUrl);
    }

    /**
     * @param intent 路由跳转
     */
    public void routeTo(String intent, boolean isFullScreen) {
        if (TextUtils.isEmpty(intent)) {
            return;
        }
        // Any exception from parsing or navigation is printed and swallowed, so a failing route
        // simply does nothing visible.
        try {
            // Home routes are matched by prefix. Their query parameters become Bundle extras, and
            // navigation starts from the context holder instead of an activity.
            if (intent.startsWith("gjrrouter:///homepage/Home")) {
                try {
                    Bundle bundle = BundleUtils.parseQueryToBundle(intent);
                    NavigationHelper.startActionFromContextWithBundleCancellable(AppContextHolder.getContext(), "/homepage/Home",bundle,isFullScreen);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Uri intentUri = Uri.parse(intent);
                // While the top activity is not finishing, navigation runs from it with request
                // code -1. Otherwise ARouter navigates without an activity.
                if (!ActivityStackManager.getInstance().getTopActivity().isFinishing()) {
                    NavigationHelper.navigateUriForResultCancellable(ActivityStackManager.getInstance().getTopActivity(), intentUri, -1,isFullScreen);
                }else {
                    // The full-screen flag becomes the "cancel_time_blocking" tag, or no tag when
                    // false.
                    ARouter.getInstance().build(intentUri).setTag(isFullScreen?"cancel_time_blocking":null).navigation();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开web页面
     *
     * @param url            跳转url
     * @param isLogin        指定跳转的web页面要不要登录
     * @param isShowNav      是否显示导航栏
     * @param canGoBack      是否可以回退
     */
    public void openWebView(String url, String isLogin, boolean isShowNav, boolean canGoBack) {
        // The flags are stored in different forms: isLogin as the given string, showNav as int 1
        // or 0, and isShowBack as string "1" or "0". The screen is started from the application
        // context, so no activity is needed.
        Bundle bundle = new Bundle();
        bundle.putString("url_intent", url);
        bundle.putString("isLogin", isLogin);
        bundle.putInt("showNav", isShowNav ? 1 : 0);
        bundle.putString("isShowBack", canGoBack ? "1":"0");
        NavigationHelper.startActionFromContextWithBundle(BaseApplication.getApplication(), "/homepage/LuchCircleWebViewActivity", bundle);
    }

}
