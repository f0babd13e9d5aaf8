/*
 * Carries one page of exam questions as the server sends it: paging counters and a last-page flag,
 * then the page's entries as nested ListBean objects. Each getter returns what its setter last
 * stored. Fields never set keep Java defaults: 0 for numbers, false for the flag and null for the
 * list.
 */
package com.jalrelor.people.school.exam.list.fragment.bean;

import java.util.List;

/**
 * One page of exam questions of a type (school/question/findListPage).
 */
public class EngineerExamAdapterBean {

    /**
     * Stored as given; nothing here checks it against pageNum, pageSize or pages.
     */
    private int total;
    private int pageNum;
    private int pageSize;
    private int pages;
    private int nextPage;
    /**
     * Stays false until set, so a bean built without it reads as not the last page.
     */
    private boolean isLastPage;
    /**
     * Null until set. setList keeps the caller's list itself and getList hands back that same
     * list, so a change made through either one shows in the bean.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    /**
     * The getter is named isIsLastPage, so callers read the flag through that name, not
     * isLastPage().
     */
    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One question entry of the list.
     */
    public static class ListBean {

        private long id;
        private String title;
        /**
         * An int, not a boolean; this class does not fix which values it takes.
         */
        private int isLike;
        private int virtualLikeNum;
        /**
         * Virtual and true counts are held apart and never summed here; whoever shows them decides
         * how to combine them.
         */
        private int trueLikeNum;
        private int virtualBrowseCount;
        private int trueBrowseCount;
        /**
         * A long, the same type as EngineerExamBean's id.
         */
        private long typeId;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getVirtualLikeNum() {
            return virtualLikeNum;
        }

        public void setVirtualLikeNum(int virtualLikeNum) {
            this.virtualLikeNum = virtualLikeNum;
        }

        public int getTrueLikeNum() {
            return trueLikeNum;
        }

        public void setTrueLikeNum(int trueLikeNum) {
            this.trueLikeNum = trueLikeNum;
        }

        public int getVirtualBrowseCount() {
            return virtualBrowseCount;
        }

        public void setVirtualBrowseCount(int virtualBrowseCount) {
            this.virtualBrowseCount = virtualBrowseCount;
        }

        public int getTrueBrowseCount() {
            return trueBrowseCount;
        }

        public void setTrueBrowseCount(int trueBrowseCount) {
            this.trueBrowseCount = trueBrowseCount;
        }

        public long getTypeId() {
            return typeId;
        }

        public void setTypeId(long typeId) {
            this.typeId = typeId;
        }
    }
}
