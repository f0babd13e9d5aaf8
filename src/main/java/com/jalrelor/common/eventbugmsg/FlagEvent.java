/*
 * Carries a public int flag; the constructor accepts any int, not only FLAG_ON or FLAG_OFF.
 */
package com.jalrelor.common.eventbugmsg;

public class FlagEvent {
    public static final int FLAG_ON = 1;
    public static final int FLAG_OFF = 2;
    public int flag;

    public FlagEvent(int flag) {
        this.flag = flag;
    }
}
