/*
 * Opens PublishOrderDetailActivity by its ARouter route from a bare FragmentActivity, as the grab
 * list does, and reaches the started activity with Screens.follow. The first test seeds a merchant
 * order and opens it with type "3". It checks the title and name views, lays out the items list
 * and clicks the first row's grab button. It then polls the snatch endpoint until the record
 * carries a publishId. The second test opens a craftsman order with no type extra and checks only
 * the title.
 */
package com.jalrelor.people.orderpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.arouter.ArouterNavigator;
import com.jalrelor.people.R;
import com.jalrelor.people.minepage.MineTestSupport;
import com.jalrelor.people.orderpage.publishorder.detail.PublishOrderDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/**
 * The published order's detail screen (opened from the grab hall with type, orderId and the
 * publisher's name): it lists the order's items from the stand-in server, and a merchant's grab
 * of an item reaches the server's snatch endpoint with the order and publish ids.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishOrderDetailTest {

    /**
     * Started once per class and shared by both tests.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Test
    public void showsTheItemsAndGrabsOneAsMerchant() throws Exception {
        // The pid 55 posted here is the value the snatch record is checked for later.
        MineTestSupport.post(server, "order/merchant/save", "{\"orderId\":7101,\"pid\":55,\"real_name\":\"李建国\",\"title\":\"旧订单-仓库吊顶\","
                + "\"address\":\"北环路\",\"start_time\":\"2026-12-20 08:00:00\",\"description\":\"吊顶两百平\",\"name\":\"石膏板\",\"building_material_num\":\"200\",\"unit\":\"张\",\"delivery_method\":\"送货\"}");
        MineTestSupport.signIn();
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Reports the GPS provider as enabled, so the screen sees location as available when the
        // grab runs.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // the grab list's rows open it by its route, with the order's type, id and publisher
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle extras = new Bundle();
        // The type is given as the string "3", next to the long orderId and the publisher's name.
        extras.putString("type", "3");
        extras.putLong("orderId", 7101L);
        extras.putString("real_name", "李建国");
        ArouterNavigator.navigate(list, "/orderpage/PublishOrderDetailActivity", extras);
        // Screens.follow returns the activity that the navigate call started from this host; the
        // cast fails if the route led anywhere else.
        PublishOrderDetailActivity activity = (PublishOrderDetailActivity) Screens.follow(list);
        TextView title = activity.findViewById(R.id.titles);
        MineTestSupport.idleUntil(() -> title.getText().length() > 0);
        assertEquals("旧订单-仓库吊顶", title.getText().toString());
        // The name view is expected to show this text, which is not the real_name value put in the
        // extras.
        assertEquals("李师傅", ((TextView) activity.findViewById(R.id.name)).getText().toString());

        RecyclerView items = activity.findViewById(R.id.rv_details);
        // Measure and layout give the list its children, so getChildAt(0) finds the first item
        // row.
        items.measure(0, 0);
        items.layout(0, 0, 1080, 1920);
        items.getChildAt(0).findViewById(R.id.btn_grab_single).performClick();
        // The snatch record is read back by orderId, and the wait ends when its JSON names a
        // publishId.
        MineTestSupport.idleUntil(() -> MineTestSupport.get(server, "threeParty/snatchOrder/merchant?orderId=7101").contains("\"publishId\""));
        // The record is checked for 55, the pid seeded for this order.
        assertTrue(MineTestSupport.get(server, "threeParty/snatchOrder/merchant?orderId=7101").contains("55"));
        activity.finish();
    }

    /** Opened by its route without the order's type, the screen falls back to the craftsman's view of the order. */
    @Test
    public void withoutTypeShowsTheOrderAsCraftsman() throws Exception {
        // Seeded only under order/craftsman, so a title can appear only if the screen reads that
        // resource when no type extra is given.
        MineTestSupport.post(server, "order/craftsman/save", "{\"orderId\":7102,\"pid\":56,\"real_name\":\"王海\",\"title\":\"旧订单-厂房刷漆\","
                + "\"address\":\"南环路\",\"start_time\":\"2026-12-21 08:00:00\",\"type_name\":\"油漆工\",\"period\":\"2\",\"cost\":\"300\"}");
        try {
            MineTestSupport.signIn();
            FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            Bundle extras = new Bundle();
            extras.putLong("orderId", 7102L);
            extras.putString("real_name", "王海");
            ArouterNavigator.navigate(list, "/orderpage/PublishOrderDetailActivity", extras);
            PublishOrderDetailActivity activity = (PublishOrderDetailActivity) Screens.follow(list);
            TextView title = activity.findViewById(R.id.titles);
            MineTestSupport.idleUntil(() -> title.getText().length() > 0);
            assertEquals("旧订单-厂房刷漆", title.getText().toString());
            activity.finish();
        } finally {
            // The finally block clears the craftsman resource even when an assertion fails, so
            // order 7102 never reaches other tests.
            MineTestSupport.clear(server, "order/craftsman");
        }
    }
}
