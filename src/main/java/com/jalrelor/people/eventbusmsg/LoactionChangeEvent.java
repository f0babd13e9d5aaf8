/*
 * BaseEvent carrying a map position (longitude, latitude and zoom) plus an enum naming what kind
 * of item the position belongs to. The static helper builds the event, logs it through toString
 * and posts it to the default EventBus.
 */
package com.jalrelor.people.eventbusmsg;

import com.jalrelor.common.eventbugmsg.BaseEvent;
import com.jalrelor.common.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class LoactionChangeEvent extends BaseEvent {
    private static final String TAG = "LoactionChangeEvent";
    public double longitude;
    public double latitude;
    public float zoom;
    public MainLocationSource mainLocationSource;

    /**
     * Takes longitude before latitude, the reverse of the usual lat/lng order used by the other
     * location events here.
     */
    public LoactionChangeEvent(double longitude, double latitude, float zoom, MainLocationSource mainLocationSource) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.zoom = zoom;
        this.mainLocationSource = mainLocationSource;
    }

    public static void postLocationChangeEvent(double longitude, double latitude, float zoom, MainLocationSource mainLocationSource) {
        LoactionChangeEvent loactionChangeEvent = new LoactionChangeEvent(longitude, latitude, zoom,mainLocationSource);
        // Logs under the literal tag "wsc", not the TAG constant.
        LogUtils.logInfo("wsc", "postLocationChangeEvent = " + loactionChangeEvent);
        EventBus.getDefault().post(loactionChangeEvent);
    }

    @Override
    public String toString() {
        return "LoactionChangeEvent{" +
                "longitude=" + longitude +
                ", latitude=" + latitude +
                ", zoom=" + zoom +
                ", mainLocationSource=" + mainLocationSource +
                '}';
    }

    /**
     * Lets subscribers tell which of three kinds of item, machine, worker or merchant, produced
     * the position.
     */
    public enum MainLocationSource {
        machine, worker,merchant
    }
}
