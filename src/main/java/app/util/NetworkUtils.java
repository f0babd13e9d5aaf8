/*
 * Queries Android's connectivity and telephony services for the device's network state. Most
 * methods go through ContextHolder.appContext, while isMobileDataEnabled and isAnyNetworkConnected
 * take a Context from the caller. Each call reads the current state afresh; nothing is cached.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

import app.common.config.ContextHolder;

public class NetworkUtils {
    /**
     * A network type that indicates there is no network connectivity.
     */
    private final static int NETWORK_NONE = -1;
    /**
     * A network type constant indicating a connection via Wi-Fi.
     *
     */
    private final static int NETWORK_WIFI = 1;
    /**
     * A network type constant indicating a connection via a cellular network.
     *
     */
    private final static int NETWORK_MOBILE = 0;

    /**
     * Returns NETWORK_WIFI (1) or NETWORK_MOBILE (0) for a connected Wi-Fi or mobile active
     * network, and NETWORK_NONE (-1) otherwise, including when the active network is connected
     * over some other type.
     */
    public static int getNetworkType() {
        ConnectivityManager connMgr = (ConnectivityManager) ContextHolder.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return NETWORK_WIFI;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return NETWORK_MOBILE;
            }
        }

        return NETWORK_NONE;
    }

    public static boolean isMobileAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) ContextHolder.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Looks at the mobile network even when it is not the active one, unlike
        // isActiveNetworkAvailable.
        NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileInfo != null && mobileInfo.isConnected()) {
            return mobileInfo.isAvailable();
        }

        return false;
    }

    public static boolean isMobileDataEnabled(Context context) {
        boolean isMobileEnabled = false;

        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getMobileDataEnabled is reached by reflection and made accessible; any Throwable,
            // such as a missing method, leaves the result false.
            Method getMobileDataEnabledMethod = ConnectivityManager.class
                    .getDeclaredMethod("getMobileDataEnabled");
            getMobileDataEnabledMethod.setAccessible(true);
            isMobileEnabled = (boolean) getMobileDataEnabledMethod.invoke(cm);
        } catch (Throwable e) {
        }

        return isMobileEnabled;
    }

    /**
     * Requires the active network to be both connected and available.
     */
    public static boolean isActiveNetworkAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) ContextHolder.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return activeNetwork.isAvailable();
        }

        return false;
    }

    /**
     * True as soon as any network reported by the manager is in the CONNECTED state, whether or
     * not it is the active one; a null manager or list gives false.
     */
    public static boolean isAnyNetworkConnected(Context ctx) {
        ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] networkInfo = connectivity.getAllNetworkInfo();
            if (networkInfo != null) {
                for (int i = 0; i < networkInfo.length; i++) {
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isWifiAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) ContextHolder.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Same test as isMobileAvailable, but for the Wi-Fi network.
        NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null && wifiInfo.isConnected()) {
            return wifiInfo.isAvailable();
        }

        return false;
    }

    public static boolean isConnected() {

        ConnectivityManager connectivityManager = (ConnectivityManager) ContextHolder.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        TelephonyManager telephonyManager = (TelephonyManager) ContextHolder.appContext.getSystemService(Context.TELEPHONY_SERVICE);

        // True when the active network is connected, or when the telephony network type is UMTS,
        // regardless of the connectivity state.
        return (connectivityManager.getActiveNetworkInfo() != null && connectivityManager
                .getActiveNetworkInfo().getState() == NetworkInfo.State.CONNECTED)
                || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS;

    }
}
