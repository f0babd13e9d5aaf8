package com.jalrelor.people.minepage.subscibe;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.jalrelor.people.R;
import com.jalrelor.people.minepage.MineTestSupport;
import com.jalrelor.people.minepage.subscibe.addsubscribe.AddSubscribeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/** A project subscription: a type picked on the form is saved, and the server's answer closes the form. */
@RunWith(RobolectricTestRunner.class)
public class AddSubscribeTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Test
    public void aSubscriptionWithAPickedTypeIsSavedAndClosesTheForm() throws Exception {
        MineTestSupport.post(server, "project/save", "{\"id\":\"2807\",\"name\":\"市政工程\"}");
        MineTestSupport.post(server, "project/save", "{\"id\":\"2808\",\"name\":\"房建工程\"}");
        try {
            MineTestSupport.signIn();
            ActivityController<AddSubscribeActivity> controller = Robolectric.buildActivity(AddSubscribeActivity.class).setup();
            AddSubscribeActivity ui = controller.get();
            ViewGroup types = ui.findViewById(R.id.mTagFlowLayoutType);
            MineTestSupport.idleUntil(() -> types.getChildCount() >= 2);
            assertTrue(Screens.visibleTexts(types).toString(), Screens.visibleTexts(types).contains("房建工程"));
            Screens.enableClicks();
            types.getChildAt(1).performClick();
            Screens.enableClicks();
            ui.findViewById(R.id.mSaveTv).performClick();
            // the answer (the saved subscription, in the type the form reads) closes the form; a parse error would not
            MineTestSupport.idleUntil(ui::isFinishing);
            assertTrue(ui.isFinishing());
            assertTrue(MineTestSupport.get(server, "project/subscribe/list").contains("\"typeId\":[\"2808\"]"));
            controller.destroy();
        } finally {
            // the subscriptions tab reads its pages through a client the test host can't declare (its URL is built
            // at run time), so the answer isn't fitted to its type there: it gets no subscription with a list typeId
            MineTestSupport.clear(server, "project/subscribe");
            MineTestSupport.post(server, "project/delete/2807", "{}");
            MineTestSupport.post(server, "project/delete/2808", "{}");
        }
    }
}
