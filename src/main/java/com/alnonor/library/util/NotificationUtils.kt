/*
 * Manages notification channels and channel groups, and checks whether the app may post
 * notifications. Channel and group calls act only on Android O and later and do nothing on older
 * versions. The permission check combines the app-wide importance on O and later with a reflective
 * AppOpsManager query. Any reflection failure reports notifications as disabled.
 */
package com.alnonor.library.util

import android.annotation.TargetApi
import android.app.AppOpsManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import com.alnonor.library.manager.ActivityHelper

object NotificationUtils {

    /**
     * create channel
     */
    fun createChannel(
        context: Context,
        id: String,
        name: String,
        description: String,
        groupId: String? = null,
        importance: Int = NotificationManager.IMPORTANCE_HIGH,
        lightEnable: Boolean = true,
        color: Int = Color.RED,
        vibrationEnable: Boolean = true,
        vibrationPattern: LongArray = longArrayOf(0, 200),
        changeSound: Boolean = false,
        sound: Uri? = null
    ) {
        // Creating a channel whose id already exists does not replace it. Only user-visible fields
        // such as name and description are updated, so light, vibration and sound settings keep
        // their first values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(id, name, importance)// The user-visible name of the channel.
            // A null or empty group id leaves the channel outside any group.
            if (!groupId.isNullOrEmpty())  channel.group = groupId
            channel.description = description
            channel.enableLights(lightEnable)
            channel.lightColor = color
            channel.enableVibration(vibrationEnable)
            // The default pattern {0, 200} means no delay, then 200 ms of vibration.
            channel.vibrationPattern = vibrationPattern
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.setBypassDnd(true)// Sets whether notifications posted to this channel can bypass the Do Not Disturb
            // Without changeSound the channel keeps the default sound. With changeSound and a null
            // uri, the channel plays no sound.
            if(changeSound) {
                channel.setSound(
                    sound,
                    AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
                )
            }
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun createChannelGroup(context: Context,id: String,name: String){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val group = NotificationChannelGroup(id, name)
            notificationManager.createNotificationChannelGroup(group)
        }
    }

    fun deleteChannel(context: Context,id:String){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationManager = context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.deleteNotificationChannel(id)
        }
    }


    fun deleteChannelGroup(context: Context,id:String){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationManager = context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Deleting a group also deletes the channels inside it.
            mNotificationManager.deleteNotificationChannelGroup(id)
        }
    }


    /**
     * check whether the app had opened notify
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    fun areNotificationsEnabled(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // When the user has blocked all notifications for the app, the reflective check is
            // skipped.
            if (manager.importance == NotificationManager.IMPORTANCE_NONE) return false
        }
        val mAppOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        try {
            val appOpsClass = Class.forName(AppOpsManager::class.java.name)
            val checkOpNoThrow = appOpsClass!!.getMethod(
                "checkOpNoThrow",
                Int::class.java,
                Int::class.java,
                String::class.java
            )
            // The field is static, so the argument passed to get is ignored and the op code is
            // read directly.
            var opPostNotificationField = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")
            val opPostNotification = opPostNotificationField.get(Int::class.java) as Int
            // Calls checkOpNoThrow(op, uid, package). Only MODE_ALLOWED counts as enabled; every
            // other mode returns false.
            return checkOpNoThrow.invoke(mAppOps, opPostNotification, context.applicationInfo.uid, context.packageName) as Int == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            // Any reflection failure, such as a missing method or field, yields false.
            return false
        }
    }


    /**
     * if the app don't open notification,open it
     */
    fun openNotificationSettings(context: Context) {
        ActivityHelper.openNotificationSettings(context)
    }
}
