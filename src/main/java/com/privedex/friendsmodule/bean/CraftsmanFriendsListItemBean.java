/*
 * Holds one page of friend-circle list entries together with a day, a page number and a load flag,
 * as fields with getters and setters.
 */
package com.privedex.friendsmodule.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class CraftsmanFriendsListItemBean {
    private int day;
    private int page;
    private boolean isLoad;
    private List<FriendCirclesBean.ListBean> datas;

    public List<FriendCirclesBean.ListBean> getDatas() {
        return datas;
    }

    public int getDay() {
        return day;
    }

    public int getPage() {
        return page;
    }

    public boolean isLoad() {
        return isLoad;
    }

    public void setDatas(List<FriendCirclesBean.ListBean> datas) {
        this.datas = datas;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setLoad(boolean load) {
        isLoad = load;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public String toString() {
        // fastjson serializes the bean through its getters, so the string is the JSON form of
        // these fields, including the list.
        return JSON.toJSONString(this);
    }
}
