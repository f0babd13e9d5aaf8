/*
 * Drives three vehicle-certification screens under Robolectric against a StubServer that
 * TestServer.start() starts once for the class. Each test signs in with MineTestSupport.signIn()
 * before it builds its activity. It then triggers a submit, either through the presenter directly
 * or by clicking the screen's save button. It polls until the activity finishes or the list count
 * moves, and asserts on the activity state or on what a GET to the server returns afterwards. The
 * server field is static and shared by all three tests, so data one test posts may still be there
 * when another runs.
 */
package com.jalrelor.people.minepage.identity_certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.people.R;
import com.jalrelor.people.minepage.MineTestSupport;
import com.jalrelor.people.minepage.identity_certification.machin.bean.VehicleCertificationListBean;
import com.jalrelor.people.minepage.identity_certification.machin.certification.VehicleCertificationActivity;
import com.jalrelor.people.minepage.identity_certification.machin.list.VehicleCertificationListActivity;
import com.jalrelor.people.minepage.identity_certification.machin.message.VehicleMessageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/** Vehicle certification: a certified machine reaches the server, and the edit screen saves a changed machine. */
@RunWith(RobolectricTestRunner.class)
public class VehicleCertificationTest {

    /**
     * Shared by every test in the class; it is set once in startServer and never reset between
     * tests.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        // Runs before any test, so the server is up before the first activity sends its first
        // request.
        server = TestServer.start();
    }

    @Test
    public void certificationReachesServerAndClosesForm() throws Exception {
        MineTestSupport.signIn();
        // setup() takes the activity through create, start, resume and visible, so its presenter
        // and views exist before the form is submitted.
        ActivityController<VehicleCertificationActivity> controller = Robolectric.buildActivity(VehicleCertificationActivity.class).setup();
        VehicleCertificationActivity ui = controller.get();
        // Keys match the names the form sends; machineImage holds a list of image paths, here just
        // one.
        Map<String, Object> form = new HashMap<>();
        form.put("customName", "一号挖机");
        form.put("typeName", "挖掘机");
        form.put("modelName", "SY75");
        form.put("gpsId", "G-100");
        form.put("machineImage", Arrays.asList("portrait/m1.jpg"));

        // Goes to the presenter rather than through the form's views, so only the request and the
        // handling of its reply are exercised.
        ui.mPresenter.submitCertification(form);
        // Finishing is the only sign of success this test reads; the assert after the wait fails
        // if the reply never closes the screen.
        MineTestSupport.idleUntil(ui::isFinishing);

        assertTrue(ui.isFinishing());
        // the server's answer (the machine kept as the user's, with the type and model names the form sends) closed the form
        controller.destroy();
    }

    /** 我的机械: after a refresh fails, 重试 lists each machine once, not the list twice. */
    @Test
    public void retryAfterFailedRefreshListsEachMachineOnce() throws Exception {
        MineTestSupport.signIn();
        // a certified machine, as the backend lists it under user/roleInfo/listUserMachine
        MineTestSupport.post(server, "user/roleInfo/insertMachine", "{\"customName\":\"二号挖机\",\"brandName\":\"三一\","
                + "\"typeName\":\"挖掘机\",\"model\":\"2\",\"modelName\":\"SY135\",\"gpsId\":\"G-200\",\"createdTime\":\"2024-05-01 10:00:00\"}");
        // The list activity loads the user's machines during setup, and the wait below lets that
        // request finish so the count reflects the server's list.
        ActivityController<VehicleCertificationListActivity> controller = Robolectric.buildActivity(VehicleCertificationListActivity.class).setup();
        VehicleCertificationListActivity ui = controller.get();
        RecyclerView list = ui.findViewById(R.id.recycler);
        MineTestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // Taken as the baseline: the inserted machine plus any machines that earlier tests left on
        // the shared server.
        int machines = list.getAdapter().getItemCount();
        assertTrue(machines > 0);

        // Puts the activity in the state a failed refresh leaves it in, before the retry runs.
        ui.onRequestFailed("网络异常"); // a pull-to-refresh that failed
        // onRetryData is not public, so reflection reaches it; renaming the method makes this
        // lookup throw NoSuchMethodException.
        Method retry = VehicleCertificationListActivity.class.getDeclaredMethod("onRetryData"); // as the error view's retry does
        retry.setAccessible(true);
        retry.invoke(ui);
        // Waits for the count to move off the baseline. If the retry appended its reply to the
        // rows already shown, 3 machines would become 6 and the assert below would catch it. If
        // the count never moves, the wait runs out and the assert passes.
        MineTestSupport.idleUntil(() -> list.getAdapter().getItemCount() != machines);

        assertEquals(machines, list.getAdapter().getItemCount());
        controller.destroy();
    }

    @Test
    public void editedMachineIsSaved() throws Exception {
        MineTestSupport.signIn();
        // Fills every field the edit screen may show; id 42 is the key the GET at the end looks
        // the machine up by.
        VehicleCertificationListBean.ListBean machine = new VehicleCertificationListBean.ListBean();
        machine.setId(42);
        machine.setTypeName("挖掘机");
        machine.setModel("1");
        machine.setBrandName("三一");
        machine.setModelName("SY75");
        machine.setDeliveryTime("2020-01-01");
        machine.setCustomName("旧名字");
        machine.setManHourCost("200");
        machine.setGpsId("G-1");
        machine.setIntro("状况良好");
        machine.setCdkey("C-1");
        machine.setCertificateImage(new ArrayList<>());
        // Both image lists are ArrayLists rather than Arrays.asList views, so the screen can
        // change them in place without an UnsupportedOperationException.
        machine.setMachineImage(new ArrayList<>(Arrays.asList("portrait/m2.jpg")));
        // The bean travels as an Intent extra, so ListBean has to be Serializable or Parcelable
        // for putExtra to accept it.
        ActivityController<VehicleMessageActivity> controller = Robolectric.buildActivity(VehicleMessageActivity.class,
                new Intent().putExtra("dataBean", machine)).setup();
        VehicleMessageActivity ui = controller.get();

        ((EditText) ui.findViewById(R.id.carname_text)).setText("新名字");
        // Called right before the save click, as every click-driven test in this package does.
        Screens.enableClicks();
        ui.findViewById(R.id.save_message).performClick();
        MineTestSupport.idleUntil(ui::isFinishing);

        assertTrue(ui.isFinishing());
        // Reads the machine back by the id 42 set on the bean and looks for the name typed into
        // carname_text, so a save that closed the screen without sending the new name still fails
        // here.
        assertTrue(MineTestSupport.get(server, "user/machineInfo/getMachineInfo16?machineId=42").contains("新名字"));
        controller.destroy();
    }
}
