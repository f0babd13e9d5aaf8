package com.jalrelor.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.text.TextUtils;

import com.jalrelor.common.base.BaseApplication;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Facts about this device and this installed version, for the request headers and the layouts.
 */
public class DeviceInfo {

    private static Context context() {
        return BaseApplication.getApplication();
    }

    /**
     * A large screen (sw600dp and up): the screens then keep the system status bar height.
     */
    public static boolean isTablet() {
        Context context = context();
        if (context == null) return false;
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private static PackageInfo packageInfo() {
        Context context = context();
        if (context == null) return null;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? null : info.versionName;
    }

    public static String getVersionNameOrEmpty() {
        String name = getVersionName();
        return name == null ? "" : name;
    }

    public static int getVersionCodeOrZero() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The device's id for the request header: the Android id, empty when it can't be read.
     */
    public static String getDeviceId2() {
        Context context = context();
        if (context == null) return "";
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? "" : id;
    }

    /**
     * The Wi-Fi MAC address, or an empty string.
     */
    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) continue;
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) return "";
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
