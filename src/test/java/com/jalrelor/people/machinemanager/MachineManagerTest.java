/*
 * Drives the GPS machine-manager screens against the StubServer. Helpers post JSON records to the
 * server's add paths or call MachineApi through ApiClient. Each test then opens a screen with
 * Robolectric, passing a machine id extra, waits with idleUntil for network answers, and checks
 * texts, started intents or results. Each test uses a distinct machine id, so records one test
 * keeps on the shared server do not show in another. Tests that pass from one screen to the next
 * take the started intent from the shadow activity, then either check its extras or build the next
 * activity from it.
 */
package com.jalrelor.people.machinemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.AMapUtilsService;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.people.machinemanager.bean.ElectronicFencesBean;
import com.jalrelor.people.machinemanager.mvp.MachineApi;
import com.jalrelor.people.machinemanager.ui.DrivingDataListUI;
import com.jalrelor.people.machinemanager.ui.FenceListUI;
import com.jalrelor.people.machinemanager.ui.MachineManagerUI;
import com.jalrelor.people.machinemanager.bean.MachineNotifyResponseBean;
import com.jalrelor.people.machinemanager.ui.MachineNotifyUI;
import com.jalrelor.people.machinemanager.ui.SpeedDrivingNotifyUI;
import com.jalrelor.people.machinemanager.ui.TrackReplayUI;
import com.jalrelor.people.machinemanager.ui.WorkTimeUI;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import people.TestServer;
import stubserver.StubServer;

/** The GPS machine manager against the stand-in server: machine screen, fences, driving data. */
@RunWith(RobolectricTestRunner.class)
public class MachineManagerTest {

    /**
     * Shared by all tests; started once in startServer.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /** Runs the main looper until the condition holds (network answers arrive from Rx's io thread). */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of about 20 ms, roughly four seconds, and the condition is checked
        // before each round. The loop never fails by itself; the assertions after it report a
        // timeout.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle after the loop runs tasks the last answer posted, so views are updated
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Seeds a record: the map is serialized with Gson and sent as a JSON POST. Asserting 200 makes
     * a rejected seed fail here rather than as a confusing screen assertion later.
     */
    private static void post(String path, Map<String, Object> body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // UTF-8 bytes match the charset in the header, so Chinese names such as 一号挖机 reach the
        // server intact.
        c.getOutputStream().write(new com.google.gson.Gson().toJson(body).getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    private static MachineApi api() {
        return ApiClient.getInstance().createService(MachineApi.class);
    }

    @Test
    public void machineScreenShowsWhatTheServerKeepsForTheMachine() throws Exception {
        // The screen asks the app's map service (ARouter$$Providers$$app) for its layer switch:
        // runs once that provider table is in the build.
        assertNotNull(NavigationHelper.<AMapUtilsService>getService(AMapUtilsService.class));
        Map<String, Object> machine = new HashMap<>();
        // In the JSON body the id is the integer 71, while the screen gets it below as the long
        // extra 71L.
        machine.put("machineId", 71);
        machine.put("customName", "一号挖机");
        machine.put("lat", 30.5);
        machine.put("lon", 114.3);
        machine.put("address", "工地北门");
        // the backend keeps the machine where the screen's reads (noWorkTime, basicInformation) look
        post("machine/v21/managingMachinery/noWorkTime/add", machine);
        post("machine/v21/managingMachinery/basicInformation/add", machine);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MachineManagerUI.class);
        intent.putExtra("machineId", 71L);
        ActivityController<MachineManagerUI> controller = Robolectric.buildActivity(MachineManagerUI.class, intent).setup();
        MachineManagerUI ui = controller.get();
        TextView name = ui.findViewById(R.id.mMachineCustomNameTv);
        // The name is filled only after the server answers, so this waits for non-empty text.
        idleUntil(() -> name.getText().length() > 0);
        assertEquals("一号挖机", name.getText().toString());
        controller.destroy();
    }

    @Test
    public void aSavedFenceIsListedAndPickingItReturnsItsId() throws Exception {
        ElectronicFencesBean fence = new ElectronicFencesBean();
        fence.setFenceAlias("料场");
        fence.setFenceRadius(500);
        fence.setLat(30.1);
        fence.setLon(114.1);
        BaseResp<ElectronicFencesBean> saved =
                api().addOrUpdateElectronicFence(72L, 0L, ApiClient.createBody(fence)).blockingFirst();
        List<ElectronicFencesBean> fences = api().getElectronicFences(72L, 0L).blockingFirst().data;
        // Exactly one fence proves nothing else was kept for machine 72.
        assertEquals(1, fences.size());
        assertEquals("料场", fences.get(0).getFenceAlias());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FenceListUI.class);
        intent.putExtra("machineId", 72L);
        // The list screen gets the fences just read back in its list extra.
        intent.putExtra("list", new ArrayList<>(fences));
        ActivityController<FenceListUI> controller = Robolectric.buildActivity(FenceListUI.class, intent).setup();
        FenceListUI ui = controller.get();
        RecyclerView list = ui.findViewById(R.id.mRecyclerView);
        // measure and layout make the RecyclerView create view holders; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(ui.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ui).getResultCode());
        // The result must carry the id the server gave the saved fence. The default -1 makes a
        // missing extra fail.
        assertEquals(saved.data.getId(), shadowOf(ui).getResultIntent().getLongExtra("id", -1));
    }

