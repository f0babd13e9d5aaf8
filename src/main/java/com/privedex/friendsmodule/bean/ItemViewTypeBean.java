/*
 * Lets a list bean tell an adapter which row layout number to use for it.
 */
package com.privedex.friendsmodule.bean;

public interface ItemViewTypeBean {
    int getItemViewType();
}
