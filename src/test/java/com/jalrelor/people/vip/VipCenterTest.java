/*
 * A Robolectric test of the VIP centre opened for renewal. It seeds one pay info record on the
 * test server with its own post helper, opens VipCenterActivity with a list of areas as an extra,
 * polls the main looper until the coins text is set, then checks that text and the number of VIP
 * type rows. Its polling and posting helpers are local copies that take the same steps as the
 * shared support code.
 */
package com.jalrelor.people.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.people.R;
import com.jalrelor.people.minepage.subscibe.bean.ProvinceCityBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import people.TestServer;
import stubserver.StubServer;

/**
 * The VIP centre, opened for renewal with the areas about to expire (as the VIP rights page opens it),
 * shows the VIP types and the usable coins of the pay info the stand-in server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class VipCenterTest {

    /**
     * Started once for the class; the post helper builds its URLs from the server's base URL.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /**
     * The condition is checked before each of up to 250 rounds of idling plus a 20 ms sleep, about
     * five seconds. The last idle runs whatever was posted during the final sleep. A timeout does
     * not fail here; the asserts that follow do.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Posts the body as UTF-8 JSON, so the Chinese texts reach the server intact, and fails the
     * test on any answer other than 200.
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
     * realPrice equals price, so the seeded types carry no discount.
     */
    private static Map<String, Object> vipType(long id, int months, float price) {
        Map<String, Object> type = new HashMap<>();
        type.put("id", id);
        type.put("monthNum", months);
        type.put("price", price);
        type.put("realPrice", price);
        return type;
    }

    @Test
    public void renewalShowsTheVipTypesAndUsableCoins() throws Exception {
        Map<String, Object> types = new HashMap<>();
        // Two types, of 1 and 12 months, give the 2 rows asserted below.
        types.put("vipTypeList", Arrays.asList(vipType(1, 1, 30f), vipType(2, 12, 300f)));
        Map<String, Object> coins = new HashMap<>();
        // 120 usable coins give the text 匠币(120).
        coins.put("usableCoins", 120);
        Map<String, Object> benefits = new HashMap<>();
        benefits.put("memberBenefitsList", Collections.emptyList());
        Map<String, Object> payInfo = new HashMap<>();
        payInfo.put("vipTypesMap", types);
        payInfo.put("coinDeduction", coins);
        payInfo.put("memberBenefitsMap", benefits);
        // The types, coins and benefits are saved together as one pay info record.
        post("order/vipProject/save", payInfo);

        ArrayList<ProvinceCityBean> areas = new ArrayList<>();
        areas.add(new ProvinceCityBean("北京市", 11));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipCenterActivity.class);
        // The areas go in under the key "list" as parcelables.
        intent.putParcelableArrayListExtra("list", areas);
        ActivityController<VipCenterActivity> controller =
                Robolectric.buildActivity(VipCenterActivity.class, intent).setup();
        VipCenterActivity activity = controller.get();
        TextView coinsView = activity.findViewById(R.id.mPeoplePayTv);
        // The coins text stays empty until the pay info has been loaded and shown.
        idleUntil(() -> coinsView.getText().length() > 0);
        assertEquals("匠币(120)", coinsView.getText().toString());
        RecyclerView typeList = activity.findViewById(R.id.mRecyclerView);
        // No separate wait for the type list: types and coins come from the same pay info, so the
        // coins text having arrived is taken as the list having arrived too.
        assertEquals(2, typeList.getAdapter().getItemCount());
        controller.destroy();
    }
}
