/*
 * Built only through its two factories, since the constructor is private: createDefault yields
 * MODE_ONE with value 0, createWithValue yields MODE_TWO with the given value. mode has no setter,
 * but value can still change after creation. toString serializes to JSON through fastjson.
 */
package com.jalrelor.common.eventbugmsg;

import com.alibaba.fastjson.JSON;

public class ModeEvent {
    private int mode;
    private int value;

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    private ModeEvent() {

    }

    public static ModeEvent createDefault() {
        ModeEvent event = new ModeEvent();
        event.mode = ModeEvent.MODE_ONE;
        return event;
    }

    public static ModeEvent createWithValue(int value) {
        ModeEvent event = new ModeEvent();
        event.mode = ModeEvent.MODE_TWO;
        event.value = value;
        return event;
    }

    public int getValue() {
        return value;
    }

    public int getMode() {
        return mode;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
