/*
 * BaseEvent carrying the pay type that was chosen, a LanveNorOpenBean.PayTypesBeanX.PayTypesBean.
 * The static helper wraps it, posts it to the default EventBus and then logs the inherited state.
 * toString exposes the bean for logging.
 */
package com.jalrelor.people.eventbusmsg;

import com.jalrelor.common.eventbugmsg.BaseEvent;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.vip.lanvenor.bean.LanveNorOpenBean;

import org.greenrobot.eventbus.EventBus;

public class OpenLanveNorPayTypeChangeEvent extends BaseEvent {
    private static final String TAG = OpenLanveNorPayTypeChangeEvent.class.getSimpleName();
    /**
     * Stored exactly as passed and may be null.
     */
    public LanveNorOpenBean.PayTypesBeanX.PayTypesBean payTypesBean;

    public OpenLanveNorPayTypeChangeEvent(LanveNorOpenBean.PayTypesBeanX.PayTypesBean payTypesBean) {
        this.payTypesBean = payTypesBean;
    }

    public static void postOpenLanveNorPayTypeChangeEvent(LanveNorOpenBean.PayTypesBeanX.PayTypesBean payTypesBean) {
        // Typed as BaseEvent, but subscribers match on the runtime class, so they receive this
        // subclass.
        BaseEvent baseEvent = new OpenLanveNorPayTypeChangeEvent(payTypesBean);
        EventBus.getDefault().post(baseEvent);
        LogUtils.logInfo(TAG, "postLoginEvent==post==" + baseEvent.getState());
    }

    @Override
    public String toString() {
        return "OpenLanveNorPayTypeChangeEvent{" +
                "payTypesBean=" + payTypesBean +
                '}';
    }
}
