package com.privedex.friendsmodule.bean;

import com.elleren.jacenmultiadapter.IViewItem;

/**
 * The comments title row of a post's details, with the comment count.
 */
public class FriendsDetailsCommentsTitleBean implements IViewItem {

    /** The comments title row: view type 2 of the details list. */
    @Override
    public int getIViewItemType() {
        return 2;
    }

    private int comments;

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

}
