/*
 * Reports a take-order result through two public fields, success and response, which each
 * constructor fills selectively; a field not passed stays at false or null. Each static helper
 * logs and posts on the default EventBus, so postWithResponse leaves success false whatever the
 * response says, and postWithFlag leaves response null. Only the two-argument constructor sets
 * both fields, and no helper here uses it.
 */
package com.jalrelor.common.eventbugmsg;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class TakeOrderEvent extends BaseEvent{
    private static final String TAG = "TakeOrderEvent";
    public boolean success;
    public BaseResp response;

    public TakeOrderEvent(BaseResp baseResp, boolean success) {
        this.response = baseResp;
        this.success = success;
    }

    public TakeOrderEvent(BaseResp baseResp) {
        this.response = baseResp;
    }

    public TakeOrderEvent(boolean success) {
        this.success = success;
    }

    public TakeOrderEvent() {

    }

    public static void post() {
        LogUtils.logInfo(TAG, "postTakeOrderEvent==");
        EventBus.getDefault().post(new TakeOrderEvent());
    }

    public static void postWithResponse(BaseResp response) {
        LogUtils.logInfo(TAG, "postTakeOrderEvent==" + response);
        EventBus.getDefault().post(new TakeOrderEvent(response));
    }

    public static void postWithFlag(boolean isSuccess) {
        LogUtils.logInfo(TAG, "postTakeOrderEvent==" + isSuccess);
        EventBus.getDefault().post(new TakeOrderEvent(isSuccess));
    }

}
