package com.jalrelor.people.framework.eventbus;

import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.homepage.home.bean.MainGpsLocationBean;

public class UpdateMainLocationEventBean {
    public MainGpsLocationBean mainGpsLocationBean;

    public UpdateMainLocationEventBean(MainGpsLocationBean mainGpsLocationBean) {
        this.mainGpsLocationBean = mainGpsLocationBean;
        // Creating the event also replaces the app-wide location in AppComplication, even if it is
        // never posted.
        AppComplication.mainGpsLocationBean = mainGpsLocationBean;
    }
}
