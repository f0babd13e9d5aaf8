/*
 * Pairs a string value with a view type number that the caller sets. getItemViewType returns that
 * number unchanged and defaults to 0 if it is never set.
 */
package com.privedex.friendsmodule.bean;

public class FriendsSupplementBean implements ItemViewTypeBean{
    private int itemViewType;
    private String value;

    @Override
    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
