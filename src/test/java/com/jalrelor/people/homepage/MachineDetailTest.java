package com.jalrelor.people.homepage;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalrelor.people.homepage.search.machinedetail.MachineDetailsActivity;
import com.jalrelor.people.homepage.search.materialsdetails.MaterialsDetailsActivity;
import com.jalrelor.people.homepage.search.workerdetail.WorkerDetailsActivity;
import com.jalrelor.people.minepage.MineTestSupport;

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
 * The machine, shop and worker detail screens, opened the way the map list and the search results open them
 * (extra "id"), load that item from the backend and show it.
 */
@RunWith(RobolectricTestRunner.class)
public class MachineDetailTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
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

    @Test
    public void showsTheShopTheServerHolds() throws Exception {
        MineTestSupport.post(server, "business/secondarySearchMerchantDetail/save",
                "{\"merchantId\":5120,\"name\":\"建材五金店\",\"address\":\"青岛市李沧区\"}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialsDetailsActivity.class).putExtra("id", 5120L);
        MaterialsDetailsActivity detail = Robolectric.buildActivity(MaterialsDetailsActivity.class, intent).setup().get();
        MineTestSupport.idleUntil(() -> Screens.visibleTexts(detail).contains("建材五金店"));

        List<String> texts = Screens.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("建材五金店"));
        assertTrue(texts.toString(), texts.contains("青岛市李沧区"));
    }

    @Test
    public void showsTheWorkerTheServerHoldsByNicknameWithoutARealName() throws Exception {
        MineTestSupport.post(server, "craftsman/secondarySearchCraftDetail/save",
                "{\"craftId\":6300,\"nickName\":\"老李\",\"craftTypeName\":\"电工\",\"firstCraftTypeName\":\"水电工\","
                        + "\"firstCraftTypeId\":2}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkerDetailsActivity.class).putExtra("id", 6300L);
        WorkerDetailsActivity detail = Robolectric.buildActivity(WorkerDetailsActivity.class, intent).setup().get();
        MineTestSupport.idleUntil(() -> Screens.visibleTexts(detail).contains("老李"));

        List<String> texts = Screens.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("老李"));
        assertTrue(texts.toString(), texts.contains("水电工:电工"));
    }
}
