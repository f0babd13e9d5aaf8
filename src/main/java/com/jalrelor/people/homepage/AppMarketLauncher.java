package com.jalrelor.people.homepage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public class AppMarketLauncher {

    /**
     * Keys must stay lower case because launchMarket lowercases the brand before the lookup. A
     * brand with no entry gives null, and launchMarket then goes straight to the fixed store list.
     */
    private static final Map<String, String> marketPackageByBrand = new HashMap<String, String>() {{
        put("xiaomi", "com.xiaomi.market");
        put("huawei", "com.huawei.appmarket");
        put("honor", "com.hihonor.appmarket");
        put("oppo", "com.oppo.market");
        put("vivo", "com.bbk.appstore");
        put("samsung", "com.sec.android.app.samsungapps");
        put("meizu", "com.meizu.mstore");
    }};

    private static String getDeviceBrand() {
        String brand = Build.BRAND;
        // A null or empty brand becomes "unknown", which has no map entry. Trimming keeps
        // surrounding spaces from making the lookup miss.
        return TextUtils.isEmpty(brand) ? "unknown" : brand.trim();
    }

    public static void launchMarket(Context context, String packageName) {
        // With a null context or an empty package name the method returns silently and shows no
        // toast.
        if (context == null || TextUtils.isEmpty(packageName)) return;

        String brand = getDeviceBrand().toLowerCase();
        String currentMarketPackage = marketPackageByBrand.get(brand);

        if (!TextUtils.isEmpty(currentMarketPackage)) {
            // If the brand's store fails here, tryAllMarkets tries it again when that store is
            // also in its list (for example "xiaomi"). Stores found only in the map, such as the
            // "samsung" one, get this single try.
            if (tryOpenMarketPackage(context, packageName, currentMarketPackage)) {
                return;
            }
        }

        if (tryAllMarkets(context, packageName)) {
            return;
        }

        showUpdateHint(context);
    }

    /**
     * No target package is set, so the system may pick any installed handler of the market scheme.
     */
    private static boolean tryOpenMarketGeneric(Context context, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("market://details?id=" + packageName);
            intent.setData(uri);
            // NEW_TASK lets startActivity work when the context is not an Activity, for example an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Resolving first avoids starting an intent that has no handler. The catch turns any
            // other failure into a false result.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 在指定的应用商店内打开
     */
    private static boolean tryOpenMarketPackage(Context context, String appPackage, String marketPackage) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("market://details?id=" + appPackage);
            intent.setData(uri);
            // Restricting the intent to one store package makes resolveActivity return null when
            // that store is not installed, so the method returns false.
            intent.setPackage(marketPackage);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 扫描各个商店打开
     */
    private static boolean tryAllMarkets(Context context, String packageName) {
        // The order sets priority, because the first store that resolves wins and the loop stops.
        String[] commonMarkets = {
                "com.xiaomi.market",
                "com.huawei.appmarket",
                "com.hihonor.appmarket",
                "com.oppo.market",
                "com.bbk.appstore",
                "com.tencent.android.qqdownloader",
                "com.qihoo.appstore",
                "com.wandoujia.phoenix2",
                "com.baidu.appsearch"
        };

        for (String market : commonMarkets) {
            if (tryOpenMarketPackage(context, packageName, market)) {
                return true;
            }
        }

        // The unrestricted intent is only tried after every listed store has failed.
        return tryOpenMarketGeneric(context, packageName);
    }


    /**
     *  获取品牌，制造商，型号
     */
    public static String getDeviceInfo() {
        // Joins the raw Build fields with Chinese labels for brand, manufacturer and model, in
        // that order.
        return "品牌: " + Build.BRAND +
                ", 制造商: " + Build.MANUFACTURER +
                ", 型号: " + Build.MODEL;
    }

    private static void showToast(Context context, String message) {
        // A null context shows nothing, so callers need not check it first.
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    private static void showUpdateHint(Context context) {
        showToast(context, "请前往应用市场更新最新版本");
    }
}
