/*
 * Groups a list of BillDetailBean rows with the order fields that go with them. orderID and
 * orderStatus have the types the detail adapters' constructors take, while userId is held as an
 * int.
 */
package com.jalrelor.people.orderpage.publishorder.bean;

import java.util.List;

public class BillPayloadBean {

    /**
     * Null until set. The adapters accept a nullable list.
     */
    private List<BillDetailBean> list;
    private long orderID;
    private String orderStatus;
    private int qType;
    private int userId;
    private int viewId;

    public List<BillDetailBean> getList() {
        return list;
    }

    public void setList(List<BillDetailBean> list) {
        this.list = list;
    }

    public long getOrderID() {
        return orderID;
    }

    public void setOrderID(long orderID) {
        this.orderID = orderID;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getqType() {
        return qType;
    }

    public void setqType(int qType) {
        this.qType = qType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }


}
