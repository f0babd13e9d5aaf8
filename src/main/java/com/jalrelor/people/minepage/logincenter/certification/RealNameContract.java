/*
 * Declares the three roles of real-name submission: the model sends a parameter map and yields the
 * server response as an Observable, the presenter takes the same map from the view, and the view
 * hears only of success.
 */
package com.jalrelor.people.minepage.logincenter.certification;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.minepage.logincenter.certification.bean.RealNameBean;

import io.reactivex.Observable;

import java.util.Map;

public class RealNameContract {

    interface RealNameModel extends MvpContract.BaseModel {
        Observable<BaseResp<RealNameBean>> submitRealName(Map<String, String> params);
    }

    interface RealNameView extends MvpContract.MvpView {
        void onRealNameSuccess();
    }

    interface RealNamePresenter extends MvpContract.MvpMarker{
        void submitRealName(Map<String, String> params);
    }
}
