/*
 * Robolectric tests for OrderStarActivity, the rating screen of an order. Each test first saves an
 * order's assessment by POSTing JSON to the stub server, then opens the activity with an "orderId"
 * extra. The screen fills its views asynchronously, so the tests pump the main looper through
 * idleUntil until the expected text appears, and only then assert. The second test keeps one
 * activity and delivers a second intent to it with newIntent.
 */
package com.jalrelor.ordermodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrelor.ordermodule.activity.OrderStarActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import people.TestServer;
import stubserver.StubServer;

/** An order's rating screen shows the rating the stand-in server holds for the order. */
@RunWith(RobolectricTestRunner.class)
public class OrderStarTest {

    /**
     * Set once in startServer before any test runs; post builds every request URL from its
     * baseUrl().
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /**
     * Polls up to 250 times, idling the main looper and then sleeping 20 ms each time, so it waits
     * about 5 s at most. It never fails on a timeout, so the assertions that follow report it. The
     * idle after the loop flushes work posted by the last response.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Serialises body with Gson as UTF-8 and requires HTTP 200. getResponseCode completes the
     * exchange, so the record is saved before the activity asks for it.
     */
    private static void post(String path, Map<String, Object> body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.getOutputStream().write(new com.google.gson.Gson().toJson(body).getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /**
     * Builds one party's evaluation: the numeric grade and the text that the rating rows show.
     */
    private static Map<String, Object> grade(int grade, String text) {
        Map<String, Object> m = new HashMap<>();
        m.put("grade", grade);
        m.put("gradeDescription", text);
        return m;
    }

    @Test
    public void ratedOrderShowsBothPartiesRatings() throws Exception {
        Map<String, Object> assess = new HashMap<>();
        assess.put("id", 501);
        assess.put("nickname", "张师傅");
        assess.put("mobile", "13800000000");
        assess.put("typeName", "挖掘机租赁");
        assess.put("orderCode", "DD20260001");
        assess.put("projectCcle", "3天");
        assess.put("personalEvaluation", grade(5, "按时完工"));
        // The other party's evaluation goes under the key "othersEvaluatio". Its text "付款及时" is
        // what the first row of otherPartyStar must show.
        assess.put("othersEvaluatio", grade(4, "付款及时"));
        assess.put("starLevel", new ArrayList<>());
        post("order/itemsOrder/assess/save", assess);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderStarActivity.class);
        // The id goes in as the string "501", matching the numeric id saved above.
        intent.putExtra("orderId", "501");
        ActivityController<OrderStarActivity> controller = Robolectric.buildActivity(OrderStarActivity.class, intent).setup();
        OrderStarActivity activity = controller.get();
        TextView name = activity.findViewById(R.id.theirOwnName);
        // setup() alone leaves the name empty until the load answers. A non-empty name is the sign
        // that the whole response has been applied.
        idleUntil(() -> name.getText().length() > 0);
        assertEquals("张师傅: 13800000000", name.getText().toString());
        assertEquals("挖掘机租赁", ((TextView) activity.findViewById(R.id.theirOwnTypeName)).getText().toString());
        LinearLayout lines = activity.findViewById(R.id.theirOwnList);
        assertEquals("DD20260001", ((TextView) lines.getChildAt(0).findViewById(R.id.typeValue)).getText().toString());

        LinearLayout own = activity.findViewById(R.id.theirOwnStar);
        LinearLayout other = activity.findViewById(R.id.otherPartyStar);
        assertEquals("按时完工", ((TextView) own.getChildAt(0).findViewById(R.id.content)).getText().toString());
        assertEquals("付款及时", ((TextView) other.getChildAt(0).findViewById(R.id.content)).getText().toString());
        controller.destroy();
    }

    /** Opened again for another order, the reused screen shows that order, not the first one. */
    @Test
    public void reusedScreenShowsTheNewIntentsOrder() throws Exception {
        // Both orders are saved up front, so switching screens needs no further server writes.
        for (int id : new int[] {511, 512}) {
            Map<String, Object> assess = new HashMap<>();
            assess.put("id", id);
            assess.put("nickname", "师傅" + id);
            assess.put("mobile", "13800000000");
            assess.put("starLevel", new ArrayList<>());
            post("order/itemsOrder/assess/save", assess);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderStarActivity.class);
        intent.putExtra("orderId", "511");
        ActivityController<OrderStarActivity> controller = Robolectric.buildActivity(OrderStarActivity.class, intent).setup();
        TextView name = controller.get().findViewById(R.id.theirOwnName);
        // Waits for the 511 prefix rather than any text. Otherwise the 512 check could pass
        // against a view that was still loading.
        idleUntil(() -> name.getText().toString().startsWith("师傅511"));

        // A copy of the first intent with orderId replaced. The same TextView reference is then
        // expected to show the second order.
        controller.newIntent(new Intent(intent).putExtra("orderId", "512"));
        idleUntil(() -> name.getText().toString().startsWith("师傅512"));
        assertEquals("师傅512: 13800000000", name.getText().toString());
        controller.destroy();
    }
}
