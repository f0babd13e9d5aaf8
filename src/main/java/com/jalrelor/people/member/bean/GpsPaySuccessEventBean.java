/*
 * Carries no data; postEvent broadcasts a fresh instance on the default EventBus.
 */
package com.jalrelor.people.member.bean;

import org.greenrobot.eventbus.EventBus;

public class GpsPaySuccessEventBean {

    public static void postEvent() {
        EventBus.getDefault().post(new GpsPaySuccessEventBean());
    }
}
