/*
 * Runs step 1 of a phone change. It sends a code to the current number, then checks that number
 * together with its code. Each failure shows a toast and also goes to the view's onVerifyError as
 * a BaseResp. Code-send failures and transport failures get a BaseResp built on the spot.
 */
package com.jalrelor.people.minepage.logincenter.changepwd.changephone;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.minepage.logincenter.LoginCenterPresenter;

import java.util.Map;

import io.reactivex.disposables.Disposable;

public class ChangePhonePresenter extends LoginCenterPresenter<ChangePhoneContract.ChangePhoneView> {

    /** map: mobile and type ("updateMobile1"). */
    public void sendSmsCode(Map<String, String> map) {
        // A successful send does nothing here; only failures reach the view.
        subscribe(getModel().sendCode(map.get("mobile"), map.get("type")), new Result() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(String msg) {
                // The shared subscribe calls back only while a view is attached, so getView() on
                // the next line is non-null.
                ToastUtils.show(msg);
                // Wraps the message in a BaseResp with code 0 and dialogType 0, so code-send
                // failures flow through the same onVerifyError as a failed check.
                getView().onVerifyError(new BaseResp(0, msg, 0));
            }
        });
    }

    /** map: mobile and authCode. */
    public void verifyOldPhone(Map<String, String> map) {
        getModel().verifyOldMobile(map).subscribe(new DefaultApiObserver<BaseResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp resp) {
                if (getView() == null) return;
                if (isSuccess(resp)) {
                    getView().onVerifySuccess(resp);
                } else {
                    // The toast shows the server message, and the view also receives the full
                    // response, code included.
                    ToastUtils.show(resp.msg);
                    getView().onVerifyError(resp);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // Unlike the rejection path, this one returns before the toast, so no toast
                // appears once the view has detached.
                if (getView() == null) return;
                ToastUtils.show(e.msg);
                getView().onVerifyError(new BaseResp(0, e.msg, 0));
            }
        });
    }
}
