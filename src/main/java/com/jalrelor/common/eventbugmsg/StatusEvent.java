/*
 * Carries a code, message and timestamp for EventBus subscribers, and the static post builds one
 * and publishes it on the default bus. The timestamp is whatever the caller passes; the class
 * never reads the clock. Every field has a setter, and EventBus hands the same posted object to
 * each subscriber, so a change made by one subscriber is seen by the next. toString serializes all
 * three fields through fastjson.
 */
package com.jalrelor.common.eventbugmsg;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;

public class StatusEvent {
    private long timestamp;
    private int code;
    private String message;

    /**
     * The constructor does not check the code against these values, so any int can be carried.
     */
    public static final int STATUS_1002 = 1002;
    public static final int STATUS_1003 = 1003;
    public static final int STATUS_1004 = 1004;
    public static final int STATUS_1005 = 1005;
    public static final int STATUS_1006 = 1006;
    public static final int STATUS_1007 = 1007;

    /**
     * The arguments are in the order code, message, timestamp, matching the constructor. The event
     * is passed to EventBus.getDefault().post.
     */
    public static final void post(int code, String message, long timestamp) {
        EventBus.getDefault().post(new StatusEvent(code, message, timestamp));
    }

    public StatusEvent(int code, String message, long timestamp) {
        this.code = code;
        this.message = message;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
