package com.jalrelor.people.publishpage;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jalrelor.people.R;
import com.jalrelor.people.homepage.search.engineerinfolist.EngineerSearchInfoListActivity;
import com.jalrelor.people.minepage.MineTestSupport;
import com.jalrelor.people.publishpage.fragment.PublishFragment;
import com.jalrelor.people.publishpage.machine.activity.PublishMachineActivity;
import com.jalrelor.people.publishpage.merchant.PublishMerchantActivity;
import com.jalrelor.people.publishpage.worker.PublishWorkerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/**
 * The old publish tab's forms: each sends its demand (type 2 machine, 3 materials, 1 workers) to order/machine/publish,
 * where the stand-in server keeps it, and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class OldPublishTabTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    private static void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /** What a person fills in above the demand rows (the pickers' answers typed in as they show them). */
    private static void fillProject(View form, String title, int startId, int endId) {
        type(form, R.id.project_name, title);
        type(form, R.id.provice_city, "湖北/武汉/洪山");
        type(form, R.id.address, "珞喻路8号");
        type(form, R.id.scope_text, "10公里");
        type(form, R.id.phone_number, "13800000000");
        type(form, startId, "2027-01-10");
        type(form, endId, "2027-02-10");
        type(form, R.id.project_desc, "白天施工");
    }

    private static String publishAndRead(View form, Activity screen, String title) throws Exception {
        Screens.enableClicks();
        form.findViewById(R.id.publish_message_button).performClick();
        MineTestSupport.idleUntil(() -> MineTestSupport.get(server, "order/machine/list").contains(title));
        MineTestSupport.idleUntil(screen::isFinishing);
        return MineTestSupport.get(server, "order/machine/list");
    }

    /** One work type with its two lower levels, as both worker tabs read them (craftsman/listCraftType, getCraftsmanCraftType). */
    private static void seedCraftTypes() {
        // the server keeps other tests' friends-circle posts under craftsman too: only the seeded tree may stay
        MineTestSupport.clear(server, "craftsman", "craftsman/articleList");
        MineTestSupport.post(server, "craftsman/add", "{\"id\":7,\"typeName\":\"钢筋工\",\"childPermission\":"
                + "[{\"id\":71,\"typeName\":\"钢筋\",\"childPermission\":[{\"id\":711,\"typeName\":\"绑扎\"}]}]}");
    }

    @Test
    public void machineDemandIsPublished() throws Exception {
        MineTestSupport.signIn();
        PublishMachineActivity screen = Robolectric.buildActivity(PublishMachineActivity.class).setup().get();
        View form = screen.getWindow().getDecorView();
        fillProject(form, "东湖隧道土方", R.id.enroll_start_time_text, R.id.enroll_end_time_text);
        type(form, R.id.equipment_positon_text, "挖掘机");
        type(form, R.id.specifications_positon_text, "大型");
        type(form, R.id.time_day_text, "30");
        type(form, R.id.expense_unit, "800");
        type(form, R.id.count_tai, "2");

        String kept = publishAndRead(form, screen, "东湖隧道土方");
        assertTrue(kept, kept.contains("\"type\":\"2\""));
        // the range goes without its unit, the size as its number (large = 1)
        assertTrue(kept, kept.contains("\"distance\":\"10\""));
        assertTrue(kept, kept.contains("\"typeName\":\"挖掘机\"") && kept.contains("\"model\":1"));
        assertTrue("the form closes once the demand is kept", screen.isFinishing());
    }

    @Test
    public void materialsDemandIsPublished() throws Exception {
        MineTestSupport.signIn();
        PublishMerchantActivity screen = Robolectric.buildActivity(PublishMerchantActivity.class).setup().get();
        View form = screen.getWindow().getDecorView();
        fillProject(form, "光谷小区采购", R.id.startwork_time, R.id.stopwork_time);
        type(form, R.id.work_type, "水泥");
        type(form, R.id.send_merchandise, "送货上门");
        type(form, R.id.procurement_name, "硅酸盐水泥");
        type(form, R.id.count_num, "12");
        type(form, R.id.count_tong, "吨");

        String kept = publishAndRead(form, screen, "光谷小区采购");
        assertTrue(kept, kept.contains("\"type\":\"3\""));
        assertTrue(kept, kept.contains("硅酸盐水泥") && kept.contains("\"unit\":\"吨\""));
        assertTrue(screen.isFinishing());
    }

    /** The worker tab picks its work type from the server's list, and sends that type's id. */
    @Test
    public void workerDemandIsPublished() throws Exception {
        MineTestSupport.signIn();
        seedCraftTypes();
        PublishWorkerActivity screen = Robolectric.buildActivity(PublishWorkerActivity.class).setup().get();
        Screens.idle();
        View form = screen.getSupportFragmentManager().getFragments().get(0).getView();
        fillProject(form, "高铁站钢筋", R.id.startwork_time, R.id.stopwork_time);
        Screens.enableClicks();
        form.findViewById(R.id.tv_work_type).performClick();
        // the loading shown for the request closes when the work types have arrived
        MineTestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(form, R.id.tv_work_type, "钢筋工");
        type(form, R.id.tv_work_time, "20");
        type(form, R.id.tv_work_cost, "350");
        type(form, R.id.tv_work_count, "6");

        String kept = publishAndRead(form, screen, "高铁站钢筋");
        assertTrue(kept, kept.contains("\"type\":\"1\""));
        assertTrue(kept, kept.contains("\"craftTypeId\":\"7\""));
        assertTrue(screen.isFinishing());
    }

    /** The craftsman tab: the work type comes from the picker over the type tree, and its last level's id is sent. */
    @Test
    public void craftsmanDemandIsPublished() throws Exception {
        MineTestSupport.signIn();
        seedCraftTypes();
        PublishWorkerActivity screen = Robolectric.buildActivity(PublishWorkerActivity.class).setup().get();
        Screens.enableClicks();
        screen.findViewById(R.id.find_craftsman_tab).performClick();
        Screens.idle();
        View form = screen.getSupportFragmentManager().getFragments().get(1).getView();
        fillProject(form, "江滩绑扎", R.id.startwork_time, R.id.stopwork_time);
        Screens.enableClicks();
        form.findViewById(R.id.tv_work_type).performClick();
        MineTestSupport.idleUntil(() -> form.findViewWithTag("submit") != null);
        form.findViewWithTag("submit").performClick();
        type(form, R.id.tv_work_time, "15");
        type(form, R.id.tv_work_cost, "400");
        type(form, R.id.tv_work_count, "3");

        String kept = publishAndRead(form, screen, "江滩绑扎");
        assertTrue(kept, kept.contains("\"craftTypeId\":\"711\""));
        assertTrue(screen.isFinishing());
    }

    /** 找工程 on the tab opens the engineering project list, not the method-exchange form. */
    @Test
    public void findEngineeringOpensTheProjectList() {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        PublishFragment tab = new PublishFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Screens.enableClicks();
        tab.requireView().findViewById(R.id.publish_find_engineering).performClick();
        Activity next = Screens.follow(host);
        assertTrue(String.valueOf(next), next instanceof EngineerSearchInfoListActivity);
    }

    /** Recreated on the craftsman tab (a turned phone), the page shows the restored craftsman form only, no new worker form over it. */
    @Test
    public void recreatedWorkerPageKeepsOneForm() {
        MineTestSupport.signIn();
        org.robolectric.android.controller.ActivityController<PublishWorkerActivity> page =
                Robolectric.buildActivity(PublishWorkerActivity.class).setup();
        Screens.enableClicks();
        page.get().findViewById(R.id.find_craftsman_tab).performClick();
        Screens.idle();
        page.recreate();
        Screens.idle();
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : page.get().getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) shown.add(f.getClass().getSimpleName());
        }
        assertTrue(shown.toString(), shown.equals(java.util.Collections.singletonList("PublishCraftsmanFragment")));
    }
}
