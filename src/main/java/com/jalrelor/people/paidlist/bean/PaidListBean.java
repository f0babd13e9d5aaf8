/*
 * Holds one company of the paid list as plain fields with getters and setters: listing ids, the
 * creator's id, type codes, display texts, a grade, and the owner's user key and names. No value
 * is checked or derived here.
 */
package com.jalrelor.people.paidlist.bean;

import com.jalrelor.common.base.bean.Bean;

/**
 * One company of the paid ("top") list: the listing ids, who created it, the company shown and
 * the chat identity of its owner.
 */
public class PaidListBean implements Bean {

    /**
     * The ids are longs, wider than the int ids of CompanyBean, so copying a value above
     * 2,147,483,647 into one of those overflows.
     */
    private long id;
    private long biddingCompanyInfoId;
    /**
     * createdBy holds an id as a long and reads 0 when the server omits it.
     */
    private long createdBy;
    /**
     * typeId and recommendedType are int codes with no constants defined here.
     */
    private int typeId;
    private int recommendedType;
    private String companyName;
    private String content;
    private String thum;
    /**
     * grade is a float, so a value such as 4.5 is held exactly, while 4.3 is held only
     * approximately.
     */
    private float grade;
    private String areaName;
    /**
     * userUnique, nickName and realName are kept as given, and any of them may be null when
     * absent.
     */
    private String userUnique;
    private String nickName;
    private String realName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getBiddingCompanyInfoId() {
        return biddingCompanyInfoId;
    }

    public void setBiddingCompanyInfoId(long biddingCompanyInfoId) {
        this.biddingCompanyInfoId = biddingCompanyInfoId;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getRecommendedType() {
        return recommendedType;
    }

    public void setRecommendedType(int recommendedType) {
        this.recommendedType = recommendedType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getThum() {
        return thum;
    }

    public void setThum(String thum) {
        this.thum = thum;
    }

    public float getGrade() {
        return grade;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getUserUnique() {
        return userUnique;
    }

    public void setUserUnique(String userUnique) {
        this.userUnique = userUnique;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
