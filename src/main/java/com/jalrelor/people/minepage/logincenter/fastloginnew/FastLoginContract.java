package com.jalrelor.people.minepage.logincenter.fastloginnew;

import com.jalrelor.common.base.mvp.MvpContract;

/**
 * Login with an SMS code, or with QQ/WeChat from the same screen.
 */
public class FastLoginContract {

    public interface FastLoginView extends MvpContract.MvpView {
        void onDataEmpty();

        void onVerifyFailed(String msg, String desc);

        void onLoginFailed(String msg);

        /** Logged in with the code. */
        void onLoginSuccess();

        /** Logged in through QQ or WeChat. */
        void onLoginComplete();

        void onSendCodeFailed(String msg);

        void onNeedBinding(String openId, int loginType, String nickname, String msg);
    }
}
