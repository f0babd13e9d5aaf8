/*
 * Plain data holder for one technology article's detail: text fields, a status string, creation
 * and update times kept as strings with numeric user ids, a numeric id, and separate true and
 * virtual like and browse counters plus an int like flag. It has no logic beyond getters and
 * setters. Unset numeric fields read as 0 and unset strings as null.
 */
package com.jalrelor.people.school.techonology.detail.bean;

public class TechonologyDetailBean
{

    private String title;
    private String description;
    private String content;
    private String status;
    private String createdTime;
    private long createdBy;
    private String updatedTime;
    private long updatedBy;
    private long id;
    /**
     * Like and browse counts are split into a true part and a virtual part. Nothing here combines
     * them, so a caller wanting a displayed total must add the pair itself.
     */
    private int trueLikeNum;
    private int virtualLikeNum;
    private int trueBrowseCount;
    private int virtualBrowseCount;
    /**
     * Held as an int, not a boolean. This class gives no meaning to particular values and does not
     * check them.
     */
    private int isLike;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getCreatedTime()
    {
        return createdTime;
    }

    public void setCreatedTime(String createdTime)
    {
        this.createdTime = createdTime;
    }

    public long getCreatedBy()
    {
        return createdBy;
    }

    public void setCreatedBy(long createdBy)
    {
        this.createdBy = createdBy;
    }

    public String getUpdatedTime()
    {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime)
    {
        this.updatedTime = updatedTime;
    }

    public long getUpdatedBy()
    {
        return updatedBy;
    }

    public void setUpdatedBy(long updatedBy)
    {
        this.updatedBy = updatedBy;
    }

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public int getTrueLikeNum()
    {
        return trueLikeNum;
    }

    public void setTrueLikeNum(int trueLikeNum)
    {
        this.trueLikeNum = trueLikeNum;
    }

    public int getVirtualLikeNum()
    {
        return virtualLikeNum;
    }

    public void setVirtualLikeNum(int virtualLikeNum)
    {
        this.virtualLikeNum = virtualLikeNum;
    }

    public int getTrueBrowseCount()
    {
        return trueBrowseCount;
    }

    public void setTrueBrowseCount(int trueBrowseCount)
    {
        this.trueBrowseCount = trueBrowseCount;
    }

    public int getVirtualBrowseCount()
    {
        return virtualBrowseCount;
    }

    public void setVirtualBrowseCount(int virtualBrowseCount)
    {
        this.virtualBrowseCount = virtualBrowseCount;
    }

    public int getIsLike()
    {
        return isLike;
    }

    public void setIsLike(int isLike)
    {
        this.isLike = isLike;
    }
}
