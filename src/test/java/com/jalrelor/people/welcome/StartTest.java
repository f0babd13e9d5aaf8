/*
 * Launches the splash screen through the Screens helpers and checks where each answer to the
 * consent dialog leads. Agreeing stores 5 under the SMOOTHPLATE preference and opens
 * SplashRollActivity, and a later launch then goes to HomeActivity. Declining finishes the splash
 * with nothing opened after it.
 */
package com.jalrelor.people.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.common.utils.AppSystemPrefs;
import com.jalrelor.people.R;
import com.jalrelor.people.homepage.home.activity.HomeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import people.Screens;
import people.TestServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void startServer() {
        // Started for its side effect only; no test here keeps or reads the server reference.
        TestServer.start();
    }

    /** The prefs and the activity stack are static singletons that outlive each test's application: start afresh. */
    @Before
    public void firstStart() {
        AppSystemPrefs.getInstance().remove("SMOOTHPLATE");
        ActivityStackManager.getInstance().getActivityStack().clear();
    }

    @Test
    public void consentOpensTheGuideAndTheNextStartOpensHome() {
        SplashActivity splash = Screens.launch();
        Dialog consent = Screens.consentDialog();
        assertTrue(Screens.visibleTexts(consent.getWindow().getDecorView()).contains("同意"));
        consent.findViewById(R.id.confirm).performClick();
        Screens.idle();
        // Read straight from the shared prefs, so this checks that confirming wrote the value, not
        // just that the screen moved on.
        assertEquals(5, AppSystemPrefs.getInstance().getInt("SMOOTHPLATE"));
        Activity guide = Screens.follow(splash);
        assertTrue(guide instanceof SplashRollActivity);

        // A second launch in the same test runs with the preference already set and must go
        // straight to HomeActivity, which shows its three tab labels.
        Activity home = Screens.follow(Screens.launch());
        assertTrue(home instanceof HomeActivity);
        assertTrue(Screens.visibleTexts(home).containsAll(Arrays.asList("首页", "订单", "我的")));
    }

    @Test
    public void aStartWhileHomeIsClosingOpensANewHome() {
        SplashActivity splash = Screens.launch();
        Screens.consentDialog().findViewById(R.id.confirm).performClick();
        Screens.idle();
        Screens.follow(splash);
        Activity home = Screens.follow(Screens.launch());
        home.finish(); // finishing, not yet destroyed: still on the app's activity stack

        // Launching at this point must still yield a HomeActivity; the failure message names
        // whichever activity came up instead.
        Activity next = Screens.follow(Screens.launch());
        assertTrue(String.valueOf(next), next instanceof HomeActivity);
    }

    @Test
    public void declineClosesTheApp() {
        SplashActivity splash = Screens.launch();
        Screens.consentDialog().findViewById(R.id.concel).performClick();
        Screens.idle();
        assertTrue(splash.isFinishing());
        // Screens.follow gives null here, so declining must not start any next activity.
        assertNull(Screens.follow(splash));
    }
}
