/*
 * Covers three order-module screens against a test server. The price change screen is opened
 * directly with extras, while the price history and replacement machine screens are opened by
 * route through openRoute. The price test enters a higher price, checks the difference text,
 * submits, and waits for the screen to finish. The other two tests seed records, wait for rows,
 * and check the drawn texts; the machine test also checks the result the screen hands back.
 */
package com.jalrelor.ordermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrelor.ordermodule.activity.OrderUpdatePriceActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import people.TestServer;

/** Changing an order's price: the screen shows the difference and submits the change to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OrderPriceChangeTest {

    /**
     * Started once for the class; records saved by one test stay for the following ones.
     */
    private static stubserver.StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /** Opens a route from a plain host screen as the order details do, and starts what it asked for. */
    private static android.app.Activity openRoute(String route, String allId) {
        // A plain Activity hosts the route call; all_id travels in the bundle, and Screens.follow
        // returns the activity that the host started.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.evrirex.arouter.NavigationHelper.startActivityWithBundle(host, route,
                app.util.BundleUtils.bundleOf("all_id", allId));
        android.app.Activity opened = people.Screens.follow(host);
        // Fails with the route in the message when the call started nothing.
        org.junit.Assert.assertNotNull(route + " started nothing", opened);
        return opened;
    }

    /**
     * Polls up to 250 rounds with a 20 ms sleep each, running main-looper work every round. It
     * does not fail on timeout, so an assert follows each use.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void raisedPriceShowsWhatIsStillToPayAndIsSubmitted() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderUpdatePriceActivity.class);
        // The current price is passed as a string extra, and the difference shown below is
        // computed against it.
        intent.putExtra("project_price", "100");
        intent.putExtra("all_id", "701");
        intent.putExtra("project_id", "801");
        ActivityController<OrderUpdatePriceActivity> controller =
                Robolectric.buildActivity(OrderUpdatePriceActivity.class, intent).setup();
        OrderUpdatePriceActivity activity = controller.get();

        ((EditText) activity.findViewById(R.id.orderUpdatePrice)).setText("150");
        // Entering 150 against the current 100 gives 150 − 100 = 50, shown with the yuan sign and
        // two decimals as ¥50.00, and the text below says this amount is still to be paid.
        assertEquals("¥50.00", ((TextView) activity.findViewById(R.id.order_update_price)).getText().toString());
        assertEquals("需再支付金额", ((TextView) activity.findViewById(R.id.order_update_price_instructions)).getText().toString());

        activity.findViewById(R.id.tvSubmit).performClick();
        // Submitting sends the change, and the wait treats the screen finishing as the end of the
        // submit.
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    @Test
    public void priceChangeHistoryDrawsEachRecordOfTheOrder() throws Exception {
        com.jalrelor.people.minepage.MineTestSupport.signIn();
        // Two records for order 7301, an agreed original price and a pending change; the history
        // opened with all_id 7301 should draw both.
        com.jalrelor.people.minepage.MineTestSupport.post(server, "order/changeMoney/save",
                "{\"orderId\":\"7301\",\"name\":\"原价\",\"money\":\"¥100\",\"statusName\":\"已同意\",\"createdTime\":\"2026-12-16 10:00\"}");
        com.jalrelor.people.minepage.MineTestSupport.post(server, "order/changeMoney/save",
                "{\"orderId\":\"7301\",\"name\":\"改价\",\"money\":\"¥150\",\"statusName\":\"待确认\",\"createdTime\":\"2026-12-17 11:00\"}");

        android.app.Activity history = openRoute("/ordermodule/OrderPriceUpdateHistoryActivity", "7301");
        androidx.recyclerview.widget.RecyclerView list = history.findViewById(R.id.orderPriceUpdateRecyclerView);
        idleUntil(() -> list.getChildCount() >= 2);
        // The exact count of two holds only while no other saved record uses order id 7301.
        assertEquals(2, list.getChildCount());
        java.util.List<String> seen = people.Screens.visibleTexts(list);
        assertTrue(seen.toString(), seen.contains("¥100") && seen.contains("¥150"));
        assertTrue(seen.toString(), seen.contains("待确认"));
    }

    @Test
    public void replacementMachineIsDrawnAndChosen() throws Exception {
        com.jalrelor.people.minepage.MineTestSupport.signIn();
        // the stand-in lists the machines whose fields agree with the request's id, so the order's
        // id names the machine it answers with
        String saved = com.jalrelor.people.minepage.MineTestSupport.post(server, "order/snatchable/save",
                "{\"customName\":\"三号挖机\",\"typeAndModel\":\"挖掘机 20吨\",\"brandAndModel\":\"三一 SY205\"}");
        // The reply wraps the saved record in data, and its generated id becomes the all_id the
        // machine screen is opened with.
        String id = com.google.gson.JsonParser.parseString(saved).getAsJsonObject()
                .getAsJsonObject("data").get("id").getAsString();

        android.app.Activity screen = openRoute("/ordermodule/ReplaceMechanicalActivity", id);
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        idleUntil(() -> list.getChildCount() >= 1);
        java.util.List<String> seen = people.Screens.visibleTexts(list);
        assertTrue(seen.toString(), seen.contains("三号挖机"));
        TextView confirm = screen.findViewById(R.id.tvButton);
        assertEquals("确定", confirm.getText().toString());

        // Choosing the first row and then confirming makes the screen finish with the chosen
        // machine's id.
        list.getChildAt(0).performClick();
        confirm.performClick();
        assertTrue(screen.isFinishing());
        // The returned all_id equals the saved machine's id, which shows the chosen row is the one
        // seeded here.
        assertEquals(id, shadowOf(screen).getResultIntent().getStringExtra("all_id"));
    }
}
