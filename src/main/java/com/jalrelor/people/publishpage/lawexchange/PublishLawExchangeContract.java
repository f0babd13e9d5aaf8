/*
 * Declares the three roles of the publish screen: the model turns a raw Map of fields into an
 * observable BaseResp, the presenter's publish drives that call, and the view receives either
 * success or an error message.
 */
package com.jalrelor.people.publishpage.lawexchange;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;

import io.reactivex.Observable;

import java.util.Map;

public class PublishLawExchangeContract {

    interface PublishView extends MvpContract.MvpView {

        void onPublishSuccess();

        void onPublishError(String msg);
    }


    interface PublishPresenter extends MvpContract.MvpMarker {

        void publish(Map params);
    }


    interface PublishModel extends MvpContract.BaseModel {

        Observable<BaseResp> publish(Map params);
    }

}
