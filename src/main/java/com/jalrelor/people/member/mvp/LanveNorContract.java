package com.jalrelor.people.member.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.vip.lanvenor.bean.LanveNorOpenBean;
import com.jalrelor.people.vip.lanvenor.bean.OpenLanveNorBean;

import io.reactivex.Observable;

public interface LanveNorContract {


    /**
     * Each call ends in one pair of View2 callbacks: checkLanveNorOpenInfo in showHasLanveNorOpenInfo
     * or its error, loadLanveNorOpenInfo in showLanveNorOpenInfo or its error, and openLanveNor in
     * showOpenLanveNorSuccess or its error.
     */
    interface Presenter extends MvpContract.MvpMarker {
        void loadLanveNorOpenInfo();

        void openLanveNor(OpenLanveNorBean param);

        void checkLanveNorOpenInfo();

    }


    interface Model extends MvpContract.BaseModel {
        Observable<BaseResp<LanveNorOpenBean>> requestHasLanveNorOpenInfo();

        Observable<BaseResp<LanveNorOpenBean>> requestLanveNorOpenInfo();

        /**
         * Returns a bare BaseResp, so a successful open carries no typed payload.
         */
        Observable<BaseResp> requestOpenLanveNor(OpenLanveNorBean param);

    }


    interface View2 extends MvpContract.MvpView {
        void showHasLanveNorOpenInfo(LanveNorOpenBean data);

        void showHasLanveNorOpenError(String message);

        void showLanveNorOpenInfo(LanveNorOpenBean data);

        void showLanveNorOpenError(String message);

        void showOpenLanveNorSuccess(BaseResp data);

        void showOpenLanveNorError(String message);

    }
}
