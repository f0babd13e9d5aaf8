/*
 * Wraps a MainDialogBean.ActivityLinksBean in a BaseEvent subclass. The static helper logs the
 * bean, then posts a new instance to the default EventBus.
 */
package com.jalrelor.people.eventbusmsg;

import com.jalrelor.common.eventbugmsg.BaseEvent;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.main.MainDialogBean;

import org.greenrobot.eventbus.EventBus;

public class ActivityEvent extends BaseEvent {
    private static final String TAG = ActivityEvent.class.getSimpleName();
    public MainDialogBean.ActivityLinksBean activityLinksBean;

    public static void postActivityEvent(MainDialogBean.ActivityLinksBean bean) {
        // Relies on the bean's toString; a null bean logs as "null".
        LogUtils.logInfo(TAG, "postActivityEvent==" + bean);
        ActivityEvent loginEvent = new ActivityEvent(bean);
        EventBus.getDefault().post(loginEvent);
    }

    public ActivityEvent(MainDialogBean.ActivityLinksBean activityLinksBean) {
        this.activityLinksBean = activityLinksBean;
    }

    /**
     * Leaves activityLinksBean null, so subscribers must check it before use.
     */
    public ActivityEvent() {
    }

    @Override
    public String toString() {
        return "ActivityEvent{" +
                "activityLinksBean=" + activityLinksBean +
                '}';
    }
}