    @Test
    public void drivingDataRowOpensTheReplayOfItsSegment() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrivingDataListUI.class);
        intent.putExtra("machineId", 73L);
        intent.putExtra("trackQueryIntervalValue", 3);
        ActivityController<DrivingDataListUI> controller = Robolectric.buildActivity(DrivingDataListUI.class, intent).setup();
        DrivingDataListUI ui = controller.get();
        // maxQueryDays reflects the trackQueryIntervalValue extra of 3.
        assertEquals(3, ui.maxQueryDays());
        // a custom range replays the machine's track over it
        ui.queryDrivingTrack(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), 1000L, 2000L);
        Intent next = shadowOf(ui).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TrackReplayUI.class.getName(), next.getComponent().getClassName());
        assertEquals(73L, next.getLongExtra("machineId", 0));
        assertEquals(1000L, next.getLongExtra("startTime", 0));
        assertEquals(2000L, next.getLongExtra("endTime", 0));
        controller.destroy();
    }

    @Test
    public void theReplayShowsTheKeptTracksFigures() throws Exception {
        Map<String, Object> start = new HashMap<>(), end = new HashMap<>();
        start.put("lat", 30.5);
        start.put("lon", 114.3);
        start.put("speed", 20);
        end.put("lat", 30.6);
        end.put("lon", 114.4);
        end.put("speed", 36);
        Map<String, Object> track = new HashMap<>();
        track.put("machineId", 76);
        track.put("startDate", "2026-12-16 08:00");
        track.put("endDate", "2026-12-16 10:20");
        track.put("travelTime", "02:20:00");
        track.put("mileage", "43.2");
        track.put("topSpeed", "36");
        track.put("timesFlameout", 2);
        track.put("trajectory", java.util.Arrays.asList(start, end));
        // Keeps the track for machine 76 with two trajectory points and the figures the replay
        // shows.
        post("machine/v21/managingMachinery/trackMapDisplay/add", track);

        // the replay opens as a driving-data query opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrivingDataListUI.class).putExtra("machineId", 76L).putExtra("trackQueryIntervalValue", 3);
        DrivingDataListUI list = Robolectric.buildActivity(DrivingDataListUI.class, intent).setup().get();
        list.queryDrivingTrack(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), 1000L, 2000L);
        // Building the replay from the intent the list started gives it exactly the extras a real
        // query passes.
        ActivityController<TrackReplayUI> controller = Robolectric.buildActivity(TrackReplayUI.class, shadowOf(list).getNextStartedActivity()).setup();
        TrackReplayUI replay = controller.get();
        TextView mileage = replay.findViewById(R.id.mDrivingDistanceTv);
        idleUntil(() -> mileage.getText().length() > 0);
        assertEquals("43.2", mileage.getText().toString());
        assertEquals("02:20:00", ((TextView) replay.findViewById(R.id.mDrivingTimeTv)).getText().toString());
        // topSpeed "36" is shown as "最高速度 36km/h" and timesFlameout 2 as "熄火 2 次".
        assertEquals("最高速度 36km/h", ((TextView) replay.findViewById(R.id.mDrivingMaxSpeedTv)).getText().toString());
        assertEquals("熄火 2 次", ((TextView) replay.findViewById(R.id.mDrivingStopTv)).getText().toString());
        controller.destroy();
    }

    @Test
    public void workTimeShowsTheOrderTotalsAndADayReplaysItsTrack() throws Exception {
        Map<String, Object> day = new HashMap<>();
        day.put("date", "2026-12-16");
        day.put("workingTime", "6.5");
        day.put("driveDistance", "12");
        // The day's start and end, 5000 and 9000 ms, should come back as the replay's startTime
        // and endTime when its row is tapped.
        day.put("dayStartTime", 5000L);
        day.put("dayEndTime", 9000L);
        Map<String, Object> work = new HashMap<>();
        work.put("machineId", 74);
        work.put("orderId", 8);
        work.put("totalWorkingTime", "6.5");
        work.put("totalDriveDistance", "12");
        work.put("itemTime", "2026-12-16");
        work.put("dates", Collections.singletonList(day));
        post("machine/v21/managingMachinery/workDates/add", work);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkTimeUI.class);
        intent.putExtra("machineId", 74L);
        intent.putExtra("orderId", 8L);
        ActivityController<WorkTimeUI> controller = Robolectric.buildActivity(WorkTimeUI.class, intent).setup();
        WorkTimeUI ui = controller.get();
        TextView project = ui.findViewById(R.id.mProjectTimeTv);
        idleUntil(() -> project.getText().length() > 0);
        assertEquals("项目时间：2026-12-16", project.getText().toString());
        // totalWorkingTime "6.5" is shown with the hours suffix, and itemTime as the project date
        // above.
        assertEquals("累计工时：6.5小时", ((TextView) ui.findViewById(R.id.mWorkTotalTimeTv)).getText().toString());

        RecyclerView list = ui.findViewById(R.id.mRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(ui).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TrackReplayUI.class.getName(), next.getComponent().getClassName());
        assertEquals(74L, next.getLongExtra("machineId", 0));
        // The orderId 8 from the intent passes through to the replay along with the machine id.
        assertEquals(8L, next.getLongExtra("orderId", 0));
        assertEquals(5000L, next.getLongExtra("startTime", 0));
        assertEquals(9000L, next.getLongExtra("endTime", 0));
        controller.destroy();
    }

    @Test
    public void theSavedSpeedLimitGoesBackToTheCaller() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeedDrivingNotifyUI.class);
        intent.putExtra("machineId", 75L);
        ActivityController<SpeedDrivingNotifyUI> controller = Robolectric.buildActivity(SpeedDrivingNotifyUI.class, intent).setup();
        SpeedDrivingNotifyUI ui = controller.get();
        EditText speed = ui.findViewById(R.id.mSpeedInputEt);
        // Before any input the speed field holds 80.
        assertEquals("80", speed.getText().toString());
        speed.setText("60");
        ((Switch) ui.findViewById(R.id.mSpeedSwitch)).setChecked(true);
        ui.findViewById(R.id.mSubmitTv).performClick();
        // The screen finishes only after the save answer arrives, so this waits on isFinishing.
        idleUntil(ui::isFinishing);
        assertTrue(ui.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ui).getResultCode());
        // The result carries the saved limit as a Parcelable: 60 from the field and true from the
        // switch.
        MachineNotifyResponseBean.DataBean.SpeedlimitDtoBean saved =
                shadowOf(ui).getResultIntent().getParcelableExtra("speedData");
        assertEquals(60, saved.getSpeedlimit());
        assertTrue(saved.isSpeedingStatus());
        controller.destroy();
    }

    @Test
    public void theReplayDrawsTheTrackWhereNumbersUseADecimalComma() throws Exception {
        Locale before = Locale.getDefault();
        // Under Locale.GERMANY default formatting writes 30.5 as 30,5. The replay must still place
        // both points and show mileage as "12.5".
        Locale.setDefault(Locale.GERMANY);
        try {
            Map<String, Object> start = new HashMap<>(), end = new HashMap<>();
            start.put("lat", 30.5);
            start.put("lon", 114.3);
            start.put("speed", 20);
            end.put("lat", 30.6);
            end.put("lon", 114.4);
            end.put("speed", 36);
            Map<String, Object> track = new HashMap<>();
            track.put("machineId", 78);
            track.put("mileage", "12.5");
            track.put("trajectory", java.util.Arrays.asList(start, end));
            post("machine/v21/managingMachinery/trackMapDisplay/add", track);

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackReplayUI.class)
                    .putExtra("machineId", 78L).putExtra("startTime", 1000L).putExtra("endTime", 2000L);
            ActivityController<TrackReplayUI> controller = Robolectric.buildActivity(TrackReplayUI.class, intent).setup();
            TrackReplayUI replay = controller.get();
            TextView mileage = replay.findViewById(R.id.mDrivingDistanceTv);
            idleUntil(() -> mileage.getText().length() > 0);
            assertEquals("12.5", mileage.getText().toString());
            // both points are placed on the map
            assertEquals(2, replay.getSegmentMap().size());
            controller.destroy();
        } finally {
            // Restoring the default in finally keeps the German locale from leaking into later
            // tests.
            Locale.setDefault(before);
        }
    }

    @Test
    public void drivingTimesSavedBeforeAnySettingsLoadedKeepTheNotifyScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MachineNotifyUI.class).putExtra("machineId", 79L);
        ActivityController<MachineNotifyUI> controller = Robolectric.buildActivity(MachineNotifyUI.class, intent).setup();
        MachineNotifyUI ui = controller.get();
        people.Screens.enableClicks();
        ui.findViewById(R.id.mAbnormalDrivingLayout).performClick();
        // The layout click starts a screen for a result; this returns that request so the result
        // can be fed back.
        ShadowActivity.IntentForResult abnormal = shadowOf(ui).getNextStartedActivityForResult();
        assertNotNull(abnormal);
        // RESULT_OK arrives with an empty intent before any settings are loaded. The screen must
        // stay up and leave the driving text empty.
        shadowOf(ui).receiveResult(abnormal.intent, Activity.RESULT_OK, new Intent());
        assertEquals("", ((TextView) ui.findViewById(R.id.mNotifyDrivingTv)).getText().toString());
        controller.destroy();
    }
}
