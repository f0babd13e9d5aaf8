package com.jalrelor.people.messagepage.bean;

import java.util.List;

/**
 * One page of a typed message list: the messages grouped by day, the page number and the time the next page
 * continues from, and whether opening the list marked its messages read.
 */
public class MessageListBean {

    private int page;
    private String pageTime;
    private boolean readTag;
    private List<PageDataBean> pageData;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getPageTime() {
        return pageTime;
    }

    public void setPageTime(String pageTime) {
        this.pageTime = pageTime;
    }

    public boolean isReadTag() {
        return readTag;
    }

    public void setReadTag(boolean readTag) {
        this.readTag = readTag;
    }

    public List<PageDataBean> getPageData() {
        return pageData;
    }

    public void setPageData(List<PageDataBean> pageData) {
        this.pageData = pageData;
    }

    /**
     * The messages of one day group.
     */
    public static class PageDataBean {
        private String groupName;
        private String time;
        private List<MessageBean> list;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<MessageBean> getList() {
            return list;
        }

        public void setList(List<MessageBean> list) {
            this.list = list;
        }
    }

}