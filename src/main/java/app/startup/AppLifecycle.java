/*
 * Application-level hooks: attachBaseContext receives a Context, and the other three receive the
 * Application, all marked non-null.
 */
package app.startup;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

public interface AppLifecycle {

    void attachBaseContext(@NonNull Context base);

    void onCreate(@NonNull Application application);

    void onTerminate(@NonNull Application application);

    void delayPrivacyInit(@NonNull Application application);
}
