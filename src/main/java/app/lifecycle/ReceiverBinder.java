/*
 * Contract that registers a broadcast receiver against a Lifecycle and offers a release call.
 */
package app.lifecycle;

import android.content.BroadcastReceiver;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

public interface ReceiverBinder {
    void registerReceiver(@NonNull BroadcastReceiver receiver, @NonNull Lifecycle lifecycle);

    void release();
}
