/*
 * Drives the saved-address screen under Robolectric against the test server, which is started once
 * for the class. One test saves an address through the server's add endpoint and opens the
 * activity. It waits for the list to fill, then lays the list out and clicks the first row. It
 * expects the activity to finish with RESULT_OK and an intent carrying address, lat and lon
 * exactly as seeded. The other test signs in, clicks the title bar's right-hand action and polls
 * for the next started activity, expecting the map picker.
 */
package com.jalrelor.people.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrelor.people.R;
import com.jalrelor.people.minepage.MineTestSupport;
import net.evrirex.custom.AppTitleLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/**
 * The saved-address picker against the stand-in server: the list shows what the server holds, and
 * picking a row hands its address and coordinates back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonlyUsedAddressTest {

    /**
     * Assigned once in startServer; seedAddress builds its URLs from its baseUrl, so it must be
     * set before any test calls it.
     */
    private static StubServer SERVER;

    @BeforeClass
    public static void startServer() {
        SERVER = TestServer.start();
    }

    /** Saves an address on the backend the way the order screens do. */
    private static void seedAddress(String address, String lat, String lon) throws Exception {
        // The JSON is built by plain concatenation with no escaping, so the arguments must not
        // contain quotes or backslashes; all three values are sent as strings, the same form the
        // result intent is checked against.
        String json = "{\"address\":\"" + address + "\",\"lat\":\"" + lat + "\",\"lon\":\"" + lon + "\"}";
        Request request = new Request.Builder()
                .url(SERVER.baseUrl() + "order/commonItemsAddress/add")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .build();
        // The call runs synchronously on the test thread, and try-with-resources closes the
        // response once its body has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // The envelope reports success as code 0; any other code fails the test before the
            // activity is built.
            assertEquals(0, envelope.get("code").getAsInt());
        }
    }

    /**
     * Runs the main looper 50 times with a 20 ms sleep between passes, about one second in all, so
     * callbacks posted to the main thread from other threads get a chance to run.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void savedAddressIsListedAndPickingItReturnsIt() throws Exception {
        seedAddress("Road 7", "36.06", "120.38");

        // setup() moves the activity through create, start and resume, and idle() then lets work
        // posted meanwhile run before the adapter is read.
        CommonlyUsedAddressActivity activity = Robolectric.buildActivity(CommonlyUsedAddressActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertNotNull(list.getAdapter());
        assertEquals(1, list.getAdapter().getItemCount());

        // Measuring the list and laying it out over a 1080 by 1920 area makes the RecyclerView
        // attach its rows; without this step getChildAt(0) would have no view to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        idle();
        list.getChildAt(0).performClick();

        ShadowActivity shadow = shadowOf(activity);
        // The row click is expected to set the result and finish at once, so isFinishing is
        // checked straight after the click with no further idling.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("Road 7", result.getStringExtra("address"));
        assertEquals("36.06", result.getStringExtra("lat"));
        assertEquals("120.38", result.getStringExtra("lon"));
    }

    @Test
    public void titleActionAddsAnAddressThroughTheMapPicker() throws Exception {
        // the map picker's route passes the login interceptor only for a signed-in user
        MineTestSupport.signIn();
        Activity activity = Robolectric.buildActivity(CommonlyUsedAddressActivity.class).setup().get();
        idle();
        // The visible texts are passed as the failure message so that a missing label for the
        // title action shows what was on screen instead.
        assertTrue(Screens.visibleTexts(activity).toString(), Screens.visibleTexts(activity).contains("新增"));

        ((AppTitleLayout) activity.findViewById(R.id.mAppTitleLayout)).getAppRightTv().performClick();
        // The start may be recorded on the activity or on the application, so both shadows are
        // polled for up to 20 rounds of idle(), about 20 seconds at most.
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            idle();
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(LocationAddressActivity.class.getName(), next.getComponent().getClassName());
    }
}
