package com.jalrelor.people.minepage.logincenter.changepwd.changepwd;

import com.jalrelor.common.base.mvp.MvpContract;

/**
 * Changing the password of the signed-in user with an SMS code.
 */
public class ChangePwdContract {

    public interface ChangePwdView extends MvpContract.MvpView {
        void onPasswordChanged();

        void showMessage(String msg, int type);

        void fillPhoneNumber(String phone);
    }
}
