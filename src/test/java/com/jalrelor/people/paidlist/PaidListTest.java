package com.jalrelor.people.paidlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

import people.TestServer;

/** The paid top list against the stand-in server: the list screen, my listings, the review status. */
@RunWith(RobolectricTestRunner.class)
public class PaidListTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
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

    /** OrderMenuModel starts my listings with a plain Intent. */
    @Test
    public void myListingsLoad() throws Exception {
        TopEnterpriseListActivity activity = Robolectric.buildActivity(TopEnterpriseListActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertNotNull(list.getAdapter());
        assertEquals(0, list.getAdapter().getItemCount());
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
