/*
 * Picks the app's server environment from marker files on external storage and can show it on
 * screen. loadFlags checks which marker files exist and, in custom mode, also takes the server URL
 * from the name of a file in a server folder. applyEnvironment then turns the flags into a label
 * and sets AppEnvironment.serverType, while enableTestMode forces the test flag and reapplies.
 * showEnvOverlay draws only after one of those two paths has set initialized.
 */
package app.norvalix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrelor.common.auxiliary.AuxiliaryActivity;
import com.jalrelor.common.network.ServerUrls;

import app.store.AppEnvironment;

import java.io.File;
import java.net.URLDecoder;
import java.util.Objects;

public class EnvSwitcher {
    private static final boolean enabled = true;
    private static final String appPackage = "com.jalrelor.people";
    /**
     * These paths are resolved under the external storage root, and each mode flag is simply
     * whether its enable file exists.
     */
    private static final String serverDirPath = appPackage + "/.cfg/server/";
    private static final String customModeFlagPath = appPackage + "/.cfg/custom_mode/enable";
    private static final String testModeFlagPath = appPackage + "/.cfg/test_mode/enable";
    private static final String devModeFlagPath = appPackage + "/.cfg/dev_mode/enable";
    public static boolean devMode;
    public static boolean testMode;
    public static boolean customMode;
    private static String envLabel = "";
    public static boolean initialized;

    /**
     * With initialize false nothing is read and initialized keeps its current value.
     */
    public static void loadFlags(boolean initialize) {
        if (!initialize) {
            return;
        }
        File customModeFlagFile = new File(Environment.getExternalStorageDirectory(), customModeFlagPath);
        File testModeFlagFile = new File(Environment.getExternalStorageDirectory(), testModeFlagPath);
        File devModeFlagFile = new File(Environment.getExternalStorageDirectory(), devModeFlagPath);
        customMode = customModeFlagFile.exists();
        testMode = testModeFlagFile.exists();
        devMode = devModeFlagFile.exists();
        if (customMode) {
            try {
                // A missing folder makes listFiles return null, and an empty folder has no element
                // 0. Both cases throw here and are caught, which turns custom mode off.
                File[] serverNames = (new File(Environment.getExternalStorageDirectory(), serverDirPath)).listFiles();
                Objects.requireNonNull(serverNames);
                // The file name is URL-decoded to get the server address; listFiles has no fixed
                // order, so with several files the one that comes first depends on the file
                // system.
                ServerUrls.UrlBuilder.customServerUrl = URLDecoder.decode(serverNames[0].getName());
            } catch (Exception e) {
                e.printStackTrace();
                customMode = false;
            }
        }
        applyEnvironment();
        initialized = true;
    }

    /**
     * Custom outranks test, which outranks dev; with no flag set, the production server is chosen.
     */
    public static void applyEnvironment() {
        if (customMode) {
            envLabel = "自定义环境：" + ServerUrls.UrlBuilder.customServerUrl;
            AppEnvironment.serverType = AppEnvironment.ServerType.SERVER_CUSTOM;
        } else if (testMode) {
            envLabel = "测试环境";
            AppEnvironment.serverType = AppEnvironment.ServerType.SERVER_TEST;
        } else if (devMode) {
            envLabel = "开发环境";
            AppEnvironment.serverType = AppEnvironment.ServerType.SERVER_DEVELOP;
        } else {
            envLabel = "正式环境";
            AppEnvironment.serverType = AppEnvironment.ServerType.SERVER_PRODUCTION;
        }
        Log.e("EnvSwitcher", String.format("当前环境=%s", envLabel));
    }

    public static void enableTestMode() {
        testMode = true;
        // Custom mode still wins over the forced test flag in applyEnvironment, so the custom URL
        // is reloaded here as well.
        if (customMode) {
            try {
                File[] serverFiles = new File(Environment.getExternalStorageDirectory(), serverDirPath).listFiles();
                ServerUrls.UrlBuilder.customServerUrl = URLDecoder.decode(serverFiles[0].getName());
            } catch (Exception e) {
                e.printStackTrace();
                customMode = false;
            }
        }

        applyEnvironment();
        initialized = true;
    }

    public static void showEnvOverlay(final Activity activity) {
        // Before any load the label is still empty, so only an error is logged.
        if (!initialized) {
            Log.e("EnvSwitcher", "环境切换工具未初始化");
        } else if (!TextUtils.isEmpty(envLabel)) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                final FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
                TextView textView = new TextView(activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(layoutParams);
                // The label is attached to the window's decor view, so it is drawn over the
                // activity's content.
                decor.addView(textView);
                String versionName;

                try {
                    versionName =
                            activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Fallback version text used when the package lookup fails.
                    versionName = "1.0.0";
                }

                textView.setText(String.format("当前环境：%s v%s", envLabel + " - ", versionName));
                textView.setTextColor(Color.parseColor("#FF0000"));
                textView.setTextSize(14.0F);
                int padding = dpToPx(activity, 20.0F);
                textView.setPadding(padding, padding, 0, 0);
                textView.setTypeface(null, Typeface.BOLD);
                textView.setAlpha(0.5F);
                textView.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View view) {
                        // A long press on the label opens the auxiliary screen.
                        activity.startActivity(new Intent(activity, AuxiliaryActivity.class));
                        return true;
                    }
                });

            }
        }
    }

    /**
     * Scales by screen density and adds 0.5 before truncating, which rounds to the nearest pixel;
     * 20dp at density 2.75 gives 55.5, which becomes 55.
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5F);
    }

}
