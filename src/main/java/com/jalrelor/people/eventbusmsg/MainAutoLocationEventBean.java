/*
 * Carries one boolean posted to the default EventBus; post passes its isSelect argument in as
 * canAutoLocationBack.
 */
package com.jalrelor.people.eventbusmsg;

import org.greenrobot.eventbus.EventBus;

public class MainAutoLocationEventBean {
    public boolean canAutoLocationBack = false;
    public MainAutoLocationEventBean(boolean canAutoLocationBack) {
        this.canAutoLocationBack = canAutoLocationBack;
    }

    public static void post(boolean isSelect){
        EventBus.getDefault().post(new MainAutoLocationEventBean(isSelect));
    }
}
