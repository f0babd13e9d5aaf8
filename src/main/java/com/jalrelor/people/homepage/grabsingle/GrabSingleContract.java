package com.jalrelor.people.homepage.grabsingle;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.homepage.grabsingle.bean.GrabSingleListMachineBean;
import com.jalrelor.people.homepage.grabsingle.bean.MachineTypeUserBean;

import java.util.List;
import java.util.Map;

/**
 * The grab-order list (GrabSingleActivity) and what GrabOrderService answers it.
 */
public interface GrabSingleContract {
    interface GrabSingleView extends MvpContract.MvpView {
        /** The rush orders around the location, one bean per order line. */
        void onGrabListSuccess(BaseResp<List<GrabSingleListMachineBean>> baseResp);

        /** Loads the list again (after a grab). */
        void requestData();

        void checkEmptyAndFinish();

        /** The user's machines without an order that fit the order; map holds its orderId and publishId. */
        default void onUnownedMachines(List<MachineTypeUserBean> machines, Map<String, Object> map) {
        }
    }
}
