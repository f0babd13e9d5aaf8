/*
 * Robolectric tests of the vehicle management screens against the test server. Most tests first
 * seed records by posting JSON to a save path, sign in where the screen needs a user, open the
 * screen, poll with MineTestSupport.idleUntil until the server's answer is shown, then read texts
 * from the list rows or views. The server is shared by every test and started once, so each test
 * keys its data by its own machine or GPS id (8101 to 8106, G8101 to G8106); the fence test
 * deletes the fences it saved. The day-track test and the one-point replay test both go through
 * TrackPlaybackActivity's static trackPoints, which TrackReplayActivity reads.
 */
package com.jalrelor.people.vehiclemanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.arouter.ArouterNavigator;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.people.R;
import com.jalrelor.people.minepage.MineTestSupport;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsActivity;
import com.jalrelor.people.vehiclemanagement.electronicfence.ElectronicFenceActivity;
import com.jalrelor.people.vehiclemanagement.trackplayback.TrackPlaybackActivity;
import com.jalrelor.people.vehiclemanagement.trackplayback.trackreplay.TrackReplayActivity;
import com.jalrelor.people.vehiclemanagement.trackplayback.trackrecord.TrackRecordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/**
 * The older vehicle management screens against the stand-in server: the vehicle list, the alarm list, the track
 * records of a day, the day track with its replay and saving an electronic fence.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleManagementTest {

    /**
     * Kept so that tests can seed records and read back what the screens saved.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        // Started once for all tests of the class.
        server = TestServer.start();
    }

    /**
     * A RecyclerView creates no row views until it is laid out, so without these two steps the
     * adapter could hold items while no text is found.
     */
    private static String rowTexts(RecyclerView list) {
        // measure(0, 0) passes an unspecified size; the layout then gives the list 1080 by 4000
        // pixels, room for the seeded rows to be bound.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return String.valueOf(Screens.visibleTexts(list));
    }

    @Test
    public void vehicleListShowsTheUsersVehicles() throws Exception {
        // One vehicle for machine 8101 with 3 working hours; the row is expected to show its type
        // name, a state text and the hours as 3小时.
        MineTestSupport.post(server, "machine/gps/vehicle/save", "{\"machineId\":8101,\"isNow\":1,\"typeName\":\"挖掘机\","
                + "\"modelName\":\"小挖\",\"time\":\"2026-12-01\",\"acc\":true,\"workingHours\":3,\"gpsId\":\"G8101\","
                + "\"basisLat\":36.07,\"basisLon\":120.38}");
        // Signing in comes after seeding, as the screen asks the server for the signed-in user's
        // data.
        MineTestSupport.signIn();
        // opened by its route, as the vehicle certification's "manage" button does
        Bundle extras = new Bundle();
        extras.putLong("machineId", 8101L);
        extras.putInt("type", 1);
        extras.putInt("pageNum", 1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The extras go along with the route, as they would from the certification screen.
        ArouterNavigator.navigate(host, "/vehiclemanagement/VehicleManagementActivity", extras);
        // Screens.follow yields the activity the host started.
        Activity screen = Screens.follow(host);
        assertTrue(screen instanceof VehicleManagementActivity);
        RecyclerView list = screen.findViewById(R.id.engineering_fragment_recycle);
        // The list is filled asynchronously; the wait ends at the first item.
        MineTestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        String rows = rowTexts(list);
        assertTrue(rows, rows.contains("挖掘机") && rows.contains("忙碌") && rows.contains("3小时"));
    }

    @Test
    public void alarmListShowsTheMachinesAlerts() throws Exception {
        MineTestSupport.post(server, "machine/gps/alert/save",
                "{\"machineId\":8102,\"createdTime\":\"2026-12-01 08:00:00\",\"alertName\":\"超速报警\",\"address\":\"青岛港\"}");
        MineTestSupport.signIn();
        // machineId is put as a long (8102L), not an int.
        Intent intent = new Intent(BaseApplication.getApplication(), AlarmStatisticsActivity.class).putExtra("machineId", 8102L);
        AlarmStatisticsActivity screen = Robolectric.buildActivity(AlarmStatisticsActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.alarm_statistics_recycle);
        MineTestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        String rows = rowTexts(list);
        assertTrue(rows, rows.contains("超速报警") && rows.contains("青岛港"));
    }

    @Test
    public void trackRecordsShowSpeedAndEngineState() throws Exception {
        MineTestSupport.post(server, "machine/gps/track/save",
                "{\"gpsId\":\"G8103\",\"createdTime\":\"2026-12-01 09:00:00\",\"address\":\"料场东门\",\"speed\":42,\"acc\":0}");
        // The range spans the whole day, from 00:00:00 to 23:59:59, so the 09:00 record falls
        // inside it.
        Intent intent = new Intent(BaseApplication.getApplication(), TrackRecordActivity.class).putExtra("gpsId", "G8103")
                .putExtra("startTime", "2026-12-01 00:00:00").putExtra("endTime", "2026-12-01 23:59:59");
        TrackRecordActivity screen = Robolectric.buildActivity(TrackRecordActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.track_record_recycle);
        MineTestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        String rows = rowTexts(list);
        // Speed 42 shows as a number; acc 0 is expected to show as 熄火.
        assertTrue(rows, rows.contains("料场东门") && rows.contains("42") && rows.contains("熄火"));
    }

    @Test
    public void confirmingTheFenceSavesItForTheGpsDevice() throws Exception {
        MineTestSupport.signIn();
        // The radius extra is 5000, but 800 is typed next, so the saved fenceRadius of 800 shows
        // that the typed value is the one saved.
        Intent intent = new Intent(BaseApplication.getApplication(), ElectronicFenceActivity.class).putExtra("lat", 36.07)
                .putExtra("lon", 120.38).putExtra("radius", 5000).putExtra("gpsId", "G8104").putExtra("enclosureAddress", "料场");
        ElectronicFenceActivity screen = Robolectric.buildActivity(ElectronicFenceActivity.class, intent).setup().get();
        assertEquals("料场", ((TextView) screen.findViewById(R.id.electronic_fence_address)).getText().toString());
        ((EditText) screen.findViewById(R.id.electronic_fence_edit)).setText("800");
        Screens.enableClicks();
        screen.findViewById(R.id.electronic_fence_confirm).performClick();
        String path = "machine/v21/managingMachinery/electronicFence/list?gpsId=G8104";
        // Saving happens after the click, asynchronously, so the test polls the server's list for
        // G8104 until a record appears.
        MineTestSupport.idleUntil(() -> MineTestSupport.get(server, path).contains("G8104"));
        String saved = MineTestSupport.get(server, path);
        assertTrue(saved, saved.contains("\"fenceRadius\":800"));
        // the machine manager's fence lists filter by machine: take the machine-less fence away again
        List<?> fences = (List<?>) new com.google.gson.Gson().fromJson(saved, java.util.Map.class).get("data");
        for (Object fence : fences) {
            Object id = ((java.util.Map<?, ?>) fence).get("id");
            // BigDecimal turns "12.0" back into the whole number 12 for the delete path.
            MineTestSupport.post(server, "machine/v21/managingMachinery/electronicFence/del?id=" + new java.math.BigDecimal(id.toString()).longValue(), "{}");
        }
    }

    @Test
    public void dayTrackShowsItsSummaryAndTheReplayPlaysItsPoints() throws Exception {
        // Two points, at 09:00 and 10:00, and 2 engine stops; the summary shows 熄火2次, the start
        // address is the first point's and the end address the last point's.
        MineTestSupport.post(server, "machine/gps/history/save", "{\"gpsId\":\"G8105\",\"maxiSpeed\":60,\"extinctionTimes\":2,"
                + "\"showTime\":\"09:00-10:00\",\"gpsHistoryList\":[{\"lat\":36.07,\"lon\":120.38,\"speed\":20,\"address\":\"料场\","
                + "\"createdTime\":\"2026-12-01 09:00:00\"},{\"lat\":36.08,\"lon\":120.39,\"speed\":30,\"address\":\"工地\","
                + "\"createdTime\":\"2026-12-01 10:00:00\"}]}");
        MineTestSupport.signIn();
        Intent intent = new Intent(BaseApplication.getApplication(), TrackPlaybackActivity.class)
                .putExtra("time", "2026-12-01").putExtra("gpsId", "G8105");
        TrackPlaybackActivity screen = Robolectric.buildActivity(TrackPlaybackActivity.class, intent).setup().get();
        TextView stops = screen.findViewById(R.id.stalling_frequency);
        // The stops text is empty until the day track has loaded.
        MineTestSupport.idleUntil(() -> stops.getText().length() > 0);
        assertEquals("熄火2次", stops.getText().toString());
        assertEquals("料场", ((TextView) screen.findViewById(R.id.start_address)).getText().toString());
        assertEquals("工地", ((TextView) screen.findViewById(R.id.end_address)).getText().toString());

        // the replay plays the points the day track loaded
        TrackReplayActivity replay = Robolectric.buildActivity(TrackReplayActivity.class).setup().get();
        // Each expected time is the point's createdTime after its date part, leading space kept:
        // "2026-12-01 09:00:00" gives " 09:00:00".
        assertEquals(" 09:00:00", ((TextView) replay.findViewById(R.id.start_time)).getText().toString());
        assertEquals(" 10:00:00", ((TextView) replay.findViewById(R.id.end_time)).getText().toString());
    }

    @Test
    public void aPlacePickedWithARadiusPastTheLimitIsNotSaved() throws Exception {
        MineTestSupport.signIn();
        Intent intent = new Intent(BaseApplication.getApplication(), ElectronicFenceActivity.class).putExtra("lat", 36.07)
                .putExtra("lon", 120.38).putExtra("radius", 5000).putExtra("gpsId", "G8106").putExtra("enclosureAddress", "料场");
        ElectronicFenceActivity screen = Robolectric.buildActivity(ElectronicFenceActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.electronic_fence_edit)).setText("60000");
        Screens.enableClicks();
        screen.findViewById(R.id.electronic_fence_address).performClick();
        // the picker's route passes the login interceptor on its own thread first
        MineTestSupport.idleUntil(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // Stands in for the place picker's answer: a new address with its longitude and latitude
        // as strings.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra("address", "码头").putExtra("longitude", "120.40").putExtra("latitude", "36.09"));
        String path = "machine/v21/managingMachinery/electronicFence/list?gpsId=G8106";
        // The wait ends early only if a record with radius 60000 appears; otherwise it runs its
        // full course, which gives the screen time to save before the check below.
        MineTestSupport.idleUntil(() -> MineTestSupport.get(server, path).contains("\"fenceRadius\":60000"));
        String saved = MineTestSupport.get(server, path);
        assertFalse(saved, saved.contains("\"fenceRadius\":60000"));
    }

    @Test
    public void aOnePointTrackCanBePlayedAndPaused() throws Exception {
        // A fresh list replaces whatever points an earlier test left in the static field.
        TrackPlaybackActivity.trackPoints = new ArrayList<>();
        TrackPlaybackActivity.trackPoints.add(new com.google.gson.Gson().fromJson("{\"lat\":36.07,\"lon\":120.38,\"speed\":20,"
                + "\"createdTime\":\"2026-12-01 09:00:00\"}", com.jalrelor.people.vehiclemanagement.vehiclemanagementbean.LocationGpsHistoryBean.ListBean.class));
        TrackReplayActivity replay = Robolectric.buildActivity(TrackReplayActivity.class).setup().get();
        Screens.enableClicks();
        // The first click starts the replay and the second pauses it; enableClicks is called
        // before each one.
        replay.findViewById(R.id.track_start_play).performClick();
        Screens.enableClicks();
        replay.findViewById(R.id.track_start_play).performClick();
        // With a single point the replay is still open after play and pause.
        assertFalse(replay.isFinishing());
    }
}
