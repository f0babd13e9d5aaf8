package com.jalrelor.people.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.network.ServerUrls;
import com.jalrelor.common.utils.ActivityStackManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.store.AppEnvironment;
import people.TestServer;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppComplicationTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Test
    public void startRunsTheModulesAndPointsTheAppAtTheServerSetting() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppComplication);
        assertSame(app, AppComplication.getInstance());
        // BaseApplication is a module named in the manifest: the start ran it
        assertSame(app, BaseApplication.getApplication());
        assertEquals(AppEnvironment.ServerType.SERVER_CUSTOM, AppEnvironment.serverType);
        assertEquals(server.baseUrl(), ServerUrls.UrlBuilder.getApiUrl());
    }

    @Test
    public void activitiesAreKeptOnTheStackWhileTheyLive() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        assertSame(activity, ActivityStackManager.getInstance().getTopActivity());
        controller.destroy();
        assertFalse(ActivityStackManager.getInstance().getActivityStack().contains(activity));
    }
}
