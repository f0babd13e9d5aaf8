/*
 * An EventBus message carrying an order count twice, as display text and as an int; postOrderEvent
 * logs both values and posts a new instance on the default bus.
 */
package com.jalrelor.people.eventbusmsg;

import com.jalrelor.common.utils.LogUtils;

import com.jalrelor.common.eventbugmsg.BaseEvent;

import org.greenrobot.eventbus.EventBus;

public class OrderEvent extends BaseEvent{

    private static final String TAG = "OrderEvent";
    public  String orderCountStr;
    public int orderCount;

    public OrderEvent(String orderCountStr, int orderCount) {
        this.orderCountStr = orderCountStr;
        this.orderCount = orderCount;
    }


        /**
         * Both values reach subscribers exactly as passed; nothing checks that the text matches
         * the number.
         */
        public static void postOrderEvent(String orderCountStr,int orderCount) {
            LogUtils.logDebug(TAG, "postLoginEvent==post==count==" + orderCountStr+"==orderCount=="+orderCount);
            OrderEvent event = new OrderEvent(orderCountStr,orderCount);
            EventBus.getDefault().post(event);
        }

    @Override
    public String toString() {
        // For example, ("3", 3) prints as OrderEvent{orderCountStr='3', orderCount=3}.
        return "OrderEvent{" +
                "orderCountStr='" + orderCountStr + '\'' +
                ", orderCount=" + orderCount +
                '}';
    }
}
