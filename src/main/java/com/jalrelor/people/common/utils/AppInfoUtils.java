/*
 * Static helpers that report facts about the running app: version code and name, manifest
 * meta-data, a channel tag read from the installed APK, the current process name and foreground
 * state, plus a shortcut into the system notification settings. Package name, version code and
 * version name are fetched once and kept in static fields, so later calls skip the package
 * manager. Several helpers read BaseApplication.getApplication() directly, so they work only once
 * that application instance exists. Every process check goes through getCurrentProcessName, which
 * matches this process's pid against the running-process list.
 */
package com.jalrelor.people.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.alnonor.library.manager.ActivityHelper;
import com.jalrelor.common.base.BaseApplication;

import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppInfoUtils {

    /**
     * Zero means not loaded yet, so a failed lookup leaves it at 0 and the next call with a
     * context tries again.
     */
    private static int cachedVersionCode;
    private static String packageName;

    /**
     * 获取版本号，结果会缓存
     * @param context 上下文对象
     * @return 版本号
     */
    public static int getVersionCode(Context context) {
        // With no context the cached value comes back as is, which is still 0 if nothing has
        // loaded it yet.
        if (null == context) {
            return cachedVersionCode;
        }
        if (0 != cachedVersionCode) {
            return cachedVersionCode;
        }
        try {
            PackageManager pm = context.getPackageManager();
            if (null != pm) {
                // The package is taken from getPackageName(), not from the passed context, so any
                // context works once the application is set.
                cachedVersionCode = pm.getPackageInfo(getPackageName(), 0).versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedVersionCode;
    }

    /**
     * 获取 meta-data 中指定名称的值
     *
     * @param context 上下文对象
     * @param name    名字
     * @return 对应的值，获取失败返回 null
     */
    public static String getMetaData(Context context, String name) {
        try {
            PackageManager pm = context.getPackageManager();
            // A missing metaData bundle throws a NullPointerException here, which is caught and
            // gives null; a present bundle without the key still goes through String.valueOf,
            // which turns the null value into the text "null".
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return String.valueOf(appInfo.metaData.get(name));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取渠道信息
     * @param ctx 上下文对象
     * @return 返回列表
     */
    public static String[] getChannelInfo(Context ctx) {
        String channelEntry = "";
        String sourceDir = ctx.getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        try {
            // Opens the installed APK as a zip and takes the first entry, in zip order, whose name
            // starts with META-INF/channel.
            zipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String entryName = ((ZipEntry) entries.nextElement()).getName();
                if (entryName.startsWith("META-INF/channel")) {
                    channelEntry = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // For an entry named META-INF/channel_5_store the split gives three parts, which are
        // returned; with no match the empty name splits into one part, and a name with one
        // underscore splits into two, so both fall back to the default triple.
        String[] split = channelEntry.split("_");
        if (null == split || split.length <= 2) {
            return new String[]{"META-INF/channel", "11", "offline"};
        }
        return split;
    }

    public static String getCurrentProcessName(Context context) {
        // Returns null when the activity manager, the process list or a pid match is missing.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> runningApps = activityManager
                .getRunningAppProcesses();
        if (runningApps == null || runningApps.size() <= 0) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }


    public static String getPackageName() {
        // Filled once from the application object; an empty result is fetched again on the next
        // call.
        if (TextUtils.isEmpty(packageName)) {
            packageName = BaseApplication.getApplication().getPackageName();
        }
        return packageName;
    }
    private static String cachedVersionName;
    public static String getVersionName(Context context) {
        if (!TextUtils.isEmpty(cachedVersionName)) {
            return cachedVersionName;
        }
        try {
            cachedVersionName = context.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback "1" is cached too, so a failed lookup is not retried while the process
            // lives.
            cachedVersionName = String.valueOf(1);
        }
        return cachedVersionName;
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (null == am) {
            return false;
        }
        // From Lollipop on, the answer comes from ActivityHelper instead of the task list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return ActivityHelper.INSTANCE.isAppInForeground(context);
        }
        // Below Android 5, checks only the single top task.
        List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(1);
        if (tasksInfo == null || tasksInfo.isEmpty()) {
            return false;
        }
        ActivityManager.RunningTaskInfo runningTaskInfo = tasksInfo.get(0);
        String topPackageName = runningTaskInfo.topActivity.getPackageName();
        // True only when the top activity of the single top task belongs to this app's package.
        return topPackageName.equals(getPackageName());
    }

    /**
     * 是否运行在主进程
     */
    public static boolean isMainProcess() {
        // True only when the process name equals the package name; a null process name gives
        // false.
        return getPackageName().equals(getCurrentProcessName(BaseApplication.getApplication()));
    }

    public static boolean isCurrentProcess(String processName) {
        if (TextUtils.isEmpty(processName)) {
            return false;
        }
        return processName.equals(getCurrentProcessName(BaseApplication.getApplication()));
    }

    public static boolean isProcessNameContaining(String namePart) {
        String currentProcess = getCurrentProcessName(BaseApplication.getApplication());
        // A substring match, so any process whose name contains namePart counts; a missing process
        // name gives false.
        return !TextUtils.isEmpty(currentProcess) && currentProcess.contains(namePart);
    }
    public static void openNotificationSettings() {
        Intent intent = new Intent();
        String packageName = BaseApplication.getApplication().getPackageName();
        // Both branches use the same action and differ only in the extras: O and later pass the
        // package through EXTRA_APP_PACKAGE, older versions pass it as app_package together with
        // the app uid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0及以上
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", packageName);
            intent.putExtra("app_uid", BaseApplication.getApplication().getApplicationInfo().uid);
        }
        // Needed because the activity is started from the application context, not from an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getApplication().startActivity(intent);
    }

    public static int getVersionCodeValue(Context context){
        // Returns the same cached value as getVersionCode.
        return AppInfoUtils.getVersionCode(context);
    }
}
