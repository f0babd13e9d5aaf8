/*
 * Declares the MVP contract for the VIP rights screen. The view receives the loaded VIP center
 * info or an error message, the model supplies the data as an Observable, and the presenter starts
 * the request.
 */
package com.jalrelor.people.vip.viprights;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.vip.bean.VipCenterInfoBean;

import io.reactivex.Observable;

public interface VipRightsContract {
    interface View2 extends MvpContract.MvpView {
        void onVipInfoLoaded(VipCenterInfoBean data);

        void onLoadError(String msg);
    }

    interface Model extends MvpContract.BaseModel {
        Observable<BaseResp<VipCenterInfoBean>> requestVipInfo();
    }

    interface Presenter extends MvpContract.MvpMarker {

        void requestVipInfo();
    }
}
