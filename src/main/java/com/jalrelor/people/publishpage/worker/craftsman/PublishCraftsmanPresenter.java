/*
 * Runs the craftsman tab's two calls, the craft type tree and the publish, and reports each
 * outcome to the View. Both go through OrderApiHolder's API, switch threads with
 * RxSchedulers.ioToMain and handle answers the same way: register the subscription, drop the
 * answer if the view has gone, dismiss loading, then pass on data or an error message. The class
 * adds no fields of its own.
 */
package com.jalrelor.people.publishpage.worker.craftsman;

import android.widget.TextView;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.common.utils.JsonDateTextUtils;
import com.jalrelor.people.publishpage.worker.craftsman.craftsmanbean.PublishCraftsmanTypeBean;

import java.util.List;
import java.util.Map;

import app.network.RequestParams;
import app.order.api3.OrderApiHolder;
import io.reactivex.disposables.Disposable;

/**
 * Requests of the craftsman tab of the old worker publish form, through the order API.
 */
public class PublishCraftsmanPresenter extends BasePresenter<PublishCraftsmanContract.View, MvpContract.BaseModel> {

    /**
     * No model: requests go straight to the order API.
     */
    @Override
    protected MvpContract.BaseModel createModel() {
        return null;
    }

    /**
     * The craft type tree (craftsman/getCraftsmanCraftType, asked for no particular craftsman).
     */
    public void getWorkTypes(final boolean show, final TextView tvWokType) {
        OrderApiHolder.getApi().listCraftsmanCraftTypes(0)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new DefaultApiObserver<BaseResp<List<PublishCraftsmanTypeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is handed to addDisposable as soon as it starts, before
                        // any answer arrives.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<List<PublishCraftsmanTypeBean>> resp) {
                        // The view may have detached while the request ran; then the answer is
                        // dropped and nothing is shown.
                        if (getView() == null) return;
                        getView().dismissLoading();
                        // A successful response with null data is treated as an error and reported
                        // through getErrorMsg like a failed one.
                        if (isSuccess(resp) && resp.data != null) {
                            getView().onWorkTypesLoaded(resp.data, show, tvWokType);
                        } else {
                            getView().onError(getErrorMsg(resp));
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // Network or API failures take the same path, with the exception's msg as
                        // the text.
                        if (getView() == null) return;
                        getView().dismissLoading();
                        getView().onError(e.msg);
                    }
                });
    }

    /**
     * Publishes the craftsman demand (type 1) to the demand publish endpoint, as a JSON body.
     */
    public void publish(Map<String, Object> params) {
        // params is serialized with JsonDateTextUtils.toJson2 exactly as given; this method adds
        // no keys, so the demand type must already be in the map.
        OrderApiHolder.getApi().publishMachine(RequestParams.toStringRequestBody(JsonDateTextUtils.toJson2(params)))
                .compose(RxSchedulers.ioToMain())
                .subscribe(new DefaultApiObserver<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp resp) {
                        if (getView() == null) return;
                        getView().dismissLoading();
                        // onPublishSuccess is only called with true here; a rejected publish goes
                        // to onError instead.
                        if (isSuccess(resp)) {
                            getView().onPublishSuccess(true);
                        } else {
                            getView().onError(getErrorMsg(resp));
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        if (getView() == null) return;
                        getView().dismissLoading();
                        getView().onError(e.msg);
                    }
                });
    }
}
