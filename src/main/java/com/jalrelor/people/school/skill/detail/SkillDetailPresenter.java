/*
 * Connects SkillDetailModel to the activity for loading an article and sending like requests. Each
 * method subscribes a DefaultApiObserver to the model's Observable and registers the Disposable
 * with addDisposable when subscribing. Transport failures arrive in onFailure. Responses that fail
 * isSuccess go to onError with the server message, and only successful ones reach showSkillDetail
 * or onLikeResult. Every path calls dismissLoading first, so the view's loading state is always
 * cleared. getView() is used directly, so each callback assumes the view is still attached when it
 * runs.
 */
package com.jalrelor.people.school.skill.detail;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.school.skill.detail.bean.SkillDetailBean;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class SkillDetailPresenter extends BasePresenter<SkillDetailContract.View2, SkillDetailModel> implements SkillDetailContract.Presenter {
    @Override
    public void loadDetail(long itemId, int originFrom) {
        // The originFrom passed in is not sent to the model. It is handed back to the view
        // together with the result.
        getModel().getSkillDetail(itemId)
                .subscribe(new DefaultApiObserver<BaseResp<SkillDetailBean>>() {
                    @Override
                    public void onFailure(ApiException exception) {
                        super.onFailure(exception);
                        // onError clears the loading state again in the activity, so this is the
                        // first of two calls.
                        getView().dismissLoading();
                        getView().onError(exception.msg);
                    }

                    @Override
                    public void onNext(BaseResp<SkillDetailBean> resp) {
                        getView().dismissLoading();
                        // Only a response that isSuccess accepts reaches showSkillDetail, and it
                        // may still carry null data, which the activity handles. Any other
                        // response reports resp.msg through onError.
                        if (isSuccess(resp)) {
                            getView().showSkillDetail(resp.data,originFrom);
                        } else {
                            getView().onError(resp.msg);
                        }
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the subscription lets BasePresenter dispose of the request
                        // later.
                        addDisposable(d);
                    }
                });
    }

    @Override
    protected SkillDetailModel createModel() {
        return new SkillDetailModel();
    }

    @Override
    public void postLike(String tailUrl, Map map) {
        // Same structure as loadDetail. Because both failure paths end in onError, the activity's
        // liking flag is cleared whether the request fails or is rejected.
        getModel().postLike(tailUrl, map)
                .subscribe(new DefaultApiObserver<BaseResp>() {
                    @Override
                    public void onFailure(ApiException exception) {
                        super.onFailure(exception);
                        getView().dismissLoading();
                        getView().onError(exception.msg);
                    }

                    @Override
                    public void onNext(BaseResp resp) {
                        getView().dismissLoading();
                        // The whole response is passed on, and onLikeResult reads its data as a
                        // Boolean to decide whether the like state changed.
                        if (isSuccess(resp)) {
                            getView().onLikeResult(resp);

                        } else {
                            getView().onError(resp.msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }
}
