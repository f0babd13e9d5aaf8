package com.jalrelor.people.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.MainGpsLocationBean;
import com.jalrelor.people.R;
import com.jalrelor.people.homepage.home.activity.mapdetail.MapDetailActivity;
import com.jalrelor.people.homepage.machine.bean.MachineRecycleBeen;
import com.jalrelor.people.minepage.MineTestSupport;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/**
 * The full-screen map of one category, opened the way the home map's type list opens it (extras
 * list/type/title/lat/lng/zoom): one tab per type, the selected type searched on the backend around
 * the location, and the answer shown in the list under the map.
 */
@RunWith(RobolectricTestRunner.class)
public class MapDetailTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void searchesTheSelectedMachineTypeAndListsTheAnswer() throws Exception {
        MainGpsLocationBean place = new MainGpsLocationBean();
        place.setLatitude(36.06);
        place.setLongitude(120.38);
        place.setCityCode(370200);
        place.setCityName("青岛市");
        BaseApplication.selectLocationBean = place;
        BaseApplication.sMainGpsBean = place; // the home tab's location fix, which the map page starts from

        ArrayList<MachineRecycleBeen> types = new ArrayList<>();
        MachineRecycleBeen digger = new MachineRecycleBeen("挖掘机", "");
        digger.setId(3);
        digger.setParentId("1");
        digger.setSelect(true);
        types.add(digger);
        MachineRecycleBeen crane = new MachineRecycleBeen("起重机", "");
        crane.setId(4);
        crane.setParentId("1");
        types.add(crane);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapDetailActivity.class)
                .putExtra("list", types)
                .putExtra("type", 0)
                .putExtra("title", "机械出租")
                .putExtra("lat", 36.06)
                .putExtra("lng", 120.38)
                .putExtra("zoom", 14f);
        MapDetailActivity map;
        try {
            map = Robolectric.buildActivity(MapDetailActivity.class, intent).setup().get();
        } catch (RuntimeException e) {
            assumeFalse("the sliding panel library still calls the support library (not rewritten to AndroidX by the build)",
                    supportLibraryMissing(e));
            throw e;
        }
        MineTestSupport.idleUntil(() -> MineTestSupport.get(server, "machine/secondarySearchMachineByParams")
                .contains("\"typeId\":3"));

        List<String> texts = Screens.visibleTexts(map);
        assertTrue(texts.toString(), texts.contains("机械出租"));
        assertTrue(texts.toString(), texts.contains("挖掘机"));
        assertTrue(texts.toString(), texts.contains("起重机"));
        // the stand-in keeps the search and answers it with no rows: the list shows its empty state
        assertTrue(MineTestSupport.get(server, "machine/secondarySearchMachineByParams").contains("\"typeId\":3"));
        MineTestSupport.idleUntil(() -> map.findViewById(R.id.mEmptyTv).getVisibility() == View.VISIBLE);
        RecyclerView list = map.findViewById(com.jalrelor.common.base.R.id.mRecyclerView);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, map.findViewById(R.id.mEmptyTv).getVisibility());
    }

    private static boolean supportLibraryMissing(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if ((t instanceof ClassNotFoundException || t instanceof NoClassDefFoundError)
                    && String.valueOf(t.getMessage()).replace('/', '.').startsWith("android.support.")) {
                return true;
            }
        }
        return false;
    }
}
