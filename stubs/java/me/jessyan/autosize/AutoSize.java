// Stand-in for AndroidAutoSize (me.jessyan.autosize, which can't be had here), written from the app's calls.
package me.jessyan.autosize;

import android.app.Application;
import android.content.Context;

/** Records initialisation only; the stand-in keeps the platform density unchanged. */
public final class AutoSize {
    private AutoSize() {
    }

    public static void initCompatMultiProcess(Context context) {
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            AutoSizeConfig.getInstance().init((Application) app);
        } else if (context instanceof Application) {
            AutoSizeConfig.getInstance().init((Application) context);
        }
    }
}
