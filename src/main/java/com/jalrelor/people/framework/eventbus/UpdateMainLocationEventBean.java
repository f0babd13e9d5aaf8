/*
 * Wraps a location bean and, during construction, also stores it in the static
 * BaseApplication.sMainGpsBean, replacing any earlier value.
 */
package com.jalrelor.people.framework.eventbus;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.common.base.bean.MainGpsLocationBean;

public class UpdateMainLocationEventBean {
    public MainGpsLocationBean mainGpsLocationBean;

    public UpdateMainLocationEventBean(MainGpsLocationBean mainGpsLocationBean) {
        this.mainGpsLocationBean = mainGpsLocationBean;
        // Constructing the event updates the shared field even if the event is never posted.
        BaseApplication.sMainGpsBean = mainGpsLocationBean;
    }
}
