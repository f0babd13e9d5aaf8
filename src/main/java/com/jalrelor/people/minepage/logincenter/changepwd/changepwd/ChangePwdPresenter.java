/*
 * Drives the change-password screen. init shows the session's phone, sendSmsCode requests a code
 * while a countdown runs on the tapped button, and changePassword checks the inputs locally before
 * it sends phone, code and new password. Each result goes back through the view, with type 0 for
 * the sent-code notice and 1 for every error.
 */
package com.jalrelor.people.minepage.logincenter.changepwd.changepwd;

import android.text.TextUtils;
import android.widget.TextView;

import com.jalrelor.people.minepage.logincenter.LoginCenterPresenter;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.LoginService;

public class ChangePwdPresenter extends LoginCenterPresenter<ChangePwdContract.ChangePwdView> {

    /** Fills in the phone number of the session. */
    public void init() {
        // Needs an attached view and the login service; the phone shown is whatever that service
        // holds for the session.
        getView().fillPhoneNumber(NavigationHelper.getService(LoginService.class).getPhone());
    }

    public void sendSmsCode(String phone, TextView button) {
        startCountDown(button);
        subscribe(getModel().sendCode(phone, "updatePW"), new Result() {
            @Override
            public void onSuccess() {
                getView().showMessage("验证码已发送", 0);
            }

            @Override
            public void onFailed(String msg) {
                // The countdown starts before the request, so a failed send must stop it and
                // re-enable the button, or the user could not ask again.
                stopCountDown();
                button.setEnabled(true);
                getView().showMessage(msg, 1);
            }
        });
    }

    public void changePassword(String phoneNumber, String verCode, String newPwd, String againPwd) {
        // TextUtils.isEmpty treats null as empty. With both fields filled, "abc" and "abd" fail
        // the next check, and no request is sent.
        if (TextUtils.isEmpty(verCode) || TextUtils.isEmpty(newPwd)) {
            getView().showMessage("请输入验证码和新密码", 1);
            return;
        }
        if (!TextUtils.equals(newPwd, againPwd)) {
            getView().showMessage("两次输入的密码不一致", 1);
            return;
        }
        subscribe(getModel().updatePassword(phoneNumber, verCode, newPwd), new Result() {
            @Override
            public void onSuccess() {
                getView().onPasswordChanged();
            }

            @Override
            public void onFailed(String msg) {
                getView().showMessage(msg, 1);
            }
        });
    }
}
