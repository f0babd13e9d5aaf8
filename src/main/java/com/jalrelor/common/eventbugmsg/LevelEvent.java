/*
 * Holds a mutable int level; EVENT_CODE is a constant that the class's own methods never read.
 */
package com.jalrelor.common.eventbugmsg;

public class LevelEvent {
    private int level;

    public final static int EVENT_CODE = 1001;

    public LevelEvent(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
