package com.jalrelor.people.bank;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.RealNameCertificationService;
import com.jalrelor.people.bank.ui.BankAddActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import people.TestServer;
import stubserver.StubServer;

/** Binding a bank card by typing its number: the bank is looked up by the card's prefix and the card is saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class BankBindTest {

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

    private static String get(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void typedCardNumberIsLookedUpAndBoundOnTheServer() throws Exception {
        // the screen shows the account holder's real name from this service; it runs once the service is registered
        assertNotNull(NavigationHelper.getService(RealNameCertificationService.class));
        ActivityController<BankAddActivity> controller = Robolectric.buildActivity(BankAddActivity.class).setup();
        BankAddActivity ui = controller.get();

        ((EditText) ui.findViewById(R.id.mBankCardNumberEt)).setText("6222021234567890123");
        // the first six digits ask the server which bank issued the card
        idleUntil(() -> get("threeParty/union/pay/bank/list").contains("622202") && ui.getSelectedBank() != null);
        assertTrue(get("threeParty/union/pay/bank/list").contains("\"cardNo\":\"622202\""));

        ((EditText) ui.findViewById(R.id.mBankMobileEt)).setText("13800000000");
        ui.findViewById(R.id.mSubmitTv).performClick();
        idleUntil(() -> get("threeParty/union/pay/binding/list").contains("6222021234567890123"));
        String bound = get("threeParty/union/pay/binding/list");
        assertTrue(bound, bound.contains("\"cardNo\":\"6222021234567890123\"") && bound.contains("\"mobile\":\"13800000000\""));
        controller.destroy();
    }
}
