/*
 * Declares the three roles of the expert certification screen. The model returns Observables for
 * submitting, fetching and saving the intro, and the presenter starts those calls. The view
 * receives the results, and onAuthInfoError carries a status code so the view can branch on it.
 */
package com.jalrelor.people.minepage.identity_certification.expert;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.minepage.identity_certification.expert.bean.ExpertAuthInfoBean;

import io.reactivex.Observable;

import java.util.Map;

public interface ExpertCertificationContract {

    interface ExpertView extends MvpContract.MvpView {


        void showAuthInfo(ExpertAuthInfoBean bean);
        void onAuthInfoError(String msg, int status);

        void onSubmitResult(boolean aBoolean, String msg);

        void onSaveResult(boolean result);
    }


    interface Model extends MvpContract.BaseModel {
        Observable<BaseResp> submitAuthInfo(Map<String, String> map);
        Observable<BaseResp<ExpertAuthInfoBean>> fetchAuthInfo();

        Observable<BaseResp> saveIntro(String trim);
    }

    interface Presenter extends MvpContract.MvpMarker {

        void submitAuthInfo(Map<String, String> map);

        void fetchAuthInfo();

        void loadLocalAuthInfo();

        void saveIntro(String trim);
    }

}
