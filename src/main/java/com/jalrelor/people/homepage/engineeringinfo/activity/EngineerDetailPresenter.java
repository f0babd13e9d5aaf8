/*
 * Drives the engineer detail screen: each public method takes an Observable from the
 * EngineerInfoRepository built in createModel, subscribes a DefaultApiObserver to it, registers
 * the subscription through addDisposable, and turns the response into a call on the view. Methods
 * that take an EngineerDetailBean change that same object after success, writing collectionId or
 * subscribeId, so the caller's bean follows what the view shows. fetchAdjunct chains into
 * fetchEmailList, so the email dialog opens only after that first request succeeds. Response codes
 * 600002, 600006 and 600003 go to dedicated view callbacks instead of the plain error path, and
 * which code is checked differs by method.
 */
package com.jalrelor.people.homepage.engineeringinfo.activity;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.network.ApiErrorHandler;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerDetailBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 工匠详情页的mvp的p层 */
public class EngineerDetailPresenter extends BasePresenter<EngineerInfoContract.EngineerInfoView, EngineerInfoRepository> implements EngineerInfoContract.EngineerInfoPresenter {
    /**
     * Log tag, also prefixed to the error text logged when a favorite response cannot be handled.
     */
    private static final String TAG = "EngineerDetailPresenter";

    @Override
    protected EngineerInfoRepository createModel() {
        return new EngineerInfoRepository();
    }

