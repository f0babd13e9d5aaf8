/*
 * Callback reporting a non-null CallbackResult on success, or a bare failure.
 */
package app.lifecycle;

import androidx.annotation.NonNull;

public interface ResultCallback {
    void onSuccess(@NonNull CallbackResult result);

    void onFailure();
}
