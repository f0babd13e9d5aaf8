package com.jalrelor.people.vehiclemanagement.alarmstatistics;

import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.mvp.MvpContract;

/**
 * The one presenter the older ButterKnife screens (old login cluster, certification forms and lists, old publish tab)
 * are written against: each screen calls its own requests under it and hears back through
 * {@link AlarmStatisticsContract.AlarmStatisticsView}. Requests go to the app's Retrofit APIs through ApiClient.
 */
public class AlarmStatisticsPresenter extends BasePresenter<AlarmStatisticsContract.AlarmStatisticsView, MvpContract.BaseModel> {

    @Override
    protected MvpContract.BaseModel createModel() {
        return null;
    }

    // ---- old login cluster (logincenter/bindingphone, perfectmsg) ----

    private android.os.CountDownTimer codeTimer;

    /** Binding a phone: the code for binding a QQ (type 1) or WeChat (type 2) account; the button counts 60 s down. */
    public void sendVerifyCode(String mobile, android.widget.TextView button, int type) {
        java.util.Map<String, String> map = new java.util.HashMap<>();
        map.put("mobile", mobile);
        map.put("type", type == 2 ? "bindWechart" : "bindQQ");
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        button.setEnabled(false);
        codeTimer = new android.os.CountDownTimer(60_000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText((millisUntilFinished / 1000) + "s后重发");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText("重新获取");
            }
        }.start();
        com.jalrelor.common.network.ApiClient.getInstance().createService(api.user.UserApi.class).getMobileAutoCode(map)
                .compose(com.jalrelor.common.network.rxjava.RxSchedulers.ioToMain())
                .subscribe(new com.jalrelor.common.network.rxjava.DefaultApiObserver<com.jalrelor.common.base.bean.BaseResp>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.jalrelor.common.base.bean.BaseResp resp) {
                        if (getView() == null || isSuccess(resp)) return;
                        stopCodeTimer(button);
                        getView().showMessage(resp.msg, "code");
                    }

                    @Override
                    public void onFailure(com.jalrelor.common.network.rxjava.ApiException e) {
                        if (getView() == null) return;
                        stopCodeTimer(button);
                        getView().showMessage(e.msg, "code");
                    }
                });
    }

    private void stopCodeTimer(android.widget.TextView button) {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        button.setEnabled(true);
        button.setText("重新获取");
    }

    /** Binds the phone to the QQ (1) / WeChat (2) account; the answer is a login, kept as the session. */
    public void bindPhone(int type, String nickname, String openId, String mobile, String authCode) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        map.put("mobile", mobile);
        map.put("openId", openId);
        map.put("authCode", authCode);
        map.put("type", String.valueOf(type));
        if (nickname != null) map.put("nickName", nickname);
        getView().showLoading();
        com.jalrelor.common.network.ApiClient.getInstance().createService(api.user.UserApi.class).bindThirdPartyMobile(map)
                .compose(com.jalrelor.common.network.rxjava.RxSchedulers.ioToMain())
                .subscribe(new com.jalrelor.common.network.rxjava.DefaultApiObserver<com.jalrelor.common.base.bean.BaseResp<com.jalrelor.common.base.bean.LoginNewBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.jalrelor.common.base.bean.BaseResp<com.jalrelor.common.base.bean.LoginNewBean> resp) {
                        if (getView() == null) return;
                        getView().dismissLoading();
                        if (isSuccess(resp) && resp.data != null) {
                            com.evrirex.arouter.NavigationHelper.getService(com.evrirex.arouter.service.LoginService.class)
                                    .onLoginFinished(new com.google.gson.Gson().toJson(resp.data));
                            getView().onBindSuccess();
                        } else {
                            getView().showTipDialog(resp.msg, "");
                        }
                    }

                    @Override
                    public void onFailure(com.jalrelor.common.network.rxjava.ApiException e) {
                        if (getView() == null) return;
                        getView().dismissLoading();
                        getView().showMessage(e.msg, "bind");
                    }
                });
    }

    /** Completing the profile: params nickName and sex. */
    public void updateProfile(java.util.Map<String, String> params) {
        subscribeUser(com.jalrelor.common.network.ApiClient.getInstance().createService(com.jalrelor.people.loginmodule.mvp.LoginApi.class)
                .completeInfo(params.get("nickName"), params.get("sex")), bean -> getView().onPerfectSuccess(bean));
    }

    /** The new avatar (param headImg, its path in the bucket); imagePath is the local file shown meanwhile. */
    public void updateHeadImg(java.util.Map<String, String> params, String imagePath) {
        subscribeUser(com.jalrelor.common.network.ApiClient.getInstance().createService(com.jalrelor.people.loginmodule.mvp.LoginApi.class)
                .saveHeadImg(params.get("headImg")), bean -> getView().onHeadImageSuccess(bean, imagePath));
    }

    private void subscribeUser(io.reactivex.Observable<com.jalrelor.common.base.bean.BaseResp<com.jalrelor.common.base.bean.LoginNewBean.UserBean>> request,
                               io.reactivex.functions.Consumer<com.jalrelor.common.base.bean.LoginNewBean.UserBean> onSuccess) {
        request.compose(com.jalrelor.common.network.rxjava.RxSchedulers.ioToMain())
                .subscribe(new com.jalrelor.common.network.rxjava.DefaultApiObserver<com.jalrelor.common.base.bean.BaseResp<com.jalrelor.common.base.bean.LoginNewBean.UserBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(com.jalrelor.common.base.bean.BaseResp<com.jalrelor.common.base.bean.LoginNewBean.UserBean> resp) {
                        if (getView() == null) return;
                        if (isSuccess(resp)) {
                            try {
                                onSuccess.accept(resp.data);
                            } catch (Exception e) {
                                getView().onError(e.getMessage());
                            }
                        } else {
                            getView().onError(resp.msg);
                        }
                    }

                    @Override
                    public void onFailure(com.jalrelor.common.network.rxjava.ApiException e) {
                        if (getView() != null) getView().onError(e.msg);
                    }
                });
    }


    // ---- certification forms and lists (identity_certification) ----


    // ---- old publish tab (publishpage) ----


}
