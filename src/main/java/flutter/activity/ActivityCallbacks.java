/*
 * Callbacks for an Android activity's life: creation, attaching with an ExclusiveAppComponent and
 * an androidx Lifecycle, detaching, results, new intents, saved state, the user leave hint and
 * destruction.
 */
package flutter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import io.flutter.embedding.android.ExclusiveAppComponent;

public interface ActivityCallbacks {

    void onCreate(@Nullable Bundle savedInstanceState);

    void attach(@NonNull ExclusiveAppComponent<Activity> winFocusChangedListenerDispatcher, @NonNull Lifecycle lifecycle);

    void detach();

    /**
     * Returns a boolean, as onRequestPermissionsResult does; what true signals is left to each
     * implementer.
     */
    boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    void onNewIntent(@NonNull Intent intent);

    boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    void onSaveInstanceState(@NonNull Bundle bundle);

    void onUserLeaveHint();

    void onDestroy();

}
