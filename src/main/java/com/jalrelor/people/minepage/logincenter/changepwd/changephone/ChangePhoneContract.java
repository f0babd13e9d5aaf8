package com.jalrelor.people.minepage.logincenter.changepwd.changephone;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;

/**
 * Step 1 of changing the phone number: the current number is confirmed with an SMS code.
 */
public class ChangePhoneContract {

    public interface ChangePhoneView extends MvpContract.MvpView {
        void onVerifySuccess(BaseResp baseResp);

        void onVerifyError(BaseResp baseResp);
    }
}
