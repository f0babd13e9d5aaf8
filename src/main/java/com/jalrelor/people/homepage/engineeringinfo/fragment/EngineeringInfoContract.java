/*
 * Defines the three roles of the engineering info screen: the view interface the fragment
 * implements, the presenter interface the fragment calls, and the data-source interface that
 * returns RxJava observables of server replies. The presenter sits between them, calling the
 * source and passing results or error messages on to the view.
 */
package com.jalrelor.people.homepage.engineeringinfo.fragment;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerDetailBean;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerHandBeen;
import com.jalrelor.people.homepage.engineeringinfo.fragment.bean.EngineerCommendBeen;

import io.reactivex.Observable;

import java.util.List;

public class EngineeringInfoContract {


    interface EngineeringInfoView extends MvpContract.MvpView {

        void showLoadError(String msg, int errorType);

        void showEngineerList(List<EngineerCommendBeen.ListBean> list, int pagerNumber);
        /**
         * Called after a successful subscribe; the presenter always passes 1L as addSubscribe, and
         * the fragment marks every shown item with the same type and city.
         */
        void onSubscribeSuccess(EngineerCommendBeen.ListBean listBean, int typeId, long addSubscribe);
        void showHandList(List<EngineerHandBeen> list);

        void showToast(String msg);
        void showDetailDialog(BaseResp<EngineerDetailBean> baseResp);

        void showRefreshError(String message, int type);
    }

    interface EngineeringInfoPresenterContract extends MvpContract.MvpMarker {

        void subscribeEngineer(EngineerCommendBeen.ListBean listBean);

        void loadFirstPage(int pageNumber, long provinceCode);

        void release();

        void loadNextPage(int pageNumber, long provinceCode);

        void loadHandList();
    }


    interface EngineeringInfoApi extends MvpContract.BaseModel {

        Observable<BaseResp<EngineerDetailBean>> subscribeEngineer(EngineerCommendBeen.ListBean listBean);

        /**
         * pagerNumber counts from 1, and the fragment treats page 1 as a full replace of its list.
         */
        Observable<BaseResp<EngineerCommendBeen>> fetchEngineerList(int pagerNumber, long provinceCode);

        Observable<BaseResp<List<EngineerHandBeen>>> fetchHandList();

    }

}
