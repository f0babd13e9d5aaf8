package com.jalrelor.people.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrelor.people.tim.ChatNotifier;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells whether the app is in the foreground (at least one activity started) and tells its
 * listeners when that changes. The application attaches it at its start. Each start and stop also goes
 * to ChatNotifier, which counts them itself and shows IM notifications while the app is in the background.
 */
public class BackgroundLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static final BackgroundLifecycleTracker INSTANCE = new BackgroundLifecycleTracker();

    private final List<BackgroundListeners.OnBackgroundChangeListener> listeners = new CopyOnWriteArrayList<>();
    private int startedCount;

    public static BackgroundLifecycleTracker getInstance() {
        return INSTANCE;
    }

    /** Starts counting the application's started activities; the application calls it once at its start. */
    public void attach(Application application) {
        startedCount = 0;
        application.registerActivityLifecycleCallbacks(this);
    }

    public boolean isInForeground() {
        return startedCount > 0;
    }

    public void addListener(BackgroundListeners.OnBackgroundChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(BackgroundListeners.OnBackgroundChangeListener listener) {
        listeners.remove(listener);
    }

    private void notifyChanged(boolean background) {
        for (BackgroundListeners.OnBackgroundChangeListener listener : listeners) {
            listener.onBackgroundChanged(background);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        ChatNotifier.getInstance().onAppForeground(activity);
        if (startedCount++ == 0) {
            notifyChanged(false);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        ChatNotifier.getInstance().onAppBackground(activity);
        if (startedCount > 0 && --startedCount == 0) {
            notifyChanged(true);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    public static class BackgroundListeners {
        public interface OnBackgroundChangeListener {
            /** background: true when the last started activity stopped, false when the first one started. */
            void onBackgroundChanged(boolean background);
        }
    }
}
