/*
 * Holds one bidding record with plain getters and setters. It does no formatting or checking of
 * its own.
 */
package com.jalrelor.people.paidlist.bean;

import com.jalrelor.common.base.bean.Bean;

/**
 * One payment of a top listing: company, ranking text, time and amount paid.
 */
public class BiddingRecordBean implements Bean {

    private String companyName;
    private String content;
    /**
     * The time is kept as the server's string, with no parsing here.
     */
    private String createdTime;
    /**
     * The amount is a double, so sums and displays of it are subject to binary rounding; for
     * example, 0.1 + 0.2 is not exactly 0.3.
     */
    private double paymentMoney;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public double getPaymentMoney() {
        return paymentMoney;
    }

    public void setPaymentMoney(double paymentMoney) {
        this.paymentMoney = paymentMoney;
    }
}
