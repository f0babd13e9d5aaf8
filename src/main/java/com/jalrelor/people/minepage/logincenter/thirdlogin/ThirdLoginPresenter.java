/*
 * Runs the QQ/WeChat login of its own screen and routes success, binding and failure to the view;
 * afterLoginSuccess stores the session.
 */
package com.jalrelor.people.minepage.logincenter.thirdlogin;

import com.jalrelor.people.minepage.logincenter.LoginCenterPresenter;

public class ThirdLoginPresenter extends LoginCenterPresenter<ThirdLoginContract.ThirdLoginView> {

    /** loginPlatform: 1 QQ, 2 WeChat. */
    public void thirdLogin(String openId, String accessToken, int loginPlatform) {
        subscribeLogin(getModel().thirdLogin(openId, accessToken, loginPlatform), new LoginResult() {
            @Override
            public void onSuccess() {
                getView().onLoginSuccess();
            }

            @Override
            public void onNeedBinding(String msg) {
                // The view gets only openId and loginPlatform; nickname and headImg are empty
                // strings, and msg is not passed on.
                getView().onNeedBinding(openId, loginPlatform, "", "");
            }

            @Override
            public void onFailed(String msg) {
                getView().onLoginFailed(msg);
            }
        });
    }

    public void afterLoginSuccess() {
        saveLogin();
    }
}
