/*
 * Carries one boolean selection flag and posts it to the default EventBus through a static helper.
 */
package com.jalrelor.people.eventbusmsg;

import org.greenrobot.eventbus.EventBus;

public class ChangeMapCoverageTypeEventBean {
    public boolean isSelected;
    public ChangeMapCoverageTypeEventBean(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public static void post(boolean isSelected) {
        EventBus.getDefault().post(new ChangeMapCoverageTypeEventBean(isSelected));
    }
}
