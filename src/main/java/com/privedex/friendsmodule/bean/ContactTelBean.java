/*
 * Plain holder for a mobile string, an isPay code, an expiration value, a link-man list and a type
 * id, with one accessor pair per field.
 */
package com.privedex.friendsmodule.bean;

import com.jalrelor.common.base.bean.Bean;

/**
 * 联系方式bean
 */
public class ContactTelBean implements Bean {

    private String mobile;
    /**
     * Stored as an int code rather than a boolean; this class gives its values no meaning.
     */
    private int isPay;
    private int expiration;
    /**
     * Declared as Object, so callers must check and cast whatever was set.
     */
    private Object linkManList;
    private int type_id;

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
