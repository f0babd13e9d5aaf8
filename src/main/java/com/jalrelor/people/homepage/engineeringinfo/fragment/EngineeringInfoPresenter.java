/*
 * Sends the engineering info requests through the remote source and turns each reply into a view
 * call. A first-page load fetches the hand list first and only then the recommended list, keeping
 * the hand list in a field so it can be shown together with page 1. Later pages fetch only the
 * recommended list. Subscribing sends one item's subscription and answers with a success call, a
 * dialog or a toast. Each subscription is passed to addDisposable as soon as it starts.
 */
package com.jalrelor.people.homepage.engineeringinfo.fragment;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.ApiErrorHandler;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.R;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerDetailBean;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerHandBeen;
import com.jalrelor.people.homepage.engineeringinfo.fragment.bean.EngineerCommendBeen;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EngineeringInfoPresenter extends BasePresenter<EngineeringInfoContract.EngineeringInfoView, EngineeringInfoRemoteSource>
        implements EngineeringInfoContract.EngineeringInfoPresenterContract {

    /**
     * Written by each successful hand-list reply in loadFirstPage, even an empty one, and read
     * when page 1 of the recommended list arrives.
     */
    List<EngineerHandBeen> handList;

    @Override
    public void subscribeEngineer(EngineerCommendBeen.ListBean listBean) {
        getModel().subscribeEngineer(listBean)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new DefaultApiObserver<BaseResp<EngineerDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<EngineerDetailBean> baseResp) {
                        if (isSuccess(baseResp)) {
                            // The bean itself is marked subscribed before the view updates the
                            // matching shown items, with 1L passed as the added-subscription
                            // value.
                            listBean.setSubscribeId(1L);
                            getView().onSubscribeSuccess(listBean, listBean.getTypeId(), 1L);
                        } else {
                            // A failed reply with code 600003 is passed whole to showDetailDialog,
                            // which reads its data. Any other failure only shows its message.
                            if (600003 == baseResp.code) {
                                getView().showDetailDialog(baseResp);
                            } else {
                                getView().showToast(baseResp.msg);
                            }
                        }

                    }
                });
    }

    @Override
    public void loadFirstPage(int pageNumber, long provinceCode) {
        // The two requests run in order: flatMap starts the recommended-list fetch only after the
        // hand list has come back usable.
        getModel().fetchHandList()
                .flatMap(baseResp -> {
                    if (ApiErrorHandler.checkResponse(baseResp)) {
                        handList = baseResp.data;
                        // An empty or missing hand list ends the chain with Observable.empty(), so
                        // onNext is never called and the view learns of it only through
                        // showLoadError with category 0.
                        if (handList == null || handList.size() == 0) {
                            getView().showLoadError("暂无数据", 0);
                            return Observable.empty();
                        }
                    } else {
                        getView().showLoadError(baseResp.msg, 1);
                        return Observable.empty();
                    }
                    // pageNumber is the value the fragment passed, which its loadFirstPage always
                    // sets to 1.
                    return getModel().fetchEngineerList(pageNumber, provinceCode);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultApiObserver<BaseResp<EngineerCommendBeen>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<EngineerCommendBeen> engineerCommendBeenBaseResp) {
                        if (isSuccess(engineerCommendBeenBaseResp)) {
                            List<EngineerCommendBeen.ListBean> list = engineerCommendBeenBaseResp.data == null ? null : engineerCommendBeenBaseResp.data.getList();
                            if (list == null || list.size() == 0) {
                                // An empty first page is reported with category 0 through
                                // showRefreshError, which closes the spinners as failed.
                                getView().showRefreshError("暂无数据", 0);
                            } else {
                                // The header goes in before the list, so showEngineerList finds it
                                // at index 0 and keeps it when it replaces page 1.
                                getView().showHandList(handList);
                                getView().showEngineerList(list, pageNumber);
                            }
                        } else {
                            getView().showRefreshError(engineerCommendBeenBaseResp.msg, 1);
                        }
                    }

                    @Override
                    public void onFailure(ApiException error) {
                        // Errors that reach the observer arrive as ApiException, and the view
                        // closes both spinners as failed.
                        getView().showRefreshError(error.msg, 1);
                    }
                });
    }

    @Override
    protected EngineeringInfoRemoteSource createModel() {
        return new EngineeringInfoRemoteSource();
    }

    @Override
    public void release() {
    }

    @Override
    public void loadNextPage(int pageNumber, long provinceCode) {
        // Fetches only the recommended list, so the hand list and the header stay as they are.
        getModel().fetchEngineerList(pageNumber, provinceCode)
        .subscribe(new DefaultApiObserver<BaseResp<EngineerCommendBeen>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<EngineerCommendBeen> engineerCommendBeenBaseResp) {
                if (isSuccess(engineerCommendBeenBaseResp)) {
                    List<EngineerCommendBeen.ListBean> list = engineerCommendBeenBaseResp.data == null ? null : engineerCommendBeenBaseResp.data.getList();
                    if (list == null || list.size() == 0) {
                        // An empty later page is also reported through showRefreshError with
                        // category 0, which ends the load-more as failed.
                        getView().showRefreshError("暂无数据", 0);
                    } else {
                        // Passing back the requested page lets the fragment advance its counter
                        // only on success, e.g. from 2 to 3.
                        getView().showEngineerList(list, pageNumber);
                    }
                } else {
                    getView().showRefreshError(engineerCommendBeenBaseResp.msg, 1);
                }
            }

            @Override
            public void onFailure(ApiException error) {
                getView().showRefreshError(error.msg, 1);
            }
        });
    }

    @Override
    public void loadHandList() {
        // Fetches the hand list alone and reports through showLoadError instead of
        // showRefreshError, so it touches neither refresh spinner.
        getModel().fetchHandList()
                .subscribe(new DefaultApiObserver<BaseResp<List<EngineerHandBeen>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResp<List<EngineerHandBeen>> baseResp) {

                        // A null reply is reported with the app's json_error string before
                        // isSuccess is checked.
                        if (baseResp == null) {
                            getView().showLoadError(AppComplication.mContext.getString(R.string.json_error), 0);
                        } else if (isSuccess(baseResp)) {
                            List<EngineerHandBeen> list = baseResp.data;
                            if (list == null || list.size() == 0) {
                                getView().showLoadError("获取数据失败", 0);
                            } else {
                                getView().showHandList(list);
                            }
                        } else {
                            getView().showLoadError(baseResp.msg, 1);
                        }

                    }

                    @Override
                    public void onFailure(ApiException error) {
                        getView().showLoadError(error.msg, 1);
                    }
                });
    }
}
