/*
 * Presenter for phone-and-password login, with QQ/WeChat on the same screen. Both login paths
 * report through the view, and saveLoginState stores the session.
 */
package com.jalrelor.people.minepage.logincenter.pwdlogin;

import com.jalrelor.people.minepage.logincenter.LoginCenterPresenter;

public class PwdLoginPresenter extends LoginCenterPresenter<PwdLoginContract.PwdLoginView> {

    public void login(String phone, String password) {
        // The password goes in the second slot, null in place of the code, and "1" as the last
        // argument.
        subscribeLogin(getModel().login(phone, password, null, "1"), new LoginResult() {
            @Override
            public void onSuccess() {
                getView().onLoginSuccess();
            }

            @Override
            public void onNeedBinding(String msg) {
                // For password login, a binding request is reported as an ordinary error.
                getView().onLoginError(msg);
            }

            @Override
            public void onFailed(String msg) {
                getView().onLoginError(msg);
            }
        });
    }

    public void loginWithThird(String openId, String accessToken, int loginType) {
        subscribeLogin(getModel().thirdLogin(openId, accessToken, loginType), new LoginResult() {
            @Override
            public void onSuccess() {
                getView().onLoginComplete();
            }

            @Override
            public void onNeedBinding(String msg) {
                // Only third-party login forwards binding, passing openId and loginType with an
                // empty nickname.
                getView().navigateToBinding(openId, loginType, "", msg);
            }

            @Override
            public void onFailed(String msg) {
                getView().onLoginError(msg);
            }
        });
    }

    public void saveLoginState() {
        saveLogin();
    }
}
