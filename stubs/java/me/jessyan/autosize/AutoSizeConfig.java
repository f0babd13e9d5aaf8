// Stand-in for AndroidAutoSize (me.jessyan.autosize, which can't be had here), written from the app's calls.
package me.jessyan.autosize;

import android.app.Application;

/** Holds the AutoSize settings the app gives; no rescaling is done. */
public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private boolean customFragment;
    private Application application;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }

    public boolean isCustomFragment() {
        return customFragment;
    }

    public Application getApplication() {
        return application;
    }

    AutoSizeConfig init(Application application) {
        this.application = application;
        return this;
    }
}
