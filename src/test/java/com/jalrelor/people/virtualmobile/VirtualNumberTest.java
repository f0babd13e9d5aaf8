/*
 * Drives VirtualMobilePresenter and IdentityPresenter against the server that TestServer.start()
 * runs once per class, using small view classes that only record each callback. A test seeds a
 * virtual-number record over HTTP, asks the presenter to fetch it, and then pumps the main looper
 * through idleUntil until a recorded field turns non-null. The assertions then read those fields:
 * a paid record must reach showVirtualNo, an unpaid one showNoVirtualNo, and the identity check
 * must hand back the name it sent.
 */
package com.jalrelor.people.virtualmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.holder.StringPair;

import com.jalrelor.people.aliface.mvp.IdentityContract;
import com.jalrelor.people.aliface.mvp.IdentityPresenter;
import com.jalrelor.people.virtualmobile.bean.VirtualMobileTwoBean;
import com.jalrelor.people.virtualmobile.bean.VirturalMobileBean;
import com.jalrelor.people.virtualmobile.mvp.VirtualMobileContract;
import com.jalrelor.people.virtualmobile.mvp.VirtualMobilePresenter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import people.TestServer;
import stubserver.StubServer;

/**
 * Virtual-number calls and the identity check they need, through the app's presenters and models against the
 * stand-in backend (the screens join in once their base activity compiles).
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualNumberTest {

    /**
     * Set once in startServer and shared by every test in the class; seedVirtualNo builds its URLs
     * from baseUrl().
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /** Runs the main looper until the condition holds (answers arrive from Rx's io thread). */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Each round checks the condition first, then drains queued main-looper tasks and sleeps
        // 20 ms so the background thread can finish. The 250 rounds cap the wait at about five
        // seconds of sleep. A timeout throws nothing here, so the caller's assertions are what
        // fail.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last drain delivers anything posted after the final check, including when the loop
        // ended on timeout.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores a virtual-number record on the backend, as the number service would have. */
    private static void seedVirtualNo(String json) throws Exception {
        // The path is appended straight to baseUrl(), and the body is sent as JSON with a UTF-8
        // content type through OkHttp 3's RequestBody.create(MediaType, String).
        Request request = new Request.Builder()
                .url(server.baseUrl() + "threeParty/virtualNoApi/save")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .build();
        // Runs synchronously on the test thread, and try-with-resources closes the response. Any
        // status other than 200 fails the test before the presenter is ever called.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
    }

    /** Records what the presenter tells its screen. */
    private static class NumberView implements VirtualMobileContract.VirtualMobileView {
        VirturalMobileBean shown;
        boolean notBought;
        String error;

        @Override public void showVirtualNo(VirturalMobileBean data) { shown = data; }
        @Override public void showNoVirtualNo() { notBought = true; }
        @Override public void showErrorMessage(String msg) { error = msg; }
        /**
         * Numeric failures are also written to error, so a code-only failure still ends the
         * idleUntil wait and is caught by assertNull(error).
         */
        @Override public void handleErrorCode(int code, String url) { error = "code " + code; }
        @Override public void showContactResult(VirtualMobileTwoBean data) { }
        @Override public void showVirtualNoStatus(VirturalMobileBean data) { }
        @Override public void showCoinDeductions(String coinDeductions) { }
        @Override public void showLoading() { }
        @Override public void dismissLoading() { }
        @Override public void onEmpty(Object tag) { }
        @Override public void onError(String msg) { error = msg; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
    }

    @Test
    public void paidNumberIsShownAndUnpaidAsksToBuy() throws Exception {
        // A paid record (payStatus 1) with a number; the presenter must pass it on through
        // showVirtualNo with that number intact.
        seedVirtualNo("{\"payStatus\":1,\"virtualNo\":\"17000000001\"}");
        NumberView view = new NumberView();
        VirtualMobilePresenter presenter = new VirtualMobilePresenter();
        presenter.attachView(view);
        presenter.fetchVirtualNo("enc-1", "13800000000");
        idleUntil(() -> view.shown != null || view.notBought || view.error != null);
        assertNull(view.error);
        assertNotNull(view.shown);
        assertEquals("17000000001", view.shown.getVirtualNo());

        // This second seed replaces what the first fetch read. payStatus 0 with an empty number
        // must lead to showNoVirtualNo and not to showVirtualNo.
        seedVirtualNo("{\"payStatus\":0,\"virtualNo\":\"\"}");
        NumberView unpaid = new NumberView();
        // A fresh view whose fields start empty; the checks below rely on attachView routing later
        // answers to this view. The phone argument is null in this round.
        presenter.attachView(unpaid);
        presenter.fetchVirtualNo("enc-1", null);
        idleUntil(() -> unpaid.shown != null || unpaid.notBought || unpaid.error != null);
        assertTrue(unpaid.notBought);
        assertNull(unpaid.shown);
    }

    @Test
    public void identityCheckSendsTheCallersDetails() throws Exception {
        final StringPair[] result = new StringPair[1];
        final String[] error = new String[1];
        IdentityContract.View2 view = new IdentityContract.View2() {
            @Override public void onIdentifySuccess(StringPair data) { result[0] = data; }
            @Override public void onIdentifyError(String msg) { error[0] = msg; }
            @Override public void showLoading() { }
            @Override public void dismissLoading() { }
            @Override public void onEmpty(Object tag) { }
            @Override public void onError(String msg) { error[0] = msg; }
            @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        };
        IdentityPresenter presenter = new IdentityPresenter();
        presenter.attachView(view);
        // Name, identity number, phone and an image path go out in one call; only the name is
        // checked on the way back.
        presenter.verifyIdentity("张三", "110101199001011234", "13800000000", "face/1.jpg");
        idleUntil(() -> result[0] != null || error[0] != null);
        assertNull(error[0]);
        assertNotNull(result[0]);
        // the backend keeps what was sent; its answer comes back into the app's result bean
        assertEquals("张三", result[0].getName());
    }
}
