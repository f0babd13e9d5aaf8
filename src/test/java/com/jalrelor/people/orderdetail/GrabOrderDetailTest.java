/*
 * Checks two parts of the order detail flow under Robolectric. The first test seeds a dispatch
 * order, with nested contact and item maps, through an HTTP POST to the StubServer. It signs in by
 * setting AppComplication.mLoginNewBean and opens OrderDetailActivity with the id as a long extra.
 * It then runs the main looper until the bound project text arrives, before checking the other
 * views and the grab button. The second test shows a DispatchOrderDialog on a bare activity with
 * no order set.
 */
package com.jalrelor.people.orderdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrelor.common.base.bean.LoginNewBean;
import com.jalrelor.people.R;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.common.utils.DispatchOrderDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import people.TestServer;
import stubserver.StubServer;

/**
 * The grab-order hall's detail screen (data-bound through DataBindingUtil and the app's mapper)
 * shows the dispatch order the stand-in server holds under the order id, and offers the grab button.
 */
@RunWith(RobolectricTestRunner.class)
public class GrabOrderDetailTest {

    /**
     * Shared by both tests; startServer starts it once for the class, and post reads its base URL.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /**
     * Runs the main looper and sleeps 20 ms per round until the condition holds or 250 rounds
     * pass, about five seconds. It never fails by itself, so the assertion that follows is what
     * reports a timeout. The last idle runs any tasks posted during the final check.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Serialises the map to JSON with Gson and sends it as the request body. Any status other than
     * 200 fails the test before the activity is built.
     */
    private static void post(String path, Map<String, Object> body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.getOutputStream().write(new com.google.gson.Gson().toJson(body).getBytes("UTF-8"));
        // Reading the response code completes the request, so the server holds the order once this
        // line returns.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    @Test
    public void detailShowsTheDispatchOrder() throws Exception {
        Map<String, Object> contact = new HashMap<>();
        contact.put("name", "王工");
        contact.put("realName", "王建国");
        contact.put("gradeAndComment", "4.8分");
        Map<String, Object> items = new HashMap<>();
        items.put("name", "厂房地基开挖");
        items.put("typeName", "挖掘机");
        items.put("income", "1200元");
        items.put("itemsType", 1);
        items.put("itemsDate", "2026-12-20");
        items.put("address", "开发区三路");
        Map<String, Object> order = new HashMap<>();
        // Must match the long extra put on the intent below, or the screen would ask for a
        // different order.
        order.put("id", 701);
        order.put("contactWay", contact);
        order.put("itemsMsg", items);
        post("order/snatchableOrder/dispatch/save", order);

        // The detail is only asked for with a signed-in session.
        AppComplication.mLoginNewBean = new com.google.gson.Gson().fromJson(
                "{\"token\":\"t-grab\",\"user\":{}}", LoginNewBean.class);

        // PageRouter.openOrderDetail hands on the id as the long extra "orderId".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        // Passed as the long 701L, because a Bundle lookup by long does not return an int stored
        // under the same key.
        intent.putExtra("orderId", 701L);
        ActivityController<OrderDetailActivity> controller =
                Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        OrderDetailActivity activity = controller.get();
        TextView project = activity.findViewById(R.id.order_details_project);
        // The text is filled only after the network answer, so the assertions wait on it rather
        // than on setup() returning.
        idleUntil(() -> project.getText().length() > 0);
        assertEquals("厂房地基开挖", project.getText().toString());
        assertEquals("王工", ((TextView) activity.findViewById(R.id.order_details_contact)).getText().toString());
        assertEquals("挖掘机", ((TextView) activity.findViewById(R.id.tab_dispath_order_type_name)).getText().toString());
        // The grab button is checked only for visibility; no click is made here.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_order_detail_get).getVisibility());
        // Destroying the controller ends the activity's lifecycle, so the activity does not
        // outlive this test.
        controller.destroy();
    }

    /** The grab dialog opens even before an order is set on it. */
    @Test
    public void grabDialogOpensWithoutAnOrder() {
        // A plain AppCompatActivity is enough to host the dialog; no order detail screen is
        // involved.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DispatchOrderDialog dialog = new DispatchOrderDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
    }
}
