/*
 * Wraps a location bean and publishes it on the default EventBus through post, which is the only
 * code here that sets the private location field. locationMode is static, so it is shared by all
 * instances and kept between posts.
 */
package com.jalrelor.common.eventbugmsg;

import com.jalrelor.common.base.bean.MainGpsLocationBean;

import org.greenrobot.eventbus.EventBus;

public class LocationEvent {
    private MainGpsLocationBean location;
    private static int locationMode;

    public static void post(MainGpsLocationBean location) {
        LocationEvent event = new LocationEvent();
        event.location = location;
        EventBus.getDefault().post(event);
    }

    public MainGpsLocationBean getLocation() {
        return location;
    }

    public static int getLocationMode() {
        return locationMode;
    }

    public static void setLocationMode(int locationMode) {
        LocationEvent.locationMode = locationMode;
    }
}
