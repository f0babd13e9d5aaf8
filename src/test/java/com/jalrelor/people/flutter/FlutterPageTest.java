/*
 * Follows a Flutter page opened from native code: PageRouter starts GjrFlutterUI, which starts
 * GjrFlutterNewActivity with the FlutterBoost route name and parameters and then finishes itself.
 * The test signs in and runs the privacy-gated init first, then reads each started intent from
 * Robolectric's record instead of launching it.
 */
package com.jalrelor.people.flutter;

import com.jalrelor.people.minepage.MineTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.common.utils.PageRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** A Flutter page opened from native code: route, trampoline, FlutterBoost container. */
@RunWith(RobolectricTestRunner.class)
public class FlutterPageTest {

    /**
     * Polls up to 250 times, idling the main looper and sleeping 20 ms after each empty read, so a
     * start posted from another thread is still seen; after about five seconds it returns null.
     */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 250 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
            if (started == null) Thread.sleep(20);
        }
        return started;
    }

    @Test
    public void theUserInfoPageOpensInTheFlutterContainer() throws InterruptedException {
        // the routes pass the login interceptor only for a signed-in user
        MineTestSupport.signIn();
        // FlutterBoost is set up by the FlutterApp module once the privacy consent is given
        AppComplication.getInstance().delayPrivacyInit();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // "u7" and 2 must come out below as the userId and selectedType route parameters.
        PageRouter.getInstance().openFlutterUserInfo(host, "u7", 2);

        Intent trampoline = nextStarted(host);
        assertNotNull(trampoline);
        assertEquals(GjrFlutterUI.class.getName(), trampoline.getComponent().getClassName());

        // Only create() is run, because the container must already be started during creation and
        // the trampoline finishing.
        GjrFlutterUI ui = Robolectric.buildActivity(GjrFlutterUI.class, trampoline).create().get();
        Intent container = shadowOf(ui).getNextStartedActivity();
        assertEquals(GjrFlutterNewActivity.class.getName(), container.getComponent().getClassName());
        assertEquals("UserInfoPage", container.getStringExtra(FlutterBoostActivity.EXTRA_URL));
        Map<?, ?> params = (Map<?, ?>) container.getSerializableExtra(FlutterBoostActivity.EXTRA_URL_PARAM);
        assertEquals("u7", params.get("userId"));
        // The boxed 2 must equal the map value, so selectedType has to arrive as an Integer, not a
        // Long or a string.
        assertEquals(2, params.get("selectedType"));
        assertTrue(ui.isFinishing());
    }
}
