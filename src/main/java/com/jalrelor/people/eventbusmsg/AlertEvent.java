/*
 * Payload-free BaseEvent posted to the default EventBus; subscribers learn everything from its
 * type.
 */
package com.jalrelor.people.eventbusmsg;

import com.jalrelor.common.eventbugmsg.BaseEvent;
import com.jalrelor.common.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class AlertEvent extends BaseEvent {
    private static final String TAG = AlertEvent.class.getSimpleName();

    public static void postAlertEvent() {
        BaseEvent baseEvent = new AlertEvent();
        // Logs the state inherited from BaseEvent before posting.
        LogUtils.logInfo(TAG, "postAlertEvent==post==" + baseEvent.getState());
        EventBus.getDefault().post(baseEvent);
    }
}
