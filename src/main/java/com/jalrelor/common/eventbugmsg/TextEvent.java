/*
 * Carries one public text string, posted on the default EventBus by the static post; a null text
 * is stored as given.
 */
package com.jalrelor.common.eventbugmsg;

import org.greenrobot.eventbus.EventBus;

public class TextEvent {
    public TextEvent(String s)
    {
        this.text = s;
    }

    public String text;

    public static void post(String s) {
        EventBus.getDefault().post(new TextEvent(s));
    }
}
