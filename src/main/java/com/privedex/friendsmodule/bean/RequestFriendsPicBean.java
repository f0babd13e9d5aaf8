/*
 * Carries what the picture preview needs: the post's picture list, the tapped position, and the
 * post's like and comment counts, so the preview can show them and change them. create builds it
 * from one post entry in a single step.
 */
package com.privedex.friendsmodule.bean;

import java.util.List;

/**
 * What the picture preview is opened with: the post's pictures, the one tapped, and the like state it can change.
 */
public class RequestFriendsPicBean {

    private int type;
    private int index;
    private String articleId;
    private int giveLike;
    private int gives;
    private int comments;
    private List<FriendCirclesBean.ChildDataBean.ImgsBean> imgs;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public int getGiveLike() {
        return giveLike;
    }

    public void setGiveLike(int giveLike) {
        this.giveLike = giveLike;
    }

    public int getGives() {
        return gives;
    }

    public void setGives(int gives) {
        this.gives = gives;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public List<FriendCirclesBean.ChildDataBean.ImgsBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<FriendCirclesBean.ChildDataBean.ImgsBean> imgs) {
        this.imgs = imgs;
    }

    /**
     * Builds the request for a tap on picture {@code index} of {@code data}.
     */
    public static RequestFriendsPicBean create(FriendCirclesBean.ChildDataBean data, int type, int index) {
        // create assigns the fields directly instead of calling the setters. type and index come
        // from the caller and the rest from data, so a null data throws a NullPointerException at
        // the first getter.
        RequestFriendsPicBean bean = new RequestFriendsPicBean();
        bean.type = type;
        // index is not checked against imgs. A negative value, or one at or beyond the list size,
        // reaches the preview as it is.
        bean.index = index;
        bean.articleId = data.getArticleId();
        bean.giveLike = data.getGiveLike();
        bean.gives = data.getGives();
        bean.comments = data.getComments();
        // create makes no copy of its own: imgs is the reference that data.getImgs() returned,
        // null included.
        bean.imgs = data.getImgs();
        return bean;
    }

}
