/*
 * Holds one page of joined sites: a total, the page number, a last-page flag read through
 * isIsLastPage(), and the site entries. It has no page-size field.
 */
package com.jalrelor.people.site.bean;

import com.jalrelor.common.base.bean.Bean;

import java.util.List;

/**
 * One page of the sites the user has joined.
 */
public class JoinSiteBean implements Bean {

    private int total;
    private int pageNum;
    private boolean isLastPage;
    /**
     * MySiteActivity reads a null list as an empty page and turns each JoinSiteItemBean into
     * several rows.
     */
    private List<JoinSiteItemBean> list;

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

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public List<JoinSiteItemBean> getList() {
        return list;
    }

    public void setList(List<JoinSiteItemBean> list) {
        this.list = list;
    }
}
