package com.jalrelor.people.school.techonology.list;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.school.techonology.list.bean.TechonologyBean;

import io.reactivex.disposables.Disposable;

/**
 * Connects the list view to the model. It subscribes to one page fetch and routes a successful
 * response to onListLoaded. A response that fails isSuccess goes to onError with the server
 * message, and a transport failure goes to onError with the exception message. Each subscription's
 * Disposable is handed to the base presenter.
 */
public class TechonologyPresenterImpl extends BasePresenter<TechonologyContract.TechonologyView, TechonologyModelImpl> implements TechonologyContract.TechonologyPresenter {

    @Override
    public void loadList(int page, final boolean isRefresh) {
        getModel()
                .fetchList(page)
                .subscribe(new DefaultApiObserver<BaseResp<TechonologyBean>>() {
                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getView().onError(e.msg);
                    }

                    @Override
                    public void onNext(BaseResp<TechonologyBean> respData) {
                        // Loading is dismissed before the success check, so it ends for both good
                        // and rejected responses.
                        getView().dismissLoading();
                        if (isSuccess(respData)) {
                            getView().onListLoaded(respData.data,isRefresh);
                        } else {
                            getView().onError(respData.msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is registered with the base presenter so it can be
                        // disposed together with its other disposables.
                        addDisposable(d);
                    }

                });
    }

    @Override
    protected TechonologyModelImpl createModel() {
        return new TechonologyModelImpl();
    }

}
