/*
 * Empty event, posted on the default EventBus by the static post.
 */
package com.jalrelor.common.eventbugmsg;

import org.greenrobot.eventbus.EventBus;

public class RefreshEvent {

    public static void post() {
        EventBus.getDefault().post(new RefreshEvent());
    }
}
