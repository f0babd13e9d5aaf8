package com.jalrelor.people.minepage.logincenter.changepwd.changenewphone;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;

/**
 * Step 2 of changing the phone number: the new number, confirmed with its SMS code, replaces the old one.
 */
public class ChangeNewPhoneContract {

    public interface ChangeNewPhoneView extends MvpContract.MvpView {
        void onChangeSuccess(BaseResp baseResp, String phone);

        void onSmsError(String msg, String authCode);
    }
}
