package com.jalrelor.people.orderpage.receivingorder.fragment;

import android.view.View;

import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.orderpage.publishorder.bean.GrabSingleDetatisBean;
import com.jalrelor.people.orderpage.receivingorder.bean.MachineTypeBean;

import java.util.List;

/**
 * 我的接单: the received orders of the old order tab, and choosing the machine that serves a machine order.
 */
public class ReceivingOrderContract {

    public interface ContractView extends MvpContract.MvpView {

        /**
         * The received orders; position is handed back as given to {@link ReceivingOrderPresenter#loadOrderList}
         * (-1 for the whole list).
         */
        void showOrders(List<GrabSingleDetatisBean> orderBeans, int position);

        /** A machine was set on the row at position: the list is loaded again. */
        void reloadOrders(boolean userdealcancel, int position);

        /** The user's free machines for the row's machine type; view is the row's select_machine text. */
        void showMachineTypes(List<MachineTypeBean> beans, View view, int position);
    }
}
