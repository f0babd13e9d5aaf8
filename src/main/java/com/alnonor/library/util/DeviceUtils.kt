/*
 * Reads device details: build fields straight from Build, identifiers from system services that
 * fall back to an empty string on any exception, and a Wi-Fi hardware address found by scanning
 * network interfaces. No method keeps state.
 */
package com.alnonor.library.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections

object DeviceUtils {

    fun getSdkVersion(): Int {
        return android.os.Build.VERSION.SDK_INT
    }

    fun getOsVersion(): String {
        return android.os.Build.VERSION.RELEASE
    }

    fun getBrand(): String {
        return android.os.Build.BRAND
    }

    fun getModel(): String {
        return android.os.Build.MODEL
    }

    @SuppressLint("MissingPermission")
    fun getDeviceId3(context: Context): String {
        // Any exception from the service lookup or the cast becomes an empty string.
        return try {
            val telephonyManager = context
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.getDeviceId()
        } catch (e: Exception) {
            ""
        }

    }

    fun getAndroidId(context: Context): String {
        return try {
            Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            ""
        }

    }

    @Throws(SocketException::class)
    fun getWifiMacAddress(): String {
        var macAddress = ""
        val all = Collections.list(NetworkInterface.getNetworkInterfaces())
        // Only interfaces named wlan0, in any letter case, are used. If several match, the last
        // one wins; with none, the result stays empty.
        for (ni in all) {
            if (!ni.name.equals("wlan0", ignoreCase = true))
                continue
            val macBytes = ni.hardwareAddress
            val hex = StringBuilder()
            if (macBytes != null) {
                for (b in macBytes) {
                    // Each byte becomes two lowercase hex digits with no separators. A negative
                    // byte prints unsigned, so the bytes 0x0A and -1 give "0aff".
                    hex.append(String.format("%02x", b))
                }
            }
            macAddress = hex.toString()
        }
        return macAddress
    }

}
