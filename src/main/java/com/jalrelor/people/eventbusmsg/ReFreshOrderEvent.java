/*
 * An EventBus message that subscribers receive as a request to refresh order data, optionally
 * carrying a response object and a showLoading flag. The static helpers each build one variant,
 * log it and post it on the default bus.
 */
package com.jalrelor.people.eventbusmsg;

import com.jalrelor.common.utils.LogUtils;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.eventbugmsg.BaseEvent;

import org.greenrobot.eventbus.EventBus;

public class ReFreshOrderEvent extends BaseEvent{

    private static final String TAG = "ReFreshOrderEvent";

    /**
     * Stays null unless one of the BaseResp constructors set it.
     */
    public BaseResp baseResp;
    /**
     * Defaults to false for the no-argument and BaseResp-only constructors.
     */
    public boolean showLoading;

    public ReFreshOrderEvent() {
    }

    public ReFreshOrderEvent(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public ReFreshOrderEvent(BaseResp baseResp) {
        this.baseResp = baseResp;
    }

    public ReFreshOrderEvent(BaseResp baseResp, boolean showLoading) {
        this.baseResp = baseResp;
        this.showLoading = showLoading;
    }

    /**
     * Posts an event with baseResp null and showLoading false.
     */
    public static void postReFreshOrderEvent() {
        LogUtils.logDebug(TAG, "postTakeOrderEvent==");
        ReFreshOrderEvent event = new ReFreshOrderEvent();
        EventBus.getDefault().post(event);
    }

    public static void postReFreshOrderEvent(boolean showLoading) {
        LogUtils.logDebug(TAG, "postTakeOrderEvent==" + showLoading);
        ReFreshOrderEvent event = new ReFreshOrderEvent(showLoading);
        EventBus.getDefault().post(event);
    }

    /**
     * showLoading stays false here; no helper posts both fields, so callers needing both must
     * construct and post the two-argument form themselves.
     */
    public static void postReFreshOrderEvent(BaseResp baseResp) {
        LogUtils.logDebug(TAG, "postTakeOrderEvent==" + baseResp);
        ReFreshOrderEvent event = new ReFreshOrderEvent(baseResp);
        EventBus.getDefault().post(event);
    }
}
