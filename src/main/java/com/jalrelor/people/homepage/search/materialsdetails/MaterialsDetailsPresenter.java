/*
 * Drives the shop detail load by asking the model for the detail and routing the response to the
 * view, as either the bean or a message.
 */
package com.jalrelor.people.homepage.search.materialsdetails;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.homepage.search.materialsdetails.bean.NewShopDetailBean;

public class MaterialsDetailsPresenter extends BasePresenter<MaterialsDetailsContract.View2, MaterialsDetailsModel> implements MaterialsDetailsContract.Presenter {

    @Override
    protected MaterialsDetailsModel createModel() {
        return new MaterialsDetailsModel();
    }

    @Override
    public void loadShopDetail(long shopId,double lng, double lat) {
        getModel().loadShopDetail(shopId, lng, lat)
                .subscribe(new DefaultApiObserver<BaseResp<NewShopDetailBean>>() {
                    @Override
                    public void onFailure(ApiException network) {
                        super.onFailure(network);
                        // Failures arriving as ApiException go through the base class handling
                        // first, and only then is the exception's msg shown in the view.
                        getView().showError(network.msg);

                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        // Handing the subscription to addDisposable lets the base presenter track
                        // it alongside its other subscriptions.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<NewShopDetailBean> resp) {
                        // A response that arrives but fails isSuccess is not treated as data: its
                        // msg goes to showError instead of showShopDetail.
                        if (isSuccess(resp)) {
                            getView().showShopDetail(resp.data);
                        } else
                            getView().showError(resp.msg);
                    }
                });
    }
}
