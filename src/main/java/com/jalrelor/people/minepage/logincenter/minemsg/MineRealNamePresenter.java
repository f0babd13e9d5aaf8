/*
 * Handles certification data: each action subscribes to a MineRealNameModel observable and routes
 * the outcome to View2 callbacks, passing every subscription to addDisposable. Successful lookups
 * are written as JSON under SP_GET_REAL_AUTH_INFO, which loadCachedRealInfo reads back; a
 * successful submit stores the identity number in DataCachePrefs before notifying the view.
 * Results arrive on the main thread because the model schedules them there.
 */
package com.jalrelor.people.minepage.logincenter.minemsg;

import android.text.TextUtils;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.utils.DataCachePrefs;
import com.jalrelor.common.utils.JsonDateTextUtils;
import com.jalrelor.common.utils.SpUtils;
import com.jalrelor.people.minepage.bean.RealAuthDescBean;
import com.jalrelor.people.minepage.bean.UserRealInfoBean;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MineRealNamePresenter extends BasePresenter<MineRealNameContract.View2, MineRealNameModel> implements MineRealNameContract.Presenter {
    @Override
    protected MineRealNameModel createModel() {
        return new MineRealNameModel();
    }

    @Override
    public void loadCachedRealInfo() {
        try {
            // An empty default means nothing is cached yet, so nothing is shown; any parse error
            // is caught and only printed, leaving the view untouched.
            String cachedJson = SpUtils.getValue("SP_GET_REAL_AUTH_INFO", "");
            if (!TextUtils.isEmpty(cachedJson)) {
                UserRealInfoBean bean = JsonDateTextUtils.fromJsonWithStringAdapter(cachedJson, UserRealInfoBean.class);
                // A null parse result is skipped as well.
                if (bean != null) {
                    getView().showCachedRealInfo(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadRealAuthDesc() {
        getModel().getRealAuthDesc().subscribe(new DefaultApiObserver<BaseResp<List<RealAuthDescBean>>>() {

            @Override
            public void onNext(BaseResp<List<RealAuthDescBean>> response) {
                if (isSuccess(response)) {
                    List<RealAuthDescBean> beans = response.data;
                    // Only the first entry's value is displayed; an unsuccessful, null or empty
                    // response leaves the text as it was.
                    if (beans != null && beans.size() > 0) {
                        getView().showRealAuthDesc(beans.get(0).getValue());
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            // Failures are ignored, so the description simply stays unset.
            @Override
            public void onFailure(ApiException e) {

            }
        });
    }

    @Override
    public void submitRealInfo(String identityName, String identityCard) {
        getModel().submitRealInfo(identityName, identityCard)
                .subscribe(new DefaultApiObserver<BaseResp<UserRealInfoBean>>() {

                    @Override
                    public void onNext(BaseResp<UserRealInfoBean> response) {
                        if (isSuccess(response)) {
                            // Caches the identityCard argument that was sent, not a value from
                            // response.data.
                            DataCachePrefs.getInstance().putString("identityCard", identityCard);
                            getView().onRealNameCertified(response.data);
                        } else {
                            // showToastMessage both displays response.msg and ends the loading
                            // state started by the activity.
                            getView().showToastMessage(response.msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // ApiException failures take the same toast path as a rejected submission.
                        getView().showToastMessage(e.msg);
                    }
                });
    }

    @Override
    public void loadRealInfo() {
        getModel().getRealInfo()
                .subscribe(new DefaultApiObserver<BaseResp<UserRealInfoBean>>() {

                    @Override
                    public void onNext(BaseResp<UserRealInfoBean> response) {
                        if (isSuccess(response)) {
                            getView().showCachedRealInfo(response.data);
                            // Caches the fresh result as JSON so loadCachedRealInfo can show it
                            // later without a request.
                            SpUtils.putValue("SP_GET_REAL_AUTH_INFO", new Gson().toJson(response.data));
                        } else {
                            // Both a rejected response and a failure end in showLoadError, which
                            // the activity turns into an error view.
                            getView().showLoadError(response.msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        getView().showLoadError(e.msg);
                    }
                });
    }
}
