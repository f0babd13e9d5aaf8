/*
 * Exercises the worker and craftsman certification screens under Robolectric against a StubServer
 * shared by the class. The list test seeds one craft on the server, lets the list activity load
 * it, opens the row's long-press popup and taps delete, then checks both the adapter and the
 * server. The submit test reaches the craftsman fragment's presenter by reflection and hands it a
 * form map. The recreation test rebuilds the activity for both jumpType values. The field helper
 * opens the private fields used for the popup and presenter lookups.
 */
package com.jalrelor.people.minepage.identity_certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.people.R;
import com.jalrelor.people.minepage.MineTestSupport;
import com.jalrelor.people.minepage.identity_certification.worker.certification.WorkerCertificationActivity;
import com.jalrelor.people.minepage.identity_certification.worker.messagelist.WorkerCertificationListActivity;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsPresenter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import people.TestServer;
import stubserver.StubServer;

/** Worker/craftsman certification: the worker list shows the user's worker crafts and deletes one; a craft certification reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class WorkerCertificationTest {

    /**
     * Static, so one server serves every test, and crafts posted by one test can still be listed
     * in the next.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Test
    public void workerListLoadsAndDeletes() throws Exception {
        // Clearing first makes the count exact: a craft left by craftCertificationReachesServer
        // would make the list show 2 and fail the assertEquals(1, ...) below.
        MineTestSupport.clear(server, "craftsman/UserCraftInfo"); // other tests' crafts
        // Seeds the one craft the list should show; its typeName is the text the server check
        // after the delete searches for.
        MineTestSupport.post(server, "craftsman/UserCraftInfo/insertBak",
                "{\"parentId\":2,\"typeName\":\"钢筋工\",\"createdTime\":\"2024-05-01 10:00:00\"}");
        MineTestSupport.signIn();
        ActivityController<WorkerCertificationListActivity> controller = Robolectric.buildActivity(WorkerCertificationListActivity.class).setup();
        WorkerCertificationListActivity ui = controller.get();
        RecyclerView list = ui.findViewById(R.id.recycler);
        // The adapter may not be set until the first reply arrives, so the null check keeps the
        // wait from throwing before then.
        MineTestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out at 1080 by 1920 gives the RecyclerView attached children, so
        // getChildAt(0) below returns the first row's view instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Fires the long-press listener directly with the adapter, the row view and position 0,
        // the arguments a real long press would pass.
        adapter.getOnItemLongClickListener().onItemLongClick(adapter, list.getChildAt(0), 0);
        // Takes the first fragment in the manager, which the test expects to be the one the long
        // press just showed.
        Fragment shown = ui.getSupportFragmentManager().getFragments().get(0);
        // popupWindow is a private field declared on that fragment's own class and is read by
        // reflection, so renaming it breaks this line.
        PopupWindow popup = (PopupWindow) field(shown.getClass(), "popupWindow").get(shown);
        popup.getContentView().findViewById(R.id.iv_delete).performClick();
        // Waits for the row to vanish; the server check below confirms that the delete was sent
        // and not only applied to the adapter.
        MineTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 0);

        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(MineTestSupport.get(server, "craftsman/UserCraftInfo/list").contains("钢筋工"));
        controller.destroy();
    }

    @Test
    public void craftCertificationReachesServer() throws Exception {
        MineTestSupport.signIn();
        // jumpType 1 is the craftsman form, as the recreation test below notes.
        Intent intent = new Intent().putExtra("jumpType", 1).putExtra("isADD", true);
        ActivityController<WorkerCertificationActivity> controller = Robolectric.buildActivity(WorkerCertificationActivity.class, intent).setup();
        WorkerCertificationActivity ui = controller.get();
        Fragment craftsman = ui.getSupportFragmentManager().getFragments().get(0);
        // mPresenter is declared on BaseMvpFragment, so the lookup asks that class rather than the
        // fragment's own. The cast must match the presenter the fragment actually holds, or it
        // throws ClassCastException.
        AlarmStatisticsPresenter presenter = (AlarmStatisticsPresenter) field(BaseMvpFragment.class, "mPresenter").get(craftsman);
        Map<String, Object> form = new HashMap<>();
        // craftTypeId and manHourCost go in as strings, and imgUrls as a list holding one image
        // path.
        form.put("craftTypeId", "31");
        form.put("manHourCost", "300");
        form.put("intro", "十年木工经验");
        form.put("imgUrls", Arrays.asList("portrait/c1.jpg"));

        presenter.submitCraftCertification(form);
        MineTestSupport.idleUntil(ui::isFinishing);

        assertTrue(ui.isFinishing());
        // The intro text is unique to this test, so finding it in the craft list shows that this
        // submit reached the server.
        assertTrue(MineTestSupport.get(server, "craftsman/UserCraftInfo/list").contains("十年木工经验"));
        controller.destroy();
    }

    /** Turning the phone re-creates the worker (jumpType 0) and the craftsman (jumpType 1) form with the screen. */
    @Test
    public void formsSurviveRecreation() throws Exception {
        MineTestSupport.signIn();
        // Runs the same steps for jumpType 0, the worker form, and 1, the craftsman form.
        for (int jumpType = 0; jumpType < 2; jumpType++) {
            Intent intent = new Intent().putExtra("jumpType", jumpType).putExtra("isADD", true);
            ActivityController<WorkerCertificationActivity> controller = Robolectric.buildActivity(WorkerCertificationActivity.class, intent).setup();
            // recreate() destroys and rebuilds the activity the way a rotation does; an empty
            // fragment manager afterwards means the form was neither restored nor re-added.
            controller.recreate();
            assertFalse(controller.get().getSupportFragmentManager().getFragments().isEmpty());
            controller.destroy();
        }
    }

    /**
     * getDeclaredField looks only at the given class, so an inherited field has to be asked for on
     * the class that declares it, as the mPresenter lookup does.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
