/*
 * Starts driving directions in one of three map apps by building that app's URI scheme string and
 * firing an ACTION_VIEW intent pinned to its package. The three install checks share one helper
 * that asks PackageManager for the package, so a caller can pick an installed app before calling
 * the matching open method. Only the Baidu path passes coordinates through gcj02ToBd09 before
 * encoding them; the other two send them unchanged. In every open method a fromLat of exactly 0
 * drops the origin, leaving only the destination.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import app.util.AppContextHolder;

public class MapNavigator {

    public static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    public static final String AMAP_PACKAGE = "com.autonavi.minimap";
    public static final String TENCENT_PACKAGE = "com.tencent.map";

    /**
     * Shifts the point by small sine and cosine terms of its polar radius and angle, then adds
     * fixed offsets; it takes and returns latitude first, as {lat, lng}.
     */
    private static double[] gcj02ToBd09(double lat, double lng) {
        final double x_pi = 52.35987755982988;
        double z = Math.sqrt(lat * lat + lng * lng) + 0.00002 * Math.sin(lat * x_pi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * x_pi);
        double bdLat = z * Math.sin(theta) + 0.006;
        double bdLng = z * Math.cos(theta) + 0.0065;
        return new double[]{bdLat, bdLng};
    }

    /**
     * Returns false for a null context, an empty name, or any exception, including the
     * NameNotFoundException that getPackageInfo throws for a package that is not installed.
     */
    private static boolean isAppInstalled(String packageName) {
        Context context = AppContextHolder.getContext();
        if (context == null) return false;
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo == null) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void openBaiduMap(Context context, double fromLat, double fromLon, String fromName, double toLat, double toLon, String toName) {
        // The destination is converted on every call, the origin only when it is present.
        double[] gcj = gcj02ToBd09(toLat, toLon);
        toLat = gcj[0];
        toLon = gcj[1];
        StringBuilder sb = new StringBuilder();
        sb.append("baidumap://map/direction?mode=driving&");
        if (fromLat != 0) {
            gcj = gcj02ToBd09(fromLat, fromLon);
            fromLat = gcj[0];
            fromLon = gcj[1];
            sb.append("origin=latlng:")
                    .append(fromLat).append(",").append(fromLon)
                    .append("|name:").append(Uri.encode(fromName));
        }
        sb.append("&destination=latlng:")
                .append(toLat).append(",").append(toLon)
                .append("|name:").append(Uri.encode(toName));
        String uriString = sb.toString();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(BAIDU_PACKAGE);
        intent.setData(Uri.parse(uriString));
        // startActivity throws ActivityNotFoundException when the target package is not installed,
        // so callers check isBaiduMapInstalled first; the same holds for the other open methods.
        context.startActivity(intent);
    }

    public static void openAmap(Context context, double fromLat, double fromLon, String fromName, double toLat, double toLon, String toName) {
        StringBuilder sb = new StringBuilder();
        sb.append("amapuri://route/plan?")
                .append("sourceApplication").append("=").append("YOUR_APP_NAME");
        // Coordinates go out exactly as passed, with only the names URI-encoded.
        if (fromLat != 0) {
            sb.append("&").append("sname").append("=").append(Uri.encode(fromName))
                    .append("&").append("slat").append("=").append(fromLat)
                    .append("&").append("slon").append("=").append(fromLon);
        }
        sb.append("&").append("dlat").append("=").append(toLat)
                .append("&").append("dlon").append("=").append(toLon)
                .append("&").append("dname").append("=").append(Uri.encode(toName))
                .append("&").append("dev").append("=").append("0")
                .append("&").append("t").append("=").append("0");
        String uriString = sb.toString();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(AMAP_PACKAGE);
        intent.setData(Uri.parse(uriString));
        context.startActivity(intent);
    }

    public static void openTencentMap(Context context, double fromLat, double fromLon, String fromName, double toLat, double toLon, String toName) {
        StringBuilder sb = new StringBuilder();
        sb.append("qqmap://map/routeplan?type=drive&policy=0&referer=").append("YOUR_REFERER");
        // As in the other open methods, fromLat of 0 means no origin, and fromLon and fromName are
        // then ignored.
        if (fromLat != 0) {
            sb.append("&from=").append(Uri.encode(fromName))
                    .append("&fromcoord=").append(fromLat).append(",").append(fromLon);
        }
        sb.append("&to=").append(Uri.encode(toName))
                .append("&tocoord=").append(toLat).append(",").append(toLon);
        String uriString = sb.toString();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(TENCENT_PACKAGE);
        intent.setData(Uri.parse(uriString));
        context.startActivity(intent);
    }

    /**
     * Each check below is false whenever no application context is available.
     */
    public static boolean isBaiduMapInstalled() {
        return isAppInstalled(BAIDU_PACKAGE);
    }

    public static boolean isAmapInstalled() {
        return isAppInstalled(AMAP_PACKAGE);
    }

    public static boolean isTencentMapInstalled() {
        return isAppInstalled(TENCENT_PACKAGE);
    }
}
