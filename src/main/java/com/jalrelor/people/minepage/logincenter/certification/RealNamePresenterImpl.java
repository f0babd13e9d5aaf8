/*
 * Submits the real-name form through the model and handles the one response. A plain success or
 * server code 110209 both update the cached login user's real-name fields and then tell the view
 * it succeeded. Any other code logs the response and shows its error message as a toast. The
 * success path also updates the IM nickname and saves the login bean to DataCachePrefs, while the
 * 110209 path reports a handled exception to Bugly instead. Loading shows on subscribe and is
 * dismissed on either a response or a failure.
 */
package com.jalrelor.people.minepage.logincenter.certification;

import android.text.TextUtils;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.network.exception.GJRHttpResponseException;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.utils.DataCachePrefs;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.common.utils.NameFormatUtils;
import com.jalrelor.people.minepage.logincenter.certification.bean.RealNameBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.tim.ImManager;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class RealNamePresenterImpl extends BasePresenter<RealNameContract.RealNameView, RealNameModelImpl> implements RealNameContract.RealNamePresenter {
    @Override
    protected RealNameModelImpl createModel() {
        return new RealNameModelImpl();
    }

    @Override
    public void submitRealName(Map<String, String> params) {
        getModel().submitRealName(params)
                .subscribe(new DefaultApiObserver<BaseResp<RealNameBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable lets the presenter dispose of this request
                        // together with its other subscriptions.
                        super.onSubscribe(d);
                        getView().showLoading();
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<RealNameBean> baseResp) {
                        // Dismissed before branching so the loading indicator closes for every
                        // result code.
                        getView().dismissLoading();
                        if (isSuccess(baseResp)) {
                            // With no cached logged-in user, the cache update is skipped but the
                            // view is still told of success.
                            if (null != AppComplication.mLoginNewBean && AppComplication.mLoginNewBean.getUser() != null) {
                                AppComplication.mLoginNewBean.getUser().setIsRealName(1);
                                // This branch reads baseResp.data with no null check, so a success
                                // response must carry the bean or a NullPointerException follows.
                                AppComplication.mLoginNewBean.getUser().setRealName(baseResp.data.getRealName());

                                AppComplication.mLoginNewBean.getUser().setBankCardRealName(baseResp.data.getRealName());
                                /*
                                实名认证成功更新IM昵称信息
                                 */
                                ImManager.getInstance().updateNickName(NameFormatUtils.formatNameWithTitle(baseResp.data.getRealName()));
                                // Saves the updated bean as JSON under MINE_LOGIN_BEAN_NEW1 so the
                                // stored copy matches the in-memory one.
                                DataCachePrefs.getInstance().putString("MINE_LOGIN_BEAN_NEW1",new Gson().toJson(AppComplication.mLoginNewBean));

                            }
                            getView().onRealNameSuccess();
                        }else if(110209==baseResp.code){
                            if (null != AppComplication.mLoginNewBean && AppComplication.mLoginNewBean.getUser() != null) {
                                AppComplication.mLoginNewBean.getUser().setIsRealName(1);
                                // The nickname fills in only an empty real name, and only then is
                                // the bank-card name copied, with a null check on data that the
                                // success branch lacks.
                                if(TextUtils.isEmpty(AppComplication.mLoginNewBean.getUser().getRealName())){
                                    AppComplication.mLoginNewBean.getUser().setRealName(AppComplication.mLoginNewBean.getUser().getNickname());
                                    if (baseResp.data != null) {
                                        AppComplication.mLoginNewBean.getUser().setBankCardRealName(baseResp.data.getRealName());
                                    }
                                }
                                // Reports the case to Bugly as a handled exception carrying the
                                // user id, without stopping the flow.
                                CrashReport.postCatchedException(new GJRHttpResponseException(String.format("重复实名认证 userId = %d",Long.valueOf(LoginUtils.getUserId()))));

                            }
                            getView().onRealNameSuccess();

                        }
                        else {
                            // For any other code the view's onRealNameSuccess is not called.
                            LogUtils.logError(" " + baseResp.toString());
                            ToastUtils.showGrayIfNotEmpty(DefaultApiObserver.getErrorMsg(baseResp));
                        }
                    }

                    @Override
                    public void onFailure(ApiException apiException) {
                        // Failures arrive here instead of onNext, so loading must be dismissed
                        // here too.
                        super.onFailure(apiException);
                        getView().dismissLoading();
                        ToastUtils.showGrayIfNotEmpty(apiException.msg);
                    }
                });
    }
}
