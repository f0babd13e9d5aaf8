/*
 * Drives the add-subscription screen by subscribing to AddSubscribeModel's observables and turning
 * each response into one call on the SubscribeContractView. loadTypeList and submitSubscribe are
 * independent of each other. Each registers its Disposable with addDisposable and splits results
 * by isSuccess. For the type list, transport failures and unsuccessful responses end in the same
 * view error method.
 */
package com.jalrelor.people.minepage.subscibe.addsubscribe;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerDetailBean;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerHandBeen;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class AddSubscribePresenter extends
        BasePresenter<SubscribeContract.SubscribeContractView, AddSubscribeModel>
        implements SubscribeContract.SubscribeContractPresenter {

    @Override
    protected AddSubscribeModel createModel() {
        return new AddSubscribeModel();
    }

    @Override
    public void loadTypeList() {

        // A successful response is passed whole to onTypeListLoaded; an unsuccessful one shows its
        // msg through onNetError, the same method that receives transport failures.
        getModel().fetchTypeList()
                .subscribe(new DefaultApiObserver<BaseResp<List<EngineerHandBeen>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // super.onSubscribe runs first so DefaultApiObserver keeps its own
                        // handling, then the Disposable goes to addDisposable from BasePresenter.
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getView().onNetError(e.msg);
                    }

                    @Override
                    public void onNext(BaseResp<List<EngineerHandBeen>> listBaseResp) {

                        if (isSuccess(listBaseResp)) {
                            getView().onTypeListLoaded(listBaseResp);
                        } else {
                            getView().onNetError(listBaseResp.msg);
                        }
                    }
                });
    }

    @Override
    public void submitSubscribe(Map<String, Object> params) {
        getModel().submitSubscribe(params)
                .subscribe(new DefaultApiObserver<BaseResp<EngineerDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        getView().onError2(e.msg);
                    }

                    @Override
                    public void onNext(BaseResp<EngineerDetailBean> baseResp) {

                        // Three outcomes: success calls onSubscribeSuccess; code 600003 hands the
                        // full response, with its EngineerDetailBean, to onDetailLoaded instead of
                        // reporting an error; any other code shows msg via onError2, as transport
                        // failures do.
                        if (isSuccess(baseResp)) {
                            getView().onSubscribeSuccess();
                        } else if( 600003 == baseResp.code){
                            getView().onDetailLoaded(baseResp);
                        }
                        else {
                            getView().onError2(baseResp.msg);
                        }

                    }
                });
    }

}
