/*
 * Seeds one collection through the test server, signs in and opens CollectActivity. It waits until
 * the list adapter has items, then expects exactly one item, whose row shows the seeded title.
 */
package com.jalrelor.people.minepage;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.people.R;
import com.jalrelor.people.minepage.collection.CollectActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import people.TestServer;
import stubserver.StubServer;

/** My collections list what the server keeps under project/collection for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class CollectionListTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Test
    public void collectionsFromServerAreListed() throws Exception {
        // Only the title is read back, from the row's home_items_introduce view; the other fields
        // just complete the record.
        MineTestSupport.post(server, "project/collection/add",
                "{\"objectId\":5,\"title\":\"河道清淤工程\",\"provinceName\":\"江苏\",\"cityName\":\"南京\",\"typeName\":\"水利\"}");
        MineTestSupport.signIn();
        ActivityController<CollectActivity> controller = Robolectric.buildActivity(CollectActivity.class).setup();
        CollectActivity ui = controller.get();
        RecyclerView list = ui.findViewById(R.id.recycler);

        // The adapter may be attached only after the response arrives, so the wait needs both a
        // non-null adapter and a non-zero count.
        MineTestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out the list creates its row views, so getChildAt(0) returns the
        // first item.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.getChildAt(0).findViewById(R.id.home_items_introduce);
        assertEquals("河道清淤工程", title.getText().toString());
        controller.destroy();
    }
}
