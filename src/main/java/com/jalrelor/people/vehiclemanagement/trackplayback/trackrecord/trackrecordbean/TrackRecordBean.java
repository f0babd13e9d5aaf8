package com.jalrelor.people.vehiclemanagement.trackplayback.trackrecord.trackrecordbean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a GPS device's track points between two times, as the track record list reads it.
 */
public class TrackRecordBean {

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
        private String address;
        private String createdTime;
        private int speed;
        /** 0: engine off, otherwise on */
        private int acc;

        public String getAddress() {
            return address;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public int getSpeed() {
            return speed;
        }

        public int getAcc() {
            return acc;
        }
    }
}
