/*
 * Gathers app-wide helpers that open system settings screens, the dialer, mail, SMS, web pages and
 * the app market through Intents, plus a process-wide list of activities. Most helpers build a
 * single Intent and hand it to the given Context's startActivity, and none of them catch the
 * ActivityNotFoundException thrown when no app handles it. The activity list keeps insertion
 * order: addActivity appends, removeActivity drops an entry, getCurrentActivity reads the newest,
 * and finishAll finishes the rest and empties it. The list is only accurate if callers pair
 * addActivity and removeActivity with each activity's creation and destruction. Nothing here
 * synchronizes access to the list.
 */
package com.alnonor.library.manager

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.alnonor.library.util.LogUtils
import java.util.LinkedList

object ActivityHelper {

    /**
     * activityStackValue delegates to this holder, so the LinkedList is built on first access and
     * the same instance is returned every time after that.
     */
    private val activityStack: Lazy<LinkedList<Activity>> = lazy { LinkedList() }
    private val activityStackValue: LinkedList<Activity> by activityStack

    fun openLocaleSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_LOCALE_SETTINGS))
    }

    fun openLocationSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    fun openOverlaySettings(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        )
    }

    fun openNfcSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
    }

    fun openNfcSharingSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_NFCSHARING_SETTINGS))
    }

    fun openNetworkOperatorSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS))
    }

    fun openPrivacySettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_PRIVACY_SETTINGS))
    }

    fun openQuickLaunchSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_QUICK_LAUNCH_SETTINGS))
    }

    fun openSearchSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_SEARCH_SETTINGS))
    }

    fun openSecuritySettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
    }

    fun openSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_SETTINGS))
    }

    fun openStorageSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS))
    }

    fun openSyncSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_SYNC_SETTINGS))
    }

    fun openUserDictionarySettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_USER_DICTIONARY_SETTINGS))
    }

    fun openWifiSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    fun openWifiIpSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_WIFI_IP_SETTINGS))
    }

    /**
     * Returns the list itself rather than a copy, so anything the caller adds or removes changes
     * what the other helpers here see.
     */
    fun getActivities(): LinkedList<Activity> {
        return activityStackValue
    }

    /**
     * Reads the most recently added activity; LinkedList.last throws NoSuchElementException when
     * the list is empty, for example before any addActivity or right after finishAll.
     */
    fun getCurrentActivity(): Activity {
        return activityStackValue.last
    }

    fun openApnSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_APN_SETTINGS))
    }

    fun openAccessibilitySettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
    }

    fun openAddAccountSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_ADD_ACCOUNT))
    }

    fun openAirplaneModeSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS))
    }

    fun openApplicationSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_APPLICATION_SETTINGS))
    }

    fun openDevelopmentSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))
    }

    fun openBluetoothSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
    }

    fun openWebsite(context: Context, websit: String) {
        // The scheme of the given URI decides which app opens.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(websit)))
    }

    fun openDataRoamingSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_DATA_ROAMING_SETTINGS))
    }

    fun openDateSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
    }

    fun openDeviceInfoSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_DEVICE_INFO_SETTINGS))
    }

    fun dialPhone(context: Context, phone: String) {
        // ACTION_DIAL only opens the dialer with the number filled in and needs no permission; the
        // number is appended to tel: as given.
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    fun openDisplaySettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_DISPLAY_SETTINGS))
    }

    fun openDreamSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_DREAM_SETTINGS))
    }

    fun openInputMethodSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
    }

    fun sendEmail(
        context: Context,
        email: String,
        subject: String,
        body: String,
        vararg otherEmail: String
    ) {
        // ACTION_SENDTO with a mailto: URI restricts the choice to apps that handle email.
        val data = Uri.parse("mailto:$email")
        val intent = Intent(Intent.ACTION_SENDTO, data).apply {
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
            // Extra addresses are sent as CC; with no extra addresses this is an empty array.
            putExtra(Intent.EXTRA_CC, otherEmail)
        }
        // The chooser makes the system ask every time instead of using a default mail app.
        context.startActivity(Intent.createChooser(intent, "请选择邮件类应用"))
    }

    @SuppressLint("MissingPermission")
    fun callPhone(context: Context, phone: String) {
        val data = Uri.parse("tel:$phone")
        val intent = Intent(
            Intent.ACTION_CALL, data
        )
        // Without CALL_PHONE granted, the method returns quietly, no call is placed and the caller
        // gets no signal; the MissingPermission suppression on the method depends on this check.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        context.startActivity(intent)
    }

    fun openAppDetailsSettings(context: Context, packageName: String) {
        context.startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:$packageName")
            )
        )
    }

    /**
     * The result is delivered to the activity's onActivityResult under requestCode.
     */
    fun openUnknownSourcesSettings(activity: AppCompatActivity, requestCode: Int) {
        val intent = Intent()
        // From Android 8.0 the install-unknown-apps permission is per app, so the page for this
        // package opens; earlier versions only offer the global switch in security settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.data = Uri.parse("package:${activity.packageName}")
            intent.action = Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES
        } else {
            intent.action = Settings.ACTION_SECURITY_SETTINGS
        }
        activity.startActivityForResult(intent, requestCode)
    }

    fun goHome(context: Context) {
        // ACTION_MAIN with CATEGORY_HOME resolves to the launcher, sending the user to the home
        // screen without finishing any activity.
        val home = Intent(Intent.ACTION_MAIN)
        home.addCategory(Intent.CATEGORY_HOME)
        context.startActivity(home)
    }

    fun getTopComponent(context: Context): ComponentName? {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Asks for at most one task and takes the first; an empty task list throws
        // IndexOutOfBoundsException, and topActivity may be null, hence the nullable return.
        return activityManager.getRunningTasks(1)[0].topActivity
    }

    fun <T> isTopActivity(context: Context, cls: Class<T>): Boolean {
        // Compares full class names; when there is no top component the left side is null, so the
        // result is false.
        return getTopComponent(context)?.className == cls.name
    }

    fun removeActivity(activity: Activity) {
        LogUtils.logAuto("activity_manager", "removeActivity:${activity::class.java.canonicalName}")
        // Removes the first matching entry; an activity that is not in the list leaves it
        // unchanged.
        activityStackValue.remove(activity)
    }

    fun addActivity(activity: Activity) {
        LogUtils.logAuto("activity_manager", "addActivity:${activity::class.java.canonicalName}")
        // Appending keeps the newest activity at the end, where getCurrentActivity reads it;
        // adding the same activity twice stores it twice.
        activityStackValue.addLast(activity)
    }

    fun finishAll() {
        for (activity in activityStackValue) {
            // Already destroyed activities are skipped. finish only requests teardown, so the
            // entries are cleared from the list right after the loop rather than waiting for
            // removeActivity.
            if(activity.isDestroyed) continue
            activity.finish()
        }
        activityStackValue.clear()
    }

    fun openAppMarket(context: Context) {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=${context.packageName}")
            )
        )
    }

    fun sendSms(context: Context, phone: String, body: String? = null) {
        // smsto: with ACTION_SENDTO targets messaging apps; the body goes in the sms_body extra
        // and is left out when null.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phone"))
        body?.let { intent.putExtra("sms_body", it) }
        context.startActivity(intent)
    }

    fun openNotificationSettings(context: Context) {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0及以上
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below 8.0 the package and uid are put under the plain keys app_package and app_uid
            // instead of EXTRA_APP_PACKAGE.
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivity(intent)
    }

    fun isAppInForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only a process whose name equals the package name counts, so a secondary process
            // such as one named package:remote in front is not matched; when the process list is
            // null the call chain yields null, and null == true gives false.
            return activityManager.runningAppProcesses?.any {
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && it.processName == context.packageName
            } == true
        }
        // Below Android 5, returns true if any listed task has this package as its top or base
        // activity, even when that task is not in front.
        for (task in activityManager.getRunningTasks(1000)) {
            if (task.topActivity?.packageName == context.packageName
                || task.baseActivity?.packageName == context.packageName) {
                return true
            }
        }
        return false
    }
}
