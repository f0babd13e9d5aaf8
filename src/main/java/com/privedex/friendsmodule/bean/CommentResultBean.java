/*
 * Carries the result returned after a comment is posted: the new comment's id and a nested author
 * record. Both types are plain holders with a getter and setter per field and no logic.
 */
package com.privedex.friendsmodule.bean;

import com.jalrelor.common.base.bean.Bean;

/**
 * 评论成功bean
 */
public class CommentResultBean implements Bean {

    /**
     * Held as a string, unlike the author's numeric user_id.
     */
    private String id;
    private AuthorBean author;

    public AuthorBean getAuthor() {
        return author;
    }

    public String getId() {
        return id;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Author details for the comment. The accessor names keep the fields' underscores, so under
     * bean naming the properties stay nick_name, head_img, user_id and user_unique.
     */
    public static class AuthorBean implements Bean {

        private String mobile;
        private String nick_name;
        private String sex;
        private String head_img;
        /**
         * Numeric id kept alongside the string userUid; neither is derived from the other here.
         */
        private long user_id;
        private String introduce;
        /**
         * Stored apart from mobile; this class does no conversion between the two.
         */
        private String encryptionMoblie;
        private String user_unique;
        private String os;
        /**
         * Read through isHasReal, which gives the bean property name hasReal.
         */
        private boolean hasReal;
        private String userUid;
        private String version;

        public String getEncryptionMoblie() {
            return encryptionMoblie;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getOs() {
            return os;
        }

        public String getSex() {
            return sex;
        }

        public String getUserUid() {
            return userUid;
        }

        public long getUser_id() {
            return user_id;
        }

        public String getUser_unique() {
            return user_unique;
        }

        public String getVersion() {
            return version;
        }

        public boolean isHasReal() {
            return hasReal;
        }

        public void setEncryptionMoblie(String encryptionMoblie) {
            this.encryptionMoblie = encryptionMoblie;
        }

        public void setHasReal(boolean hasReal) {
            this.hasReal = hasReal;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setUserUid(String userUid) {
            this.userUid = userUid;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public void setUser_unique(String user_unique) {
            this.user_unique = user_unique;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
