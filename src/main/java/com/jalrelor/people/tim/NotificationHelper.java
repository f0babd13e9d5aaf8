/*
 * Posts system notifications through a lazily created singleton. init must run first, since it
 * stores the context and the NotificationManager that createChannel (API 26 and above) and
 * showNotification rely on. Two static counters are shared by every post: one gives each
 * notification and its PendingIntent a fresh id, the other raises the displayed number.
 */
package com.jalrelor.people.tim;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.jalrelor.people.R;

public class NotificationHelper {

    /**
     * Used as both the PendingIntent request code and the notify id, then incremented after
     * posting, so successive posts do not replace each other.
     */
    private static int notificationId;

    /**
     * Pre-incremented for each post, so the first notification shows 1 and the third shows 3;
     * nothing in this class resets it.
     */
    private static int badgeNumber = 0;
    private Context context;
    private NotificationManager notificationManager;

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.setShowBadge(false);
        notificationManager.createNotificationChannel(channel);
    }

    public void init(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void showNotification(String channelId, String title, String content, String ticket, Intent intent) {
        // FLAG_UPDATE_CURRENT only updates an existing PendingIntent with the same request code;
        // since the code is the current id, each post gets its own intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setTicker(ticket)
                .setPriority(NotificationCompat.PRIORITY_MAX).setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentText(content)
                .setSmallIcon(R.drawable.jpush_notification_icon)
                .setWhen(System.currentTimeMillis())
                .setNumber(++badgeNumber)
                .setAutoCancel(true)
                .setOngoing(false)
                .setContentIntent(pendingIntent)
                .build();

        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        notificationManager.notify(notificationId++, notification);
    }


    private static class SingletonHolder {
        public static final NotificationHelper INSTANCE = new NotificationHelper();
    }

    private NotificationHelper() {
    }

    public static NotificationHelper getInstance() {
        return NotificationHelper.SingletonHolder.INSTANCE;
    }

}
