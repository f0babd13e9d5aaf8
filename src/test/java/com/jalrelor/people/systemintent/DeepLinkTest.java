/*
 * Robolectric tests that carry a gjrrouter link through the package manager's resolution,
 * SchemeFilerActivity, HomeActivity and the ARouter route /systemIntent/OpenBrower, which turns a
 * phone type into a dial intent. Robolectric does not launch the activities a screen starts, so
 * each test builds the next activity by hand from the intent read off the previous one's shadow.
 * The two route tests poll the main looper, because the navigation comes back there only after
 * work on ARouter's own thread. The test server is started once before all tests.
 */
package com.jalrelor.people.systemintent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrirex.arouter.SchemeFilerActivity;
import com.jalrelor.people.homepage.home.activity.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import people.Screens;
import people.TestServer;

/** Links from outside: the gjrrouter scheme's filter, and the /systemIntent pages they name. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class, before any activity is built.
        TestServer.start();
    }

    @Test
    public void aLinkReachesTheSchemeFilterWhichHandsItToHome() {
        Intent view = new Intent(Intent.ACTION_VIEW,
                Uri.parse("gjrrouter:///systemIntent/OpenBrower?type=phone&value=123&isGreen=1"));
        // Flags 0 asks only which activity the manifest's intent filters give the link to; a null
        // answer would mean no activity claims the gjrrouter scheme.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertNotNull(info);
        assertEquals(SchemeFilerActivity.class.getName(), info.activityInfo.name);

        // create() runs onCreate only; the filter has already forwarded the link and marked itself
        // finishing by the time it returns.
        SchemeFilerActivity filter = Robolectric.buildActivity(SchemeFilerActivity.class, view).create().get();
        // Home is not running: it is started with the link, which loses isGreen and gains the skip flag
        Intent home = shadowOf(filter).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The link travels to Home as extras: a page type and the rewritten Uri as a parcelable.
        assertEquals("intent_uri", home.getStringExtra("pageType"));
        Uri link = home.getParcelableExtra("app_uri");
        assertEquals("/systemIntent/OpenBrower", link.getPath());
        assertNull(link.getQueryParameter("isGreen"));
        // The added flag arrives as the string "true", so it is compared as text.
        assertEquals("true", link.getQueryParameter("isLoginSuccessSkipNextPage"));
        assertEquals("123", link.getQueryParameter("value"));
        // The filter closes itself once it has forwarded the link.
        assertTrue(filter.isFinishing());
    }

    @Test
    public void theSchemeFilterStartedWithoutALinkOnlyCloses() {
        // A VIEW intent with no data: nothing is forwarded, yet the filter still finishes.
        SchemeFilerActivity filter = Robolectric.buildActivity(SchemeFilerActivity.class, new Intent(Intent.ACTION_VIEW)).create().get();
        assertNull(shadowOf(filter).getNextStartedActivity());
        assertTrue(filter.isFinishing());
    }

    @Test
    public void theOpenBrowerRouteWithAPhoneOpensTheDialler() throws InterruptedException {
        // setup() takes the host to resumed, so ARouter can start an activity from it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/systemIntent/OpenBrower")
                .withString("type", "phone").withString("value", "123").navigation(host);
        // the interceptors run on ARouter's own thread, the start comes back on the main looper
        ShadowActivity shadowHost = shadowOf(host);
        Intent started = null;
        // Up to 250 rounds with 20 ms sleeps, about five seconds; each round first runs what is
        // queued on the main looper, and the sleep is skipped once an intent is found, so the loop
        // ends at the first start.
        for (int i = 0; i < 250 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowHost.getNextStartedActivity();
            if (started == null) Thread.sleep(20);
        }
        assertNotNull(started);
        assertEquals(TransparentAuxiliaryIntentActivity.class.getName(), started.getComponent().getClassName());

        TransparentAuxiliaryIntentActivity page =
                Robolectric.buildActivity(TransparentAuxiliaryIntentActivity.class, started).create().get();
        // In onCreate the page maps type=phone and value=123 to ACTION_DIAL on tel:123.
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:123", dial.getDataString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aLinkWhileHomeIsNotRunningOpensItsPageFromHome() throws InterruptedException {
        Intent view = new Intent(Intent.ACTION_VIEW,
                Uri.parse("gjrrouter:///systemIntent/OpenBrower?type=phone&value=456"));
        SchemeFilerActivity filter = Robolectric.buildActivity(SchemeFilerActivity.class, view).create().get();
        // The activity reached from the filter; the assert's message shows it when it is not Home.
        Activity home = Screens.follow(filter);
        assertTrue(String.valueOf(home), home instanceof HomeActivity);

        // Home routes the link: its interceptors run on ARouter's own thread, the start comes back on the main looper
        Intent started = null;
        for (int i = 0; i < 250 && started == null; i++) {
            // Same polling as in the route test, with Screens.idle in place of idling the looper
            // directly.
            Screens.idle();
            started = shadowOf(home).getNextStartedActivity();
            if (started == null) Thread.sleep(20);
        }
        assertNotNull(started);
        assertEquals(TransparentAuxiliaryIntentActivity.class.getName(), started.getComponent().getClassName());
        // the page finishes in its onCreate, so a device goes no further in its lifecycle
        Activity page = Robolectric.buildActivity(TransparentAuxiliaryIntentActivity.class, started).create().get();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // value=456 from the link becomes tel:456, so the value has come through the filter and
        // Home unchanged.
        assertEquals("tel:456", dial.getDataString());
    }
}
