/*
 * Declares the three roles of the store-information screen: the presenter starts loading business
 * types, loading the stored merchant data, and submitting edits; the model turns each of these
 * into an RxJava Observable of BaseResp; and the view receives the results.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.message;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.BusinessTypeBean;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.StoreMessageBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class StoreMessageContract {
    interface View2 extends MvpContract.MvpView {

        void showBusinessTypes(List<BusinessTypeBean> list);

        /**
         * Receives the whole response rather than its payload, so the view can react to its
         * status.
         */
        void showStoreMessage(BaseResp<StoreMessageBean> storeMessageBeanBaseResp);

        void showSubmitResult(BaseResp data);

    }

    interface Model extends MvpContract.BaseModel {

        Observable<BaseResp<List<BusinessTypeBean>>> getBusinessTypes();

        Observable<BaseResp<StoreMessageBean>> getStoreMessage();

        /**
         * The map's keys are serialized by the model into the JSON body that is sent.
         */
        Observable<BaseResp> submitStoreMessage(Map<String, Object> data);

    }

    interface Presenter extends MvpContract.MvpMarker {

        void loadBusinessTypes();

        void loadStoreMessage();

        void submitStoreMessage(Map<String, Object> params);

    }

}
