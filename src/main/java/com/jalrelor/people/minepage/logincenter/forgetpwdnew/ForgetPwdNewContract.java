package com.jalrelor.people.minepage.logincenter.forgetpwdnew;

import com.jalrelor.common.base.mvp.MvpContract;

/**
 * First step of a forgotten password: the phone number is checked on the screen and handed to the code screen.
 */
public class ForgetPwdNewContract {

    public interface ForgetPwdNewView extends MvpContract.MvpView {
    }
}
