/*
 * Holds one page of a paged list of any element type: the page's items plus counters about the
 * whole list, with a getter and a setter for each field.
 */
package com.jalrelor.people.paidlist.bean;

import com.jalrelor.common.base.bean.Bean;

import java.util.List;

/**
 * One page of a paged list as the server sends it (total, pageNum, pageSize, isLastPage, list).
 */
public class BaseListBean<T> implements Bean {

    /**
     * Unset counters read as 0 and isLastPage reads as false, so a missing flag looks as if more
     * pages follow.
     */
    private int total;
    private int pageNum;
    private int pageSize;
    private int pages;
    private boolean isLastPage;
    /**
     * Stays null until set, so callers must check it before iterating.
     */
    private List<T> list;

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

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
