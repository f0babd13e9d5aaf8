/*
 * Presenter for the SMS-code login screen, which also offers QQ/WeChat login. sendCode runs a
 * countdown and focuses the code field. login and loginWithThird map the server outcomes onto view
 * callbacks. onLoginSucceeded stores the session, and release stops the countdown and cancels
 * pending requests.
 */
package com.jalrelor.people.minepage.logincenter.fastloginnew;

import android.view.View;
import android.widget.TextView;

import com.jalrelor.people.minepage.logincenter.LoginCenterPresenter;

public class FastLoginPresenter extends LoginCenterPresenter<FastLoginContract.FastLoginView> {

    /** Asks for the login code; the countdown runs on countDown and the code field gets the focus. */
    public void sendCode(String phoneNumber, TextView countDown, View codeView) {
        startCountDown(countDown);
        subscribe(getModel().sendCode(phoneNumber, "login"), new Result() {
            @Override
            public void onSuccess() {
                codeView.requestFocus();
            }

            @Override
            public void onFailed(String msg) {
                // The countdown was started before the request, so a failed send stops it and
                // re-enables the view for another try.
                stopCountDown();
                countDown.setEnabled(true);
                getView().onSendCodeFailed(msg);
            }
        });
    }

    public void login(String phoneNumber, String code) {
        // Passes null for the password and the code in the code slot, with "2" as the last
        // argument; the password screen makes the same call with "1".
        subscribeLogin(getModel().login(phoneNumber, null, code, "2"), new LoginResult() {
            @Override
            public void onSuccess() {
                getView().onLoginSuccess();
            }

            @Override
            public void onNeedBinding(String msg) {
                // On code login, a binding request is shown as a plain login failure, not as a
                // binding step.
                getView().onLoginFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                getView().onVerifyFailed(msg, "");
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
                // Binding is forwarded only here, with the openId and loginType so the view can go
                // on; the nickname is empty.
                getView().onNeedBinding(openId, loginType, "", msg);
            }

            @Override
            public void onFailed(String msg) {
                getView().onLoginFailed(msg);
            }
        });
    }

    public void onLoginSucceeded() {
        saveLogin();
    }

    public void release() {
        stopCountDown();
        cancelRequests();
    }
}
