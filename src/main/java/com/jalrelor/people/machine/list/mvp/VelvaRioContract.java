/*
 * Groups the MVP roles of the selection screen: the presenter's single request method, the model's
 * Observable fetch, and the view's success and error callbacks that the presenter calls with the
 * result.
 */
package com.jalrelor.people.machine.list.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.vip.lanvenor.bean.LanveNorOpenBean;

import io.reactivex.Observable;

import java.util.List;

public interface VelvaRioContract {
    interface View2 extends MvpContract.MvpView {
        void showVelvaRioList(List<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean> machineSelecteList);

        void showVelvaRioListError(String msg);
    }

    interface Model extends MvpContract.BaseModel {
        Observable<BaseResp<List<LanveNorOpenBean.VipOpenMapBean.VipOpenListBean>>> fetchLanveNorOpenList();
    }

    interface Presenter extends MvpContract.MvpMarker {
        void requestVelvaRioList();
    }
}
