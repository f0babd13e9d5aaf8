/*
 * Holds one page of classroom videos: paging counters, a last-page flag, and the videos as nested
 * ListBean objects. Each accessor reads or writes its field directly, and unset fields keep 0,
 * false or null.
 */
package com.jalrelor.people.school.video.videolist.bean;

import java.util.List;

/**
 * One page of classroom videos (school/video_classroom/findListPage).
 */
public class SchoolVideoBean {

    /**
     * Kept as given, apart from how many entries the list holds.
     */
    private int total;
    private int pageNum;
    private int pageSize;
    private int pages;
    private int nextPage;
    /**
     * Read through isIsLastPage(); false unless set.
     */
    private boolean isLastPage;
    /**
     * Stored and returned without copying; null when never set.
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
     * One video: its cover (thumb) and its address (path).
     */
    public static class ListBean {

        private long id;
        private String title;
        /**
         * Cover and address are plain strings; nothing here checks that they are set or well
         * formed.
         */
        private String thumb;
        private String path;
        /**
         * Unlike the article page beans, a video entry carries browse counts but no like fields.
         * Its virtual and true counts stay separate.
         */
        private int virtualBrowseCount;
        private int trueBrowseCount;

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

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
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
    }
}
