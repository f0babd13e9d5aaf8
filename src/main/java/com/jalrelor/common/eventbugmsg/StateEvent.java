/*
 * Holds a mutable int state; STATE_DEFAULT is only a named value, since the constructor accepts
 * any int. toString serializes through fastjson.
 */
package com.jalrelor.common.eventbugmsg;

import com.alibaba.fastjson.JSON;

public class StateEvent {

    private int state;

    public final static int STATE_DEFAULT = 1;

    public StateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
