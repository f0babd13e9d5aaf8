/*
 * Holds the fields of one listed document as plain properties with getters and setters and no
 * logic. Values are stored and returned exactly as set, with no validation or defaults beyond
 * Java's zero and null.
 */
package com.jalrelor.people.school.document.list.bean;

public class DocumentListBean {

    private int createdBy;
    private String createdTime;
    private long id;
    /**
     * Stored as an int rather than a boolean, so callers compare it against numbers.
     */
    private int isLike;
    private String name;
    private int sort;
    private String status;
    /**
     * Typed as Object, so any value can be held here; callers must check the runtime type before
     * casting.
     */
    private Object updatedBy;
    private Object updatedTime;

    public int getCreatedBy() {
        return createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public long getId() {
        return id;
    }

    public int getIsLike() {
        return isLike;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public Object getUpdatedTime() {
        return updatedTime;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedTime(Object updatedTime) {
        this.updatedTime = updatedTime;
    }
}
