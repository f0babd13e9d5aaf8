/*
 * Groups the three interfaces of the real-name certification MVP set: Model returns RxJava
 * observables of wrapped responses, Presenter exposes the load and submit actions the screens
 * trigger, and View2 receives their results. MineRealNameModel, MineRealNamePresenter and both
 * activities in this package implement them.
 */
package com.jalrelor.people.minepage.logincenter.minemsg;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.minepage.bean.RealAuthDescBean;
import com.jalrelor.people.minepage.bean.UserRealInfoBean;

import io.reactivex.Observable;

import java.util.List;

public class MineRealNameContract {

    interface Model extends MvpContract.BaseModel {
        Observable<BaseResp<List<RealAuthDescBean>>> getRealAuthDesc();

        /**
         * Submit and lookup return the same UserRealInfoBean wrapper.
         */
        Observable<BaseResp<UserRealInfoBean>> submitRealInfo(String identityName, String identityCard);

        Observable<BaseResp<UserRealInfoBean>> getRealInfo();
    }

    interface Presenter extends MvpContract.MvpMarker {
        void loadCachedRealInfo();

        void loadRealAuthDesc();

        void submitRealInfo(String identityName, String identityCard);

        void loadRealInfo();
    }

    interface View2 extends MvpContract.MvpView {
        void showToastMessage(String msg);

        void showLoadError(String msg);

        void showRealAuthDesc(String desc);

        void onRealNameCertified(UserRealInfoBean data);

        void showCachedRealInfo(UserRealInfoBean bean);
    }
}
