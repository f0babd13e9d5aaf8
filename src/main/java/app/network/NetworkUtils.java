package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.ui.utils.ToastUtils;

/**
 * Connectivity checks. The forms without a Context ask the application's ConnectivityManager.
 */
public class NetworkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * True when there is an active network that is available.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isAvailable();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(BaseApplication.getApplication());
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected() {
        return isNetworkConnected(BaseApplication.getApplication());
    }

    public static boolean isConnected() {
        return isNetworkConnected();
    }

    /**
     * The state the connectivity broadcast reports: connected or not.
     */
    public static boolean getNetworkStatus() {
        return isNetworkConnected();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = activeNetwork(BaseApplication.getApplication());
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Tells the user when there is no network, and answers whether there is one.
     */
    public static boolean checkNetwork(Context context) {
        if (isNetworkAvailable(context)) {
            return true;
        }
        ToastUtils.showGrayIfNotEmpty("当前无网络，请检查网络设置");
        return false;
    }
}
