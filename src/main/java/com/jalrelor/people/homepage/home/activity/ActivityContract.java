/*
 * Declares the contract for the home activity screen. The model returns RxJava Observables of
 * BaseResp-wrapped server data. The presenter turns those results into view calls such as
 * showUserInfo and onGpsExpired, and also handles patch checks, opening links and a dialog it
 * holds back until asked to show it.
 */
package com.jalrelor.people.homepage.home.activity;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.been.ActiveBean;
import com.jalrelor.people.been.VersionInfoBean;
import com.jalrelor.people.homepage.home.activity.bean.ActivityStatusBean;
import com.jalrelor.people.homepage.home.activity.bean.GpsStatusBean;
import com.jalrelor.people.minepage.bean.UserInfo;

import io.reactivex.Observable;

import java.util.List;

public interface ActivityContract {
    interface ActivityModel extends MvpContract.BaseModel {
        Observable<BaseResp<VersionInfoBean>> fetchVersionInfo(String versionNo);

        Observable<BaseResp<List<ActiveBean>>> fetchActiveList(int craftsmanId);

        Observable<BaseResp<UserInfo>> fetchUserInfo();  //获取用户信息

        Observable<BaseResp<ActivityStatusBean>> fetchActivityStatus();  //获取活动状态

        Observable<BaseResp<GpsStatusBean>> fetchGpsStatus(); //获取GPS状态
    }

    interface ActivityView extends MvpContract.MvpView {
        void showUserInfo(UserInfo userInfo);

        void onGpsExpired();
    }

    interface ActivityPresenter extends MvpContract.MvpMarker {
        void checkPatch(String versionNo);

        /**
         * Still implemented, but its result goes out as an ActiveEventBean event instead of
         * through the view.
         */
        @Deprecated
        void loadActiveList(int craftsmanId);

        void openUrl(String url, String extra);

        void loadUserInfo();  //加载用户信息

        void loadActivityStatus();

        void checkGpsStatus();

        /**
         * Shows a dialog that loadActivityStatus prepared earlier, if one is ready; otherwise it
         * does nothing.
         */
        void showPendingDialog();
    }


}
