/*
 * Wraps the default EventBus. register and unregister check isRegistered first, so a repeated call
 * does nothing instead of reaching EventBus a second time for the same subscriber.
 */
package com.jalrelor.common.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers the screens that take events with the default EventBus, at most once each.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * registerEventBus and unregisterEventBus only forward to register and unregister.
     */
    public static void registerEventBus(Object subscriber) {
        register(subscriber);
    }

    public static void unregisterEventBus(Object subscriber) {
        unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
