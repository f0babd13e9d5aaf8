/*
 * Opens the system settings from the application context. It tries this app's own details page
 * first and falls back to the general settings screen if that page cannot be started.
 */
package com.jalrelor.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.jalrelor.common.base.BaseApplication;

/**
 * Opens this app's page in the system settings, where the user can grant a denied permission.
 */
public class PermissionJumper {

    /**
     * The instance is created eagerly and holds no state. Every call of getInstance returns this
     * same object.
     */
    private static final PermissionJumper INSTANCE = new PermissionJumper();

    public static PermissionJumper getInstance() {
        return INSTANCE;
    }

    public void jumpToPermissionSettings() {
        Context context = BaseApplication.getApplication();
        // The details page is addressed by a "package:" URI built from this app's package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // The context is the Application, not an Activity, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK to be started from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // The fallback intent gets the same flag. An exception from this second start is not
            // caught.
            Intent settings = new Intent(Settings.ACTION_SETTINGS);
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(settings);
        }
    }
}
