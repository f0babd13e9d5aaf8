/*
 * Carries an order count both as text and as a number, published on the default EventBus by the
 * static helper. The two fields are public and independent, so nothing keeps the text and the
 * number in agreement.
 */
package com.jalrelor.common.eventbugmsg;

import com.jalrelor.common.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class PostLoginEvent extends BaseEvent{
    private static final String TAG = "PostLoginEvent";
    public String orderCountStr;
    public int orderCount;

    public PostLoginEvent(String orderCountStr, int orderCount) {
        this.orderCountStr = orderCountStr;
        this.orderCount = orderCount;
    }
    /**
     * Logs both values before handing the event to EventBus.getDefault().post.
     */
    public static void postLoginEvent(String count, int orderCount) {
        LogUtils.logInfo(TAG,"postLoginEvent==" + "post==" +"count==" + count + "==orderCount==" + orderCount);
        EventBus.getDefault().post(new PostLoginEvent(count, orderCount));
    }
    /**
     * The text starts with the label OrderEvent rather than this class's name, so search logs for
     * that label.
     */
    @Override
    public String toString() {
        return "OrderEvent{" +
            "orderCountStr='" + orderCountStr + '\'' +
            ", orderCount=" + orderCount +
            '}';
    }
}
