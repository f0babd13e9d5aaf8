/*
 * Tells subscribers on the default EventBus that the main location changed, with flags for
 * automatic location, locked location, and a marker-only refresh. Every constructor ends in the
 * one-argument constructor, which also stores the bean in the static
 * BaseApplication.selectLocationBean, so creating an event updates that shared value even before
 * it is posted. post returns early on a null bean without touching that value, whereas
 * postRefreshMarker has no null check and stores whatever it gets.
 */
package com.jalrelor.common.eventbugmsg;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.MainGpsLocationBean;
import com.jalrelor.common.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class UpdateMainLocationEvent {

    public UpdateMainLocationEvent(MainGpsLocationBean mainGpsLocationBean) {
        this.location = mainGpsLocationBean;
        BaseApplication.selectLocationBean = mainGpsLocationBean;
        LogUtils.logInfo("wsc", "UpdateMainLocationEventBean = " + mainGpsLocationBean);
    }

    /**
     * Field initializers run before any constructor body, so these false defaults do not undo
     * flags set by the constructors even though they appear below them.
     */
    public MainGpsLocationBean location;
    public boolean autoLocation = false;
    public boolean lockLocation = false;
    public boolean onlyRefreshMarker = false;

    public UpdateMainLocationEvent(MainGpsLocationBean mainGpsLocationBean, boolean isAutoLocation) {
        this(mainGpsLocationBean);
        this.autoLocation = isAutoLocation;
    }

    /**
     * Only this constructor sets lockLocation; neither static helper here calls it.
     */
    public UpdateMainLocationEvent(MainGpsLocationBean mainGpsLocationBean, boolean isAutoLocation, boolean isLockLocation) {
        this(mainGpsLocationBean);
        this.autoLocation = isAutoLocation;
        this.lockLocation = isLockLocation;
    }

    public static void post(MainGpsLocationBean mainGpsLocationBean, boolean isAutoLocation) {
        if (mainGpsLocationBean == null) {
            LogUtils.logError("wsc", "postCallBackGpsPoint MainGpsLocationBean = null");
            return;
        }
        EventBus.getDefault().post(new UpdateMainLocationEvent(mainGpsLocationBean, isAutoLocation));

    }

    public static void postRefreshMarker(MainGpsLocationBean mainGpsLocationBean) {
        UpdateMainLocationEvent event = new UpdateMainLocationEvent(mainGpsLocationBean);
        // Set after construction, so the shared location value is already updated when this flag
        // goes on.
        event.onlyRefreshMarker = true;
        EventBus.getDefault().post(event);
    }

    @Override
    public String toString() {
        return "UpdateMainLocationEventBean{" + "mainGpsLocationBean=" + location + ", isAutoLocation=" + autoLocation + ", isLockLocation=" + lockLocation + ", isOnlyRefreshMarker=" + onlyRefreshMarker + "}";
    }
}
