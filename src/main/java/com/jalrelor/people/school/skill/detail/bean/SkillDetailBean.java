/*
 * Holds the fields of one skill article's detail record, exposed only through plain getters and
 * setters that store and return values without checks or conversion. Counts come in pairs, a true
 * count and a virtual count, for both likes and browses, kept separate so a caller can combine
 * them. Timestamps and status stay as raw strings, and the creator and updater are numeric ids.
 */
package com.jalrelor.people.school.skill.detail.bean;

public class SkillDetailBean {
    private String content;
    private long createdBy;
    private String createdTime;
    private long id;
    /**
     * Kept as an int rather than a boolean, so whatever value is set is stored unchanged; like
     * every other numeric field it starts at 0.
     */
    private int isLike;
    private String status;
    private String title;
    private int trueBrowseCount;
    /**
     * The true like and browse counts are tracked apart from the virtual ones below; nothing here
     * adds them, so any displayed total must be summed by the caller.
     */
    private int trueLikeNum;
    private long updatedBy;
    private String updatedTime;
    private int virtualBrowseCount;
    private int virtualLikeNum;

    public String getContent() {
        return content;
    }

    public long getCreatedBy() {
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

    public long getUpdatedBy() {
        return updatedBy;
    }

    public String getUpdatedTime() {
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

    public void setCreatedBy(long createdBy) {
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

    public void setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setVirtualBrowseCount(int virtualBrowseCount) {
        this.virtualBrowseCount = virtualBrowseCount;
    }

    public void setVirtualLikeNum(int virtualLikeNum) {
        this.virtualLikeNum = virtualLikeNum;
    }
}
