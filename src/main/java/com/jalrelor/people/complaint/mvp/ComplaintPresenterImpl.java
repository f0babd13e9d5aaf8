/*
 * Drives the complaint screen. It fetches complaint types and submits complaints through
 * ComplaintModelImpl, subscribes with DefaultApiObserver and turns each result into one view
 * callback. Every subscription's Disposable is passed to addDisposable from BasePresenter. A
 * result counts as a success when isSuccess accepts the response; otherwise the view gets the
 * server message or the ApiException message.
 */
package com.jalrelor.people.complaint.mvp;

import android.text.TextUtils;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.complaint.bean.ComplaintTypeBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ComplaintPresenterImpl extends BasePresenter<ComplaintContract.ComplaintView, ComplaintModelImpl> implements ComplaintContract.ComplaintPresenter {

    private String TAG = ComplaintPresenterImpl.class.getSimpleName();

    @Override
    protected ComplaintModelImpl createModel() {
        return new ComplaintModelImpl();
    }

    @Override
    public void sendComplaint(String enterFlag,long targetId,String type,String content,String image) {
        // Without a logged-in user the method only logs and returns, so no request is made and the
        // view receives no callback.
        if (!LoginUtils.isLoggedIn()) {
            LogUtils.logInfo(TAG,"sendComplaint==");
            return;
        }
       Observable<BaseResp> observable= getModel().submitComplaint(enterFlag, targetId, type, content, image);
       observable.subscribe(new DefaultApiObserver<BaseResp>() {

                    @Override
                    public void onFailure(ApiException e) {
                        LogUtils.logInfo(TAG,"sendComplaint==onError==");
                        e.printStackTrace();
                        // Transport or API failures reach the view through showError, carrying the
                        // exception's message, just as a rejected response does.
                        getView().showError(e.msg);
                    }

                    @Override
                    public void onNext(BaseResp baseResp) {
                        LogUtils.logInfo(TAG,"sendComplaint====success=="+baseResp);
                        // Counts as sent when the response is non-null and isSuccess passes,
                        // whatever msg holds. Anything else goes to showError.
                        if(baseResp!=null &&isSuccess(baseResp)){
                            getView().onComplaintSent(baseResp);
                        }else {
                            LogUtils.logInfo(TAG,"sendComplaint==else");
                            getView().showError(baseResp.msg);
                        }

                    }
                    // super.onSubscribe runs first so that DefaultApiObserver keeps its own
                    // handling; then the Disposable is registered with the presenter.
                    @Override
                    public void onSubscribe(Disposable baseResDisposable) {
                        super.onSubscribe(baseResDisposable);
                        addDisposable(baseResDisposable);
                    }
                });
    }

    @Override
    public void loadComplaintTypes(boolean isRefresh) {
        // Unlike sendComplaint, this checks nothing before the request, so types load even without
        // a login.
        Observable<BaseResp<List<ComplaintTypeBean>>> observable= getModel().fetchComplaintTypes();
        observable.subscribe(new DefaultApiObserver<BaseResp<List<ComplaintTypeBean>>>() {

            @Override
            public void onNext(BaseResp<List<ComplaintTypeBean>> baseResp) {
                // On success the data list goes to the view as it is, along with the same
                // isRefresh flag the caller passed.
                if(isSuccess(baseResp)){

                    getView().showComplaintTypes(baseResp.data,isRefresh);
                }else {
                    getView().showLoadError(baseResp.msg,isRefresh);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // Both a failed call and a rejected response end in showLoadError; they differ
                // only in where the message comes from.
                getView().showLoadError(e.msg,isRefresh);
            }
            @Override
            public void onSubscribe(Disposable baseResDisposable) {
                super.onSubscribe(baseResDisposable);
                addDisposable(baseResDisposable);
            }
        });
    }

}
