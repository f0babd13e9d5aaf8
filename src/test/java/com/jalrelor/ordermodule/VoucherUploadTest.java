/*
 * A Robolectric test of the payment voucher upload screen's file choice. It grants both storage
 * permissions, opens the activity with itemId 31 and orderType "1", and taps the file selector. It
 * then confirms the explanation dialog and expects an ACTION_GET_CONTENT intent started for a
 * result.
 */
package com.jalrelor.ordermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.jalrelor.ordermodule.activity.GJRHelpPayUploadPDFActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import people.TestServer;

/** The payment voucher upload (/ordermodule/GJRHelpPayUploadPDFActivity): picking the file. */
@RunWith(RobolectricTestRunner.class)
public class VoucherUploadTest {

    @BeforeClass
    public static void startServer() {
        // The returned server is not kept. The call only needs to run before the activity makes
        // requests.
        TestServer.start();
    }

    /** With the storage permissions granted, "允许" in the explanation dialog opens the system file picker. */
    @Test
    public void allowOpensTheFilePicker() throws Exception {
        // Granting beforehand means confirming the dialog goes straight to the picker, with no
        // permission request in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GJRHelpPayUploadPDFActivity.class)
                .putExtra("itemId", 31).putExtra("orderType", "1");
        GJRHelpPayUploadPDFActivity page = Robolectric.buildActivity(GJRHelpPayUploadPDFActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.img_select_file).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The explanation dialog is the latest Dialog shown after the click. Null means the tap
        // showed nothing.
        Dialog explain = ShadowDialog.getLatestDialog();
        assertNotNull(explain);
        // The confirm button's id comes from toolslib's R, since the dialog's layout lives in that
        // library.
        explain.findViewById(com.jalrelor.toolslib.R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Null here means no activity was started for a result, which fails with the message
        // below.
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("允许 opened no file picker", picker);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
    }
}
