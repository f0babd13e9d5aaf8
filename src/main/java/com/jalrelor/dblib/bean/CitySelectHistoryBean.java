/*
 * Record that CitySelectHistoryBeanDao maps to one table row; the DAO calls the five-argument
 * constructor when it reads a row, and the four-argument one builds an entry that has no id yet.
 */
package com.jalrelor.dblib.bean;

/**
 * A city the user picked (table CITY_SELECT_HISTORY_BEAN).
 */
public class CitySelectHistoryBean {

    /**
     * Null until the row is inserted; the DAO then sets it to the new row id.
     */
    private Long id;
    private String key;
    private String code;
    private long createTime;
    private long updateTime;

    public CitySelectHistoryBean(Long id, String key, String code, long createTime, long updateTime) {
        this.id = id;
        this.key = key;
        this.code = code;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public CitySelectHistoryBean() {
    }

    /**
     * Without an id, inserting this bean lets SQLite assign the next _id rather than writing over
     * an existing row.
     */
    public CitySelectHistoryBean(String key, String code, long createTime, long updateTime) {
        this.key = key;
        this.code = code;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
