/*
 * Runs app-wide setup as a lifecycle that a startup framework calls. injectAppLifecycle adds this
 * object to the supplied list, and onCreate then stores the Application, configures AutoSize,
 * records the screen size and initializes KvStore through initRunnable. Static fields hold the
 * channel, screen size and location values shared across the app. getApplication() returns null
 * until onCreate has run.
 */
package com.jalrelor.common.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.jalrelor.common.base.bean.MainGpsLocationBean;
import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.common.utils.LogUtils;

import java.util.List;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

import app.startup.AppLifecycle;
import app.startup.LifecycleInjector;
import app.storage.KvStore;

public class BaseApplication implements LifecycleInjector, AppLifecycle {
    private static final String TAG = "BaseApplication";
    public static final String CHANNEL1 = "gjrtest";
    public static final String CHANNEL2 = "monkey_test";

    /**
     * Starts as CHANNEL1.
     */
    public static String sChannel = CHANNEL1;
    /**
     * Hold 1920 and 1080 until onCreate replaces them with the display's pixel size.
     */
    public static int screenHeight = 1920;
    public static int screenWidth = 1080;
    public static MainGpsLocationBean sMainGpsBean;
    public static MainGpsLocationBean selectLocationBean;
    public static double latitude;
    public static double longitude;
    private static Application baseApplication;

    /**
     * 获取application中配置的meta-data值
     */
    public static String getMetaDataForApp(Context context, String paramStr) {
        // Returns null when the package lookup fails or the key is absent.
        String value = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            value = applicationInfo.metaData.getString(paramStr);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;

    }

    public static Application getApplication() {
        return baseApplication;
    }

    @Override
    public void attachBaseContext(Context base) {
    }


    @Override
    public void onCreate(@NonNull Application application) {
        // Stored first, because BaseActivity reads colors through getApplication().
        baseApplication = application;
        AutoSizeConfig.getInstance().setCustomFragment(true);
        AutoSize.initCompatMultiProcess(application);
        screenWidth = application.getResources().getDisplayMetrics().widthPixels;
        screenHeight = application.getResources().getDisplayMetrics().heightPixels;
        LogUtils.logInfo(TAG, "onCreate==" + screenWidth + "==screenHeight==" + screenHeight);
        initRunnable();
    }

    @Override
    public void onTerminate(@NonNull Application application) {
        exitApp();
    }

    public void exitApp() {
        ActivityStackManager.getInstance().exitApp();
    }

    /**
     * Subclasses that override this must call super to keep KvStore initialized.
     */
    protected void initRunnable() {
        KvStore.init(baseApplication);
    }

    @Override
    public void delayPrivacyInit(@NonNull Application application) {

    }


    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {

    }


    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycle> lifecycles) {
        // Adds this object to the supplied lifecycle list, so it can receive the AppLifecycle
        // callbacks.
        lifecycles.add(this);
    }
}
