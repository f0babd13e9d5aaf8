/*
 * Answers whether system location is on by asking LocationManager about its GPS and network
 * providers.
 */
package app.location;

import android.content.Context;
import android.location.LocationManager;

/**
 * 系统定位开关检查
 */
public class LocationSettingsChecker {

    /** GPS 或网络定位任一打开即视为系统定位已开启 */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Gives the same answer as isLocationEnabled, so it is also true when only network location is
     * on.
     */
    public static boolean isGpsEnabled(Context context) {
        return isLocationEnabled(context);
    }
}
