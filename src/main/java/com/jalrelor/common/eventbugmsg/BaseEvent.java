package com.jalrelor.common.eventbugmsg;

import java.io.Serializable;

/**
 * Common parent of the events that go over EventBus.
 */
public class BaseEvent implements Serializable {
    private int state;

    public int getState() {
        return state;
    }
}
