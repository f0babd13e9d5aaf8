/*
 * Exercises the order tab's list fragments against a test server shared by every test in the run.
 * Each test signs in, saves orders or projects over HTTP, hosts a list fragment in a bare
 * FragmentActivity, and waits until the adapter holds the seeded rows. It then checks the
 * adapter's data and the drawn texts. Because other tests' records stay on the server, the asserts
 * look for this test's own names and not for exact counts. Delete tests go through the adapter's
 * delete listener and the confirm dialog tagged item_delete, then check both the adapter and the
 * server.
 */
package com.jalrelor.ordermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.ordermodule.bean.ReceivedOrderBean;
import com.jalrelor.ordermodule.frag.ReceivedOrderItemFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import people.TestServer;
import stubserver.StubServer;

/** The received-orders list of the order tab against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    /**
     * Started once and never reset here, so every record saved by one test is visible to the later
     * ones.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /**
     * Polls up to 250 rounds with a 20 ms sleep each, about five seconds, and runs pending
     * main-looper work every round. It returns quietly if the condition never holds, so callers
     * assert afterwards. The final idle runs work posted during the last check.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            // Idling the main looper runs the callbacks queued on the main thread, such as
            // delivered replies and layout.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of every row as the list draws it, scrolling the list to each row in turn (other tests' orders share the server). */
    private static java.util.List<String> drawnTexts(RecyclerView list) {
        // A RecyclerView only creates children for rows in view, so each position is scrolled to
        // and the visible texts are gathered. A row visible at several positions is added again,
        // so the result can hold duplicates.
        java.util.List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // The scroll takes effect only after the looper runs the layout it queued.
            shadowOf(Looper.getMainLooper()).idle();
            texts.addAll(people.Screens.visibleTexts(list));
        }
        return texts;
    }

    /**
     * Sends the map as a UTF-8 JSON body and fails the test unless the server answers 200. The
     * response body is not read.
     */
    private static void post(String path, Map<String, Object> body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // The body is written before getResponseCode, which then completes the request and returns
        // the status.
        c.getOutputStream().write(new com.google.gson.Gson().toJson(body).getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    @Test
    public void receivedOrdersTabListsTheOrdersTheServerHoldsForItsStatus() throws Exception {
        // the list loads for a signed-in user
        com.jalrelor.people.minepage.MineTestSupport.signIn();
        // This map is copied for the second and third orders, so all three share status, itemsType
        // and the empty lists, and differ only in the fields overwritten after the copy.
        Map<String, Object> order = new HashMap<>();
        order.put("status", 2);
        order.put("statusName", "进行中");
        order.put("typeName", "挖掘机租赁");
        order.put("itemsType", "1");
        order.put("operations", new ArrayList<>());
        order.put("orderInfoList", new ArrayList<>());
        post("order/itemsOrder/save", order);
        Map<String, Object> second = new HashMap<>(order);
        second.put("typeName", "汽车吊租赁");
        post("order/itemsOrder/save", second);
        // Status 4 differs from the tab's status "2", so this order must not appear in the list.
        Map<String, Object> other = new HashMap<>(order);
        other.put("status", 4);
        other.put("typeName", "已完成的单");
        post("order/itemsOrder/save", other);

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        // The status is passed as a string; commitNow adds the fragment at once, so requireView
        // works on the next line.
        ReceivedOrderItemFragment fragment = ReceivedOrderItemFragment.Companion.newInstance("2");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.requireView().findViewById(R.id.receivedOrderRecyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits only for some data to arrive; the checks below look for this test's names in
        // whatever page came back.
        idleUntil(() -> adapter.getData().size() > 0);
        // other tests share the stand-in server, so only this test's two orders are looked at
        java.util.List<String> names = new ArrayList<>();
        // Rows are cast to ReceivedOrderBean.ListBean, the row type of this adapter.
        for (Object row : adapter.getData()) names.add(((ReceivedOrderBean.ListBean) row).getTypeName());
        assertTrue(names.contains("挖掘机租赁"));
        assertFalse(names.contains("已完成的单"));
        // a person sees the rows: the list draws them with their titles
        idleUntil(() -> list.getChildCount() >= 2);
        assertTrue("rows drawn: " + list.getChildCount(), list.getChildCount() >= 2);
        java.util.List<String> seen = drawnTexts(list);
        assertTrue(seen.toString(), seen.contains("挖掘机租赁"));
        assertTrue(seen.toString(), seen.contains("汽车吊租赁"));
        // Destroying the controller stops the host activity and its fragment before the next test.
        controller.destroy();
    }

    @Test
    public void releasedProjectsTabDrawsTheProjectsTheServerHolds() throws Exception {
        com.jalrelor.people.minepage.MineTestSupport.signIn();
        // Each project carries one orderMap entry, and its typeName is the text the test then
        // looks for among the drawn rows.
        for (String type : new String[]{"履带吊", "压路机"}) {
            Map<String, Object> typeEntry = new HashMap<>();
            typeEntry.put("typeName", type);
            Map<String, Object> project = new HashMap<>();
            project.put("status", 1);
            project.put("statusName", "待选匠");
            project.put("itemsDate", "2026-12-18至2026-12-20");
            project.put("orderMap", java.util.Collections.singletonList(typeEntry));
            post("order/items/save", project);
        }

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        // The argument "1" matches the status 1 given to both projects above.
        com.jalrelor.ordermodule.frag.ReleaseOrderItemFragment fragment =
                com.jalrelor.ordermodule.frag.ReleaseOrderItemFragment.Companion.newInstance("1");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.requireView().findViewById(R.id.releaseOrderRecyclerView);
        // Both the adapter count and the drawn children must reach two, since data and layout
        // settle separately.
        idleUntil(() -> list.getAdapter().getItemCount() >= 2 && list.getChildCount() >= 2);
        assertTrue("rows drawn: " + list.getChildCount(), list.getChildCount() >= 2);
        java.util.List<String> seen = drawnTexts(list);
        assertTrue(seen.toString(), seen.contains("履带吊"));
        assertTrue(seen.toString(), seen.contains("压路机"));
        controller.destroy();
    }

    /** Deleting an order (DELETE order/itemsOrder/{id}, a client reading no data) takes its row off the list. */
    @Test
    public void deletedOrderLeavesTheList() throws Exception {
        com.jalrelor.people.minepage.MineTestSupport.signIn();
        // One order to delete and one that must survive, so the test shows that a single row is
        // removed.
        for (String name : new String[]{"要删除的单", "留下的单"}) {
            Map<String, Object> order = new HashMap<>();
            order.put("status", 2);
            order.put("statusName", "进行中");
            order.put("typeName", name);
            order.put("itemsType", "1");
            order.put("operations", new ArrayList<>());
            order.put("orderInfoList", new ArrayList<>());
            post("order/itemsOrder/save", order);
        }

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ReceivedOrderItemFragment fragment = ReceivedOrderItemFragment.Companion.newInstance("2");
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.receivedOrderRecyclerView);
        com.jalrelor.ordermodule.adapter.ReceivedOrderItemAdapter adapter = (com.jalrelor.ordermodule.adapter.ReceivedOrderItemAdapter) list.getAdapter();
        // Waits until the kept order is loaded; the row to delete is then located by name and
        // asserted to be found.
        idleUntil(() -> names(adapter).contains("留下的单"));
        int row = names(adapter).indexOf("要删除的单");
        assertTrue(row >= 0);

        // The position passed is the index in the adapter's data found just above.
        adapter.getMOnDeleteListener().onDelete(row); // the row's delete button
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm dialog is a child fragment of the list fragment, found by the tag
        // item_delete; the view with id right is clicked to confirm.
        androidx.fragment.app.DialogFragment confirm = (androidx.fragment.app.DialogFragment)
                fragment.getChildFragmentManager().findFragmentByTag("item_delete");
        confirm.requireDialog().findViewById(com.jalrelor.toolslib.R.id.right).performClick();
        // Polls until the name leaves the adapter; the asserts then check that the other row
        // stayed.
        idleUntil(() -> !names(adapter).contains("要删除的单"));

        assertFalse(names(adapter).contains("要删除的单"));
        assertTrue(names(adapter).contains("留下的单"));
        // Reads the server's list directly, so a row removed only on screen still fails the test.
        assertFalse(com.jalrelor.people.minepage.MineTestSupport.get(server, "order/itemsOrder/list").contains("要删除的单"));
        controller.destroy();
    }

    /** A received order with no start time yet and no income figure is drawn, with no "null" in its texts. */
    @Test
    public void receivedOrderWithoutStartTimeOrIncomeIsDrawn() throws Exception {
        com.jalrelor.people.minepage.MineTestSupport.signIn();
        Map<String, Object> order = new HashMap<>();
        order.put("status", 2);
        order.put("statusName", "进行中");
        order.put("typeName", "未定开工的单");
        order.put("itemsType", "1");
        // An itemsDate is given, but no start time and no income, which are the fields the row
        // must cope with.
        order.put("itemsDate", "2026-12-18-2026-12-20");
        order.put("operations", new ArrayList<>());
        order.put("orderInfoList", new ArrayList<>());
        post("order/itemsOrder/save", order);

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ReceivedOrderItemFragment fragment = ReceivedOrderItemFragment.Companion.newInstance("2");
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.receivedOrderRecyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        idleUntil(() -> names(adapter).contains("未定开工的单"));

        java.util.List<String> seen = drawnTexts(list);
        assertTrue(seen.toString(), seen.contains("未定开工的单"));
        // Every drawn text is scanned, including the rows of other tests' orders, so any row that
        // prints a missing field as "null" fails the test.
        for (String text : seen) assertFalse(seen.toString(), text.contains("null"));
        controller.destroy();
    }

    /** A pending received order with no start or end time yet takes its title from its project's dates. */
    @Test
    public void pendingOrderWithoutTimesTitledByItsProjectDates() throws Exception {
        com.jalrelor.people.minepage.MineTestSupport.signIn();
        Map<String, Object> order = new HashMap<>();
        // Status 1 matches the tab argument "1" below, which places the order on the pending tab.
        order.put("status", 1);
        order.put("statusName", "待确认");
        order.put("typeName", "待确认的单");
        order.put("itemsType", "1");
        order.put("itemsDate", "2026-12-18-2026-12-20");
        order.put("operations", new ArrayList<>());
        order.put("orderInfoList", new ArrayList<>());
        post("order/itemsOrder/save", order);

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ReceivedOrderItemFragment fragment = ReceivedOrderItemFragment.Companion.newInstance("1");
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.receivedOrderRecyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        idleUntil(() -> names(adapter).contains("待确认的单"));

        java.util.List<String> seen = drawnTexts(list);
        // Expects the saved project range rewritten as the start and end days, each in month-day
        // form like N月N日, joined by a hyphen.
        assertTrue(seen.toString(), seen.contains("12月18日-12月20日"));
        controller.destroy();
    }

    /** After the tabs load a second time, choosing a tab refreshes the list that tab shows. */
    @Test
    public void tabsLoadedAgainStillRefreshTheShownPage() throws Exception {
        com.jalrelor.people.minepage.MineTestSupport.signIn();
        // Each pair is a status code and its tab title; saved to the navigation endpoint, they
        // give the order screen its two tabs.
        String[][] tabs = {{"5", "已取消"}, {"6", "已驳回"}};
        for (String[] t : tabs) {
            Map<String, Object> tab = new HashMap<>();
            tab.put("status", t[0]);
            tab.put("statusName", t[1]);
            post("order/itemsOrderV256/second/navigation/save", tab);
        }
        Map<String, Object> order = new HashMap<>();
        // Status 6 puts the order on the second tab, whose status is "6".
        order.put("status", 6);
        order.put("statusName", "已驳回");
        order.put("typeName", "先驳回的单");
        order.put("itemsType", "1");
        order.put("operations", new ArrayList<>());
        order.put("orderInfoList", new ArrayList<>());
        post("order/itemsOrder/save", order);

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // This fragment holds the tab layout and one child list fragment per tab, which shownNames
        // searches.
        com.jalrelor.ordermodule.frag.ReceivedOrderFragment fragment = com.jalrelor.ordermodule.frag.ReceivedOrderFragment.Factory.create();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        com.flyco.tablayout.SlidingTabLayout tabLayout = fragment.requireView().findViewById(R.id.orderReceivedTabLayout);
        // Waits both for the two tabs and for the status-6 page to list the first order.
        idleUntil(() -> tabLayout.getTabCount() == 2 && shownNames(fragment, "6").contains("先驳回的单"));

        // the tabs come a second time (as a retry loads them), and their pages load again
        java.util.List<com.jalrelor.ordermodule.bean.NorsaNixOrderTabEntity> again = new ArrayList<>();
        for (String[] t : tabs) {
            // Same titles and statuses as the saved tabs, with the two counts set to zero; the
            // status is set after construction.
            com.jalrelor.ordermodule.bean.NorsaNixOrderTabEntity tab = new com.jalrelor.ordermodule.bean.NorsaNixOrderTabEntity(t[1], 0, 0);
            tab.setStatus(t[0]);
            again.add(tab);
        }
        // Feeding the tabs in again rebuilds the pages, and the status-6 page must load and list
        // the order once more.
        fragment.showQuantityTabs(again);
        idleUntil(() -> shownNames(fragment, "6").contains("先驳回的单"));

        // Reuses the map under a new name, saving a second status-6 order that only a fresh load
        // of the page can show.
        order.put("typeName", "后驳回的单");
        post("order/itemsOrder/save", order);
        ((android.view.View) tabLayout.getTitleView(1).getParent()).performClick(); // the second tab
        // The second tab is chosen by clicking its title's parent view, and the wait passes only
        // if choosing the tab reloads its page.
        idleUntil(() -> shownNames(fragment, "6").contains("后驳回的单"));
        assertTrue(shownNames(fragment, "6").toString(), shownNames(fragment, "6").contains("后驳回的单"));
        controller.destroy();
    }

    /** The names listed by the page of the tab for this status that the order screen holds. */
    private static java.util.List<String> shownNames(androidx.fragment.app.Fragment parent, String status) {
        // Pages without a view yet are skipped. An empty list comes back when no page matches, so
        // a poll on it keeps waiting.
        for (androidx.fragment.app.Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (child instanceof ReceivedOrderItemFragment && child.getView() != null
                    && status.equals(child.requireArguments().getString(ReceivedOrderItemFragment.Companion.getArgKey()))) {
                RecyclerView list = child.requireView().findViewById(R.id.receivedOrderRecyclerView);
                return names((BaseQuickAdapter<?, ?>) list.getAdapter());
            }
        }
        return new ArrayList<>();
    }

    /** A project deleted elsewhere while the delete prompt is open: the list is pulled to refresh, and confirming deletes the project the prompt was opened for. */
    @Test
    public void deletingAfterTheListChangedDeletesTheChosenProject() throws Exception {
        com.jalrelor.people.minepage.MineTestSupport.signIn();
        String[] types = {"打桩机", "平地机", "铣刨机"};
        for (int i = 0; i < types.length; i++) {
            Map<String, Object> typeEntry = new HashMap<>();
            typeEntry.put("typeName", types[i]);
            Map<String, Object> project = new HashMap<>();
            // Fixed ids 7701 to 7703, with itemsId set to the same value, let the test delete the
            // first project on the server by its id.
            project.put("id", 7701 + i);
            project.put("itemsId", 7701 + i);
            project.put("status", 1);
            project.put("statusName", "待选匠");
            project.put("orderMap", java.util.Collections.singletonList(typeEntry));
            post("order/items/save", project);
        }

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        com.jalrelor.ordermodule.frag.ReleaseOrderItemFragment fragment =
                com.jalrelor.ordermodule.frag.ReleaseOrderItemFragment.Companion.newInstance("1");
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.releaseOrderRecyclerView);
        com.jalrelor.ordermodule.adapter.ReleaseOrderItemAdapter adapter = (com.jalrelor.ordermodule.adapter.ReleaseOrderItemAdapter) list.getAdapter();
        idleUntil(() -> projects(adapter).contains("铣刨机"));

        // The prompt is opened with 平地机's position as it stands before the list changes.
        adapter.getMOnDeleteListener().onDelete(projects(adapter).indexOf("平地机")); // the row's delete button
        shadowOf(Looper.getMainLooper()).idle();
        // meanwhile the first project is deleted elsewhere, and the list is pulled to refresh
        com.jalrelor.people.minepage.MineTestSupport.post(server, "order/items/delete/7701", "{}");
        // Calls the refresh handler with the refresh layout, as a pull would. After the refresh, a
        // position taken before it can point at a different row, which is the case this test sets
        // up.
        fragment.onRefresh(fragment.requireView().findViewById(R.id.releaseOrderRefresh));
        idleUntil(() -> !projects(adapter).contains("打桩机"));
        androidx.fragment.app.DialogFragment confirm = (androidx.fragment.app.DialogFragment)
                fragment.getChildFragmentManager().findFragmentByTag("item_delete");
        // Confirming must remove 平地机 itself, whatever row now sits at the position the prompt was
        // opened with.
        confirm.requireDialog().findViewById(com.jalrelor.toolslib.R.id.right).performClick();
        idleUntil(() -> !projects(adapter).contains("平地机"));

        assertFalse(projects(adapter).contains("平地机"));
        assertTrue(projects(adapter).contains("铣刨机"));
        // The server's list must have lost 平地机 and still hold 铣刨机.
        String kept = com.jalrelor.people.minepage.MineTestSupport.get(server, "order/items/list");
        assertFalse(kept, kept.contains("平地机"));
        assertTrue(kept, kept.contains("铣刨机"));
        controller.destroy();
    }

    private static java.util.List<String> projects(com.jalrelor.ordermodule.adapter.ReleaseOrderItemAdapter adapter) {
        // Collects each row's orderMap text in adapter order, so indexOf on the result gives an
        // adapter position.
        java.util.List<String> types = new ArrayList<>();
        for (com.jalrelor.ordermodule.bean.ReleaseOrderBean.ListEntity row : adapter.getData()) types.add(row.getOrderMapEntityStrs());
        return types;
    }

    private static java.util.List<String> names(BaseQuickAdapter<?, ?> adapter) {
        // Each row is cast to ReceivedOrderBean.ListBean, so this helper fits only received-order
        // adapters.
        java.util.List<String> names = new ArrayList<>();
        for (Object row : adapter.getData()) names.add(((ReceivedOrderBean.ListBean) row).getTypeName());
        return names;
    }
}
