/*
 * Holds the result of a login: a token string plus a nested UserBean with the account's profile
 * fields. Both classes are plain mutable holders with a no-argument constructor and a getter and
 * setter for each field. Code creates an empty instance and fills it through the setters. Nothing
 * is validated or derived, and each value is returned exactly as it was set.
 */
package com.jalrelor.people.minepage.logincenter.login.bean;

/**
 * Container for one login response; getToken and getUser return null until the matching setter has
 * been called.
 */
public class LoginBeen {

    private String token;
    /**
     * Profile of the logged-in account; getUser returns null when this was never set, so callers
     * must check before reading user fields.
     */
    private UserBean user;

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Static nested class, so it can be created without an enclosing LoginBeen and can be held on
     * its own after the token is dropped.
     */
    public static class UserBean {

        /**
         * Every field except id is a String, so ages, times, flags and role lists arrive as text
         * and any parsing is left to the reader.
         */
        private String age;
        private String autoCode;
        private String createdBy;
        private String createdTime;
        private String grade;
        private String headImg;
        /**
         * The only primitive field: an unset id reads as 0, not null, so 0 cannot be told apart
         * from a missing value.
         */
        private long id;
        private String loginDate;
        private String loginIp;
        private String mobile;
        private String nickname;
        private String password;
        private String qqOpenid;
        private String registerType;
        /**
         * Held as one String rather than a collection, so any list structure is whatever text the
         * setter received.
         */
        private String roleList;
        private String sex;
        private String sinaOpenid;
        private String status;
        private String updatedBy;
        private String updatedTime;
        private String wechartOpenid;

        public String getAge() {
            return age;
        }

        public String getAutoCode() {
            return autoCode;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getGrade() {
            return grade;
        }

        public String getHeadImg() {
            return headImg;
        }

        public long getId() {
            return id;
        }

        public String getLoginDate() {
            return loginDate;
        }

        public String getLoginIp() {
            return loginIp;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPassword() {
            return password;
        }

        public String getQqOpenid() {
            return qqOpenid;
        }

        public String getRegisterType() {
            return registerType;
        }

        public String getRoleList() {
            return roleList;
        }

        public String getSex() {
            return sex;
        }

        public String getSinaOpenid() {
            return sinaOpenid;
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

        public String getWechartOpenid() {
            return wechartOpenid;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setAutoCode(String autoCode) {
            this.autoCode = autoCode;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        /**
         * Takes a primitive long, so callers cannot pass null; an absent id can only be shown by
         * leaving it at 0.
         */
        public void setId(long id) {
            this.id = id;
        }

        public void setLoginDate(String loginDate) {
            this.loginDate = loginDate;
        }

        public void setLoginIp(String loginIp) {
            this.loginIp = loginIp;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setQqOpenid(String qqOpenid) {
            this.qqOpenid = qqOpenid;
        }

        public void setRegisterType(String registerType) {
            this.registerType = registerType;
        }

        public void setRoleList(String roleList) {
            this.roleList = roleList;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSinaOpenid(String sinaOpenid) {
            this.sinaOpenid = sinaOpenid;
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

        public void setWechartOpenid(String wechartOpenid) {
            this.wechartOpenid = wechartOpenid;
        }
    }
}
