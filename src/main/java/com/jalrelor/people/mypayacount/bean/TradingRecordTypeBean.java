/*
 * Holds one trading record type, an id and a display name, with getters only and no setters.
 */
package com.jalrelor.people.mypayacount.bean;

/**
 * 交易记录类型
 */
public class TradingRecordTypeBean {

    /**
     * id
     * 交易类型id
     */
    private long id;
    /**
     * name
     * 交易类型名称
     */
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
