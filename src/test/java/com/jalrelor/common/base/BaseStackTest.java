/*
 * Drives SubscribeTabActivity through Robolectric against the test server to check behaviour the
 * screen gets from its base classes. open() signs in, creates the activity, checks the net-load
 * view is shown before any answer, then runs start, resume and visible and waits until the first
 * answer hides that view. Each test starts from there and destroys its controller at the end. The
 * tests cover EventBus registration over the screen's lifetime, the error view with retry, and the
 * province and city picker.
 */
package com.jalrelor.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.jalrelor.people.R;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.minepage.MineTestSupport;
import com.jalrelor.people.minepage.subscibe.subscribetab.SubscribeTabActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import people.TestServer;

/** The base activity stack through a screen built on it (the subscriptions tab): states, retry, EventBus, a picker. */
@RunWith(RobolectricTestRunner.class)
public class BaseStackTest {

    /**
     * Started once for the class so that every test's screen requests have a server answering
     * them.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    private static ActivityController<SubscribeTabActivity> open() throws InterruptedException {
        MineTestSupport.signIn();
        ActivityController<SubscribeTabActivity> controller = Robolectric.buildActivity(SubscribeTabActivity.class).create();
        View load = controller.get().findViewById(R.id.mNetLoadView);
        assertEquals(View.VISIBLE, load.getVisibility()); // loading until the first answer
        controller.start().resume().visible();
        // open() returns only after the first load has finished, so each test sees a settled
        // screen.
        MineTestSupport.idleUntil(() -> load.getVisibility() != View.VISIBLE);
        return controller;
    }

    @Test
    public void screenLoadsInsideTheBaseRootAndIsOnEventBusWhileItLives() throws Exception {
        ActivityController<SubscribeTabActivity> controller = open();
        SubscribeTabActivity ui = controller.get();
        assertNotEquals(View.VISIBLE, ui.findViewById(R.id.mNetLoadView).getVisibility());
        assertNotNull(ui.findViewById(R.id.area_line));
        // Registration has to last from creation until destroy; a screen still registered after
        // destroy would keep receiving events.
        assertTrue(EventBus.getDefault().isRegistered(ui));
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(ui));
    }

    @Test
    public void errorShowsItsMessageAndRetryLoadsAgain() throws Exception {
        ActivityController<SubscribeTabActivity> controller = open();
        SubscribeTabActivity ui = controller.get();
        View load = ui.findViewById(R.id.mNetLoadView);
        ui.showNetLoading(); // a load that fails
        // The error message is shown inside the same load view, which is why that view becomes
        // visible again.
        ui.showSubscribeError("网络开小差了");
        assertEquals(View.VISIBLE, load.getVisibility());
        assertTrue(people.Screens.visibleTexts(load).contains("网络开小差了"));
        ui.findViewById(R.id.mErrorRetryTv).performClick();
        MineTestSupport.idleUntil(() -> load.getVisibility() != View.VISIBLE); // only the new answer hides it
        assertNotEquals(View.VISIBLE, load.getVisibility());
        controller.destroy();
    }

    @Test
    public void areaPickerShowsTheChosenProvinceAndCity() throws Exception {
        ActivityController<SubscribeTabActivity> controller = open();
        SubscribeTabActivity ui = controller.get();
        ui.findViewById(R.id.area_line).performClick();
        // The picker is found by its "submit" tag under publishRelate, so it has to be attached
        // inside that container for the test to reach it.
        View submit = ui.findViewById(R.id.publishRelate).findViewWithTag("submit");
        assertNotNull("the picker opens in the screen's picker area", submit);
        submit.performClick(); // the first row of each wheel
        // The expected text joins the first saved province and that province's first city with a
        // slash; for example, province P and city C give "P/C".
        String expected = AppComplication.mSaveBeen.getProvinceText().get(0) + "/" + AppComplication.mSaveBeen.getCityText().get(0).get(0);
        assertEquals(expected, ((TextView) ui.findViewById(R.id.area_name_text)).getText().toString());
        controller.destroy();
    }
}
