/*
 * Holds the fields returned for an expert whose certification has been approved, as a plain
 * mutable holder: each of the six fields has one getter and one setter that return or store the
 * value unchanged, with no checks, so an unset string reaches callers as null.
 */
package com.jalrelor.people.minepage.identity_certification.expert.bean;

/**
 * Description：查询专家认证通过信息返回的实体
 */
public class ExpertAuthInfoBean {
    private String filePath; // 图片地址
    /**
     * A primitive int, so when it is never set it reads as 0 rather than null.
     */
    private int id; // id
    private String intro; // 简介
    private String jobTitle; // 职位
    private String professorSchool; // 学院
    private String realname; // 真实姓名

    public String getFilePath() {
        return filePath;
    }

    public int getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getProfessorSchool() {
        return professorSchool;
    }

    public String getRealname() {
        return realname;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setProfessorSchool(String professorSchool) {
        this.professorSchool = professorSchool;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
