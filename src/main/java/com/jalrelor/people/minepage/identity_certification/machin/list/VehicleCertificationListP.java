/*
 * Loads the user's certified machines and deletes one by URL through UserApi, reporting each
 * result to the list view. The unpaged list answer is re-wrapped into the paged
 * VehicleCertificationListBean shape the view consumes. Both requests switch to the IO scheduler
 * and back to the main thread, add their subscriptions to the presenter, and drop answers that
 * arrive after the view detaches.
 */
package com.jalrelor.people.minepage.identity_certification.machin.list;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.minepage.identity_certification.machin.bean.VehicleCertificationListBean;

import java.util.List;

import api.user.UserApi;
import io.reactivex.disposables.Disposable;

/**
 * 认证车辆列表的请求：用户已认证的机械（user/roleInfo/listUserMachine），按地址删除一台
 */
public class VehicleCertificationListP extends BasePresenter<VehicleCertificationListContract.VehicleCertificationListV, MvpContract.BaseModel> {

    /**
     * No model is used; requests go straight through api(), so getModel() yields null.
     */
    @Override
    protected MvpContract.BaseModel createModel() {
        return null;
    }

    /**
     * Asks ApiClient for the UserApi service on every call rather than keeping one in a field.
     */
    private UserApi api() {
        return ApiClient.getInstance().createService(UserApi.class);
    }

    /** The server lists the user's machines unpaged: every page asked for is the whole list, marked as the last. */
    public void getVehicleList(final int page) {
        api().listUserMachines().compose(RxSchedulers.ioToMain())
                .subscribe(new DefaultApiObserver<BaseResp<List<VehicleCertificationListBean.ListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<List<VehicleCertificationListBean.ListBean>> resp) {
                        if (getView() == null) return;
                        if (isSuccess(resp)) {
                            // Copies code, msg and dialogType into a BaseResp of the paged type,
                            // because the view's callback expects that shape rather than a bare
                            // list.
                            BaseResp<VehicleCertificationListBean> pageResp = new BaseResp<>(resp.code, resp.msg, resp.dialogType);
                            // This constructor turns a null list into an empty one and sets
                            // isLastPage true. A successful answer with no data therefore shows an
                            // empty, finished list instead of failing.
                            pageResp.data = new VehicleCertificationListBean(resp.data);
                            // The requested page goes back unchanged. For example, asking for page
                            // 3 returns page 3 with the full list.
                            getView().onListLoaded(pageResp, page);
                        } else {
                            // Only the message is passed on; the response code is dropped for load
                            // failures.
                            getView().onRequestFailed(resp.msg);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        if (getView() != null) getView().onRequestFailed(e.msg);
                    }
                });
    }

    /** url carries the machine and its GPS id as the screen built them. */
    public void requestDeleteMachine(String url, final VehicleCertificationListBean.ListBean bean) {
        // The request goes to whatever URL the caller built, so the server path and parameters are
        // the caller's responsibility.
        api().postToUrl(url).compose(RxSchedulers.ioToMain())
                .subscribe(new DefaultApiObserver<BaseResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp resp) {
                        if (getView() == null) return;
                        if (isSuccess(resp)) {
                            // Handing back the bean given to the call tells the view which row
                            // this answer belongs to, since several deletes may be in flight.
                            getView().onDeleteSuccess(bean);
                        } else {
                            // Delete rejections go to showMessage with the server text, not to
                            // onRequestFailed as load errors do.
                            getView().showMessage(resp.msg);
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        if (getView() != null) getView().showMessage(e.msg);
                    }
                });
    }
}
