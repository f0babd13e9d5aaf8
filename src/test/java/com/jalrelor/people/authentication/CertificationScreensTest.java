package com.jalrelor.people.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.people.aliface.FaceAuthUI;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import people.TestServer;

/** Certification screens started as the app starts them, against the stand-in backend and the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class CertificationScreensTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        // destroy clears the route tables only in debug mode; without it the next init loads the interceptors twice
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Face check: without a real liveness check (the SDK stand-in cancels) the screen never reports success. */
    @Test
    public void faceCheckDoesNotPassWithoutVerification() throws Exception {
        ActivityController<FaceAuthUI> controller = Robolectric.buildActivity(FaceAuthUI.class).setup();
        FaceAuthUI activity = controller.get();
        TextView submit = activity.findViewById(com.jalrelor.people.aliface.R.id.mSubmitTv);
        assertNotNull(submit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        idleUntil(() -> false);
        assertFalse(activity.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        controller.pause().stop().destroy();
    }
}
