package com.jalrelor.people.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.jalrelor.people.R;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.minepage.MineTestSupport;
import com.jalrelor.people.paymodule.ui.CoinRechargeUI;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/**
 * The in-app browser: PageRouter opens a link through the route /homepage/LuchCircleWebViewActivity,
 * whose page hosts the routed WebViewFragment, and the fragment's web view loads that link.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Test
    public void routedWebPageLoadsItsLink() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String link = "https://pages.example/school/index.html";
        PageRouter.getInstance().openWebViewWithBack(link, false, false);

        Activity page = Screens.follow(from);
        assertNotNull("the web route started nothing", page);
        assertTrue(page instanceof LuchCircleWebViewActivity);
        Fragment shown = ((LuchCircleWebViewActivity) page).getSupportFragmentManager().findFragmentById(R.id.mContent);
        assertTrue(shown instanceof WebViewFragment);
        WebView web = shown.requireView().findViewById(R.id.content_view);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }

    /** The page asks for a recharge; its callback gets the recharge's outcome once, when the person comes back. */
    @Test
    public void rechargeAnswersThePageOnceWithTheOutcome() throws Exception {
        // the recharge route passes the login interceptor only for a signed-in user
        MineTestSupport.signIn();
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            PageRouter.getInstance().openWebViewWithBack("https://pages.example/coin/index.html", false, false);
            Activity page = Screens.follow(from);
            Fragment shown = ((LuchCircleWebViewActivity) page).getSupportFragmentManager().findFragmentById(R.id.mContent);
            WebView web = shown.requireView().findViewById(R.id.content_view);

            // what the page's script does: window.WebViewJavascriptBridge.callHandler("getData", {method: "reCharge"}, cb)
            Object bridge = shadowOf(web).getJavascriptInterface("WebViewJavascriptBridgeNative");
            Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
            call.setAccessible(true);
            call.invoke(bridge, "getData", "{\"method\":\"reCharge\"}", "cb_recharge");

            // the starts kept so far (this page's own among them) come first
            ShadowActivity.IntentForResult recharge = null;
            for (int i = 0; i < 250 && recharge == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                ShadowActivity.IntentForResult next = shadowOf(page).getNextStartedActivityForResult();
                if (next == null) {
                    Thread.sleep(20);
                } else if (next.intent.getComponent() != null
                        && CoinRechargeUI.class.getName().equals(next.intent.getComponent().getClassName())) {
                    recharge = next;
                }
            }
            assertNotNull("the recharge screen did not open", recharge);
            String answered = shadowOf(web).getLastEvaluatedJavascript();
            assertFalse("the page was answered before the recharge ended: " + answered,
                    answered != null && answered.contains("cb_recharge"));

            // the person backs out of the recharge screen: no result intent
            shadowOf(page).receiveResult(recharge.intent, Activity.RESULT_CANCELED, null);
            shadowOf(Looper.getMainLooper()).idle();
            answered = shadowOf(web).getLastEvaluatedJavascript();
            assertTrue("the page got no answer: " + answered, answered != null && answered.contains("cb_recharge"));
            assertTrue(answered, answered.contains("\\\"code\\\":0"));
        } finally {
            AppComplication.mLoginNewBean = null;
        }
    }

    /** The page's "share the app" link: the share text is fetched behind a loading dialog, which goes once the answer is in. */
    @Test
    public void sharingTheAppEndsItsLoadingWhenTheShareTextArrives() throws Exception {
        // WeChat is on the phone
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PageRouter.getInstance().openWebViewWithBack("https://pages.example/invite/index.html", false, false);
        Activity page = Screens.follow(from);
        Fragment shown = ((LuchCircleWebViewActivity) page).getSupportFragmentManager().findFragmentById(R.id.mContent);
        WebView web = shown.requireView().findViewById(R.id.content_view);

        // the page's share button leads to this link; the person picks WeChat
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app-host.example/##shareApp##"));
        Dialog share = ShadowDialog.getLatestDialog();
        assertNotNull(share);
        share.findViewById(R.id.weixin).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading != share && loading.isShowing());

        MineTestSupport.idleUntil(() -> !loading.isShowing());
        assertFalse("the loading dialog stays over the page", loading.isShowing());
    }

    /** What a page's getData("getUserInfo") call is answered with, as the bridge hands it to the page's script. */
    private static String userInfoAnswer(WebView web) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("WebViewJavascriptBridgeNative");
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, "getData", "{\"method\":\"getUserInfo\"}", "cb_user");
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    /** The signed-in user's token goes to the app's own pages (the server in use) in both browsers, not to another site's. */
    @Test
    public void userInfoGoesOnlyToTheAppsOwnPages() throws Exception {
        MineTestSupport.signIn();
        try {
            String own = server.baseUrl() + "index.html";
            String other = "https://pages.example/index.html";
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            PageRouter.getInstance().openWebViewWithBack(own, false, false);
            Fragment shown = ((LuchCircleWebViewActivity) Screens.follow(from)).getSupportFragmentManager().findFragmentById(R.id.mContent);
            WebView web = shown.requireView().findViewById(R.id.content_view);
            assertTrue(userInfoAnswer(web).contains("test-token"));
            web.loadUrl(other); // a link on the page leads to another site
            assertFalse(userInfoAnswer(web).contains("test-token"));

            for (String link : new String[]{own, other}) {
                Activity shop = Robolectric.buildActivity(ShopWebActivity.class, new Intent().putExtra("url_intent", link)).setup().get();
                assertEquals(link, own.equals(link), userInfoAnswer(shop.findViewById(R.id.content_view)).contains("test-token"));
            }
        } finally {
            AppComplication.mLoginNewBean = null;
        }
    }
}
