/*
 * Loads the exam-type list for ExamListView. loadExamList subscribes to the model's Observable and
 * routes the outcome to the view. The failure path and the response path both dismiss the loading
 * view first. They then either hand over the list or pass an error message to onError.
 */
package com.jalrelor.people.school.exam.list.activity;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.school.exam.list.activity.bean.EngineerExamBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ExamListPresenterImpl extends BasePresenter<ExamListContract.ExamListView, ExamListModelImpl>
        implements ExamListContract.ExamListPresenter {
    @Override
    public void loadExamList() {
        getModel().loadExamList().subscribe(new DefaultApiObserver<BaseResp<List<EngineerExamBean>>>() {
            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().dismissLoading();
                getView().onError(e.msg);
            }

            @Override
            public void onNext(BaseResp<List<EngineerExamBean>> resp) {
                getView().dismissLoading();
                // isSuccess(resp) judges the wrapped response. A rejected response reaches the
                // view through onError with the response's msg, the same way a request failure
                // does.
                if (isSuccess(resp)) {
                    getView().showExamList(resp.data);
                } else {
                    getView().onError(resp.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription is passed to addDisposable so the presenter keeps hold of it.
                addDisposable(d);
            }
        });
    }

    @Override
    protected ExamListModelImpl createModel() {
        return new ExamListModelImpl();
    }
}
