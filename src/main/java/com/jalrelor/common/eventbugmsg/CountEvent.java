/*
 * Holds one mutable count value; the CODE constant is not used by the class itself.
 */
package com.jalrelor.common.eventbugmsg;

public class CountEvent {
    public static final int CODE = 9001;
    private int count;

    public CountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
