/*
 * Seeds orders on a test server, signs in, opens the grab-order detail screen for an order id and
 * checks what it draws. One test follows a grab from the button, through the prompt, to the
 * server's grab list. The other measures the order-facts flow view holding many facts, then
 * holding one, and compares the two heights. Both tests use the server started once for the class,
 * and both wait with MineTestSupport.idleUntil for server replies to reach the main thread.
 */
package com.jalrelor.ordermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.ordermodule.activity.GrabOrderDetailsActivity;
import com.jalrelor.people.minepage.MineTestSupport;
import com.jalrelor.toolslib.view.flow.FlowTextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/**
 * The grab-order detail of the Kotlin grab hall: opened with the order's id (a long extra, as the
 * hall's row passes it), it shows the order the server holds, and confirming the grab in its
 * prompt sends the grab for that order.
 */
@RunWith(RobolectricTestRunner.class)
public class GrabOrderDetailsTest {

    /**
     * Started once before both tests, so an order seeded by one test stays for the other; each
     * test therefore uses its own id, 9401 or 9402.
     */
    private static StubServer SERVER;

    @BeforeClass
    public static void startServer() {
        SERVER = TestServer.start();
    }

    @Test
    public void showsTheOrderAndSendsTheGrab() throws Exception {
        // The itemsMsg id matches the top-level id and the long extra given to the screen below.
        MineTestSupport.post(SERVER, "order/snatchableOrder/dispatch/save", "{\"id\":9401,"
                + "\"itemsMsg\":{\"id\":9401,\"typeName\":\"挖掘机\",\"address\":\"青岛市黄岛区\",\"income\":\"800元\","
                + "\"itemsDate\":\"3天\",\"itemsType\":1,\"transactionType\":1,\"transactionTypeName\":\"线上\"},"
                + "\"itemsDesc\":{\"desc\":\"土方开挖\"}}");
        MineTestSupport.signIn();

        Intent intent = new Intent(BaseApplication.getApplication(), GrabOrderDetailsActivity.class)
                .putExtra("orderId", 9401L);
        // setup() drives the activity through create, start and resume, but the price field stays
        // empty until the server's reply is applied, hence the wait on its length just after.
        GrabOrderDetailsActivity screen = Robolectric.buildActivity(GrabOrderDetailsActivity.class, intent).setup().get();
        TextView price = screen.findViewById(R.id.price);
        MineTestSupport.idleUntil(() -> price.getText().length() > 0);
        assertEquals("800元", price.getText().toString());
        assertEquals("挖掘机", ((TextView) screen.findViewById(R.id.moduleType)).getText().toString());
        assertEquals("土方开挖", ((TextView) screen.findViewById(R.id.describe)).getText().toString());

        // Clicks are enabled through Screens before the first tap on this screen; the prompt is
        // then looked up by its fragment tag once the looper has run.
        Screens.enableClicks();
        screen.findViewById(R.id.grab).performClick();
        Screens.idle();
        DialogFragment prompt = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("grab_order_prompt");
        assertNotNull("no grab prompt", prompt);
        View submit = prompt.requireDialog().findViewById(R.id.submitButton);
        submit.performClick();
        // The grab is sent asynchronously, so the server's grab list is polled until the order id
        // shows up; the assert after the wait fails the test if the wait ran out.
        MineTestSupport.idleUntil(() -> MineTestSupport.get(SERVER, "order/snatchable/order/list").contains("9401"));
        assertTrue(MineTestSupport.get(SERVER, "order/snatchable/order/list").contains("9401"));
    }

    /** Order facts that need several rows get the height of all of them, not of the first row only. */
    @Test
    public void orderFactsOverSeveralRowsAreAllMeasured() throws Exception {
        StringBuilder info = new StringBuilder();
        // Builds 30 facts joined by '|', with no separator before the first, e.g.
        // '斗容一点二立方米第0项|斗容一点二立方米第1项|…', which is far more text than one row can hold.
        for (int i = 0; i < 30; i++) info.append(i == 0 ? "" : "|").append("斗容一点二立方米第").append(i).append("项");
        MineTestSupport.post(SERVER, "order/snatchableOrder/dispatch/save", "{\"id\":9402,"
                + "\"itemsMsg\":{\"id\":9402,\"typeName\":\"挖掘机\",\"address\":\"青岛市黄岛区\",\"income\":\"900元\","
                + "\"itemsDate\":\"3天\",\"itemsType\":1,\"orderInfo\":\"" + info + "\"},\"itemsDesc\":{\"desc\":\"土方开挖\"}}");
        MineTestSupport.signIn();

        Intent intent = new Intent(BaseApplication.getApplication(), GrabOrderDetailsActivity.class)
                .putExtra("orderId", 9402L);
        GrabOrderDetailsActivity screen = Robolectric.buildActivity(GrabOrderDetailsActivity.class, intent).setup().get();
        TextView price = screen.findViewById(R.id.price);
        MineTestSupport.idleUntil(() -> price.getText().length() > 0);
        Screens.idle();
        FlowTextView facts = screen.findViewById(R.id.flowTextView);
        // Read after Screens.idle so that layout has run with every fact placed.
        int allRows = facts.getHeight();

        // A single short fact gives the one-row height that the many-row height must exceed.
        facts.setTexts(java.util.List.of("斗容一点二立方米"));
        Screens.idle();
        assertTrue(allRows + " vs one row " + facts.getHeight(), allRows > facts.getHeight());
    }
}
