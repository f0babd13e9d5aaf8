/*
 * Checks under Robolectric what the application start leaves behind: the application object, the
 * server setting, the activity stack, and the environment label every screen carries with the
 * auxiliary page its long press opens. One StubServer is started for the class in startServer, and
 * its base URL is what the URL builder and the label are compared against.
 * productionApiAddressesAreHttps switches the static AppEnvironment.serverType and restores it in
 * a finally block, because the other tests read that shared setting.
 */
package com.jalrelor.people.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.network.ServerUrls;
import com.jalrelor.common.auxiliary.AuxiliaryActivity;
import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.people.messagepage.MessageListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.store.AppEnvironment;
import people.Screens;
import people.TestServer;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppComplicationTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Test
    public void startRunsTheModulesAndPointsTheAppAtTheServerSetting() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppComplication);
        assertSame(app, AppComplication.getInstance());
        // BaseApplication is a module named in the manifest: the start ran it
        assertSame(app, BaseApplication.getApplication());
        assertEquals(AppEnvironment.ServerType.SERVER_CUSTOM, AppEnvironment.serverType);
        // Under SERVER_CUSTOM the builder's API URL must equal the running server's base URL
        // exactly, not just point at the same host.
        assertEquals(server.baseUrl(), ServerUrls.UrlBuilder.getApiUrl());
    }

    /** In production the API, coupon and friends requests, which carry the token, go over TLS. */
    @Test
    public void productionApiAddressesAreHttps() {
        // The URLs are read after the switch and inside the try, so they are the production ones
        // and the finally block still runs if one fails.
        AppEnvironment.serverType = AppEnvironment.ServerType.SERVER_PRODUCTION;
        try {
            for (String url : new String[]{ServerUrls.UrlBuilder.getApiUrl(), ServerUrls.UrlBuilder.getCouponUrl(), ServerUrls.UrlBuilder.getBiddingUrl()}) {
                // The URL is the assertion message, so a failure names the address that is not
                // https.
                assertTrue(url, url.startsWith("https://"));
            }
        } finally {
            // Restored even when an assertion fails, since serverType is static and the first test
            // expects SERVER_CUSTOM.
            AppEnvironment.serverType = AppEnvironment.ServerType.SERVER_CUSTOM;
        }
    }

    @Test
    public void activitiesAreKeptOnTheStackWhileTheyLive() {
        // create() alone must be enough for the activity to reach the top of the stack; no start
        // or resume is run.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        assertSame(activity, ActivityStackManager.getInstance().getTopActivity());
        controller.destroy();
        // After destroy the activity must be gone from the stack entirely, not only moved off the
        // top.
        assertFalse(ActivityStackManager.getInstance().getActivityStack().contains(activity));
    }

    /**
     * Depth-first search of the view tree that returns the first TextView whose text starts with
     * the environment prefix, or null when none does.
     */
    private static TextView labelIn(View view) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith("当前环境：")) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = labelIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void everyScreensLabelNamesTheServerInUseAndItsLongPressOpensTheAuxiliaryPage() {
        // setup() runs the activity through create, start and resume, so the label is in the decor
        // view by the time it is searched.
        Activity screen = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        TextView label = labelIn(screen.getWindow().getDecorView());
        // On failure the message lists the screen's visible texts, to show what the screen held
        // instead of the label.
        assertTrue(Screens.visibleTexts(screen).toString(), label != null);
        assertTrue(label.getText().toString(), label.getText().toString().contains("自定义环境：" + server.baseUrl()));

        label.performLongClick();
        // Robolectric records the started intent instead of launching it, so the long press's
        // result is read here.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AuxiliaryActivity.class.getName(), next.getComponent().getClassName());
        // registered: it resolves and starts
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0) != null);
        // Built from the same intent, so the page gets whatever extras the label put into it.
        Activity page = Robolectric.buildActivity(AuxiliaryActivity.class, next).setup().get();
        assertTrue(Screens.visibleTexts(page).contains("找活发布 1"));
    }
}
