/*
 * Groups the interfaces that connect the detail screen. The model returns observables for the
 * detail and like requests, the presenter contract starts those requests, and the view receives
 * the detail, the like response or an error.
 */
package com.jalrelor.people.school.techonology.detail;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.school.techonology.detail.bean.TechonologyDetailBean;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class TechonologyDetailContract {

    interface TechonologyDetailModel extends MvpContract.BaseModel {
        Observable<BaseResp<TechonologyDetailBean>> loadDetail(long detailId);

        /**
         * Raw Observable; the implementation narrows the type to BaseResp.
         */
        Observable submitLike(String url, Map<String, String> params);
    }

    interface TechonologyDetailView extends MvpContract.MvpView {
        void showDetail(TechonologyDetailBean detailBean) throws UnsupportedEncodingException;

        void onLikeResult(BaseResp resp);
    }

    interface TechonologyDetailPresenterContract extends MvpContract.MvpMarker {
        void loadDetail(long detailId);

        void submitLike(String url, Map<String, String> params);
    }

}
