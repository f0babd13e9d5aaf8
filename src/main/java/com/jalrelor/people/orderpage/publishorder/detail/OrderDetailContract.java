package com.jalrelor.people.orderpage.publishorder.detail;

import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.orderpage.publishorder.bean.GrabSingleDetatisBean;

import java.util.List;

/**
 * 发布订单的详情 (older order tab): the items of one published order, each of which can be grabbed.
 */
public class OrderDetailContract {

    public interface OrderDetailView extends MvpContract.MvpView {

        /** The order's items; the first one carries the order's title, address, start time and description. */
        void showOrderDetails(List<GrabSingleDetatisBean> data);
    }
}
