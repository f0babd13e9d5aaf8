/*
 * Drives the law-exchange publish form against a StubServer. It signs in, fills a title padded
 * with spaces and a two-line description, and taps publish. It then reads the server's
 * skill_implement list to check what was kept, and checks that the form finishes.
 */
package com.jalrelor.people.publishpage.lawexchange;

import static org.junit.Assert.assertTrue;

import com.jalrelor.people.R;
import com.jalrelor.people.minepage.MineTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import people.TestServer;
import stubserver.StubServer;

/** A construction-method (law exchange) post: the form sends title and details, the server keeps them. */
@RunWith(RobolectricTestRunner.class)
public class LawExchangePublishTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Test
    public void postIsSentAndKept() throws Exception {
        MineTestSupport.signIn();
        PublishLawExchangeActivity form = Robolectric.buildActivity(PublishLawExchangeActivity.class).setup().get();
        form.projectName.setText("  高支模施工工法 ");
        form.projectDesc.setText("立杆间距九十公分\n先验收后浇筑");
        form.findViewById(R.id.publish_message_button).performClick();

        // Polls the server's list until the title appears, because publishing completes
        // asynchronously and an assertion straight after the click would race it.
        MineTestSupport.idleUntil(() -> MineTestSupport.get(server, "school/skill_implement/list").contains("高支模施工工法"));
        String kept = MineTestSupport.get(server, "school/skill_implement/list");
        // the title goes out trimmed, the details as typed
        assertTrue(kept, kept.contains("\"title\":\"高支模施工工法\""));
        // The doubled backslash matches the newline as it appears JSON-escaped in the server's
        // answer, not as a raw line break.
        assertTrue(kept, kept.contains("立杆间距九十公分\\n先验收后浇筑"));
        MineTestSupport.idleUntil(form::isFinishing);
        assertTrue("the form stays open after a kept post", form.isFinishing());
    }
}
