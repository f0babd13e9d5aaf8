package com.jalrelor.people.paidlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.people.paidlist.ui.AuditStatusActivity;
import com.jalrelor.people.paidlist.ui.PaidListUI;
import com.jalrelor.people.paidlist.ui.TopEnterpriseListActivity;
import com.jalrelor.people.paidlist.ui.frag.PaidListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.jalrelor.people.minepage.MineTestSupport;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/** The paid top list against the stand-in server: the list screen, my listings, the review status. */
@RunWith(RobolectricTestRunner.class)
public class PaidListTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** PageRouter.openPaidList passes typeId, lat, lon and commendedType. */
    @Test
    public void paidListShowsItsListFragment() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaidListUI.class)
                .putExtra("typeId", 3).putExtra("lat", 30.5).putExtra("lon", 114.3)
                .putExtra("commendedType", "worker");
        PaidListUI activity = Robolectric.buildActivity(PaidListUI.class, intent).setup().get();
        idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.mContentFl);
        assertNotNull(fragment);
        PaidListFragment list = (PaidListFragment) fragment;
        assertEquals(3, list.getTypeId());
        assertEquals(PaidListFragment.RecommendType.worker, list.getRecommendType());
        assertNotNull(activity.findViewById(R.id.mRecyclerView));
        assertFalse(activity.isFinishing());
    }

    /** OrderMenuModel starts my listings with a plain Intent; the first page shows the listings the server holds. */
    @Test
    public void myListingsLoad() throws Exception {
        MineTestSupport.post(server, "order/biddingCompanyInfo/save", "{\"companyName\":\"顺达机械租赁\",\"typeName\":\"挖掘机\",\"areaName\":\"洪山区\"}");
        MineTestSupport.post(server, "order/biddingCompanyInfo/save", "{\"companyName\":\"恒通工程\",\"typeName\":\"装载机\",\"areaName\":\"江夏区\"}");
        TopEnterpriseListActivity activity = Robolectric.buildActivity(TopEnterpriseListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        MineTestSupport.idleUntil(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());
        assertTrue(Screens.visibleTexts(activity).contains("顺达机械租赁"));
        assertTrue(Screens.visibleTexts(activity).contains("恒通工程"));
        assertFalse(activity.isFinishing());
    }

    /** The review status screen reads the listing id from "orderId". */
    @Test
    public void auditStatusOpens() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuditStatusActivity.class)
                .putExtra(AuditStatusActivity.ORDER_ID_KEY, "7");
        AuditStatusActivity activity = Robolectric.buildActivity(AuditStatusActivity.class, intent).setup().get();
        idle();
        assertFalse(activity.isFinishing());
    }
}
