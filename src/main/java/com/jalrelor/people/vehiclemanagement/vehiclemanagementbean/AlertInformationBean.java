package com.jalrelor.people.vehiclemanagement.vehiclemanagementbean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a GPS device's alerts, as the alarm statistics list reads it: the rows and whether a next page exists.
 */
public class AlertInformationBean {

    private int pageNum;
    private int nextPage;
    private boolean isLastPage;
    private List<ListBean> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getNextPage() {
        return nextPage;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public List<ListBean> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public static class ListBean {
        private String createdTime;
        private String alertName;
        private String address;

        public String getCreatedTime() {
            return createdTime;
        }

        public String getAlertName() {
            return alertName;
        }

        public String getAddress() {
            return address;
        }
    }
}
