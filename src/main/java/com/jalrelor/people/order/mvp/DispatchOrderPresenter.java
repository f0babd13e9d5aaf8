/*
 * Drives the two order requests for the view. Each public method logs its inputs, subscribes to
 * the model's Observable and turns the result into one success or error callback on the view. A
 * list response counts as success only when isSuccess passes and data is present; a grab also
 * succeeds on code 600143. Every subscription is handed to addDisposable, and the latest list
 * subscription is also kept in a field so cancelRequest can stop that request alone.
 */
package com.jalrelor.people.order.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.order.bean.DispatchOrderBean;

import io.reactivex.disposables.Disposable;

public class DispatchOrderPresenter extends BasePresenter<DispatchOrderContract.View2, DispatchOrderModelImpl> implements DispatchOrderContract.Presenter {
    private String tag = DispatchOrderPresenter.class.getSimpleName();
    /**
     * Holds only the most recent list request's subscription; grab requests never set it.
     */
    private Disposable disposable;

    public DispatchOrderPresenter(DispatchOrderContract.View2 view) {
        // The view is attached here, before any request can run, because every callback below
        // reports through getView().
        attachView(view);
    }

    /**
     * 请求派单列表
     */
    @Override
    public void getDispatchOrder(String time, int pageNo,long id) {
        LogUtils.logInfo(tag, "getDispatchOrder==onNext====id==" + id+"==time=="+time+id+"==pageNo=="+pageNo);
        getModel()
                .getDispatchOrder(time, pageNo, id)
                .subscribe(new DefaultApiObserver<BaseResp<DispatchOrderBean>>() {
                    // Failures reported by DefaultApiObserver as an ApiException: after the stack
                    // trace is printed, its msg goes to the view as a list error.
                    @Override
                    public void onFailure(ApiException exception) {
                        LogUtils.logInfo(tag, "onError==");
                        exception.printStackTrace();
                        getView().onDispatchOrderError(exception.msg);
                    }

                    /**
                     * 处理派单列表结果
                     * data:派单列表
                     */
                    @Override
                    public void onNext(BaseResp<DispatchOrderBean> resp) {
                        LogUtils.logInfo(tag, "onNext====success==" + resp);
                        // A success code with null data is still reported as an error, using the
                        // server's msg.
                        if (isSuccess(resp) && resp.data != null) {
                            getView().onDispatchOrderSuccess(resp.data);
                        } else {
                            LogUtils.logInfo(tag, "onNext==else");
                            getView().onDispatchOrderError(resp.msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                        // Overwrites any earlier value, so a second list request replaces the
                        // first one's handle, and the first can then no longer be cancelled
                        // through cancelRequest.
                        DispatchOrderPresenter.this.disposable = disposable;
                    }
                });
    }

    /**
     * 请求抢单
     * @param id 订单id
     * @param itemsType 款项类型
     */
    @Override
    public void getGrabOrder(long id, int itemsType) {
        LogUtils.logInfo(tag, "getGrabOrder=====id==" + id+"==itemsType=="+itemsType);
        getModel()
                .grabOrder(id,itemsType)
                .subscribe(new DefaultApiObserver<BaseResp>() {
                    @Override
                    public void onFailure(ApiException exception) {
                        LogUtils.logInfo(tag, "getGrabOrder==onError==");
                        exception.printStackTrace();
                        // Passes null for the response so the view can tell a failed call apart
                        // from a server rejection, which arrives with the response attached.
                        getView().onGrabOrderError(exception.msg,null);
                    }

                    /**
                     * 处理抢单结果，code 600143 也按成功处理
                     */
                    @Override
                    public void onNext(BaseResp resp) {
                    LogUtils.logInfo(tag, "getGrabOrder==onNext====success==" + resp);
                    // Example: code 600143 with null data skips this branch and lands in the next
                    // one, still calling onGrabOrderSuccess; any other non-success code reaches
                    // the error callback with the full response.
                    if (isSuccess(resp) && resp.data != null) {
                        getView().onGrabOrderSuccess(resp);
                    } else if(600143 == resp.code) {
                        getView().onGrabOrderSuccess(resp);
                     }else {
                        LogUtils.logInfo(tag, "getGrabOrder==onNext==else");
                        getView().onGrabOrderError(resp.msg,resp);
                     }

                 }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Unlike the list request, the grab subscription is not stored in the
                        // field, so cancelRequest cannot stop it.
                        addDisposable(disposable);
                    }
                });
    }

    public void cancelRequest() {
        // Null until the first list request subscribes, and cancelling then does nothing.
        if (disposable == null) {
            return;
        }
        // Skips a handle that is already disposed, such as one cancelled by an earlier call.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected DispatchOrderModelImpl createModel() {
        // Supplies a fresh model of the type the base presenter is declared with.
        return new DispatchOrderModelImpl();
    }


}
