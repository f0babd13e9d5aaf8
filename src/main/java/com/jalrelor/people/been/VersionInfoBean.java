/*
 * Carries one app version record: release notes, download path, version number and code, a mobile
 * type, an int enforcement value, a delete flag, and creator and updater ids with their times, all
 * plain fields behind getters and setters.
 */
package com.jalrelor.people.been;

import com.jalrelor.common.base.bean.Bean;

public class VersionInfoBean implements Bean {
    private String  content;
    private long    createdBy;
    /**
     * Timestamps are plain Strings; no parsing or format check happens here.
     */
    private String  createdTime;
    /**
     * Kept as an int, not a boolean; this class gives no meaning to its values.
     */
    private int     enforcement;
    private long    id;
    private boolean isDelete;
    private String  mobileType;
    private String  path;
    private long    updatedBy;
    private String  updatedTime;
    /**
     * A String here, while AndroidVersionUpdateBean stores versionCode as an int, so comparing the
     * two needs a conversion.
     */
    private String  versionsCode;
    private String  versionsNo;

    public String getContent() {
        return content;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getEnforcement() {
        return enforcement;
    }

    public long getId() {
        return id;
    }

    public String getMobileType() {
        return mobileType;
    }

    public String getPath() {
        return path;
    }

    public long getUpdatedBy() {
        return updatedBy;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getVersionsCode() {
        return versionsCode;
    }

    public String getVersionsNo() {
        return versionsNo;
    }

    /**
     * The field isDelete is read by isDelete() and written by setDelete(), so under JavaBeans
     * naming the property is delete, not isDelete.
     */
    public boolean isDelete() {
        return isDelete;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setEnforcement(int enforcement) {
        this.enforcement = enforcement;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setVersionsCode(String versionsCode) {
        this.versionsCode = versionsCode;
    }

    public void setVersionsNo(String versionsNo) {
        this.versionsNo = versionsNo;
    }
}
