/*
 * Robolectric tests that drive the bank-card add screen against a stub HTTP server, which is
 * started once for the class and shared by both tests. Each test types into or clicks the screen's
 * views, then idles the main looper and polls until a condition holds. The first test reads the
 * server's state back through plain HTTP GETs to check the bank lookup and the saved binding. The
 * second test signs a user in, accepts the camera prompt and checks which activity was started,
 * then clears the login state.
 */
package com.jalrelor.people.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.RealNameCertificationService;
import com.jalrelor.people.bank.ui.BankAddActivity;
import com.jalrelor.people.bank.ui.BankCardScanActivity;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.minepage.MineTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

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

    /**
     * Polls at most 200 times with a 20 ms sleep between tries, about four seconds in all, idling
     * the main looper each time. It returns quietly on timeout, so the caller's own assertion is
     * what reports the failure.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle, so work posted during the final check still runs even when the condition
        // was met on the first try.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the response body decoded as UTF-8. Any exception, including an error status raised
     * by getInputStream, yields "", so a polling condition reads false instead of throwing.
     */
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
        // Checks the exact JSON field, which is stricter than the substring match used while
        // polling.
        assertTrue(get("threeParty/union/pay/bank/list").contains("\"cardNo\":\"622202\""));

        ((EditText) ui.findViewById(R.id.mBankMobileEt)).setText("13800000000");
        ui.findViewById(R.id.mSubmitTv).performClick();
        // The full card number shows up in the binding list only after submit, so this waits for
        // the save itself rather than the lookup.
        idleUntil(() -> get("threeParty/union/pay/binding/list").contains("6222021234567890123"));
        String bound = get("threeParty/union/pay/binding/list");
        // The body is passed as the message, so a failure prints what the server held.
        assertTrue(bound, bound.contains("\"cardNo\":\"6222021234567890123\"") && bound.contains("\"mobile\":\"13800000000\""));
        controller.destroy();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the target exactly, or
     * null if none does. contentEquals compares any CharSequence, including styled text.
     */
    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void allowingTheCameraOpensTheCardScanner() throws Exception {
        // the scanner's route passes the login interceptor only for a signed-in user
        MineTestSupport.signIn();
        try {
            assertNotNull(NavigationHelper.getService(RealNameCertificationService.class));
            ActivityController<BankAddActivity> controller = Robolectric.buildActivity(BankAddActivity.class).setup();
            BankAddActivity ui = controller.get();

            // the scan icon first asks for the camera; the person taps "允许"
            ui.findViewById(R.id.mBankCardScanIv).performClick();
            Dialog ask = ShadowDialog.getLatestDialog();
            assertNotNull(ask);
            View allow = viewWithText(ask.getWindow().getDecorView(), "允许");
            assertNotNull(allow);
            allow.performClick();

            // Polls inline like idleUntil, because the started intent has to be captured.
            // getNextStartedActivity consumes each intent it returns.
            Intent started = null;
            for (int i = 0; i < 200 && started == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                started = shadowOf(ui).getNextStartedActivity();
                if (started == null) Thread.sleep(20);
            }
            assertNotNull("the card scanner did not open", started);
            assertEquals(BankCardScanActivity.class.getName(), started.getComponent().getClassName());
            assertTrue(started.getBooleanExtra("scanBankCard", false));
            controller.destroy();
        } finally {
            // Clears the signed-in user even when an assertion fails, so later tests start signed
            // out.
            AppComplication.mLoginNewBean = null;
        }
    }
}
