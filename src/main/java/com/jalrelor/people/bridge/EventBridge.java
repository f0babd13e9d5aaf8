/*
 * Turns these calls into web view navigation through PageRouter: logEvent defaults the bottom
 * navigation flag to true, and openWebPage passes the title with subtitle "0".
 */
package com.jalrelor.people.bridge;

import com.jalrelor.people.common.utils.PageRouter;

public class EventBridge implements bridge.EventBridge {
    @Override
    public void logEvent(String title, String subtitle) {
        logEventWithFlag(title, subtitle, true);
    }

    @Override
    public void logEventWithFlag(String title, String subtitle, boolean navigationBottom) {
        PageRouter.getInstance().openWebViewWithNav(title, subtitle, navigationBottom);
    }

    @Override
    public void openWebPage(String title) {
        logEvent(title, "0");
    }
}
