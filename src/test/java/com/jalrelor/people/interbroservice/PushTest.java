/*
 * Checks the launcher badge that GjrJPushBroadcast sends when a push arrives. Setup makes the
 * package manager list a receiver for the badge action. Each test then feeds NotificationMessages
 * with JSON extras to the receiver and reads back the badge broadcasts the application recorded.
 * The first test checks that only showBadge 1 pushes raise the count; the second checks that a
 * resumed activity stops the badge until it is stopped.
 */
package com.jalrelor.people.interbroservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.NotificationMessage;

/** A push that arrives: the launcher badge counts it up while the app is in the background. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The action the setup's receiver filters on; badgeBroadcasts matches on the same string.
     */
    private static final String BADGE = "android.intent.action.BADGE_COUNT_UPDATE";

    private Application app;

    @Before
    public void launcherCountsBadges() {
        app = RuntimeEnvironment.getApplication();
        // With this receiver and its filter, a query for receivers of BADGE finds one, as it would
        // with a launcher that handles badge counts.
        ComponentName launcher = new ComponentName("launcher.example", "launcher.example.BadgeReceiver");
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(launcher, new IntentFilter(BADGE));
    }

    private List<Intent> badgeBroadcasts() {
        List<Intent> badges = new ArrayList<>();
        // The shadow application keeps every broadcast the app sent, in order, so index 1 in the
        // tests is the second badge update.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (BADGE.equals(intent.getAction())) badges.add(intent);
        }
        return badges;
    }

    private static NotificationMessage push(String extras) {
        // Only notificationExtras is set, the JSON the receiver reads showBadge from.
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = extras;
        return message;
    }

    @Test
    public void eachBadgePushCountsUpWhileTheAppIsInTheBackground() {
        GjrJPushBroadcast receiver = new GjrJPushBroadcast();
        receiver.onNotifyMessageArrived(app, push("{\"showBadge\":1}"));
        receiver.onNotifyMessageArrived(app, push("{\"showBadge\":1}"));
        // Trace: two showBadge 1 pushes send two badges with counts 1 then 2; the showBadge 0 push
        // sends none.
        receiver.onNotifyMessageArrived(app, push("{\"showBadge\":0}"));
        List<Intent> badges = badgeBroadcasts();
        assertEquals(2, badges.size());
        assertEquals(2, badges.get(1).getIntExtra("badge_count", 0));
        assertEquals(app.getPackageName(), badges.get(1).getStringExtra("badge_count_package_name"));
    }

    @Test
    public void noBadgeWhileTheAppIsInTheForeground() {
        // setup() drives the activity to resumed, so the app counts as in the foreground for the
        // next push.
        ActivityController<Activity> shown = Robolectric.buildActivity(Activity.class).setup();
        new GjrJPushBroadcast().onNotifyMessageArrived(app, push("{\"showBadge\":1}"));
        assertTrue(badgeBroadcasts().isEmpty());
        // Once the only activity is stopped, the same push produces exactly one badge broadcast.
        shown.stop();
        new GjrJPushBroadcast().onNotifyMessageArrived(app, push("{\"showBadge\":1}"));
        assertEquals(1, badgeBroadcasts().size());
        shown.destroy();
    }
}
