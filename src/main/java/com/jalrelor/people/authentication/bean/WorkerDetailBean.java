/*
 * Holds the detail record for one worker as plain properties with getters and setters and no logic
 * of its own. Craft type appears three ways. It is stored as three ids with matching name fields,
 * as two display names, and as a list of WorkerTypeBean nodes that can form a tree. The record
 * also carries profile text, pricing, a rating, two picture lists, a ShareBean, and an update
 * permission with its message. toString renders the whole object as JSON through fastjson.
 */
package com.jalrelor.people.authentication.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class WorkerDetailBean {
    private long id;
    /**
     * The craft type is held as three separate ids, and nothing here keeps them consistent with
     * each other or with the name fields, so callers must set them together.
     */
    private long craftTypeId;
    private long firstCraftTypeId;
    private long secondCraftTypeId;
    private long createdBy;
    private String realName;
    private long workingYearsId;
    private String intro;
    private String gradeAndComment;
    private String thumb;
    /**
     * Cost is kept as a string rather than a number and is paired with priceUnit, so any
     * arithmetic needs the caller to parse it first.
     */
    private String manHourCost;
    /**
     * Stored as an int; this bean attaches no meaning to its values.
     */
    private int status;
    private String priceUnit;
    /**
     * Stored as an int, not a boolean, so its values are whatever the source supplies;
     * canUpdateMessage holds text alongside it.
     */
    private int canUpdate;
    private String canUpdateMessage;
    private ShareBean share;
    private String workingYearsTypeName;
    /**
     * There are two separate picture lists, and neither is initialised, so both are null until
     * set.
     */
    private List<String> workPictures;
    private List<String> imgUrls;
    /**
     * Numeric rating, stored apart from gradeAndComment, which is a string.
     */
    private float grade;
    private String craftTypeName;
    private String firstCraftTypeName;
    private String secondCraftTypeName;
    /**
     * These two display-name fields are kept independently of the three craft type names, and none
     * is derived from the others here.
     */
    private String showCraftName2;
    private String showCraftName;
    /**
     * Craft-type nodes; each WorkerTypeBean can hold its own list of the same type.
     */
    private List<WorkerTypeBean> list;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCraftTypeId() {
        return craftTypeId;
    }

    public void setCraftTypeId(long craftTypeId) {
        this.craftTypeId = craftTypeId;
    }

    public long getFirstCraftTypeId() {
        return firstCraftTypeId;
    }

    public void setFirstCraftTypeId(long firstCraftTypeId) {
        this.firstCraftTypeId = firstCraftTypeId;
    }

    public long getSecondCraftTypeId() {
        return secondCraftTypeId;
    }

    public void setSecondCraftTypeId(long secondCraftTypeId) {
        this.secondCraftTypeId = secondCraftTypeId;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public long getWorkingYearsId() {
        return workingYearsId;
    }

    public void setWorkingYearsId(long workingYearsId) {
        this.workingYearsId = workingYearsId;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getGradeAndComment() {
        return gradeAndComment;
    }

    public void setGradeAndComment(String gradeAndComment) {
        this.gradeAndComment = gradeAndComment;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getManHourCost() {
        return manHourCost;
    }

    public void setManHourCost(String manHourCost) {
        this.manHourCost = manHourCost;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public int getCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(int canUpdate) {
        this.canUpdate = canUpdate;
    }

    public String getCanUpdateMessage() {
        return canUpdateMessage;
    }

    public void setCanUpdateMessage(String canUpdateMessage) {
        this.canUpdateMessage = canUpdateMessage;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public String getWorkingYearsTypeName() {
        return workingYearsTypeName;
    }

    public void setWorkingYearsTypeName(String workingYearsTypeName) {
        this.workingYearsTypeName = workingYearsTypeName;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public float getGrade() {
        return grade;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public String getCraftTypeName() {
        return craftTypeName;
    }

    public void setCraftTypeName(String craftTypeName) {
        this.craftTypeName = craftTypeName;
    }

    public String getFirstCraftTypeName() {
        return firstCraftTypeName;
    }

    public void setFirstCraftTypeName(String firstCraftTypeName) {
        this.firstCraftTypeName = firstCraftTypeName;
    }

    public String getSecondCraftTypeName() {
        return secondCraftTypeName;
    }

    public void setSecondCraftTypeName(String secondCraftTypeName) {
        this.secondCraftTypeName = secondCraftTypeName;
    }

    public String getShowCraftName2() {
        return showCraftName2;
    }

    public void setShowCraftName2(String showCraftName2) {
        this.showCraftName2 = showCraftName2;
    }

    public String getShowCraftName() {
        return showCraftName;
    }

    public void setShowCraftName(String showCraftName) {
        this.showCraftName = showCraftName;
    }

    public List<String> getWorkPictures() {
        return workPictures;
    }

    public void setWorkPictures(List<String> workPictures) {
        this.workPictures = workPictures;
    }

    public List<WorkerTypeBean> getList() {
        return list;
    }

    public void setList(List<WorkerTypeBean> list) {
        this.list = list;
    }

    /**
     * fastjson builds the text from the getters, so every property with a getter appears,
     * including the nested ShareBean and WorkerTypeBean objects; by default, fields left null are
     * omitted.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
