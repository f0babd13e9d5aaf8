/*
 * Runs the like toggle and detail fetch and sends their outcomes to the view. A response that
 * fails isSuccess is routed to onError with the server message, the same as a transport failure.
 * Each subscription is registered through addDisposable, so the base presenter can track it.
 */
package com.jalrelor.people.school.exam.detail;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.school.exam.detail.bean.ExerciseTypeDetailBean;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ExerciseTypeDetailPresenter extends BasePresenter<ExerciseTypeDetailContract.View2, ExerciseTypeDetailModel> implements ExerciseTypeDetailContract.Presenter {
    @Override
    public void submitLike(Map<String, String> params) {
        getModel().submitLike(params)
                .subscribe(new DefaultApiObserver<BaseResp>() {
                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        // The loading state is not dismissed here; the activity's onError
                        // dismisses it and clears its submitting flag.
                        getView().onError(e.msg);
                    }

                    @Override
                    public void onNext(BaseResp value) {
                        // A response that arrives but fails isSuccess is treated as an error, so
                        // onLikeResult only ever sees responses that passed this check.
                        if (isSuccess(value)) {
                            getView().onLikeResult(value);
                        } else {
                            getView().onError(value.msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Registering the subscription lets the base presenter dispose of it with
                        // the others it tracks.
                        addDisposable(disposable);
                    }
                });
    }

    @Override
    public void fetchDetail(long requestId) {
        getModel().fetchDetail(requestId).subscribe(new DefaultApiObserver<BaseResp<ExerciseTypeDetailBean>>() {
            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                // Dismissed here and again in the activity's onError; both run for this request.
                getView().dismissLoading();
                getView().onError(e.msg);
            }

            @Override
            public void onNext(BaseResp<ExerciseTypeDetailBean> value) {
                getView().dismissLoading();
                if (isSuccess(value)){
                    // value.data may still be null; showDetail then updates no views but still
                    // posts a read event.
                    getView().showDetail(value.data);
                }else {
                    getView().onError(value.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }
        });
    }

    @Override
    protected ExerciseTypeDetailModel createModel() {
        // Each presenter builds its own model instance, so no network state is shared between
        // screens.
        return new ExerciseTypeDetailModel();
    }
}
