/*
 * Exposes login state by delegating to LoginUtils; getStatusText returns the user id as text, and
 * toLogin opens the login flow.
 */
package com.jalrelor.people.bridge;

import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;

import bridge.StatusProvider;

public class LoginBridge implements StatusProvider {

    @Override
    public boolean isLoggedIn() {
        return LoginUtils.isLoggedIn();
    }

    @Override
    public String getStatusText() {
        return String.valueOf(LoginUtils.getUserId());
    }

    @Override
    public void toLogin() {
        LoginUtils.jumpToLogin();
    }
}
