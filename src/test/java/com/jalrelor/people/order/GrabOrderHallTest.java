/*
 * Hosts order fragments inside a bare FragmentActivity and checks what they draw from the orders
 * the StubServer holds. Each test first puts a LoginNewBean with a token into
 * AppComplication.mLoginNewBean, then seeds the snatchable orders or leaves them empty. It adds
 * the fragment with commitNow and polls the main looper through its own idleUntil before asserting
 * on views or adapter rows. Seeded orders are deleted in finally blocks, so the shared server is
 * left as it was even when an assertion fails. The last test races a delete tap against a pending
 * pull-to-refresh reply.
 */
package com.jalrelor.people.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jalrelor.common.base.bean.LoginNewBean;
import com.jalrelor.people.R;
import com.jalrelor.people.common.base.AppComplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import people.TestServer;

/**
 * The grab-order hall (the fragment the route /order/DispatchOrderFragment names, bound through
 * DataBindingUtil) asks the stand-in server for orders to grab and, with none there for this
 * user, shows its empty prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class GrabOrderHallTest {

    /**
     * Shared by the three tests; orders seeded in one would show in another, hence the deletes in
     * finally.
     */
    private static stubserver.StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /**
     * Polls up to 250 times, 20 ms apart, for roughly 5 seconds, and idles the main looper each
     * round so posted replies run. It returns quietly on timeout and leaves the failure to the
     * caller's assert.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle after the loop drains work queued by the final poll before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyHallShowsTheNoMatchingOrdersPrompt() throws Exception {
        // The hall asks for orders only with a signed-in session.
        AppComplication.mLoginNewBean = new com.google.gson.Gson().fromJson(
                "{\"token\":\"t-hall\",\"user\":{}}", LoginNewBean.class);

        // A plain FragmentActivity is enough to host the fragment, and commitNow makes sure its
        // view exists before requireView() is called.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        DispatchOrderFragment fragment = new DispatchOrderFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // Empty text counts as not yet loaded, so the wait keeps going until the prompt is filled
        // in.
        idleUntil(() -> {
            TextView prompt = fragment.requireView().findViewById(R.id.empty_prompt_content);
            return prompt != null && prompt.getText().length() > 0;
        });
        TextView prompt = fragment.requireView().findViewById(R.id.empty_prompt_content);
        assertNotNull(prompt);
        assertEquals("当前没有与您匹配的订单", prompt.getText().toString());
        // Having text is not enough; the prompt must also be showing.
        assertEquals(View.VISIBLE, prompt.getVisibility());
        controller.destroy();
    }

    @Test
    public void hallDrawsTheOrdersToGrab() throws Exception {
        AppComplication.mLoginNewBean = new com.google.gson.Gson().fromJson(
                "{\"token\":\"t-hall\",\"user\":{}}", LoginNewBean.class);
        // the hall's first page asks with id 0; the stand-in answers the page stored under that id
        com.jalrelor.people.minepage.MineTestSupport.post(server, "order/snatchableOrder/save",
                "{\"id\":0,\"sendOrder\":[{\"id\":31,\"typeName\":\"挖掘机\",\"transactionTypeName\":\"担保交易\",\"address\":\"工地北门\"},"
                        + "{\"id\":32,\"typeName\":\"汽车吊\",\"transactionTypeName\":\"担保交易\",\"address\":\"工地南门\"}]}");
        // The try starts right after seeding, so the order page is deleted whether the test passes
        // or fails.
        try {
            ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
            DispatchOrderFragment fragment = new DispatchOrderFragment();
            controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

            androidx.recyclerview.widget.RecyclerView list = fragment.requireView().findViewById(R.id.tab_dispatch_order_list);
            // Both seeded orders must be drawn; a third child would mean the server held more
            // orders for this user.
            idleUntil(() -> list.getChildCount() >= 2);
            assertEquals(2, list.getChildCount());
            java.util.List<String> seen = people.Screens.visibleTexts(list);
            org.junit.Assert.assertTrue(seen.toString(), seen.contains("挖掘机") && seen.contains("汽车吊"));
            // The loading text must be gone, so rows drawn under a loader that is still showing
            // fail the test.
            org.junit.Assert.assertFalse("the hall still shows its loading view",
                    people.Screens.visibleTexts(fragment.requireView()).contains("加载中…"));
            controller.destroy();
        } finally {
            // Deletes by id 0, the id the page was saved under.
            com.jalrelor.people.minepage.MineTestSupport.post(server, "order/snatchableOrder/delete", "{\"id\":0}");
        }
    }

    /**
     * A dispatch cancelled in the history while a pull-to-refresh drops an older one: the cancelled
     * dispatch leaves the list and the others stay.
     */
    @Test
    public void cancellingInTheHistoryWhileItRefreshesRemovesTheCancelledDispatch() throws Exception {
        AppComplication.mLoginNewBean = new com.google.gson.Gson().fromJson(
                "{\"token\":\"t-hall\",\"user\":{}}", LoginNewBean.class);
        // Seeded as ids 4101, 4102 and 4103 in this order; these type names are also what
        // dispatches() filters on.
        String[] types = {"压路机", "推土机", "装载机"};
        for (int i = 0; i < types.length; i++) {
            com.jalrelor.people.minepage.MineTestSupport.post(server, "order/snatchableOrder/save",
                    "{\"id\":" + (4101 + i) + ",\"typeName\":\"" + types[i] + "\",\"orderInfoList\":[]}");
        }
        try {
            ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
            com.jalrelor.ordermodule.frag.GrabOrderHistoryFragment fragment = new com.jalrelor.ordermodule.frag.GrabOrderHistoryFragment();
            controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            androidx.recyclerview.widget.RecyclerView list = fragment.requireView().findViewById(R.id.mRecyclerView);
            // Waits until all three are listed before the list is disturbed.
            idleUntil(() -> dispatches(list).size() == 3);

            // the first dispatch is deleted elsewhere and the list is pulled to refresh; while the
            // refresh's answer waits, the delete of 推土机 (still the second row) is tapped
            com.jalrelor.people.minepage.MineTestSupport.post(server, "order/snatchableOrder/delete", "{\"id\":4101}");
            // Starts a refresh whose reply is still pending when the delete is tapped.
            fragment.onRefresh(fragment.requireView().findViewById(R.id.grabOrderHistoryRefresh));
            // Sleeps while the main looper has nothing queued, at most 250 times 20 ms, so the
            // loop stops once the refresh reply has been posted but before it runs.
            for (int i = 0; i < 250 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(20);
            // Reset just before the delete click so the click guard lets that click through.
            app.listeners.ClickGuardListener.resetUseTime();
            // The position comes from the adapter's current rows, where 推土机 is still second
            // because the refresh reply has not been applied yet.
            list.findViewHolderForAdapterPosition(positionOf(list, "推土机"))
                    .itemView.findViewById(R.id.delete).performClick();
            // Waits until one of the three remains: 4101 goes with the refresh and 4102 with the
            // delete.
            idleUntil(() -> dispatches(list).size() == 1);

            // Only 装载机 may remain. After the refresh the rows are [推土机, 装载机], so a delete that
            // kept the old position 1 would remove 装载机 and leave 推土机.
            assertEquals(java.util.Collections.singletonList("装载机"), dispatches(list));
            controller.destroy();
        } finally {
            // Deletes all three ids, including any already gone, so no seeded dispatch outlives
            // the test.
            for (int i = 0; i < types.length; i++) {
                com.jalrelor.people.minepage.MineTestSupport.post(server, "order/snatchableOrder/delete", "{\"id\":" + (4101 + i) + "}");
            }
        }
    }

    /**
     * Returns the first row whose type name matches, or -1 when none does; every row is cast to
     * SendOrderBean, so a row of any other type throws ClassCastException.
     */
    private static int positionOf(androidx.recyclerview.widget.RecyclerView list, String typeName) {
        java.util.List<?> rows = ((com.elleren.jacenmultiadapter.JacenMultiAdapter<?>) list.getAdapter()).getList();
        for (int i = 0; i < rows.size(); i++) {
            if (typeName.equals(((com.jalrelor.ordermodule.bean.GrabOrderBean.SendOrderBean) rows.get(i)).getTypeName())) return i;
        }
        return -1;
    }

    /** The type names of this test's dispatches in the history list, in list order. */
    private static java.util.List<String> dispatches(androidx.recyclerview.widget.RecyclerView list) {
        // Rows with other type names, such as orders other tests left on the server, are skipped,
        // so the list compared holds only this test's dispatches.
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Object row : ((com.elleren.jacenmultiadapter.JacenMultiAdapter<?>) list.getAdapter()).getList()) {
            String name = ((com.jalrelor.ordermodule.bean.GrabOrderBean.SendOrderBean) row).getTypeName();
            if (java.util.Arrays.asList("压路机", "推土机", "装载机").contains(name)) names.add(name);
        }
        return names;
    }
}
