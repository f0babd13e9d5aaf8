/*
 * Plain data holder for a mobile number record: the number and a url as strings, integer
 * expiration, isPay and type_id values, and a contact list field, all read and written without
 * checks.
 */
package com.jalrelor.people.virtualmobile.bean;

public class VirtualMobileTwoBean {

    private int expiration;
    private int isPay;
    /**
     * Typed as Object, so callers must check or cast its runtime type before using it as a list.
     */
    private Object linkManList;
    private String mobile;
    private int type_id;
    private String url;

    public int getExpiration() {
        return expiration;
    }

    public int getIsPay() {
        return isPay;
    }

    public Object getLinkManList() {
        return linkManList;
    }

    public String getMobile() {
        return mobile;
    }

    public int getType_id() {
        return type_id;
    }

    public String getUrl() {
        return url;
    }

    public void setExpiration(int expiration) {
        this.expiration = expiration;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public void setLinkManList(Object linkManList) {
        this.linkManList = linkManList;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }
}
