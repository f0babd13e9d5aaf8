/*
 * Hands an implementation a Context plus lists of activity callbacks and AppLifecycle hooks to
 * inject into.
 */
package app.startup;

import android.app.Application;
import android.content.Context;

import java.util.List;

public interface LifecycleInjector {

    void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> activityLifecycles);

    void injectAppLifecycle(Context context, List<AppLifecycle> appLifecycles);
}
