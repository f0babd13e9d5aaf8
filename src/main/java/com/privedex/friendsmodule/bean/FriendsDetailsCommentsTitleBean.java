package com.privedex.friendsmodule.bean;

/**
 * The comments title row of a post's details, with the comment count.
 */
public class FriendsDetailsCommentsTitleBean {

    private int comments;

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

}
