/*
 * Holds one business type entry with its parent id, sort order, a path, a status and
 * created/updated fields, plus a client-side checked flag. All accessors return or store values
 * unchanged, with no checks.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.bean;

public class BusinessTypeBean {
    /**
     * A boxed Long, so it may be null, and two ids should be compared with equals, since ==
     * compares the Long objects.
     */
    private Long id;
    /**
     * The primitive ints here default to 0 when absent, unlike id, which stays null.
     */
    private int parentId;
    private String name;
    private int sort;
    private String iocPath;
    private String status;
    private String createdTime;
    private int createdBy;
    private String updatedTime;
    private String updatedBy;

    // 自定义
    private boolean isChecked;

    /**
     * The checked flag is local state, false for each new instance, and is not included in
     * toString.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public Long getId() {
        return id;
    }

    public String getIocPath() {
        return iocPath;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public int getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIocPath(String iocPath) {
        this.iocPath = iocPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    /**
     * Output is labelled DataBean rather than with the class name; updatedTime and updatedBy are
     * printed without quotes, unlike the other strings, so id 3 and name x gives DataBean{id=3,
     * parentId=0, name='x', ...}.
     */
    @Override
    public String toString() {
        return "DataBean{" +
                "id=" + id +
                ", parentId=" + parentId +
                ", name='" + name + '\'' +
                ", sort=" + sort +
                ", iocPath='" + iocPath + '\'' +
                ", status='" + status + '\'' +
                ", createdTime='" + createdTime + '\'' +
                ", createdBy=" + createdBy +
                ", updatedTime=" + updatedTime +
                ", updatedBy=" + updatedBy +
                '}';
    }
}
