/*
 * Robolectric test that fills the real-name form of MineMessageActivity, taps submit, and polls
 * the server's user/RealNameV21/list until the typed name appears. It first checks that both the
 * certification service and the activity bridge are registered, then sets a session bean before
 * the activity is built.
 */
package com.jalrelor.people.minepage;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import bridge.ServiceRegistry;

import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.RealNameCertificationService;
import com.jalrelor.people.R;
import com.jalrelor.people.minepage.logincenter.minemsg.MineMessageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import people.TestServer;
import stubserver.StubServer;

/** The real-name form sends the typed name and ID number to the server (user/RealNameV21/insert). */
@RunWith(RobolectricTestRunner.class)
public class RealNameCertificationTest {

    /**
     * Started once for the class; the records it keeps are what the assertion reads back.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Test
    public void typedNameAndIdAreSubmitted() throws Exception {
        // the screen reads the certification state from this service and moves on through the activity bridge; it runs
        // once both are registered
        assertNotNull(NavigationHelper.getService(RealNameCertificationService.class));
        assertNotNull(ServiceRegistry.activityBridge);
        MineTestSupport.signIn();
        ActivityController<MineMessageActivity> controller = Robolectric.buildActivity(MineMessageActivity.class).setup();
        MineMessageActivity ui = controller.get();

        ((EditText) ui.findViewById(R.id.real_name)).setText("李四");
        ((EditText) ui.findViewById(R.id.id_number)).setText("110101199001011234");
        ui.findViewById(R.id.submit).performClick();

        // Each poll is an HTTP GET of the whole list. The loop gives up after about 5 s and leaves
        // the assertion below to fail.
        MineTestSupport.idleUntil(() -> MineTestSupport.get(server, "user/RealNameV21/list").contains("李四"));
        String sent = MineTestSupport.get(server, "user/RealNameV21/list");
        // The list text is the failure message, so a failed run shows what the server stored. Both
        // the realName and identityCard fields must match what was typed.
        assertTrue(sent, sent.contains("\"realName\":\"李四\"") && sent.contains("\"identityCard\":\"110101199001011234\""));
        controller.destroy();
    }
}