    /**
     * Loads the detail for id: a response passing isSuccessWithData goes to showDetail, codes
     * 600002 and 600006 both go to onDetailLoadedWithDialog with the whole response, and any other
     * response or a transport failure goes to showLoadError with its message.
     */
    @Override
    public void fetchDetail(int id) {
        Observable<BaseResp<EngineerDetailBean>> observable = getModel().fetchDetail(id);
        observable.subscribe(new DefaultApiObserver<BaseResp<EngineerDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The parent handler runs first, then the subscription goes to addDisposable;
                // every request in this class repeats this pair.
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<EngineerDetailBean> resp) {
                LogUtils.logInfo(TAG, "getDetailData==" + resp);
                // Branches are tried in order, so a code such as 600002 reaches the dialog path
                // only when the success check has already failed.
                if (isSuccessWithData(resp)) {
                    getView().showDetail(resp.data);
                } else if (600002 == resp.code) {
                    EngineerDetailPresenter.this.getView().onDetailLoadedWithDialog(resp);
                } else if (600006 == resp.code) {
                    EngineerDetailPresenter.this.getView().onDetailLoadedWithDialog(resp);
                } else {
                    getView().showLoadError(resp.msg);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // The parent's failure handling runs before the view is told, and only e.msg is
                // passed on.
                super.onFailure(e);
                getView().showLoadError(e.msg);
            }
        });
    }

    /**
     * Adds a favorite for detail; on success the Integer in the reply is stored as the bean's
     * collectionId, a toast is shown and the view is lit through showFavorited. A failure only
     * dismisses the loading indicator.
     */
    @Override
    public void addFavorite(EngineerDetailBean detail) {
        Observable<BaseResp<Integer>> observable = getModel().addFavorite(detail);
        observable.subscribe(new DefaultApiObserver<BaseResp<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<Integer> resp) {
                // Loading is dismissed first here and in onFailure, so it closes whatever the
                // outcome.
                getView().dismissLoading();
                try {
                    if (ApiErrorHandler.checkResponse(resp)) {
                        // Unboxing a null resp.data throws; the catch below then only logs, so the
                        // toast and showFavorited are skipped while loading is already dismissed.
                        int id = resp.data;
                        detail.setCollectionId(id);
                        ToastUtils.showGrayIfNotEmpty("收藏成功");
                        getView().showFavorited();//显示点亮
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtils.logError(TAG + " " + ex.getMessage());
                }

            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().dismissLoading();

            }
        });
    }

    /**
     * Reverse of addFavorite: success resets collectionId to 0 and switches the view to not
     * favorited; a non-success response changes nothing beyond dismissing loading.
     */
    @Override
    public void cancelFavorite(EngineerDetailBean detail) {
        Observable<BaseResp> observable = getModel().cancelFavorite(detail);
        observable.subscribe(new DefaultApiObserver<BaseResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp resp) {
                getView().dismissLoading();
                try {
                    if (isSuccess(resp)) {
                        // 0 is the value written back after cancelling; a later addFavorite
                        // overwrites it with the id from the server.
                        detail.setCollectionId(0);
                        ToastUtils.showGrayIfNotEmpty("已取消收藏");
                        getView().showNotFavorited();//显示未点亮
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtils.logError(TAG + " " + ex.getMessage());
                }
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().dismissLoading();
            }
        });

    }

    /**
     * First step of the email flow: on success the response body is not read and fetchEmailList is
     * called, code 600002 goes to onDetailLoaded, and other responses or failures report their
     * message through showEmailResult.
     */
    @Override
    public void fetchAdjunct(long projectId) {
        Observable<BaseResp<EngineerDetailBean>> observable = getModel().fetchAdjunct(projectId);
        observable.subscribe(new DefaultApiObserver<BaseResp<EngineerDetailBean>>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<EngineerDetailBean> resp) {
                if (isSuccess(resp)) {
                    fetchEmailList();
                } else if (600002 == resp.code) {
                    getView().onDetailLoaded(resp);
                } else {
                    getView().showEmailResult(resp.msg);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().showEmailResult(e.msg);
            }
        });

    }

    /**
     * resp.data goes to showEmailDialog whatever resp.code is, and null is passed on transport
     * failure, so showEmailDialog must accept null.
     */
    @Override
    public void fetchEmailList() {
        Observable<BaseResp<List<String>>> observable = getModel().fetchEmailList();
        observable.subscribe(new DefaultApiObserver<BaseResp<List<String>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<List<String>> resp) {

                getView().showEmailDialog(resp.data);
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().showEmailDialog(null);
            }
        });
    }

    /**
     * Loads contact people for projectId: success passes the bean's linkManList to
     * showLinkManList, code 600002 goes to onDetailLoaded, and other outcomes go to showLoadError.
     */
    @Override
    public void fetchPhone(long projectId) {
        Observable<BaseResp<EngineerDetailBean>> observable = getModel().fetchPhone(projectId);
        observable.subscribe(new DefaultApiObserver<BaseResp<EngineerDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<EngineerDetailBean> resp) {
                if (isSuccessWithData(resp)) {
                    getView().showLinkManList(resp.data.getLinkManList());
                } else if (600002 == resp.code) {
                    getView().onDetailLoaded(resp);
                } else {
                    getView().showLoadError(resp.msg);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().showLoadError(e.msg);
            }
        });
    }

    /**
     * Builds a three-entry map from the arguments, with projectId boxed as a Long, and sends it
     * through the repository's searchDetail; success calls onEmailSent, 600002 goes to
     * onDetailLoaded, and other outcomes report through showEmailResult.
     */
    @Override
    public void sendEmail(String mailTo, String text, long projectId) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", mailTo);
        map.put("mailTo", text);
        map.put("projectId", projectId);
        Observable<BaseResp<EngineerDetailBean>> observable = getModel().searchDetail(map);
        observable.subscribe(new DefaultApiObserver<BaseResp<EngineerDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<EngineerDetailBean> resp) {
                if (isSuccess(resp)) {
                    getView().onEmailSent();
                } else if (600002 == resp.code) {
                    getView().onDetailLoaded(resp);
                } else {
                    getView().showEmailResult(resp.msg);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().showEmailResult(e.msg);
            }
        });

    }

    /**
     * Subscribes for detail: on success the bean's subscribeId becomes 1 and the view gets the
     * bean, its typeId and 1L; here code 600003, not 600002, goes to onDetailLoaded, and other
     * outcomes go to showMessage.
     */
    @Override
    public void subscribe2(EngineerDetailBean detail) {
        Observable<BaseResp<EngineerDetailBean>> observable = getModel().subscribe(detail);
        observable.subscribe(new DefaultApiObserver<BaseResp<EngineerDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<EngineerDetailBean> resp) {
                // Loading is dismissed before the branch here, while onFailure shows the message
                // first and dismisses afterward.
                getView().dismissLoading();
                if (isSuccess(resp)) {
                    detail.setSubscribeId(1);//模拟返回值
                    getView().onSubscribed(detail, detail.getTypeId(), 1L);
                } else if (600003 == resp.code) {
                    getView().onDetailLoaded(resp);
                } else {
                    getView().showMessage(resp.msg);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                getView().showMessage(e.msg);
                getView().dismissLoading();
            }
        });
    }
}
