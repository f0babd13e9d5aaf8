package com.jalrelor.people.invoice.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One text-only tab of the invoice page (no icons).
 */
public class TabBean implements CustomTabEntity {

    private final String title;

    public TabBean(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
