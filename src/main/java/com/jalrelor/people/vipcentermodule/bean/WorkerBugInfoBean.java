/*
 * Holds one record's ids, VIP code, status, start and end dates, and created and updated audit
 * fields, readable only through getters. No setter or constructor assigns anything, so each field
 * stays 0 or null unless something outside the class fills it.
 */
package com.jalrelor.people.vipcentermodule.bean;

import com.jalrelor.common.base.bean.Bean;

/**
 * 工人购买VIP信息数据实体类
 *
 */
public class WorkerBugInfoBean implements Bean {
    private long id;
    private String userType;//用户类型
    private long priceId;
    private String vipCode;
    private String status;
    /**
     * Dates and times are kept as unparsed strings; no format is checked or converted here.
     */
    private String startDate;
    private String endDate;

    private long createdBy;
    private String createdTime;
    private long updatedBy;
    private String updatedTime;

    public long getCreatedBy() {
        return createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public long getId() {
        return id;
    }

    public long getPriceId() {
        return priceId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public long getUpdatedBy() {
        return updatedBy;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getUserType() {
        return userType;
    }

    public String getVipCode() {
        return vipCode;
    }
}
