/*
 * Checks the message lists under Robolectric. Records are seeded through the test server's save
 * and delete endpoints, and each test waits on the main looper until the expected rows or texts
 * appear. The system-message list is opened with the extras type, messageType and title. One test
 * expects the empty state. The other seeds a day group with two messages and removes it in a
 * finally block, so the empty-page test still finds nothing. The alarm list fragment is hosted in
 * AlarmHost and checked against two seeded alarms.
 */
package com.jalrelor.people.messagepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.people.R;
import com.jalrelor.people.messagepage.messagefragment.CartMessageFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/** The typed message lists (PageRouter.openMessageList passes type, messageType and title) and the vehicle alarm list, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

    /**
     * Set once by startServer; post builds its request URLs from it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /**
     * Posts a UTF-8 JSON body and checks only that the HTTP status is 200; the response body is
     * not read.
     */
    private static void post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /**
     * Same polling as in the other tests, but with up to 250 rounds of 20 ms, about five seconds;
     * it does not fail on timeout, leaving that to the assertions after each call.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Appends the text of each shown TextView in pre-order. It still descends into hidden groups,
     * but their text views fail isShown and are skipped.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }

    @Test
    public void systemMessagesListLoadsFromTheServerAndShowsItsEmptyState() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageChildListActivity.class)
                .putExtra("type", 9001).putExtra("messageType", "system").putExtra("title", "系统消息");
        MessageChildListActivity activity = Robolectric.buildActivity(MessageChildListActivity.class, intent).setup().get();
        List<String> shown = new ArrayList<>();
        // The list is cleared before each walk so texts from an earlier pass do not linger.
        idleUntil(() -> {
            shown.clear();
            texts(activity.getWindow().getDecorView(), shown);
            return shown.contains("暂无消息");
        });
        // messageType is read from the activity's field, showing the extra was taken over.
        assertEquals("system", activity.messageType);
        assertNotNull(activity.findViewById(R.id.mRecyclerView));
        // the list answered (an empty page), so the empty state is shown and clearing stays off
        assertEquals(shown.toString(), true, shown.contains("暂无消息"));
        // With an empty page the clear-messages control must not be clickable.
        assertFalse(activity.findViewById(R.id.clearMessage).isClickable());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void typedMessageListDrawsEachMessage() throws Exception {
        // one day's group with two messages: the page the list asks for holds the groups kept
        post("messageBox/business/message/save", "{\"id\":880001,\"groupName\":\"今天\",\"time\":\"2026-12-17\",\"list\":["
                + "{\"messageCode\":\"m1\",\"messageTitle\":\"接单提醒\",\"messageContent\":\"您有新的订单\",\"createTime\":\"09:00\"},"
                + "{\"messageCode\":\"m2\",\"messageTitle\":\"系统通知\",\"messageContent\":\"资料审核通过\",\"createTime\":\"10:00\"}]}");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageChildListActivity.class)
                    .putExtra("type", 9001).putExtra("messageType", "system").putExtra("title", "系统消息");
            MessageChildListActivity activity = Robolectric.buildActivity(MessageChildListActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.mRecyclerView);
            // Waits for at least three attached rows, then asserts exactly three: one for the
            // group and one for each of its two messages.
            idleUntil(() -> list.getChildCount() >= 3);
            // the day row and one row per message
            assertEquals(3, list.getChildCount());
            List<String> shown = Screens.visibleTexts(list);
            assertEquals(shown.toString(), true, shown.contains("接单提醒") && shown.contains("系统通知"));
            assertEquals(shown.toString(), true, shown.contains("您有新的订单") && shown.contains("资料审核通过"));
        } finally {
            post("messageBox/business/message/delete/880001", "{}"); // the other list test wants the empty page
        }
    }

    /** Hosts the alarm list as a tab of a page would; no screen of the app opens it yet. */
    public static class AlarmHost extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The AppCompat theme is set before super.onCreate so the AppCompatActivity has a
            // compatible theme when it initialises.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            // The container gets android.R.id.custom as its id so the transaction can add the
            // fragment to it; commitNow attaches the fragment synchronously, so its view exists
            // once setup() returns.
            setContentView(new android.widget.FrameLayout(this) {{ setId(android.R.id.custom); }});
            getSupportFragmentManager().beginTransaction().add(android.R.id.custom, new CartMessageFragment()).commitNow();
        }
    }

    @Test
    public void vehicleAlarmListDrawsEachAlarm() throws Exception {
        // Two alarms are saved and none are deleted afterwards, so the exact count of two rows
        // holds only if no other test saves alarms.
        post("message/alarm/save", "{\"title\":\"超速报警\",\"content\":\"鄂A12345 超速行驶\",\"createdTime\":\"2026-12-17 09:00\"}");
        post("message/alarm/save", "{\"title\":\"离线报警\",\"content\":\"鄂A67890 设备离线\",\"createdTime\":\"2026-12-17 10:00\"}");
        AlarmHost host = Robolectric.buildActivity(AlarmHost.class).setup().get();
        RecyclerView list = host.findViewById(R.id.rcv);
        // Waits for at least two rows, one for each saved alarm, before asserting the exact count.
        idleUntil(() -> list.getChildCount() >= 2);
        assertEquals(2, list.getChildCount());
        List<String> shown = Screens.visibleTexts(list);
        assertEquals(shown.toString(), true, shown.contains("超速报警") && shown.contains("离线报警"));
    }
}
