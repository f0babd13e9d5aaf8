/*
 * Holds a start date and an end date as raw strings, with getters only and no parsing or
 * validation.
 */
package com.jalrelor.people.vipcentermodule.bean;

import com.jalrelor.common.base.bean.Bean;

/**
 * 工人VIP 时间信息
 *
 */
public class WorkerVipBean implements Bean {
    private String startDate;
    private String endDate;

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }
}
