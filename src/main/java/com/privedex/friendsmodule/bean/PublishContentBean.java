/*
 * Holds the reply to publishing content: the new item's id and its author's profile. Author has
 * the same kind of fields as the user beans in FriendsDetailsCommentsBean. Its names are
 * camelCase, though, and userId is a String. Data copied between these beans has to be mapped
 * field by field, not assigned as one type.
 */
package com.privedex.friendsmodule.bean;

public class PublishContentBean {

    private Author author;
    /**
     * Id of the published item, kept as a string like the article and comment ids in the other
     * beans.
     */
    private String id;

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Author profile of the published item. Its fields match CommentUserBean's in meaning but not
     * in names: nickName here versus nick_name there, headImg versus head_img, userUnique versus
     * user_unique.
     */
    public static class Author {

        private boolean hasReal;
        /**
         * Typed String, whereas CommentUserBean and ReplyUserBean hold user_id as a long, so
         * converting between them needs parsing or formatting.
         */
        private String userId;
        private String mobile;
        private String os;
        /**
         * Unlike CommentUserBean's nick_name, nothing here reads this value, so a null nickName
         * causes no error inside this bean.
         */
        private String nickName;
        private String headImg;
        private String sex;
        private String introduce;
        /**
         * Same role as the userUid that FriendsDetailsCommentsBean checks to decide whether to
         * show a reply target.
         */
        private String userUid;
        private String userUnique;
        private String encryptionMoblie;
        private String version;

        public boolean isHasReal() {
            return hasReal;
        }

        public void setHasReal(boolean hasReal) {
            this.hasReal = hasReal;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getUserUid() {
            return userUid;
        }

        public void setUserUid(String userUid) {
            this.userUid = userUid;
        }

        public String getUserUnique() {
            return userUnique;
        }

        public void setUserUnique(String userUnique) {
            this.userUnique = userUnique;
        }

        public String getEncryptionMoblie() {
            return encryptionMoblie;
        }

        public void setEncryptionMoblie(String encryptionMoblie) {
            this.encryptionMoblie = encryptionMoblie;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
