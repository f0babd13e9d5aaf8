package com.jalrelor.people.minepage.logincenter.loginnew;

import com.jalrelor.common.base.mvp.MvpContract;

/**
 * The phone-entry login screen: only its QQ/WeChat login talks to the server here.
 */
public class LoginNewContract {

    public interface LoginView extends MvpContract.MvpView {
        void onLoginFailed(String msg);

        void onLoginSuccess();

        /** The third-party account has no phone yet: the binding screen takes over. */
        void onThirdLoginNeedBind(String openid, int thirdPartyType, String myNickname, String message);
    }
}
