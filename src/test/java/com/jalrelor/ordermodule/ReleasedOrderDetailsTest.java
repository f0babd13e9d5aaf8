/*
 * A Robolectric test for OrderDetailsReleaseActivity2. It saves project 601 to the stub server as
 * nested maps. It then starts the activity with that id, waits for the serial number view to fill
 * and asserts the visible fields. The same helpers as in the other order tests handle posting and
 * looper pumping.
 */
package com.jalrelor.ordermodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalrelor.ordermodule.activity.OrderDetailsReleaseActivity2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import people.TestServer;
import stubserver.StubServer;

/** A released order's detail screen shows the project the stand-in server holds under the order's id. */
@RunWith(RobolectricTestRunner.class)
public class ReleasedOrderDetailsTest {

    /**
     * Set in startServer; post builds its request URLs from baseUrl().
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /**
     * Polls at most 250 times at 20 ms intervals, about 5 s, with a final idle. It never fails by
     * itself.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends body as UTF-8 Gson JSON and requires HTTP 200. getResponseCode completes the request
     * before the test goes on.
     */
    private static void post(String path, Map<String, Object> body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.getOutputStream().write(new com.google.gson.Gson().toJson(body).getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    @Test
    public void detailsShowTheProjectOfTheOrder() throws Exception {
        // The payType amount "200" is what the cost view must show, as "¥200".
        Map<String, Object> payType = new HashMap<>();
        payType.put("type", "1");
        payType.put("name", "预付款：");
        payType.put("amount", "200");
        Map<String, Object> itemsMsg = new HashMap<>();
        itemsMsg.put("itemsCode", "XM20260001");
        itemsMsg.put("statusName", "进行中");
        itemsMsg.put("status", 2);
        itemsMsg.put("days", 5);
        itemsMsg.put("itemsDate", "2026-12-18至2026-12-20");
        itemsMsg.put("address", "工地北门");
        itemsMsg.put("createdTime", "2026-12-17 09:00:00");
        itemsMsg.put("payType", payType);
        // The first orderMap entry's typeName "挖掘机" becomes the demand title.
        Map<String, Object> machine = new HashMap<>();
        machine.put("typeName", "挖掘机");
        machine.put("orderInfoList", Collections.singletonList("2台"));
        // A non-empty desc is expected to make orderDetailsDesRoot visible and to show "土方开挖".
        Map<String, Object> desc = new HashMap<>();
        desc.put("desc", "土方开挖");
        Map<String, Object> project = new HashMap<>();
        project.put("id", 601);
        project.put("itemsMsg", itemsMsg);
        project.put("orderMap", Arrays.asList(machine));
        project.put("itemsDesc", desc);
        post("order/items/save", project);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsReleaseActivity2.class);
        // The id extra is the string "601", matching the saved project id.
        intent.putExtra("id", "601");
        ActivityController<OrderDetailsReleaseActivity2> controller =
                Robolectric.buildActivity(OrderDetailsReleaseActivity2.class, intent).setup();
        OrderDetailsReleaseActivity2 activity = controller.get();
        // Looks the view up again on every poll and accepts null, so the wait also holds if the
        // view is absent before the load.
        idleUntil(() -> {
            TextView serial = activity.findViewById(R.id.orderDetailsSerial);
            return serial != null && serial.getText().length() > 0;
        });
        assertEquals("XM20260001", ((TextView) activity.findViewById(R.id.orderDetailsSerial)).getText().toString());
        assertEquals("¥200", ((TextView) activity.findViewById(R.id.orderDetailsCost)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.orderDetailsDesRoot).getVisibility());
        assertEquals("土方开挖", ((TextView) activity.findViewById(R.id.orderDetailsDes)).getText().toString());
        assertEquals("挖掘机", ((TextView) activity.findViewById(R.id.dynamic_demand_title)).getText().toString());
        controller.destroy();
    }
}
