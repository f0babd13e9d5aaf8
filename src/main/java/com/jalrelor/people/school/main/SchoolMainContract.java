/*
 * Declares the school home screen's roles: a model with banner-list and video-code requests, a
 * view that shows or hides the banner and handles the code response, and a presenter that starts
 * both requests.
 */
package com.jalrelor.people.school.main;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.been.CodeBean;
import com.jalrelor.people.school.main.bean.SchoolMainBannerBean;

import io.reactivex.Observable;

import java.util.List;

public class SchoolMainContract {
    interface Model extends MvpContract.BaseModel {
        Observable<BaseResp<List<SchoolMainBannerBean>>> fetchBannerList();

        Observable<BaseResp<List<CodeBean>>> fetchVideoAuthCodes();
    }

    interface View2 extends MvpContract.MvpView {
        void showBanner(List<SchoolMainBannerBean> data);

        void handleVideoAuth(BaseResp<List<CodeBean>> resp);

        void showBannerError(String msg);
    }

    interface Presenter extends MvpContract.MvpMarker {
        void loadBanner();

        void checkVideoAuth();
    }
}
