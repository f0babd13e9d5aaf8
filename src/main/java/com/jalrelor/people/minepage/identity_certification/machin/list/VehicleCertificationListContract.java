/*
 * Declares the callbacks of the certified vehicle list screen: a loaded page with the page number
 * that was asked for, the deleted row on success, and two channels for errors. Load errors go to
 * onRequestFailed and delete errors to showMessage.
 */
package com.jalrelor.people.minepage.identity_certification.machin.list;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.minepage.identity_certification.machin.bean.VehicleCertificationListBean;

/**
 * 认证车辆列表：加载一页、删除一台
 */
public interface VehicleCertificationListContract {

    interface VehicleCertificationListV extends MvpContract.MvpView {

        /** page is the page that was asked for. */
        void onListLoaded(BaseResp<VehicleCertificationListBean> resp, int page);

        /**
         * Receives the same bean object the delete was started with.
         */
        void onDeleteSuccess(VehicleCertificationListBean.ListBean bean);

        void onRequestFailed(String errorMsg);

        void showMessage(String message);
    }
}
