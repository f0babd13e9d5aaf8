/*
 * Robolectric tests for OrderDetailsReceivedActivity. Orders are seeded as raw JSON through
 * MineTestSupport.post, and a user is signed in. The screen is then opened by its route from a
 * bare FragmentActivity, and Screens.follow hands back the started activity. Each test waits until
 * the operation menu RecyclerView has rows, then checks the loaded text. One test confirms the
 * price change through the "update_price" dialog and reads the confirmation back from the server.
 * Another clicks a menu entry and expects the update dialog. The third loads an order that has no
 * start time.
 */
package com.jalrelor.ordermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.arouter.NavigationHelper;
import com.jalrelor.ordermodule.activity.OrderDetailsReceivedActivity;
import com.jalrelor.people.minepage.MineTestSupport;
import com.jalrelor.toolslib.dialog.CommonDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/**
 * A received order's detail screen loads the order the stand-in server holds, and confirming the
 * publisher's price change from its menu sends the confirmation (order and change id) to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceivedOrderDetailsTest {

    /**
     * Assigned in startServer and passed to each MineTestSupport call that reads or writes server
     * data.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Test
    public void detailsLoadAndPriceChangeIsConfirmed() throws Exception {
        // Order 901 carries affirmMoney, with the prompt text, changeId 55 and money 350, plus a
        // single menu icon (12, "确认改价"). The test clicks that icon.
        MineTestSupport.post(server, "order/itemsOrder/save", "{\"id\":901,\"status\":9,"
                + "\"orderInfo\":{\"orderStatus\":2,\"orderStatusName\":\"进行中\",\"orderCode\":\"DD901\"},"
                + "\"itemsMsg\":{\"orderId\":901,\"itemsType\":\"1\",\"name\":\"土方项目\",\"typeName\":\"挖掘机\",\"orderInfos\":[\"1台\"],\"period\":3,\"dataUnit\":\"天\",\"income\":\"300\","
                + "\"transactionTypeValue\":\"2\",\"startTime\":\"2026-12-18 08:00:00\",\"itemsDate\":\"2026-12-18-2026-12-20\"},"
                + "\"affirmMoney\":{\"affirmMsg\":\"发单方将订单金额修改为350元\",\"changeId\":55,\"money\":\"350\"},"
                + "\"orderIcon\":[{\"iconId\":12,\"iconName\":\"确认改价\",\"iconUrl\":\"\"}]}");

        // the order tab's rows open their details through the route table, with the order id as a string
        MineTestSupport.signIn();
        // A bare FragmentActivity is the host the route starts from.
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("orderId", "901");
        // The order id travels as the string "901" in the Bundle.
        NavigationHelper.startActionFromContextWithBundle(tab, "/ordermodule/OrderDetailsReceived", extras);
        OrderDetailsReceivedActivity activity = (OrderDetailsReceivedActivity) Screens.follow(tab);
        RecyclerView menu = activity.findViewById(R.id.operationDetailsMenu);
        // Menu rows exist only after the details response is applied, so after this wait the
        // prompt text can be read.
        MineTestSupport.idleUntil(() -> menu.getChildCount() > 0);

        TextView prompt = activity.findViewById(R.id.orderProgressTitle);
        assertEquals("发单方将订单金额修改为350元", prompt.getText().toString());
        assertEquals("确认改价", ((TextView) menu.getChildAt(0).findViewById(R.id.name)).getText().toString());

        menu.getChildAt(0).performClick();
        // Advances the looper clock by 1 s so that delayed work from the click, including showing
        // the dialog fragment, runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The confirmation dialog is found by its fragment tag "update_price". A null result means
        // the click showed nothing.
        CommonDialog dialog = (CommonDialog) activity.getSupportFragmentManager().findFragmentByTag("update_price");
        assertNotNull(dialog);
        assertEquals("确认将订单金额修改为350元", ((TextView) dialog.requireView().findViewById(R.id.title)).getText().toString());
        Thread.sleep(900); // a person's pause: the app ignores a second click within 800 ms
        dialog.requireView().findViewById(R.id.right).performClick();

        // A one-element array lets the lambda keep the last response body for the assertion
        // message below.
        String[] sent = new String[1];
        // Re-reads the server's affirmUpdate records for order 901 on every poll, until one
        // mentions 55.
        MineTestSupport.idleUntil(() -> (sent[0] = MineTestSupport.get(server, "order/itemsOrder/affirmUpdate/list?orderId=901")).contains("55"));
        // changeId is expected as the JSON string "55", not the number.
        assertTrue(sent[0], sent[0].contains("\"changeId\":\"55\""));
        activity.finish();
    }

    @Test
    public void aMenuEntryThisVersionLacksOffersTheNewestVersion() throws Exception {
        MineTestSupport.keepNewerVersions(server);
        // Order 903's only menu entry is icon 99, "新功能". Clicking it should lead to the update
        // dialog, not an order action.
        MineTestSupport.post(server, "order/itemsOrder/save", "{\"id\":903,\"status\":9,"
                + "\"orderInfo\":{\"orderStatus\":2,\"orderStatusName\":\"进行中\",\"orderCode\":\"DD903\"},"
                + "\"itemsMsg\":{\"orderId\":903,\"itemsType\":\"1\",\"name\":\"平整场地\",\"typeName\":\"推土机\",\"period\":1,\"dataUnit\":\"天\"},"
                + "\"orderIcon\":[{\"iconId\":99,\"iconName\":\"新功能\",\"iconUrl\":\"\"}]}");

        MineTestSupport.signIn();
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("orderId", "903");
        NavigationHelper.startActionFromContextWithBundle(tab, "/ordermodule/OrderDetailsReceived", extras);
        OrderDetailsReceivedActivity activity = (OrderDetailsReceivedActivity) Screens.follow(tab);
        RecyclerView menu = activity.findViewById(R.id.operationDetailsMenu);
        MineTestSupport.idleUntil(() -> menu.getChildCount() > 0);
        Screens.enableClicks();
        // The click must start another screen, which Screens.follow returns. Null fails with "no
        // update offered".
        menu.getChildAt(0).performClick();

        // the update check runs and, the kept 2.5.1 being newer than the installed version, opens the update dialog
        assertNotNull("no update offered", Screens.follow(activity));
        // The update text is read from the most recent Dialog that Robolectric saw shown.
        assertEquals("新增轨迹回放", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mUpdateContentTv)).getText().toString());
        activity.finish();
    }

    /** An order whose work has no start time yet (only its dates as published) still shows its details. */
    @Test
    public void detailsOfAnOrderWithoutStartTimeLoad() throws Exception {
        // Order 904's itemsMsg has itemsDate but no startTime. That makes the screen derive its
        // dates from itemsDate alone.
        MineTestSupport.post(server, "order/itemsOrder/save", "{\"id\":904,\"status\":9,"
                + "\"orderInfo\":{\"orderStatus\":2,\"orderStatusName\":\"进行中\",\"orderCode\":\"DD904\"},"
                + "\"itemsMsg\":{\"orderId\":904,\"itemsType\":\"1\",\"name\":\"道路平整\",\"typeName\":\"压路机\",\"period\":2,\"dataUnit\":\"天\",\"income\":\"500\","
                + "\"transactionTypeValue\":\"2\",\"itemsDate\":\"2026-12-18-2026-12-20\"},"
                + "\"orderIcon\":[{\"iconId\":22,\"iconName\":\"删除订单\",\"iconUrl\":\"\"}]}");

        MineTestSupport.signIn();
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("orderId", "904");
        NavigationHelper.startActionFromContextWithBundle(tab, "/ordermodule/OrderDetailsReceived", extras);
        OrderDetailsReceivedActivity activity = (OrderDetailsReceivedActivity) Screens.follow(tab);
        RecyclerView menu = activity.findViewById(R.id.operationDetailsMenu);
        MineTestSupport.idleUntil(() -> menu.getChildCount() > 0);

        assertEquals("删除订单", ((TextView) menu.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // period 2 with dataUnit "天" and income "500" gives "2天,共500元".
        assertEquals("2天,共500元", ((TextView) activity.findViewById(R.id.projectTime)).getText().toString());
        // With no startTime, the cycle shows the first date of itemsDate "2026-12-18-2026-12-20"
        // as "2026年12月18日".
        assertEquals("2026年12月18日", ((TextView) activity.findViewById(R.id.projectCycle)).getText().toString());
        activity.finish();
    }
}
