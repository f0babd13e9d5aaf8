/*
 * Checks under Robolectric that the scan page can be reached by its route, that it hands a decoded
 * code back to the caller with RESULT_OK, and that a decode with empty text finishes it with
 * RESULT_CANCELED. The first test launches the route from a plain FragmentActivity and polls the
 * main looper until the start is recorded on that caller's shadow. It then builds the page from
 * the captured intent, so the page runs with the same extras the route put there.
 */
package com.jalrelor.people.qrcode;

import com.jalrelor.people.minepage.MineTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jalrelor.people.qrcode.activity.CaptureActivity;
import com.evrirex.arouter.NavigationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The scan page (/QrCode/CapturePage): callers start it for a result and read RESULT_KEY. */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    /** The machine forms open the page with NavigationHelper.startActivityWithBundleForResult(this, "/QrCode/CapturePage", null, code). */
    @Test
    public void aDecodedCodeIsReturnedToTheCaller() throws Exception {
        // the routes pass the login interceptor only for a signed-in user
        MineTestSupport.signIn();
        // Any activity can be the caller here, because only its shadow's record of activities
        // started for a result is read.
        FragmentActivity form = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavigationHelper.startActivityWithBundleForResult(form, "/QrCode/CapturePage", null, 7);
        ShadowActivity.IntentForResult started = null;
        // The route may resolve off the main thread, so the loop idles the main looper and sleeps
        // 20 ms up to 250 times, about five seconds, and stops at the first recorded start. If
        // nothing is recorded, started stays null and the assertion below throws a
        // NullPointerException.
        for (int i = 0; i < 250 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(form).getNextStartedActivityForResult();
            Thread.sleep(20);
        }
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        // The request code 7 given to the helper must reach the recorded start unchanged, because
        // the caller matches the returned result by it.
        assertEquals(7, started.requestCode);

        // The page is built from the captured intent rather than a fresh one, so any extras the
        // route added are present.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
        capture.handleDecodeResult(new Result("BOX-2042", null, null, BarcodeFormat.QR_CODE), null);
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("BOX-2042", shadowOf(capture).getResultIntent().getStringExtra(CaptureActivity.RESULT_KEY));
    }

    @Test
    public void anEmptyCodeClosesWithoutAResult() {
        // the routes pass the login interceptor only for a signed-in user
        MineTestSupport.signIn();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // Only the empty text of the Result is varied here; the page is built without any launch
        // intent.
        capture.handleDecodeResult(new Result("", null, null, BarcodeFormat.QR_CODE), null);
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
    }
}
