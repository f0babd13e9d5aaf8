/*
 * Runs step 2 of a phone change. It first requests a code for the new number through the shared
 * code request. It then submits the old number, the new number and that code. The view gets either
 * a success carrying the new number or an SMS error carrying the code that was tried.
 */
package com.jalrelor.people.minepage.logincenter.changepwd.changenewphone;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.minepage.logincenter.LoginCenterPresenter;

import java.util.Map;

import io.reactivex.disposables.Disposable;

public class ChangeNewPhonePresenter extends LoginCenterPresenter<ChangeNewPhoneContract.ChangeNewPhoneView> {

    /** map: mobile and type ("updateMobile2"). */
    public void sendSmsCode(Map<String, String> map) {
        // A successful send does nothing here; in particular no countdown is started.
        subscribe(getModel().sendCode(map.get("mobile"), map.get("type")), new Result() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(String msg) {
                // The shared subscribe calls back only while a view is attached, so getView() is
                // non-null here. No code exists yet when sending fails, so null is passed.
                getView().onSmsError(msg, null);
            }
        });
    }

    /** map: mobileOld, mobileNew and authCode; phone: the new number. */
    public void changePhone(Map<String, String> map, String phone) {
        getModel().updateMobile(map).subscribe(new DefaultApiObserver<BaseResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp resp) {
                if (getView() == null) return;
                if (isSuccess(resp)) {
                    getView().onChangeSuccess(resp, phone);
                } else {
                    // The code read from the submitted map is passed back, so the view knows which
                    // entry the server rejected.
                    getView().onSmsError(resp.msg, map.get("authCode"));
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // Transport failures are reported the same way as rejections, with the submitted
                // code.
                if (getView() != null) getView().onSmsError(e.msg, map.get("authCode"));
            }
        });
    }
}
