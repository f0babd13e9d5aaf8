/*
 * BaseEvent carrying the list of VipOpenListBean entries that were selected. The static helper
 * logs the list, then wraps it and posts it to the default EventBus. toString prints the list for
 * logging.
 */
package com.jalrelor.people.eventbusmsg;

import com.jalrelor.common.eventbugmsg.BaseEvent;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.vip.lanvenor.bean.LanveNorOpenBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelecteMachinsOkEvent extends BaseEvent {
    private static final String TAG = SelecteMachinsOkEvent.class.getSimpleName();
    public List<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean> machineSelecteList;

    public SelecteMachinsOkEvent(List<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean> machineSelecteList) {
        // Stores the caller's list reference without copying, so changes made to that list after
        // posting are seen by subscribers.
        this.machineSelecteList= machineSelecteList;
    }

    public static void postSelecteMachinsOkEvent(List<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean> machineSelecteList) {
        // Logs the whole list through its toString, which can be long for large selections.
        LogUtils.logInfo(TAG, "postSelecteMachinsOkEvent==" + machineSelecteList);
        SelecteMachinsOkEvent baseEvent = new SelecteMachinsOkEvent(machineSelecteList);
        EventBus.getDefault().post(baseEvent);
    }

    @Override
    public String toString() {
        return "SelecteMachinsOkEvent{" +
                "machineSelecteList=" + machineSelecteList +
                '}';
    }
}
