package com.jalrelor.people.minepage.identity_certification.machin.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证车辆列表的一页：车辆、是否最后一页、下一页页码
 */
public class VehicleCertificationListBean {

    private List<ListBean> list;
    private boolean isLastPage;
    private int nextPage;

    public VehicleCertificationListBean() {
    }

    /** The whole list in one page (the user's machines come unpaged). */
    public VehicleCertificationListBean(List<ListBean> list) {
        this.list = list == null ? new ArrayList<>() : list;
        this.isLastPage = true;
    }

    public List<ListBean> getList() {
        return list;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    /** One certified machine, as the list row and the edit screen read it. */
    public static class ListBean extends VehicleCertificationBean {
    }
}
