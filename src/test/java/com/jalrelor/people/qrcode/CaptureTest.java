package com.jalrelor.people.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jalrelor.people.qrcode.activity.CaptureActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.qrcode.QrCodeGenerator;

/** The scan page (/QrCode/CapturePage): callers start it for a result and read RESULT_KEY. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        ARouter.getInstance().destroy();
    }

    @Test
    public void aDecodedCodeIsReturnedToTheCaller() throws Exception {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        File picture = folder.newFile("box.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            QrCodeGenerator.createQrBitmap("BOX-2042", 400).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Result result = capture.decodeQrFromFile(picture.getPath());
        assertEquals("BOX-2042", result.getText());

        capture.handleDecodeResult(result, null);
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("BOX-2042", shadowOf(capture).getResultIntent().getStringExtra(CaptureActivity.RESULT_KEY));
    }

    @Test
    public void anEmptyCodeClosesWithoutAResult() {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        capture.handleDecodeResult(new Result("", null, null, BarcodeFormat.QR_CODE), null);
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
    }
}
