package com.jalrelor.people.homepage.search.engineerinfolist;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerDetailBean;
import com.jalrelor.people.homepage.engineeringinfo.fragment.bean.EngineerCommendBeen;
import com.jalrelor.people.homepage.search.engineerinfolist.bean.EngineerInfoClassifyBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the engineer search list. It forwards each view request to
 * EngineerSearchInfoListModelImpl, subscribes with a DefaultApiObserver, registers each
 * subscription through addDisposable, and sends the result to one view method. Each request type
 * has a matching error method on the view: server failures pass apiException.msg, and rejected
 * responses pass the response's msg. The detail flow has one extra branch, for result code 600003.
 */
public class EngineerSearchInfoListPresenterImpl extends BasePresenter<EngineerSearchInfoListContract.EngineerSearchInfoListView, EngineerSearchInfoListModelImpl> implements EngineerSearchInfoListContract.EngineerSearchInfoListPresenter {


    @Override
    protected EngineerSearchInfoListModelImpl createModel() {
        return new EngineerSearchInfoListModelImpl();
    }

    @Override
    public void loadSearchFilters(List<String> cities, String cityText, String areaText, String areaCode) {
        // The same empty list object is passed for all four filter arguments, and the keyword is
        // set to an empty string; none of the method's parameters affect the result.
        ArrayList<String> demos = new ArrayList<>();
        getView().showFilters(demos,demos,demos,demos);
        getView().showKeyword("");
    }

    @Override
    public void loadClassify() {
        getModel().getClassifyList().subscribe(new DefaultApiObserver<BaseResp<List<EngineerInfoClassifyBean>>>() {
            @Override
            public void onFailure(com.jalrelor.common.network.rxjava.ApiException apiException) {
                // The base observer's handling runs first, then the view gets the exception's msg.
                super.onFailure(apiException);
                getView().showClassifyError(apiException.msg);
            }

            @Override
            public void onNext(BaseResp<List<EngineerInfoClassifyBean>> listBaseResp) {
                // Only isSuccess is checked here, so a successful response is passed to
                // showClassify even if its data is null.
                if (this.isSuccess(listBaseResp)){
                    getView().showClassify(listBaseResp.data);
                }else {
                    getView().showClassifyError(listBaseResp.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Each subscription is passed to addDisposable once the base observer has seen it,
                // so this presenter can dispose it later.
                addDisposable(disposable);
            }
        });
    }

    @Override
    public void loadEngineerDetail(EngineerCommendBeen.ListBean item) {
        getModel().getEngineerDetail(item).subscribe(new DefaultApiObserver<BaseResp<EngineerDetailBean>>() {
            @Override
            public void onFailure(com.jalrelor.common.network.rxjava.ApiException apiException) {
                super.onFailure(apiException);
                getView().showDetailError(apiException.msg);
            }

            @Override
            public void onNext(BaseResp<EngineerDetailBean> rspDetailBean) {
                if (this.isSuccess(rspDetailBean)){
                    // On success the view is sent to the detail screen with the clicked item and
                    // its typeId; the response body is not passed along.
                    getView().navigateToDetail(item, item.getTypeId());
                }else {
                    // this result code hands the whole response to the view
                    if (600003 == rspDetailBean.code) {
                        getView().handleAuthRequired(rspDetailBean);
                    }else {
                        // Any other non-success code, for example a rejected request without
                        // 600003, only shows the response's msg.
                        getView().showDetailError(rspDetailBean.msg);
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);
            }
        });
    }

    @Override
    public void loadEngineerList(Map reqMap, int mCurrentCounter) {
        // mCurrentCounter is forwarded as the page argument unchanged, so the caller owns and
        // advances the page count.
        getModel().getEngineerList(reqMap, mCurrentCounter).subscribe(new DefaultApiObserver<BaseResp<EngineerCommendBeen>>() {
            @Override
            public void onFailure(com.jalrelor.common.network.rxjava.ApiException apiException) {
                super.onFailure(apiException);
                getView().showListError(apiException.msg);
            }

            @Override
            public void onNext(BaseResp<EngineerCommendBeen> rspDetailBean) {
                // Uses isSuccessWithData rather than the isSuccess used by the other two flows, so
                // a response that fails this stricter check goes to showListError with its msg.
                if (this.isSuccessWithData(rspDetailBean)) {
                    getView().showEngineerList(rspDetailBean.data);
                } else {
                    getView().showListError(rspDetailBean.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposable(disposable);

            }
        });
    }

}
