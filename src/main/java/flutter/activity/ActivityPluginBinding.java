/*
 * Gives a plugin its Activity, plus matching add and remove methods for six listener kinds. Five
 * of the kinds are Flutter PluginRegistry listener types, and the sixth is OnSaveStateListener,
 * declared here. A listener added with one add method is removed through the remove method of the
 * same kind.
 */
package flutter.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.PluginRegistry;

public interface ActivityPluginBinding {

    @NonNull
    Activity getActivity();

    /**
     * Typed as Object, so callers must cast the result to whatever lifecycle type the
     * implementation hands back.
     */
    @NonNull
    Object getLifecycle();

    void addOnWindowFocusChangeListener(@NonNull PluginRegistry.WindowFocusChangedListener listener);

    void addOnNewIntentListener(@NonNull PluginRegistry.NewIntentListener listener);

    void addOnUserLeaveHintListener(@NonNull PluginRegistry.UserLeaveHintListener listener);

    void addOnSaveStateListener(@NonNull OnSaveStateListener listener);

    void addOnRequestPermissionsResultListener(@NonNull PluginRegistry.RequestPermissionsResultListener listener);

    void addOnActivityResultListener(@NonNull PluginRegistry.ActivityResultListener listener);

    void removeOnActivityResultListener(@NonNull PluginRegistry.ActivityResultListener listener);

    void removeOnNewIntentListener(@NonNull PluginRegistry.NewIntentListener listener);

    void removeOnUserLeaveHintListener(@NonNull PluginRegistry.UserLeaveHintListener listener);

    void removeOnRequestPermissionsResultListener(@NonNull PluginRegistry.RequestPermissionsResultListener listener);

    void removeOnWindowFocusChangeListener(@NonNull PluginRegistry.WindowFocusChangedListener listener);

    void removeOnSaveStateListener(@NonNull OnSaveStateListener listener);

    /**
     * Saving always receives a non-null Bundle, but restoring may receive null, so
     * onRestoreInstanceState must handle the null case.
     */
    public interface OnSaveStateListener {

        void onSaveInstanceState(@NonNull Bundle bundle);

        void onRestoreInstanceState(@Nullable Bundle bundle);
    }
}
