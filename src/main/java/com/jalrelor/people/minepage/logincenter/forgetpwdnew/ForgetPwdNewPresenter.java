/*
 * Adds nothing to LoginCenterPresenter: the first forgotten-password step uses only inherited
 * behaviour.
 */
package com.jalrelor.people.minepage.logincenter.forgetpwdnew;

import com.jalrelor.people.minepage.logincenter.LoginCenterPresenter;

public class ForgetPwdNewPresenter extends LoginCenterPresenter<ForgetPwdNewContract.ForgetPwdNewView> {
}
