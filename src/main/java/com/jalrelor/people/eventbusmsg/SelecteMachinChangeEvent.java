/*
 * BaseEvent carrying a single LanveNorOpenBean.VipOpenMapBean.VipOpenListBean selection. The
 * static helper logs the bean, wraps it and posts it to the default EventBus. toString includes
 * the bean so log lines show what changed.
 */
package com.jalrelor.people.eventbusmsg;

import com.jalrelor.common.eventbugmsg.BaseEvent;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.vip.lanvenor.bean.LanveNorOpenBean;

import org.greenrobot.eventbus.EventBus;

public class SelecteMachinChangeEvent extends BaseEvent {
    private static final String TAG = SelecteMachinChangeEvent.class.getSimpleName();
    /**
     * Holds the reference passed in, so later changes to that object are visible to subscribers.
     */
    public LanveNorOpenBean.VipOpenMapBean.VipOpenListBean machineDetailBean;

    public SelecteMachinChangeEvent(LanveNorOpenBean.VipOpenMapBean.VipOpenListBean machineDetailBean) {
        this.machineDetailBean = machineDetailBean;
    }

    public static void postSelecteMachinChangeEvent(LanveNorOpenBean.VipOpenMapBean.VipOpenListBean machineDetailBean) {
        // Logging comes first, so a failing post still leaves the log entry.
        LogUtils.logInfo(TAG, "postSelecteMachinChangeEvent==" + machineDetailBean);
        SelecteMachinChangeEvent baseEvent = new SelecteMachinChangeEvent(machineDetailBean);
        EventBus.getDefault().post(baseEvent);
    }

    @Override
    public String toString() {
        return "SelecteMachinChangeEvent{" +
                "machineDetailBean=" + machineDetailBean +
                '}';
    }
}
