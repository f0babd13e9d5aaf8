package com.evrirex.arouter.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.people.loginmodule.LoginUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Routes that need a session: without one, the route opens the login screen instead of its page. */
@RunWith(RobolectricTestRunner.class)
public class LoginInterceptorTest {

    @Test
    public void aPageThatNeedsLoginOpensTheLoginScreenWhenLoggedOut() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/bank/BankListPage").navigation(host);
        // the interceptors run on ARouter's thread; the login screen is started from the main looper
        Intent started = null;
        for (int i = 0; i < 250 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started == null) Thread.sleep(20);
        }
        assertNotNull(started);
        assertEquals(LoginUI.class.getName(), started.getComponent().getClassName());
    }
}
