/*
 * Plain data holder for a virtual number's state: the number and its status, an expiration, a coin
 * deduction status and amount, a url, and two payment fields, read and written through accessors
 * that do no checking.
 */
package com.jalrelor.people.virtualmobile.bean;

public class VirturalMobileBean {

    private int coinDeductionStatus;
    /**
     * The deduction amount is kept as a String, so it must be parsed before any arithmetic.
     */
    private String coinDeductions;
    private int expiration;
    private int payStatus;
    /**
     * Set independently of the int payStatus above; nothing in this class keeps the two
     * consistent.
     */
    private boolean paymentStatus;
    private String url;
    private String virtualNo;
    private int virtualNoStatus;

    public int getCoinDeductionStatus() {
        return coinDeductionStatus;
    }

    public String getCoinDeductions() {
        return coinDeductions;
    }

    public int getExpiration() {
        return expiration;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getUrl() {
        return url;
    }

    public String getVirtualNo() {
        return virtualNo;
    }

    public int getVirtualNoStatus() {
        return virtualNoStatus;
    }

    /**
     * The is prefix on this boolean getter makes the JavaBeans property name paymentStatus.
     */
    public boolean isPaymentStatus() {
        return paymentStatus;
    }

    public void setCoinDeductionStatus(int coinDeductionStatus) {
        this.coinDeductionStatus = coinDeductionStatus;
    }

    public void setCoinDeductions(String coinDeductions) {
        this.coinDeductions = coinDeductions;
    }

    public void setExpiration(int expiration) {
        this.expiration = expiration;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPaymentStatus(boolean paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setVirtualNo(String virtualNo) {
        this.virtualNo = virtualNo;
    }

    public void setVirtualNoStatus(int virtualNoStatus) {
        this.virtualNoStatus = virtualNoStatus;
    }
}
