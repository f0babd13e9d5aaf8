/*
 * Plain record that CacheReleaseBeanDao binds into and reads out of its table; createInstance
 * builds a new draft stamped with the current time, and the four-argument constructor is the one
 * the DAO calls when it reads a row.
 */
package com.jalrelor.dblib.bean;

/**
 * A publish form's draft kept per form type (table CACHE_RELEASE_BEAN): the form as JSON and when it was saved.
 */
public class CacheReleaseBean {

    /**
     * Null until the row exists: a null id lets SQLite choose the next _id on insert, after which
     * the DAO writes that id back here.
     */
    private Long id;
    private int type;
    private String value;
    private long updateTime;

    public CacheReleaseBean(Long id, int type, String value, long updateTime) {
        this.id = id;
        this.type = type;
        this.value = value;
        this.updateTime = updateTime;
    }

    public CacheReleaseBean() {
    }

    /**
     * Leaves id null, so saving the bean adds a row; updateTime takes System.currentTimeMillis at
     * the moment of this call.
     */
    public static CacheReleaseBean createInstance(int type, String value) {
        CacheReleaseBean bean = new CacheReleaseBean();
        bean.type = type;
        bean.value = value;
        bean.updateTime = System.currentTimeMillis();
        return bean;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
