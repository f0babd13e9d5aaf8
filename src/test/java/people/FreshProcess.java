package people;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.tim.ChatNotifier;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test, before Robolectric creates the application: what a device's fresh process would start with.
 * Registered in META-INF/services; runs in the test's sandbox, so it resets the statics the app sees.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // ARouter's tables and init flag outlive the last test's application; destroy clears them only in debug mode
        ARouter.openDebug();
        try {
            ARouter.getInstance().destroy();
        } catch (InitException notStartedYet) {
            // the first start in this sandbox: nothing to clear
        }
        Screens.enableClicks();
        AppComplication.mLoginNewBean = null; // nobody signed in
        // the IM notifier counts the started activities itself: a fresh process has none started;
        // the cache prefs hold the last application's preferences (and its saved sign-in) until dropped
        try {
            for (Class<?> single : new Class<?>[]{ChatNotifier.class, com.jalrelor.common.utils.DataCachePrefs.class}) {
                java.lang.reflect.Field instance = single.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            java.lang.reflect.Field userData = com.jalrelor.common.utils.SpUtils.class.getDeclaredField("prefs");
            userData.setAccessible(true);
            userData.set(null, null); // and the user data prefs (the session's token) theirs
            // the Flutter host watches the activities of the application it was set up with, and only once
            for (String field : new String[]{"lifecycleRegistered", "currentActivity", "delegate"}) {
                java.lang.reflect.Field boost = com.idlefish.flutterboost.FlutterBoost.class.getDeclaredField(field);
                boost.setAccessible(true);
                boost.set(com.idlefish.flutterboost.FlutterBoost.instance(), field.equals("lifecycleRegistered") ? false : null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
