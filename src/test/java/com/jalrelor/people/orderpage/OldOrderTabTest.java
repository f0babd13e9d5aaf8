/*
 * Drives the older order tab inside a bare FragmentActivity against the StubServer. The test wipes
 * the order and order/craftsman resources, seeds one order and one taker record that share
 * publishId 7002, and signs in. It adds OrderFragment with commitNow so the child fragments exist
 * at once. It then reads the received-orders list, feeds a longer reload through showOrders and
 * checks the redrawn first row. Next it switches to the published tab and expands the order's item
 * row to read who took it. Both resources are wiped again at the end.
 */
package com.jalrelor.people.orderpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.jalrelor.people.R;
import com.jalrelor.people.minepage.MineTestSupport;
import com.jalrelor.people.orderpage.publishorder.bean.BillDetailBean;
import com.jalrelor.people.orderpage.publishorder.bean.BillOrderbase;
import com.jalrelor.people.orderpage.publishorder.bean.GrabSingleDetatisBean;
import com.jalrelor.people.orderpage.publishorder.fragment.PublishOrderFragment;
import com.jalrelor.people.orderpage.receivingorder.fragment.ReceivingOrderFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import people.TestServer;
import stubserver.StubServer;

/**
 * The older order tab: its first tab lists the orders I took, its second the orders I published,
 * both read from order/getMyOrder/{type} of the stand-in server; a published item expands into who took it.
 */
@RunWith(RobolectricTestRunner.class)
public class OldOrderTabTest {

    /**
     * Started once per class; every MineTestSupport call below is pointed at it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /**
     * Looks up a list in a child fragment's view and returns its adapter. The fragment's view must
     * already exist, since requireView throws otherwise.
     */
    private static RecyclerView.Adapter<?> listOf(Fragment child, int listId) {
        return ((RecyclerView) child.requireView().findViewById(listId)).getAdapter();
    }

    @Test
    public void bothTabsListTheOrdersTheServerHolds() throws Exception {
        // the server keeps other tests' orders under these resources too (the grab lists): only this test's may stay
        MineTestSupport.clear(server, "order");
        // Clearing both resources first means the title searches below see only this test's rows.
        MineTestSupport.clear(server, "order/craftsman");
        MineTestSupport.post(server, "order/save", "{\"orderId\":7001,\"title\":\"旧订单-车间地坪\",\"qtype\":\"1\","
                + "\"orderStatus\":\"1\",\"robStatus\":\"1\",\"publishId\":7002,\"address\":\"开发区三路\",\"type_name\":\"瓦工\",\"period\":\"3\",\"cost\":\"300\"}");
        // a worker who took the order's item
        MineTestSupport.post(server, "order/craftsman/save", "{\"publishId\":7002,\"orderStatus\":\"1\",\"real_name\":\"赵铁柱\",\"created_time\":\"2026-12-17 09:00:00\","
                + "\"type_name\":\"瓦工\",\"period\":\"3\",\"cost\":\"300\",\"robStatus\":\"1\"}");
        // Signing in after seeding means the fragments' first requests go out with a session.
        MineTestSupport.signIn();

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        OrderFragment tab = new OrderFragment();
        // commitNow runs the transaction synchronously, so the child fragment manager is already
        // populated on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // 我的接单 is shown first
        ReceivingOrderFragment received = (ReceivingOrderFragment) tab.getChildFragmentManager().getFragments().get(0);
        // The cast relies on the list's adapter being a BaseQuickAdapter. Its getData() is then
        // polled until the first page arrives.
        BaseQuickAdapter<?, ?> receivedRows = (BaseQuickAdapter<?, ?>) listOf(received, R.id.rc_order_receiv_single);
        MineTestSupport.idleUntil(() -> receivedRows.getData().size() > 0);
        List<String> titles = new ArrayList<>();
        // Each row is read as a GrabSingleDetatisBean; a row of any other type would throw
        // ClassCastException here.
        for (Object row : receivedRows.getData()) titles.add(((GrabSingleDetatisBean) row).getTitle());
        assertTrue(titles.toString(), titles.contains("旧订单-车间地坪"));
        // a reload for row 1 that comes back one order longer redraws the rows above it too
        RecyclerView receivedList = received.requireView().findViewById(R.id.rc_order_receiv_single);
        // Measuring and laying out in a 1080 by 4000 box makes the RecyclerView bind view holders,
        // which findViewHolderForAdapterPosition needs.
        receivedList.measure(0, 0);
        receivedList.layout(0, 0, 1080, 4000);
        // Copies the current rows, so the adapter's own list is not edited in place before
        // showOrders receives it.
        List<GrabSingleDetatisBean> reloaded = new ArrayList<>((List<GrabSingleDetatisBean>) receivedRows.getData());
        reloaded.get(0).setTitle("旧订单-已选机械");
        // Appending the first row again makes the reload one order longer, for example three rows
        // becoming four, while row 0 carries the new title.
        reloaded.add(reloaded.get(0));
        received.showOrders(reloaded, 1);
        // A second layout pass binds the updated rows, so the title read below comes from the
        // redraw.
        receivedList.measure(0, 0);
        receivedList.layout(0, 0, 1080, 4000);
        TextView firstTitle = receivedList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.titles);
        assertEquals("旧订单-已选机械", firstTitle.getText().toString());

        // 我的发单: the order row and its item row
        ((TabLayout) tab.requireView().findViewById(R.id.tab_layout_shelf)).getTabAt(1).select();
        // Selecting the second tab adds the published fragment. The wait ends once the child
        // manager holds more than one fragment.
        MineTestSupport.idleUntil(() -> tab.getChildFragmentManager().getFragments().size() > 1);
        PublishOrderFragment published = null;
        // Searches by type rather than by index, so the test does not depend on where the new
        // fragment sits in the list.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof PublishOrderFragment) published = (PublishOrderFragment) f;
        }
        BaseQuickAdapter<?, ?> publishedRows = (BaseQuickAdapter<?, ?>) listOf(published, R.id.rc_billing_single);
        MineTestSupport.idleUntil(() -> publishedRows.getData().size() > 0);
        titles.clear();
        for (Object row : publishedRows.getData()) titles.add(((BillOrderbase) row).getTitle());
        assertTrue(titles.toString(), titles.contains("旧订单-车间地坪"));

        // the item row expands into who took it
        RecyclerView list = published.requireView().findViewById(R.id.rc_billing_single);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // The order row and its item row both carry the seeded title; lastIndexOf picks the later
        // one, which is the item row.
        int itemRow = titles.lastIndexOf("旧订单-车间地坪");
        // Clicking select_machine_more expands the row, and machine_more_recycle is then filled
        // with the takers.
        list.findViewHolderForAdapterPosition(itemRow).itemView.findViewById(R.id.select_machine_more).performClick();
        RecyclerView takers = list.findViewHolderForAdapterPosition(itemRow).itemView.findViewById(R.id.machine_more_recycle);
        // The inner list may have no adapter until the expansion's answer returns, so the wait
        // covers both a null adapter and an empty one.
        MineTestSupport.idleUntil(() -> takers.getAdapter() != null && takers.getAdapter().getItemCount() > 0);
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) takers.getAdapter()).getData()) names.add(((BillDetailBean) row).getReal_name());
        assertTrue(names.toString(), names.contains("赵铁柱"));
        controller.destroy();
        // the server keeps other tests' orders under these resources too (the grab lists): only this test's may stay
        MineTestSupport.clear(server, "order");
        MineTestSupport.clear(server, "order/craftsman");
    }
}
