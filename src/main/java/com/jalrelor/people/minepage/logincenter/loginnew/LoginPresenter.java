/*
 * Runs only the QQ/WeChat login of the phone-entry screen and maps its three outcomes onto the
 * view; afterLogin stores the session after success.
 */
package com.jalrelor.people.minepage.logincenter.loginnew;

import com.jalrelor.people.minepage.logincenter.LoginCenterPresenter;

public class LoginPresenter extends LoginCenterPresenter<LoginNewContract.LoginView> {

    /** thirdPartyType: 1 QQ, 2 WeChat. */
    public void thirdLogin(String openid, String accessToken, int thirdPartyType) {
        subscribeLogin(getModel().thirdLogin(openid, accessToken, thirdPartyType), new LoginResult() {
            @Override
            public void onSuccess() {
                getView().onLoginSuccess();
            }

            @Override
            public void onNeedBinding(String msg) {
                // Hands back the openid and the type so the binding screen can link a phone; the
                // nickname argument is empty.
                getView().onThirdLoginNeedBind(openid, thirdPartyType, "", msg);
            }

            @Override
            public void onFailed(String msg) {
                getView().onLoginFailed(msg);
            }
        });
    }

    /** Stores the session of the login just shown. */
    public void afterLogin() {
        saveLogin();
    }
}
