/*
 * Loads the reading list for the URL chosen in initData and routes the outcome to the view. A
 * successful response goes to showList, while an unsuccessful response or a network failure goes
 * to onError with its message.
 */
package com.jalrelor.people.school.reading;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.school.reading.bean.EngineerSchoolBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ReadingPresenterImpl extends BasePresenter<ReadingContract.ReadingView, ReadingModelImpl>
        implements ReadingContract.ReadingPresenter {


    @Override
    public void loadList(String url) {
        getModel().fetchList(url).subscribe(new DefaultApiObserver<BaseResp<List<EngineerSchoolBean>>>() {
            @Override
            public void onNext(BaseResp<List<EngineerSchoolBean>> resp) {
                if (isSuccess(resp)) {
                    getView().showList(resp.data);
                    // The return stops a successful response from also reaching onError.
                    return;
                }
                getView().onError(resp.msg);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);

                getView().onError(e.msg);
            }


            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registering the disposable with the presenter lets it be disposed together with
                // the presenter's other subscriptions.
                addDisposable(d);
            }
        });
    }

    @Override
    protected ReadingModelImpl createModel() {
        return new ReadingModelImpl();
    }
}
