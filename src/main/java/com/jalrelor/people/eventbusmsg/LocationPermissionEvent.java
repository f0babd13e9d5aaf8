/*
 * Carries a show flag and posts it to the default EventBus; the true initializer is always
 * overwritten by the constructor.
 */
package com.jalrelor.people.eventbusmsg;

import org.greenrobot.eventbus.EventBus;

public class LocationPermissionEvent {
    public boolean show = true;
    public LocationPermissionEvent(boolean show) {this.show = show;}
    public static void postEvent(boolean show){EventBus.getDefault().post(new LocationPermissionEvent(show));}
}
