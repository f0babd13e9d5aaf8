/*
 * A four-argument binding callback, a failure with a message and a plain success are all that the
 * standalone QQ/WeChat login screen receives.
 */
package com.jalrelor.people.minepage.logincenter.thirdlogin;

import com.jalrelor.common.base.mvp.MvpContract;

/**
 * QQ/WeChat login started on its own screen.
 */
public class ThirdLoginContract {

    public interface ThirdLoginView extends MvpContract.MvpView {
        void onNeedBinding(String openId, int type, String nickName, String headImg);

        void onLoginFailed(String msg);

        void onLoginSuccess();
    }
}
