/*
 * Holds one page of CompanyBean listings with the total, page number and size, and a last-page
 * flag, through plain getters and setters.
 */
package com.jalrelor.people.paidlist.bean;

import com.jalrelor.common.base.bean.Bean;
import java.util.List;

/**
 * One page of the user's own top listings.
 */
public class CompanyListBean implements Bean {

    /**
     * Unlike BaseListBean, it has no pages count, so the number of pages must be worked out from
     * total and pageSize; for example, 45 items at 20 a page make 3 pages.
     */
    private int total;
    private int pageNum;
    private int pageSize;
    private boolean isLastPage;
    private List<CompanyBean> list;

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

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public List<CompanyBean> getList() {
        return list;
    }

    public void setList(List<CompanyBean> list) {
        this.list = list;
    }
}
