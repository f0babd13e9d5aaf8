/*
 * Base for the login screens' presenters, built on LoginCenterModel, whose requests already switch
 * to the IO scheduler and back to the main thread. subscribeLogin sorts a login answer into
 * success, a binding prompt or a failure, and keeps the successful answer until the screen calls
 * saveLogin. subscribe does the same success-or-failure routing for plain requests. Both add their
 * subscriptions to the presenter and skip callbacks once the view is gone. A shared CountDownTimer
 * drives the resend button, and detachView cancels it.
 */
package com.jalrelor.people.minepage.logincenter;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.bean.LoginNewBean;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.LoginService;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * What the login screens' presenters share: the code countdown, third-party login with its binding answer
 * (code 100122), and handing the login answer to LoginService once the screen has shown it.
 */
public abstract class LoginCenterPresenter<V extends MvpContract.MvpView> extends BasePresenter<V, LoginCenterModel> {

    /** The server's answer when a third-party account has no phone bound yet. */
    public static final int CODE_NEED_BINDING = 100122;

    /**
     * Set only on a successful login with data, and cleared by saveLogin. Calling saveLogin twice
     * after one login hands the session on once.
     */
    private LoginNewBean loginBean;
    /**
     * At most one countdown runs at a time; startCountDown replaces any earlier timer and
     * stopCountDown clears the field.
     */
    private CountDownTimer timer;

    @Override
    protected LoginCenterModel createModel() {
        return new LoginCenterModel();
    }

    /** Stores the session of the last successful login. */
    protected void saveLogin() {
        if (loginBean != null) {
            // The answer is serialized to JSON with a fresh Gson and passed to LoginService, which
            // is found through the navigation service lookup.
            NavigationHelper.getService(LoginService.class).onLoginFinished(new Gson().toJson(loginBean));
            loginBean = null;
        }
    }

    /** Counts 60 seconds down on the button that asked for the code, then lets it ask again. */
    protected void startCountDown(TextView button) {
        // Cancelling first means a second tap cannot leave two timers writing to the same button.
        stopCountDown();
        button.setEnabled(false);
        // Runs 60000 ms in total with a tick each 1000 ms, and keeps the button disabled until
        // onFinish.
        timer = new CountDownTimer(60_000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction. For example, 45800 ms left shows "45s后重发".
                button.setText((millisUntilFinished / 1000) + "s后重发");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText("重新获取");
            }
        }.start();
    }

    protected void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void detachView() {
        // Cancels the timer first, so a countdown still running cannot touch the button after the
        // screen detaches.
        stopCountDown();
        super.detachView();
    }

    public interface LoginResult {
        void onSuccess();

        void onNeedBinding(String msg);

        void onFailed(String msg);
    }

    protected void subscribeLogin(Observable<BaseResp<LoginNewBean>> request, LoginResult result) {
        request.subscribe(new DefaultApiObserver<BaseResp<LoginNewBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<LoginNewBean> resp) {
                if (getView() == null) return;
                // A success code with null data does not count as a login. It falls through to the
                // binding check and then to onFailed with the server message.
                if (isSuccess(resp) && resp.data != null) {
                    loginBean = resp.data;
                    result.onSuccess();
                } else if (resp.code == CODE_NEED_BINDING) {
                    result.onNeedBinding(resp.msg);
                } else {
                    result.onFailed(resp.msg);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // Network errors never lead to the binding prompt; they always end in onFailed.
                if (getView() != null) result.onFailed(e.msg);
            }
        });
    }

    public interface Result {
        void onSuccess();

        void onFailed(String msg);
    }

    protected void subscribe(Observable<BaseResp> request, Result result) {
        request.subscribe(new DefaultApiObserver<BaseResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp resp) {
                // When no view is attached, neither result callback runs, so the callers' Result
                // methods may use getView() without a null check.
                if (getView() == null) return;
                if (isSuccess(resp)) {
                    result.onSuccess();
                } else {
                    result.onFailed(resp.msg);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                if (getView() != null) result.onFailed(e.msg);
            }
        });
    }
}
