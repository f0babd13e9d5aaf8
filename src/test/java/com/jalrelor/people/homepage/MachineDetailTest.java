package com.jalrelor.people.homepage;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.people.homepage.search.machinedetail.MachineDetailsActivity;
import com.jalrelor.people.minepage.MineTestSupport;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/**
 * The machine detail screen, opened the way the map list and the search results open it (extra
 * "id"), loads that machine from the backend and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class MachineDetailTest {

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
    public void showsTheMachineTheServerHolds() throws Exception {
        MineTestSupport.post(server, "machine/secondarySearchMachineDetail/save",
                "{\"machineId\":4711,\"realName\":\"王师傅\",\"typeName\":\"挖掘机\",\"modelTypeName\":\"小型\","
                        + "\"address\":\"青岛市市南区\",\"userUnique\":\"owner-1\"}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MachineDetailsActivity.class)
                .putExtra("id", 4711L);
        MachineDetailsActivity detail = Robolectric.buildActivity(MachineDetailsActivity.class, intent).setup().get();
        MineTestSupport.idleUntil(() -> Screens.visibleTexts(detail).contains("王师傅"));

        List<String> texts = Screens.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("王师傅"));
        assertTrue(texts.toString(), texts.contains("挖掘机-小型"));
        assertTrue(texts.toString(), texts.contains("青岛市市南区"));
    }
}
