/*
 * Holds one user's profile: assess as an int, grade as a float, head image, mobile, nickname, real
 * name and userUnique, with plain accessors only. It is Serializable, and every field is a
 * primitive or a String.
 */
package com.jalrelor.people.site.bean;

import com.jalrelor.common.base.bean.Bean;

import java.io.Serializable;

public class SiteManagerUserInfoBean implements Serializable, Bean {
    private int assess;
    private float grade;
    private String headImg;
    private String mobile;
    /**
     * The accessors here are getNickname and setNickname, with a lowercase n, whereas
     * SiteCraftsmanDetailBean uses getNickName; code that reads both types must call the matching
     * name.
     */
    private String nickname;
    private String realName;
    private String userUnique;

    public int getAssess() {
        return assess;
    }

    public float getGrade() {
        return grade;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserUnique() {
        return userUnique;
    }

    public void setAssess(int assess) {
        this.assess = assess;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserUnique(String userUnique) {
        this.userUnique = userUnique;
    }
}
