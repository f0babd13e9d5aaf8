/*
 * Field-less event; any subscriber to it receives a fresh instance on the default EventBus.
 */
package com.jalrelor.people.framework.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 请求定位
 */
public class RequestStartLocationEventBean {

    public static void post() {
        EventBus.getDefault().post(new RequestStartLocationEventBean());
    }
}
