/*
 * Turns view requests into model calls and routes each response back to the view. A successful
 * BaseResp goes to the matching success callback; a failed response or an ApiException goes to the
 * error callback. Each subscription is handed to addDisposable in onSubscribe, so the base
 * presenter holds it. Because the model delivers on the main thread, these callbacks reach the
 * view on the UI thread. loadAlarms and deleteLetters carry pageNo and position through their
 * closures.
 */
package com.jalrelor.people.messagepage.messagefragment;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.messagepage.bean.AlarmListBean;
import com.jalrelor.people.messagepage.bean.StandInsideLetterBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 消息主页
 */
public class MessageFragmentPresenter extends BasePresenter<MessageFragmentContract.View2, MessageFragmentModel> implements MessageFragmentContract.Presenter {






    @Override
    public void clearLettersBefore(String time) {
        // A response that is not a success reports b.code with b.msg; a failure raised as
        // ApiException reports code -1 with its message.
        getModel().clearLettersBefore(time).subscribe(new DefaultApiObserver<BaseResp>() {
            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().onRequestError(-1, e.msg);
            }

            @Override
            public void onNext(BaseResp b) {
                if (isSuccess(b)) {
                    getView().onClearSuccess();
                } else {
                    getView().onRequestError(b.code, b.msg);
                }

            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);//添加订阅者
                addDisposable(d);
            }
        });
    }

    @Override
    protected MessageFragmentModel createModel() {
        return new MessageFragmentModel();
    }

    @Override
    public void loadLetters() {
        getModel().loadLetters().subscribe(new DefaultApiObserver<BaseResp<List<StandInsideLetterBean>>>() {
            @Override
            public void onFailure(ApiException e) {
                // Unlike clearLettersBefore and deleteLetters, this failure path prints the stack
                // trace instead of calling super.onFailure.
                e.printStackTrace();
                getView().onLettersError(e.msg);
            }

            @Override
            public void onNext(BaseResp<List<StandInsideLetterBean>> b) {
                if (isSuccess(b)) {
                    getView().onLettersLoaded(b.data);
                } else {
                    getView().onLettersError(b.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);//添加订阅者
                addDisposable(d);
            }
        });
    }

    @Override
    public void loadAlarms(String startTime, String endTime, int pageNo) {
        getModel().fetchAlarms(startTime, endTime).subscribe(new DefaultApiObserver<BaseResp<List<AlarmListBean>>>() {
            @Override
            public void onFailure(ApiException e) {
                e.printStackTrace();
                // pageNo comes from the call's argument, so the view can tell which page failed
                // even when several requests overlap.
                getView().onAlarmsError(e.msg, pageNo);
            }

            @Override
            public void onNext(BaseResp<List<AlarmListBean>> b) {
                if (isSuccess(b)) {
                    getView().onAlarmsLoaded(b.data, pageNo);
                } else {
                    getView().onAlarmsError(b.msg, pageNo);
                }
            }

          @Override
          public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            addDisposable(d);
          }});
    }

    @Override
    public void deleteLetters(String typeCode, String time, String type, int position) {
        getModel().deleteLettersByType(typeCode, time, type).subscribe(new DefaultApiObserver<BaseResp>() {
            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().onDeleteError(e.msg);
            }

            @Override
            public void onNext(BaseResp b) {
                if (isSuccess(b)) {
                    // Only the caller's position goes back; the view decides what to remove.
                    getView().onDeleteSuccess(position);
                } else {
                    getView().onDeleteError(b.msg);
                }

            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);//添加订阅者
                addDisposable(d);
            }
        });
    }



}
