/*
 * Groups the model, view and presenter contracts for loading system config: the model returns an
 * observable response for a numeric type, the presenter starts that fetch, and the view adds
 * nothing to the base view.
 */
package com.jalrelor.people.welcome.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.been.SystemConfigBean;

import io.reactivex.Observable;

public interface SystemConfigContract {

    interface SystemConfigModel extends MvpContract.BaseModel {
        Observable<BaseResp<SystemConfigBean>> loadSystemConfig(int type);
    }

    interface SystemConfigView extends MvpContract.MvpView {

    }

    interface SystemConfigPresenter extends MvpContract.MvpMarker {
        void fetchSystemConfig(int type);
    }
}
