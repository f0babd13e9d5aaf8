/*
 * Drives the cloud-box order flow through routes. It seeds one shipped order and its tracking
 * record on the test server, opens the order list by route from a bare host activity, taps the
 * first row's logistics button, and checks the carrier, the express code and the step texts on the
 * logistics screen. Screens.follow picks up the activity that the previous screen started, so
 * these steps must run in this order.
 */
package com.jalrelor.ordermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.arouter.NavigationHelper;
import com.jalrelor.ordermodule.activity.NorsaNixLogisticsDetailsActivity;
import com.jalrelor.common.utils.DataCachePrefs;
import com.jalrelor.ordermodule.activity.NorsaNixOrderActivity;
import com.jalrelor.people.minepage.MineTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/** Cloud-box orders: a shipped order in the list opens its logistics, which show the carrier and each step the server holds. */
@RunWith(RobolectricTestRunner.class)
public class NorsaNixLogisticsTest {

    /**
     * Started once for the class; the cloud-box orders of other tests also land on it, hence the
     * clear below.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Test
    public void shippedOrderShowsItsLogistics() throws Exception {
        MineTestSupport.signIn();
        // the cloud-box screens read the signed-in user from the saved session, as after a login
        DataCachePrefs.getInstance().putString("MINE_LOGIN_BEAN_NEW1", "{\"token\":\"test-token\",\"user\":{\"id\":1,\"userUnique\":\"u1\"}}");
        // With the earlier cloud-box orders gone, the order saved next becomes the list's child at
        // index 0, which is the row the test reads.
        MineTestSupport.clear(server, "order/vipProject"); // other tests' cloud-box orders
        // waybillId 7101 matches the id of the tracking record saved next, which ties this order
        // to its logistics entry.
        MineTestSupport.post(server, "order/vipProject/save", "{\"id\":7001,\"name\":\"工具盲盒\",\"description\":\"十件工具\","
                + "\"status\":2,\"transSts\":1,\"def\":1,\"discountPriceTotal\":99,"
                + "\"waybillId\":\"7101\",\"deliveryId\":\"\",\"receiverPhone\":\"13800000000\"}");
        // The record holds the carrier name and express code the screen is checked for, and two
        // trace steps whose descriptions are matched later.
        MineTestSupport.post(server, "order/ordertrack/save", "{\"id\":7101,\"data\":{\"expressCode\":\"SF7101\","
                + "\"expressCompanyName\":\"顺丰速运\",\"expressCompanyLogo\":\"\",\"number\":\"7101\",\"theLastMessage\":\"已签收\","
                + "\"logisticsTraceDetails\":[{\"desc\":\"已揽收\",\"time\":1765900000000},{\"desc\":\"运输中\",\"time\":1766000000000}]}}");

        // the mine tab's order menu opens the cloud-box orders by their route
        FragmentActivity mine = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavigationHelper.startActivityByAction(mine, "/ordermodule/NorsaNixOrderActivity");
        Activity orders = Screens.follow(mine);
        assertTrue(orders instanceof NorsaNixOrderActivity);
        // Rows arrive only after the server replies, so the wait checks both that the list exists
        // and that it has a child.
        MineTestSupport.idleUntil(() -> {
            RecyclerView list = orders.findViewById(R.id.mRecyclerView);
            return list != null && list.getChildCount() > 0;
        });
        RecyclerView list = orders.findViewById(R.id.mRecyclerView);
        View row = list.getChildAt(0);
        assertEquals("已发货", ((TextView) row.findViewById(R.id.tv_box_sign_state)).getText().toString());
        row.findViewById(R.id.tv_logistics).performClick();

        // The logistics screen is started from the orders activity, not from the host, so it is
        // followed from there.
        Activity logistics = Screens.follow(orders);
        assertNotNull(logistics);
        assertTrue(logistics instanceof NorsaNixLogisticsDetailsActivity);
        MineTestSupport.idleUntil(() -> ((TextView) logistics.findViewById(R.id.tv_cm_name)).getText().length() > 0);
        assertEquals("顺丰速运", ((TextView) logistics.findViewById(R.id.tv_cm_name)).getText().toString());
        assertEquals("SF7101", ((TextView) logistics.findViewById(R.id.tv_cm_des)).getText().toString());
        List<String> texts = Screens.visibleTexts(logistics);
        // Matched with startsWith, so a drawn step line that holds more than the bare description
        // still counts.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("已揽收")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("运输中")));
        // Closes the orders screen opened in this test once the checks are done.
        orders.finish();
    }
}
