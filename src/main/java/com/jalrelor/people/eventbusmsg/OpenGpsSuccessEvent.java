/*
 * Payload-free BaseEvent posted to the default EventBus to signal an event of this type.
 */
package com.jalrelor.people.eventbusmsg;

import com.jalrelor.common.eventbugmsg.BaseEvent;
import com.jalrelor.common.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class OpenGpsSuccessEvent extends BaseEvent {
    private static final String TAG = OpenGpsSuccessEvent.class.getSimpleName();

    public static void postOpenGpsSuccessEvent() {
        BaseEvent baseEvent = new OpenGpsSuccessEvent();
        EventBus.getDefault().post(baseEvent);
        // Logs after the post call returns, unlike the events here that log before posting.
        LogUtils.logInfo(TAG, "postOpenGpsSuccessEvent==post==" + baseEvent.getState());
    }
}
