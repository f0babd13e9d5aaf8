/*
 * Helpers that query ActivityManager to tell whether the calling code runs in the app's main
 * process, the one named by the application's processName.
 */
package com.jalrelor.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class ProcessUtils {

  /**
   * 获取当前已运行的进程的信息
   */
  public static List<ActivityManager.RunningAppProcessInfo> getRunningProcesses(Context context) {

    ActivityManager am =
            (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

    return am.getRunningAppProcesses();
  }

  /**
   * 判断当前程序是否是主进程
   */
  public static boolean isMainProcess(Context context) {
    String packageName = "";
    try {
        packageName = getProcessName(context);
    } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
    }
    // myPid identifies the caller, so the result describes whichever process runs this code.
    int myPid = android.os.Process.myPid();
    return isCurrentProcess(context,myPid,packageName);
  }
  /** 判断进程名是否是当前进程 */
  public static boolean isCurrentProcess(Context mContext, int pid, String processName) {
    // Returns the name match for the first running process entry with the given pid. It returns
    // false when no entry matches or the lookup throws.
    if (processName == null) return false;
    try {
      ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
      for (ActivityManager.RunningAppProcessInfo procInfo : am.getRunningAppProcesses()) {
        if (procInfo.pid == pid) {
          return procInfo.processName.equals(processName);
        }
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }

    return false;
  }

  /**
   * 获取应用的进程名
   */
  public static String getProcessName(Context context) throws PackageManager.NameNotFoundException {

    ApplicationInfo info = null;
    try {

      info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {

      throw e;
    }
    // processName defaults to the package name unless the manifest gives the application another
    // process name.
    return info.processName;
  }
}
