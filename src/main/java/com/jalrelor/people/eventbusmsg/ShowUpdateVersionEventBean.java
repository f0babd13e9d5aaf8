/*
 * Carries either an update response (BaseResp<MainDialogBean>) or a show flag, and posts it to the
 * default EventBus. Each constructor sets one field, so the other keeps its default: false or
 * null.
 */
package com.jalrelor.people.eventbusmsg;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.main.MainDialogBean;

import org.greenrobot.eventbus.EventBus;

public class ShowUpdateVersionEventBean {
    public boolean showDialog = false;
    public BaseResp<MainDialogBean> updateRequestBean;

    public ShowUpdateVersionEventBean(BaseResp<MainDialogBean> updateRequestBean) {
        this.updateRequestBean = updateRequestBean;
    }

    public ShowUpdateVersionEventBean(boolean show) {
        this.showDialog = show;
    }

    /**
     * Sends a response event; showDialog stays false.
     */
    public static void post(BaseResp<MainDialogBean> updateRequestBean){
        EventBus.getDefault().post(new ShowUpdateVersionEventBean(updateRequestBean));
    }

    /**
     * Sends a flag-only event; updateRequestBean stays null.
     */
    public static void post(boolean show){
        EventBus.getDefault().post(new ShowUpdateVersionEventBean(show));
    }
}
