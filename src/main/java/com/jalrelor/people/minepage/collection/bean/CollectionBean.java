/*
 * Models one page of saved project entries: pages as sent by the server, and list holding the
 * entries of this page. Each ListBean exposes only getters for its server fields. Its single
 * setter, setChecked, lets an edit mode toggle selection on the row without touching server data.
 */
package com.jalrelor.people.minepage.collection.bean;

import java.util.List;

/**
 * 我的收藏：一页收藏的工程信息（project/collection/list）
 */
public class CollectionBean {

    private int pages;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Keeps the record id (long) apart from the project id (int). Code that acts on the bookmark
     * and code that opens the project must pick the matching one.
     */
    public static class ListBean {
        /** 收藏记录id */
        private long id;
        /** 被收藏的工程信息id */
        private int objectId;
        private String title;
        private String updatedTime;
        private String provinceName;
        private String cityName;
        private String typeName;
        /** 关键词标签 */
        private List<String> antistop;
        /** 编辑模式下是否勾选，只在本地使用 */
        private boolean checked;

        public long getId() {
            return id;
        }

        public int getObjectId() {
            return objectId;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getTypeName() {
            return typeName;
        }

        /**
         * May be null when the server sends no tags, so iterate it only after a null check.
         */
        public List<String> getAntistop() {
            return antistop;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * checked starts false on every newly parsed entry, so a freshly loaded page begins with
         * nothing selected.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
