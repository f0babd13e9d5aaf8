/*
 * Holds one picture tile of the grid: a full and a small picture address, a pixel size, and a view
 * type that the adapter reads through ItemViewTypeBean. The view type is whatever setItemViewType
 * stored, so it stays 0 until set.
 */
package com.privedex.friendsmodule.bean;

/**
 * A picture row of the supplement grid (item view type 3).
 */
public class FriendsPicBean implements ItemViewTypeBean {

    private int itemViewType;
    private int width;
    private int height;
    /**
     * url and smallUrl may stay null; the grid's tap handler turns a null one into an empty string
     * before the preview opens.
     */
    private String url;
    private String smallUrl;

    @Override
    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

}
