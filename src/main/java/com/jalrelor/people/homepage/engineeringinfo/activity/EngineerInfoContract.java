/*
 * Declares the three roles of the engineering-project detail screen: a model whose every request
 * returns an RxJava Observable wrapping a BaseResp, a view that receives results, errors and
 * dialog requests, and a presenter that the view drives with user actions. The activity implements
 * the view and calls the presenter's methods, while the repository implements the model. Detail
 * requests take an int id, and phone and attachment requests take a long id, so the activity's int
 * detailId is widened for those two calls.
 */
package com.jalrelor.people.homepage.engineeringinfo.activity;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerDetailBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface EngineerInfoContract {
    interface EngineerInfoModel extends MvpContract.BaseModel {
        Observable<BaseResp<EngineerDetailBean>> fetchDetail(int detailId);

        Observable<BaseResp<List<String>>> fetchEmailList();

        Observable<BaseResp<EngineerDetailBean>> fetchPhone(long detailId);

        Observable<BaseResp<EngineerDetailBean>> fetchAdjunct(long detailId);

        Observable<BaseResp<EngineerDetailBean>> searchDetail(Map<String, Object> requestBodyMap);

        /**
         * The Integer payload is the only typed result among the favorite calls, because
         * cancelling returns a BaseResp with no payload type.
         */
        Observable<BaseResp<Integer>> addFavorite(EngineerDetailBean detailBean);

        Observable<BaseResp> cancelFavorite(EngineerDetailBean detailBean);

        Observable<BaseResp<EngineerDetailBean>> subscribe(EngineerDetailBean detailBean);
    }

    interface EngineerInfoView extends MvpContract.MvpView {

        void showDetail(EngineerDetailBean bean);

        void showLoadError(String errorStr);

        void showMessage(String msg);

        void showNotFavorited();

        void showFavorited();

        void showLinkManList(List<EngineerDetailBean.LinkManListBean> linkManListBean);

        void showEmailDialog(List<String> stringList);

        void showEmailResult(String s);

        void onEmailSent();

        /**
         * The activity's implementation updates the subscribe button and posts an event from the
         * bean's fields.
         */
        void onSubscribed(EngineerDetailBean detailBean, int position, long id);

        void onDetailLoadedWithDialog(BaseResp<EngineerDetailBean> detailBeanBaseResp);

        void onDetailLoaded(BaseResp<EngineerDetailBean> detailBeanBaseResp);
    }

    /**
     * Each method starts an asynchronous request, and its outcome arrives later through one of the
     * EngineerInfoView callbacks rather than through a return value.
     */
    interface EngineerInfoPresenter extends MvpContract.MvpMarker {
        void fetchDetail(int detailId);

        void fetchEmailList();

        void sendEmail(String email, String emailContent, long detailId);

        void addFavorite(EngineerDetailBean detailBean);

        void fetchPhone(long id);

        void fetchAdjunct(long id);

        void cancelFavorite(EngineerDetailBean detailBean);

        void subscribe2(EngineerDetailBean detailBean);
    }

}
