/*
 * Holds the detail of one worker's category information: an authentication code, intro text, a
 * show status, the user's grade and assessment, image URLs and a tree of craft types. UserInfoBean
 * and CraftTypeListBean are nested holders. CraftTypeListBean holds lists of itself, so the tree
 * can go to any depth. There are only plain getters and setters, and unset fields keep Java
 * defaults: null for objects and lists, 0 for numbers.
 */
package com.jalrelor.people.authentication.bean;

import java.util.List;

/**
 * 分类信息的详情
 */
public class ClassificationDetailsBean {

    private String authenticationCode;
    private String intro;
    /**
     * showStatus is an int code with no meaning assigned in this class, and it reads 0 when never
     * set.
     */
    private int showStatus;
    private UserInfoBean userInfo;
    private List<CraftTypeListBean> craftTypeList;
    private List<String> imgs;

    public String getAuthenticationCode() {
        return authenticationCode;
    }

    public List<CraftTypeListBean> getCraftTypeList() {
        return craftTypeList;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getIntro() {
        return intro;
    }

    public int getShowStatus() {
        return showStatus;
    }

    /**
     * Returns null until setUserInfo runs, so callers must check before reading grade or name.
     */
    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    public void setCraftTypeList(List<CraftTypeListBean> craftTypeList) {
        this.craftTypeList = craftTypeList;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public static class UserInfoBean {

        private String assess;
        /**
         * The assessment and the grade are each kept apart from their unit strings. For example, a
         * grade of 4.5 comes back as the float 4.5, and its unit must be read from gradeDataUnit.
         */
        private String assessDataUnit;
        /**
         * grade is a float and defaults to 0.0 when absent.
         */
        private float grade;
        private String gradeDataUnit;
        private String name;

        public String getAssess() {
            return assess;
        }

        public String getAssessDataUnit() {
            return assessDataUnit;
        }

        public float getGrade() {
            return grade;
        }

        public String getGradeDataUnit() {
            return gradeDataUnit;
        }

        public String getName() {
            return name;
        }

        public void setAssess(String assess) {
            this.assess = assess;
        }

        public void setAssessDataUnit(String assessDataUnit) {
            this.assessDataUnit = assessDataUnit;
        }

        public void setGrade(float grade) {
            this.grade = grade;
        }

        public void setGradeDataUnit(String gradeDataUnit) {
            this.gradeDataUnit = gradeDataUnit;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Each node carries its own id and parentId, and its children sit in list. A leaf has list
     * null or empty, so walking the tree means recursing through getList until one of those is
     * found.
     */
    public static class CraftTypeListBean {

        /**
         * capacity and manHourCost are kept as strings, with dataUnit beside them. Nothing here
         * parses them into numbers.
         */
        private String capacity;
        private String dataUnit;
        private int id;
        private String manHourCost;
        private int parentId;
        private String typeName;
        /**
         * Each node has its own image URL list, separate from the top-level imgs of the outer
         * bean.
         */
        private List<String> imgUrls;
        private List<CraftTypeListBean> list;

        public String getCapacity() {
            return capacity;
        }

        public String getDataUnit() {
            return dataUnit;
        }

        public int getId() {
            return id;
        }

        public List<String> getImgUrls() {
            return imgUrls;
        }

        public List<CraftTypeListBean> getList() {
            return list;
        }

        public String getManHourCost() {
            return manHourCost;
        }

        public int getParentId() {
            return parentId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        public void setDataUnit(String dataUnit) {
            this.dataUnit = dataUnit;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrls(List<String> imgUrls) {
            this.imgUrls = imgUrls;
        }

        public void setList(List<CraftTypeListBean> list) {
            this.list = list;
        }

        public void setManHourCost(String manHourCost) {
            this.manHourCost = manHourCost;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
