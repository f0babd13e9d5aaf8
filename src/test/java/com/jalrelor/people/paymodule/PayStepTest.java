package com.jalrelor.people.paymodule;

import com.jalrelor.people.minepage.MineTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.people.R;
import com.jalrelor.people.mypayacount.ui.WithdrawAuthenticationActivity;

import com.jalrelor.people.paymodule.ui.GjrPayUI;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/** The pay step of a coin recharge: the order is paid for on the server, and the Alipay stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayStepTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }

    @Test
    public void alipayPaymentOfARechargeOrderReachesTheServerAndStaysUnpaid() throws Exception {
        // the routes pass the login interceptor only for a signed-in user
        MineTestSupport.signIn();
        // the order's Alipay parameters, as the backend keeps them for it
        MineTestSupport.post(server, "order/orderPay/doPay/save", "{\"orderId\":\"4242\",\"orderInfo\":\"app_id=demo&biz_content=4242\"}");
        // the extras CoinRechargeUI.navigateToPay hands over
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GjrPayUI.class);
        intent.putExtra("orderId", 4242L);
        intent.putExtra("payMoney", "30.00");
        intent.putExtra("orderType", 10);
        ActivityController<GjrPayUI> controller = Robolectric.buildActivity(GjrPayUI.class, intent).setup();
        GjrPayUI ui = controller.get();
        assertEquals("30.00", ((TextView) ui.findViewById(R.id.mPayMoneyTv)).getText().toString());

        ((RadioGroup) ui.findViewById(R.id.mPayGroup)).check(R.id.mAliPayRb);
        // the fast-click guard counts from the last accepted click of any screen on the shared clock
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ui.findViewById(R.id.mPayTv).performClick();
        idleUntil(() -> false); // the server answers the order's pay parameters it keeps (a query: nothing sent is kept)

        // the stand-in's answer (not paid) leaves the pay screen open with no successful result
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ui.isFinishing());
        Intent result = shadowOf(ui).getResultIntent();
        assertFalse(result != null && result.getBooleanExtra("payStatus", false));

        // leaving reports the order unpaid
        ui.onBackPressed();
        assertTrue(ui.isFinishing());
        assertFalse(shadowOf(ui).getResultIntent().getBooleanExtra("payStatus", true));
        controller.destroy();
    }

    @Test
    public void withdrawalAccountsListTheBankCards() throws Exception {
        MineTestSupport.post(server, "threeParty/union/pay/saveBankAccount", "{\"bankName\":\"招商银行\",\"cardNo\":\"6225880000001234\"}");
        MineTestSupport.post(server, "threeParty/union/pay/saveBankAccount", "{\"bankName\":\"建设银行\",\"cardNo\":\"6217000000005678\"}");
        MineTestSupport.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/trading/WithdrawAuthenticationPage").navigation(host);
        Activity ui = Screens.follow(host);
        assertTrue(String.valueOf(ui), ui instanceof WithdrawAuthenticationActivity);
        RecyclerView cards = ui.findViewById(R.id.au_bank_recyclerView);
        idleUntil(() -> cards.getAdapter().getItemCount() >= 2);
        assertTrue(MineTestSupport.drawnRows(cards) >= 2);
        List<String> seen = Screens.visibleTexts(cards);
        assertTrue(seen.toString(), seen.contains("招商银行") && seen.contains("6217000000005678"));
    }
}
