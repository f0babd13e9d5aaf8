/*
 * Declares the three roles for store certification. The model returns Observables for submitting
 * merchant data and listing business types. The presenter exposes the same two operations, and the
 * view receives the submit response or the type list.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.storecertification;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.BusinessTypeBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class StoreCertificationContract {
    interface Model extends MvpContract.BaseModel {
        /**
         * The params map is the full submission body; the model serialises it.
         */
        Observable<BaseResp> submitStore(Map<String,Object> params);
        Observable<BaseResp<List<BusinessTypeBean>>> loadBusinessTypes();
    }


    interface View2 extends MvpContract.MvpView {
        void showSubmitResult(BaseResp bean);
        void showBusinessTypes(List<BusinessTypeBean> data);

    }

    interface Presenter extends MvpContract.MvpMarker {

        void submitStore(Map<String,Object> params);
        void loadBusinessTypes();
    }

}
