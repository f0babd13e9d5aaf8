/*
 * Drives the second forgotten-password step. getVerifyCode requests a code with a countdown on
 * countDown, and resetPassword validates the code and the passwords before it sends the reset. A
 * failure of either request goes to the view's inherited onError.
 */
package com.jalrelor.people.minepage.logincenter.forgetvercode;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalrelor.people.minepage.logincenter.LoginCenterPresenter;

public class ForgetVerCodePresenter extends LoginCenterPresenter<ForgetVerCodeContract.View2> {

    /** Asks for the code of the forgotten-password flow; the countdown runs on countDown. */
    public void getVerifyCode(String phoneNumber, TextView countDown, View codeView) {
        startCountDown(countDown);
        subscribe(getModel().sendCode(phoneNumber, "forgetPW"), new Result() {
            @Override
            public void onSuccess() {
                codeView.requestFocus();
            }

            @Override
            public void onFailed(String msg) {
                // The countdown starts before the request, so a failed send stops it and
                // re-enables countDown so the user can ask again.
                stopCountDown();
                countDown.setEnabled(true);
                getView().onError(msg);
            }
        });
    }

    public void resetPassword(String phoneNumber, String verifyCode, String password, String passwordVerify) {
        // An empty code or password ends here with onEmpty. A null passwordVerify gets past this
        // check and then fails the equality check, since TextUtils.equals("x", null) is false.
        if (TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(password)) {
            getView().onEmpty();
            return;
        }
        if (!TextUtils.equals(password, passwordVerify)) {
            getView().showToast("两次输入的密码不一致");
            return;
        }
        subscribe(getModel().forgetPassword(phoneNumber, verifyCode, password), new Result() {
            @Override
            public void onSuccess() {
                getView().onResetSuccess();
            }

            @Override
            public void onFailed(String msg) {
                getView().onError(msg);
            }
        });
    }
}
