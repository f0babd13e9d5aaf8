package com.jalrelor.people.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.LoginNewBean;
import com.jalrelor.common.base.bean.MainGpsLocationBean;
import com.jalrelor.common.network.ServerUrls;
import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.common.utils.AppSystemPrefs;
import com.jalrelor.common.utils.DataCachePrefs;
import com.jalrelor.people.been.AppCompSaveBeen;
import com.jalrelor.people.common.utils.BackgroundLifecycleTracker;
import com.jalrelor.people.tim.ImManager;

import java.util.ArrayList;
import java.util.List;

import app.common.config.ContextHolder;
import app.norvalix.EnvSwitcher;
import app.startup.AppLifecycle;
import app.startup.LifecycleInjector;
import dbconfig.DbNameHelper;
import modules.ModuleLoader;

/**
 * The application: loads the modules named in the manifest (IModuleConfig meta-data) and forwards
 * its lifecycle to them, picks the backend, starts the router and keeps the app-wide state.
 */
public class AppComplication extends Application {

    /** The backend's address, e.g. http://127.0.0.1:8080/ ; when set, it is the custom server. */
    public static final String SERVER_SETTING = "people.server";

    private static AppComplication instance;
    public static Context mContext;
    public static AppCompSaveBeen mSaveBeen;
    public static LoginNewBean mLoginNewBean;
    public static boolean isDefaultLocation = true;
    public static boolean needLocation = true;
    public static boolean firstLocate = true;

    private final List<AppLifecycle> appLifecycles = new ArrayList<>();
    private final List<ActivityLifecycleCallbacks> activityLifecycles = new ArrayList<>();
    private boolean privacyInitDone;

    public static AppComplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        for (LifecycleInjector injector : new ModuleLoader(base).loadModules()) {
            injector.injectAppLifecycle(base, appLifecycles);
            injector.injectActivityLifecycle(base, activityLifecycles);
        }
        for (AppLifecycle lifecycle : appLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = this;
        ContextHolder.setAppContext(this);
        // the local database (drafts, caches) opens on this context under its default name
        DbNameHelper.init(this, "gjr");
        EnvSwitcher.loadFlags(true);
        String server = System.getProperty(SERVER_SETTING);
        if (server != null && !server.isEmpty()) {
            // EnvSwitcher's custom mode: the custom server, and the label that names it
            ServerUrls.UrlBuilder.customServerUrl = server.endsWith("/") ? server : server + "/";
            EnvSwitcher.customMode = true;
            EnvSwitcher.applyEnvironment();
        }
        for (AppLifecycle lifecycle : appLifecycles) {
            lifecycle.onCreate(this);
        }
        registerActivityLifecycleCallbacks(new StackFeeder());
        BackgroundLifecycleTracker.getInstance().attach(this);
        for (ActivityLifecycleCallbacks callbacks : activityLifecycles) {
            registerActivityLifecycleCallbacks(callbacks);
        }
        ARouter.init(this);
        mSaveBeen = AppCompSaveBeen.getInstance();
        // the place the app works from until the first location fix (isDefaultLocation stays true until then);
        // until a place is picked, the selected place is the GPS place itself, so the first fix written into it
        // passes MainFragment's same-city rule and refreshes the home (see StartPlace for a 定位 tap before it)
        BaseApplication.sMainGpsBean = startPlace();
        BaseApplication.selectLocationBean = BaseApplication.sMainGpsBean;
        if (AppSystemPrefs.getInstance().getInt("SMOOTHPLATE") == 5) {
            delayPrivacyInit();
        }
    }

    /**
     * The last fix, which the home tab caches under MAIN_GPS_LOCATION; before any, Beijing, the city
     * CityUtils falls back to.
     */
    private static MainGpsLocationBean startPlace() {
        String cached = DataCachePrefs.getInstance().getString("MAIN_GPS_LOCATION");
        if (!TextUtils.isEmpty(cached)) {
            return new Gson().fromJson(cached, StartPlace.class);
        }
        MainGpsLocationBean place = new StartPlace();
        place.setProvinceName("北京市");
        place.setProvinceCode(110000);
        place.setCityName("北京市");
        place.setCityCode(110100);
        place.setLatitude(39.90403);
        place.setLongitude(116.407526);
        return place;
    }

    /**
     * The GPS place before the first fix. 定位 with no fix posts the GPS place's city-level copy and asks for a
     * fix; while there is none, that copy is this place itself, so the selection stays the GPS place (also after a
     * pick) and the fix written into it passes MainFragment's same-city rule and becomes the place.
     */
    private static class StartPlace extends MainGpsLocationBean {
        @Override
        public MainGpsLocationBean getGpsBeanWithOutAreaData() {
            return isDefaultLocation ? this : super.getGpsBeanWithOutAreaData();
        }
    }

    /**
     * The start that waits for the privacy consent; runs once.
     */
    public void delayPrivacyInit() {
        if (privacyInitDone) {
            return;
        }
        privacyInitDone = true;
        for (AppLifecycle lifecycle : appLifecycles) {
            lifecycle.delayPrivacyInit(this);
        }
        ImManager.getInstance().init(this);
    }

    /** Keeps ActivityStackManager's stack in step with the activities that live. */
    private static class StackFeeder implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            ActivityStackManager.getInstance().addActivity(activity);
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            ActivityStackManager.getInstance().removeActivity(activity);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }
    }
}
