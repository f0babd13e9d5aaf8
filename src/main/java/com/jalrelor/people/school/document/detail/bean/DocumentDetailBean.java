/*
 * Holds the fields of one document's detail as plain properties with getters and setters and no
 * logic of its own. Like and browse counts are kept as separate real and virtual parts, as in the
 * list items whose two parts the adapter sums for display.
 */
package com.jalrelor.people.school.document.detail.bean;

public class DocumentDetailBean {

    private String content;
    /**
     * Creator, updater and update time are typed Object, so a reader has to check and cast the
     * value before using it, and the setters accept any object.
     */
    private Object createdBy;
    private String createdTime;
    /**
     * A long, the same type the list adapter puts into the bundle under "id" when it opens the
     * detail screen.
     */
    private long id;
    /**
     * An int flag with no values checked or defined here, so any int can be stored.
     */
    private int isLike;
    private String status;
    private String title;
    /**
     * Real counts are kept apart from the virtual ones further down, so a displayed total needs
     * both added: 12 real plus 30 virtual views gives 42.
     */
    private int trueBrowseCount;
    private int trueLikeNum;
    private int typeId;
    private Object updatedBy;
    private Object updatedTime;
    private int virtualBrowseCount;
    private int virtualLikeNum;

    public String getContent() {
        return content;
    }

    public Object getCreatedBy() {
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

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getTrueBrowseCount() {
        return trueBrowseCount;
    }

    public int getTrueLikeNum() {
        return trueLikeNum;
    }

    public int getTypeId() {
        return typeId;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public Object getUpdatedTime() {
        return updatedTime;
    }

    public int getVirtualBrowseCount() {
        return virtualBrowseCount;
    }

    public int getVirtualLikeNum() {
        return virtualLikeNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedBy(Object createdBy) {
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

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrueBrowseCount(int trueBrowseCount) {
        this.trueBrowseCount = trueBrowseCount;
    }

    public void setTrueLikeNum(int trueLikeNum) {
        this.trueLikeNum = trueLikeNum;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedTime(Object updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setVirtualBrowseCount(int virtualBrowseCount) {
        this.virtualBrowseCount = virtualBrowseCount;
    }

    public void setVirtualLikeNum(int virtualLikeNum) {
        this.virtualLikeNum = virtualLikeNum;
    }
}
