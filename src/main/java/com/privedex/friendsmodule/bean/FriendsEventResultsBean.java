/*
 * Reports what a user has done on one article, identified by articleId. PraiseBean holds a single
 * praise flag. CommentsBean describes a comment's id, level, text, deletion flag and author. The
 * author type is borrowed from CommentResultBean.AuthorBean, so this bean changes shape if that
 * class does.
 */
package com.privedex.friendsmodule.bean;

public class FriendsEventResultsBean {
    private String articleId;
    private PraiseBean praise;
    private CommentsBean comments;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public PraiseBean getPraise() {
        return praise;
    }

    public void setPraise(PraiseBean praise) {
        this.praise = praise;
    }

    public CommentsBean getComments() {
        return comments;
    }

    public void setComments(CommentsBean comments) {
        this.comments = comments;
    }

    public static class PraiseBean {

        /**
         * The field is named isPraise, but its accessors are isPraise() and setPraise(boolean), so
         * the bean property is called praise.
         */
        private boolean isPraise;

        public boolean isPraise() {
            return isPraise;
        }

        public void setPraise(boolean praise) {
            isPraise = praise;
        }
    }

    public static class CommentsBean {

        /**
         * The accessors isCommends() and setCommends(boolean) drop the "is" of the field name, as
         * with isDelete below.
         */
        private boolean isCommends;
        private String commendsId;
        private int level;
        private String commendsContent;
        private boolean isDelete;
        /**
         * This reuses CommentResultBean's nested author type instead of declaring one here.
         */
        private CommentResultBean.AuthorBean author;

        public boolean isCommends() {
            return isCommends;
        }

        public void setCommends(boolean commends) {
            isCommends = commends;
        }

        public String getCommendsId() {
            return commendsId;
        }

        public void setCommendsId(String commendsId) {
            this.commendsId = commendsId;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public CommentResultBean.AuthorBean getAuthor() {
            return author;
        }

        public void setAuthor(CommentResultBean.AuthorBean author) {
            this.author = author;
        }

        public String getCommendsContent() {
            return commendsContent;
        }

        public void setCommendsContent(String commendsContent) {
            this.commendsContent = commendsContent;
        }

        public boolean isDelete() {
            return isDelete;
        }

        public void setDelete(boolean delete) {
            isDelete = delete;
        }
    }
}
