/*
 * Turns a list request into view callbacks. A successful response goes to showList with the
 * caller's refresh flag unchanged. An unsuccessful response goes to onError with the server
 * message, and a failed call goes to onError with the exception message. Each subscription is
 * handed to addDisposable so that the base presenter holds it.
 */
package com.jalrelor.people.school.exam.list.fragment;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.school.exam.list.fragment.bean.EngineerExamAdapterBean;

import io.reactivex.disposables.Disposable;

public class EngineerExamPresenter extends BasePresenter<EngineerExamContract.View2, EngineerExamModel> implements EngineerExamContract.Presenter {
    @Override
    public void requestList(long id, int page, final boolean refresh) {
        getModel().fetchExamList(id, page).subscribe(new DefaultApiObserver<BaseResp<EngineerExamAdapterBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().onError(e.msg);
            }

            @Override
            public void onNext(BaseResp<EngineerExamAdapterBean> resp) {
                if (isSuccess(resp)) {
                    getView().showList(resp.data, refresh);
                } else {
                    getView().onError(resp.msg);
                }
            }
        });
    }

    @Override
    protected EngineerExamModel createModel() {
        return new EngineerExamModel();
    }
}
