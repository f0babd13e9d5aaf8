/*
 * Registers itself with the startup system through injectAppLifecycle, which adds this object to
 * the app lifecycle list so that its onCreate is called. onCreate then fills ServiceRegistry's
 * static slots with new bridge instances, and the remaining callbacks do nothing. Each slot is a
 * plain static assignment, so a repeated onCreate replaces what the registry held, and any code
 * that reads the slots before this onCreate runs does not get these instances.
 */
package com.jalrelor.people.bridge;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

import app.startup.AppLifecycle;
import app.startup.LifecycleInjector;
import bridge.ServiceRegistry;

/**
 * Lifecycle delegate (manifest meta-data "IModuleConfig") that fills bridge.ServiceRegistry with
 * the app module's implementations when the application is created.
 */
public class BridgeModuleConfig implements LifecycleInjector, AppLifecycle {

    @Override
    public void attachBaseContext(@NonNull Context base) {
    }

    @Override
    public void onCreate(@NonNull Application application) {
        ServiceRegistry.statusProvider = new LoginBridge();
        ServiceRegistry.activityBridge = new NativeActionBridge();
        ServiceRegistry.shareBridge = new WeChatShareBridge();
        ServiceRegistry.actionHandler = new ChatLauncher();
        ServiceRegistry.dialogBridge = new DialogBridge();
        ServiceRegistry.eventHandler = new EventBridge();
        ServiceRegistry.settings = new AdConfigBridge();
    }

    @Override
    public void onTerminate(@NonNull Application application) {
    }

    @Override
    public void delayPrivacyInit(@NonNull Application application) {
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> activityLifecycles) {
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycle> appLifecycles) {
        appLifecycles.add(this);
    }
}
