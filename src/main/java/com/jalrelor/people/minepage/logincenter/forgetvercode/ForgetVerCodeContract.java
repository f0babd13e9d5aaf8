package com.jalrelor.people.minepage.logincenter.forgetvercode;

import com.jalrelor.common.base.mvp.MvpContract;

/**
 * Second step of a forgotten password: the SMS code and the new password.
 */
public class ForgetVerCodeContract {

    public interface View2 extends MvpContract.MvpView {
        void onEmpty();

        void showToast(String msg);

        void onResetSuccess();
    }
}
