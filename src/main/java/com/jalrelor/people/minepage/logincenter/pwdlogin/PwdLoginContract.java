package com.jalrelor.people.minepage.logincenter.pwdlogin;

import com.jalrelor.common.base.mvp.MvpContract;

/**
 * Login with phone and password, or with QQ/WeChat from the same screen.
 */
public class PwdLoginContract {

    public interface PwdLoginView extends MvpContract.MvpView {
        void onLoginError(String msg);

        /** Logged in with the password. */
        void onLoginSuccess();

        /** Logged in through QQ or WeChat. */
        void onLoginComplete();

        void navigateToBinding(String openId, int type, String nickName, String msg);
    }
}
