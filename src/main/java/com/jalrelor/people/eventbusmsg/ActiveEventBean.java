/*
 * Event object that carries an ActiveBean, an optional list of ActivityBean entries and an int
 * type tag. Callers set the tag to one of the constants and post the object to the default
 * EventBus through postEvent.
 */
package com.jalrelor.people.eventbusmsg;

import com.jalrelor.people.been.ActiveBean;
import com.jalrelor.people.lifecycle.bean.ActivityBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActiveEventBean {
    public ActiveBean activeBean;

    public List<ActivityBean> activeList;
    /**
     * Values meant for setType; the field stays 0 until setType is called, and 0 matches none of
     * them.
     */
    public static final int HOME_TOP_ACTIVITY = 110;
    public static final int HOME_BANNER_DIALOG_ACTIVITY = 111;
    public static final int HOME_BOTTOM_ACTIVITY = 109;
    public static final int GJR_HELP_PAY_ACTIVITY = 112;
    public static final int GJR_SPLASH_ACTIVITY = 113;

    private int type;


    public ActiveEventBean(ActiveBean activeBean) {
        this.activeBean = activeBean;
    }

    public static void postEvent(ActiveEventBean activeEventBean) {
        // Null input is dropped silently and nothing is posted.
        if (activeEventBean != null)
            EventBus.getDefault().post(activeEventBean);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setActiveList(List<ActivityBean> activeList) {
        this.activeList = activeList;
    }
}
