// Stand-in for the JPush (JiGuang push) SDK (which can't be had here), written from the app's calls.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;

/** Vendor push plugin bridge; it only remembers whether its activity is started. */
public class JPluginPlatformInterface {
    private final Context context;
    private boolean started;

    public JPluginPlatformInterface(Context context) {
        this.context = context;
    }

    public void onStart(Activity activity) {
        started = true;
    }

    public void onStop(Activity activity) {
        started = false;
    }
}
