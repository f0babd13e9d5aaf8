package com.jalrelor.people.paidlist.bean;

import com.jalrelor.common.base.bean.Bean;

/**
 * What creating (or extending) a top-listing order answers: the order to pay.
 */
public class ResultCreateCompanyBean implements Bean {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
