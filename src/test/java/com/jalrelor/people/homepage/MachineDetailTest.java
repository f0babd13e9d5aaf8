/*
 * Saves a machine, a shop or a worker on the test server under an id, opens the matching detail
 * activity with that id as a long "id" extra, waits until the name appears among the screen's
 * visible texts, then checks the other texts. Each test uses its own id, so the tests share the
 * class's one server without reading each other's records. The texts are compared whole, so a
 * check such as 挖掘机-小型 also fixes how the screen joins the type and model names. The second
 * machine and shop tests send records with some fields left out or added, and the screen must
 * still show them.
 */
package com.jalrelor.people.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jalrelor.people.R;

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
        // machineId 4711 links this record to the extra below; userUnique is sent but not checked.
        MineTestSupport.post(server, "machine/secondarySearchMachineDetail/save",
                "{\"machineId\":4711,\"realName\":\"王师傅\",\"typeName\":\"挖掘机\",\"modelTypeName\":\"小型\","
                        + "\"address\":\"青岛市市南区\",\"userUnique\":\"owner-1\"}");

        // Put as a long, 4711L, the same id as the saved machineId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MachineDetailsActivity.class)
                .putExtra("id", 4711L);
        MachineDetailsActivity detail = Robolectric.buildActivity(MachineDetailsActivity.class, intent).setup().get();
        // The detail is shown only after setup returns, so the test waits for the name before
        // reading the other texts.
        MineTestSupport.idleUntil(() -> Screens.visibleTexts(detail).contains("王师傅"));

        List<String> texts = Screens.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("王师傅"));
        // Type and model are joined with a hyphen: 挖掘机 and 小型 must give 挖掘机-小型.
        assertTrue(texts.toString(), texts.contains("挖掘机-小型"));
        assertTrue(texts.toString(), texts.contains("青岛市市南区"));
    }

    /** A platform-verified machine (with a GPS id) whose status the server left out: shown, without a status badge. */
    @Test
    public void showsAVerifiedMachineWithoutAStatus() throws Exception {
        // The gpsId marks this machine as platform-verified, which the verification line checked
        // below depends on.
        MineTestSupport.post(server, "machine/secondarySearchMachineDetail/save",
                "{\"machineId\":4712,\"realName\":\"赵师傅\",\"typeName\":\"起重机\",\"modelTypeName\":\"25吨\","
                        + "\"gpsId\":\"GPS-4712\",\"statusName\":\"空闲\",\"userUnique\":\"owner-2\"}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MachineDetailsActivity.class)
                .putExtra("id", 4712L);
        MachineDetailsActivity detail = Robolectric.buildActivity(MachineDetailsActivity.class, intent).setup().get();
        MineTestSupport.idleUntil(() -> Screens.visibleTexts(detail).contains("赵师傅"));

        List<String> texts = Screens.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("起重机-25吨"));
        // The verification line must be present as one whole visible text.
        assertTrue(texts.toString(), texts.contains("平台认证：实拍图片·实时定位·真实信息"));
        // The status view must be GONE, taking no space, rather than shown empty.
        assertEquals(View.GONE, detail.findViewById(R.id.machine_detail_status_text).getVisibility());
    }

    @Test
    public void showsTheShopTheServerHolds() throws Exception {
        // merchantId 5120 is the id the intent below carries as a long.
        MineTestSupport.post(server, "business/secondarySearchMerchantDetail/save",
                "{\"merchantId\":5120,\"name\":\"建材五金店\",\"address\":\"青岛市李沧区\"}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialsDetailsActivity.class).putExtra("id", 5120L);
        MaterialsDetailsActivity detail = Robolectric.buildActivity(MaterialsDetailsActivity.class, intent).setup().get();
        MineTestSupport.idleUntil(() -> Screens.visibleTexts(detail).contains("建材五金店"));

        List<String> texts = Screens.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("建材五金店"));
        assertTrue(texts.toString(), texts.contains("青岛市李沧区"));
    }

    /** A shop whose head image is set but whose image list the server left out: shown all the same. */
    @Test
    public void showsAShopWithAHeadImageAndNoImageList() throws Exception {
        // imgUrl is set and the record has no image list field at all; name and address must still
        // show.
        MineTestSupport.post(server, "business/secondarySearchMerchantDetail/save",
                "{\"merchantId\":5121,\"name\":\"钢材批发部\",\"address\":\"青岛市城阳区\","
                        + "\"imgUrl\":\"http://image.photohost.example/shop5121.png\"}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialsDetailsActivity.class).putExtra("id", 5121L);
        MaterialsDetailsActivity detail = Robolectric.buildActivity(MaterialsDetailsActivity.class, intent).setup().get();
        MineTestSupport.idleUntil(() -> Screens.visibleTexts(detail).contains("钢材批发部"));

        List<String> texts = Screens.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("钢材批发部"));
        assertTrue(texts.toString(), texts.contains("青岛市城阳区"));
    }

    @Test
    public void showsTheWorkerTheServerHoldsByNicknameWithoutARealName() throws Exception {
        // The record has a nickName and no realName, so the worker can only be shown by the
        // nickname.
        MineTestSupport.post(server, "craftsman/secondarySearchCraftDetail/save",
                "{\"craftId\":6300,\"nickName\":\"老李\",\"craftTypeName\":\"电工\",\"firstCraftTypeName\":\"水电工\","
                        + "\"firstCraftTypeId\":2}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkerDetailsActivity.class).putExtra("id", 6300L);
        WorkerDetailsActivity detail = Robolectric.buildActivity(WorkerDetailsActivity.class, intent).setup().get();
        MineTestSupport.idleUntil(() -> Screens.visibleTexts(detail).contains("老李"));

        List<String> texts = Screens.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("老李"));
        // First craft type and craft type are joined with a colon: 水电工 and 电工 must give 水电工:电工.
        assertTrue(texts.toString(), texts.contains("水电工:电工"));
    }
}
